/*
 * Passes GSM band combo selections to GeneralCarrier.jComboBoxBanda_actionPerformed, which marks a
 * pending change and may notify apply listeners.
 */
package com.cylalio.configurator.frames.carrier;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GeneralCarrier_jComboBoxBanda_actionAdapter implements ActionListener {
    private GeneralCarrier adaptee;

    GeneralCarrier_jComboBoxBanda_actionAdapter(GeneralCarrier adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.jComboBoxBanda_actionPerformed(e);
    }
}
