/*
 * A modal dialog that edits the anti-debounce time, counter divisor and direction of one digital
 * input in the shared SingletonConfiguracion, with a list for moving to the other inputs. The
 * constructor takes the starting input from the table's selected row, and jbInit builds the
 * layout. For each input, the DataModel decides whether each value is picked from a combo, typed
 * into a text field, or shown read-only as "-". aplicar checks the entries against the model's
 * allowed range, writes them into the shared DigitalInputs, repaints the table and notifies the
 * ListenerApply listeners. The OK button and every list selection change go through aplicar, and
 * all of them share the entrada field.
 */
package com.cylalio.configurator.frames.ios.editores;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.frames.ios.renderer.MiTablaEntradasDigitales;
import com.cylalio.configurator.frames.modelos.ListenerApply;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.DigitalInputs;
import com.cylalio.configurator.intermedio.componentes.enums.TipoDIreversible;
import com.cylalio.configurator.intermedio.modelos.DataModel;
import com.cylalio.configurator.intermedio.modelos.TipoSeleccion;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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

public class PanelEditarEntradasDigitales
    extends JDialog {

	/**
	 * The table whose selected row picks the first input to edit; it is repainted after every
	 * apply attempt, whether it succeeds or fails.
	 */
	MiTablaEntradasDigitales tablaEntradasDigitales;
	/**
	 * Kept in a field so jList_valueChanged can detach and reattach this exact listener while it
	 * restores the selection.
	 */
	PanelEditarEntradasDigitales_jList_listSelectionAdapter listener;
	/**
	 * The 1-based number of the input being edited; every model and list lookup uses entrada-1.
	 */
	int entrada;
	Vector<DigitalInputs> entradasConfigurables = new Vector<DigitalInputs>();
	/**
	 * Notified at the end of each successful aplicar, in the order they were added.
	 */
	Vector<ListenerApply> listenerApply = new Vector<ListenerApply>();
	public void addListenerApply(ListenerApply listener){
		listenerApply.add(listener);
	}
	private void enviarAvisoApply(){
		for (ListenerApply la:listenerApply){
			la.cambioAplicado();
		}
	}

	
	/**
	 * Any exception thrown while building the dialog is printed and swallowed, so the constructor
	 * still returns a dialog.
	 */
	public PanelEditarEntradasDigitales(MiTablaEntradasDigitales tablaEntradasDigitales) {
		try {
			// getSelectedRow is 0-based, so table row 0 becomes input 1; with no row selected it
			// returns -1, which gives entrada 0.
			entrada = tablaEntradasDigitales.getSelectedRow()+1;
			this.tablaEntradasDigitales = tablaEntradasDigitales;
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Lays out the fixed components, then loads the editors for entrada. The list selection is
	 * made near the end, after the editors are filled, because selecting a row runs
	 * jList_valueChanged.
	 */
	private void
	    jbInit() throws
	    Exception {
		this.getContentPane().setLayout(borderLayout1);
		jPanel1.setLayout(xYLayout1);
		jLabel2.setFont(new java.awt.Font("Tahoma", 1, 11));
		jLabel2.setText("Anti-debounce:");
		jLabel3.setFont(new java.awt.Font("Tahoma", 1, 11));
		jLabel3.setText("Counter Divisor:");
		jLabel4.setFont(new java.awt.Font("Tahoma", 1, 11));
		jLabel4.setText("ms");
		jLabel5.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel6.setFont(new java.awt.Font("Tahoma", 1, 11));
		jLabel6.setText("Direction:");
		jButtonOK.setText("OK");
		jButtonOK.addActionListener(new PanelEditarEntradasDigitales_jButtonOK_actionAdapter(this));
		jPanel1.setPreferredSize(new Dimension(425, 200));
		jButtonCancel.addActionListener(new
		    PanelEditarEntradasDigitales_jButtonCancel_actionAdapter(this));
		jButtonApply.addActionListener(new
		    PanelEditarEntradasDigitales_jButtonApply_actionAdapter(this));
		jList.setBackground(Color.white);
		jList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		listener = new PanelEditarEntradasDigitales_jList_listSelectionAdapter(this);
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
		this.getContentPane().add(jPanel2, BorderLayout.SOUTH);
		jButtonCancel.setText("Cancel");
		jPanel1.setToolTipText("");
		this.setModal(true);
		this.setResizable(false);
		this.setTitle("Edit Digital Input");
		jPanel2.add(jButtonOK);
		jPanel2.add(jButtonApply);
		jPanel2.add(jButtonCancel);
		jScrollPane1.setViewportView(jList);
		this.getContentPane().add(jPanel1, BorderLayout.CENTER);
		this.getContentPane().add(jPanel3, BorderLayout.NORTH);
		DataModel modelo = SingletonConfiguracion.getInstancia().getModelo();
		jLabel5.setText(entrada+"");
		// Removing all four editors first means each field ends up with exactly one editor in
		// jPanel5; removing a component that is not in the panel has no effect.
		jPanel5.remove(jTextFieldDivisor);
		jPanel5.remove(jTextFieldAnti);
		jPanel5.remove(jComboBoxdDivisor);
		jPanel5.remove(jComboBoxdAnti);
		// COMBOBOX offers only the model's allowed values, TEXTEDITOR takes a typed number, and
		// any other selection type shows a read-only "-".
		if (modelo.getTipoSeleccionAntirrebote(entrada-1) == TipoSeleccion.COMBOBOX){
			jPanel5.add(jComboBoxdAnti, new XYConstraints(120, 57, 70, 18));
			jComboBoxdAnti.removeAllItems();
			for (Integer val: modelo.getDIantirrebote(entrada-1)){
				jComboBoxdAnti.addItem(val);
			}
		} else if (modelo.getTipoSeleccionAntirrebote(entrada-1) == TipoSeleccion.TEXTEDITOR){
			jPanel5.add(jTextFieldAnti, new XYConstraints(120, 58, 70, 18));
			jTextFieldAnti.setText(SingletonConfiguracion.getInstancia().getEntradasDigitales().get(entrada-1).getAntirrebote()+"");
			jTextFieldAnti.setEditable(true);
		} else {
			jPanel5.add(jTextFieldAnti, new XYConstraints(120, 58, 70, 18));
			jTextFieldAnti.setText("-");
			jTextFieldAnti.setEditable(false);
		}
		if (modelo.getTipoSeleccionDivisor(entrada-1) == TipoSeleccion.COMBOBOX){
			// A divisor is offered only for pulse inputs; for other inputs the combo is emptied
			// and hidden, or the text field shows "-".
			if (SingletonConfiguracion.getInstancia().getEntradasDigitales().get(entrada-1).getIsPulso()){
				jPanel5.add(jComboBoxdDivisor, new XYConstraints(120, 83, 70, 18));
				jComboBoxdDivisor.removeAllItems();
				for (Integer val: modelo.getDIdivisor(entrada-1)){
					jComboBoxdDivisor.addItem(val);
				}
			} else {
				jPanel5.add(jComboBoxdDivisor, new XYConstraints(120, 83, 70, 18));
				jComboBoxdDivisor.removeAllItems();
				jComboBoxdDivisor.setVisible(false);
			}
		} else if (modelo.getTipoSeleccionDivisor(entrada-1) == TipoSeleccion.TEXTEDITOR){
			if (SingletonConfiguracion.getInstancia().getEntradasDigitales().get(entrada-1).getIsPulso()){
				jPanel5.add(jTextFieldDivisor, new XYConstraints(120, 83, 70, 18));
				jTextFieldDivisor.setText(SingletonConfiguracion.getInstancia().getEntradasDigitales().get(entrada-1).getDivisorContador()+"");
				jTextFieldDivisor.setEditable(true);
			} else {
				jPanel5.add(jTextFieldDivisor, new XYConstraints(120, 83, 70, 18));
				jTextFieldDivisor.setText("-");
				jTextFieldDivisor.setEditable(false);
			}
		} else {
			jPanel5.add(jTextFieldDivisor, new XYConstraints(120, 83, 70, 18));
			jTextFieldDivisor.setText("-");
			jTextFieldDivisor.setEditable(false);
		}
		// A non-editable JComboBox ignores setSelectedItem for a value that is not among its
		// items. A stored value outside the offered list therefore leaves the first added item
		// selected.
		if (SingletonConfiguracion.getInstancia().getModelo().getTipoSeleccionAntirrebote(entrada-1) == TipoSeleccion.TEXTEDITOR){
			jTextFieldAnti.setText(SingletonConfiguracion.getInstancia().getEntradasDigitales().get(entrada-1).getAntirrebote()+"");
		} else {
			jComboBoxdAnti.setSelectedItem(SingletonConfiguracion.getInstancia().getEntradasDigitales().get(entrada-1).getAntirrebote());
		}
		if (SingletonConfiguracion.getInstancia().getModelo().getTipoSeleccionDivisor(entrada-1) == TipoSeleccion.TEXTEDITOR){
			jTextFieldDivisor.setText(SingletonConfiguracion.getInstancia().getEntradasDigitales().get(entrada-1).getDivisorContador()+"");
		} else {
			// When the divisor combo was emptied for a non-pulse input, nothing matches, so it
			// stays without a selection.
			jComboBoxdDivisor.setSelectedItem(SingletonConfiguracion.getInstancia().getEntradasDigitales().get(entrada-1).getDivisorContador());
		}
		// The listener is registered before the items are added. Adding ENTRADA to the empty combo
		// selects it and fires the listener, and each setSelectedItem below fires it again, so the
		// enabled state of the editors follows this input's direction.
		jComboBoxTipoIO.addActionListener(new JComboBoxTipoIOActionListener());
		jPanel5.add(jComboBoxTipoIO, new XYConstraints(120, 33, 70, 18));
		jComboBoxTipoIO.addItem(TipoDIreversible.ENTRADA);
		jComboBoxTipoIO.addItem(TipoDIreversible.SALIDA);

		if (SingletonConfiguracion.getInstancia().getEntradasDigitales().get(entrada-1).getIsBidireccional()){
			jComboBoxTipoIO.setEnabled(true);
			jComboBoxTipoIO.setSelectedItem(SingletonConfiguracion.getInstancia().getEntradasDigitales().get(entrada-1).getTipoDIO());
		} else {
			jComboBoxTipoIO.setEnabled(false);
			jComboBoxTipoIO.setSelectedItem( TipoDIreversible.ENTRADA);
		}


		jList.setListData(SingletonConfiguracion.getInstancia().getEntradasDigitales());
		// Selecting the row fires jList_valueChanged, which runs aplicar on the values just loaded
		// (showing an error dialog if a stored value fails the range check) and then rebuilds the
		// editors for the same input.
		jList.setSelectedIndex(entrada-1);
		jPanel1.add(jPanel4, new XYConstraints(15, 0, 133, 186));
		jPanel4.add(jScrollPane1, new XYConstraints(10, 15, 115, 168));
		jPanel5.add(jLabel1, new XYConstraints(20, 10, -1, -1));
		jPanel5.add(jLabel6, new XYConstraints(20, 35, -1, -1));
		jPanel5.add(jLabel2, new XYConstraints(20, 60, -1, -1));
		jPanel5.add(jLabel3, new XYConstraints(20, 85, -1, -1));
		jPanel1.add(jPanel5, new XYConstraints(152, 9, 243, 178));
		jTextFieldAnti.setHorizontalAlignment(JTextField.CENTER);
		jTextFieldDivisor.setHorizontalAlignment(JTextField.CENTER);
		jPanel5.add(jLabel4, new XYConstraints(203, 60, -1, -1));
		jPanel5.add(jLabel5, new XYConstraints(120, 8, 70, 18));
		// Scrolls the list so the selected input is near the top; for input 5 the view moves to y
		// = (5-1)*16 = 64.
		jScrollPane1.getViewport().setViewPosition(new Point(0,(entrada-1)*16));
		// The Apply button is hidden, so changes are applied only through OK and list selection
		// changes.
		jButtonApply.setVisible(false);
	}

	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JButton jButtonApply = new JButton();
	JButton jButtonCancel = new JButton();
	JLabel jLabel2 = new JLabel();
	JLabel jLabel3 = new JLabel();
	JTextField jTextFieldAnti = new JTextField();
	JTextField jTextFieldDivisor = new JTextField();
	/**
	 * Anti-debounce and divisor each have a combo and a text field; at any time only one of each
	 * pair sits in jPanel5.
	 */
	JComboBox jComboBoxdAnti = new JComboBox();
	JComboBox jComboBoxdDivisor = new JComboBox();
	/**
	 * Holds ENTRADA and SALIDA and is enabled only for bidirectional inputs.
	 */
	JComboBox jComboBoxTipoIO = new JComboBox();
	JLabel jLabel4 = new JLabel();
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
	/**
	 * Titled "Features" and drawn around the editor panel jPanel5.
	 */
	Border border4 = new TitledBorder(border3,"Features");
	JLabel jLabel1 = new JLabel();
	JLabel jLabel5 = new JLabel();
	JLabel jLabel6 = new JLabel();
	/**
	 * Closes without applying the current editors; values already stored when the list selection
	 * moved stay stored.
	 */
	public void jButtonCancel_actionPerformed(ActionEvent e) {
		this.dispose();
	}

	/**
	 * Returns true after storing the edited values and notifying listeners. Returns false after
	 * showing an error dialog, and in that case nothing is written.
	 */
	public boolean aplicar(){
		DataModel modelo = SingletonConfiguracion.getInstancia().getModelo();
		// These zeros are what get stored when the input is not a pulse input, or when the
		// selection type is neither COMBOBOX nor TEXTEDITOR.
		Integer antirrebote = 0;
		Integer divisor = 0;
		try
		{
			if (SingletonConfiguracion.getInstancia().getEntradasDigitales().get(entrada-1).getIsPulso()){
				if (modelo.getTipoSeleccionAntirrebote(entrada-1) == TipoSeleccion.COMBOBOX){
					antirrebote = (Integer) jComboBoxdAnti.getSelectedItem();
				} else if (modelo.getTipoSeleccionAntirrebote(entrada-1) == TipoSeleccion.TEXTEDITOR){
					Integer val = Integer.parseInt(jTextFieldAnti.getText());
					// The first and last entries of the model's list are used as inclusive bounds.
					// With [1, 5, 20], "3" is accepted even though it is not in the list, "25" is
					// rejected, and "abc" fails in parseInt and reaches the same catch.
					if ((val<modelo.getDIantirrebote(entrada-1).get(0)) || (val>modelo.getDIantirrebote(entrada-1).get(modelo.getDIantirrebote(entrada-1).size()-1))){
						throw new Exception("");
					} else {
						antirrebote = val;
					}
				}

			}
		}
		catch(Exception ex){
			// The message quotes the same first and last list entries that the check used.
			JOptionPane.showMessageDialog(null,"Invalid Anti-debounce value, must be a number between "+modelo.getDIantirrebote(entrada-1).get(0) +" and "+
					modelo.getDIantirrebote(entrada-1).get(modelo.getDIantirrebote(entrada-1).size()-1)+" ms",
					"ERROR", javax.swing.JOptionPane.ERROR_MESSAGE);
			tablaEntradasDigitales.repaint();
			return false;
		}
		try
		{
			// The divisor is checked only after the anti-debounce check has passed, and only for
			// pulse inputs.
			if (SingletonConfiguracion.getInstancia().getEntradasDigitales().get(entrada-1).getIsPulso()){
				if (modelo.getTipoSeleccionDivisor(entrada-1) == TipoSeleccion.COMBOBOX)
				{
					divisor = (Integer) jComboBoxdDivisor.getSelectedItem();
				}
				else if (modelo.getTipoSeleccionDivisor(entrada-1) == TipoSeleccion.TEXTEDITOR)
				{
					Integer val = Integer.parseInt(jTextFieldDivisor.getText());
					if ((val<modelo.getDIdivisor(entrada-1).get(0)) || (val>modelo.getDIdivisor(entrada-1).get(modelo.getDIdivisor(entrada-1).size()-1)))
					{
						throw new Exception("");
					}
					else
					{
						divisor = val;
					}
				}
			}
		}
		catch(Exception ex){
			JOptionPane.showMessageDialog(null,"Invalid Divider value, must be a number between "+modelo.getDIdivisor(entrada-1).get(0) +" and "+
					modelo.getDIdivisor(entrada-1).get(modelo.getDIdivisor(entrada-1).size()-1),
					"ERROR", javax.swing.JOptionPane.ERROR_MESSAGE);
			tablaEntradasDigitales.repaint();
			return false;
		}
		// Nothing is written until both checks pass, so a rejected divisor also leaves the stored
		// anti-debounce unchanged.
		SingletonConfiguracion.getInstancia().getEntradasDigitales().get(entrada-1).setAntirrebote(antirrebote);
		SingletonConfiguracion.getInstancia().getEntradasDigitales().get(entrada-1).setDivisorContador(divisor);
		// The direction is stored for every input; for non-bidirectional inputs the combo is
		// forced to ENTRADA, so that is what gets stored.
		SingletonConfiguracion.getInstancia().getEntradasDigitales().get(entrada-1).setTipoDIO((TipoDIreversible) jComboBoxTipoIO.getSelectedItem());
		tablaEntradasDigitales.repaint();
		enviarAvisoApply();
		return true;
	}
	public void jButtonApply_actionPerformed(ActionEvent e) {
		aplicar();
	}

	/**
	 * The dialog closes only when aplicar succeeds; on an error it stays open with the entered
	 * values.
	 */
	public void jButtonOK_actionPerformed(ActionEvent e) {

		if (aplicar()){
			this.dispose();
		}
	}

	public void jList_valueChanged(ListSelectionEvent e) {
		// The entry being left is validated and stored before the selection moves on. If it is
		// invalid, or the selection was cleared, the list snaps back so the value stays on screen.
		if (jList.getSelectedIndex() == -1 || !aplicar()){
			// Restore the previous selection without re-entering this handler
			jList.removeListSelectionListener(listener);
			jList.setSelectedIndex(entrada-1);
			jList.addListSelectionListener(listener);
			return;
		}
		DataModel modelo = SingletonConfiguracion.getInstancia().getModelo();
		// entrada moves to the new input only after aplicar has stored the old one. The
		// setSelectedItem calls on the direction combo below fire its listener, which then reads
		// the new input's pulse flag.
		entrada = jList.getSelectedIndex()+1;
		jLabel5.setText(entrada+"");
		jPanel5.remove(jTextFieldDivisor);
		jPanel5.remove(jTextFieldAnti);
		jPanel5.remove(jComboBoxdDivisor);
		jPanel5.remove(jComboBoxdAnti);
		// Unlike jbInit, the anti-debounce combo of a non-pulse input is added empty and disabled
		// rather than filled.
		if (modelo.getTipoSeleccionAntirrebote(entrada-1) == TipoSeleccion.COMBOBOX){
			if (SingletonConfiguracion.getInstancia().getEntradasDigitales().get(entrada-1).getIsPulso())
			{
				jPanel5.add(jComboBoxdAnti, new XYConstraints(120, 57, 70, 18));
				jComboBoxdAnti.removeAllItems();
				for (Integer val: modelo.getDIantirrebote(entrada-1)){
					jComboBoxdAnti.addItem(val);
				}
				jComboBoxdAnti.setEnabled(true);
			}
			else
			{
				jPanel5.add(jComboBoxdAnti, new XYConstraints(120, 57, 70, 18));
				jComboBoxdAnti.removeAllItems();
				jComboBoxdAnti.setEnabled(false);
			}
		} else if (modelo.getTipoSeleccionAntirrebote(entrada-1) == TipoSeleccion.TEXTEDITOR){
			if (SingletonConfiguracion.getInstancia().getEntradasDigitales().get(entrada-1).getIsPulso())
			{
				jPanel5.add(jTextFieldAnti, new XYConstraints(120, 58, 70, 18));
				jTextFieldAnti.setText(SingletonConfiguracion.getInstancia().getEntradasDigitales().get(entrada-1).getAntirrebote()+"");
				jTextFieldAnti.setEditable(true);
			}
			else
			{
				jPanel5.add(jTextFieldAnti, new XYConstraints(120, 58, 70, 18));
				jTextFieldAnti.setText("-");
				jTextFieldAnti.setEditable(false);
			}
		} else {
			jPanel5.add(jTextFieldAnti, new XYConstraints(120, 58, 70, 18));
			jTextFieldAnti.setText("-");
			jTextFieldAnti.setEditable(false);
		}
		if (modelo.getTipoSeleccionDivisor(entrada-1) == TipoSeleccion.COMBOBOX){
			if (SingletonConfiguracion.getInstancia().getEntradasDigitales().get(entrada-1).getIsPulso())
			{
				jPanel5.add(jComboBoxdDivisor, new XYConstraints(120, 83, 70, 18));
				// Shown again because jbInit hides the divisor combo when the first input is not a
				// pulse input.
				jComboBoxdDivisor.setVisible(true);
				jComboBoxdDivisor.removeAllItems();
				for (Integer val: modelo.getDIdivisor(entrada-1)){
					jComboBoxdDivisor.addItem(val);
				}
			}
			else
			{
				jPanel5.add(jComboBoxdDivisor, new XYConstraints(120, 83, 70, 18));
				jComboBoxdDivisor.removeAllItems();
				jComboBoxdDivisor.setEnabled(false);

			}
		} else if (modelo.getTipoSeleccionDivisor(entrada-1) == TipoSeleccion.TEXTEDITOR){
			if (SingletonConfiguracion.getInstancia().getEntradasDigitales().get(entrada-1).getIsPulso())
			{
				jPanel5.add(jTextFieldDivisor, new XYConstraints(120, 83, 70, 18));
				jTextFieldDivisor.setText(SingletonConfiguracion.getInstancia().getEntradasDigitales().get(entrada-1).getDivisorContador()+"");
				jTextFieldDivisor.setEditable(true);
			}
			else
			{
				jPanel5.add(jTextFieldDivisor, new XYConstraints(120, 83, 70, 18));
				jTextFieldDivisor.setText("-");
				jTextFieldDivisor.setEditable(false);
			}
		} else {
			jPanel5.add(jTextFieldDivisor, new XYConstraints(120, 83, 70, 18));
			jTextFieldDivisor.setText("-");
			jTextFieldDivisor.setEditable(false);
		}
		// Stored values are loaded back into the editors only for pulse inputs; other inputs keep
		// "-" or an empty combo.
		if (SingletonConfiguracion.getInstancia().getEntradasDigitales().get(entrada-1).getIsPulso())
		{
			if (SingletonConfiguracion.getInstancia().getModelo().getTipoSeleccionAntirrebote(entrada-1) == TipoSeleccion.TEXTEDITOR){
				jTextFieldAnti.setText(SingletonConfiguracion.getInstancia().getEntradasDigitales().get(entrada-1).getAntirrebote()+"");
			} else {
				jComboBoxdAnti.setSelectedItem(SingletonConfiguracion.getInstancia().getEntradasDigitales().get(entrada-1).getAntirrebote());
			}
			if (SingletonConfiguracion.getInstancia().getModelo().getTipoSeleccionDivisor(entrada-1) == TipoSeleccion.TEXTEDITOR){
				jTextFieldDivisor.setText(SingletonConfiguracion.getInstancia().getEntradasDigitales().get(entrada-1).getDivisorContador()+"");
			} else {
				jComboBoxdDivisor.setSelectedItem(SingletonConfiguracion.getInstancia().getEntradasDigitales().get(entrada-1).getDivisorContador());
			}
		}
		if (SingletonConfiguracion.getInstancia().getEntradasDigitales().get(entrada-1).getIsBidireccional()){
			jComboBoxTipoIO.setEnabled(true);
			jComboBoxTipoIO.setSelectedItem(SingletonConfiguracion.getInstancia().getEntradasDigitales().get(entrada-1).getTipoDIO());
		} else {
			jComboBoxTipoIO.setEnabled(false);
			jComboBoxTipoIO.setSelectedItem( TipoDIreversible.ENTRADA);
		}

		// Repaints the panel so the swapped editors appear.
		jPanel1.repaint();
	}

	/**
	 * Anti-debounce and divisor editors are enabled only while the direction is ENTRADA, and the
	 * combos only for pulse inputs. When
	 * SALIDA is selected, they are greyed out.
	 */
	private class JComboBoxTipoIOActionListener implements ActionListener{

		public void actionPerformed(ActionEvent e) {
			jTextFieldDivisor.setEnabled(jComboBoxTipoIO.getSelectedItem() == TipoDIreversible.ENTRADA);
			// The pulse flag is read for the current entrada on each event. The text fields depend
			// only on the direction, because their editability is set separately with setEditable.
			boolean pulso = SingletonConfiguracion.getInstancia().getEntradasDigitales().get(entrada-1).getIsPulso();
			jComboBoxdDivisor.setEnabled(pulso && jComboBoxTipoIO.getSelectedItem() == TipoDIreversible.ENTRADA);
			jTextFieldAnti.setEnabled(jComboBoxTipoIO.getSelectedItem() == TipoDIreversible.ENTRADA);
			jComboBoxdAnti.setEnabled(pulso && jComboBoxTipoIO.getSelectedItem() == TipoDIreversible.ENTRADA);
		}
	}
}
