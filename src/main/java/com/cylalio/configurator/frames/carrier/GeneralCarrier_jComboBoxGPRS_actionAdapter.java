/*
 * Passes GPRS combo selections to GeneralCarrier.jComboBoxGPRS_actionPerformed, which marks a
 * pending change and notifies the apply and change listeners.
 */
package com.cylalio.configurator.frames.carrier;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GeneralCarrier_jComboBoxGPRS_actionAdapter implements ActionListener {
    private GeneralCarrier adaptee;

    GeneralCarrier_jComboBoxGPRS_actionAdapter(GeneralCarrier adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.jComboBoxGPRS_actionPerformed(e);
    }
}
