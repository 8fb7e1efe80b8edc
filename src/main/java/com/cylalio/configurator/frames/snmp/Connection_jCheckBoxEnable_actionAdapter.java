/*
 * Relays each ActionEvent it receives to jCheckBoxEnable_actionPerformed on the Snmp instance
 * stored at construction.
 */
package com.cylalio.configurator.frames.snmp;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Connection_jCheckBoxEnable_actionAdapter implements ActionListener {
    private Snmp adaptee;
    Connection_jCheckBoxEnable_actionAdapter(Snmp adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.jCheckBoxEnable_actionPerformed(e);
    }
}
