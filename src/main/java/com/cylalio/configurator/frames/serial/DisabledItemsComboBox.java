package com.cylalio.configurator.frames.serial;

import java.awt.Color;
import java.awt.Component;
import java.util.HashSet;
import java.util.Set;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * Combo box whose items can be marked as disabled. A disabled item is painted grey and the user
 * cannot pick it; setSelectedItem called from code (popup closed) still selects it.
 */
public class DisabledItemsComboBox<E> extends JComboBox<E> {

	private Set<Object> itemsDisabled = new HashSet<Object>();

	public DisabledItemsComboBox() {
		super();
		setRenderer(new DisabledItemsRenderer());
	}

	/**
	 * Marks item as disabled (true) or enabled again (false).
	 */
	public void setItemDisabled(E item, boolean disabled) {
		if (disabled) {
			itemsDisabled.add(item);
		} else {
			itemsDisabled.remove(item);
		}
		repaint();
	}

	/**
	 * Enables every item again.
	 */
	public void clearAllItemsDisabled() {
		itemsDisabled.clear();
		repaint();
	}

	/**
	 * The UI selects the user's choice by index (mouse, arrow keys, typed letters). A disabled
	 * item is refused and the current selection stays.
	 */
	@Override
	public void setSelectedIndex(int anIndex) {
		if (anIndex >= 0 && anIndex < getItemCount() && itemsDisabled.contains(getItemAt(anIndex))) {
			return;
		}
		super.setSelectedIndex(anIndex);
	}

	/**
	 * Enter in the open popup selects the highlighted item through here, so a disabled item is
	 * refused while the popup is visible. With the popup closed (calls from code) any item is
	 * selected.
	 */
	@Override
	public void setSelectedItem(Object anObject) {
		if (isPopupVisible() && anObject != null && itemsDisabled.contains(anObject)) {
			return;
		}
		super.setSelectedItem(anObject);
	}

	/**
	 * Paints disabled items grey.
	 */
	private class DisabledItemsRenderer extends DefaultListCellRenderer {
		@Override
		public Component getListCellRendererComponent(JList<?> list, Object value, int index,
				boolean isSelected, boolean cellHasFocus) {
			super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			if (value != null && itemsDisabled.contains(value)) {
				setForeground(Color.GRAY);
			}
			return this;
		}
	}
}
