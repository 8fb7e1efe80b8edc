/*
 * Mouse adapter that overrides only mouseClicked, passing each click event to the ConfSerie
 * object's jList_mouseClicked and ignoring all other mouse events.
 */
package com.cylalio.configurator.properties;

import com.cylalio.configurator.frames.serie.ConfSerie;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ConfSerie_jList_mouseAdapter3 extends MouseAdapter {
    private ConfSerie adaptee;

    ConfSerie_jList_mouseAdapter3(ConfSerie adaptee) {
        this.adaptee = adaptee;
    }
    public void mouseClicked(MouseEvent e) {
        adaptee.jList_mouseClicked(e);
    }
}
