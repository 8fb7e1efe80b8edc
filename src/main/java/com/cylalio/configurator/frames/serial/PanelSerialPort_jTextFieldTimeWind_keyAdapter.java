/*
 * Only keyTyped is overridden, forwarding to jTextFieldTimeWind_keyTyped of the given
 * PanelSerialPort; presses and releases keep KeyAdapter's empty handlers.
 */
package com.cylalio.configurator.frames.serial;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class PanelSerialPort_jTextFieldTimeWind_keyAdapter
    extends KeyAdapter {
    private PanelSerialPort adaptee;
    PanelSerialPort_jTextFieldTimeWind_keyAdapter(PanelSerialPort adaptee) {
        this.adaptee = adaptee;
    }
    public void keyTyped(KeyEvent e) {
        adaptee.jTextFieldTimeWind_keyTyped(e);
    }
}
