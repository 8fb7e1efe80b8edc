/*
 * Sends component resize events from the list scroll pane to
 * Modbus.jScrollPaneList_componentResized.
 */
package com.cylalio.configurator.frames.modbus;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class Modbus_jScrollPaneList_componentAdapter extends ComponentAdapter {
    private Modbus adaptee;

    Modbus_jScrollPaneList_componentAdapter(Modbus adaptee) {
      this.adaptee = adaptee;
    }
   
    public void componentResized(ComponentEvent e) {
        adaptee.jScrollPaneList_componentResized(e);
    }
   
}
