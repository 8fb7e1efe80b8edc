/*
 * Carries the same frame machine over an FTDI device reached through FtdiAccess, chosen by its
 * serial number. It registers no listener. getData, called only from the inherited run loop, both
 * drains cola and refills it by polling the device, so cola is used by one thread and needs no
 * lock.
 */
package com.cylalio.configurator.comunicacion.canal;

import com.cylalio.configurator.comunicacion.MaquinaComunicacion;

import cylalio.dlls.ftdi.FtdiAccess;
import cylalio.dlls.ftdi.parameters.FtdiDevice;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedList;
import java.util.Vector;

public class SerieFtdi extends MaquinaComunicacion {
  private LinkedList<Integer> cola = new LinkedList<Integer>();

  private FtdiAccess serie;

  public SerieFtdi() {
    super();
    serie = null;
  }

  @Override
  public boolean connect(String parametros) {
    try {
      Vector<FtdiDevice> devices = FtdiAccess.listDevice();
      if (devices.size() == 0)
        throw new Exception();
      int i;
      // Stops at the first device whose serial number equals parametros; with no match i equals
      // size(), get throws, and connect returns false.
      for (i = 0; i < devices.size() && !devices.get(i).getSerialNumber().contentEquals(parametros); i++);
      serie = new FtdiAccess(devices.get(i));
      serie.open();
      serie.config(115200, FtdiAccess.FT_BITS_8, FtdiAccess.FT_STOP_BITS_1, FtdiAccess.FT_PARITY_NONE, FtdiAccess.FT_FLOW_NONE);
      serie.setTimeout(10);
    } catch (Exception ex) {
      connected = false;
      return false;
    }
    comunicationReady = true;
    connected = true;
    return true;
  }

  @Override
  public void close() {
    try {
      serie.close();
    } catch (Exception e) {

    }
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
      serie.write(data);
    } catch (Exception e) {
      connected = false;
    }
  }

  @Override
  public int getData() {
    try {
      // When the queue is empty, the device is read and its bytes queued, but -1 is still
      // returned; for example, three bytes read here are handed out on the next three calls, after
      // the run loop's 10 ms sleep.
      return cola.removeFirst();
    } catch (Exception ex) {
      try {
        byte datos[] = serie.read();
        for (byte d : datos) {
          cola.add(d & 0xFF);
        }
      } catch (Exception e) {

      }
    }
    return -1;
  }

  @Override
  public InputStream getInputStream() {
    return null;
  }

  @Override
  public OutputStream getOutputStream() {
    return null;
  }

  public FtdiAccess getFtdiAccess() {
    return serie;
  }
}
