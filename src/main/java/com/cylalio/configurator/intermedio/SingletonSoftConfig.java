/*
 * Holds one lazily created, process-wide instance that stores the chosen serial port number. The
 * number starts at 1 and changes only through setSerialPort.
 */
package com.cylalio.configurator.intermedio;

public class SingletonSoftConfig {

    private static SingletonSoftConfig instancia = null;

    private int serialPort;
    
    public static SingletonSoftConfig getInstancia() {
        if (null == instancia) {
            instancia = new SingletonSoftConfig();
        }
        return instancia;
    }

    private SingletonSoftConfig() {
        serialPort = 1; //default serial port
    }
    
    public int getSerialPort() {
        return serialPort;
    }
    
    public void setSerialPort(int serialPort) {
        this.serialPort = serialPort;
    }
}
