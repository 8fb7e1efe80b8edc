/*
 * Modal dialog that edits the pulse-input channels held in the shared configuration singleton, or
 * appends one new channel and edits it. jbInit builds the form and fills the category combo and
 * the indices table from pulse digital inputs, queries, variables, NMEA slots and auxiliary maps,
 * then loads the selected channel into the widgets through setcambio. aplicar validates the
 * widgets, writes them into the channel at entrada - 1, repaints the owning table and notifies
 * registered ListenerApply objects. Selecting another channel runs aplicar before setcambio, so
 * edits land in the shared vector as soon as the user moves on, and Cancel only removes a channel
 * created in new mode.
 */
package com.cylalio.configurator.frames.channels.editores;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.frames.channels.renderer.MiTablaCanalEntradasPulsos;
import com.cylalio.configurator.frames.modelos.ListenerApply;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.ChannelPulseInputs;
import com.cylalio.configurator.intermedio.componentes.DigitalInputs;
import com.cylalio.configurator.intermedio.componentes.Queries;
import com.cylalio.configurator.intermedio.componentes.enums.TipoSourceEntradaPulsos;
import com.cylalio.configurator.intermedio.componentes.enums.Variables;
import com.cylalio.configurator.utiles.ConfigINI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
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

public class PanelEditarChannelEntradasPulsos extends JDialog {
    /**
     * Table whose selected row picks the channel in edit mode; it is repainted after each load,
     * failed check or apply so it reflects the shared channel data.
     */
    private MiTablaCanalEntradasPulsos tablaCanalEntradasPulsos;
    /**
     * Kept in a field so jList_valueChanged can detach it while restoring the selection without
     * re-entering itself.
     */
    private PanelEditarChannelEntradasPulsos_jList_listSelectionAdapter listener;
    /**
     * 1-based number of the channel on screen; every model access uses entrada - 1 as the index
     * into getChannelPulseInputs().
     */
    private int entrada;
    private Vector<ListenerApply> listenerApply = new Vector<ListenerApply>();
    /**
     * True when editing existing channels; false when jbInit appends a new channel that Cancel
     * removes again.
     */
    private boolean edit;
    /**
     * Set only by OK after a successful apply, and read through hayCambio.
     */
    private boolean change = false;

    /**
     * Options for the right-hand source combo, one row per category in the order categories are
     * added to the left combo, so the left combo's selected index is the row index. A row holds up
     * to 300 options and ends at its first null; e.g. with only pulse digital inputs and NMEA
     * present, row 0 holds the digital suffixes and row 1 holds "1" to "100".
     */
    private String[][] indices = new String[10][300];

    public void addListenerApply(ListenerApply listener) {
	listenerApply.add(listener);
    }

    /**
     * Called from aplicar after the channel has been written, in registration order.
     */
    private void enviarAvisoApply() {
	for (ListenerApply la : listenerApply)
	    la.cambioAplicado();
    }

    /**
     * Zero-based list index, or -1 when nothing is selected.
     */
    public int getUltimoSeleccionado() {
	return jList.getSelectedIndex();
    }

    /**
     * Fixes the channel number before the form is built: the table's selected row plus one in edit
     * mode, or one past the current channel count for a new channel, e.g. three existing channels
     * give entrada 4 and a new channel named PI4. Exceptions while building are only printed.
     */
    public PanelEditarChannelEntradasPulsos(boolean edit,
	    MiTablaCanalEntradasPulsos tablaCanalEntradasPulsos) {
	try {
	    this.edit = edit;
	    if (edit)
		entrada = tablaCanalEntradasPulsos.getSelectedRow() + 1;
	    else
		entrada = SingletonConfiguracion.getInstancia()
			.getChannelPulseInputs().size() + 1;

	    this.tablaCanalEntradasPulsos = tablaCanalEntradasPulsos;
	    jbInit();
	} catch (Exception ex) {
	    ex.printStackTrace();
	}
    }

