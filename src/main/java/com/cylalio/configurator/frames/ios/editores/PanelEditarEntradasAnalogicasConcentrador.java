/*
 * Modal dialog that edits the type of one analog input in the configuration held by
 * SingletonConfiguracion. The constructor derives a 1-based input number from the calling table's
 * selected row, and jbInit builds the widgets and loads that input's values. aplicar writes the
 * chosen type back, repaints the table and notifies the registered ListenerApply objects. OK and
 * Apply call aplicar directly, and each list selection event calls it before the widgets are
 * reloaded for the newly picked input. The model's low-power flag decides the label texts and
 * whether the enable checkbox is added.
 */
package com.cylalio.configurator.frames.ios.editores;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.frames.ios.renderer.MiTablaEntradasAnalogicasConcentrador;
import com.cylalio.configurator.frames.modelos.ListenerApply;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.AnalogInputs;
import com.cylalio.configurator.intermedio.componentes.enums.TipoEntradaAnalogica;
import com.cylalio.configurator.intermedio.modelos.DataModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;

public class PanelEditarEntradasAnalogicasConcentrador extends JDialog{

    /**
     * Table that opened the dialog; its selected row picks the first input shown, and aplicar
     * repaints it after each change.
     */
    private MiTablaEntradasAnalogicasConcentrador tablaEntradasAnalogicas;
    /**
     * 1-based input number; every lookup uses entrada-1 as the index, e.g. table row 0 gives
     * entrada 1 and index 0.
     */
    private int entrada;

    /**
     * Listeners called by enviarAvisoApply in the order they were added; a listener added twice is
     * called twice.
     */
    private Vector<ListenerApply> listenerApply=new Vector<ListenerApply>();

    public void addListenerApply(ListenerApply listener){
        listenerApply.add(listener);
    }
    
    /**
     * Runs after the type has been written in aplicar, so listeners see the updated input.
     */
    private void enviarAvisoApply(){
        for(ListenerApply la:listenerApply){
            la.cambioAplicado();
        }
    }

    /**
     * Kept as a field so the same instance can be removed and re-added around programmatic
     * selection changes.
     */
    private PanelEditarEntradasAnalogicasConcentrador_jList_listSelectionAdapter listener;

    /**
    * Construct the dialog
    */
    public PanelEditarEntradasAnalogicasConcentrador(MiTablaEntradasAnalogicasConcentrador tablaEntradasAnalogicas) {
        try {
            // getSelectedRow returns -1 when no row is selected, which makes entrada 0.
            entrada=tablaEntradasAnalogicas.getSelectedRow()+1;
            // This is set before jbInit, so the table is ready before any list selection event
            // runs aplicar, which repaints this table.
            this.tablaEntradasAnalogicas=tablaEntradasAnalogicas;
            // Must run after entrada is set, because jbInit reads entrada-1 to load values.
            jbInit();
        } catch (Exception ex) {
            // Exceptions during construction are only printed, so the dialog can be left partly
            // built.
            ex.printStackTrace();
        }
    }

