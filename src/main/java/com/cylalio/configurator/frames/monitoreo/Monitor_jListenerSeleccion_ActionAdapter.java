/*
 * Forwards each tab selection it receives as a ListenerSolapa to the solapaSeleccionada method of
 * the Monitor it wraps.
 */
package com.cylalio.configurator.frames.monitoreo;

import com.cylalio.configurator.frames.modelos.ListenerSolapa;

class Monitor_jListenerSeleccion_ActionAdapter implements ListenerSolapa {
  private Monitor adaptee;
  Monitor_jListenerSeleccion_ActionAdapter(Monitor adaptee) {
    this.adaptee = adaptee;
  }
	@Override
	public void solapaSeleccionada(int idSolapa) {
		adaptee.solapaSeleccionada(idSolapa);
		
	}
}
