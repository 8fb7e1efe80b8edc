/*
 * Plain TCP channel: connect parses "host:port", opens a socket with a 100 ms read timeout and
 * keeps its streams. getData reads one byte straight from the socket on the run-loop thread, so no
 * queue is needed. A timeout surfaces as an IOException and becomes -1.
 */
package com.cylalio.configurator.comunicacion.canal;

import com.cylalio.configurator.comunicacion.MaquinaComunicacion;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;

public class Tcp extends MaquinaComunicacion {
  private Socket soc;

  private OutputStream output;
  private InputStream input;

  public Tcp() {
    soc = null;
  }

  @Override
  public boolean isConnected() {
    return connected;
  }

  @Override
  public boolean connect(String parametros) {
    // A missing port gives ArrayIndexOutOfBoundsException and a non-numeric one
    // NumberFormatException; both make connect return false.
    String datos[] = parametros.split(":");
    try {
      soc = new Socket(datos[0], Integer.parseInt(datos[1]));
      soc.setSoTimeout(100);
    } catch (NumberFormatException | ArrayIndexOutOfBoundsException ex) {
      connected = false;
      return false;
    } catch (UnknownHostException ex) {
      connected = false;
      return false;
    } catch (IOException ex) {
      connected = false;
      return false;
    }

    try {
      output = soc.getOutputStream();
      input = soc.getInputStream();
    } catch (IOException ex) {
      connected = false;
      return false;
    }


    comunicationReady = true;
    connected = true;

    return true;
  }

  public void close() {
    connected = false;
    try {
      // The inner finally makes the base reset run even when closing the socket throws.
      try {
        if (soc != null) {
          soc.close();
        }
      } finally {
        super.close();
      }
    } catch (IOException ex) {
    }
  }

  @Override
  public void sendData(byte[] data) {
    try {
      output.write(data);
    } catch (IOException e) {
      connected = false;
    }
  }

  @Override
  public int getData() {
    try {
      // read() also returns -1 at end of stream, which the run loop treats the same as no data.
      final int val = input.read();
      return val;
    } catch (IOException ex) {
      return -1;
    }
  }

  @Override
  public void setTimeout(int value) {
    try {
      soc.setSoTimeout(value);
    } catch (SocketException e) {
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
