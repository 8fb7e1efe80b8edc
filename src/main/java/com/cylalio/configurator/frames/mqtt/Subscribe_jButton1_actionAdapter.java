/*
 * Routes a button action to Subscribe.jButton1_actionPerformed, which toggles flag and the
 * visibility of the watchdog timer label, field and unit label.
 */
package com.cylalio.configurator.frames.mqtt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Subscribe_jButton1_actionAdapter implements ActionListener
  {
    private Subscribe adaptee;

    Subscribe_jButton1_actionAdapter(Subscribe adaptee)
    {
      this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        adaptee.jButton1_actionPerformed(e);
    }
  }
