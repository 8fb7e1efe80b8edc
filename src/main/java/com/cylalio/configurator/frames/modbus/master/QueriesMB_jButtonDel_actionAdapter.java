/*
 * Relays each action event to QueriesMB.jButtonDel_actionPerformed on the QueriesMB instance given
 * at construction, adding no logic of its own.
 */
package com.cylalio.configurator.frames.modbus.master;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class QueriesMB_jButtonDel_actionAdapter implements ActionListener {
    private QueriesMB adaptee;

    QueriesMB_jButtonDel_actionAdapter(QueriesMB adaptee) {
        this.adaptee = adaptee;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.jButtonDel_actionPerformed(e);
    }
}
