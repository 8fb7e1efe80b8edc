/*
 * A modal dialog that lists every DataModel held by SingletonModels and, for the row picked, shows
 * its counts of SIMs, serial ports, inputs, outputs, analog and pulse inputs plus Modbus and SMS
 * flags. jbInit builds the whole layout once from the constructor and selects the first row after
 * the selection listener is attached. jList_valueChanged copies the selected model's figures into
 * the value labels. Accept_actionPerformed stores the selected model in SingletonConfiguracion as
 * the blank model, sets estadoFinal and closes, while Cancel_actionPerformed only closes. Because
 * the dialog is modal, showing it blocks until it is disposed, after which getEstadoFinal tells
 * which path ended it.
 */
package com.cylalio.configurator.frames.subframes;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.SingletonModels;
import com.cylalio.configurator.intermedio.modelos.DataModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;

public class NewGrd extends JDialog {
	JPanel jPanel1 = new JPanel();
  JPanel jPanel2 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JButton Accept = new JButton();
  JButton Cancel = new JButton();
  XYLayout xYLayout1 = new XYLayout();
  JList jList;
  JScrollPane jScrollPane1 = new JScrollPane();
  /**
   * False until Accept_actionPerformed finds a selection; Cancel, closing the window or an empty
   * model list all leave it false.
   */
  private boolean estadoFinal=false;
	JPanel jPanel3 = new JPanel();
	Border border1 = BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.RAISED,Color.white,new Color(165, 163, 151));
	/**
	 * Titled frame around jPanel3, the grid of caption and value labels that describes the current
	 * selection; border1 gives it a raised etched edge with a white highlight.
	 */
	Border border2 = new TitledBorder(border1,"Description of the selected GRD");
	FlowLayout flowLayout1 = new FlowLayout();
	JLabel jLabel1 = new JLabel();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	JLabel jLabel2 = new JLabel();
	JLabel jLabel3 = new JLabel();
	JLabel jLabel4 = new JLabel();
	JLabel jLabel5 = new JLabel();
	JLabel jLabel6 = new JLabel();
	JLabel jLabel7 = new JLabel();
	/**
	 * Value labels shown in column 2 of jPanel3; they start at "0" or "No" and jList_valueChanged
	 * overwrites them from the selected model.
	 */
	JLabel jLabelSIM = new JLabel();
	JLabel jLabelSerial = new JLabel();
	JLabel jLabelInputs = new JLabel();
	JLabel jLabelOutputs = new JLabel();
	JLabel jLabelAnalog = new JLabel();
	JLabel jLabelMB = new JLabel();
	/**
	 * jLabel8, jLabel9 and jLabel10 hold a single space and serve only as spacers inside the grid.
	 */
	JLabel jLabel8 = new JLabel();
	JLabel jLabel9 = new JLabel();
	JLabel jLabel10 = new JLabel();
	JLabel jLabel11 = new JLabel();
	JLabel jLabelPulsos = new JLabel();
	JLabel jLabel12 = new JLabel();
	JLabel jLabel13 = new JLabel();
	JLabel jLabel14 = new JLabel();
	JLabel jLabelSms = new JLabel();
	JLabel jLabelSnmp = new JLabel();
	JLabel jLabelMqtt = new JLabel();
	
	/**
	 * Meaningful once the modal dialog has closed; true means the blank model in
	 * SingletonConfiguracion was replaced here.
	 */
	public boolean getEstadoFinal() {
    return estadoFinal;
  }
	
  /**
   * Any exception from jbInit is printed and swallowed, so a failure leaves a partly built dialog
   * instead of reaching the caller.
   */
  public NewGrd() {
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  private void jbInit() throws Exception {
    this.getContentPane().setLayout(borderLayout1);
    Accept.setText("Create");
    Accept.addActionListener(new com.cylalio.configurator.frames.subframes.NewGrd_Accept_actionAdapter(this));
    Cancel.setText("Cancel");
    Cancel.addActionListener(new com.cylalio.configurator.frames.subframes.NewGrd_Cancel_actionAdapter(this));
    jPanel2.setLayout(xYLayout1);
    // Modal, so a caller's setVisible(true) blocks until dispose is called by one of the handlers
    // below.
    this.setModal(true);
    this.setResizable(false);
    this.setTitle("New GRD");
    // Only the 33 pixel height matters for this SOUTH button row, since BorderLayout stretches it
    // to the dialog's width.
    jPanel1.setPreferredSize(new Dimension(496, 33));
    // Right alignment puts Create, Cancel and the blank 18 pixel jLabel1 at the right edge, with
    // jLabel1 keeping the buttons off the border.
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    jPanel1.setLayout(flowLayout1);
    // The 471 minimum width equals the right edge of jPanel3 (195 + 276), and the 496 preferred
    // width leaves a 25 pixel margin past it.
    jPanel2.setMinimumSize(new Dimension(471, 290));
    jPanel2.setPreferredSize(new Dimension(496, 270));
    jPanel3.setBorder(border2);
    jPanel3.setLayout(gridBagLayout1);
    jLabel1.setPreferredSize(new Dimension(18, 14));
    jLabel1.setText(" ");
    jLabel2.setFont(new java.awt.Font("Tahoma", Font.BOLD, 11));
    jLabel2.setText("SIMs: ");
    jLabel3.setFont(new java.awt.Font("Tahoma", Font.BOLD, 11));
    jLabel3.setText("Serial Ports: ");
    jLabel4.setFont(new java.awt.Font("Tahoma", Font.BOLD, 11));
    jLabel4.setText("Inputs: ");
    jLabel5.setFont(new java.awt.Font("Tahoma", Font.BOLD, 11));
    jLabel5.setText("Outputs: ");
    jLabel6.setFont(new java.awt.Font("Tahoma", Font.BOLD, 11));
    jLabel6.setText("Analog Inputs: ");
    jLabel11.setFont(new java.awt.Font("Tahoma", Font.BOLD, 11));
    jLabel11.setText("Pulse Inputs: ");
    jLabel7.setFont(new java.awt.Font("Tahoma", Font.BOLD, 11));
    jLabel7.setText("Master Modbus: ");
    jLabelSIM.setText("0");
    jLabelSIM.setHorizontalAlignment(SwingConstants.CENTER);
    jLabelSerial.setText("0");
    jLabelInputs.setText("0");
    jLabelOutputs.setText("0");
    jLabelAnalog.setText("0");
    jLabelMB.setText("No");
    jLabel9.setText(" ");
    jLabel8.setText(" ");
    jLabel10.setText(" ");
    jLabelPulsos.setDisplayedMnemonic('0');
    jLabelPulsos.setText("0");
    jLabel12.setFont(new java.awt.Font("Tahoma", Font.BOLD, 11));
    jLabel12.setText("SMS:");
    jLabelSms.setText("No");
    jLabel13.setText("SNMP:");
    jLabelSnmp.setText("No");
    jLabel14.setText("MQTT:");
    jLabelMqtt.setText("No");
    this.getContentPane().add(jPanel2, BorderLayout.CENTER);
    this.getContentPane().add(jPanel1, BorderLayout.SOUTH);
    jPanel1.add(Accept);
    jPanel1.add(Cancel);
    jPanel1.add(jLabel1);
    
    // The list holds the DataModel objects themselves, so each row shows DataModel.toString and
    // getSelectedValue can be cast back to DataModel.
    Vector<DataModel> modelos = SingletonModels.getInstancia().getDataModel();
    jList = new JList<DataModel>(modelos);
    jList.setBackground(Color.white);
    jScrollPane1.setViewportView(jList);
    // Captions sit in column 0 spanning two columns and values in column 2; rows 0 to 9 run SIMs,
    // serial ports, inputs, outputs, analog, pulse, Modbus, SMS, SNMP and MQTT. The ipadx of 60
    // here and 30 on jLabelSIM set the minimum widths of those columns.
    jPanel3.add(jLabel2,      new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 5, 0), 60, 0));
    jPanel3.add(jLabel3,       new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 5, 0), 0, 0));
    jPanel3.add(jLabel4,     new GridBagConstraints(0, 2, 2, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 5, 0), 0, 0));
    jPanel3.add(jLabel5,        new GridBagConstraints(0, 3, 2, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 5, 0), 0, 0));
    jPanel3.add(jLabel6,     new GridBagConstraints(0, 4, 2, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 5, 0), 0, 0));
    jPanel3.add(jLabel11,     new GridBagConstraints(0, 5, 2, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 5, 0), 0, 0));
    jPanel3.add(jLabel7,        new GridBagConstraints(0, 6, 2, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 5, 0), 0, 0));
    jPanel3.add(jLabel10,       new GridBagConstraints(1, 7, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
    jPanel3.add(jLabelSIM,          new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 30, 0));
    jPanel3.add(jLabelSerial,         new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    jPanel3.add(jLabelInputs,        new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    jPanel3.add(jLabelOutputs,          new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    jPanel3.add(jLabelAnalog,        new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    jPanel3.add(jLabelPulsos,         new GridBagConstraints(2, 5, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    jPanel3.add(jLabelMB,         new GridBagConstraints(2, 6, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    // Blank spacers in columns 3 and 4 with left insets of 70 and 20 widen the grid to the right;
    // with every weight 0 the grid is centred, so this extra width shifts the captions and values
    // to the left.
    jPanel3.add(jLabel8,             new GridBagConstraints(3, 2, 1, 1, 0.0, 0.0
    		,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 70, 0, 0), 0, 0));
    jPanel3.add(jLabel9,        new GridBagConstraints(4, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 20, 0, 0), 0, 0));
    
    jPanel3.add(jLabel12,    new GridBagConstraints(0, 7, 2, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    jPanel3.add(jLabelSms,         new GridBagConstraints(2, 7, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    
    jPanel3.add(jLabel13,    new GridBagConstraints(0, 8, 2, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    jPanel3.add(jLabelSnmp,         new GridBagConstraints(2, 8, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    
jPanel3.add(jLabel14,    new GridBagConstraints(0, 9, 2, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    jPanel3.add(jLabelMqtt,         new GridBagConstraints(2, 9, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    
    // Absolute XYLayout positions: the list spans x 32 to 180 and the description panel starts at
    // 195, leaving a 15 pixel gap between them.
    jPanel2.add(jScrollPane1,   new XYConstraints(32, 24, 148, 231));
    jPanel2.add(jPanel3,  new XYConstraints(195, 17, 276, 238));
    // Single selection guarantees getSelectedValue refers to exactly one model.
    jList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    jList.setVisibleRowCount(-1);
    // The listener is attached before row 0 is selected so that the first selection fills the
    // labels when the dialog opens. JList ignores an index at or past the model size, so with no
    // models nothing is selected and the labels keep their defaults.
    jList.addListSelectionListener(new com.cylalio.configurator.frames.subframes.NewGrd_jList_listSelectionAdapter(this));
    jList.setSelectedIndex(0);
  }
  
  /**
   * Leaves estadoFinal false and the configuration untouched.
   */
  public void Cancel_actionPerformed(ActionEvent e) {
    this.dispose();
  }
  public void Accept_actionPerformed(ActionEvent e) {
    // Null when nothing is selected, for example with an empty model list; the dialog then stays
    // open and nothing changes.
    DataModel sel=(DataModel)jList.getSelectedValue();
    if (sel==null) return;
    // The model is stored before the flag is set and the dialog disposed, so a caller that sees
    // true already finds it in SingletonConfiguracion.
    SingletonConfiguracion.getInstancia().setModeloBlanco(sel);
    estadoFinal=true;
    this.dispose();
  }
  public void jList_valueChanged(ListSelectionEvent e) {
    // Numeric fields are written as decimal text and booleans as Yes or No; the SIM count comes
    // from getCarrier.
    DataModel sel=(DataModel)jList.getSelectedValue();
    jLabelAnalog.setText(String.valueOf(sel.getANs()));
    jLabelInputs.setText(String.valueOf(sel.getDIs()));
    jLabelOutputs.setText(String.valueOf(sel.getDOs()));
    jLabelSerial.setText(String.valueOf(sel.getSerial()));
    jLabelSIM.setText(String.valueOf(sel.getCarrier()));
    jLabelPulsos.setText(String.valueOf(sel.getPIs()));
    jLabelMB.setText(sel.getModbus()?"Yes":"No");
    jLabelSms.setText(sel.getSms()?"Yes":"No");
  }
}
