/*
 * Forwards any action event to Chckbx_EnabledActionListener on the PanelWifi given at construction
 * and ignores the event's contents.
 */
package com.cylalio.configurator.frames.wifi;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ChckbxEnabledActionListener implements ActionListener{
	private PanelWifi adaptee;
	public ChckbxEnabledActionListener(PanelWifi adaptee){
		this.adaptee=adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.Chckbx_EnabledActionListener();
		
	}
}
