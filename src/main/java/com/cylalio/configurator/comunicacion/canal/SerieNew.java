/*
 * Serial port channel built on the jssc library, with the same shape as the gnu.io one. connect
 * opens the named port at 115200 8N1 with DTR and RTS low and registers this object as event
 * listener. serialEvent runs on the library's thread and queues received bytes in cola. getData,
 * polled by the inherited run loop, removes them one by one under the same lock.
 */
package com.cylalio.configurator.comunicacion.canal;

import com.cylalio.configurator.comunicacion.MaquinaComunicacion;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedList;

import jssc.SerialPort;
import jssc.SerialPortEvent;
import jssc.SerialPortEventListener;

public class SerieNew extends MaquinaComunicacion implements SerialPortEventListener {

  private SerialPort serialPort;

  private LinkedList<Integer> cola = new LinkedList<Integer>();

  public SerieNew() {
    super();
    serialPort = null;
  }


  @Override
  public boolean connect(String parametros) {
    try {
      serialPort = new SerialPort(parametros);
      serialPort.openPort();
      serialPort.setParams(SerialPort.BAUDRATE_115200, SerialPort.DATABITS_8, SerialPort.STOPBITS_1, SerialPort.PARITY_NONE);
      serialPort.setDTR(false);
      serialPort.setRTS(false);
      serialPort.addEventListener(this);
    } catch (Exception ex) {
      connected = false;
      return false;
    }
    // Reached only after every step above succeeded, so the run loop starts polling only on a
    // fully configured port.
    comunicationReady = true;
    connected = true;
    return true;
  }

  @Override
  public void close() {
    try {
      serialPort.removeEventListener();
      serialPort.closePort();
    } catch (Exception e) {

    }
    serialPort = null;
    connected = false;
    try {
      super.close();
    } catch (Exception e) {
    }
  }

  @Override
  public boolean isConnected() {
    return connected;
  }

  @Override
  public void sendData(byte[] data) {
    try {
      serialPort.writeBytes(data);
    } catch (Exception e) {
      connected = false;
    }
  }

  @Override
  public int getData() {
    try {
      synchronized (cola) {
        // An empty queue makes removeFirst throw; the catch returns -1 so the run loop sleeps
        // instead of parsing.
        return cola.removeFirst();
      }
    } catch (Exception ex) {
      return -1;
    }
  }

  @Override
  public void serialEvent(SerialPortEvent serialPortEvent) {
    switch (serialPortEvent.getEventType()) {
      case SerialPortEvent.RXCHAR:
        try {
          int cant = serialPortEvent.getEventValue();
          // The event value is the number of bytes waiting; events with zero are skipped, and
          // readBytes() takes every waiting byte in one call.
          if (cant != 0) {
            synchronized (cola) {
              byte datos[] = serialPort.readBytes();
              for (byte d : datos) {
                cola.add(d & 0xFF);
              }
            }
          }
        } catch (Exception e) {

        }
        break;
    }
  }

  @Override
  public InputStream getInputStream() {
    return null;
  }

  @Override
  public OutputStream getOutputStream() {
    return null;
  }

}
