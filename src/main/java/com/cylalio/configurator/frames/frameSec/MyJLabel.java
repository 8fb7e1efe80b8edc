/*
 * JLabel whose toString returns its text, so any toString-based display shows the label text.
 */
package com.cylalio.configurator.frames.frameSec;

import javax.swing.JLabel;

class MyJLabel extends JLabel {

    public MyJLabel(String text) {
        super(text);
    }

    @Override
    public String toString() {
        return this.getText();
    }
}
