package com.cylalio.configurator.comunicacion;

import com.cylalio.configurator.comunicacion.interprete.ListenerComunicacion;
import com.cylalio.configurator.frames.Configurator;
import com.cylalio.configurator.intermedio.componentes.enums.CanalesXML;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Vector;
import java.util.logging.LogManager;
import java.util.logging.Logger;

public abstract class MaquinaComunicacion extends Thread {
  private Logger log;
  protected volatile boolean comunicationReady;

  public MaquinaComunicacion() {
    comunicationReady = false;
    listenerComunicacion = new Vector<ListenerComunicacion>();
    estado = 0;
    contador = 0;
    cantDatos = 0;
    standby = false;
    connected = false;

    log = LogManager.getLogManager().getLogger(Configurator.NAME_LOG);
  }

  Vector<ListenerComunicacion> listenerComunicacion;

  /**
   * Byte de inicio de trama
   */
  private static final int INICIO_TRAMA = 0xFF;
  /**
   * Buffer para guardar los datos recibidos
   */
  private char[] buffer = new char[4000];

  /**
   * Estado actual de la maquina de estado
   */
  private int estado;

  /**
   * Cantidad de datos a recibir
   */
  private int contador;

  /**
   * Cantidad de datos recibidos
   */
  private int cantDatos;

  /**
   * Canal que está en recepción
   */
  private CanalesXML canalRec;

  /**
   * Hilo en standby
   */
  protected volatile boolean standby;

  /**
   * Estado de la conectividad
   */
  protected boolean connected;

  /**
   * Conecta
   *
   * @param parametros Parametros de conexion
   * @return si conecto
   */
  public abstract boolean connect(String parametros);

  /**
   * Cierra la conexión
   */
  public void close() {
    comunicationReady = false;
    standby = false;
    listenerComunicacion = new Vector<ListenerComunicacion>();
  }

  /**
   * Inicia el thread
   */
  public void start() {
    standby = true;
    super.start();
  }

  /**
   * Devuelve si esta conectado
   *
   * @return Esta conectado
   */
  public boolean isConnected() {
    return false;
  }

  /**
   * Devuelve un dato de 8 bits
   *
   * @return Dato leido
   */
  public abstract int getData();

  /**
   * Envía un dato
   *
   * @param data Dato que quiere enviar
   */
  public abstract void sendData(byte[] data);

  /**
   * Devuelve el input stream
   *
   * @return InputStream
   */
  public abstract InputStream getInputStream();

  /**
   * Devuelve el outputStream
   *
   * @return OutputStream
   */
  public abstract OutputStream getOutputStream();

  /**
   * Setea el timeout
   *
   * @param value Timeout
   */
  public void setTimeout(int value) {
  }

  public void run() {
    while (standby) {
      if (comunicationReady) {
        int val = getData();
        if (val == -1) {
          try {
            Thread.sleep(10);
          } catch (InterruptedException e) {
          }
        } else {
          procesarRecepcion((char) (val & 0xFF));
        }
      }
    }
  }

  public void send(byte[] data) {
    sendData(data);
  }

  /**
   * Envia la trama
   *
   * @param trama Trama
   * @param canal Canal
   */
  public void send(String trama, CanalesXML canal) {
    if (comunicationReady) {
      System.out.println("Send " + canal + ": " + trama);
      log.fine("Send " + canal + ": " + trama);
      sendData(comformarTrama(trama, canal));
    }
  }

  public void addListener(ListenerComunicacion listenerComunicacion) {
    this.listenerComunicacion.add(listenerComunicacion);
  }

  public void removeListener(ListenerComunicacion listenerComunicacion) {
    this.listenerComunicacion.remove(listenerComunicacion);
  }

  /**
   * Comforma una trama para el canal desado
   *
   * @param trama Trama
   * @param canal Canal
   * @return Trama conformada
   */
  public byte[] comformarTrama(String trama, CanalesXML canal) {
    /*
     * 0: Inicio de trama
     * 1: Canal
     * 2: Largo MSB
     * 3: Largo LSB
     * ...
     * n: Check
     */
    // One byte per char, as procesarRecepcion reads them back.
    byte bytes[] = trama.getBytes(StandardCharsets.ISO_8859_1);
    byte data[] = new byte[5 + bytes.length];
    data[0] = (byte) INICIO_TRAMA;
    data[1] = (byte) (canal.getNumeroCanal() & 0xFF);
    data[2] = (byte) ((bytes.length >> 8) & 0xFF);
    data[3] = (byte) ((bytes.length >> 0) & 0xFF);
    System.arraycopy(bytes, 0, data, 4, bytes.length);

    //Calculo el xor
    int resultado = 0;
    for (int i = 1; i < data.length - 1; i++) {
      resultado = resultado ^ (data[i] & 0xFF);
    }

    //Guardo el XOR
    data[data.length - 1] = (byte) (resultado & 0xFF);

    return data;
  }

  /**
   * Procesa la recepción de datos
   */
  private void procesarRecepcion(char dato) {
    switch (estado) {
      case 0:
        if (dato == INICIO_TRAMA)
          estado = 1;
        break;

      case 1:
        canalRec = CanalesXML.getCanalesXML(dato & 0xFF);
        if (canalRec == null) {
          estado = 0;
        } else {
          estado = 2;
        }
        break;

      case 2:
        contador = (dato << 8) & 0xFFFF;
        estado = 3;
        break;

      case 3:
        contador |= (dato & 0xFF);
        cantDatos = 0;
        if (contador > buffer.length) {
          estado = 0;
        } else if (contador == 0) {
          estado = 5;
        } else {
          estado = 4;
        }
        break;

      case 4:
        buffer[cantDatos] = dato;
        cantDatos++;
        if (cantDatos >= contador) {
          estado = 5;
        }
        break;

      case 5:
        //Se verifica el Checksum
        int crc;
        crc = canalRec.getNumeroCanal();
        crc = crc ^ ((contador >> 8) & 0xFF);
        crc = crc ^ (contador & 0xFF);

        for (int i = 0; i < contador; i++) {
          crc = crc ^ (buffer[i] & 0xFF);
        }
        crc = crc & 0xFF;
        if (dato == (char) crc) {
          //Recibí el mensaje correctamente
          for (ListenerComunicacion listener : new Vector<ListenerComunicacion>(listenerComunicacion)) {
            char bufferLocal[] = new char[contador];
            System.arraycopy(buffer, 0, bufferLocal, 0, contador);
            String mensaje = String.valueOf(bufferLocal);
            System.out.println("Receive " + canalRec + ": " + mensaje);
            log.fine("Receive " + canalRec + ": " + mensaje);
            listener.paqueteRecibido(mensaje, canalRec);
          }
        } else {
          //Error de checksum (se desincronizó la trama)
          System.out.println("Fallo la comu: " + dato + " es distinto de " + crc);
          char bufferLocal[] = new char[contador];
          System.arraycopy(buffer, 0, bufferLocal, 0, contador);
          String mensaje = String.valueOf(bufferLocal);
          System.out.println("Receive " + canalRec + ": " + mensaje);
        }
        estado = 0;
        break;
    }
  }
}
