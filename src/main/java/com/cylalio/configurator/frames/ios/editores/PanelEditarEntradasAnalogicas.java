package com.cylalio.configurator.frames.ios.editores;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.frames.ios.renderer.MiTablaEntradasAnalogicas;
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

/**
 * Modal dialog that edits the analog inputs of the shared configuration, starting at the table's
 * selected row. The input type is chosen among the model's AN units. On low-power models the
 * warm-up time (ms, 0 = off) and smart warm-up are edited too. The shown input is applied on OK
 * and before switching to another input in the list.
 */
public class PanelEditarEntradasAnalogicas extends JDialog {

	MiTablaEntradasAnalogicas tablaEntradasAnalogicas;
	PanelEditarEntradasAnalogicas_jList_listSelectionAdapter listener;
	/**
	 * One-based input number; the configuration list is indexed with entrada-1.
	 */
	int entrada;
	/**
	 * Notified after each successful apply.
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

	public PanelEditarEntradasAnalogicas(MiTablaEntradasAnalogicas tablaEntradasAnalogicas) {
		try {
			entrada = tablaEntradasAnalogicas.getSelectedRow()+1;
			this.tablaEntradasAnalogicas = tablaEntradasAnalogicas;
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		this.getContentPane().setLayout(borderLayout1);
		this.setModal(true);
		this.setResizable(false);
		this.setTitle("Edit Analog Input");
		jPanel2.setLayout(xYLayout1);
		jPanel2.setPreferredSize(new Dimension(451, 200));
		jPanel4.setLayout(xYLayout2);
		jPanel5.setLayout(xYLayout3);
		jPanel5.setBorder(border2);
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		jPanel1.setLayout(flowLayout1);
		jButtonOK.setText("OK");
		jButtonOK.addActionListener(new PanelEditarEntradasAnalogicas_jButtonOK_actionAdapter(this));
		jButtonCancel.setText("Cancel");
		jButtonCancel.addActionListener(new PanelEditarEntradasAnalogicas_jButtonCancel_actionAdapter(this));
		jList.setBackground(Color.white);
		jList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		jLabel1.setFont(new Font("Tahoma", 1, 11));
		jLabel1.setText("Selected Input:");
		jLabel2.setFont(new Font("Tahoma", 1, 11));
		jLabel2.setText("Input Type:");
		jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel4.setFont(new Font("Tahoma", 1, 11));
		jLabel4.setText("Warm Up:");
		jLabel5.setFont(new Font("Tahoma", 1, 11));
		jLabel5.setText("ms.");
		jTextWarmUp.setHorizontalAlignment(JTextField.CENTER);
		jCheckBoxCI.setFont(new Font("Tahoma", 1, 11));
		jCheckBoxCI.setText("Smart Warm Up");
		this.getContentPane().add(jPanel1, BorderLayout.SOUTH);
		jPanel1.add(jButtonOK);
		jPanel1.add(jButtonCancel);
		this.getContentPane().add(jPanel2, BorderLayout.CENTER);
		this.getContentPane().add(jPanel3, BorderLayout.NORTH);
		jScrollPane1.getViewport().add(jList);
		jPanel5.add(jLabel1, new XYConstraints(20, 10, -1, -1));
		jPanel5.add(jLabel3, new XYConstraints(120, 8, 118, 18));
		jPanel5.add(jLabel2, new XYConstraints(20, 40, -1, -1));
		jPanel5.add(jComboBoxType, new XYConstraints(120, 37, 118, 19));
		// Warm-up exists only on low-power models; the other models show just the input type.
		if (SingletonConfiguracion.getInstancia().getModelo().getLowPower()){
			jCheckBoxEna.addActionListener(new PanelEditarEntradasAnalogicas_jCheckBoxEna_actionAdapter(this));
			jPanel5.add(jLabel4, new XYConstraints(20, 70, -1, -1));
			jPanel5.add(jCheckBoxEna, new XYConstraints(120, 69, 20, 19));
			jPanel5.add(jTextWarmUp, new XYConstraints(146, 68, 59, -1));
			jPanel5.add(jLabel5, new XYConstraints(212, 70, -1, -1));
			jPanel5.add(jCheckBoxCI, new XYConstraints(18, 100, 130, 19));
		}
		jPanel2.add(jPanel4, new XYConstraints(15, 0, 133, 186));
		jPanel4.add(jScrollPane1, new XYConstraints(10, 15, 115, 168));
		jPanel2.add(jPanel5, new XYConstraints(152, 9, 271, 178));
		// List row i stands for input i+1, matching entrada-1.
		jList.setListData(SingletonConfiguracion.getInstancia().getEntradasAnalogicas());
		jList.setSelectedIndex(entrada-1);
		mostrarEntrada();
		// Attached after the first selection, so opening the dialog applies nothing.
		listener = new PanelEditarEntradasAnalogicas_jList_listSelectionAdapter(this);
		jList.addListSelectionListener(listener);
		// Scrolls the list so the selected input is visible, assuming 16-pixel rows.
		jScrollPane1.getViewport().setViewPosition(new Point(0,(entrada-1)*16));
	}

	JPanel jPanel1 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	JButton jButtonCancel = new JButton();
	JButton jButtonOK = new JButton();
	JPanel jPanel2 = new JPanel();
	JPanel jPanel3 = new JPanel();
	JPanel jPanel4 = new JPanel();
	JPanel jPanel5 = new JPanel();
	XYLayout xYLayout1 = new XYLayout();
	XYLayout xYLayout2 = new XYLayout();
	XYLayout xYLayout3 = new XYLayout();
	FlowLayout flowLayout1 = new FlowLayout();
	Border border1 = BorderFactory.createEtchedBorder(EtchedBorder.RAISED, Color.white, new Color(165, 163, 151));
	Border border2 = new TitledBorder(border1, "Features");
	JScrollPane jScrollPane1 = new JScrollPane();
	JList<AnalogInputs> jList = new JList<AnalogInputs>();
	JLabel jLabel1 = new JLabel();
	JLabel jLabel2 = new JLabel();
	JLabel jLabel3 = new JLabel();
	JLabel jLabel4 = new JLabel();
	JLabel jLabel5 = new JLabel();
	JComboBox<TipoEntradaAnalogica> jComboBoxType = new JComboBox<TipoEntradaAnalogica>();
	JCheckBox jCheckBoxEna = new JCheckBox();
	JTextField jTextWarmUp = new JTextField();
	JCheckBox jCheckBoxCI = new JCheckBox();

	/**
	 * Loads input entrada into the widgets: the allowed types for this input, the stored type and,
	 * on low-power models, the warm-up time (the box is ticked when it is not 0) and smart warm-up.
	 */
	private void mostrarEntrada() {
		DataModel modelo = SingletonConfiguracion.getInstancia().getModelo();
		AnalogInputs an = SingletonConfiguracion.getInstancia().getEntradasAnalogicas().get(entrada-1);
		jLabel3.setText(entrada+"");
		jComboBoxType.removeAllItems();
		for (TipoEntradaAnalogica valor : modelo.getANUnidades(entrada-1)){
			jComboBoxType.addItem(valor);
		}
		// Swing leaves the first type selected if the stored type is not among the allowed ones.
		jComboBoxType.setSelectedItem(an.getTipoEntrada());
		jCheckBoxEna.setSelected(an.getTiempoCalentamiento() != 0);
		jTextWarmUp.setText(an.getTiempoCalentamiento()+"");
		jTextWarmUp.setEnabled(jCheckBoxEna.isSelected());
		jCheckBoxCI.setSelected(an.getCalentamiento());
	}

