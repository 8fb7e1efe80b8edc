/*
 * Background thread that runs one authentication attempt with an empty password against a device
 * and records the outcome. run registers itself as listener, starts the attempt, then polls every
 * 10 ms until a callback moves state to 2. Each callback sets cerrado, and only the ACK callback
 * also sets access. Callers poll cerrado() and then read accesoPermitido(); the volatile fields
 * make these writes visible across threads.
 */
package com.cylalio.configurator.properties;

import com.cylalio.configurator.utiles.devicelocator.DeviceInfo;
import com.cylalio.configurator.utiles.devicelocator.DeviceLocator;
import com.cylalio.configurator.utiles.devicelocator.ListenerDeviceLocator;

import java.util.Vector;

public class PruebaSinPass extends Thread implements ListenerDeviceLocator {
    private volatile int state = 0;
    private DeviceInfo parametros;
    private volatile boolean access = false;
    private volatile boolean cerrado = false;

    public PruebaSinPass(DeviceInfo parametros) {
        this.parametros = parametros;
    }

    @Override
    public void run() {
        boolean rta = true;
        DeviceLocator dl = new DeviceLocator();
        do {
            switch(state) {
                case 0: // Autentificacion primaria
                    dl.addListener(this);
                    // State is set to 1 before the request goes out, so a callback that sets 2
                    // from then on is not overwritten and the loop ends.
                    state = 1;
                    dl.autentificacion(parametros, "", 2000);
                break;
                case 1:
                    // An interrupt is swallowed and the loop keeps polling; only a callback
                    // setting state 2 ends the thread.
                    try { sleep(10); }
                    catch(InterruptedException e) { };
                break;
                case 2:
                    rta = false;
                break;
            }
        }
        while(rta);
    }

    public void sinRespuesta() {
        cerrado = true;
        state = 2;
    }

    public void dispositivosEncontrados(Vector disp) {
    }

    public void respuestaRecibidaACK() {
        access = true;
        cerrado = true;
        state = 2;
    }

    public void respuestaRecibidaNAK() {
        cerrado = true;
        state = 2;
    }

    public boolean accesoPermitido() {
        return access;
    }
    public boolean cerrado() {
        return cerrado;
    }
}
