/*
 * Binds the frame machine inherited from MaquinaComunicacion to a serial port opened through the
 * gnu.io API at 115200 8N1. connect registers this object for data-available events. serialEvent
 * then runs on the library's event thread and appends received bytes to cola, while getData,
 * polled by the inherited run loop, takes them out one at a time. cola is the only state the two
 * threads share, so both sides lock it.
 */
package com.cylalio.configurator.comunicacion.canal;

import com.cylalio.configurator.comunicacion.MaquinaComunicacion;

import gnu.io.CommPortIdentifier;
import gnu.io.NoSuchPortException;
import gnu.io.SerialPort;
import gnu.io.SerialPortEvent;
import gnu.io.SerialPortEventListener;
import gnu.io.UnsupportedCommOperationException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedList;

public class Serie extends MaquinaComunicacion implements SerialPortEventListener {

  private CommPortIdentifier portId;
  private SerialPort serialPort;

  private OutputStream output;
  private InputStream input;

  /**
   * Bytes are stored as values 0 to 255, so a received 0xFF arrives as 255 and is not mistaken for
   * the -1 that getData returns when nothing is queued.
   */
  private LinkedList<Integer> cola = new LinkedList<Integer>();

  public Serie() {
    super();
    portId = null;
    serialPort = null;
  }


  @Override
  public boolean connect(String parametros) {
    try {
      portId = CommPortIdentifier.getPortIdentifier(parametros);
    } catch (NoSuchPortException ex) {
      connected = false;
      return false;
    }

    try {
    	
      // The second argument is how many milliseconds to wait if another owner holds the port.
      serialPort = (SerialPort) portId.open("ComControl", 2000);
    } catch (Exception e) {
      connected = false;
      return false;
    }
    try {
      serialPort.setSerialPortParams(115200, SerialPort.DATABITS_8, SerialPort.STOPBITS_1, SerialPort.PARITY_NONE);
      serialPort.setDTR(false);
      serialPort.setRTS(false);
    } catch (UnsupportedCommOperationException e) {
      serialPort.close();
      connected = false;
      return false;
    }

    try {
      output = serialPort.getOutputStream();
      input = serialPort.getInputStream();
      serialPort.addEventListener(this);
    } catch (Exception ex) {
      connected = false;
      return false;
    }
    // comunicationReady is set only after the streams and listener are in place, so the run loop
    // never polls a half-opened port.
    serialPort.notifyOnDataAvailable(true);
    comunicationReady = true;
    connected = true;
    return true;
  }

  @Override
  public void close() {
    try {
      // Any exception, including the one when no port was ever opened, is ignored so the fields
      // below are still reset.
      serialPort.removeEventListener();
      serialPort.close();
    } catch (Exception e) {

    }
    serialPort = null;
    portId = null;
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
      output.write(data);
    } catch (IOException e) {
      e.printStackTrace();
      connected = false;
    }
  }

  @Override
  public int getData() {
    try {
      synchronized (cola) {
        // removeFirst throws on an empty queue, and the catch turns that into -1, which makes the
        // run loop sleep 10 ms.
        return cola.removeFirst();
      }
    } catch (Exception ex) {
      return -1;
    }
  }

  @Override
  public void serialEvent(SerialPortEvent serialPortEvent) {
    switch (serialPortEvent.getEventType()) {
      case SerialPortEvent.DATA_AVAILABLE:
        try {
          synchronized (cola) {
            // available() sizes the array to what has already arrived, so the read returns at
            // once, and the lock keeps getData from seeing a half-added batch.
            byte datos[] = new byte[input.available()];
            input.read(datos);
            for (byte d : datos) {
              cola.add(d & 0xFF);
            }
          }
        } catch (IOException e) {

        }
        break;
    }
  }

  @Override
  public InputStream getInputStream() {
    return input;
  }

  @Override
  public OutputStream getOutputStream() {
    return output;
  }
}
