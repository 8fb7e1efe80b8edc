package com.cylalio.configurator.frames.snmp;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Only keyTyped is forwarded, to jTextPort_keyTyped, with the event unchanged, while keyPressed
 * and keyReleased do nothing.
 */
class Connection_jTextPort_keyAdapter extends KeyAdapter {

    private  Snmp adaptee;

    Connection_jTextPort_keyAdapter(Snmp adaptee) {
        this.adaptee = adaptee;
    }

    /**
     * Invoked when a key has been typed.
     * This event occurs when a key press is followed by a key release.
     *
     * @param event
     */

    public void keyTyped(KeyEvent event) {
        adaptee.jTextPort_keyTyped(event);
    }

}