    /**
    * Component initialization
    */
    private void jbInit() throws Exception  {
        // Fields are created by their initializers before the constructor body runs, so every
        // widget exists here; the layout uses fixed XYLayout coordinates.
        jButtonCancel.setToolTipText("");
        // Being modal, showing the dialog blocks the caller until it is disposed.
        this.setModal(true);
        this.setResizable(false);
        this.setTitle("Edit Analog Input");
        jButtonCancel.setText("Cancel");            
        jButtonCancel.addActionListener(new PanelEditarEntradasAnalogicasConcentrador_jButtonCancel_actionAdapter(this));
        this.getContentPane().setLayout( borderLayout1 );
        jLabel1.setFont(new Font("Tahoma", 1, 11));
        jLabel1.setText("Selected Input:");
        jPanel2.setLayout(xYLayout1);
        jLabel2.setFont(new Font("Tahoma", 1, 11));
        jLabel2.setText("Input Type:");
        jButtonOK.addActionListener(new PanelEditarEntradasAnalogicasConcentrador_jButtonOK_actionAdapter(this));
        jButtonApply.addActionListener(new PanelEditarEntradasAnalogicasConcentrador_jButtonApply_actionAdapter(this));
        jPanel2.setPreferredSize(new Dimension(451, 243));
        jPanel4.setLayout(xYLayout2);
        jPanel5.setLayout(xYLayout3);
        jPanel5.setBorder(border2);
        jList.setBackground(Color.white);
        listener=  new PanelEditarEntradasAnalogicasConcentrador_jList_listSelectionAdapter(this);
        jList.addListSelectionListener(listener);
        flowLayout1.setAlignment(FlowLayout.RIGHT);
        jPanel1.setLayout(flowLayout1);
        jLabel3.setText("0");
        jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel4.setFont(new Font("Tahoma", 1, 11));
        jLabel4.setText("Report By Time:");
        jLabel5.setFont(new Font("Tahoma", 1, 11));
        jCheckBoxCI.setText("Smart Warm Up");
        jCheckBoxCI.setFont(new Font("Tahoma", 1, 11));
        // Low-power mode shows "Warm Up:" and the warm-up checkbox; otherwise the second row is
        // labeled "Report By Change:".
        if(SingletonConfiguracion.getInstancia().getModelo().getLowPower()){
            jLabel5.setText("Warm Up:");
            jCheckBoxCI.setVisible(true);
            jCheckBoxEna.addActionListener(new PanelEditarEntradasAnalogicasConcentrador_jCheckBoxEna_actionAdapter(this));
        	// jCheckBoxEna is only wired and placed on the panel in low-power mode.
        	jPanel5.add(jCheckBoxEna,  new XYConstraints(124, 69, 20, 19));
        }
        else{
            jLabel5.setText("Report By Change:");
            jCheckBoxCI.setVisible(false);
        }
        jTextRepByTime.setText("0");
        jTextRepByTime.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel6.setPreferredSize(new Dimension(20, 14));
        jLabel6.setText(" ");
        jLabel7.setFont(new Font("Tahoma", 1, 11));
        // Unit labels follow the same flag: seconds and percent normally, minutes and milliseconds
        // in low-power mode.
        if(!SingletonConfiguracion.getInstancia().getModelo().getLowPower())
            jLabel7.setText("sec.");
        else
        	jLabel7.setText("min.");
        jTextRepByChange.setText("0");
        jTextRepByChange.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel8.setFont(new Font("Tahoma", 1, 11));
        if(!SingletonConfiguracion.getInstancia().getModelo().getLowPower())
            jLabel8.setText("%");
        else
            jLabel8.setText("ms.");        
        this.getContentPane().add(jPanel1, BorderLayout.SOUTH);
        jButtonApply.setText("Apply");
        // Apply stays hidden; OK runs the same aplicar and then closes.
        jButtonApply.setVisible(false);
        jButtonOK.setText("OK");
        jPanel1.add(jButtonOK);
        jPanel1.add(jButtonApply);
        jPanel1.add(jButtonCancel);
        jPanel1.add( jLabel6 );
        this.getContentPane().add(jPanel2, BorderLayout.CENTER);
        jScrollPane1.getViewport().add(jList);
        this.getContentPane().add(jPanel3, BorderLayout.NORTH);
        jPanel5.add(jLabel1,  new XYConstraints(20, 10, -1, -1));
        jPanel5.add(jLabel3,  new XYConstraints(120, 8, 118, 18));
        jPanel5.add(jLabel2,  new XYConstraints(20, 40, -1, -1));
        jPanel5.add(jLabel4,  new XYConstraints(20, 70, -1, -1));
        jPanel5.add(jLabel5,  new XYConstraints(20, 100, -1, -1));
        jPanel5.add(jTextRepByChange,  new XYConstraints(150, 98, 59, -1));
        jPanel5.add(jTextRepByTime,  new XYConstraints(150, 68, 59, -1));
        jPanel5.add(jLabel7,  new XYConstraints(224, 70, -1, -1));
        jPanel5.add(jLabel8,  new XYConstraints(226, 100, -1, -1));
        jPanel5.add(jComboBoxType,  new XYConstraints(120, 37, 118, 19));
        jPanel5.add(jCheckBoxCI,  new XYConstraints(18, 130, 118, 19));
        jPanel2.add(jPanel4,  new XYConstraints(15, 0, 133, 236));
        jPanel4.add(jScrollPane1,  new XYConstraints(10, 15, 115, 221));
        jPanel2.add(jPanel5,  new XYConstraints(152, 9, 271, 228));
        // List index i corresponds to entrada i+1, which the selection code relies on.
        jList.setListData(SingletonConfiguracion.getInstancia().getEntradasAnalogicas());
		DataModel modelo=SingletonConfiguracion.getInstancia().getModelo();
		// The combo is refilled from the types the model allows for this input; adding the first
		// item also selects it.
		jComboBoxType.removeAllItems();
		for(TipoEntradaAnalogica valor:modelo.getANUnidades(entrada-1)){
		    jComboBoxType.addItem(valor);
		}
        // If the stored type is not among the allowed items, a non-editable combo keeps its
        // current selection, here the first item.
        jComboBoxType.setSelectedItem(((AnalogInputs)SingletonConfiguracion.getInstancia().getEntradasAnalogicas().get(entrada-1)).getTipoEntrada());
       	jTextRepByTime.setText((new StringBuilder()).append(SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(entrada-1).getRepTiempo()).toString());
       	// In low-power mode the second field shows the warm-up time instead of the report
       	// percentage.
       	if(!SingletonConfiguracion.getInstancia().getModelo().getLowPower())
       		jTextRepByChange.setText((new StringBuilder()).append(SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(entrada-1).getReportsPorcentaje()).toString());
    	else
    		jTextRepByChange.setText((new StringBuilder()).append(((AnalogInputs)SingletonConfiguracion.getInstancia().getEntradasAnalogicas().get(entrada-1)).getTiempoCalentamiento()).toString());
       	jTextRepByTime.setEditable(true);
       	jTextRepByChange.setEditable(true);
       	jCheckBoxCI.setEnabled(true);
       	// Checkbox mirrors the stored warm-up flag of this input.
       	jCheckBoxCI.setSelected(((AnalogInputs)SingletonConfiguracion.getInstancia().getEntradasAnalogicas().get(entrada-1)).getCalentamiento());
        // The selection listener is detached while the initial row is selected, so nothing is
        // written back to the input during construction.
        jList.removeListSelectionListener(listener);
        jList.setSelectedIndex(entrada-1);
        jList.addListSelectionListener(listener);
        jLabel3.setText((new StringBuilder()).append(entrada).toString());
        // Scrolls assuming 16 pixels per row, e.g. entrada 5 gives y = 64.
        jScrollPane1.getViewport().setViewPosition(new Point(0,(entrada-1)*16));
        //El siguiente if es para mostrar cuando tiene el checkbox de reportbytime habilitado nuevamente
        if(SingletonConfiguracion.getInstancia().getModelo().getLowPower())
        {
            // A nonzero report time ticks the enable box and enables the field; zero unticks it,
            // shows "0" and disables the field.
            if(SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(entrada-1).getRepTiempo()!=0){
        	    jCheckBoxEna.setSelected(true);
            	jTextRepByTime.setText((new StringBuilder()).append(SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(entrada-1).getRepTiempo()).toString());
            	jTextRepByTime.setEnabled(true);
        	}
        	else{
        	    jCheckBoxEna.setSelected(false);
            	jTextRepByTime.setText("0");
            	jTextRepByTime.setEnabled(false);
        	}
        }
		// The report labels and fields are hidden, so the visible editors are the type combo and,
		// in low-power mode, the two checkboxes.
		jLabel4.setVisible(false);
        jLabel5.setVisible(false);
        jLabel7.setVisible(false);
        jLabel8.setVisible(false);
        jTextRepByTime.setVisible(false);
        jTextRepByChange.setVisible(false);        
    }
    JPanel jPanel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JButton jButtonCancel = new JButton();
    JButton jButtonApply = new JButton();
    JButton jButtonOK = new JButton();
    JPanel jPanel2 = new JPanel();
    JLabel jLabel1 = new JLabel();
    XYLayout xYLayout1 = new XYLayout();
    JLabel jLabel2 = new JLabel();
    JComboBox jComboBoxType = new JComboBox();
    JPanel jPanel3 = new JPanel();
    JPanel jPanel4 = new JPanel();
    JPanel jPanel5 = new JPanel();
    JScrollPane jScrollPane1 = new JScrollPane();
    JList jList = new JList();
    XYLayout xYLayout2 = new XYLayout();
    XYLayout xYLayout3 = new XYLayout();
    Border border1 = BorderFactory.createEtchedBorder(0,Color.white, new Color(165, 163, 151));
    Border border2 = new TitledBorder(border1,"Features");
    FlowLayout flowLayout1 = new FlowLayout();
    JLabel jLabel3 = new JLabel();
    TipoEntradaAnalogica tipoEntradaAnalogicaOriginal=null;
    JLabel jLabel4 = new JLabel();
    JLabel jLabel5 = new JLabel();
    JTextField jTextRepByTime = new JTextField();
    JLabel jLabel6 = new JLabel();
    JLabel jLabel7 = new JLabel();
    JTextField jTextRepByChange = new JTextField();
    JLabel jLabel8 = new JLabel();
    JCheckBox jCheckBoxCI = new JCheckBox();
    JCheckBox jCheckBoxEna = new JCheckBox();
    
    
    /**
     * Closes without applying; types already applied by switching rows in the list stay applied.
     */
    public void jButtonCancel_actionPerformed(ActionEvent e) {
        this.dispose();
    }
    
