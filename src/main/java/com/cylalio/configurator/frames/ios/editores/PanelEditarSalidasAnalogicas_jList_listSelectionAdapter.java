/*
 * Forwards list selection events to jList_valueChanged; the dialog removes and re-adds this one
 * instance to mute events while it sets the selection itself.
 */
package com.cylalio.configurator.frames.ios.editores;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class PanelEditarSalidasAnalogicas_jList_listSelectionAdapter implements ListSelectionListener {
    private PanelEditarSalidasAnalogicas adaptee;

	PanelEditarSalidasAnalogicas_jList_listSelectionAdapter(PanelEditarSalidasAnalogicas adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
        adaptee.jList_valueChanged(e);
    }
}
