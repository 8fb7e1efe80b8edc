/*
 * Builds one row per entry in the configuration singleton's pulse-values list. Each row has a
 * read-only value field, a "PIn:" label, an Edit/Apply button and an X cancel button. actualizar
 * refreshes fields that are not being edited. Edit switches a row into editing. Apply validates
 * the integer, disables monitoring and sends the value through Comunicacion, then returns the row
 * to read-only. X returns the row to read-only without sending anything. The four component
 * vectors are parallel by row index, and the adapters carry that index back into the handlers.
 */
package com.cylalio.configurator.frames.monitoreo.frames.model2;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.comunicacion.Comunicacion;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.DigitalInputs;
import com.cylalio.configurator.intermedio.componentes.ValuesPulsesInputs;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class ListaPulses extends JPanel {

	Comunicacion comunicacion;

	/**
	 * Any exception from jbInit is only printed, so the panel can end up holding just the rows
	 * built before the failure.
	 */
	public ListaPulses(Comunicacion comunicacion) {
		super();
		try {
			this.comunicacion = comunicacion;
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		
		setLayout(xYLayout1);
		// The row count comes from the pulse-values list, and the same index i is also used below
		// against the model's getDIpulsos and the digital-inputs list.
		int cant = SingletonConfiguracion.getInstancia().getValuesPulsesInputs().size();
		for (int i = 0 ; i < cant ; i++) {
			texto.add(new JTextField(""));
			this.texto.get(i).setEditable(false);
			this.texto.get(i).setBackground(new Color(255, 255, 255));
			this.texto.get(i).setHorizontalAlignment(SwingConstants.CENTER);
			// Rows are spaced 26 pixels apart, with small per-component offsets for alignment; for
			// example, row i=2 puts its field at y=60, its label at y=62 and its Edit button at
			// y=61.
			this.add(this.texto.get(i), new XYConstraints(24, 8 + i * 26, 58, -1));
			this.label.add(new JLabel("PI" + (i + 1) + ":"));
			this.add(this.label.get(i), new XYConstraints(0, 10 + i * 26, -1, -1));
			this.botonEdit.add(new JButton());
			this.botonEdit.get(i).setFont(new Font("Tahoma", 0, 9));
			this.botonEdit.get(i).setBorder(null);
			this.botonEdit.get(i).setOpaque(false);
			this.botonEdit.get(i).setMargin(new Insets(0, 0, 0, 0));
			this.botonEdit.get(i).setText("Edit");
			this.botonEdit.get(i).setFocusable(false);

			this.add(this.botonEdit.get(i), new XYConstraints(93, 9 + i * 26, 34, 18));
			// Each adapter captures its own i, so one handler method serves every row's Edit
			// button.
			this.botonEdit.get(i).addActionListener(new ListaPulses_jButton_actionAdapter(this, i));

			this.botonCancel.add(new JButton());
			this.botonCancel.get(i).setFont(new Font("Tahoma", 0, 9));
			this.botonCancel.get(i).setBorder(null);
			this.botonCancel.get(i).setOpaque(false);
			this.botonCancel.get(i).setMargin(new Insets(0, 0, 0, 0));
			this.botonCancel.get(i).setText("X");
			this.botonCancel.get(i).setFocusable(false);
			this.add(this.botonCancel.get(i), new XYConstraints(130, 9 + i * 26, 15, 15));
			this.botonCancel.get(i).addActionListener(new ListaPulses_jButtonCancel_actionAdapter(this, i));
			// Cancel is enabled only while its row is in editing mode.
			this.botonCancel.get(i).setEnabled(false);

			// si el modelo no tiene contador en la entrada la deshabilito, sino solo si no esta activado
			if (SingletonConfiguracion.getInstancia().getModelo().getDIpulsos(i) == false){
				// The model has no pulse counter on this input, so the row shows 0 and is fully
				// disabled, including Edit; actualizar may still overwrite the 0 because the field
				// stays non-editable.
				this.texto.get(i).setText("0");
				this.texto.get(i).setEnabled(false);
				this.label.get(i).setEnabled(false);
				this.botonEdit.get(i).setEnabled(false);
			} else if ( ((DigitalInputs)SingletonConfiguracion.getInstancia().getEntradasDigitales().get(i)).getCounter() == false){
				this.texto.get(i).setEnabled(false);
				this.label.get(i).setEnabled(false);
				this.botonEdit.get(i).setEnabled(false);
			}
		}
		setOpaque(false);

	}

	/**
	 * Parallel per-row vectors: element i of each vector belongs to pulse input i.
	 */
	Vector<JButton> botonEdit = new Vector<JButton>();
	Vector<JButton> botonCancel = new Vector<JButton>();
	Vector<JTextField> texto = new Vector<JTextField>();
	Vector<JLabel> label = new Vector<JLabel>();
	XYLayout xYLayout1 = new XYLayout();


	/**
	 * Rows whose field is editable are skipped, so a value being typed is not overwritten. A
	 * failed read shows "-". If the list has grown past the built rows, the get inside the inner
	 * catch throws, and the outer catch silently ends the refresh.
	 */
	public void actualizar() {		
		try {
			int cant = SingletonConfiguracion.getInstancia().getValuesPulsesInputs().size();
			for (int i =0 ; i < cant; i++){
				try {
					// Editable means the user is mid-edit, so only non-editable fields receive the
					// live value.
					if (this.texto.get(i).isEditable() == false){
						this.texto.get(i).setText( ((ValuesPulsesInputs)SingletonConfiguracion.getInstancia().getValuesPulsesInputs().get(i)).getValor() + "");
					}
				} catch (Exception ex) {
					this.texto.get(i).setText("-");
				}
			}
		} catch (Exception e) {
		}
	}

	
	/**
	 * The field's editable flag acts as the row's mode: editable means the button reads "Apply"
	 * and this click commits the value, while non-editable means it enters editing.
	 */
	public void jButton_actionPerformed(ActionEvent e, int indice) {
		
		if (this.texto.get(indice).isEditable() == true) {
			try {
				// The first parse only validates, before monitoring is disabled; text such as
				// "12a" jumps straight to the error dialog and nothing is sent. Exceptions from
				// the two Comunicacion calls land in the same catch.
				Integer.parseInt(this.texto.get(indice).getText());
				//desactivar Monitoreo
				comunicacion.desactivarMonitoreo();
				//enviar cambio de pulsos
				comunicacion.activarEnvioEntradaPulsos(indice, Integer.parseInt(this.texto.get(indice).getText()));
				
				
				// Once the value has been sent, the row returns to read-only so actualizar resumes
				// filling it.
				this.botonEdit.get(indice).setText("Edit");
				this.texto.get(indice).setEditable(false);
				this.texto.get(indice).setBackground(new Color(255, 255, 255));
				this.botonCancel.get(indice).setEnabled(false);
				this.requestFocus(true);
			} catch (Exception ex) {
				// The dialog names the row one-based, so index 0 reports "PI1"; the row stays in
				// editing mode for another try.
				JOptionPane.showMessageDialog(null,"Number error (PI" + (indice + 1) + ")", "ERROR",JOptionPane.ERROR_MESSAGE );
			}

		} else {
			// Enters editing: the field gets a pale yellow background and cancel is enabled.
			this.botonEdit.get(indice).setText("Apply");
			this.texto.get(indice).setEditable(true);
			this.texto.get(indice).setBackground(new Color(255, 255, 200));
			this.botonCancel.get(indice).setEnabled(true);
			this.requestFocus(true);
			this.texto.get(indice).requestFocus(true);
			// Selects the whole current text so the first keystroke replaces the displayed value.
			this.texto.get(indice).setSelectionStart(0);
			this.texto.get(indice).setSelectionEnd(this.texto.get(indice).getText().length());
		}
		
	}

	
	/**
	 * Leaves editing without sending; the typed text stays until the next actualizar call replaces
	 * it with the live value.
	 */
	public void jButtonCancel_actionPerformed(ActionEvent e, int indice) {

		this.botonEdit.get(indice).setText("Edit");
		this.texto.get(indice).setEditable(false);
		this.texto.get(indice).setBackground(new Color(255, 255, 255));
		this.botonCancel.get(indice).setEnabled(false);
		this.requestFocus(true);

	}
}
