package com.cylalio.configurator.frames.modelos;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Passes press, enter and exit on a sub-button to MiJSubBoton, which selects or highlights it.
 */
class MiJSubBoton_this_mouseAdapter extends MouseAdapter {
	private MiJSubBoton adaptee;

	MiJSubBoton_this_mouseAdapter(MiJSubBoton adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		adaptee.this_mousePressed(e);
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		adaptee.jLabel1_mouseEntered(e);
	}

	@Override
	public void mouseExited(MouseEvent e) {
		adaptee.jLabel1_mouseExited(e);
	}
}
