/*
 * TLS variant of the TCP channel. connect builds an SSLContext from trustAllCerts, opens an
 * SSLSocket to "host:port" with a 1000 ms read timeout and keeps its streams. getData reads one
 * byte per call from the socket on the run-loop thread and returns -1 when the timeout expires.
 * sendData prints each frame before writing it. Any failure in connect leaves connected false and
 * returns false.
 */
package com.cylalio.configurator.comunicacion.canal;

import com.cylalio.configurator.comunicacion.MaquinaComunicacion;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class TcpSSL extends MaquinaComunicacion {
  private SSLSocket soc;

  private OutputStream output;
  private InputStream input;

  // Create a trust manager that does not validate certificate chains
  TrustManager[] trustAllCerts = new TrustManager[]{new X509TrustManager() {
    public java.security.cert.X509Certificate[] getAcceptedIssuers() {
      return new X509Certificate[0];
    }

    public void checkClientTrusted(X509Certificate[] certs, String authType) {
    }

    public void checkServerTrusted(X509Certificate[] certs, String authType) {
    }
  }
  };

  public TcpSSL() {
    soc = null;
  }

  @Override
  public boolean isConnected() {
    return connected;
  }

  @Override
  public boolean connect(String parametros) {
    try {
      SSLContext sc = SSLContext.getInstance("SSL");
      // An mw.txt entry holds only SSL=1, no certificate to check the server's against, so the
      // server certificate is taken as it comes.
      sc.init(null, trustAllCerts, new SecureRandom());
      SSLSocketFactory factory = sc.getSocketFactory();
      // Only NumberFormatException is caught inside; a missing port throws
      // ArrayIndexOutOfBoundsException, which reaches the outer catch, prints its trace and still
      // returns false.
      String datos[] = parametros.split(":");
      try {
        soc = (SSLSocket) factory.createSocket(datos[0], Integer.parseInt(datos[1]));
        // Ten times Tcp's 100 ms, so an idle getData call holds the run loop for up to one second
        // before it sees -1; setTimeout can change this.
        soc.setSoTimeout(1000);
      } catch (NumberFormatException ex) {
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
    } catch (Exception ex) {
      ex.printStackTrace();
      connected = false;
      return false;
    }
    return true;
  }

  public void close() {
    try {
      // connected is cleared first, and the inner finally runs the base reset even if closing the
      // socket throws IOException.
      connected = false;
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
      // new String(data) decodes with the platform default charset, so the start, length and
      // checksum bytes print as whatever that charset maps them to.
      System.out.println("Mando: " + new String(data));
      output.write(data);
    } catch (IOException ex) {
      System.out.println("No se pudo enviar por TCP");
      connected = false;
    }
  }

  @Override
  public int getData() {
    try {
      // A read timeout throws SocketTimeoutException, an IOException, so it falls through to -1.
      final int val = input.read();
      return val;
    } catch (IOException ex) {

    }
    return -1;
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
