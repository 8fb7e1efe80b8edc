/*
 * Modal dialog that edits an existing digital-output channel, or creates one, in the shared
 * SingletonConfiguracion channel list. The constructor fixes the 1-based channel number entrada.
 * jbInit builds the layout, fills a per-source table of choices and, for a new channel, appends it
 * to the shared list. setcambio copies a channel's stored values into the controls and aplicar
 * validates and writes them back, notifying registered ApplyListeners on success. OK applies and
 * closes, Cancel or the window's close button discards a new channel, and changing the list
 * selection applies the channel being left before loading the next.
 */
package com.cylalio.configurator.frames.channels.editores;

import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.frames.channels.renderer.MiTablaCanalSalidasDigitales;
import com.cylalio.configurator.frames.modelos.ListenerApply;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.ChannelDigitalOutputs;
import com.cylalio.configurator.intermedio.componentes.DigitalOutputs;
import com.cylalio.configurator.intermedio.componentes.MensajeSMS;
import com.cylalio.configurator.intermedio.componentes.Queries;
import com.cylalio.configurator.intermedio.componentes.enums.TipoEntradaSalida;
import com.cylalio.configurator.intermedio.componentes.enums.TipoSourceSalidaDigital;
import com.cylalio.configurator.intermedio.componentes.enums.Variables;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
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
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;

/**
 * Built entirely in the constructor; the caller shows it, and being modal, the caller's setVisible
 * call blocks until one of the handlers calls dispose.
 */
public class PanelEditarChannelSalidasDigitales extends JDialog {
	/**
	 * In edit mode its selected row chooses the starting channel; it is repainted after every
	 * apply attempt, successful or not.
	 */
	private MiTablaCanalSalidasDigitales tablaCanalSalidasDigitales;
	/**
	 * Kept so jList2_valueChanged can detach it while it reverts the selection, which stops the
	 * revert from re-entering aplicar.
	 */
	private PanelEditarChannelSalidasDigitales_jList2_listSelectionAdapter listener;
	/**
	 * 1-based channel number; the channel itself sits at index entrada - 1 of the shared channel
	 * list, so channel 3 is element 2.
	 */
	private int entrada;
	private Vector<ListenerApply> listenerApply = new Vector<>();
	/**
	 * True when editing existing channels and false when creating one; decides the layout and
	 * whether Cancel removes the last channel.
	 */
	private boolean edit;
	/**
	 * Set only by OK after a successful apply and read by hayCambio.
	 */
	private boolean change = false;
	/**
	 * One row per source group, in the order the groups were added to the left combo, so row n
	 * feeds left-combo item n; each row holds that group's right-combo texts, ended by the first
	 * null. It holds at most 10 groups of 300 entries.
	 */
	private String[][] indices = new String[10][300];

	/**
	 * Listeners are kept in registration order and never removed; a listener added twice is
	 * notified twice.
	 */
	public void addListenerApply(final ListenerApply listener) {
		listenerApply.add(listener);
	}

	private void enviarAvisoApply() {
		for (final ListenerApply aviso : listenerApply)
			aviso.cambioAplicado();
	}

	/**
	 * 0-based index of the list selection, -1 when nothing is selected.
	 */
	public int getUltimoSeleccionado() {
		return jList2.getSelectedIndex();
	}

