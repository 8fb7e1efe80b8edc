/*
 * Label whose toString returns its text, so code that shows objects by toString displays the
 * label's text.
 */
package com.cylalio.configurator.properties;

import javax.swing.JLabel;

class MyJLabel3 extends JLabel {
    public MyJLabel3(String text) {
        super(text);
    }

    @Override
    public String toString() {
        return getText();
    }
}
