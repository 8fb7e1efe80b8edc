/*
 * Forwards mouse presses, not clicks, to the jList_mouseClicked method of the EtheGrds instance
 * given to the constructor.
 */
package com.cylalio.configurator.frames.properties;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MWgrds_jList_mouseAdapter3 extends MouseAdapter {
	private EtheGrds adaptee;

	MWgrds_jList_mouseAdapter3(EtheGrds adaptee) {
		this.adaptee = adaptee;
	}

	public void mousePressed(MouseEvent e) {
		adaptee.jList_mouseClicked(e);
	}
}