    private void jbInit() throws Exception {
	this.getContentPane().setLayout(borderLayout1);
	jPanel1.setBorder(border2);
	jPanel1.setLayout(xYLayout1);
	// Modal, so showing the dialog blocks the caller until OK or Cancel disposes it.
	this.setModal(true);
	this.setResizable(false);
	jLabel1.setFont(new java.awt.Font("Tahoma", 1, 11));
	jLabel1.setText("Selected Channel: ");
	jPanel2.setLayout(xYLayout2);
	jButtonCancel.setText("Cancel");
	jButtonCancel
		.addActionListener(new PanelEditarChannelEntradasPulsos_jButtonCancel_actionAdapter(
			this));
	// The window's close button discards the dialog as Cancel does, new entry included.
	this.addWindowListener(new WindowAdapter() {
		@Override
		public void windowClosing(WindowEvent e) {
			jButtonCancel_actionPerformed(null);
		}
	});
	jButtonApply.setText("Apply");
	jButtonApply
		.addActionListener(new PanelEditarChannelEntradasPulsos_jButtonApply_actionAdapter(
			this));
	jButtonOK.setText("OK");
	jButtonOK
		.addActionListener(new PanelEditarChannelEntradasPulsos_jButtonOK_actionAdapter(
			this));
	jPanel3.setLayout(flowLayout1);
	flowLayout1.setAlignment(FlowLayout.RIGHT);
	jLabel2.setFont(new java.awt.Font("Tahoma", 1, 11));
	jLabel2.setText("Source:");
	jLabelChannel.setHorizontalAlignment(SwingConstants.CENTER);
	jLabelChannel.setText("0");
	jPanel4.setBorder(border4);
	jPanel4.setLayout(xYLayout3);
	jLabel4.setFont(new java.awt.Font("Tahoma", 1, 11));
	jLabel4.setText("By Count:");
	jLabel5.setFont(new java.awt.Font("Tahoma", 1, 11));
	jLabel5.setText("By Time:");
	jCheckRepCount.setText("Enable");
	jCheckRepCount
		.addChangeListener(new PanelEditarChannelEntradasPulsos_jCheckRepCount_changeAdapter(
			this));
	jCheckRepTime.setText("Enable");
	jCheckRepTime
		.addChangeListener(new PanelEditarChannelEntradasPulsos_jCheckRepTime_changeAdapter(
			this));
	jLabel6.setText("Time:");
	jTextRepTime.setPreferredSize(new Dimension(17, 18));
	jTextRepTime.setText("0");
	jTextRepTime.setHorizontalAlignment(SwingConstants.CENTER);
	jLabel7.setText("Count:");
	jTextRepCount.setPreferredSize(new Dimension(17, 18));
	jTextRepCount.setText("0");
	jTextRepCount.setHorizontalAlignment(SwingConstants.CENTER);
	jPanel5.setBorder(border6);
	jPanel5.setLayout(xYLayout4);
	jLabel8.setFont(new java.awt.Font("Tahoma", 1, 11));
	jLabel8.setText("By Time:");
	jCheckHistTime.setText("Enable");
	jCheckHistTime
		.addChangeListener(new PanelEditarChannelEntradasPulsos_jCheckHistTime_changeAdapter(
			this));
	jLabel9.setText("Time:");
	jTextHistTime.setPreferredSize(new Dimension(64, 18));
	jTextHistTime.setText("0");
	jTextHistTime.setHorizontalAlignment(SwingConstants.CENTER);
	jLabel10.setText("Reset Counter:");
	jComboBoxReset.setPreferredSize(new Dimension(27, 18));
	jLabel11.setPreferredSize(new Dimension(15, 14));
	jLabel11.setText(" ");
	jList.setBackground(Color.white);
	jComboBoxSourceIz
		.addActionListener(new PanelEditarChannelEntradasPulsos_jComboBoxSourceIz_actionAdapter(
			this));
	jComboBoxSourceDe
		.addActionListener(new PanelEditarChannelEntradasPulsos_jComboBoxSourceDe_actionAdapter(
			this));
	jLabel3.setText("min");
	jLabel12.setText("min");
	jPanel3.add(jButtonOK, null);
	jPanel3.add(jButtonApply, null);
	jPanel3.add(jButtonCancel, null);
	jPanel3.add(jLabel11, null);
	this.getContentPane().add(jPanel3, BorderLayout.SOUTH);
	this.getContentPane().add(jPanel2, BorderLayout.CENTER);
	jScrollPane1.getViewport().add(jList, null);
	jPanel1.add(jLabel1, new XYConstraints(20, 10, -1, -1));
	jPanel1.add(jLabel2, new XYConstraints(20, 35, -1, -1));
	jPanel1.add(jLabelChannel, new XYConstraints(147, 8, 70, 18));
	jPanel1.add(jComboBoxSourceIz, new XYConstraints(147, 32, 60, 18));
	jPanel1.add(jComboBoxSourceDe, new XYConstraints(210, 32, 45, 18));
	jPanel4.add(jLabel4, new XYConstraints(20, 10, -1, -1));
	jPanel4.add(jCheckRepCount, new XYConstraints(139, 7, -1, -1));
	jPanel4.add(jLabel7, new XYConstraints(43, 33, -1, -1));
	jPanel4.add(jTextRepTime, new XYConstraints(143, 90, 48, -1));
	jPanel4.add(jLabel6, new XYConstraints(49, 91, -1, -1));
	jPanel4.add(jLabel5, new XYConstraints(20, 68, -1, -1));
	jPanel4.add(jCheckRepTime, new XYConstraints(139, 64, -1, -1));
	jPanel4.add(jTextRepCount, new XYConstraints(143, 33, 48, -1));
	jPanel5.add(jLabel8, new XYConstraints(20, 10, -1, -1));
	jPanel5.add(jCheckHistTime, new XYConstraints(139, 7, -1, -1));
	jPanel5.add(jTextHistTime, new XYConstraints(143, 33, 48, -1));
	jPanel5.add(jLabel10, new XYConstraints(43, 57, -1, -1));
	jPanel5.add(jLabel9, new XYConstraints(43, 34, -1, -1));
	jPanel5.add(jComboBoxReset, new XYConstraints(143, 56, 48, -1));
	jPanel5.add(jLabel12, new XYConstraints(199, 35, -1, -1));
	jPanel4.add(jLabel3, new XYConstraints(199, 92, -1, -1));
	jComboBoxReset.addItem("No");
	jComboBoxReset.addItem("Yes");

	// Low-power models get no Reports panel, with Historical moved up, and the source combos are
	// locked to whatever setcambio selects.
	if (SingletonConfiguracion.getInstancia().getModelo().getLowPower()) {
	    jPanel1.add(jPanel5, new XYConstraints(-2, 60, 271, 112));
	    jComboBoxSourceIz.setEnabled(false);
	    jComboBoxSourceDe.setEnabled(false);
	} else {
	    jPanel1.add(jPanel4, new XYConstraints(-2, 68, 271, 143));
	    jPanel1.add(jPanel5, new XYConstraints(-2, 209, 271, 112));
	    jComboBoxSourceIz.setEnabled(true);
	    jComboBoxSourceDe.setEnabled(true);
	}

	// In new mode the scroll pane with the list is never added, yet the list still holds the
	// selection that setcambio and aplicar use.
	if (edit) {
	    jPanel2.add(jScrollPane1, new XYConstraints(27, 24, 113, 339));
	    jPanel2.add(jPanel1, new XYConstraints(157, 17, 279, 347));
	    jPanel2.setPreferredSize(new Dimension(464, 370));
	    this.setTitle("Edit Pulse Inputs Channels");
	} else {
	    jPanel2.setPreferredSize(new Dimension(331, 370));
	    jPanel2.add(jPanel1, new XYConstraints(27, 17, 279, 347));
	    this.setTitle("New Pulse Inputs Channels");
	}

	// SOURCES
	boolean flag = true;
	int indice = 0;
	int indiceDeValores = -1;

	// First category added; a new channel starts with this source type, and it stays null when no
	// category has any option.
	TipoSourceEntradaPulsos primerSource = null;

	// DIGITALES
	for (DigitalInputs dt : SingletonConfiguracion.getInstancia()
		.getEntradasDigitales()) {
	    // Only digital inputs marked as pulses are offered.
	    if (dt.getIsPulso()) {
		if (flag) {
		    flag = false;
		    jComboBoxSourceIz
			    .addItem(TipoSourceEntradaPulsos.SOURCE_DIGITALINPUT
				    + "");
		    indiceDeValores++;
		    if (primerSource == null)
			primerSource = TipoSourceEntradaPulsos.SOURCE_DIGITALINPUT;
		}
		// Keeps the text after the category text inside the input's name, e.g. a name made of the
		// category text followed by 7 stores "7"; aplicar rebuilds that same concatenation and
		// strips the prefix again.
		indices[indiceDeValores][indice] = dt.getName().split(
			""
				+ TipoSourceEntradaPulsos.SOURCE_DIGITALINPUT)[1];
		indice++;
	    }
	}

	flag = true;
	indice = 0;
	// MODBUS
	for (Queries qr : SingletonConfiguracion.getInstancia().getQueries()) {
	    // Modbus and analog sources both come from the queries, told apart only by the prefix of
	    // their reference.
	    if (qr.getReference().startsWith(
		    TipoSourceEntradaPulsos.SOURCE_MODBUS + "")) {
		if (flag) {
		    flag = false;
		    jComboBoxSourceIz
			    .addItem(TipoSourceEntradaPulsos.SOURCE_MODBUS + "");
		    indiceDeValores++;
		    if (primerSource == null)
			primerSource = TipoSourceEntradaPulsos.SOURCE_MODBUS;
		}
		indices[indiceDeValores][indice] = qr.getReference().split(
			""
				+ TipoSourceEntradaPulsos.SOURCE_MODBUS)[1];
		indice++;
	    }
	}

	flag = true;
	indice = 0;
	// ANALOGICA
	for (Queries qr : SingletonConfiguracion.getInstancia().getQueries()) {
	    if (qr.getReference().startsWith(
		    TipoSourceEntradaPulsos.SOURCE_ANALOGICA + "")) {
		if (flag) {
		    flag = false;
		    jComboBoxSourceIz
			    .addItem(TipoSourceEntradaPulsos.SOURCE_ANALOGICA
				    + "");
		    indiceDeValores++;
		    if (primerSource == null)
			primerSource = TipoSourceEntradaPulsos.SOURCE_ANALOGICA;
		}
		indices[indiceDeValores][indice] = qr.getReference().split(
			""
				+ TipoSourceEntradaPulsos.SOURCE_ANALOGICA)[1];
		indice++;
	    }
	}

	flag = true;
	indice = 0;
	// VARIABLES
	if (SingletonConfiguracion.getInstancia().getModelo().getScript())
	    for (Variables vr : Variables.values()) {

		// Without the extended-variables option the listing stops at VARIABLE_AA, keeping only the
		// constants declared before it; if VARIABLE_AA came first, no variable category would be
		// added at all.
		if (!SingletonConfiguracion.getInstancia().getModelo()
			.getXvarsc()
			&& vr == Variables.VARIABLE_AA) {
		    break;
		}

		if (flag) {
		    flag = false;
		    jComboBoxSourceIz
			    .addItem(TipoSourceEntradaPulsos.SOURCE_VARIABLE
				    + "");
		    indiceDeValores++;
		    if (primerSource == null)
			primerSource = TipoSourceEntradaPulsos.SOURCE_VARIABLE;
		}
		indices[indiceDeValores][indice] = vr.toString();
		indice++;
	    }

	flag = true;
	indice = 0;
	// NMEA
	if (ConfigINI.getInstancia().isNmeaActive()
		&& SingletonConfiguracion.getInstancia().getModelo().getNmea()) {
	    // NMEA offers fixed slots "1" to "100" whatever the configuration holds, using indice
	    // itself as the loop counter.
	    for (; indice < 100; indice++) {
		if (flag) {
		    flag = false;
		    jComboBoxSourceIz.addItem(TipoSourceEntradaPulsos.SOURCE_NMEA
			    + "");
		    indiceDeValores++;
		    if (primerSource == null)
			primerSource = TipoSourceEntradaPulsos.SOURCE_NMEA;
		}
		indices[indiceDeValores][indice] = (indice + 1) + "";
	    }
	}

	flag = true;
	indice = 0;
	// MAPAS AUXILIARES
	if (SingletonConfiguracion.getInstancia().getModelo()
		.getMapaMemoriaAuxiliar()) {
	    // Auxiliary memory maps get the same fixed 100 slots.
	    for (int i = 0; i < 100; i++) {
		if (flag) {
		    flag = false;
		    jComboBoxSourceIz
			    .addItem(TipoSourceEntradaPulsos.SOURCE_MAPA_AUXI
				    + "");
		    indiceDeValores++;
		    if (primerSource == null)
			primerSource = TipoSourceEntradaPulsos.SOURCE_MAPA_AUXI;
		}
		indices[indiceDeValores][indice] = (i + 1) + "";
		indice++;
	    }
	}

	// The list is given the shared channel vector itself, so the channel appended just below
	// becomes its last row and entrada - 1 selects it.
	jList.setListData(SingletonConfiguracion.getInstancia()
		.getChannelPulseInputs());
	if (!edit) {
	    SingletonConfiguracion
		    .getInstancia()
		    .getChannelPulseInputs()
		    .add(new ChannelPulseInputs("PI"
			    + entrada, 1));
	    SingletonConfiguracion
		    .getInstancia()
		    .getChannelPulseInputs()
		    .get(entrada - 1)
		    .setTipoSource(primerSource);
	}

	// Selecting and loading happen before the listener is attached, so the first load does not run
	// aplicar against a form that is still empty.
	jList.setSelectedIndex(entrada - 1);
	setcambio();
	listener = new PanelEditarChannelEntradasPulsos_jList_listSelectionAdapter(
		this);
	jList.addListSelectionListener(listener);

	// Scrolls the selected row towards the top assuming rows 16 pixels high, e.g. channel 5
	// scrolls to y 64.
	jScrollPane1.getViewport().setViewPosition(
		new java.awt.Point(0, (entrada - 1) * 16));

	// Apply stays hidden; values are written by OK and by switching channels.
	jButtonApply.setVisible(false);
    }

