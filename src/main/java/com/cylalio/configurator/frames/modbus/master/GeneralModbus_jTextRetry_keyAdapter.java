/*
 * Forwards key-typed events to GeneralModbus.jTextRetry_keyTyped; GeneralModbus attaches it to the
 * retry, query-length, URL and port fields.
 */
package com.cylalio.configurator.frames.modbus.master;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class GeneralModbus_jTextRetry_keyAdapter extends KeyAdapter {
    private GeneralModbus adaptee;

    GeneralModbus_jTextRetry_keyAdapter(GeneralModbus adaptee) {
        this.adaptee = adaptee;
    }
    @Override
    public void keyTyped(KeyEvent e) {
        adaptee.jTextRetry_keyTyped(e);
    }
}
