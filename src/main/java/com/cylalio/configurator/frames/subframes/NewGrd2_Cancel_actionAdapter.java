/*
 * Forwards every action event to NewGrd2's Cancel_actionPerformed, unchanged, so the dialog's
 * Cancel handling lives in the dialog itself.
 */
package com.cylalio.configurator.frames.subframes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewGrd2_Cancel_actionAdapter implements ActionListener
{
   private NewGrd2 adaptee;
   NewGrd2_Cancel_actionAdapter(NewGrd2 adaptee)
   {
      this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e)
   {
      adaptee.Cancel_actionPerformed(e);
   }
}
