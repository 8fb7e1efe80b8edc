/*
 * Forwards each refresh-button click to FrameCnxMw.jButtonRefresh_actionPerformed on the frame
 * given to the constructor, passing the event through unchanged.
 */
package com.cylalio.configurator.frames.frameSec;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfSerie_jButtonRefresh_actionAdapter implements ActionListener {

    private FrameCnxMw adaptee;

    ConfSerie_jButtonRefresh_actionAdapter(FrameCnxMw adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.jButtonRefresh_actionPerformed(e);
    }
}
