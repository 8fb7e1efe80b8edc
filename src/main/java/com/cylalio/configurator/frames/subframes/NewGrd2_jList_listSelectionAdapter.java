/*
 * Forwards every list selection change to NewGrd2's jList_valueChanged, unchanged, so the dialog's
 * own method decides how a new list selection is handled.
 */
package com.cylalio.configurator.frames.subframes;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class NewGrd2_jList_listSelectionAdapter implements ListSelectionListener
{
   private NewGrd2 adaptee;
   NewGrd2_jList_listSelectionAdapter(NewGrd2 adaptee)
   {
      this.adaptee = adaptee;
   }
   public void valueChanged(ListSelectionEvent e)
   {
      adaptee.jList_valueChanged(e);
   }
}
