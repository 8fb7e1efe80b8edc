/*
 * Relays each ActionEvent to jCheckBoxEnableTraps_actionPerformed on the Snmp instance given at
 * construction, so the handling logic stays in Snmp.
 */
package com.cylalio.configurator.frames.snmp;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Connection_jCheckBoxEnableTraps_actionAdapter implements ActionListener {
    private Snmp adaptee;
    Connection_jCheckBoxEnableTraps_actionAdapter(Snmp adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.jCheckBoxEnableTraps_actionPerformed(e);
    }
}
