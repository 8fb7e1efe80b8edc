/*
 * Runs one authentication attempt with an empty password against a single device on its own
 * thread. run registers itself as a DeviceLocator listener and sends the request, then polls every
 * 10 ms until a callback sets state to 2. An ACK sets access and cerrado, while a NAK or no answer
 * sets only cerrado, so callers wait for cerrado() and then read accesoPermitido().
 */
package com.cylalio.configurator.frames.properties;

import com.cylalio.configurator.utiles.devicelocator.DeviceInfo;
import com.cylalio.configurator.utiles.devicelocator.DeviceLocator;
import com.cylalio.configurator.utiles.devicelocator.ListenerDeviceLocator;

import java.util.Vector;

public class PruebaSinPass extends Thread implements ListenerDeviceLocator
{
  /**
   * volatile so that writes made by the callbacks are seen by the polling loop in run.
   */
  private volatile int state=0;
  private DeviceInfo parametros;
  private volatile boolean access=false;
  private volatile boolean cerrado=false;
  
  public PruebaSinPass(DeviceInfo parametros)
  {
    this.parametros=parametros;
  }

  public void run()
  {
    boolean rta=true;
    DeviceLocator dl=new DeviceLocator();
    do
    {
      // 0: send the authentication with an empty password, 1: wait for the answer, 2: done
      switch(state)
      {
        case 0:
          dl.addListener(this);
          // state becomes 1 before the request is sent, so a callback that fires during
          // autentificacion sets 2 and is not overwritten.
          state=1;
          dl.autentificacion(parametros,"",2500);
        break;

        case 1:
          try{ sleep(10); }
          catch (InterruptedException ex){}
        break;

        case 2:
          rta=false;
        break;
      }
    }
    while(rta);
  }
  public void sinRespuesta()
  {
    cerrado=true;
    state=2;
  }
  public void dispositivosEncontrados(Vector disp)
  {
  }
  public void respuestaRecibidaACK()
  {
    access=true;
    cerrado=true;
    state=2;
  }
  public void respuestaRecibidaNAK()
  {
    cerrado=true;
    state=2;
  }
  public boolean accesoPermitido()
  {
    return access;
  }
  public boolean cerrado()
  {
    return cerrado;
  }
}
