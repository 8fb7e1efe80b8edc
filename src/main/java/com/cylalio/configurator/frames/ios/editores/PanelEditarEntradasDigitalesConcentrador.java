/*
 * Modal dialog that edits the antidebounce time and counter divider of one digital input in the
 * shared SingletonConfiguracion input list, starting from the row selected in the given table. The
 * edited input is tracked as the 1-based number entrada, and every lookup into the input list and
 * the DataModel uses entrada-1. OK and a change of list selection both go through aplicar, which
 * validates the two text fields, stores them into the input, repaints the table and notifies the
 * registered ListenerApply objects. When validation fails the dialog stays open and the list
 * selection returns to the input still being edited.
 */
package com.cylalio.configurator.frames.ios.editores;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.frames.ios.renderer.MiTablaEntradasDigitalesConcentrador;
import com.cylalio.configurator.frames.modelos.ListenerApply;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.DigitalInputs;
import com.cylalio.configurator.intermedio.modelos.DataModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;

public class PanelEditarEntradasDigitalesConcentrador extends JDialog {
	private MiTablaEntradasDigitalesConcentrador tablaEntradasDigitales;
	private PanelEditarEntradasDigitalesConcentrador_jList_listSelectionAdapter listener;
	/**
	 * 1-based number of the input being edited, also shown in jLabel5; for example table row 2
	 * gives entrada 3 and list index 2.
	 */
	private int entrada;
	/**
	 * Listeners called by enviarAvisoApply after each successful aplicar, in the order they were
	 * added; adding the same listener twice makes it run twice.
	 */
	private Vector<ListenerApply> listenerApply=new Vector<ListenerApply>();

	public void addListenerApply(ListenerApply listener) {
		listenerApply.add(listener);
	}
	private void enviarAvisoApply() {
		for (ListenerApply la: listenerApply) {
			la.cambioAplicado();
		}
	}
	
