/*
 * Passes each ActionEvent it receives, unchanged, to jButton1_actionPerformed on the Snmp instance
 * supplied to its constructor.
 */
package com.cylalio.configurator.frames.snmp;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Connection_jButton1_actionAdapter implements ActionListener {
   private Snmp adaptee;

   Connection_jButton1_actionAdapter(Snmp adaptee) {
      this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e) {
      adaptee.jButton1_actionPerformed(e);
   }
}
