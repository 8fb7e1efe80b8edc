/*
 * Builds a modal dialog that edits the SMS messages stored in the shared SingletonConfiguracion
 * message list, one message at a time. The left-hand list shows every message, and the message
 * being edited is tracked through the 1-based field entrada. actualizar copies that message's
 * text, recipients, event and analog scaling into the labels and controls. aplicar validates the
 * edited text and writes the text and checked recipients back into the message, then repaints the
 * owning table and notifies registered ListenerApply objects. Selecting another row, OK and the
 * scaling button all apply first, so edits are stored before the screen is reloaded or the dialog
 * closes.
 */
package com.cylalio.configurator.frames.sms.editores;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.frames.modelos.ListenerApply;
import com.cylalio.configurator.frames.sms.renderer.MiTablaMensajes;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.AnalogInputs;
import com.cylalio.configurator.intermedio.componentes.ChannelAnalogInputs;
import com.cylalio.configurator.intermedio.componentes.DestinatarioSMS;
import com.cylalio.configurator.intermedio.componentes.MensajeSMS;
import com.cylalio.configurator.intermedio.componentes.Queries;
import com.cylalio.configurator.intermedio.componentes.enums.Alarmas;
import com.cylalio.configurator.intermedio.componentes.enums.ScaledType;
import com.cylalio.configurator.intermedio.componentes.enums.TipoEntradaAnalogica;
import com.cylalio.configurator.intermedio.componentes.enums.TipoEntradaSalida;
import com.cylalio.configurator.intermedio.componentes.enums.TipoSourceEntradaAnalogica;
import com.cylalio.configurator.intermedio.componentes.enums.VarTypes;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.text.DecimalFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;

public class PanelEditarMensajes extends JDialog {

	/**
	 * Table that opened the dialog; its selected row picks the message in edit mode, and aplicar
	 * repaints it so saved values show at once.
	 */
	private MiTablaMensajes tablaMensajes;

	/**
	 * Kept in a field so jList2_valueChanged can detach and reattach the same listener while it
	 * restores the selection by code.
	 */
	private PanelEditarMensajes_jList2_listSelectionAdapter listener;

	/**
	 * 1-based position of the edited message in getMensajesSMS; every read and write uses entrada
	 * - 1. actualizar resets it from the list selection, so between a selection change and that
	 * call it still points at the previous message.
	 */
	private int entrada;
	private Vector<ListenerApply> listenerApply = new Vector<ListenerApply>();
	private boolean edit; // determina si es nuevo o editando un mensaje
							// anterior.

	private boolean change = false;
	/**
	 * One checkbox per entry of getDestinatariosSMS, in the same order. aplicar and actualizar
	 * index both lists with the same i, so the recipient list must keep its length while the
	 * dialog is open.
	 */
	private Vector<JCheckBox> check = new Vector<JCheckBox>();
	/**
	 * Message last loaded by actualizar, used there to read its input type, input number and event
	 * type.
	 */
	private MensajeSMS mensajeLocal;

	public void addListenerApply(ListenerApply listener) {
		listenerApply.add(listener);
	}

	/**
	 * Calls cambioAplicado on each registered listener, in the order they were added.
	 */
	private void enviarAvisoApply() {
		for (ListenerApply la : listenerApply) {
			la.cambioAplicado();
		}
	}

	/**
	 * Returns the 0-based row selected in the message list, or -1 when nothing is selected.
	 */
	public int getUltimoSeleccionado() {
		return jList2.getSelectedIndex();
	}