	/**
	 * In edit mode the channel is the table's selected row plus one; for a new channel it is the
	 * list size plus one, which is the number the channel appended by jbInit receives. Any
	 * exception during construction is printed and swallowed, leaving the dialog partly built.
	 */
	public PanelEditarChannelSalidasDigitales(final boolean edit,
			final MiTablaCanalSalidasDigitales tablaCanalSalidasDigitales) {

		try {
			this.edit = edit;
			if (edit)
				entrada = tablaCanalSalidasDigitales.getSelectedRow() + 1;
			else
				entrada = SingletonConfiguracion.getInstancia()
						.getChannelDigitalOutputs().size() + 1;
			this.tablaCanalSalidasDigitales = tablaCanalSalidasDigitales;
			jbInit();
		} catch (final Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * The order matters: the source table is filled before the new channel takes its first source
	 * type, and the list listener is attached only after the initial selection and setcambio, so
	 * building the dialog never triggers aplicar.
	 */
	private void jbInit() throws Exception {

		jButtonCancel.setText("Cancel");
		jButtonCancel
				.addActionListener(new PanelEditarChannelSalidasDigitales_jButtonCancel_actionAdapter(
						this));
		// The window's close button discards the dialog as Cancel does, new entry included.
		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				jButtonCancel_actionPerformed(null);
			}
		});
		getContentPane().setLayout(borderLayout1);
		jPanel1.setLayout(xYLayout1);
		jLabel2.setFont(new java.awt.Font("Tahoma", 1, 11));
		jLabel2.setText("Source:");
		// Modal, so hayCambio is meaningful once the caller's setVisible(true) returns.
		setModal(true);
		setResizable(false);
		jButtonOK
				.addActionListener(new PanelEditarChannelSalidasDigitales_jButtonOK_actionAdapter(
						this));
		jButtonApply
				.addActionListener(new PanelEditarChannelSalidasDigitales_jButtonApply_actionAdapter(
						this));
		jPanel3.setBorder(border2);
		jPanel3.setLayout(xYLayout6);
		jLabel1.setFont(new java.awt.Font("Tahoma", 1, 11));
		jLabel1.setText("Selected Channel: ");
		jPanel5.setLayout(xYLayout7);
		jCheckRepByChange.setText("Enable");
		jCheckRepByTime.setText("Enable");
		jCheckRepByTime
		.addChangeListener(new PanelEditarChannelSalidasDigitales_jCheckRepByTime_changeAdapter(
				this));
		jLabel3.setFont(new java.awt.Font("Tahoma", 1, 11));
		jLabel3.setText("By Change:");
		jLabel4.setFont(new java.awt.Font("Tahoma", 1, 11));
		jLabel4.setText("By Time:");
		jLabel6.setText("Time:");
		jLabel7.setText("min");
		jPanel4.setLayout(xYLayout8);
		jPanel4.setBorder(border6);
		jPanel5.setBorder(border4);
		jLabel10.setFont(new java.awt.Font("Tahoma", 1, 11));
		jLabel10.setText("By Change:");
		jCheckHistByChange.setText("MW");
		jCheckHistByChangeSms.setText("SMS");
		jCheckHistByChangeSnmp.setText("Trap SNMP");
		jLabelChannel.setHorizontalAlignment(SwingConstants.CENTER);
		jLabelChannel.setText("0");
		jList2.setBackground(Color.white);
		jComboBoxSourceIz.addActionListener(new PanelEditarChannelSalidasDigitales_jComboBoxSourceIz_actionAdapter(
				this));
		jComboBoxSourceDe.addActionListener(new PanelEditarChannelSalidasDigitales_jComboBoxSourceDe_actionAdapter(
				this));
		jPanel2.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		jLabel5.setPreferredSize(new Dimension(22, 14));
		jLabel5.setText(" ");
		jTextTimeRep.setPreferredSize(new Dimension(17, 18));
		jTextTimeRep.setText("0");
		jTextTimeRep.setHorizontalAlignment(SwingConstants.CENTER);
		getContentPane().add(jPanel2, java.awt.BorderLayout.SOUTH);
		jButtonApply.setText("Apply");
		jButtonOK.setText("OK");
		jPanel2.add(jButtonOK);
		jPanel2.add(jButtonApply);
		jPanel2.add(jButtonCancel);
		jPanel2.add(jLabel5);
		getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);
		jScrollPane1.getViewport().add(jList2);
		jPanel5.add(jLabel6, new com.borland.jbcl.layout.XYConstraints(49, 59,
				-1, -1));
		jPanel3.add(jLabel1, new com.borland.jbcl.layout.XYConstraints(20, 10,
				-1, -1));
		jPanel3.add(jLabel2, new com.borland.jbcl.layout.XYConstraints(20, 35,
				-1, -1));
		jPanel3.add(jComboBoxSourceIz, new com.borland.jbcl.layout.XYConstraints(
				147, 32, 60, 18));
		jPanel3.add(jComboBoxSourceDe, new com.borland.jbcl.layout.XYConstraints(
				210, 32, 45, 18));
		jPanel3.add(jLabelChannel, new com.borland.jbcl.layout.XYConstraints(147,
				8, 70, 18));
		jPanel5.add(jLabel3, new com.borland.jbcl.layout.XYConstraints(20, 10,
				-1, -1));
		jPanel4.add(jLabel10, new com.borland.jbcl.layout.XYConstraints(20, 10,
				-1, -1));
		jPanel4.add(jCheckHistByChange, new com.borland.jbcl.layout.XYConstraints(
				139, 6, -1, -1));
		jPanel4.add(jCheckHistByChangeSms, new com.borland.jbcl.layout.XYConstraints(
				186, 6, -1, -1));
		jPanel4.add(jCheckHistByChangeSnmp, new com.borland.jbcl.layout.XYConstraints(
				185, 6, -1, -1));
		jPanel5
		.add(jTextTimeRep, new com.borland.jbcl.layout.XYConstraints(143, 59,
				48, -1));
		jPanel5.add(jCheckRepByChange, new com.borland.jbcl.layout.XYConstraints(
				139, 7, -1, -1));
		jPanel5.add(jCheckRepByTime, new com.borland.jbcl.layout.XYConstraints(139,
				32, -1, -1));
		jPanel5.add(jLabel4, new com.borland.jbcl.layout.XYConstraints(20, 36, -1,
				-1));
		jPanel5.add(jLabel7, new com.borland.jbcl.layout.XYConstraints(200, 60, -1,
				-1));
		// Avoid receive Timed reports for "Low Power" equipments
		if (SingletonConfiguracion.getInstancia().getModelo().getLowPower()) {
			// Low-power models get no Reports panel at all and fixed source combos; the Historical
			// panel moves up to y = 68 in its place.
			jPanel3.add(jPanel4, new com.borland.jbcl.layout.XYConstraints(-2, 68,
					271, 66));
			jComboBoxSourceIz.setEnabled(false);
			jComboBoxSourceDe.setEnabled(false);
		} else {
			jPanel3.add(jPanel5, new com.borland.jbcl.layout.XYConstraints(-2, 68,
					271, 120));
			jPanel3.add(jPanel4, new com.borland.jbcl.layout.XYConstraints(-2, 185,
					271, 66));
			jComboBoxSourceIz.setEnabled(true);
			jComboBoxSourceDe.setEnabled(true);
		}
		// Only edit mode shows the channel list; in new mode the list is still filled and
		// selected, since setcambio reads the channel from it.
		if (edit) {
			jPanel1.add(jScrollPane1, new com.borland.jbcl.layout.XYConstraints(27,
					24, 113, 270));
			jPanel1.add(jPanel3, new com.borland.jbcl.layout.XYConstraints(157, 17,
					279, 277));
			jPanel1.setPreferredSize(new Dimension(463, 312));
			setTitle("Edit Digital Outputs Channels");
		} else {
			jPanel1.setPreferredSize(new Dimension(336, 312));
			jPanel1.add(jPanel3, new com.borland.jbcl.layout.XYConstraints(27, 17,
					279, 277));
			setTitle("New Digital Outputs Channels");
		}

		jList2.setListData(SingletonConfiguracion.getInstancia()
				.getChannelDigitalOutputs());
		// flag marks the first element of each group, indiceDeValores counts groups added so far
		// (equal to that group's left-combo index), indice is the column within the group, and
		// primerSource is the first group's type.
		boolean flag = true;
		int indice = 0;
		int indiceDeValores = -1;
		TipoSourceSalidaDigital primerSource = null;
		for (final DigitalOutputs salida : SingletonConfiguracion.getInstancia()
				.getSalidasDigitales()) {
			if (flag) {
				flag = false;
				jComboBoxSourceIz.addItem(TipoSourceSalidaDigital.SOURCE_DIGITALOUTPUT
						+ "");
				indiceDeValores++;
				if (primerSource == null)
					primerSource = TipoSourceSalidaDigital.SOURCE_DIGITALOUTPUT;
			}
			// Keeps the text after the source-type prefix; with prefix P, a name P12 yields "12".
			// A name without the prefix makes the split have one element and index 1 throws, which
			// the constructor's catch swallows.
			indices[indiceDeValores][indice] = salida.getName().split(
					TipoSourceSalidaDigital.SOURCE_DIGITALOUTPUT + "")[1];
			indice++;
		}
		flag = true;
		indice = 0;
		// The query list is scanned twice, once per prefix, so digital and Modbus queries form
		// separate groups, each added only if at least one reference matches.
		for (final Queries qr : SingletonConfiguracion.getInstancia().getQueries())
			if (qr.getReference().startsWith(
					TipoSourceSalidaDigital.SOURCE_DIGITAL + "")) {
				if (flag) {
					flag = false;
					jComboBoxSourceIz.addItem(TipoSourceSalidaDigital.SOURCE_DIGITAL
							+ "");
					indiceDeValores++;
					if (primerSource == null)
						primerSource = TipoSourceSalidaDigital.SOURCE_DIGITAL;
				}
				indices[indiceDeValores][indice] = qr.getReference().split(
						TipoSourceSalidaDigital.SOURCE_DIGITAL + "")[1];
				indice++;
			}
		flag = true;
		indice = 0;
		for (final Queries qr : SingletonConfiguracion.getInstancia().getQueries())
			if (qr.getReference().startsWith(
					TipoSourceSalidaDigital.SOURCE_MODBUS + "")) {
				if (flag) {
					flag = false;
					jComboBoxSourceIz.addItem(TipoSourceSalidaDigital.SOURCE_MODBUS
							+ "");
					indiceDeValores++;
					if (primerSource == null) {
						primerSource = TipoSourceSalidaDigital.SOURCE_MODBUS;
					}
				}
				indices[indiceDeValores][indice] = qr.getReference().split(
						TipoSourceSalidaDigital.SOURCE_MODBUS + "")[1];
				indice++;
			}

		flag = true;
		indice = 0;
		// Offered only on script-capable models; without getXvarsc the scan stops at VARIABLE_AA,
		// so only the constants declared before it are listed, and the group is skipped entirely
		// if VARIABLE_AA comes first.
		if (SingletonConfiguracion.getInstancia().getModelo().getScript()) {
			out: for (final Variables vr : Variables.values()) {
				if (!SingletonConfiguracion.getInstancia().getModelo().getXvarsc()) {
					if (vr == Variables.VARIABLE_AA)
						break out;
				}
				if (flag) {
					flag = false;
					jComboBoxSourceIz.addItem(TipoSourceSalidaDigital.SOURCE_VARIABLE
							+ "");
					indiceDeValores++;
					if (primerSource == null) {
						primerSource = TipoSourceSalidaDigital.SOURCE_VARIABLE;
					}
				}
				indices[indiceDeValores][indice] = vr + "";
				indice++;
			}
		}

		flag = true;
		indice = 0;
		// The auxiliary map always offers exactly the entries "1" to "100".
		if (SingletonConfiguracion.getInstancia().getModelo().getMapaMemoriaAuxiliar())
			for (int i = 0; i < 100; i++) {
				if (flag) {
					flag = false;
					jComboBoxSourceIz
							.addItem(TipoSourceSalidaDigital.SOURCE_MAPA_AUXI
									+ "");
					indiceDeValores++;
					if (primerSource == null) {
						primerSource = TipoSourceSalidaDigital.SOURCE_MAPA_AUXI;
					}
				}
				indices[indiceDeValores][indice] = i + 1 + "";
				indice++;
			}

		// The new channel is named "O" followed by its number and takes the first group's source
		// type; primerSource stays null when no group was added.
		if (!edit) {
			SingletonConfiguracion
					.getInstancia()
					.getChannelDigitalOutputs()
					.add(
							new ChannelDigitalOutputs("O" + entrada,
									1));
			SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().get(
					entrada - 1).setTipoSource(primerSource);
		}
		// Selecting the channel then calling setcambio loads its values; no list listener is
		// attached yet, so this does not apply anything.
		jList2.setSelectedIndex(entrada - 1);
		setcambio();
		listener = new PanelEditarChannelSalidasDigitales_jList2_listSelectionAdapter(
				this);
		jList2.addListSelectionListener(listener);
		// Scrolls on an assumed 16-pixel row height: channel 5 scrolls to y = 64.
		jScrollPane1.getViewport().setViewPosition(new Point(0, (entrada - 1) * 16));
		// Apply is hidden, so jButtonApply_actionPerformed is not reachable from this button as
		// built.
		jButtonApply.setVisible(false);

		// Show only the historical notification options supported by the model
		if (!SingletonConfiguracion.getInstancia().getModelo().getSms())
			if (!SingletonConfiguracion.getInstancia().getModelo().getSnmp()) {
				jCheckHistByChange.setText("Enable");
				jCheckHistByChangeSms.setVisible(false);
				jCheckHistByChangeSnmp.setVisible(false);
			} else {
				jCheckHistByChangeSms.setVisible(false);
			}
		else
			jCheckHistByChangeSnmp.setVisible(false);
	}

	BorderLayout borderLayout1 = new BorderLayout();

	JPanel jPanel2 = new JPanel();

	JButton jButtonCancel = new JButton();

	JButton jButtonApply = new JButton();

	JButton jButtonOK = new JButton();

	JPanel jPanel1 = new JPanel();

	XYLayout xYLayout1 = new XYLayout();

	JLabel jLabel2 = new JLabel();

	JComboBox<String> jComboBoxSourceIz = new JComboBox<>();

	JComboBox<String> jComboBoxSourceDe = new JComboBox<>();

	JScrollPane jScrollPane1 = new JScrollPane();

	JPanel jPanel3 = new JPanel();

	Border border1 = BorderFactory.createEtchedBorder(
			EtchedBorder.RAISED, Color.white, new Color(165, 163,
					151));

	Border border2 = new TitledBorder(border1, "Features");

	XYLayout xYLayout6 = new XYLayout();

	JLabel jLabel1 = new JLabel();

	JPanel jPanel5 = new JPanel();

	Border border3 = BorderFactory.createEtchedBorder(
			EtchedBorder.RAISED, Color.white, new Color(165, 163,
					151));

	Border border4 = new TitledBorder(border3, "Reports");

	XYLayout xYLayout7 = new XYLayout();

	JCheckBox jCheckRepByChange = new JCheckBox();

	JCheckBox jCheckRepByTime = new JCheckBox();

	JLabel jLabel3 = new JLabel();

	JLabel jLabel4 = new JLabel();

	JList jList2 = new JList<>();

	JTextField jTextTimeRep = new JTextField();

	JLabel jLabel6 = new JLabel();

	JLabel jLabel7 = new JLabel();

	JPanel jPanel4 = new JPanel();

	XYLayout xYLayout8 = new XYLayout();

	Border border5 = BorderFactory.createEtchedBorder(
			EtchedBorder.RAISED, Color.white, new Color(165, 163,
					151));

	Border border6 = new TitledBorder(border5, "Historical");

	JLabel jLabel10 = new JLabel();

	JCheckBox jCheckHistByChange = new JCheckBox();

	JCheckBox jCheckHistByChangeSms = new JCheckBox();
	JCheckBox jCheckHistByChangeSnmp = new JCheckBox();

	JLabel jLabelChannel = new JLabel();

	FlowLayout flowLayout1 = new FlowLayout();

	JLabel jLabel5 = new JLabel();

	/**
	 * For a new channel the last element is removed, which is the channel jbInit appended as long
	 * as nothing was appended after it. Values already written by aplicar on list switches are not
	 * undone.
	 */
	public void jButtonCancel_actionPerformed(final ActionEvent e) {
		if (!edit)
			SingletonConfiguracion
					.getInstancia()
					.getChannelDigitalOutputs()
					.remove(
							SingletonConfiguracion.getInstancia()
									.getChannelDigitalOutputs().lastElement());
		dispose();
	}

	/**
	 * @return true si se pudo aplicar el cambio, false caso contrario.
	 */
	public boolean aplicar() {
		String aux;
		// Joins both combo texts, so a source group with prefix P and choice "12" gives "P12".
		aux = (String) jComboBoxSourceIz.getSelectedItem()
				+ (String) jComboBoxSourceDe.getSelectedItem();
		try {
			final int val = Integer.parseInt(jTextTimeRep.getText());
			if (val > 0 && val < 16) {
				SingletonConfiguracion.getInstancia().getChannelDigitalOutputs()
						.get(entrada - 1).setReportsByTime(val);
			} else
				throw new Exception("");
		} catch (final Exception ex) {
			JOptionPane
					.showMessageDialog(
							null,
							"Invalid Report Time value, must be a number between 1 and 15 min",
							"ERROR", JOptionPane.ERROR_MESSAGE);
			tablaCanalSalidasDigitales.repaint();
			return false;
		}
		// Every type whose text starts aux is applied in enum order, so if several match, the last
		// one wins. Non-variable sources parse the number after the prefix ("P12" gives 12);
		// variables are looked up from the whole text through Variables.getVariable.
		for (final TipoSourceSalidaDigital tipo : TipoSourceSalidaDigital
				.values())
			if (aux.startsWith(tipo + "")) {
				SingletonConfiguracion.getInstancia().getChannelDigitalOutputs()
						.get(entrada - 1).setTipoSource(tipo);
				int source = 0;
				if (tipo != TipoSourceSalidaDigital.SOURCE_VARIABLE)
					source = Integer.parseInt(aux.substring(tipo.toString()
							.length()));
				else
					source = Variables.getVariable(aux).getNumero();
				SingletonConfiguracion.getInstancia().getChannelDigitalOutputs()
						.get(entrada - 1).setSource(source);
			}

		// remove this output's SMS msgs if SMS is not selected.
		if (!jCheckHistByChangeSms.isSelected()) {
			final Vector<MensajeSMS> borrar = new Vector<>();
			for (final MensajeSMS msj : SingletonConfiguracion.getInstancia()
					.getMensajesSMS()) {
				if (msj.getTipoEntrada() == TipoEntradaSalida.SALIDA_DIGITAL)
					if (msj.getEntrada() == entrada)
						borrar.add(msj);
			}
			for (final MensajeSMS msj : borrar)
				SingletonConfiguracion.getInstancia().getMensajesSMS().remove(msj);
			// rename remaining SMS msgs...
			int i = 0;
			for (final MensajeSMS msj : SingletonConfiguracion.getInstancia()
					.getMensajesSMS()) {
				i++;
				msj.setNombre("SMS" + i);
			}
		}
		// The report and historical flags are written only after the time and source succeed, from
		// the current check box states.
		SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().get(
				entrada - 1).setReportsByChange(jCheckRepByChange.isSelected());
		SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().get(
				entrada - 1).setEnableReportsByTime(jCheckRepByTime.isSelected());
		SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().get(
				entrada - 1).setHistoricalByChange(jCheckHistByChange.isSelected());
		SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().get(
				entrada - 1).setHistoricalByChangeSms(
						jCheckHistByChangeSms.isSelected());
		SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().get(
				entrada - 1).setHistoricalByChangeSnmp(
						jCheckHistByChangeSnmp.isSelected());

		tablaCanalSalidasDigitales.repaint();
		enviarAvisoApply();
		return true;
	}

	/**
	 * On a failed apply the dialog stays open and change stays false.
	 */
	public void jButtonOK_actionPerformed(final ActionEvent e) {
		if (aplicar()) {
			change = true;
			enviarAvisoApply();
			dispose();
		}
	}

	/**
	 * Chequea si se detectó un cambio presionando el botón OK. Se debe llamar a
	 * este método cuando se termina de interactuar con esta ventana. (una vez que
	 * se volvio a poner visible este frame)
	 *
	 * @return true si hubo un cambio, false caso contrario
	 */
	public boolean hayCambio() {
		return change;
	}

	public void jButtonApply_actionPerformed(final ActionEvent e) {
		aplicar();
	}

	/**
	 * entrada still names the channel being left when aplicar runs, so its edits are saved before
	 * setcambio loads the new one; if saving fails, the selection goes back to that channel with
	 * the listener detached so the revert does not apply again.
	 */
	public void jList2_valueChanged(final ListSelectionEvent e) {
		if (!aplicar()) {
			jList2.removeListSelectionListener(listener);
			jList2.setSelectedIndex(entrada - 1);
			jList2.addListSelectionListener(listener);
		} else
			setcambio();
	}

	public void setcambio() {
		// The list index is 0-based and channels are 1-based. Selecting index 2 gives channel 3.
		// When nothing is selected, entrada keeps the current channel.
		if (jList2.getSelectedIndex() < 0)
			return;
		entrada = jList2.getSelectedIndex() + 1;
		jLabelChannel.setText(entrada + "");
		// Setting the left combo refills the right combo through its action handler, so the right
		// choice is set after it. Variable sources are stored as a number and shown as their
		// Variables text; other sources show the number itself, so source 12 selects "12".
		if (SingletonConfiguracion.getInstancia().getChannelDigitalOutputs()
				.get(entrada - 1).getTipoSource() != TipoSourceSalidaDigital.SOURCE_VARIABLE) {
			jComboBoxSourceIz.setSelectedItem(SingletonConfiguracion
					.getInstancia().getChannelDigitalOutputs().get(entrada - 1)
					.getTipoSource()
					+ "");
			jComboBoxSourceDe.setSelectedItem(SingletonConfiguracion
					.getInstancia().getChannelDigitalOutputs().get(entrada - 1)
					.getSource()
					+ "");
		} else {
			jComboBoxSourceIz.setSelectedItem(SingletonConfiguracion
					.getInstancia().getChannelDigitalOutputs().get(entrada - 1)
					.getTipoSource()
					+ "");
			jComboBoxSourceDe.setSelectedItem(Variables
					.getVariable(SingletonConfiguracion.getInstancia()
							.getChannelDigitalOutputs().get(entrada - 1)
							.getSource())
							+ "");
		}
		jCheckRepByChange.setSelected(SingletonConfiguracion.getInstancia()
				.getChannelDigitalOutputs().get(entrada - 1).getReportsByChange());
		jCheckRepByTime.setSelected(SingletonConfiguracion.getInstancia()
				.getChannelDigitalOutputs().get(entrada - 1)
				.getEnableReportsByTime());
		jTextTimeRep.setText(SingletonConfiguracion.getInstancia()
				.getChannelDigitalOutputs().get(entrada - 1).getReportsByTime()
				+ "");
		jCheckHistByChange.setSelected(SingletonConfiguracion.getInstancia()
				.getChannelDigitalOutputs().get(entrada - 1)
				.getHistoricalByChange());
		jCheckHistByChangeSms.setSelected(SingletonConfiguracion.getInstancia()
				.getChannelDigitalOutputs().get(entrada - 1)
				.getHistoricalByChangeSms());
		jCheckHistByChangeSnmp.setSelected(SingletonConfiguracion.getInstancia()
				.getChannelDigitalOutputs().get(entrada - 1)
				.getHistoricalByChangeSnmp());
		// The time field is editable only while timed reports are checked, matching
		// jCheckRepByTime_stateChanged.
		jTextTimeRep.setEnabled(jCheckRepByTime.isSelected());
	}

	/**
	 * Keeps the time field's enabled state in step with the By Time check box whenever it changes.
	 */
	public void jCheckRepByTime_stateChanged(final ChangeEvent e) {
		jTextTimeRep.setEnabled(jCheckRepByTime.isSelected());
	}

	/**
	 * Rebuilds the right combo from the table row at the left combo's index, stopping at the first
	 * null or empty entry, so a group with three entries gives three choices.
	 */
	public void jComboBoxSourceIz_actionPerformed(final ActionEvent e) {
		jComboBoxSourceDe.removeAllItems();
		out: for (final String opcion : indices[jComboBoxSourceIz.getSelectedIndex()]) {
			if (opcion != null && opcion.length() != 0) {
				jComboBoxSourceDe.addItem(opcion);
			} else {
				break out;
			}
		}
	}

	/**
	 * Left empty: the right combo's choice is read only when aplicar joins both combo texts.
	 */
	public void jComboBoxSourceDe_actionPerformed(final ActionEvent e) {

	}

}
