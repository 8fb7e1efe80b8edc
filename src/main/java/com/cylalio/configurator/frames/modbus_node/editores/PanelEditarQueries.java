/*
 * Modal dialog that adds a new Modbus query to, or edits existing ones in, the shared query list
 * held by SingletonConfiguracion. In new mode, OK validates the form and appends a Queries named
 * "Q" plus the next position. In edit mode, a list of "Q1".."Qn" lets the user move between
 * entries. Each selection change first writes the form into the current entry, then loads the
 * chosen one. A failed validation snaps the selection back. After the dialog closes, callers read
 * hayCambio and getUltimoSeleccionado.
 */
package com.cylalio.configurator.frames.modbus_node.editores;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.frames.modbus_node.renderer.MiTablaQueries;
import com.cylalio.configurator.intermedio.Queries;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.enums.ComandosMB;
import com.cylalio.configurator.intermedio.componentes.enums.LargoTipo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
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
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;

public class PanelEditarQueries extends JDialog{


	/**
	 * Chosen once in the constructor; selects between the single-entry "new" layout and the
	 * list-based "edit" layout.
	 */
	private boolean edit = false;
	/**
	 * 1-based position of the query the form refers to; list indexes subtract 1. With 3 existing
	 * queries, new mode gets 4 and the name "Q4".
	 */
	private int entrada = 0;


	private MiTablaQueries tabla = null;
	/**
	 * Kept so jList1_valueChanged can detach and reattach it while restoring a rejected selection.
	 */
	private PanelEditarQueries_jList1_listSelectionAdapter listener = null;
	/**
	 * Set once any entry has been saved or added; callers read it through hayCambio.
	 */
	private boolean change = false;
	private ComandosMB cmdAnterior = null;	


	JScrollPane jScrollPane1 = new JScrollPane();
	JList jList1 = new JList();
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	XYLayout xYLayout2 = new XYLayout();
	BorderLayout borderLayout1 = new BorderLayout();
	JButton jButtonOK = new JButton();
	JButton jButtonCancel = new JButton();

	JPanel jPanel3 = new JPanel();
	Border border1 = BorderFactory.createLineBorder(Color.blue,1);
	Border border2 = new TitledBorder(border1,"Features");
	JLabel jLabel1 = new JLabel();
	FlowLayout flowLayout1 = new FlowLayout();
	JLabel jLabel2 = new JLabel();
	XYLayout xYLayout1 = new XYLayout();

	JLabel jLabel3 = new JLabel();
	JTextField jTextSlaveID = new JTextField();
	JLabel jLabel4 = new JLabel();
	JComboBox jComboCommand = new JComboBox();
	JLabel jLabel5 = new JLabel();
	JTextField jTextAddress = new JTextField();
	JLabel jLabel6 = new JLabel();
	JComboBox jComboLength = new JComboBox();

	private void enviarAvisoApply(){

	}

	JLabel jLabel8 = new JLabel();
	JLabel jLabel11 = new JLabel();
	JLabel jLabel12 = new JLabel();



	/**
	 * entrada must be set before jbInit, because jbInit uses it to select and scroll the list.
	 * Exceptions are only printed, so the dialog may be left partly built.
	 */
	public PanelEditarQueries(boolean edit, MiTablaQueries tabla) {
		try {
			this.edit = edit;
			this.tabla = tabla;
			if (edit)
				this.entrada = tabla.getSelectedRow() + 1;
			else
				this.entrada = SingletonConfiguracion.getInstancia().getQueries().size() + 1;
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}


	private void jbInit() throws Exception{

		border2 = new TitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED,Color.white,new Color(165,163,151)),"Features");
		this.getContentPane().setLayout(borderLayout1);


		jList1.setBackground(Color.white);

		jPanel1.setLayout(xYLayout2);
		jLabel1.setPreferredSize(new Dimension(16,14));
		jPanel2.setLayout(flowLayout1);


		flowLayout1.setAlignment(FlowLayout.RIGHT);
		jLabel2.setFont(new java.awt.Font("Tahoma", Font.BOLD, 11));
		jLabel2.setText("Reference:");

		jPanel3.setLayout(xYLayout1);

		jLabel3.setText("Slave ID:");
		jLabel4.setText("Command:");
		jComboCommand.addItemListener(new JComboCommandItemListener());
		jComboCommand.setPreferredSize(new Dimension(27, 19));
		jLabel5.setText("Address:");
		jLabel6.setText("Length:");
		jComboLength.setPreferredSize(new Dimension(27, 19));
		jComboLength.addActionListener(new PanelEditarQueries_jComboLength_actionAdapter(this));

		this.setModal(true);
		this.setResizable(false);
		jButtonCancel.addActionListener(new PanelEditarQueries_jButtonCancel_actionAdapter(this));
		jButtonOK.addActionListener(new PanelEditarQueries_jButtonOK_actionAdapter(this));


