/*
 * Forwards each change of the year spinner's value to PanelHorario.jSpinner1_actionChange, which
 * rebuilds the day grid for that year.
 */
package com.cylalio.configurator.frames.monitoreo;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class PanelHorario_jSpinner1_actionAdapter implements ChangeListener {
  private PanelHorario adaptee;
  PanelHorario_jSpinner1_actionAdapter(PanelHorario adaptee) {
    this.adaptee = adaptee;
  }
	public void stateChanged(ChangeEvent e) {
		adaptee.jSpinner1_actionChange(e);
		
	}
  
}
