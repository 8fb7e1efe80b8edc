/*
 * DeviceLocator.listenerResultado calls exactly one of these four methods on each registered
 * listener, chosen by the exchange's outcome code.
 */
package com.cylalio.configurator.utiles.devicelocator;

import java.util.Vector;

public interface ListenerDeviceLocator {
	
	public void sinRespuesta();
	
	public void dispositivosEncontrados(Vector<DeviceInfo> dispositivos);
	
	public void respuestaRecibidaACK();
	
	public void respuestaRecibidaNAK();
	
}
