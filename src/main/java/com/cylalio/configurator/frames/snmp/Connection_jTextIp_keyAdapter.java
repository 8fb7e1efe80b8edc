package com.cylalio.configurator.frames.snmp;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Only keyTyped is forwarded, to jTextIp_keyTyped, while keyPressed and keyReleased keep
 * KeyAdapter's empty bodies.
 */
class Connection_jTextIp_keyAdapter extends KeyAdapter {

    private Snmp adaptee;

    Connection_jTextIp_keyAdapter(Snmp adaptee) {
        this.adaptee = adaptee;
    }

    /**
     * Invoked when a key has been typed.
     * This event occurs when a key press is followed by a key release.
     */
    public void keyTyped(KeyEvent e) {
        adaptee.jTextIp_keyTyped(e);
    }
}
