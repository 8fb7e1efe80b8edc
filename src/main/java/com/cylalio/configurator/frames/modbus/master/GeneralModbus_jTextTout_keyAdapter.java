/*
 * Forwards key-typed events from the timeout field to GeneralModbus.jTextTout_keyTyped; other key
 * events keep KeyAdapter's empty handlers.
 */
package com.cylalio.configurator.frames.modbus.master;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class GeneralModbus_jTextTout_keyAdapter extends KeyAdapter {
    private GeneralModbus adaptee;

    GeneralModbus_jTextTout_keyAdapter(GeneralModbus adaptee) {
        this.adaptee = adaptee;
    }
    @Override
    public void keyTyped(KeyEvent e) {
        adaptee.jTextTout_keyTyped(e);
    }
}
