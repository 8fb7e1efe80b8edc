package com.cylalio.configurator.frames.subframes;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Forwards list selection changes to NewGrd.jList_valueChanged, passing the event through
 * unchanged.
 */
class NewGrd_jList_listSelectionAdapter implements ListSelectionListener {
	private NewGrd adaptee;

	NewGrd_jList_listSelectionAdapter(NewGrd adaptee) {
		this.adaptee = adaptee;
	}

	public void valueChanged(ListSelectionEvent e) {
		adaptee.jList_valueChanged(e);
	}
}
