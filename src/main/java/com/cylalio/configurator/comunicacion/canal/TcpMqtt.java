package com.cylalio.configurator.comunicacion.canal;

import com.cylalio.configurator.comunicacion.MaquinaComunicacion;
import com.cylalio.configurator.files.ConexionesMQTT;
import com.cylalio.configurator.files.Prog_mqtt;
import com.cylalio.configurator.intermedio.componentes.enums.EncrypMQTT;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.LinkedList;
import java.util.UUID;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * Carries the device frames through an MQTT broker. connect takes "ident:clientId": ident names
 * an entry of mqtt.txt (Prog_mqtt) and clientId is the device id. The raw bytes of every frame
 * sent are published to BASE/clientId/in, and the raw bytes the device publishes to
 * BASE/clientId/out are received, both with QoS 0. Any encryption other than NO_ENCRYP connects
 * with SSL. With CA_SIGNED_CERT the server certificate is checked against the platform's trusted
 * authorities and the broker host name; with the other modes, like TcpSSL, every server
 * certificate is trusted. The client certificate and key files of the entry are not used.
 */
public class TcpMqtt extends MaquinaComunicacion implements MqttCallback {
  private MqttClient client;

  private String topicIn;

  private LinkedList<Integer> cola = new LinkedList<Integer>();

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

  public TcpMqtt() {
    super();
    client = null;
  }

  @Override
  public boolean connect(String parametros) {
    try {
      int separador = parametros.lastIndexOf(':');
      ConexionesMQTT cnx = Prog_mqtt.getInstancia().getCnx(parametros.substring(0, separador));
      String id = parametros.substring(separador + 1);

      MqttConnectOptions opciones = new MqttConnectOptions();
      String protocolo = "tcp://";
      if (cnx.getEncryptCl() != EncrypMQTT.NO_ENCRYP) {
        // Only a CA signed server certificate can be checked against the platform's authorities;
        // for "CA certificate only" and "Self signed" the entry gives no certificate to check with.
        boolean verificar = cnx.getEncryptCl() == EncrypMQTT.CA_SIGNED_CERT;
        SSLContext sc = SSLContext.getInstance("SSL");
        sc.init(null, verificar ? null : trustAllCerts, new SecureRandom());
        opciones.setSocketFactory(sc.getSocketFactory());
        opciones.setHttpsHostnameVerificationEnabled(verificar);
        protocolo = "ssl://";
      }
      if (cnx.getUser() != null && cnx.getUser().length() != 0) {
        opciones.setUserName(cnx.getUser());
        if (cnx.getPass() != null)
          opciones.setPassword(cnx.getPass().toCharArray());
      }

      // The entry's client id names this program at the broker; without one a unique id is made.
      String clientId = cnx.getClientId();
      if (clientId == null || clientId.length() == 0)
        clientId = "cfg-" + UUID.randomUUID().toString().substring(0, 8);

      client = new MqttClient(protocolo + cnx.getUrl() + ":" + cnx.getPort(), clientId, new MemoryPersistence());
      client.setCallback(this);
      client.connect(opciones);
      topicIn = cnx.getBaseTopic() + "/" + id + "/in";
      client.subscribe(cnx.getBaseTopic() + "/" + id + "/out", 0);
    } catch (Exception ex) {
      try {
        client.disconnect();
      } catch (Exception e) {
      }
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
      client.disconnect();
    } catch (Exception e) {

    }
    try {
      client.close();
    } catch (Exception e) {

    }
    client = null;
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
      client.publish(topicIn, data, 0, false);
    } catch (Exception e) {

    }
  }

  @Override
  public int getData() {
    try {
      synchronized (cola) {
        return cola.removeFirst();
      }
    } catch (Exception ex) {
      return -1;
    }
  }

  @Override
  public void messageArrived(String topic, MqttMessage message) {
    synchronized (cola) {
      for (byte d : message.getPayload()) {
        cola.add(d & 0xFF);
      }
    }
  }

  @Override
  public void connectionLost(Throwable cause) {
    connected = false;
  }

  @Override
  public void deliveryComplete(IMqttDeliveryToken token) {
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