		jTextAddress.setHorizontalAlignment(JTextField.CENTER);
		jTextSlaveID.setHorizontalAlignment(JTextField.CENTER);
		jLabel8.setText("  ");
		this.getContentPane().add(jPanel2, BorderLayout.SOUTH);
		jButtonCancel.setText("Cancel");

		jPanel3.setBorder(border2);

		jPanel2.add(jButtonOK, null);
		jPanel2.add(jButtonCancel, null);
		jPanel2.add(jLabel1, null);
		this.getContentPane().add(jPanel1, BorderLayout.CENTER);
		jButtonOK.setText("OK");
		jScrollPane1.setViewportView(jList1);

		jPanel3.add(jLabel11,  new XYConstraints(28, 197, -1, -1));
		jPanel3.add(jComboLength,  new XYConstraints(108, 131, 100, -1));
		jPanel3.add(jLabel3,   new XYConstraints(28, 40, -1, -1));
		jPanel3.add(jLabel4,   new XYConstraints(28, 70, -1, -1));
		jPanel3.add(jLabel5,   new XYConstraints(28, 102, -1, -1));
		jPanel3.add(jLabel6,  new XYConstraints(28, 133, -1, -1));
		jPanel3.add(jComboCommand,  new XYConstraints(108, 69, 128, -1));
		jPanel3.add(jTextSlaveID,  new XYConstraints(108, 39, 51, -1));
		jPanel3.add(jLabel2,   new XYConstraints(28, 12, -1, -1));
		jPanel3.add(jTextAddress,  new XYConstraints(108, 100, 62, -1));
		jPanel3.add(jLabel8,  new XYConstraints(109, 12, -1, -1));

		// Both combos are filled from their enums before the defaults below are selected, so
		// setSelectedItem finds a matching item.
		for(LargoTipo item:LargoTipo.values()) {
			jComboLength.addItem(item); 
		}
		for(ComandosMB item:ComandosMB.values()) {
			jComboCommand.addItem(item); 
		}

		if (this.edit){
			this.setTitle("Edit Queries");
			jPanel1.setPreferredSize(new Dimension(535, 330));
			jPanel1.add(jScrollPane1, new XYConstraints(27, 24, 113, 283));
			jPanel1.add(jPanel3,  new XYConstraints(157, 17, 353, 292));

			// Labels are generated from list positions, so label "Qk" always maps to list index
			// k-1.
			Vector<String> val = new Vector<String>();
			for (int i=0; i < SingletonConfiguracion.getInstancia().getQueries().size(); i++){
				val.add("Q" + (i+1));
			}
			jList1.setListData(val);
			jList1.setSelectedIndex(entrada-1);
			// Scroll offset assumes rows 16 pixels high: entrada 10 scrolls to y=144.
			jScrollPane1.getViewport().setViewPosition(new Point(0,(entrada-1)*16));
		}
		else{
			this.setTitle("New Query");
			jPanel1.setPreferredSize(new Dimension(350, 230));
			jPanel1.add(jPanel3,  new XYConstraints(27, 17, 296, 200));
		}

		// These defaults stay in new mode; in edit mode actualizar overwrites them with the stored
		// entry.
		jComboCommand.setSelectedItem(ComandosMB.INPUT_REGISTER);
		jComboLength.setSelectedIndex(0);
		jTextAddress.setText("1");
		jTextSlaveID.setText("1");