	public void jButtonCancel_actionPerformed(ActionEvent e) {
		this.dispose();
	}

	public void jButtonOK_actionPerformed(ActionEvent e) {
		// The dialog stays open while the values are invalid, so the user can correct them.
		if (aplicar()){
			this.dispose();
		}
	}

	/**
	 * Validates and writes the shown values into input entrada. Returns false, writing nothing,
	 * when the warm-up time is not a number of 0 or more.
	 */
	public boolean aplicar(){
		boolean lowPower = SingletonConfiguracion.getInstancia().getModelo().getLowPower();
		int tiempo = 0;
		if (lowPower && jCheckBoxEna.isSelected()){
			try {
				tiempo = Integer.parseInt(jTextWarmUp.getText().trim());
				if (tiempo < 0)
					throw new Exception("");
			}
			catch (Exception ex){
				JOptionPane.showMessageDialog(null, "Invalid Warm Up value, must be a number of ms (0 or more)",
						"ERROR", JOptionPane.ERROR_MESSAGE);
				tablaEntradasAnalogicas.repaint();
				return false;
			}
		}
		AnalogInputs an = SingletonConfiguracion.getInstancia().getEntradasAnalogicas().get(entrada-1);
		an.setTipoEntrada((TipoEntradaAnalogica) jComboBoxType.getSelectedItem());
		if (lowPower){
			an.setTiempoCalentamiento(tiempo);
			an.setCalentamiento(jCheckBoxCI.isSelected());
		}
		tablaEntradasAnalogicas.repaint();
		enviarAvisoApply();
		return true;
	}

	/**
	 * The input being left is applied before the new one is shown. If it is invalid, the list
	 * goes back to it so the bad value stays on screen for correction.
	 */
	public void jList_valueChanged(ListSelectionEvent e) {
		if (e.getValueIsAdjusting() || jList.getSelectedIndex() == entrada-1){
			return;
		}
		if (jList.getSelectedIndex() == -1 || !aplicar()){
			// Restore the previous selection without re-entering this handler
			jList.removeListSelectionListener(listener);
			jList.setSelectedIndex(entrada-1);
			jList.addListSelectionListener(listener);
			return;
		}
		entrada = jList.getSelectedIndex()+1;
		mostrarEntrada();
	}

	/**
	 * Ticking the box enables the warm-up time, showing the stored time. Unticking shows 0 and
	 * disables it, so warm-up is stored as off on apply.
	 */
	public void jCheckBoxEna_actionPerformed(ActionEvent e){
		if (jCheckBoxEna.isSelected()){
			jTextWarmUp.setText(SingletonConfiguracion.getInstancia().getEntradasAnalogicas().get(entrada-1).getTiempoCalentamiento()+"");
		} else {
			jTextWarmUp.setText("0");
		}
		jTextWarmUp.setEnabled(jCheckBoxEna.isSelected());
	}
}
