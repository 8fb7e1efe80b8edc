/*
 * Relays each ActionEvent to jButtonCancel_actionPerformed on the Snmp instance given at
 * construction, so the handling logic stays in Snmp.
 */
package com.cylalio.configurator.frames.snmp;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Connection_jButtonCancel_actionAdapter implements ActionListener {
    private Snmp adaptee;
    Connection_jButtonCancel_actionAdapter(Snmp adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        adaptee.jButtonCancel_actionPerformed(actionEvent);
    }
}