		// The selection listener is attached only after setSelectedIndex above. Otherwise that
		// initial selection would run guardarCambio and write the default "1" values into the
		// entry.
		if (edit){
			listener = new PanelEditarQueries_jList1_listSelectionAdapter(this);
			jList1.addListSelectionListener(listener);
			actualizar();

			// Syncs Length visibility with the loaded command even when setSelectedItem fired no
			// item event, for example when the stored command equals the default.
			ComandosMB cmd  = (ComandosMB)jComboCommand.getSelectedItem();
			switch (cmd){
			case INPUT_STATUS:
			case COIL_STATUS:
				jComboLength.setVisible(false);
				jLabel6.setVisible(false);
				break;
			case INPUT_REGISTER:
			case HOLDING_REGISTER:
				jComboLength.setVisible(true);
				jLabel6.setVisible(true);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Closing discards only the unsaved form. In edit mode, entries already saved while navigating
	 * the list remain changed, and change may already be true.
	 */
	public void jButtonCancel_actionPerformed(ActionEvent e) {
		dispose();
	}

	public boolean hayCambio() {
		return change;
	}

	/**
	 * Zero-based index of the list selection. In new mode the list is empty, so this is -1.
	 */
	public int getUltimoSeleccionado(){
		return jList1.getSelectedIndex();
	}

	/**
	 * After validarDatos succeeds, both fields parse as integers, so the parseInt calls here and
	 * in guardarCambio cannot throw. In edit mode guardarCambio validates a second time.
	 */
	public void jButtonOK_actionPerformed(ActionEvent e) {
		if (validarDatos()){
			if (edit){
				guardarCambio(); 
			} 
			else{
				Queries query = new Queries(determinarNombre(entrada));
				query.setSlaveId(Integer.parseInt(jTextSlaveID.getText()));
				query.setAddress(Integer.parseInt(jTextAddress.getText()));
				query.setCommandMB((ComandosMB) jComboCommand.getSelectedItem());
				query.setLargo((LargoTipo) jComboLength.getSelectedItem());

				SingletonConfiguracion.getInstancia().getQueries().add(query);
			}
			change = true;
			dispose();
		}
	}

	/**
	 * For example, entrada 4 gives "Q4".
	 */
	private String determinarNombre(int entrada) {
		String texto = "Q";
		return texto+""+entrada;
	}


	/**
	 * Copies entry entrada-1 from the shared list into the form fields and the reference label.
	 */
	public void actualizar(){
		Queries query = (Queries)SingletonConfiguracion.getInstancia().getQueries().get(entrada-1);
		jLabel8.setText(query.getReference());
		jTextSlaveID.setText("" + query.getSlaveId());
		jTextAddress.setText("" + query.getAddress());
		jComboCommand.setSelectedItem(query.getCommandMB());
		jComboLength.setSelectedItem(query.getLargo());
		jLabel8.setText(query.getReference());
	}

	/**
	 * Parse errors and out-of-range values fall into the same catch. "abc", "0" and "255" are all
	 * rejected for Slave ID. Slave ID is checked before Address, and only the first failing field
	 * is reported.
	 */
	public boolean validarDatos(){		
		int slave = 0;
		try{
			slave = Integer.parseInt(jTextSlaveID.getText());
			if (slave < 1 || slave > 254)
				throw new Exception("");
		}
		catch (Exception ex){
			JOptionPane.showMessageDialog(null, "Invalid Slave ID value, must be a number between 1 and 254", "ERROR", JOptionPane.ERROR_MESSAGE);
			return false;
		}

		int address = 0;
		try{
			address = Integer.parseInt(jTextAddress.getText());
			if (address < 1 || address > 65536)
				throw new Exception("");
		}
		catch (Exception ex){
			JOptionPane.showMessageDialog(null, "Invalid Address value, must be a number between 1 and 65536", "ERROR", JOptionPane.ERROR_MESSAGE);
			return false;
		}      

		enviarAvisoApply();
		return true;
	}

	public boolean verificarCambioIntToUnsigned(){
		return true;
	}


	/**
	 * Mutates the Queries object at position entrada-1 in place. If validation fails, it returns
	 * false without touching it.
	 */
	public boolean guardarCambio(){
		boolean flag = true;
		if (!validarDatos())
			return false;


		Queries query = (Queries)SingletonConfiguracion.getInstancia().getQueries().get(entrada-1);
		query.setSlaveId(Integer.parseInt(jTextSlaveID.getText()));
		query.setAddress(Integer.parseInt(jTextAddress.getText()));
		query.setCommandMB((ComandosMB) jComboCommand.getSelectedItem());
		query.setLargo((LargoTipo) jComboLength.getSelectedItem());
		return true;
	}

	/**
	 * entrada still points at the previously shown entry, so the save goes to the old query before
	 * entrada moves to the new index. On failure, the listener is detached while the old selection
	 * is restored, so the restore does not re-enter here and repeat the error dialog. actualizar
	 * then loads whichever entry entrada points to.
	 */
	public void jList1_valueChanged(ListSelectionEvent e) {
		if (guardarCambio()) {
			change = true;
			entrada = jList1.getSelectedIndex()+1;
		}
		else{
			jList1.removeListSelectionListener(listener);
			jList1.setSelectedIndex(entrada - 1);
			jList1.addListSelectionListener(listener);
		}
		actualizar();
	}

	public void jComboLength_actionPerformed(ActionEvent e) {
	}
	/**
	 * Hides Length for the bit commands INPUT_STATUS and COIL_STATUS, and shows it for the
	 * register commands. Any other command leaves visibility as it was. A hidden Length combo
	 * still has a selected value, and that value is saved.
	 */
	private class JComboCommandItemListener implements ItemListener {

		@Override
		public void itemStateChanged(ItemEvent e) {
			ComandosMB cmd  = (ComandosMB)jComboCommand.getSelectedItem();
			switch (cmd){
			case INPUT_STATUS:
			case COIL_STATUS:
				jComboLength.setVisible(false);
				jLabel6.setVisible(false);
				break;
			case INPUT_REGISTER:
			case HOLDING_REGISTER:
				jComboLength.setVisible(true);
				jLabel6.setVisible(true);
				break;
			default:
				break;
			}
		}

	}
}
