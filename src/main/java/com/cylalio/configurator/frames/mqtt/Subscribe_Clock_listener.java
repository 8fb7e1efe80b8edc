/*
 * Forwards each action event from the Onclock control to Subscribe.clock_change, which marks the
 * panel changed and notifies apply listeners.
 */
package com.cylalio.configurator.frames.mqtt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Subscribe_Clock_listener implements ActionListener
  {
    private Subscribe adaptee;

    Subscribe_Clock_listener(Subscribe adaptee)
    {
      this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        adaptee.clock_change();
    }
  }