    /**
     * aplicar as written returns true, so OK always applies and then closes.
     */
    public void jButtonOK_actionPerformed(ActionEvent e) {
        if(aplicar()){
            this.dispose();
        }
    }

    /**
     * Only the combo's type is written, to the AnalogInputs entry at entrada-1; an empty combo
     * yields null, which is stored as the type.
     */
    public boolean aplicar(){
       
    	boolean flag=false;

        int n=0;
        int rbt=0;
        int rbc=0;
        ((AnalogInputs)SingletonConfiguracion.getInstancia().getEntradasAnalogicas().get(entrada-1)).setTipoEntrada((TipoEntradaAnalogica)jComboBoxType.getSelectedItem());
        
    	// Repaint so the table shows the new type immediately.
    	tablaEntradasAnalogicas.repaint();
        enviarAvisoApply();
        return true;
        
    }

    /**
     * Same as OK but leaves the dialog open.
     */
    public void jButtonApply_actionPerformed(ActionEvent e) {
        aplicar();
    }

    /**
     * aplicar runs before entrada changes, so it saves the previously shown input before the new
     * one is loaded; getValueIsAdjusting is not checked, so a mouse drag applies and reloads once
     * per event.
     */
    public void jList_valueChanged(ListSelectionEvent e) {        
        // On refusal the previous row is reselected with the listener detached, so this method
        // does not recurse.
        if(!aplicar()){
            jList.removeListSelectionListener(listener);
            jList.setSelectedIndex(entrada-1);
            jList.addListSelectionListener(listener);
            return;
        }
        // If the selection is cleared, the row of the current entrada is selected again.
        if(jList.getSelectedIndex()<0){
            jList.removeListSelectionListener(listener);
            jList.setSelectedIndex(entrada-1);
            jList.addListSelectionListener(listener);
            return;
        }
        DataModel modelo=SingletonConfiguracion.getInstancia().getModelo();
        // From here on entrada refers to the newly selected input.
        entrada=jList.getSelectedIndex()+1;
        // Same loading sequence as in jbInit, now for the new input.
        jComboBoxType.removeAllItems();
		for(TipoEntradaAnalogica valor:modelo.getANUnidades(entrada-1)){
        	jComboBoxType.addItem(valor);
        }
        jLabel3.setText((new StringBuilder()).append(entrada).toString());
        jComboBoxType.setSelectedItem(((AnalogInputs)SingletonConfiguracion.getInstancia().getEntradasAnalogicas().get(entrada-1)).getTipoEntrada());
       	jTextRepByTime.setText((new StringBuilder()).append(SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(entrada-1).getRepTiempo()).toString());
       	if(!SingletonConfiguracion.getInstancia().getModelo().getLowPower())
       		jTextRepByChange.setText((new StringBuilder()).append(SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(entrada-1).getReportsPorcentaje()).toString());
    	else
    		jTextRepByChange.setText((new StringBuilder()).append(((AnalogInputs)SingletonConfiguracion.getInstancia().getEntradasAnalogicas().get(entrada-1)).getTiempoCalentamiento()).toString());
       	jTextRepByTime.setEditable(true);
       	jTextRepByChange.setEditable(true);
       	jCheckBoxCI.setEnabled(true);
       	jCheckBoxCI.setSelected(((AnalogInputs)SingletonConfiguracion.getInstancia().getEntradasAnalogicas().get(entrada-1)).getCalentamiento());
        // Restores the enable checkbox and report-time field state from the new input's stored
        // report time.
        if(SingletonConfiguracion.getInstancia().getModelo().getLowPower())
        {
            if(SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(entrada-1).getRepTiempo()!=0){
        	    jCheckBoxEna.setSelected(true);
            	jTextRepByTime.setText((new StringBuilder()).append(SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(entrada-1).getRepTiempo()).toString());
            	jTextRepByTime.setEnabled(true);
        	}
        	else{
        	    jCheckBoxEna.setSelected(false);
            	jTextRepByTime.setText("0");
            	jTextRepByTime.setEnabled(false);
        	}
        }
      
    } 
    
    /**
     * Only the field's state changes: ticked enables it with the stored time or "0", unticked
     * shows "0" and disables it; nothing is written to the configuration.
     */
    public void jCheckBoxEna_actionPerformed(ActionEvent e){
        if(jCheckBoxEna.isSelected()){
            if(SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(entrada-1).getRepTiempo()!=0){
			    jTextRepByTime.setEnabled(true);
		        jTextRepByTime.setText((new StringBuilder()).append(SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(entrada-1).getRepTiempo()).toString());
			}
			else{
                jTextRepByTime.setText("0");
                jTextRepByTime.setEnabled(true);
			}
        }
        else {
            jTextRepByTime.setText("0");
            jTextRepByTime.setEnabled(false);
      	}
    }
    
}
