package com.cylalio.configurator.frames.frameSec;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

/**
 * Renderer of the device lists of FrameCnxMw (MyJLabel) and, as SelectedListCellRenderer3, of
 * EtheGrds (MyJLabel3): the text is the label's text, and a label set disabled is painted grey.
 */
public class SelectedListCellRenderer extends DefaultListCellRenderer {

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
