/*
 * Builds and drives a monitoring window with four tables (digital inputs, digital outputs, analog
 * inputs, pulse inputs) and a header of connection and history status fields. repaint() fills the
 * status fields from the connection and history values held by SingletonConfiguracion, picking
 * Ethernet/WiFi or SIM/GPRS values by the model's wifi flag. The Sync buttons, the modem toggle, a
 * confirmed Delete and table double-clicks that start an edit first call
 * comunicacion.desactivarMonitoreo(), then either ask comunicacion for an action or, when an edit
 * dialog is cancelled, call activarMonitoreo() again. On low-power models a one-second Swing timer
 * calls actionPerformed to keep the modem indicator and force toggle in step with the singleton,
 * until the window closes.
 */
package com.cylalio.configurator.frames.monitoreo;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.comunicacion.Comunicacion;
import com.cylalio.configurator.imagenes.Imagenes;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.enums.EstadosConexiones;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

public class Monitor extends JFrame implements ActionListener {

	/**
	 * Link to the device, set once in the constructor and used by every action handler below to
	 * stop monitoring and request operations.
	 */
	Comunicacion comunicacion;
	public static final Image imageIco = Toolkit.getDefaultToolkit().getImage(Imagenes.class.getResource("ico.png"));

	/**
	 * Fires every 1000 ms on the Swing event thread and calls this frame's actionPerformed. It is
	 * started only in jbInit for low-power models and stopped in this_windowClosing.
	 */
	Timer timer = new Timer(1000, this);