	/**
	 * In edit mode the message is the table's selected row, converted to 1-based. In new mode
	 * entrada is computed before the new MensajeSMS is appended, so with 4 messages it becomes 5,
	 * which is the appended one. Any exception thrown while building the dialog is printed and the
	 * constructor returns normally.
	 */
	public PanelEditarMensajes(boolean edit, MiTablaMensajes tablaMensajes) {
		try {
			this.edit = edit;

			if (edit) {
				entrada = tablaMensajes.getSelectedRow() + 1;
			} else {
				entrada = SingletonConfiguracion.getInstancia()
						.getMensajesSMS().size() + 1;
				SingletonConfiguracion.getInstancia().getMensajesSMS()
						.add(new MensajeSMS());
			}
			this.tablaMensajes = tablaMensajes;
			jbInit();
			actualizar();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel2 = new JPanel();
	JButton jButtonCancel = new JButton();
	JButton jButtonApply = new JButton();
	JButton jButtonOK = new JButton();
	JPanel jPanel1 = new JPanel();
	XYLayout xYLayout1 = new XYLayout();
	JScrollPane jScrollPane1 = new JScrollPane();
	JPanel jPanel3 = new JPanel();

	Border border1 = BorderFactory.createEtchedBorder(EtchedBorder.RAISED,
			Color.white, new Color(165, 163, 151));
	Border border2 = new TitledBorder(border1, "Features");
	XYLayout xYLayout6 = new XYLayout();
	JLabel jLabel1 = new JLabel();
	Border border3 = BorderFactory.createEtchedBorder(EtchedBorder.RAISED,
			Color.white, new Color(165, 163, 151));
	Border border4 = new TitledBorder(border3, "Reports");
	JLabel jLabel3 = new JLabel();
	JLabel jLabel4 = new JLabel();
	JList jList2 = new JList();
	Border border5 = BorderFactory.createEtchedBorder(EtchedBorder.RAISED,
			Color.white, new Color(165, 163, 151));
	Border border6 = new TitledBorder(border5, "Historical");
	JLabel jLabelNumero = new JLabel();

	FlowLayout flowLayout1 = new FlowLayout();
	JLabel jLabel5 = new JLabel();
	Border border7 = BorderFactory.createEtchedBorder(EtchedBorder.RAISED,
			Color.white, new Color(165, 163, 151));
	Border border8 = new TitledBorder(border7, "Message");
	JEditorPane jEditorPaneMessage = new JEditorPane();
	Border border9 = BorderFactory.createLineBorder(Color.blue, 1);
	JLabel jLabel2 = new JLabel();
	JPanel jPanel4 = new JPanel();
	XYLayout xYLayout2 = new XYLayout();
	Border border10 = BorderFactory.createEtchedBorder(EtchedBorder.RAISED,
			Color.white, new Color(165, 163, 151));
	Border border11 = new TitledBorder(border10, "Message");
	JPanel jPanel5 = new JPanel();
	Border border12 = BorderFactory.createEtchedBorder(EtchedBorder.RAISED,
			Color.white, new Color(165, 163, 151));
	Border border13 = new TitledBorder(border12, "AN Scaling");
	JLabel jLabel6 = new JLabel();
	XYLayout xYLayout3 = new XYLayout();

	JLabel jLabelDescPuntoA = new JLabel();

	JPanel jPanelRecip = new JPanel();
	Border border14 = BorderFactory.createEtchedBorder(EtchedBorder.RAISED,
			Color.white, new Color(165, 163, 151));
	Border border15 = new TitledBorder(border14, "Recipients");
	JLabel jLabelDescPuntoB = new JLabel();

	JLabel jLabel9 = new JLabel();
	JButton jButton1 = new JButton();
	JLabel jLabelDecimales = new JLabel();
	BorderLayout borderLayout2 = new BorderLayout();
	JPanel jPanelRecip2 = new JPanel();
	XYLayout xYLayout4 = new XYLayout();

	JLabel jLabelEvent = new JLabel();
	JLabel jLabelChannel = new JLabel();
	JLabel jLabel14 = new JLabel();
	JLabel jLabelUpLimit = new JLabel();
	JLabel jLabelLowLimit = new JLabel();
	JLabel jLabelHyst = new JLabel();

	/**
	 * Lays out the controls with absolute XY positions, fills the message list and one checkbox
	 * per recipient, then loads the selected message through actualizar.
	 */
	private void jbInit() throws Exception {
		jButtonCancel.setText("Cancel");
		jButtonCancel
				.addActionListener(new PanelEditarMensajes_jButtonCancel_actionAdapter(
						this));
		this.getContentPane().setLayout(borderLayout1);
		jPanel1.setLayout(xYLayout1);
		this.setModal(true);
		this.setResizable(false);
		jButtonOK.addActionListener(new PanelEditarMensajes_jButtonOK_actionAdapter(
				this));
		jButtonApply
				.addActionListener(new PanelEditarMensajes_jButtonApply_actionAdapter(
						this));
		jPanel3.setBorder(border2);
		jPanel3.setLayout(xYLayout6);
		jLabel1.setFont(new java.awt.Font("Tahoma", 1, 11));
		jLabel1.setText("Message Selected: ");
		jLabel3.setFont(new java.awt.Font("Tahoma", 1, 11));
		jLabel3.setText("Channel:");
		jLabel4.setFont(new java.awt.Font("Tahoma", 1, 11));
		jLabel4.setText("Event:");
		jLabelNumero.setHorizontalAlignment(SwingConstants.CENTER);
		jLabelNumero.setText("0");
		jList2.setBackground(Color.white);
		jPanel2.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		jLabel5.setPreferredSize(new Dimension(22, 14));
		jLabel5.setText(" ");
		jEditorPaneMessage.setBorder(jScrollPane1.getBorder());
		jLabel2.setFont(new java.awt.Font("Tahoma", 1, 11));
		jLabel2.setText("Text:");
		jPanel4.setLayout(xYLayout2);
		jPanel4.setBorder(border11);
		jPanel5.setBorder(border13);
		jPanel5.setLayout(xYLayout3);
		jLabel6.setText("Scale:");
		jLabelDescPuntoA.setText("A Point:");
		jPanelRecip.setBorder(border15);
		jPanelRecip.setLayout(borderLayout2);
		jLabelDescPuntoB.setText("B Point:");
		jLabel9.setFont(new java.awt.Font("Tahoma", 1, 11));
		jLabel9.setText("Decimals:");
		jButton1.setText("AN - Scale & Config Alarm");
		jButton1.addActionListener(new PanelEditarMensajes_jButton1_actionAdapter(
				this));
		jLabelDecimales.setText("1");
		jPanelRecip2.setBackground(Color.white);
		jPanelRecip2.setLayout(xYLayout4);

		jLabelEvent.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabelEvent.setText("EVENTO AQUI");
		jLabelChannel.setHorizontalAlignment(SwingConstants.CENTER);
		jLabelChannel.setHorizontalTextPosition(SwingConstants.CENTER);
		jLabelChannel.setText("xx");
		jLabel14
				.setText("<HTML><span style=\"color: red;\">&t</span>: Date - <span style=\"color: red;\">&v</span>: Value - <span style=\"color: red;\">&i</span>: Channel number</HTML>");
		jLabelUpLimit.setText("Upper limit:");
		jLabelLowLimit.setText("Lower limit:");
		jLabelHyst.setText("Hysteresis:");
		this.getContentPane().add(jPanel2, BorderLayout.SOUTH);
		jButtonApply.setText("Apply");
		jButtonOK.setText("OK");
		jPanel2.add(jButtonOK, null);
		jPanel2.add(jButtonApply, null);
		jPanel2.add(jButtonCancel, null);
		jPanel2.add(jLabel5, null);
		this.getContentPane().add(jPanel1, BorderLayout.CENTER);
		jScrollPane1.getViewport().add(jList2, null);
		jPanel3.add(jLabel1, new XYConstraints(20, 10, -1, -1));
		jPanel3.add(jPanel4, new XYConstraints(-2, 54, 271, 171));
		jPanel4.add(jLabel2, new XYConstraints(16, 30, -1, -1));
		jPanel4.add(jLabel4, new XYConstraints(16, 5, -1, -1));
		jPanel1.add(jScrollPane1, new XYConstraints(27, 24, 113, 390));
		jPanel5.add(jLabel6, new XYConstraints(16, 6, -1, -1));
		jPanel5.add(jLabelDescPuntoA, new XYConstraints(16, 30, -1, -1));
		jPanel5.add(jButton1, new XYConstraints(15, 86, 232, 27));
		jPanel5.add(jLabelDescPuntoB, new XYConstraints(16, 55, -1, -1));
		jPanel3.add(jLabelNumero, new XYConstraints(158, 8, 94, 18));
		jPanel3.add(jPanelRecip, new XYConstraints(269, -10, 176, 235));
		jPanelRecip.add(jPanelRecip2, BorderLayout.CENTER);
		jPanel3.add(jLabel3, new XYConstraints(20, 34, -1, -1));
		jPanel1.add(jPanel3, new XYConstraints(157, 17, 455, 249));
		jPanel1.add(jPanel5, new XYConstraints(157, 265, 455, 148));

		jPanel3.add(jLabelChannel, new XYConstraints(158, 34, 94, 18));
		jPanel4.add(jLabelEvent, new XYConstraints(67, 4, 145, 18));
		jPanel4.add(jLabel14, new XYConstraints(16, 129, -1, -1));
		jPanel4.add(jEditorPaneMessage, new XYConstraints(16, 47, 229, 75));
		jPanel5.add(jLabelHyst, new XYConstraints(184, 55, -1, -1));
		jPanel5.add(jLabelUpLimit, new XYConstraints(184, 6, -1, 12));

		jPanel5.add(jLabelLowLimit, new XYConstraints(184, 30, -1, -1));
		jPanel5.add(jLabel9, new XYConstraints(345, 6, -1, -1));
		jPanel5.add(jLabelDecimales, new XYConstraints(407, 6, -1, -1));
		jPanel1.setPreferredSize(new Dimension(646, 420));
		this.setTitle("Edit SMS");

		// The list shows the elements of the shared message vector, including one just appended by
		// the constructor.
		jList2
				.setListData(SingletonConfiguracion.getInstancia()
						.getMensajesSMS());

		// JList ignores a selection index at or beyond the model size, so entrada is read back
		// from what the list really selected.
		jList2.setSelectedIndex(entrada - 1);
		entrada = jList2.getSelectedIndex() + 1;

		// The selection listener is added only after the initial selection, so that setup step
		// does not run aplicar on an empty editor.
		listener = new PanelEditarMensajes_jList2_listSelectionAdapter(this);
		jList2.addListSelectionListener(listener);
		// Scrolls so the selected row is visible, assuming rows 16 pixels high; row 10 (entrada
		// 11) scrolls to y = 160.
		jScrollPane1.getViewport().setViewPosition(new Point(0, (entrada - 1)
				* 16));

		// Apply stays hidden, so changes are stored through OK, a row change or the scaling
		// button.
		jButtonApply.setVisible(false); // se apaga el botón apply
		jPanelRecip2.setBorder(jScrollPane1.getBorder());

		// Checkboxes are stacked 25 pixels apart from y = 5; the third recipient (i = 2) sits at y
		// = 55.
		for (int i = 0; i < SingletonConfiguracion.getInstancia()
				.getDestinatariosSMS().size(); i++) {
			check.add(new JCheckBox(SingletonConfiguracion.getInstancia()
					.getDestinatariosSMS().get(i).getName()));
			check.get(i).setOpaque(false);
			jPanelRecip2.add(check.get(i), new XYConstraints(15, 5 + i * 25,
					-1, -1));

		}

		actualizar();

	}

	public void jButtonCancel_actionPerformed(ActionEvent e) {

		this.dispose();
	}

	int indiceValidacion = 0;

	public int getIndiceValidacionTexto() {
		return indiceValidacion;
	}

	/**
	 * Accepts only printable ASCII from space to '~' and rejects '<', '>' and '/'. An '&' must be
	 * followed by i, v, t or q in either case, and the i++ skips that letter so it is not checked
	 * again. "T=&v" passes; in "50&x" the '&' at index 2 fails and indiceValidacion becomes 2.
	 * Null or empty text returns false without updating indiceValidacion.
	 */
	public boolean validarTexto(String texto) {
		if (texto == null || texto.length() == 0) {
			return false;
		}
		for (int i = 0; i < texto.length(); i++) {
			char c = texto.charAt(i);
			if (c < ' ' || c > '~') {
				indiceValidacion = i;
				return false;
			}
			if (c == '<' || c == '>' || c == '/') {
				indiceValidacion = i;
				return false;
			}
			if (c == '&') { // solo se permiten '&t', '&v', '&i' y '&q'
				if (i + 1 >= texto.length()) {
					indiceValidacion = i;
					return false;
				}
				char siguiente = texto.charAt(i + 1);
				if ((siguiente == 'i' || siguiente == 'I' || siguiente == 'v'
						|| siguiente == 'V' || siguiente == 't'
						|| siguiente == 'T' || siguiente == 'q' || siguiente == 'Q')) {
					i++; // cualquiera de estos va bien
				} else {
					indiceValidacion = i;
					return false;
				}
			}
		}
		return true;

	}

	/**
	 * Returns up to three characters starting at the failing position, with "..." added when more
	 * text follows. For "ab<cdef" and index 2, fin is 5 and the result is "<cd...". An index
	 * outside the text gives an empty string.
	 */
	private String obtenerReferenciaError(String texto, int indiceError) {
		if (texto == null || indiceError < 0 || indiceError >= texto.length()) {
			return "";
		}

		int fin = Math.min(indiceError + 3, texto.length());
		String referencia = texto.substring(indiceError, fin);

		if (fin < texto.length()) {
			referencia += "...";
		}

		return referencia;
	}

	/**
	 * Returns false and leaves the message unchanged when the text is longer than 60 characters or
	 * fails validarTexto. Exceptions thrown by either check are swallowed, and the method then
	 * goes on to save.
	 */
	public boolean aplicar() {

		Vector<DestinatarioSMS> dest = new Vector<DestinatarioSMS>();

		try {
			if (jEditorPaneMessage.getText().length() > 60) {
				JOptionPane
						.showMessageDialog(
								null,
								"Message length must be 60 or shorter",
								"ERROR", JOptionPane.ERROR_MESSAGE);

				return false;
			}
		} catch (Exception ex) {

		}
		try {
			if (!validarTexto(jEditorPaneMessage.getText())) {
				JOptionPane
						.showMessageDialog(
								null,
								"There are invalid characters or an incorrect sequence in the message. Ref: "
										+ obtenerReferenciaError(
												jEditorPaneMessage.getText(),
												getIndiceValidacionTexto()),
								"ERROR", JOptionPane.ERROR_MESSAGE);

				return false;
			}
		} catch (Exception ex) {

		}

		// Gathers the recipients whose checkbox is ticked, in recipient-list order, into a new
		// vector that replaces the message's previous recipients.
		for (int i = 0; i < SingletonConfiguracion.getInstancia()
				.getDestinatariosSMS().size(); i++) {
			if (check.get(i).isSelected()) {
				dest
						.add(SingletonConfiguracion.getInstancia()
								.getDestinatariosSMS().get(i));
			}
		}

		// Writes into the message at entrada - 1. During a selection change this is still the
		// message that was being edited, because actualizar has not yet moved entrada.
		SingletonConfiguracion.getInstancia().getMensajesSMS().get(entrada - 1)
				.setDestinatario(dest);

		String mensaje = jEditorPaneMessage.getText();

		SingletonConfiguracion.getInstancia().getMensajesSMS().get(entrada - 1)
				.setMensaje(mensaje);

		tablaMensajes.repaint();
		// Lets listeners refresh after every successful save, including saves made by a row change
		// or the scaling button.
		enviarAvisoApply();

		return true;
	}

	/**
	 * Closes only when aplicar succeeds. Listeners then get cambioAplicado once from aplicar and
	 * once more here, and hayCambio starts returning true.
	 */
	public void jButtonOK_actionPerformed(ActionEvent e) {
		if (aplicar()) {
			change = true;
			enviarAvisoApply();
			this.dispose();
		}

	}

	/**
	 * True only after OK closed the dialog with a successful save; saves made by row changes alone
	 * leave it false.
	 */
	public boolean hayCambio() {
		return change;
	}

	/**
	 * Runs the same save as the other actions, but the button is hidden in jbInit.
	 */
	public void jButtonApply_actionPerformed(ActionEvent e) {
		aplicar();
	}

	public void jList2_valueChanged(ListSelectionEvent e) {
		// Moving to another message first saves the one being edited. If its text is rejected, the
		// list goes back to that row, as it does when the selection was cleared.
		if (jList2.getSelectedIndex() != -1 && aplicar()) {
			actualizar();
		} else {

			// Setting the index by code would fire this handler again, so the listener is removed
			// for the duration of the call.
			jList2.removeListSelectionListener(listener);
			jList2.setSelectedIndex(entrada - 1);
			jList2.addListSelectionListener(listener);

		}
	}

	public void jCheckRepByTime_stateChanged(ChangeEvent e) {
	}

	/**
	 * Opens the scaling and alarm dialog for the current message. Because that dialog is modal,
	 * setVisible blocks until it closes, and actualizar then shows the values it changed.
	 */
	public void jButton1_actionPerformed(ActionEvent e) {
		// actualizar below reloads the text and recipients from the message, so the ones on
		// screen are applied first, as when moving to another message.
		if (!aplicar())
			return;
		// Receives the 1-based message number, the same one used as entrada here.
		PanelConfigAndScaled frame = new PanelConfigAndScaled(entrada);

		Dimension frameSize = frame.getPreferredSize();
		// Centres the dialog on the screen using its preferred size read before pack. On a
		// 1920x1080 screen a 600x400 dialog goes to (660, 340).
		Dimension frmSize = Toolkit.getDefaultToolkit().getScreenSize();
		frame.setLocation((frmSize.width - frameSize.width) / 2,
				(frmSize.height - frameSize.height) / 2);

		frame.setModal(true);
		frame.pack();
		frame.setVisible(true);
		actualizar();

	}

	/**
	 * Reloads every control from the message selected in the list. For a message on an analog
	 * input it also shows the scaling points and converts the channel's raw alarm limits and
	 * hysteresis into scaled units. For any other input type those fields show "-" and the scaling
	 * button is disabled.
	 */
	private void actualizar() {
		entrada = jList2.getSelectedIndex() + 1;
		mensajeLocal = SingletonConfiguracion.getInstancia().getMensajesSMS()
				.get(entrada - 1);
		int source = 0;
		jLabelNumero.setText("" + entrada);

		// Joins the input type's text and the input number with no separator between them.
		jLabelChannel.setText("" + mensajeLocal.getTipoEntrada()
				+ mensajeLocal.getEntrada());

		if (mensajeLocal.getTipoEntrada() == TipoEntradaSalida.ENTRADA_ANALOGICA) {
			// A new TitledBorder is built on each call so the title names the input; input 3 gives
			// "AN3 Scaling".
			border13 = new TitledBorder(border12, "AN"
					+ mensajeLocal.getEntrada() + " Scaling");
		} else {
			border13 = new TitledBorder(border12, "AN Scaling");
		}
		jPanel5.setBorder(border13);

		jLabelEvent.setText(""
				+ Alarmas.getAlarmas(mensajeLocal.getTipoHistorico(),
						mensajeLocal.getTipoEntrada()));

		// Ticks a checkbox when any stored recipient matches both its name and number by content,
		// so stored copies match even when they are different objects from the list entries.
		Vector<DestinatarioSMS> dest = SingletonConfiguracion.getInstancia()
				.getMensajesSMS().get(entrada - 1).getDestinatario();
		for (int i = 0; i < SingletonConfiguracion.getInstancia()
				.getDestinatariosSMS().size(); i++) {
			check.get(i).setSelected(false);

			for (DestinatarioSMS dd : dest) {
				if (SingletonConfiguracion.getInstancia().getDestinatariosSMS()
						.get(i).getName().contentEquals(dd.getName())
						&& SingletonConfiguracion.getInstancia()
								.getDestinatariosSMS().get(i).getNumber()
								.contentEquals(dd.getNumber())) {
					check.get(i).setSelected(true);
				}
			}

		}

		jEditorPaneMessage.setText(SingletonConfiguracion.getInstancia()
				.getMensajesSMS().get(entrada - 1).getMensaje());

		if (mensajeLocal.getTipoEntrada() == TipoEntradaSalida.ENTRADA_ANALOGICA) {
			// Analog branch. The message's input number is 1-based, so canalAnalogica indexes
			// getChannelAnalogInputs from 0, and source is the 1-based index of the channel's
			// origin.
			jLabelDecimales.setText(""
					+ SingletonConfiguracion.getInstancia().getMensajesSMS()
							.get(entrada - 1).getDecimales());

			// DecimalFormat uses the default locale's separator, so each formatted value has ','
			// replaced by '.' to always show a dot.
			DecimalFormat form = new DecimalFormat("#0.0####");

			int canalAnalogica = SingletonConfiguracion.getInstancia()
					.getMensajesSMS().get(entrada - 1).getEntrada() - 1;
			source = SingletonConfiguracion.getInstancia()
					.getChannelAnalogInputs().get(canalAnalogica).getSource();

			// With ScaledType.axmb, A and B are shown under their own names. Otherwise the labels
			// describe B as the value at the low raw end and A as the value at the high raw end
			// for the channel's source.
			if (SingletonConfiguracion.getInstancia().getMensajesSMS()
					.get(entrada - 1).getEscalado() == ScaledType.axmb) { // si
																			// esta
																			// customizado
																			// ( en
																			// lugar
																			// de
																			// escalado
																			// por
																			// default
																			// )
				jLabelDescPuntoA
						.setText("<HTML>"
								+ "<B>A Point:</B> "
								+ form.format(
										SingletonConfiguracion.getInstancia()
												.getMensajesSMS().get(
														entrada - 1).getPuntoA())
										.replace(",", ".") + "</HTML>");
				jLabelDescPuntoB
						.setText("<HTML>"
								+ "<B>B Point:</B> "
								+ form.format(
										SingletonConfiguracion.getInstancia()
												.getMensajesSMS().get(
														entrada - 1).getPuntoB())
										.replace(",", ".") + "</HTML>");
			} else {
				switch (SingletonConfiguracion.getInstancia()
						.getChannelAnalogInputs().get(canalAnalogica)
						.getTipoSource()) {
				case SOURCE_ANALOGINPUT:
					// The wording depends on the analog input's electrical type: 0 to 10 V, 4 to
					// 20 mA or 0 to 1 V.
					switch (SingletonConfiguracion.getInstancia()
							.getEntradasAnalogicas().get(source - 1)
							.getTipoEntrada()) {
					case ENTRADA_V_2D:
					case ENTRADA_V_3D:
						jLabelDescPuntoB.setText("<HTML>"
								+ "<B>Value at 0V:</B> "
								+ form.format(
										SingletonConfiguracion.getInstancia()
												.getMensajesSMS().get(
														entrada - 1).getPuntoB())
										.replace(",", ".") + "</HTML>");
						jLabelDescPuntoA.setText("<HTML>"
								+ "<B>Value at 10V:</B> "
								+ form.format(
										SingletonConfiguracion.getInstancia()
												.getMensajesSMS().get(
														entrada - 1).getPuntoA())
										.replace(",", ".") + "</HTML>");
						break;

					case ENTRADA_MA_2D:
					case ENTRADA_MA_3D:
						jLabelDescPuntoB.setText("<HTML>"
								+ "<B>Value at 4mA:</B> "
								+ form.format(
										SingletonConfiguracion.getInstancia()
												.getMensajesSMS().get(
														entrada - 1).getPuntoB())
										.replace(",", ".") + "</HTML>");
						jLabelDescPuntoA.setText("<HTML>"
								+ "<B>Value at 20mA:</B> "
								+ form.format(
										SingletonConfiguracion.getInstancia()
												.getMensajesSMS().get(
														entrada - 1).getPuntoA())
										.replace(",", ".") + "</HTML>");
						break;
					case ENTRADA_MV_3D:
					case ENTRADA_MV_4D:
						jLabelDescPuntoB.setText("<HTML>"
								+ "<B>Value at 0V:</B> "
								+ form.format(
										SingletonConfiguracion.getInstancia()
												.getMensajesSMS().get(
														entrada - 1).getPuntoB())
										.replace(",", ".") + "</HTML>");
						jLabelDescPuntoA.setText("<HTML>"
								+ "<B>Value at 1V:</B> "
								+ form.format(
										SingletonConfiguracion.getInstancia()
												.getMensajesSMS().get(
														entrada - 1).getPuntoA())
										.replace(",", ".") + "</HTML>");
						break;

					// Other input types set neither point label, so both keep the text they
					// already had.
					default:
					}
					break;
				// Modbus sources are labelled with raw ends 0 and 65535; variable and
				// auxiliary-map sources are labelled with the full signed 32-bit range.
				case SOURCE_MODBUS:

					jLabelDescPuntoB.setText("<HTML>"
							+ "<B>Value at 0:</B> "
							+ form.format(
									SingletonConfiguracion.getInstancia()
											.getMensajesSMS().get(entrada - 1)
											.getPuntoB()).replace(",", ".")
							+ "</HTML>");
					jLabelDescPuntoA.setText("<HTML>"
							+ "<B>Value at 65535:</B> "
							+ form.format(
									SingletonConfiguracion.getInstancia()
											.getMensajesSMS().get(entrada - 1)
											.getPuntoA()).replace(",", ".")
							+ "</HTML>");
					break;
				case SOURCE_VARIABLE:

					jLabelDescPuntoB.setText("<HTML>"
							+ "<B>Value at -2147483648:</B> "
							+ form.format(
									SingletonConfiguracion.getInstancia()
											.getMensajesSMS().get(entrada - 1)
											.getPuntoB()).replace(",", ".")
							+ "</HTML>");
					jLabelDescPuntoA.setText("<HTML>"
							+ "<B>Value at 2147483647:</B> "
							+ form.format(
									SingletonConfiguracion.getInstancia()
											.getMensajesSMS().get(entrada - 1)
											.getPuntoA()).replace(",", ".")
							+ "</HTML>");
					break;
				case SOURCE_MAPA_AUXI:
					jLabelDescPuntoB.setText("<HTML>"
							+ "<B>Value at -2147483648:</B> "
							+ form.format(
									SingletonConfiguracion.getInstancia()
											.getMensajesSMS().get(entrada - 1)
											.getPuntoB()).replace(",", ".")
							+ "</HTML>");
					jLabelDescPuntoA.setText("<HTML>"
							+ "<B>Value at 2147483647:</B> "
							+ form.format(
									SingletonConfiguracion.getInstancia()
											.getMensajesSMS().get(entrada - 1)
											.getPuntoA()).replace(",", ".")
							+ "</HTML>");

					break;
				default:

				}
			}

			// LONGITUD MAXIMA 0 - 65535 ==== -32768 - 32767
			double x_max = SingletonConfiguracion.getInstancia()
					.getChannelAnalogInputs().get(canalAnalogica)
					.getHistAlarmMax();
			double x_min = SingletonConfiguracion.getInstancia()
					.getChannelAnalogInputs().get(canalAnalogica)
					.getHistAlarmMin();

			double x2 = 0;
			double x1 = 0;
			double pendiente = 0;
			double ordenada = 0;
			// Se calcula el rango de entrada (x1, x2) segun el origen del canal
			// para mapear los limites de alarma a valores escalados.
			if (SingletonConfiguracion.getInstancia().getChannelAnalogInputs()
					.get(canalAnalogica).getTipoSource() == TipoSourceEntradaAnalogica.SOURCE_ANALOGINPUT) {
				source = SingletonConfiguracion.getInstancia()
						.getChannelAnalogInputs().get(canalAnalogica)
						.getSource();
				// The raw upper end comes from the input type's getMaximo. The mA types use a
				// fixed lower end of 4.0 instead of getMinimo, so 4 mA corresponds to the B value.
				x2 = SingletonConfiguracion
						.getInstancia()
						.getEntradasAnalogicas()
						.get(source - 1)
						.getTipoEntrada()
						.getMaximo();
				if (SingletonConfiguracion.getInstancia()
						.getEntradasAnalogicas().get(source - 1)
						.getTipoEntrada() == TipoEntradaAnalogica.ENTRADA_MA_2D
						|| SingletonConfiguracion.getInstancia()
								.getEntradasAnalogicas().get(source - 1)
								.getTipoEntrada() == TipoEntradaAnalogica.ENTRADA_MA_3D) {
					x1 = 4.0;
				} else {
					x1 = SingletonConfiguracion.getInstancia()
							.getEntradasAnalogicas().get(source - 1)
							.getTipoEntrada().getMinimo();
				}

				int decimales = SingletonConfiguracion.getInstancia()
						.getEntradasAnalogicas().get(source - 1)
						.getTipoEntrada().getDecimales();
			} else if (SingletonConfiguracion.getInstancia()
					.getChannelAnalogInputs().get(canalAnalogica)
					.getTipoSource() == TipoSourceEntradaAnalogica.SOURCE_VARIABLE) {
				// Variable and auxiliary-map sources span the whole int range, -2147483648 to
				// 2147483647.
				x2 = 2147483647;
				x1 = -2147483648;
			} else if (SingletonConfiguracion.getInstancia()
					.getChannelAnalogInputs().get(canalAnalogica)
					.getTipoSource() == TipoSourceEntradaAnalogica.SOURCE_MAPA_AUXI) {
				x2 = 2147483647;
				x1 = -2147483648;
			} else { // Última sección fija: para Queries
				source = SingletonConfiguracion.getInstancia()
						.getChannelAnalogInputs().get(canalAnalogica)
						.getSource();
				if (SingletonConfiguracion.getInstancia().getQueries()
						.get(source - 1).getVarType() == VarTypes.INTEGER) {
					x2 = 65535;
					x1 = 0;
				} else {
					x2 = 32767;
					x1 = -32768;
				}
			}

			if (SingletonConfiguracion.getInstancia().getMensajesSMS()
					.get(entrada - 1).getEscalado() == ScaledType.axmb) { // si
																			// esta
																			// customizado
																			// ( en
																			// lugar
																			// de
																			// escalado
																			// por
																			// default
																			// )
				pendiente = SingletonConfiguracion.getInstancia()
						.getMensajesSMS().get(entrada - 1).getPuntoA();
				ordenada = SingletonConfiguracion.getInstancia().getMensajesSMS().get(entrada - 1).getPuntoB();
			} else {
				double y2 = SingletonConfiguracion.getInstancia()
						.getMensajesSMS().get(entrada - 1).getPuntoA();
				double y1 = SingletonConfiguracion.getInstancia()
						.getMensajesSMS().get(entrada - 1).getPuntoB();
				// Otherwise the line passes through (x1, B) and (x2, A). For a 0 to 65535 query
				// with B = 0 and A = 100, the slope is 100 / 65535 ≈ 0.0015259 and the offset is
				// (0 * 65535 - 100 * 0) / 65535 = 0, so a raw value of 32767.5 maps to 50.
				pendiente = (y2 - y1) / (x2 - x1);
				ordenada = ((y1 * x2) - (y2 * x1)) / (x2 - x1);
			}
			// Both limits go through the full line, y = slope * x + offset.
			double aux1 = ((x_min * pendiente) + ordenada);
			double aux2 = ((x_max * pendiente) + ordenada);
			// Hysteresis is a width rather than a position, so it is scaled by the slope only and
			// gets no offset.
			double aux3 = SingletonConfiguracion.getInstancia()
					.getChannelAnalogInputs().get(canalAnalogica)
					.getHistAlarmHist()
					* pendiente;

			form = new DecimalFormat("0.0#########"); // para evitar el "E" y
														// que se perciba como
														// corte de numero en
														// display.
			if (pendiente > 0) {
				jLabelUpLimit.setText("<HTML><B>Upper limit:</B> "
						+ form.format(aux2).replace(",", ".") + "</HTML>");
				jLabelLowLimit.setText("<HTML><B>Lower limit:</B> "
						+ form.format(aux1).replace(",", ".") + "</HTML>");
				jLabelHyst.setText("<HTML><B>Hysteresis:</B> "
						+ form.format(aux3).replace(",", ".") + "</HTML>");
			} else {
				jLabelUpLimit.setText("<HTML><B>Upper limit:</B> "
						+ form.format(aux1).replace(",", ".") + "</HTML>");
				jLabelLowLimit.setText("<HTML><B>Lower limit:</B> "
						+ form.format(aux2).replace(",", ".") + "</HTML>");
				jLabelHyst.setText("<HTML><B>Hysteresis:</B> "
						+ form.format(aux3).replace(",", ".") + "</HTML>");
			}

			// Shows the message's ScaledType using its text form.
			jLabel6.setText("<HTML><B>Scale:</B> "
					+ SingletonConfiguracion.getInstancia().getMensajesSMS()
							.get(entrada - 1).getEscalado() + "</HTML>");
			jButton1.setEnabled(true);
		} else {
			// Non-analog messages have no scaling, so every scaling label is reset to a dash.
			jLabelDecimales.setText("-");

			jLabelDescPuntoA.setText("<HTML><B>A Point:</B> - </HTML>");
			jLabelDescPuntoB.setText("<HTML><B>B Point:</B> - </HTML>");
			jLabelUpLimit.setText("<HTML><B>Upper limit:</B> - </HTML>");
			jLabelLowLimit.setText("<HTML><B>Lower limit:</B> - </HTML>");
			jLabelHyst.setText("<HTML><B>Hysteresis:</B> - </HTML>");
			jLabel9.setText("Decimals:");
			jLabel6.setText("<HTML><B>Scale:</B></HTML>");
			
			// Scaling and alarm setup applies only to analog inputs, so the button is disabled
			// here.
			jButton1.setEnabled(false);
		}

	}

}
