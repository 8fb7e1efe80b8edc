/*
 * Forwards resize events of the ListaMB scroll pane to jScrollPane1_componentResized, which
 * refreshes the panel through actualizar.
 */
package com.cylalio.configurator.frames.monitoreo.frames;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ListaMB_jScrollPane1_componentAdapter extends ComponentAdapter {
	private ListaMB adaptee;
	ListaMB_jScrollPane1_componentAdapter(ListaMB adaptee) {
		this.adaptee = adaptee;
	}
	public void componentResized(ComponentEvent e) {
		adaptee.jScrollPane1_componentResized(e);
	}
}