    JScrollPane jScrollPane1 = new JScrollPane();

    /**
     * Displays the configuration's channel vector; its selected index drives entrada.
     */
    JList jList = new JList();

    JPanel jPanel1 = new JPanel();

    Border border1 = BorderFactory.createEtchedBorder(EtchedBorder.RAISED,
	    Color.white, new Color(165, 163, 151));

    Border border2 = new TitledBorder(border1, "Features");

    JLabel jLabel1 = new JLabel();

    JPanel jPanel2 = new JPanel();

    XYLayout xYLayout2 = new XYLayout();

    BorderLayout borderLayout1 = new BorderLayout();

    JPanel jPanel3 = new JPanel();

    JButton jButtonCancel = new JButton();

    JButton jButtonApply = new JButton();

    JButton jButtonOK = new JButton();

    FlowLayout flowLayout1 = new FlowLayout();

    XYLayout xYLayout1 = new XYLayout();

    JLabel jLabel2 = new JLabel();

    JLabel jLabelChannel = new JLabel();

    /**
     * Category combo; its selected index picks the row of indices that fills jComboBoxSourceDe.
     */
    JComboBox jComboBoxSourceIz = new JComboBox();

    /**
     * Option combo, refilled by jComboBoxSourceIz_actionPerformed each time the category combo
     * fires.
     */
    JComboBox jComboBoxSourceDe = new JComboBox();

