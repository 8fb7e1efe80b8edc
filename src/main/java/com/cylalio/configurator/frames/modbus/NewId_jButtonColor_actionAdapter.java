/*
 * Forwards the color button's action events to NewId.jButtonColor_actionPerformed.
 */
package com.cylalio.configurator.frames.modbus;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

	class NewId_jButtonColor_actionAdapter implements ActionListener {
	
	
	private NewId adaptee;

      NewId_jButtonColor_actionAdapter(NewId adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jButtonColor_actionPerformed(e);
    }
}
