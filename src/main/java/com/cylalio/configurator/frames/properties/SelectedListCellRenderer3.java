package com.cylalio.configurator.frames.properties;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

/**
 * Renderer of the device list in EtheGrds. The list holds MyJLabel3 labels; the text is the label's
 * text, and a label set disabled is painted grey.
 */
class SelectedListCellRenderer3 extends DefaultListCellRenderer {

	@Override
	public Component getListCellRendererComponent(JList<?> list, Object value, int index,
			boolean isSelected, boolean cellHasFocus) {
		super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		if (value instanceof JLabel && !((JLabel) value).isEnabled()) {
			setForeground(Color.GRAY);
		}
		return this;
	}
}
