/*
 * Forwards DHCP combo selection events to FrameNewParam.jComboBoxDhcp_actionPerformed, which
 * toggles whether the address fields are editable.
 */
package com.cylalio.configurator.properties;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrameNewParam_jComboBoxDhcp_actionAdapter implements ActionListener {
    private FrameNewParam adaptee;

    FrameNewParam_jComboBoxDhcp_actionAdapter(FrameNewParam adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.jComboBoxDhcp_actionPerformed(e);
    }
}
