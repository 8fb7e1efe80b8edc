/*
 * Shows a monitor panel for one block of Modbus points. The user picks an ID from 1 to 50 and a
 * command kind. actualizar then writes 16 address labels, or 20 when the extended-map box is
 * ticked, with values read from SingletonConfiguracion, and arranges them in 100-pixel columns
 * that fit the available height. At the end of each refresh the chosen mode, ID and command are
 * passed to Comunicacion. Resizing the scroll pane triggers actualizar through a separate adapter
 * class, and toggling the checkbox blanks every label; the labels are created once and reused on
 * every refresh.
 */
package com.cylalio.configurator.frames.monitoreo.frames;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.comunicacion.Comunicacion;
import com.cylalio.configurator.frames.modelos.Header;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.enums.ComandosMB;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.DecimalFormat;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class ListaMB extends JPanel {

	/**
	 * Fixed pool of 20 labels created in jbInit; normal mode fills the first 16 and extended mode
	 * fills all 20.
	 */
	Vector<JLabel> labelsMB = new Vector<JLabel>();

	Comunicacion comunicacion;

	JPanel jPanel1 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	BorderLayout borderLayout2 = new BorderLayout();
	XYLayout xYLayout2 = new XYLayout();
	Header header = new Header("MB Table");
	BorderLayout borderLayout3 = new BorderLayout();
	JPanel jPanel3 = new JPanel();
	JPanel jPanel4 = new JPanel();
	JPanel jPanel5 = new JPanel();
	JPanel jPanel6 = new JPanel();
	JScrollPane jScrollPane1 = new JScrollPane();
	JPanel jPanel2 = new JPanel();
	BorderLayout borderLayout4 = new BorderLayout();
	JPanel jPanel7 = new JPanel();
	XYLayout xYLayout1 = new XYLayout();
	JComboBox jComboID = new JComboBox();
	JPanel jPanelText = new JPanel();
	XYLayout xYLayout3 = new XYLayout();
	JLabel jLabel3 = new JLabel();
	JLabel jLabel2 = new JLabel();
	JCheckBox jLabelMBextend = new JCheckBox();
	JComboBox jComboBoxCommand = new JComboBox();

	/**
	 * Any exception while building the components is only printed, which leaves the panel partly
	 * built.
	 */
	public ListaMB(Comunicacion comunicacion) {
		try {
			this.comunicacion = comunicacion;
			jbInit();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		this.setBackground(Color.white);
		this.setOpaque(false);
		this.setLayout(borderLayout1);
		jPanel1.setLayout(borderLayout3);
		jPanel1.setOpaque(false);
		jPanel1.setPreferredSize(new Dimension(200, 43));
		jScrollPane1.setOpaque(false);
		// Each resize re-runs the layout, since how many rows fit in a column depends on the panel
		// height.
		jScrollPane1.addComponentListener(new
				ListaMB_jScrollPane1_componentAdapter(this));
		jPanel6.setOpaque(false);
		jPanel5.setOpaque(false);
		jPanel5.setPreferredSize(new Dimension(30, 10));
		jPanel4.setOpaque(false);
		jPanel4.setPreferredSize(new Dimension(65, 10));
		jPanel3.setOpaque(false);
		jPanel3.setPreferredSize(new Dimension(10, 30));
		jPanel2.setLayout(borderLayout4);
		jPanel7.setLayout(xYLayout1);
		jPanel7.setMinimumSize(new Dimension(0, 30));
		jPanel7.setOpaque(false);
		jPanel7.setPreferredSize(new Dimension(0, 30));
		jPanel2.setOpaque(false);

		jPanelText.setBackground(Color.white);
		jPanelText.setLayout(xYLayout3);
		jLabel3.setFont(new java.awt.Font("Tahoma", 1, 11));
		jLabel3.setText("ID:");
		jLabel2.setFont(new java.awt.Font("Tahoma", 1, 11));
		jLabel2.setText("Command:");

		jLabelMBextend.addItemListener(new JLabelMBextendItemListener());
		jLabelMBextend.setText("Node Modbus Master:");
		jLabelMBextend.setFont(new java.awt.Font("Tahoma", 1, 11));
		jLabelMBextend.setBackground(Color.white);

		this.add(jPanel1, BorderLayout.CENTER);
		this.add(header, BorderLayout.NORTH);
		jPanel1.add(jPanel3, BorderLayout.SOUTH);
		jPanel1.add(jPanel4, BorderLayout.WEST);
		jPanel1.add(jPanel5, BorderLayout.EAST);
		jPanel1.add(jPanel6, BorderLayout.NORTH);
		jPanel1.add(jPanel2, BorderLayout.CENTER);
		jPanel2.add(jScrollPane1, BorderLayout.CENTER);
		jScrollPane1.setViewportView(jPanelText);
		jPanel2.add(jPanel7, BorderLayout.NORTH);
		jPanel7.add(jComboID, new XYConstraints(38, 0, 60, 19));
		jPanel7.add(jLabel3, new XYConstraints(14, 3, -1, -1));
		jPanel7.add(jLabel2, new XYConstraints(120, 3, -1, -1));
		jPanel7.add(jComboBoxCommand, new XYConstraints(186, 0, 147, 19));
		// The extended checkbox is placed only when the configuration model enables map extension;
		// when it is absent the user can't tick it, so actualizar takes the 16-label path.
		if (SingletonConfiguracion.getInstancia().getModelo().getMapExt()) {
			jPanel7.add(jLabelMBextend, new XYConstraints(350, 0, 147, 19));
		}



		int i = 0;
		// IDs are offered as Integer values 1 to 50; actualizar subtracts one, so ID 1 maps to
		// block 0.
		for ( i = 1; i < 51; i++) {
			jComboID.addItem(i);
		}
		jComboID.setSelectedIndex(0);

		jComboBoxCommand.addItem(ComandosMB.INPUT_STATUS);
		jComboBoxCommand.addItem(ComandosMB.COIL_STATUS);
		jComboBoxCommand.addItem(ComandosMB.HOLDING_REGISTER);
		jComboBoxCommand.setSelectedIndex(0);


		for (i = 0; i < 20; i++) {
			labelsMB.add(new JLabel());
		}

	}

	public void actualizar() {
		// Height left for the labels. A negative value, as before the panel has been laid out, is
		// raised to 5 below, which gives zero rows per column and so the single-row fallback.
		int altoPanel = jPanel2.getHeight() - 20;
		int id            = ( (Integer) jComboID.getSelectedItem()).intValue() -
				1;
		ComandosMB cmdMB  = (ComandosMB) jComboBoxCommand.getSelectedItem();

			// Extended mode: addresses start at 3000 plus the one-based point number, offset by 16
			// per ID for coils and inputs, and the leading digit 0, 1 or 4 marks coil, input or
			// holding register. For example, ID 1, coil, i=0 gives "0" + "3001" = "03001".
			if (jLabelMBextend.isSelected()) {
				if (altoPanel < 0) {
					altoPanel = 5;
				}

				for (int i = 0; i < 20; i++) {
					DecimalFormat formatter = new DecimalFormat("0000");
					switch (cmdMB) {
					case COIL_STATUS:
							labelsMB.get(i).setText(
									"0" + formatter.format(3000 + (i + 1) +
											(id * 16)) + ": <" +
													SingletonConfiguracion.getInstancia().getValuesTablaMBextend().
													get(i) + ">");
						break;
					case INPUT_STATUS:
							labelsMB.get(i).setText(
									"1" + formatter.format(3000 + (i + 1) +
											(id * 16)) + ": <" +
													SingletonConfiguracion.getInstancia().getValuesTablaMBextend().
													get(i) + ">");
						break;
					// Holding registers step by two per point and by 32 per ID: ID 2 (id 1), i=2
					// gives 3000 + 5 + 32 = 3037, shown as "43037".
					case HOLDING_REGISTER:
							labelsMB.get(i).setText(
									"4" + formatter.format(3000 + (i * 2 + 1) +
									(id * 2 * 16)) + ": <" +
													SingletonConfiguracion.getInstancia().getValuesTablaMBextend().
													get(i) + ">");
						break;
					}

					// Ubica las etiquetas en columnas de 100 px segun el alto disponible
					int x = 0;
					int y = 0;
					// Rows per column. With altoPanel 120, cant is 5, so label i=7 lands at
					// x=(7/5)*100=100 and y=140-1*5*20=40, which is the second column, third row.
					// When cant is 0 the integer division throws ArithmeticException, and the
					// catches then put every label in one row with x=i*100 and y=0.
					int cant = Math.max(altoPanel / 20 - 1, 0);
					try {
						x = (i / (cant)) * 100;
					}
					catch (Exception e1) {
						x = i * 100;
					}
					try {
						y = i * 20 - (i / (cant)) * cant * 20;
					}
					catch (Exception e1) {
						y = 0;
					}
					// Re-adding a label that is already a child moves it to the new constraints,
					// because Swing removes a component from its current parent first, so
					// refreshes don't pile up duplicates.
					jPanelText.add(labelsMB.get(i), new XYConstraints(x, y, -1, -1));
				}
			}

			else {
				if (altoPanel < 0) {
					altoPanel = 5;
				}

				// Normal mode has 16 points per ID at address i+1+id*16, with the same stride for
				// every command; ID 3 (id 2), i=0 gives 33, shown as "00033" for a coil.
				for (int i = 0; i < 16; i++) {
					DecimalFormat formatter = new DecimalFormat("0000");
					switch (cmdMB) {
					case COIL_STATUS:
							labelsMB.get(i).setText(
									"0" + formatter.format(i + 1 + (id * 16)) + ": <" +
											SingletonConfiguracion.getInstancia().
											getValuesTablaMB().get(i) + ">");
						break;
					case INPUT_STATUS:
							labelsMB.get(i).setText(
									"1" + formatter.format(i + 1 + (id * 16)) + ": <" +
											SingletonConfiguracion.getInstancia().
											getValuesTablaMB().get(i) + ">");
						break;
					case HOLDING_REGISTER:
							labelsMB.get(i).setText(
									"4" + formatter.format(i + 1 + (id * 16)) + ": <" +
											SingletonConfiguracion.getInstancia().
											getValuesTablaMB().get(i) + ">");
						break;
				}

				// Ubica las etiquetas en columnas de 100 px segun el alto disponible
				int x = 0;
				int y = 0;
				int cant = Math.max(altoPanel / 20 - 1, 0);
				try {
					x = (i / (cant)) * 100;
				}
				catch (Exception e1) {
					x = i * 100;
				}
				try {
					y = i * 20 - (i / (cant)) * cant * 20;
				}
				catch (Exception e1) {
					y = 0;
				}
				jPanelText.add(labelsMB.get(i), new XYConstraints(x, y, -1, -1));
			}

		}
		// Sent after the labels are filled, so Comunicacion receives the mode, the zero-based ID
		// and the command code that this refresh displayed.
		this.comunicacion.definirMBext(jLabelMBextend.isSelected());
	    this.comunicacion.definirMBCoord(id, cmdMB.getCmd());
		jPanelText.repaint();
	}

	//Cuando se habilita y deshabilita desde afuera de la clase....
	public void setEnabled(boolean valor){
		header.setEnabled(valor);
	}

	/**
	 * Reached through ListaMB_jScrollPane1_componentAdapter whenever the scroll pane changes size.
	 */
	public void jScrollPane1_componentResized(ComponentEvent e) {
		actualizar();
	}

   private class JLabelMBextendItemListener implements ItemListener
   {

	    /**
	     * Clears all 20 labels on every toggle, so labels 17 to 20 left over from extended mode
	     * don't keep stale text after switching back to the 16-label layout.
	     */
	    public void itemStateChanged(ItemEvent e){
	        for (int i = 0; i < 20; i++) {
	        		labelsMB.get(i).setText("");
	        }
   	}
  }

}
