/*
 * Forwards the OK button's action events to FrameNewParam.jButtonOK_actionPerformed, which
 * prompts, validates and sends the configuration.
 */
package com.cylalio.configurator.properties;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrameNewParam_jButtonOK_actionAdapter implements ActionListener {
    private FrameNewParam adaptee;

    FrameNewParam_jButtonOK_actionAdapter(FrameNewParam adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.jButtonOK_actionPerformed(e);
    }
}