    JPanel jPanel4 = new JPanel();

    Border border3 = BorderFactory.createEtchedBorder(EtchedBorder.RAISED,
	    Color.white, new Color(165, 163, 151));

    Border border4 = new TitledBorder(border3, "Reports");

    JLabel jLabel4 = new JLabel();

    XYLayout xYLayout3 = new XYLayout();

    JLabel jLabel5 = new JLabel();

    JCheckBox jCheckRepCount = new JCheckBox();

    JCheckBox jCheckRepTime = new JCheckBox();

    JLabel jLabel6 = new JLabel();

    JTextField jTextRepTime = new JTextField();

    JLabel jLabel7 = new JLabel();

    JTextField jTextRepCount = new JTextField();

    JPanel jPanel5 = new JPanel();

    Border border5 = BorderFactory.createEtchedBorder(EtchedBorder.RAISED,
	    Color.white, new Color(165, 163, 151));

    Border border6 = new TitledBorder(border5, "Historical");

    JLabel jLabel8 = new JLabel();

    XYLayout xYLayout4 = new XYLayout();

    JCheckBox jCheckHistTime = new JCheckBox();

    JLabel jLabel9 = new JLabel();

    JTextField jTextHistTime = new JTextField();

    JLabel jLabel10 = new JLabel();

