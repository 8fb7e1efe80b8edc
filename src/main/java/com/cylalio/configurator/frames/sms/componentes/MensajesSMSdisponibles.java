/*
 * Pairs a channel name, an input/output type and an alarm with a check box labelled "name -
 * alarm", and records in agregado whether the box was last left selected. The channel number is
 * taken from the longest tail of the name that parses as an int.
 */
package com.cylalio.configurator.frames.sms.componentes;

import com.cylalio.configurator.intermedio.componentes.enums.Alarmas;
import com.cylalio.configurator.intermedio.componentes.enums.TipoEntradaSalida;

import java.awt.event.ActionEvent;

import javax.swing.JCheckBox;

public class MensajesSMSdisponibles{

	boolean agregado = false;
	int numeroCanal;
	String nombreCanal;
	TipoEntradaSalida inOut;
	Alarmas alarmas;
	JCheckBox check;


	/**
	 * With no name, the box has no label and the channel number stays 0.
	 */
	public MensajesSMSdisponibles() {
		this.check = new JCheckBox();
		this.check.setOpaque(false);
		this.check.addActionListener(new MensajesSMSdisponibles_jCheckBox_actionAdapter(this));
	}

	public MensajesSMSdisponibles(String nombre, TipoEntradaSalida tipo, Alarmas alarm) {
		this.nombreCanal = nombre;

		// Tries suffixes starting from the longest. "Out12" fails at indexes 0 to 2 and gives 12
		// at index 3. "In-3" gives -3, since parseInt accepts a sign. A name with no numeric tail,
		// or an empty name, leaves 0.
		int rta = 0;
		for (int i = 0; i < nombre.length(); i++) {
			try {
				rta = Integer.parseInt(nombre.substring(i));
				break;
			}
			catch (Exception e) { }
		}
		this.numeroCanal = rta;
		this.inOut = tipo;
		this.alarmas = alarm;
		this.check = new JCheckBox(nombre + " - " + getAlarmas());
		this.check.setOpaque(false);
		this.check.addActionListener(new MensajesSMSdisponibles_jCheckBox_actionAdapter(this));
	}

	public int getNumeroCanal() {
		return numeroCanal;
	}

	public TipoEntradaSalida getTipoEntradaSalida() {
		return inOut;
	}

	public Alarmas getAlarmas() {
		return alarmas;
	}

	public JCheckBox getJCheckBox() {
		return this.check;
	}

	public void setNumeroCanal(int numeroCanal) {
		this.numeroCanal = numeroCanal;
		this.check.setText(nombreCanal + " - " + getAlarmas());
	}

	public void setTipoEntradaSalida(TipoEntradaSalida tipo) {
		this.inOut = tipo;
		this.check.setText(nombreCanal + " - " + getAlarmas());
	}

	public void setAlarmas(Alarmas alarm) {
		this.alarmas = alarm;
		this.check.setText(nombreCanal + " - " + getAlarmas());
	}

	/**
	 * Runs only on action events, so calling setSelected in code does not update agregado.
	 */
	public void jCheckBox_actionPerformed(ActionEvent e) {
		agregado = check.isSelected();
	}

}
