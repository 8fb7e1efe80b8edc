/*
 * A modal first step of device creation lists each distinct model name found in SingletonModels,
 * lets five mutually exclusive toggle buttons narrow that list by family, and on Next opens
 * NewGrdDescript for the chosen name. The filter listeners rebuild the list from the shared
 * DataModel vector on every click, using case-insensitive substring tests. Accept_actionPerformed
 * hides this dialog while NewGrdDescript runs, then acts on its isSelected result by showing this
 * dialog again, closing it, or storing getModeloSeleccionado in SingletonConfiguracion before
 * closing. getEstadoFinal reports whether that store happened.
 */
package com.cylalio.configurator.frames.subframes;

import com.borland.jbcl.layout.VerticalFlowLayout;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.SingletonModels;
import com.cylalio.configurator.intermedio.modelos.DataModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;

public class NewGrd2 extends JDialog {
	JPanel jPanelAbajo = new JPanel();
  JPanel jPanelLista = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  JButton Accept = new JButton();
  JButton Cancel = new JButton();
  JList jList;
  JScrollPane jScrollPane1 = new JScrollPane();
  /**
   * Set true only when NewGrdDescript returns 1; the -1 and 0 results both reset it to false.
   */
  private boolean estadoFinal=false;
	JPanel jPanel3 = new JPanel();
	Border border1 = BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.RAISED,Color.white,new Color(165, 163, 151));
	Border border2 = new TitledBorder(border1,"Description of the selected GRD");
	FlowLayout fl_jPanelAbajo = new FlowLayout();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	JLabel jLabel2 = new JLabel();
	JLabel jLabel3 = new JLabel();
	JLabel jLabel4 = new JLabel();
	JLabel jLabel5 = new JLabel();
	JLabel jLabel6 = new JLabel();
	JLabel jLabel7 = new JLabel();
	JLabel jLabelSIM = new JLabel();
	JLabel jLabelSerial = new JLabel();
	JLabel jLabelInputs = new JLabel();
	JLabel jLabelOutputs = new JLabel();
	JLabel jLabelAnalog = new JLabel();
	JLabel jLabelMB = new JLabel();
	JLabel jLabel8 = new JLabel();
	JLabel jLabel9 = new JLabel();
	JLabel jLabel10 = new JLabel();
	JLabel jLabel11 = new JLabel();
	JLabel jLabelPulsos = new JLabel();
	JLabel jLabel12 = new JLabel();
	JLabel jLabelSms = new JLabel();
	private final JPanel panelCentral = new JPanel();
	private final JPanel panelSelector = new JPanel();
	/**
	 * Filter toggles placed in panelSelector; each listener rebuilds the list with its own name
	 * test.
	 */
	private final JToggleButton btnGrdXf = new JToggleButton("GRD-XF");
	private final JToggleButton btnGrdMq = new JToggleButton("GRD-MQ");
	private final JToggleButton btnClanXf = new JToggleButton("cLAN-XF");
	private final JToggleButton btnClanMQ = new JToggleButton("cLAN-MQ");
	private final JToggleButton btnAll = new JToggleButton("All");
	
	/**
	 * Meaningful once the modal dialog has closed; true means a model from NewGrdDescript was
	 * stored as the blank model.
	 */
	public boolean getEstadoFinal() {
    return estadoFinal;
  }
	
  /**
   * Any exception from jbInit is printed and swallowed, so a failure leaves a partly built dialog
   * instead of reaching the caller.
   */
  public NewGrd2() {
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  private void jbInit() throws Exception {
    this.getContentPane().setLayout(borderLayout1);
    Accept.setText("Next >");
    Accept.addActionListener(new NewGrd2_Accept_actionAdapter(this));
    Cancel.setText("Cancel");
    Cancel.addActionListener(new NewGrd2_Cancel_actionAdapter(this));
    this.setModal(true);
    this.setResizable(false);
    this.setTitle("New Device");
    // Only the 33 pixel height counts here, because BorderLayout stretches this SOUTH panel to the
    // full width of panelCentral.
    jPanelAbajo.setPreferredSize(new Dimension(20, 33));
    jPanelAbajo.setLayout(fl_jPanelAbajo);
    jPanelLista.setPreferredSize(new Dimension(200, 235));
    jPanel3.setBorder(border2);
    jPanel3.setLayout(gridBagLayout1);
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
    jLabel12.setFont(new java.awt.Font("Tahoma", 1, 11));
    jLabel12.setText("SMS:");
    jLabelSms.setText("No");
    // panelCentral holds the list in its centre and the buttons at its bottom, and panelSelector
    // takes the dialog's west edge.
    panelCentral.setLayout(borderLayout2);
    this.getContentPane().add(panelCentral, BorderLayout.CENTER);
    panelCentral.add(jPanelLista, BorderLayout.CENTER);
    panelCentral.add(jPanelAbajo, BorderLayout.SOUTH);
    jPanelAbajo.add(Accept);
    jPanelAbajo.add(Cancel);
    
    // Vector.contains uses equals, so duplicates are dropped and first-seen order kept: names "A",
    // "A", "B" give the list "A", "B".
    Vector<String> modelos =new Vector<String>();
    for (DataModel dm : SingletonModels.getInstancia().getDataModel()) {
    	if (!modelos.contains(dm.getModelo()))
    		modelos.add(dm.getModelo());
		}
    jPanelLista.setLayout(new BorderLayout(0, 0));
    // Rows are plain model name strings, not DataModel objects; only the name is passed on to
    // NewGrdDescript.
    jList = new JList<String>(modelos);
    jList.setBackground(Color.white);
    jScrollPane1.setViewportView(jList);
    jPanelLista.add(jScrollPane1);
    
    jList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    jList.setVisibleRowCount(-1);
    jList.addListSelectionListener(new NewGrd2_jList_listSelectionAdapter(this));
    // Preselecting row 0 lets Next work at once; with no models JList ignores the index and
    // nothing is selected.
    jList.setSelectedIndex(0);
    // VerticalFlowLayout stacks the toggles in one column, each at 120 by 30 pixels.
    FlowLayout fl_panelElemento = new VerticalFlowLayout();
    panelSelector.setBorder(new TitledBorder(null, "", TitledBorder.LEADING, TitledBorder.TOP, null, null));
    panelSelector.setLayout(fl_panelElemento);
    getContentPane().add(panelSelector, BorderLayout.WEST);
    
    btnGrdXf.addActionListener(new BtnGrdXfActionListener());
    btnGrdXf.setPreferredSize(new Dimension(120, 30));
    
    
    btnGrdMq.addActionListener(new BtnGrdMqActionListener());
    btnGrdMq.setPreferredSize(new Dimension(120, 30));
    
    btnClanXf.addActionListener(new BtnClanXfActionListener());
    btnClanXf.setPreferredSize(new Dimension(120, 30));
    
    btnClanMQ.addActionListener(new BtnClanMQActionListener());
    btnClanMQ.setPreferredSize(new Dimension(120, 30));
    // All starts selected to match the unfiltered list built above.
    btnAll.setSelected(true);
    btnAll.addActionListener(new BtnAllActionListener());
    btnAll.setPreferredSize(new Dimension(120, 30));
    // Non-focusable toggles leave keyboard focus where it was when they are clicked.
    btnGrdXf.setFocusable(false);
    btnGrdMq.setFocusable(false);
    btnClanXf.setFocusable(false);
    btnClanMQ.setFocusable(false);
    btnAll.setFocusable(false);
    panelSelector.add(btnGrdXf);
    panelSelector.add(btnGrdMq);
    panelSelector.add(btnClanXf);
    panelSelector.add(btnClanMQ);
    panelSelector.add(btnAll);
		
		// The group keeps at most one toggle selected, so pressing one filter releases the
		// previous one.
		ButtonGroup grupo = new ButtonGroup();
		grupo.add(btnGrdXf);
		grupo.add(btnGrdMq);
		grupo.add(btnClanXf);
		grupo.add(btnClanMQ);
		grupo.add(btnAll);
  }
  
  /**
   * Leaves estadoFinal false and the configuration untouched.
   */
  public void Cancel_actionPerformed(ActionEvent e) {
    this.dispose();
  }
  public void Accept_actionPerformed(ActionEvent e) {
    // After a filter click nothing is selected until the user picks a row; Next waits for one.
    if (jList.getSelectedValue() == null) {
      return;
    }
    // Hidden first so only the description dialog is on screen while it runs.
    this.setVisible(false);

    // setListData in the filter listeners installs a new model, which clears the selection; the
    // check above keeps this from being null.
    String curModel=(String)jList.getSelectedValue();

    NewGrdDescript newGrdDescript = new NewGrdDescript(curModel);

    // Centres the description dialog over this one: with this dialog 400 wide at x 100 and the
    // other 300 wide, x = (400 - 300) / 2 + 100 = 150.
    Dimension dlgSize = newGrdDescript.getPreferredSize();
    Dimension frmSize = this.getSize();
    Point loc = this.getLocation();
    newGrdDescript.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
    // pack sizes the dialog to its contents but keeps the location just set.
    newGrdDescript.pack();
    newGrdDescript.setModal(true);

    // Modal, so this call blocks until NewGrdDescript closes and isSelected holds its answer.
    newGrdDescript.setVisible(true);
    // -1: go back to this dialog, 0: abort, 1: model chosen
    switch(newGrdDescript.isSelected()){
      case -1:
        estadoFinal=false;
        // Showing this modal dialog again blocks inside this handler until it is hidden or
        // disposed once more.
        this.setVisible(true);
       break;
      case 0:
        estadoFinal=false;
        this.dispose();
        break;
      case 1:
        estadoFinal=true;
        // The DataModel stored here comes from NewGrdDescript, not from this dialog's list of
        // names.
        SingletonConfiguracion.getInstancia().setModeloBlanco(newGrdDescript.getModeloSeleccionado());
        this.dispose();
    }
  }
  /**
   * Does nothing; Accept_actionPerformed reads the selection directly when Next is pressed.
   */
  public void jList_valueChanged(ListSelectionEvent e) {
  }
  private class BtnGrdXfActionListener implements ActionListener {
  	public void actionPerformed(ActionEvent e) {
  		Vector<String> modelos =new Vector<String>();
    	for (DataModel dm : SingletonModels.getInstancia().getDataModel()) {
    		// Both tests run on the lowercased name anywhere in the string: "GRD-XF" becomes
    		// "grd-xf" and passes, while "cLAN-XF" fails the "grd" test.
    		if (!modelos.contains(dm.getModelo()) && dm.getModelo().toLowerCase().contains("grd") && dm.getModelo().toLowerCase().contains("xf")) {
    			modelos.add(dm.getModelo());
    		}
    	}
  		// An empty result leaves the list empty, and Next then returns without doing anything.
  		jList.setListData(modelos);
  	}
  }
  private class BtnGrdMqActionListener implements ActionListener {
  	public void actionPerformed(ActionEvent e) {
  		Vector<String> modelos =new Vector<String>();
    	for (DataModel dm : SingletonModels.getInstancia().getDataModel()) {
    		// Same pattern as the GRD-XF filter, with "mq" in place of "xf".
    		if (!modelos.contains(dm.getModelo()) && dm.getModelo().toLowerCase().contains("grd") && dm.getModelo().toLowerCase().contains("mq")) {
    			modelos.add(dm.getModelo());
    		}
    	}
  		jList.setListData(modelos);
  	}
  }
  private class BtnClanXfActionListener implements ActionListener {
  	public void actionPerformed(ActionEvent e) {
  		Vector<String> modelos =new Vector<String>();
    	for (DataModel dm : SingletonModels.getInstancia().getDataModel()) {
    		// "cLAN-XF" lowercases to "clan-xf", which contains both "clan" and "xf".
    		if (!modelos.contains(dm.getModelo()) && dm.getModelo().toLowerCase().contains("clan") && dm.getModelo().toLowerCase().contains("xf")) {
    			modelos.add(dm.getModelo());
    		}
    	}
  		jList.setListData(modelos);
  	}
  }
  private class BtnClanMQActionListener implements ActionListener {
  	public void actionPerformed(ActionEvent e) {
  		Vector<String> modelos =new Vector<String>();
    	for (DataModel dm : SingletonModels.getInstancia().getDataModel()) {
    		// Same pattern as the cLAN-XF filter, with "mq" in place of "xf".
    		if (!modelos.contains(dm.getModelo()) && dm.getModelo().toLowerCase().contains("clan") && dm.getModelo().toLowerCase().contains("mq")) {
    			modelos.add(dm.getModelo());
    		}
    	}
  		jList.setListData(modelos);
  	}
  }
  private class BtnAllActionListener implements ActionListener {
  	public void actionPerformed(ActionEvent e) {
  		Vector<String> modelos =new Vector<String>();
    	// Rebuilds the same distinct, unfiltered list that jbInit shows at start.
    	for (DataModel dm : SingletonModels.getInstancia().getDataModel()) {
    		if (!modelos.contains(dm.getModelo()))
    			modelos.add(dm.getModelo());
    	}
  		jList.setListData(modelos);
  	}
  }
}