    /**
     * Index 0 is "No" and index 1 is "Yes"; index 1 maps to histTimeReset true.
     */
    JComboBox jComboBoxReset = new JComboBox();

    JLabel jLabel11 = new JLabel();

    JLabel jLabel3 = new JLabel();

    JLabel jLabel12 = new JLabel();

    /**
     * Stores the form into the channel being left before loading the new one. If validation fails,
     * the previous row is re-selected with the listener detached so the revert does not run
     * aplicar again, and the invalid values stay on screen for correction.
     */
    public void jList_valueChanged(ListSelectionEvent e) {
	if (!aplicar()) {
	    jList.removeListSelectionListener(listener);
	    jList.setSelectedIndex(entrada - 1);
	    jList.addListSelectionListener(listener);
	    return;
	}

	setcambio();
    }

    public void setcambio() {

	// Every later read goes through entrada - 1, so entrada must be updated before anything else
	// here. When nothing is selected, entrada keeps the current channel.
	if (jList.getSelectedIndex() < 0)
	    return;
	entrada = jList.getSelectedIndex() + 1;

	jLabelChannel.setText("" + entrada);
	jCheckRepCount
		.setSelected(SingletonConfiguracion.getInstancia()
			.getChannelPulseInputs().get(entrada - 1)
			.getHabRepByCount());
	jCheckRepTime
		.setSelected(SingletonConfiguracion.getInstancia()
			.getChannelPulseInputs().get(entrada - 1)
			.getHabRepByTime());
	jCheckHistTime
		.setSelected(SingletonConfiguracion.getInstancia()
			.getChannelPulseInputs().get(entrada - 1)
			.getHabHistTimeTime());

	jTextHistTime.setText(""
		+ SingletonConfiguracion.getInstancia().getChannelPulseInputs()
			.get(entrada - 1).getHistTimeTime());
	jTextRepCount.setText(""
		+ SingletonConfiguracion.getInstancia().getChannelPulseInputs()
			.get(entrada - 1).getRepByCount());
	jTextRepTime.setText(""
		+ SingletonConfiguracion.getInstancia().getChannelPulseInputs()
			.get(entrada - 1).getRepByTime());

	// The category combo is set first because setSelectedItem fires its action listener, which
	// refills the option combo from indices so the stored source can then be matched. Variables
	// store a number that is mapped back to its Variables constant, whose text is what the option
	// combo lists; other types list the number itself.
	if (SingletonConfiguracion.getInstancia().getChannelPulseInputs()
		.get(entrada - 1).getTipoSource() != TipoSourceEntradaPulsos.SOURCE_VARIABLE) {
	    jComboBoxSourceIz.setSelectedItem(""
		    + SingletonConfiguracion.getInstancia()
			    .getChannelPulseInputs().get(entrada - 1)
			    .getTipoSource());
	    jComboBoxSourceDe.setSelectedItem(""
		    + SingletonConfiguracion.getInstancia()
			    .getChannelPulseInputs().get(entrada - 1)
			    .getSource());
	} else {
	    jComboBoxSourceIz.setSelectedItem(""
		    + SingletonConfiguracion.getInstancia()
			    .getChannelPulseInputs().get(entrada - 1)
			    .getTipoSource());
	    jComboBoxSourceDe.setSelectedItem(""
		    + Variables.getVariable(SingletonConfiguracion.getInstancia()
			    .getChannelPulseInputs().get(entrada - 1)
			    .getSource()));
	}

	jComboBoxReset
		.setSelectedIndex(SingletonConfiguracion.getInstancia()
			.getChannelPulseInputs().get(entrada - 1)
			.getHistTimeReset() ? 1 : 0);

	// Syncs field enablement with the loaded checkboxes, since the change listeners only cover
	// later clicks.
	jTextRepCount.setEnabled(jCheckRepCount.isSelected());
	jTextRepTime.setEnabled(jCheckRepTime.isSelected());
	jTextHistTime.setEnabled(jCheckHistTime.isSelected());
	jComboBoxReset.setEnabled(jCheckHistTime.isSelected());

	tablaCanalEntradasPulsos.repaint();
    }

