/*
 * Relays mouse clicks to QueriesMB.jTable_mouseClicked; presses, releases and other mouse events
 * keep MouseAdapter's empty handlers.
 */
package com.cylalio.configurator.frames.modbus.master;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class QueriesMB_jTable_mouseAdapter extends MouseAdapter {
    private QueriesMB adaptee;

    QueriesMB_jTable_mouseAdapter(QueriesMB adaptee) {
        this.adaptee = adaptee;
    }
    @Override
    public void mouseClicked(MouseEvent e) {
        adaptee.jTable_mouseClicked(e);
    }
}
