/*
 * Forwards key-typed events to GeneralModbus.jTextPolls_keyTyped; key presses and releases keep
 * KeyAdapter's empty handlers.
 */
package com.cylalio.configurator.frames.modbus.master;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class GeneralModbus_jTextPolls_keyAdapter extends KeyAdapter {
    private GeneralModbus adaptee;

    GeneralModbus_jTextPolls_keyAdapter(GeneralModbus adaptee) {
        this.adaptee = adaptee;
    }
    @Override
    public void keyTyped(KeyEvent e) {
        adaptee.jTextPolls_keyTyped(e);
    }
}