    /**
     * Report count is editable only while its checkbox is ticked.
     */
    public void jCheckRepCount_stateChanged(ChangeEvent e) {
	jTextRepCount.setEnabled(jCheckRepCount.isSelected());
    }

    public void jCheckRepTime_stateChanged(ChangeEvent e) {
	jTextRepTime.setEnabled(jCheckRepTime.isSelected());
    }

    /**
     * Historical time and the reset choice are enabled together by one checkbox.
     */
    public void jCheckHistTime_stateChanged(ChangeEvent e) {
	jTextHistTime.setEnabled(jCheckHistTime.isSelected());
	jComboBoxReset.setEnabled(jCheckHistTime.isSelected());
    }

    /**
     * In new mode removes the last channel, the one jbInit appended, assuming nothing was added
     * after it. In edit mode nothing is undone: edits already stored by switching channels remain.
     */
    public void jButtonCancel_actionPerformed(ActionEvent e) {
	if (!edit)
	    SingletonConfiguracion
		    .getInstancia()
		    .getChannelPulseInputs()
		    .remove(SingletonConfiguracion.getInstancia()
			    .getChannelPulseInputs().lastElement());
	this.dispose();
    }

    public boolean aplicar() {

	// Category text followed by option text, e.g. the NMEA category text with option "12".
	String aux = "" + jComboBoxSourceIz.getSelectedItem()
		+ jComboBoxSourceDe.getSelectedItem();

	// All three numbers are checked before any field is written, so a failure leaves the channel
	// untouched; text that is not a number makes parseInt throw into the same error message as an
	// out-of-range value. The checks run even when the matching checkbox is off.
	Integer repByCount = 0, repByTime = 0, histTime = 0;
	try {
	    int val = Integer.parseInt(jTextRepCount.getText());
	    // Report count accepts 1 to 50000.
	    if (val > 0 && val <= 50000)
		repByCount = val;
	    else
		throw new Exception("");
	} catch (Exception ex) {
	    JOptionPane
		    .showMessageDialog(
			    null,
			    "Invalid Report Count value, must be a number between 1 and 50000",
			    "ERROR", JOptionPane.ERROR_MESSAGE);
	    tablaCanalEntradasPulsos.repaint();
	    return false;
	}

	try {
	    int val = Integer.parseInt(jTextRepTime.getText());
	    // Report time accepts 1 to 15.
	    if (val > 0 && val < 16)
		repByTime = val;
	    else
		throw new Exception("");
	} catch (Exception ex) {
	    JOptionPane
		    .showMessageDialog(
			    null,
			    "Invalid Report Time value, must be a number between 1 and 15",
			    "ERROR", JOptionPane.ERROR_MESSAGE);
	    tablaCanalEntradasPulsos.repaint();
	    return false;
	}

	// Historical time accepts 1 to 60 on normal models but up to 1440 on low-power ones.
	if (!SingletonConfiguracion.getInstancia().getModelo().getLowPower()) {
	    try {
		int val = Integer.parseInt(jTextHistTime.getText());
		if (val > 0 && val <= 60)
		    histTime = val;
		else
		    throw new Exception("");
	    } catch (Exception ex) {
		JOptionPane
			.showMessageDialog(
				null,
				"Invalid Historical Time value, must be a number between 1 and 60",
				"ERROR", JOptionPane.ERROR_MESSAGE);
		tablaCanalEntradasPulsos.repaint();
		return false;
	    }
	} else {
	    try {
		int val = Integer.parseInt(jTextHistTime.getText());
		if (val > 0 && val <= 1440)
		    histTime = val;
		else
		    throw new Exception("");
	    } catch (Exception ex) {
		JOptionPane
			.showMessageDialog(
				null,
				"Invalid Historical Time value, must be a number between 1 and 1440",
				"ERROR", JOptionPane.ERROR_MESSAGE);
		tablaCanalEntradasPulsos.repaint();
		return false;
	    }
	}

	// Every enum constant whose text begins aux sets the type and source; for non-variables the
	// number after the prefix is parsed, e.g. the category text plus "12" gives source 12.
	// Variables instead resolve the whole aux through Variables.getVariable and store its number.
	for (TipoSourceEntradaPulsos tipo : TipoSourceEntradaPulsos.values())
	    if (aux.startsWith("" + tipo)) {
		SingletonConfiguracion.getInstancia().getChannelPulseInputs()
			.get(entrada - 1).setTipoSource(tipo);
		int source = 0;

		if (tipo != TipoSourceEntradaPulsos.SOURCE_VARIABLE) {
		    source = Integer.parseInt(aux
			    .substring((tipo + "").length()));
		} else
		    source = Variables.getVariable(aux).getNumero();

		SingletonConfiguracion.getInstancia().getChannelPulseInputs()
			.get(entrada - 1).setSource(source);
	    }
	// Checkbox states and validated numbers are copied into the same channel object the list and
	// table display.
	SingletonConfiguracion.getInstancia().getChannelPulseInputs()
		.get(entrada - 1)
		.setHabRepByCount(jCheckRepCount.isSelected());
	SingletonConfiguracion.getInstancia().getChannelPulseInputs()
		.get(entrada - 1).setRepByCount(repByCount);
	SingletonConfiguracion.getInstancia().getChannelPulseInputs()
		.get(entrada - 1)
		.setHabHistTimeTime(jCheckHistTime.isSelected());
	SingletonConfiguracion.getInstancia().getChannelPulseInputs()
		.get(entrada - 1).setHabRepByTime(jCheckRepTime.isSelected());
	SingletonConfiguracion.getInstancia().getChannelPulseInputs()
		.get(entrada - 1).setRepByTime(repByTime);
	SingletonConfiguracion.getInstancia().getChannelPulseInputs()
		.get(entrada - 1).setHistTimeTime(histTime);
	// The reset flag is true only when "Yes" (index 1) is selected.
	SingletonConfiguracion
		.getInstancia()
		.getChannelPulseInputs()
		.get(entrada - 1)
		.setHistTimeReset(jComboBoxReset.getSelectedIndex() == 1);

	tablaCanalEntradasPulsos.repaint();

	// Listeners run only after the channel is fully updated.
	enviarAvisoApply();

	return true;
    }

    /**
     * On success sets the change flag, notifies listeners a second time after the call inside
     * aplicar, and closes; on failure the dialog stays open with the error shown.
     */
    public void jButtonOK_actionPerformed(ActionEvent e) {
	if (aplicar()) {
	    change = true;
	    enviarAvisoApply();
	    this.dispose();
	}
    }

    public boolean hayCambio() {
	return change;
    }

    /**
     * Result ignored; a failed check has already shown its message.
     */
    public void jButtonApply_actionPerformed(ActionEvent e) {
	aplicar();
    }

    /**
     * Rebuilds the option list from the selected category's row, stopping at the first null or
     * empty entry.
     */
    public void jComboBoxSourceIz_actionPerformed(ActionEvent e) {
	jComboBoxSourceDe.removeAllItems();
	for (String opcion : indices[jComboBoxSourceIz.getSelectedIndex()]) {
	    if (opcion == null || opcion.length() == 0)
		break;
	    jComboBoxSourceDe.addItem(opcion);
	}
    }

    /**
     * Intentionally empty: the chosen option is read only when aplicar builds aux.
     */
    public void jComboBoxSourceDe_actionPerformed(ActionEvent e) {

    }
}
