/*
 * Shows the MQTT connections held by the Prog_mqtt singleton in a table inside a dialog, and lets
 * the user add, edit or delete them. The constructor builds the layout, installs the table model
 * and registers the dialog itself as the table's mouse listener. Table row indexes are used
 * directly as indexes into Prog_mqtt's connection list, so row order must match list order. Adding
 * and editing go through a modal MQTTcnx dialog, and deletion is confirmed before the entry is
 * removed from Prog_mqtt. After each of these the table is revalidated and repainted.
 */
package com.cylalio.configurator.frames.frameSec;

import com.cylalio.configurator.files.ConexionesMQTT;
import com.cylalio.configurator.files.Prog_mqtt;
import com.cylalio.configurator.frames.Configurator;
import com.cylalio.configurator.frames.frameSec.tablacnx.MiTablaCnxMqtt;
import com.cylalio.configurator.frames.frameSec.tablacnx.ModelTablaCnxMqtt;
import com.cylalio.configurator.imagenes.Imagenes;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

/**
 * MQTT connections view administration.
 */
public class FrameListaCnxMQTT extends JDialog implements MouseListener {
	/**
	 * mouseClicked maps this table's rows by index onto Prog_mqtt's connection list.
	 */
	MiTablaCnxMqtt tablaCnx = new MiTablaCnxMqtt();
	JScrollPane scrollPane = new JScrollPane();
	/**
	 * The window icon is loaded once from the ico.png resource beside Imagenes and shared by every
	 * instance.
	 */
	public static final Image imageIco = Toolkit.getDefaultToolkit().getImage(
			Imagenes.class.getResource("ico.png"));
	
	public FrameListaCnxMQTT() {
		setTitle("MQTT Connection List");
		setIconImage(imageIco);
		setSize(new Dimension(700, 300));
		setPreferredSize(new Dimension(700, 300));

		this.tablaCnx.setModel(new ModelTablaCnxMqtt());
		this.tablaCnx.initTable();
		tablaCnx.addMouseListener(this);

		JPanel panelGlobal = new JPanel();
		getContentPane().setLayout(new BorderLayout(0, 0));
		getContentPane().add(panelGlobal, BorderLayout.CENTER);

		panelGlobal.setLayout(new BorderLayout(0, 0));

		JPanel panelTitulo = new JPanel();
		panelGlobal.add(panelTitulo, BorderLayout.NORTH);
		panelTitulo.setLayout(new BorderLayout(0, 0));

		JButton btnNew = new JButton("New Connection");
		btnNew.addActionListener(new BtnNewActionListener());

		// This panel and the other panel_aux panels stay empty and only add padding around the
		// table.
		JPanel panel_aux1 = new JPanel();
		panelTitulo.add(panel_aux1, BorderLayout.NORTH);

		JPanel panel_aux2 = new JPanel();
		panelTitulo.add(panel_aux2, BorderLayout.SOUTH);

		// **** Panel de Botones *** //
		JPanel panel_botones = new JPanel();
		FlowLayout flowLayout = (FlowLayout) panel_botones.getLayout();
		flowLayout.setAlignment(FlowLayout.RIGHT);
		panelGlobal.add(panel_botones, BorderLayout.SOUTH);

		JButton btnClose = new JButton("Close");
		btnClose.addActionListener(new BtnCloseActionListener());

		panel_botones.add(btnNew);
		panel_botones.add(btnClose);

		// ***Panel Central (tablas)***//
		JPanel panel_central = new JPanel();
		panelGlobal.add(panel_central);
		panel_central.setLayout(new BorderLayout(0, 0));

		// The table sits in a scroll pane so that long lists scroll and the column headers are
		// shown.
		panel_central.add(this.scrollPane);

		scrollPane.setViewportView(this.tablaCnx);

		JPanel panel_aux3 = new JPanel();
		getContentPane().add(panel_aux3, BorderLayout.WEST);

		JPanel panel_aux4 = new JPanel();
		getContentPane().add(panel_aux4, BorderLayout.EAST);

		JRootPane rootPane = this.getRootPane();

		// Escape pressed anywhere in the focused dialog disposes it, the same as the Close button.
		KeyStroke escapeKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		rootPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(escapeKeyStroke, "ESCAPE");
		rootPane.getActionMap().put("ESCAPE", new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				FrameListaCnxMQTT.this.dispose();
			}
		});
	}

	private class BtnCloseActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			FrameListaCnxMQTT.this.dispose();
		}
	}

	private class BtnNewActionListener implements ActionListener {
		// Opens the modal dialog to create a new connection.
		public void actionPerformed(ActionEvent e) {
			// The no-argument MQTTcnx is used to create a connection. Because setModal(true) makes
			// setVisible block until the dialog closes, the revalidate and repaint run only after
			// the user saves or cancels.
			MQTTcnx mw = new MQTTcnx();
			mw.validate();
			mw.setModal(true);
			mw.pack();
			mw.setLocationRelativeTo(Configurator.getThis());
			mw.setVisible(true);
			tablaCnx.revalidate();
			tablaCnx.repaint();
		}
	}
	
	@Override
	public void mouseClicked(MouseEvent e) {
		// When the mouse is clicked over an element of the table.
		if (e.getClickCount() == 1) {
			if (tablaCnx.getSelectedRow() != -1) {
				int fila = tablaCnx.getSelectedRow();
				int column = tablaCnx.getSelectedColumn();
				// Single click on column 3 deletes the connection
				if (column == 3) {
					// The selected row index fila picks the same position in Prog_mqtt's list, and
					// the cast assumes that the entries are ConexionesMQTT.
					ConexionesMQTT conexion = (ConexionesMQTT) Prog_mqtt.getInstancia().getListaCnx().get(fila);
					int opcion = JOptionPane.showConfirmDialog(tablaCnx,
							"Do you want to delete this connection?\nIdentification: " + conexion.getIdent(),
							"Confirm Deletion", JOptionPane.YES_NO_OPTION);
					if (opcion == JOptionPane.YES_OPTION) {
						Prog_mqtt.getInstancia().remove(conexion);
						Prog_mqtt.getInstancia().getListaCnx();
						tablaCnx.revalidate();
						tablaCnx.repaint();
					}
					return;
				}
			}
		}
		if (e.getClickCount() == 2) 
			{
			if (tablaCnx.getSelectedRow() != -1) {
				int fila = tablaCnx.getSelectedRow();
				int column = tablaCnx.getSelectedColumn();
				// Double click on any other column edits the connection
				if (column != 3) {
						ConexionesMQTT conexion = (ConexionesMQTT) Prog_mqtt.getInstancia().getListaCnx().get(fila);
				
				// MQTTcnx receives the selected connection, and because it is modal, the table
				// refresh below waits until it closes.
				MQTTcnx mw = new MQTTcnx(conexion);
				mw.validate();
				mw.setModal(true);
				mw.pack();
				mw.setLocationRelativeTo(Configurator.getThis());
				mw.setVisible(true);
				tablaCnx.revalidate();
				tablaCnx.repaint();
			}
		}
	}
	}

	/**
	 * The remaining MouseListener callbacks exist only to satisfy the interface; the dialog reacts
	 * to clicks alone.
	 */
	@Override
	public void mousePressed(MouseEvent e) {
		// Do nothing	
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		// Do nothing
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		// Do nothing
	}

	@Override
	public void mouseExited(MouseEvent e) {
		// Do nothing
		
	}
}