	public PanelEditarEntradasDigitalesConcentrador(MiTablaEntradasDigitalesConcentrador tablaEntradasDigitales) {
	    try {
	      // Set before jbInit runs, because jbInit reads the input at entrada-1; getSelectedRow is
	      // zero-based, hence the +1.
	      entrada=tablaEntradasDigitales.getSelectedRow()+1;
	      // Also needed before jbInit: selecting the list entry there already triggers aplicar,
	      // which repaints this table.
	      this.tablaEntradasDigitales=tablaEntradasDigitales;
	      jbInit();
	    }
	    catch(Exception ex) {
	      // Setup errors are only printed, so the dialog is still constructed and may be left
	      // partly built.
	      ex.printStackTrace();
	    }
	  }
	  /**
	   * Builds the layout and then loads the current input's values. The components it uses are
	   * the fields declared after this method; their initializers run before the constructor body,
	   * so they already exist here.
	   */
	  private void jbInit() throws Exception {
	    this.getContentPane().setLayout(borderLayout1);
	    jPanel1.setLayout(xYLayout1);
	    jLabelDivider.setFont(new java.awt.Font("Tahoma", 1, 11));
	    jLabelDivider.setText("Divider:");
	    jLabel5.setHorizontalAlignment(SwingConstants.CENTER);
	    jButtonOK.setText("OK");
	    jButtonOK.addActionListener(new PanelEditarEntradasDigitalesConcentrador_jButtonOK_actionAdapter(this));
	    jPanel1.setPreferredSize(new java.awt.Dimension(421, 205));
	    jButtonCancel.addActionListener(new PanelEditarEntradasDigitalesConcentrador_jButtonCancel_actionAdapter(this));
	    jButtonApply.addActionListener(new PanelEditarEntradasDigitalesConcentrador_jButtonApply_actionAdapter(this));
	    jList.setBackground(Color.white);
	    jList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	    listener=new PanelEditarEntradasDigitalesConcentrador_jList_listSelectionAdapter(this);
	    jList.addListSelectionListener(listener);
	    jButtonApply.setText("Apply");
	    flowLayout1.setAlignment(FlowLayout.RIGHT);
	    jPanel2.setLayout(flowLayout1);
	    jPanel4.setLayout(xYLayout2);
	    jPanel5.setLayout(xYLayout3);
	    jPanel5.setBorder(border4);
	    jLabel1.setFont(new java.awt.Font("Tahoma", 1, 11));
	    jLabel1.setText("Selected Input:");
	    jLabel5.setText("0");
	    jLabel3.setPreferredSize(new Dimension(20,14));
	    jLabel3.setText(" ");
	    jLabelTime.setFont(new java.awt.Font("Tahoma", 1, 11));
	    jLabelTime.setText("Antidebounce:");
	    jTextFieldDivider.setHorizontalAlignment(SwingConstants.CENTER);
	    jTextFieldTime.setHorizontalAlignment(SwingConstants.CENTER);
	    jLabel2.setFont(new java.awt.Font("Tahoma", 1, 11));
	    jLabel2.setText("msec.");
	    this.getContentPane().add(jPanel2, BorderLayout.SOUTH);
	    jButtonCancel.setText("Cancel");
	    jPanel1.setToolTipText("");
	    this.setModal(true);
	    this.setResizable(false);
	    this.setTitle("Edit Digital Input");
	    jPanel2.add(jButtonOK);
	    jPanel2.add(jButtonApply);
	    jPanel2.add(jButtonCancel);
	    jPanel2.add(jLabel3);
	    jScrollPane1.setViewportView(jList);
	    this.getContentPane().add(jPanel1, BorderLayout.CENTER);
	    this.getContentPane().add(jPanel3, BorderLayout.NORTH);

	    // Per-input capabilities come from the DataModel: whether the input counts pulses
	    // (getDIpulsos) and the allowed antidebounce values (getDIantirrebote).
	    DataModel modelo=SingletonConfiguracion.getInstancia().getModelo();
	    
	    jLabel5.setText(""+entrada);
        jPanel5.remove(jTextFieldDivisor);
        jPanel5.remove(jComboBoxdDivisor);
        jPanel5.remove(jComboBoxdAnti);
	    // The text fields must be filled before the list selection below, since that selection
	    // already reaches aplicar, which parses them.
	    jTextFieldTime.setText(""+SingletonConfiguracion.getInstancia().getEntradasDigitales().get(entrada-1).getAntirrebote());
	    jTextFieldDivider.setText(""+SingletonConfiguracion.getInstancia().getEntradasDigitales().get(entrada-1).getDivisorContador());
	    jList.setListData(SingletonConfiguracion.getInstancia().getEntradasDigitales());
	    // The selection listener is already registered, so this fires jList_valueChanged: aplicar
	    // re-validates the values just loaded and writes them back, showing an error dialog during
	    // construction if the stored values are out of range.
	    jList.setSelectedIndex(entrada-1);
	    jTextFieldDivisor.setHorizontalAlignment(SwingConstants.CENTER);
	    jPanel5.add(jLabel1, new XYConstraints(20, 10, -1, -1));
	    jPanel5.add(jLabel5, new XYConstraints(105, 8, 70, 18));
	    jPanel5.add(jLabelDivider, new XYConstraints(20, 36, -1, -1));
	    jPanel5.add(jLabelTime, new XYConstraints(20, 64, -1, -1));
	    jPanel5.add(jLabel2, new XYConstraints(190, 64, -1, -1));
	    jPanel5.add(jTextFieldTime, new XYConstraints(110, 62, 65, -1));
	    jPanel5.add(jTextFieldDivider, new XYConstraints(110, 36, 65, -1));
	    jPanel1.add(jPanel4, new XYConstraints(15, 0, 133, 210));
	    jPanel1.add(jPanel5, new XYConstraints(152, 9, 243, 195));
	    jPanel4.add(jScrollPane1, new XYConstraints(10, 15, 115, 187));
	    // Scrolls the list to the edited input assuming 16-pixel rows; for example entrada 5 gives
	    // a view position of y=64.
	    jScrollPane1.getViewport().setViewPosition(new Point(0,(entrada-1)*16));
	    // With Apply hidden, values are applied only through OK or by choosing another input in
	    // the list.
	    jButtonApply.setVisible(false);
	    
		// Esto es para habilitar solo lo que contra configura el tipo de modulo
	    jLabelDivider.setVisible(modelo.getDIpulsos(entrada-1));
	    jLabelTime.setVisible(modelo.getDIpulsos(entrada-1));
	    jTextFieldDivider.setVisible(modelo.getDIpulsos(entrada-1));
	    jTextFieldTime.setVisible(modelo.getDIpulsos(entrada-1));
	    jLabel2.setVisible(modelo.getDIpulsos(entrada-1));
	    
	  }
	  BorderLayout borderLayout1 = new BorderLayout();
	  JPanel jPanel1 = new JPanel();
	  JPanel jPanel2 = new JPanel();
	  JButton jButtonApply = new JButton();
	  JButton jButtonCancel = new JButton();
	  JLabel jLabelDivider = new JLabel();
	  JTextField jTextFieldDivisor = new JTextField();
	  JComboBox jComboBoxdAnti=new JComboBox();
	  JComboBox jComboBoxdDivisor=new JComboBox();
	  JButton jButtonOK = new JButton();
	  JPanel jPanel3 = new JPanel();
	  JScrollPane jScrollPane1 = new JScrollPane();
	  JList jList = new JList();
	  FlowLayout flowLayout1 = new FlowLayout();
	  JPanel jPanel4 = new JPanel();
	  JPanel jPanel5 = new JPanel();
	  XYLayout xYLayout2 = new XYLayout();
	  XYLayout xYLayout3 = new XYLayout();
	  XYLayout xYLayout1 = new XYLayout();
	  Border border3 = BorderFactory.createEtchedBorder(EtchedBorder.RAISED,Color.white,new Color(165, 163, 151));
	  Border border4 = new TitledBorder(border3,"Features");
	  JLabel jLabel1 = new JLabel();
	  JLabel jLabel5 = new JLabel();
	  JLabel jLabel3 = new JLabel();
	  JTextField jTextFieldDivider = new JTextField();
	  JLabel jLabelTime = new JLabel();
	  JTextField jTextFieldTime = new JTextField();
	  JLabel jLabel2 = new JLabel();
	  /**
	   * Closes without calling aplicar, so unsaved field edits are dropped; values already applied
	   * by switching inputs stay in the configuration.
	   */
	  public void jButtonCancel_actionPerformed(ActionEvent e) {
	    this.dispose();
	  }
	  /**
	   * Returns true only when both fields are valid, and writes nothing to the configuration
	   * otherwise. The divider must be an integer from 1 to 100; the antidebounce must lie between
	   * the first and last entries of getDIantirrebote(entrada-1), which act as minimum and
	   * maximum. For example, with entries 10, 50, 200 a time of 5 is rejected while 120 is
	   * accepted though it is not one of the entries. Validation runs even when the fields are
	   * hidden for a non-pulse input.
	   */
	  public boolean aplicar() {
		  DataModel modelo=SingletonConfiguracion.getInstancia().getModelo();
		  
		  Integer divisor=0;
		  Integer reporte=0;
		  Integer val;
	      try {
	    	// Non-numeric text throws NumberFormatException, which lands in the same catch as an
	    	// out-of-range value.
	    	val=Integer.parseInt(jTextFieldDivider.getText());
		    if (val<1 || val>100) {
		    	// The thrown exception only routes the range failure to the shared error handler;
		    	// its message is never read.
		    	throw new Exception("");
		    }
		  } catch (Exception ex) {
		       JOptionPane.showMessageDialog(null,"Invalid Divider value, must be a number between 1 and 100","ERROR",JOptionPane.ERROR_MESSAGE);
		       tablaEntradasDigitales.repaint();
		       return false;
		  }   
		    
	      Integer val1;
		  try {
			divisor=val;
			val1=Integer.parseInt(jTextFieldTime.getText());
		    if (val1<modelo.getDIantirrebote(entrada-1).get(0) || val1>modelo.getDIantirrebote(entrada-1).get(modelo.getDIantirrebote(entrada-1).size()-1)) {
		    	throw new Exception("");
		    }
		  } catch (Exception ex) {
		       JOptionPane.showMessageDialog(null,"Invalid Antidebounce value, must be a number between "+modelo.getDIantirrebote(entrada-1).get(0)+" and "+
		    		   modelo.getDIantirrebote(entrada-1).get(modelo.getDIantirrebote(entrada-1).size()-1)+" sec.","ERROR",JOptionPane.ERROR_MESSAGE);
		       tablaEntradasDigitales.repaint();
		       return false;
		  }   
		  reporte=val1;
		  
		  // Both values are stored only after both checks pass, so a failure leaves the input
		  // unchanged.
		  SingletonConfiguracion.getInstancia().getEntradasDigitales().get(entrada-1).setAntirrebote(reporte);
		  SingletonConfiguracion.getInstancia().getEntradasDigitales().get(entrada-1).setDivisorContador(divisor);
		  tablaEntradasDigitales.repaint();
		  // Listeners run after the new values are stored and the table is repainted.
		  this.enviarAvisoApply();
		  
	      return true;
	  }
	  public void jButtonApply_actionPerformed(ActionEvent e) {
	    this.aplicar();
	  }
	  public void jButtonOK_actionPerformed(ActionEvent e) {
	    // The dialog closes only after a successful apply; on failure it stays open with the
	    // user's text.
	    if (this.aplicar()) this.dispose();
	  }
	  /**
	   * Called on every selection change while entrada still names the previously edited input, so
	   * aplicar first saves that input's fields before switching.
	   */
	  public void jList_valueChanged(ListSelectionEvent e) {
		  if (!aplicar()) {
			  // The listener is removed while the selection is restored so the reset does not
			  // re-enter this method and run aplicar again.
			  jList.removeListSelectionListener(listener);
			  jList.setSelectedIndex(entrada-1);
			  jList.addListSelectionListener(listener);
			  return;
		  }
		  DataModel modelo=SingletonConfiguracion.getInstancia().getModelo();
		  // An empty selection (index -1) is also reverted to the current input instead of being
		  // used as an input number.
		  if (jList.getSelectedIndex()<0) {
			  jList.removeListSelectionListener(listener);
			  jList.setSelectedIndex(entrada-1);
			  jList.addListSelectionListener(listener);
			  return;
		  }
		  // From here entrada names the newly selected input, and the visibility and field values
		  // are reloaded for it.
		  entrada=jList.getSelectedIndex()+1;
		  jLabel5.setText(""+entrada);
		  jPanel5.remove(jTextFieldDivisor);
		  jPanel5.remove(jComboBoxdDivisor);
		  jPanel5.remove(jComboBoxdAnti);

		  // Esto es para habilitar solo lo que contra configura el tipo de modulo
		  jLabelDivider.setVisible(modelo.getDIpulsos(entrada-1));
		  jLabelTime.setVisible(modelo.getDIpulsos(entrada-1));
		  jTextFieldDivider.setVisible(modelo.getDIpulsos(entrada-1));
		  jTextFieldTime.setVisible(modelo.getDIpulsos(entrada-1));
		  jLabel2.setVisible(modelo.getDIpulsos(entrada-1));
		  
		  // Loaded after entrada changes so the fields show the new input; the next aplicar will
		  // validate these values.
		  jTextFieldTime.setText(""+SingletonConfiguracion.getInstancia().getEntradasDigitales().get(entrada-1).getAntirrebote());
		  jTextFieldDivider.setText(""+SingletonConfiguracion.getInstancia().getEntradasDigitales().get(entrada-1).getDivisorContador());
		  jPanel1.repaint();
	  }
	  public void jCheckBoxPulse_actionPerformed(ActionEvent e) {
	  }
	}
