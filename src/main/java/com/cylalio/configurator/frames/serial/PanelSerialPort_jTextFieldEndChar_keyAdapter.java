/*
 * Only keyTyped is overridden, forwarding to jTextFieldEndChar_keyTyped of the given
 * PanelSerialPort; presses and releases keep KeyAdapter's empty handlers.
 */
package com.cylalio.configurator.frames.serial;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class PanelSerialPort_jTextFieldEndChar_keyAdapter
    extends KeyAdapter {
    private PanelSerialPort adaptee;
    PanelSerialPort_jTextFieldEndChar_keyAdapter(PanelSerialPort adaptee) {
        this.adaptee = adaptee;
    }
    public void keyTyped(KeyEvent e) {
        adaptee.jTextFieldEndChar_keyTyped(e);
    }
}
