/*
 * A modal date-and-time picker with a 6 by 7 grid of day labels, a month combo box, a year spinner
 * and an HH:mm:ss time spinner. OK returns the choice as a "dd/MM/yyyy-HH:mm:ss" string through
 * getFecha, and Cancel leaves that string null. The grid builder, the month and year handlers and
 * the click handler share calendario, diaArranque, diasDelMes and diaDeHoy. The cell for day d is
 * at index d + diaArranque - 2, with Sunday in column 0. Each highlight move first whitens the old
 * cell using the current diaArranque, so that field must still describe the displayed month when a
 * handler starts.
 */
package com.cylalio.configurator.frames.monitoreo;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;

public class PanelHorario extends JDialog {
    JPanel principal=new JPanel(new CardLayout());
    JPanel local =new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    Border border1 = BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151));
    Border border2 = new TitledBorder(border1,"");
    JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    
    JButton jButtonLeer = new JButton();
    
    JButton jButtonAplicar = new JButton();
    XYLayout xYLayout1 = new XYLayout();
    /**
     * Starts at the current instant. The month and year handlers reset it to the 1st of the
     * displayed month, and every grid computation reads it.
     */
    Calendar calendario = Calendar.getInstance();
    /**
     * The 42 day labels in row-major order, at index f*7+c for row f and column c. Six rows fit
     * any month, since the last day lands at most at index 31+7-2 = 36.
     */
    Vector<JLabel> cal=new Vector<JLabel>();
    JPanel jPanel3 = new JPanel();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    Border border3 = BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.white,Color.white,new Color(115, 114, 105),new Color(165, 163, 151));
    JPanel jPanel4 = new JPanel();
    BorderLayout borderLayout3 = new BorderLayout();
    JPanel jPanel5 = new JPanel();
    
    /**
     * Column headers, Sunday first, matching Calendar.DAY_OF_WEEK where Sunday is 1.
     */
    private final static String dias[] = {"S","M","T","W","T","F","S"};
    private final static String meses[]={"January","February","March","April","May","June","July","August","September","October","November","December"};
    
    
    
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    Border border4 = BorderFactory.createLineBorder(Color.black,1);
    Border border5 = BorderFactory.createLineBorder(Color.black,1);
    JComboBox jComboBox1 = new JComboBox();
    Border border6 = BorderFactory.createEtchedBorder(EtchedBorder.RAISED,Color.red,new Color(134, 134, 134));
    JSeparator jSeparator1 = new JSeparator();
    JSpinner jSpinner1=new JSpinner();
    Border border7 = BorderFactory.createLineBorder(new Color(127,157,185),2);
    Border border8 = BorderFactory.createLineBorder(new Color(127,157,185),2);
    SpinnerDateModel hora=null;
    JSpinner jSpinner2= null;
    
    
    
    /**
     * The selected day of the displayed month. It starts as today and follows clicks and the
     * Current Date button, and it is the day that OK writes.
     */
    int diaDeHoy;
    private int diasDelMes;
    /**
     * Calendar.DAY_OF_WEEK (1 to 7) of calendario when last read. With calendario on the 1st, day
     * 1 sits in column diaArranque - 1.
     */
    private int diaArranque;
    private int mesActual;
    
    
    
    
    JSeparator jSeparator2 = new JSeparator();
    JButton jButtonFecha = new JButton();
    
    
    
    public PanelHorario() {
        try {
            jbInit();
        } catch(Exception ex) {
        	ex.printStackTrace();
        }
    }
    
    private void jbInit() throws Exception {
    	// The time model steps by hour on the arrows and has no bounds. The year model below
    	// allows the current year plus or minus 100.
    	hora=new SpinnerDateModel(calendario.getTime(),null,null,Calendar.HOUR_OF_DAY);
    	jSpinner2=new JSpinner(hora);
    	JSpinner.DateEditor de=new JSpinner.DateEditor(jSpinner2, "  HH : mm : ss");
    	jSpinner2.setEditor(de);
    	SpinnerModel model =new SpinnerNumberModel(calendario.get(Calendar.YEAR),calendario.get(Calendar.YEAR)-100,calendario.get(Calendar.YEAR)+100,1);
    	jSpinner1.setModel(model);
    	JSpinner.NumberEditor ne=new JSpinner.NumberEditor(jSpinner1,"####   ");
    	jSpinner1.setEditor(ne);
    	jSpinner2.setBorder(border7);
    	jSpinner1.setBorder(border8);
    	jSpinner1.addChangeListener(new PanelHorario_jSpinner1_actionAdapter(this));
        border3 = BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.white,Color.white,new Color(115, 114, 105),new Color(165, 163, 151));
        border5 = BorderFactory.createLineBorder(Color.gray,2);
    
        // Because the dialog is modal, showing it blocks the caller until OK or Cancel calls
        // dispose, after which getFecha holds the result.
        this.setModal(true);
        this.setResizable(false);
        this.setTitle("Clock");
        this.setMaximumSize(new Dimension(310, 230));
        this.setMinimumSize(new Dimension(310, 230));
        this.setPreferredSize(new Dimension(310, 230));
        this.setLayout(borderLayout1);
        local.setLayout(borderLayout2);
        local.setBorder(border2);
        
        
        jButtonLeer.setMaximumSize(new Dimension(85, 23));
        jButtonLeer.setMinimumSize(new Dimension(85, 23));
        jButtonLeer.setPreferredSize(new Dimension(85, 23));
        jButtonLeer.setText("Cancel");
        jButtonLeer.addActionListener(new PanelHorario_jButtonLeer_actionAdapter(this));

        
        jButtonAplicar.setMaximumSize(new Dimension(85, 23));
        jButtonAplicar.setMinimumSize(new Dimension(85, 23));
        jButtonAplicar.setPreferredSize(new Dimension(85, 23));
        jButtonAplicar.setText("OK");
        jButtonAplicar.addActionListener(new PanelHorario_jButtonAplicar_actionAdapter(this));
        
        
        jPanel1.setMinimumSize(new Dimension(161, 30));
        jPanel1.setPreferredSize(new Dimension(161, 30));
        
        jPanel2.setLayout(xYLayout1);
        
        jPanel3.setLayout(gridBagLayout1);
        jPanel4.setLayout(borderLayout3);
        
        jPanel5.setLayout(gridBagLayout2);
        jPanel5.setBackground(new Color(101, 199, 199));
        jPanel5.setFont(new java.awt.Font("Tahoma", Font.BOLD, 11));
        jPanel5.setBorder(border5);
        jPanel3.setBackground(Color.white);
        jPanel3.setBorder(null);
        jPanel4.setBorder(border3);
        jComboBox1.setMinimumSize(new Dimension(23, 50));
        jComboBox1.setPreferredSize(new Dimension(27, 50));
        jComboBox1.addActionListener(new PanelHorario_jComboBox1_actionAdapter(this));
        ((JSpinner.DefaultEditor)jSpinner1.getEditor()).getTextField().setEditable(false);
        ((JSpinner.DefaultEditor)jSpinner2.getEditor()).getTextField().setEditable(false);
        
        jButtonFecha.setText("Current Date");
        jButtonFecha.addActionListener(new PanelHorario_jButtonFecha_actionAdapter(this));
        
        jPanel2.setMinimumSize(new Dimension(284,200));
        jPanel2.setPreferredSize(new Dimension(200,200));
        
        this.add(local,BorderLayout.CENTER);
        local.add(jPanel1,BorderLayout.SOUTH);
        jPanel1.add(jButtonAplicar,null);
        jPanel1.add(jButtonLeer, null);        
        local.add(jPanel2,BorderLayout.CENTER);
        jPanel4.add(jPanel5,BorderLayout.NORTH);
        jPanel4.add(jPanel3,BorderLayout.CENTER);
        jPanel2.add(jSeparator1, new XYConstraints(167, 65, 117, 10));
        jPanel2.add(jPanel4, new XYConstraints(8,1,-1,136));
        jPanel2.add(jSeparator2, new XYConstraints(167, 105, 117, 8));
        jPanel2.add(jButtonFecha, new XYConstraints(172, 114, 102, 25));
        jPanel2.add(jComboBox1, new XYConstraints(176, 6, 94, 20));
        jPanel2.add(jSpinner2, new XYConstraints(176, 74, 94, 23));
        jPanel2.add(jSpinner1, new XYConstraints(199, 35, 71, 23));

        // These first values come from the current date rather than the 1st, so diaArranque here
        // is today's weekday. The combo selection at the end of this method replaces them.
        diasDelMes=calendario.getActualMaximum(calendario.DAY_OF_MONTH);
        diaArranque=calendario.get(calendario.DAY_OF_WEEK);
        mesActual=calendario.get(calendario.MONTH);
        diaDeHoy=calendario.get(calendario.DAY_OF_MONTH);
        
        for(int f=0;f<6;f++)
            for(int c=0;c<7;c++){
            	cal.add(new JLabel());
            	// With day 1 on a Wednesday (diaArranque 4), cell 3 gives 3+2-4 = 1, while cell 2
            	// gives 0 and stays blank.
            	int diaLocal=f*7+c+2-diaArranque;
            	if(diaLocal<=diasDelMes && diaLocal>0)
                    cal.get(f*7+c).setText(diaLocal+"");
            	cal.get(f*7+c).setOpaque(true);
            	cal.get(f*7+c).setBackground(Color.WHITE);
            	// Each adapter carries its own cell index, so a click can be mapped back to a day.
            	cal.get(f*7+c).addMouseListener(new PanelHorario_jLabel_mouseAdapter(this,(f*7+c)));
            	jPanel3.add(cal.get(f*7+c),new GridBagConstraints(c, f, 1, 1, 0, 0,
						GridBagConstraints.CENTER, GridBagConstraints.NONE,
						new Insets(2, 4, 2, 4), 0, 0));
            }
        for(int c=0;c<7;c++){
          jPanel5.add(new JLabel(dias[c]),new GridBagConstraints(c, 0, 1, 1, 0, 0,
          GridBagConstraints.CENTER, GridBagConstraints.NONE,
          new Insets(1, 7, 1, 6), 0, 0));
        }
        for(String mes:meses)
        	jComboBox1.addItem(mes);
        cal.get(diaArranque+diaDeHoy-2).setBackground(Color.CYAN);
        // Setting the index fires the combo's action listener, so jComboBox1_actionPerformed lays
        // out the grid again from the 1st of the current month.
        jComboBox1.setSelectedIndex(mesActual);
    }
    
    
    public void jComboBox1_actionPerformed(ActionEvent e) {
    	// Clears the old highlight while diaArranque still matches the shown month. After the
    	// recomputation this index would point at a different cell.
    	cal.get(diaArranque+diaDeHoy-2).setBackground(Color.WHITE);
    	// Combines the year spinner and the 0-based combo index with day 1, so DAY_OF_WEEK below
    	// gives the weekday of the month's first day.
    	calendario.set((Integer)(jSpinner1.getValue()),jComboBox1.getSelectedIndex(),1);
    	
    	diasDelMes=calendario.getActualMaximum(calendario.DAY_OF_MONTH);
    	diaArranque=calendario.get(calendario.DAY_OF_WEEK);
    	for(int f=0;f<6;f++)
            for(int c=0;c<7;c++){
            	int diaLocal=f*7+c+2-diaArranque;
            	if(diaLocal<=diasDelMes && diaLocal>0)
                    cal.get(f*7+c).setText(diaLocal+"");
            	else
            		cal.get(f*7+c).setText("");
            	// Re-enables every cell, because the click handler ignores disabled ones.
            	cal.get(f*7+c).setEnabled(true);
            }
    	// Keeps the selected day inside the month: if day 31 was chosen and a 30-day month is
    	// shown, the day becomes 30, so the highlight index stays on a real day.
    	if(diaDeHoy>diasDelMes)
    		diaDeHoy=diasDelMes;
    	cal.get(diaArranque+diaDeHoy-2).setBackground(Color.CYAN);
    }

    /**
     * Runs the same rebuild as the combo handler when the year changes, which alters February's
     * length and the weekday of day 1.
     */
    public void jSpinner1_actionChange(ChangeEvent e){
    	cal.get(diaArranque+diaDeHoy-2).setBackground(Color.WHITE);
    	calendario.set((Integer)(jSpinner1.getValue()),jComboBox1.getSelectedIndex(),1);
    	
    	diasDelMes=calendario.getActualMaximum(calendario.DAY_OF_MONTH);
    	diaArranque=calendario.get(calendario.DAY_OF_WEEK);
    	
    	for(int f=0;f<6;f++)
            for(int c=0;c<7;c++){
            	int diaLocal=f*7+c+2-diaArranque;
            	if(diaLocal<=diasDelMes && diaLocal>0)
                    cal.get(f*7+c).setText(diaLocal+"");
            	else
            		cal.get(f*7+c).setText("");
            	cal.get(f*7+c).setEnabled(true);
            }
    	if(diaDeHoy>diasDelMes)
    		diaDeHoy=diasDelMes;
    	cal.get(diaArranque+diaDeHoy-2).setBackground(Color.CYAN);
    }  
    
    // Evento cuando se cliquea un label.
    public void jLabel_mouseClicked(MouseEvent e,int numeroLabel) {
    	// Only enabled cells showing a day number react. The blank padding cells before day 1 and
    	// after the last day do nothing.
    	if(cal.get(numeroLabel).isEnabled() && cal.get(numeroLabel).getText()!=""){
    		cal.get(diaArranque+diaDeHoy-2).setBackground(Color.WHITE);
    		// Maps the index back to a day: cell 10 with diaArranque 4 gives 10-4+2 = 8.
    		diaDeHoy=numeroLabel-diaArranque+2;
    		cal.get(numeroLabel).setBackground(Color.CYAN);
    	}
    }
    
    public void jButtonLeer_actionPerformed(ActionEvent e) {
    	// A null result tells the caller that nothing was chosen. It is also null if the window is
    	// closed without pressing OK.
    	rtaFecha=null;
        dispose();
    }
    
    public void jButtonAplicar_actionPerformed(ActionEvent e) {
    	DecimalFormat fmt = new DecimalFormat("00");
    	DecimalFormat fmt4 = new DecimalFormat("0000");
    	DateFormat hora=new SimpleDateFormat("HH:mm:ss");
    	// Builds a zero-padded dd/MM/yyyy-HH:mm:ss string. For example, day 5, combo index 2 and
    	// year 987 give 05/03/0987 followed by the spinner's time. The combo index is 0-based,
    	// hence the +1.
    	String fecha = fmt.format(diaDeHoy)+"/";
    	
    	fecha =fecha + fmt.format((jComboBox1.getSelectedIndex()+1)) + "/";
    	fecha =fecha + fmt4.format(jSpinner1.getModel().getValue()) + "-";
    	fecha =fecha + hora.format(jSpinner2.getModel().getValue());
    	rtaFecha=fecha;
    	
    	dispose();
    }
    private String rtaFecha;
    public String getFecha(){
    	return rtaFecha;
    }
    public void jButtonFecha_actionPerformed(ActionEvent e){
    	Date enviar=Calendar.getInstance().getTime();
    	DateFormat formatAnio=new SimpleDateFormat("yyyy");
    	DateFormat formatMes=new SimpleDateFormat("MM");
    	DateFormat formatDia=new SimpleDateFormat("dd");
    	
    	// Setting the year and then the month fires their listeners, which move calendario to the
    	// 1st of the current month and refill the grid. diaArranque is then reread from
    	// calendario.
    	jSpinner2.getModel().setValue(enviar);
    	jSpinner1.getModel().setValue(Integer.valueOf(formatAnio.format(enviar)));
    	jComboBox1.setSelectedIndex((Integer.valueOf(formatMes.format(enviar))-1));
    	diaArranque=calendario.get(calendario.DAY_OF_WEEK);
    	
    	// Moves the cyan highlight from the previously selected day to today's day of the month.
    	cal.get(diaArranque+diaDeHoy-2).setBackground(Color.WHITE);
    	diaDeHoy=Integer.valueOf(formatDia.format(enviar));
    	cal.get(diaArranque+diaDeHoy-2).setBackground(Color.CYAN);
    	
    }
}
