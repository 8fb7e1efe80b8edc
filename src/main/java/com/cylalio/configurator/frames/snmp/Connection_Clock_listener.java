/*
 * Forwards each ActionEvent it receives to clock_change on the Snmp given at construction, without
 * passing the event on.
 */
package com.cylalio.configurator.frames.snmp;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Connection_Clock_listener implements ActionListener {
    private Snmp adaptee;
    Connection_Clock_listener(Snmp adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.clock_change();
    }
}