	/**
	 * Any exception from jbInit or the table setup is printed and swallowed, so the constructor
	 * still returns a frame.
	 */
	public Monitor(Comunicacion comunicacion) {
		super();
		try {
			this.comunicacion = comunicacion;
			// Java runs the field initializers declared further down before this constructor body,
			// so every component jbInit touches already exists. The initTable calls come after
			// jbInit, which attaches each table's model.
			jbInit();
			jTableDI.initTable();
			jTableDO.initTable();
			jTablePI.initTable();
			jTableAN.initTable();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception {

		// Replaces the border3 instance built by its field initializer with one whose four bevel
		// colors are all dark green. actionPerformed uses it for the dim phase of the blinking
		// indicator.
		border3 = BorderFactory.createBevelBorder(BevelBorder.RAISED, new Color(0, 124, 0), new Color(0, 124, 0),
				new Color(0, 124, 0), new Color(0, 124, 0));

		// Replaces the plain line border from border2's field initializer with a bright green
		// bevel, the look actionPerformed uses for the lit phase and the steady "modem on" state.
		border2 = BorderFactory.createBevelBorder(BevelBorder.RAISED, Color.green, Color.green, new Color(0, 124, 0),
				new Color(0, 178, 0));

		border1 = BorderFactory.createLineBorder(new Color(127, 157, 185), 1);
		this.getContentPane().setLayout(borderLayout1);
		jPanel1.setLayout(borderLayout8);
		jPanelAN.setLayout(borderLayout2);
		jPanelDO.setLayout(borderLayout3);
		jPanelPI.setLayout(borderLayout4);
		jPanelPI.setPreferredSize(new Dimension(200, 402));
		jPanelDO.setPreferredSize(new Dimension(200, 402));
		jPanelAN.setPreferredSize(new Dimension(200, 402));
		jPanel6.setPreferredSize(new Dimension(200, 402));
		jPanel6.setLayout(borderLayout5);

		jSplitPane1.setBorder(null);
		jSplitPane2.setBorder(null);
		jSplitPane3.setBorder(null);

		jLabel1.setFont(new java.awt.Font("Tahoma", 1, 11));
		jLabel1.setPreferredSize(new Dimension(76, 20));
		jLabel1.setText("  Digital Inputs");
		jLabel2.setFont(new java.awt.Font("Tahoma", 1, 11));
		jLabel2.setPreferredSize(new Dimension(34, 20));
		jLabel2.setText("  Digital Outputs");
		jLabel3.setFont(new java.awt.Font("Tahoma", 1, 11));
		jLabel3.setPreferredSize(new Dimension(34, 20));
		jLabel3.setText("  Analog Inputs");
		jLabel4.setFont(new java.awt.Font("Tahoma", 1, 11));
		jLabel4.setPreferredSize(new Dimension(71, 20));
		jLabel4.setText("  Pulse Inputs");
		jPanel1.setBorder(border1);
		jPanel9.setPreferredSize(new Dimension(10, 110));
		jPanel9.setLayout(xYLayout1);
		jLabel5.setFont(new java.awt.Font("Tahoma", 1, 11));
		jLabel5.setText("SIM in use:");

		jLabel6.setFont(new java.awt.Font("Tahoma", 1, 11));
		// The same wifi flag makes repaint fill the field beside this label with the Ethernet
		// value instead of the SIM network state.
		if (SingletonConfiguracion.getInstancia().getModelo().getWifi())
			jLabel6.setText("ETHERNET:");
		else
			jLabel6.setText("SIM State:");
		jLabel7.setFont(new java.awt.Font("Tahoma", 1, 11));
		jLabel7.setText("Signal:");
		jLabel8.setFont(new java.awt.Font("Tahoma", 1, 11));
		// Paired with jLabel6: on wifi models the field beside this label shows the WiFi value
		// instead of the GPRS state.
		if (SingletonConfiguracion.getInstancia().getModelo().getWifi())
			jLabel8.setText("WIFI:");
		else
			jLabel8.setText("GPRS State:");
		jLabel9.setFont(new java.awt.Font("Tahoma", 1, 11));
		jLabel9.setText("Link State:");
		jLabel10.setFont(new java.awt.Font("Tahoma", 1, 11));
		jLabel10.setText("Date/Time:");
		jLabel11.setFont(new java.awt.Font("Tahoma", 1, 11));
		jLabel11.setText("Records/SMS:");
		jTextFieldDate.setPreferredSize(new Dimension(64, 17));
		jTextFieldDate.setEditable(false);
		jTextFieldRegisters.setPreferredSize(new Dimension(64, 17));
		jTextFieldRegisters.setEditable(false);
		jTextFieldRegisters.setHorizontalAlignment(SwingConstants.CENTER);
		jTextFieldSignal.setPreferredSize(new Dimension(11, 17));
		jTextFieldSignal.setEditable(false);
		jTextFieldSignal.setHorizontalAlignment(SwingConstants.CENTER);
		jTextFieldSIMSel.setPreferredSize(new Dimension(64, 17));
		jTextFieldSIMSel.setEditable(false);
		jTextFieldSIMSel.setHorizontalAlignment(SwingConstants.CENTER);
		jButtonUpdate.setPreferredSize(new Dimension(67, 19));
		jButtonUpdate.setText("Sync");
		// Each adapter only forwards its event to the matching handler method on this frame.
		jButtonUpdate.addActionListener(new Monitor_jButtonUpdate_actionAdapter(this));
		jButtonDelete.setPreferredSize(new Dimension(73, 19));
		jButtonDelete.setText("Delete");
		jButtonDelete.addActionListener(new Monitor_jButtonDelete_actionAdapter(this));
		jTextFieldSIMstate.setPreferredSize(new Dimension(64, 17));
		jTextFieldSIMstate.setEditable(false);
		jTextFieldGPRSstate.setPreferredSize(new Dimension(64, 17));
		jTextFieldGPRSstate.setEditable(false);
		jTextFieldTCPstate.setPreferredSize(new Dimension(64, 17));
		jTextFieldTCPstate.setEditable(false);
		jLabel12.setText("dBm");
		// Only the DO, PI and AN tables get double-click listeners. The digital-input table has
		// none, so it is display-only.
		jTableDO.addMouseListener(new Monitor_jTableDO_mouseAdapter(this));
		jTablePI.addMouseListener(new Monitor_jTablePI_mouseAdapter(this));
		jTableAN.addMouseListener(new Monitor_jTableAN_mouseAdapter(this));
		this.setIconImage(null);
		this.setResizable(false);
		this.setTitle("Monitor");
		this.addWindowListener(new Monitor_this_windowAdapter(this));
		jButtonSync2.setText("...");
		jButtonSync2.addActionListener(new Monitor_jButtonSync2_actionAdapter(this));
		// HTML text lets the toggle show "Force" and "ON" on two centered lines inside its 66×46
		// slot.
		jToggleButton1.setText("<HTML><p align=\"center\">Force</p><p align=\"center\">ON</p></HTML>");
		jToggleButton1.addActionListener(new Monitor_jToggleButton1_actionAdapter(this));
		// Modem indicator. It starts red with the red border4, and actionPerformed recolors it on
		// each timer tick.
		jLabel13.setBackground(Color.red);
		jLabel13.setBorder(border4);
		jLabel13.setOpaque(true);
		jLabel13.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel13.setText("Modem");
		jPanel6.add(jScrollPaneDI, BorderLayout.CENTER);
		jPanel6.add(jLabel1, BorderLayout.NORTH);
		jPanelDO.add(jScrollPaneDO, BorderLayout.CENTER);
		jPanelDO.add(jLabel2, BorderLayout.NORTH);
		jScrollPaneDO.setViewportView(jTableDO);
		jScrollPaneDI.setViewportView(jTableDI);
		jPanelAN.add(jScrollPaneAN, BorderLayout.CENTER);
		jScrollPaneAN.setViewportView(jTableAN);
		jPanelAN.add(jLabel3, BorderLayout.NORTH);
		jPanelPI.add(jScrollPanePI, BorderLayout.CENTER);
		jPanelPI.add(jLabel4, BorderLayout.NORTH);
		jScrollPanePI.setViewportView(jTablePI);
		// The models are attached here, before the constructor calls initTable on each table.
		jTableAN.setModel(modeloEntradasAnalogicas);
		jTablePI.setModel(modeloEntradasPulsos);
		jTableDO.setModel(modeloSalidasDigitales);
		jTableDI.setModel(modeloEntradasDigitales);
		this.getContentPane().add(jPanel1, BorderLayout.CENTER);
		// Nested split panes put the panels left to right as DI, DO, AN, PI: split1 = (split2 |
		// PI), split2 = (split3 | AN), split3 = (DI | DO).
		jPanel1.add(jSplitPane1, BorderLayout.CENTER);
		jSplitPane2.add(jSplitPane3, JSplitPane.LEFT);
		jSplitPane2.add(jPanelAN, JSplitPane.RIGHT);
		jSplitPane3.add(jPanel6, JSplitPane.LEFT);
		jSplitPane3.add(jPanelDO, JSplitPane.RIGHT);
		jSplitPane1.add(jSplitPane2, JSplitPane.LEFT);
		jSplitPane1.add(jPanelPI, JSplitPane.RIGHT);
		this.getContentPane().add(jPanel8, BorderLayout.EAST);
		this.getContentPane().add(jPanel7, BorderLayout.WEST);
		this.getContentPane().add(jPanel2, BorderLayout.SOUTH);
		this.getContentPane().add(jPanel9, BorderLayout.NORTH);
		// XYLayout places each header component at absolute pixel positions (x, y, width, height).
		// The labels sit at x=40 or 430 and their fields at x=124 or 512, so each row lines up by
		// its y value.
		jPanel9.add(jTextFieldSIMSel, new XYConstraints(124, 15, 70, -1));
		jPanel9.add(jTextFieldSignal, new XYConstraints(124, 35, 70, -1));
		jPanel9.add(jTextFieldRegisters, new XYConstraints(124, 55, 70, -1));
		jPanel9.add(jTextFieldDate, new XYConstraints(124, 75, 167, -1));
		jPanel9.add(jButtonDelete, new XYConstraints(304, 53, 68, -1));
		jPanel9.add(jLabel5, new XYConstraints(40, 17, -1, -1));
		jPanel9.add(jLabel7, new XYConstraints(40, 37, -1, -1));
		jPanel9.add(jLabel11, new XYConstraints(40, 57, -1, -1));
		jPanel9.add(jLabel10, new XYConstraints(40, 77, -1, -1));
		jPanel9.add(jLabel12, new XYConstraints(204, 37, -1, -1));
		jPanel9.add(jLabel6, new XYConstraints(430, 17, -1, -1));
		jPanel9.add(jLabel8, new XYConstraints(430, 42, -1, -1));
		jPanel9.add(jLabel9, new XYConstraints(430, 67, -1, -1));
		jPanel9.add(jButtonSync2, new XYConstraints(371, 74, 24, 19));
		jPanel9.add(jButtonUpdate, new XYConstraints(304, 74, 68, -1));
		jPanel9.add(jTextFieldTCPstate, new XYConstraints(512, 65, 235, -1));
		jPanel9.add(jTextFieldGPRSstate, new XYConstraints(512, 40, 235, -1));
		jPanel9.add(jTextFieldSIMstate, new XYConstraints(512, 15, 235, -1));
		jPanel9.add(jToggleButton1, new XYConstraints(760, 13, 66, 46));
		jPanel9.add(jLabel13, new XYConstraints(760, 64, 66, 21));
		jTextFieldSIMSel.setBackground(Color.white);
		jTextFieldSignal.setBackground(Color.white);
		jTextFieldRegisters.setBackground(Color.white);
		jTextFieldDate.setBackground(Color.white);
		jTextFieldSIMstate.setBackground(Color.white);
		jTextFieldGPRSstate.setBackground(Color.white);
		jTextFieldTCPstate.setBackground(Color.white);

		this.setIconImage(imageIco);
		jToggleButton1.setFocusable(false);

		// Only low-power models show the force-on toggle and the modem indicator and start the
		// timer. On other models the timer never runs, so actionPerformed never updates those
		// hidden components.
		if (SingletonConfiguracion.getInstancia().getModelo().getLowPower()) {
			jToggleButton1.setVisible(true);
			jLabel13.setVisible(true);
			timer.start();
		} else {
			jToggleButton1.setVisible(false);
			jLabel13.setVisible(false);
		}

	}

	JScrollPane jScrollPaneAN = new JScrollPane();

	JScrollPane jScrollPanePI = new JScrollPane();

	JScrollPane jScrollPaneDO = new JScrollPane();

	MiTablaMonitoreoAnalogicas jTableAN = new MiTablaMonitoreoAnalogicas();

	MiTablaMonitoreo jTablePI = new MiTablaMonitoreo();

	MiTablaMonitoreo jTableDO = new MiTablaMonitoreo();

	MiTablaMonitoreo jTableDI = new MiTablaMonitoreo();

	ModelTablaMonitoreoEntradasDigitales modeloEntradasDigitales = new ModelTablaMonitoreoEntradasDigitales();

	ModelTablaMonitoreoSalidasDigitales modeloSalidasDigitales = new ModelTablaMonitoreoSalidasDigitales();

	ModelTablaMonitoreoEntradasAnalogicas modeloEntradasAnalogicas = new ModelTablaMonitoreoEntradasAnalogicas();

	ModelTablaMonitoreoEntradasPulsos modeloEntradasPulsos = new ModelTablaMonitoreoEntradasPulsos();

	BorderLayout borderLayout1 = new BorderLayout();

	JPanel jPanel1 = new JPanel();

	JPanel jPanel2 = new JPanel();

	JPanel jPanelAN = new JPanel();

	BorderLayout borderLayout2 = new BorderLayout();

	JPanel jPanelPI = new JPanel();

	JPanel jPanelDO = new JPanel();

	BorderLayout borderLayout3 = new BorderLayout();

	BorderLayout borderLayout4 = new BorderLayout();

	JPanel jPanel6 = new JPanel();

	JScrollPane jScrollPaneDI = new JScrollPane();

	BorderLayout borderLayout5 = new BorderLayout();

	JSplitPane jSplitPane1 = new JSplitPane();

	JSplitPane jSplitPane2 = new JSplitPane();

	JSplitPane jSplitPane3 = new JSplitPane();

	BorderLayout borderLayout8 = new BorderLayout();

	JPanel jPanel7 = new JPanel();

	JPanel jPanel8 = new JPanel();

	JPanel jPanel9 = new JPanel();

	JLabel jLabel1 = new JLabel();

	JLabel jLabel2 = new JLabel();

	JLabel jLabel3 = new JLabel();

	JLabel jLabel4 = new JLabel();

	Border border1 = BorderFactory.createLineBorder(UIManager.getColor("CheckBoxMenuItem.selectionBackground"), 1);

	XYLayout xYLayout1 = new XYLayout();

	JLabel jLabel5 = new JLabel();

	JLabel jLabel6 = new JLabel();

	JLabel jLabel7 = new JLabel();

	JLabel jLabel8 = new JLabel();

	JLabel jLabel9 = new JLabel();

	JLabel jLabel10 = new JLabel();

	JLabel jLabel11 = new JLabel();

	JTextField jTextFieldDate = new JTextField();

	JTextField jTextFieldRegisters = new JTextField();

	JTextField jTextFieldSignal = new JTextField();

	JTextField jTextFieldSIMSel = new JTextField();

	JButton jButtonUpdate = new JButton();

	JButton jButtonDelete = new JButton();

	JTextField jTextFieldSIMstate = new JTextField();

	JTextField jTextFieldGPRSstate = new JTextField();

	JTextField jTextFieldTCPstate = new JTextField();

	JLabel jLabel12 = new JLabel();

	/**
	 * Gate checked by all three table double-click handlers. While false, no edit dialog opens.
	 */
	private boolean enable = true;

	JButton jButtonSync2 = new JButton();

	JToggleButton jToggleButton1 = new JToggleButton();

	JLabel jLabel13 = new JLabel();

	Border border2 = BorderFactory.createLineBorder(SystemColor.controlText, 2);

	
	/**
	 * Sets the enabled state of Delete and Sync and the table-edit gate together. The "..." date
	 * button and the modem toggle are not affected.
	 */
	public void setEnableChange(boolean enable) {
		jButtonDelete.setEnabled(enable);
		jButtonUpdate.setEnabled(enable);
		this.enable = enable;
	}

	/**
	 * Each call reads fresh values from the singleton into the header fields before asking Swing
	 * to repaint. Callers refresh the display simply by calling repaint().
	 */
	public void repaint() {

		jTextFieldSIMSel.setText(SingletonConfiguracion.getInstancia().getValuesStateConnection().getSelect());
		jTextFieldSignal.setText(SingletonConfiguracion.getInstancia().getValuesStateConnection().getSignal());

		// Mirrors the label choice made in jbInit, so each label and its field describe the same
		// source.
		if (SingletonConfiguracion.getInstancia().getModelo().getWifi()) {
			jTextFieldSIMstate
					.setText("" + SingletonConfiguracion.getInstancia().getValuesStateConnection().getMonEther());
			jTextFieldGPRSstate
					.setText("" + SingletonConfiguracion.getInstancia().getValuesStateConnection().getMonWifi());
		} else {
			jTextFieldSIMstate.setText(SingletonConfiguracion.getInstancia().getValuesStateConnection().getRedState());
			jTextFieldGPRSstate
					.setText(SingletonConfiguracion.getInstancia().getValuesStateConnection().getGprsState());
		}

		if (SingletonConfiguracion.getInstancia().getModelo().getWifi()) {
			try {
				// The medium prefix is added only when verificarVersion returns a negative result
				// for "10.0" against the device firmware. For example, with medium "X" and TCP
				// state "Y" the field reads "by X -> Y".
				if (SingletonConfiguracion.getInstancia().verificarVersion("10.0",
						SingletonConfiguracion.getInstancia().getEquipo().getFirmware()) < 0) {
					// When the TCP state equals the CNX_SIM_OFF value, the bare state is shown
					// with no medium prefix.
					if (SingletonConfiguracion.getInstancia().getValuesStateConnection().getTcpState()
							.contentEquals("" + EstadosConexiones.CNX_SIM_OFF.getValor())) {
						jTextFieldTCPstate
								.setText("" + SingletonConfiguracion.getInstancia().getValuesStateConnection().getTcpState());
					} else {
						jTextFieldTCPstate
								.setText("by " + SingletonConfiguracion.getInstancia().getValuesStateConnection().getMonMedio()
										+ " -> " + SingletonConfiguracion.getInstancia().getValuesStateConnection().getTcpState());
					}
				} else {
					jTextFieldTCPstate.setText(SingletonConfiguracion.getInstancia().getValuesStateConnection().getTcpState());
				}
			} catch (Exception ex) {
				jTextFieldTCPstate.setText(SingletonConfiguracion.getInstancia().getValuesStateConnection().getTcpState());
			}
		} else {
			jTextFieldTCPstate.setText(SingletonConfiguracion.getInstancia().getValuesStateConnection().getTcpState());
		}

		jTextFieldDate.setText(SingletonConfiguracion.getInstancia().getValuesStateHist().getClock());
		jTextFieldRegisters.setText(SingletonConfiguracion.getInstancia().getValuesStateHist().getCantHist());

		// Delegates to JFrame to schedule the real paint after the fields are updated.
		super.repaint();
	}

	/**
	 * A null parent centers the confirmation on screen. Only YES stops monitoring and starts the
	 * memory erase. NO or closing the dialog changes nothing and monitoring keeps running.
	 */
	public void jButtonDelete_actionPerformed(ActionEvent e) {
		int respuesta = JOptionPane.showConfirmDialog(null,
				"Historical records will be deleted. Continue anyway?.\r\nThis may take several minutes",
				"Historical erase", JOptionPane.YES_NO_OPTION);
		if (respuesta == JOptionPane.YES_OPTION) {
			comunicacion.desactivarMonitoreo();
			comunicacion.activarBorradoMemoria();
		}
	}

	/**
	 * Unlike jButtonSync2, this passes no date to activarPuestaEnHora.
	 */
	public void jButtonUpdate_actionPerformed(ActionEvent e) {
		comunicacion.desactivarMonitoreo();
		comunicacion.activarPuestaEnHora();
	}

	public void jTableAN_mouseClicked(MouseEvent e) {
		// Analog edits also require the model to report at least one command (getNumcmds() >= 1).
		// Button 1 is the primary mouse button.
		if (SingletonConfiguracion.getInstancia().getModelo().getNumcmds() >= 1 && e.getButton() == 1 && enable) {
			if (e.getClickCount() == 2) {
				comunicacion.desactivarMonitoreo();
				// The dialog gets a 1-based channel number, while the send call below uses the
				// 0-based row. For example, row 0 gives dialog channel 1 and send index 0. With no
				// selection, getSelectedRow() is -1, so the dialog gets 0.
				PanelEditAnalog panelEditAnalog = new PanelEditAnalog(jTableAN.getSelectedRow() + 1);
				panelEditAnalog.pack();
				Dimension frameSize = panelEditAnalog.getPreferredSize();
				Dimension frmSize = Toolkit.getDefaultToolkit().getScreenSize();
				// Centers on the screen: a 400×300 dialog on a 1920×1080 screen lands at (760,
				// 390).
				panelEditAnalog.setLocation((frmSize.width - frameSize.width) / 2, (frmSize.height - frameSize.height) / 2);
				panelEditAnalog.setVisible(true);

				// The result is read right after setVisible(true), so this flow needs that call to
				// return only once the dialog is closed. If nothing changed, monitoring is turned
				// back on; otherwise the send is requested instead.
				if (panelEditAnalog.getChange()) {
					comunicacion.activarEnvioAnalog(jTableAN.getSelectedRow(), panelEditAnalog.getCounter());
				} else {
					comunicacion.activarMonitoreo();
				}

			}
		}
	}

	/**
	 * Same edit flow as the analog table but with no command-count check. The chosen output value
	 * is sent for the 0-based selected row.
	 */
	public void jTableDO_mouseClicked(MouseEvent e) {

		if (e.getButton() == 1 && enable) {
			if (e.getClickCount() == 2) {
				comunicacion.desactivarMonitoreo();
				PanelEditOutput panelEditOutput = new PanelEditOutput(jTableDO.getSelectedRow() + 1);
				panelEditOutput.pack();
				Dimension frameSize = panelEditOutput.getPreferredSize();
				Dimension frmSize = Toolkit.getDefaultToolkit().getScreenSize();
				panelEditOutput.setLocation((frmSize.width - frameSize.width) / 2, (frmSize.height - frameSize.height) / 2);
				panelEditOutput.setVisible(true);
				if (panelEditOutput.getChange()) {
					comunicacion.activarEnvioSalida(jTableDO.getSelectedRow(), panelEditOutput.getValor());
				} else {
					comunicacion.activarMonitoreo();
				}
			}
		}
	}

	/**
	 * Same edit flow for pulse counters. The dialog gets the 1-based row, and the new counter is
	 * sent with the 0-based row.
	 */
	public void jTablePI_mouseClicked(MouseEvent e) {
		if (e.getButton() == 1 && enable) {
			if (e.getClickCount() == 2) {
				comunicacion.desactivarMonitoreo();
				PanelEditCounter panelEditCounter = new PanelEditCounter(jTablePI.getSelectedRow() + 1);
				panelEditCounter.pack();
				Dimension frameSize = panelEditCounter.getPreferredSize();
				Dimension frmSize = Toolkit.getDefaultToolkit().getScreenSize();
				panelEditCounter.setLocation((frmSize.width - frameSize.width) / 2, (frmSize.height - frameSize.height) / 2);
				panelEditCounter.setVisible(true);

				if (panelEditCounter.getChange()) {
					comunicacion.activarEnvioContador(jTablePI.getSelectedRow(), panelEditCounter.getCounter());
				} else {
					comunicacion.activarMonitoreo();
				}
			}
		}
	}

	/**
	 * Lets the user choose a date and time before syncing. Monitoring is stopped while the dialog
	 * is open.
	 */
	public void jButtonSync2_actionPerformed(ActionEvent e) {
		comunicacion.desactivarMonitoreo();
		PanelHorario panelHorario = new PanelHorario();
		panelHorario.pack();
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = panelHorario.getSize();
		// Clamps the size to the screen so the centering below never gives a negative offset. For
		// example, a 1200-pixel-tall dialog on a 1080 screen is treated as 1080 tall and placed at
		// y = 0.
		if (frameSize.height > screenSize.height) {
			frameSize.height = screenSize.height;
		}
		if (frameSize.width > screenSize.width) {
			frameSize.width = screenSize.width;
		}
		panelHorario.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
		panelHorario.setVisible(true);
		// A null date is read as a cancel, so monitoring resumes. Otherwise the clock is set to
		// the chosen date.
		String fecha = panelHorario.getFecha();
		if (fecha != null)
			comunicacion.activarPuestaEnHora(fecha);
		else
			comunicacion.activarMonitoreo();
	}

	/**
	 * Sends the toggle's new state to the device. The timer later overwrites the toggle's
	 * selection with the singleton's force-on flag on each tick.
	 */
	public void jToggleButton1_actionPerformed(ActionEvent e) {
		comunicacion.desactivarMonitoreo();
		comunicacion.modificarEstadoModem(jToggleButton1.isSelected());
	}

	/**
	 * Stops the indicator updates once the window is closing. On non-low-power models the timer
	 * was never started.
	 */
	public void this_windowClosing(WindowEvent e) {
		timer.stop();
	}

	
	/**
	 * Flips on each timer tick, so a forced-on modem blinks with a two-second cycle: one second
	 * lit, one second dim.
	 */
	private boolean toggle = false;

	Border border3 = BorderFactory.createBevelBorder(BevelBorder.RAISED, new Color(0, 124, 0), new Color(0, 124, 0),
			new Color(0, 124, 0), new Color(0, 178, 0));

	Border border4 = BorderFactory.createBevelBorder(BevelBorder.RAISED, Color.red, Color.red, Color.red, Color.red);

	/**
	 * Runs once a second while the timer is active. If the modem status is off, the label is red.
	 * If it is on and not forced, the label is steady bright green. If it is on and forced, it
	 * alternates bright and dark green using toggle.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {

		toggle = !toggle;

		// Keeps the toggle button in step with the singleton's force-on flag, whatever the user
		// last clicked.
		jToggleButton1.setSelected(SingletonConfiguracion.getInstancia().getForzarModemOn());

		if (SingletonConfiguracion.getInstancia().getStatusModem()) {
			if (SingletonConfiguracion.getInstancia().getForzarModemOn()) {
				if (toggle) {
					jLabel13.setBackground(Color.GREEN);
					jLabel13.setBorder(border2);
				} else {
					jLabel13.setBackground(new Color(0, 124, 0));
					jLabel13.setBorder(border3);
				}
			} else {
				jLabel13.setBackground(Color.GREEN);
				jLabel13.setBorder(border2);
			}
		} else {
			jLabel13.setBackground(Color.RED);
			jLabel13.setBorder(border4);
		}
	}

}
