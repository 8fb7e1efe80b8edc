package com.cylalio.configurator.comunicacion;

import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.Queries;
import com.cylalio.configurator.intermedio.componentes.SerialPort;
import com.cylalio.configurator.intermedio.componentes.enums.BitsDeDatos;
import com.cylalio.configurator.intermedio.componentes.enums.ComandosMB;
import com.cylalio.configurator.intermedio.componentes.enums.ControlDeFlujo;
import com.cylalio.configurator.intermedio.componentes.enums.MBType;
import com.cylalio.configurator.intermedio.componentes.enums.SelectSerial;
import com.cylalio.configurator.intermedio.componentes.enums.TipoSourceEntradaAnalogica;
import com.cylalio.configurator.intermedio.componentes.enums.TipoSourceEntradaDigital;
import com.cylalio.configurator.intermedio.componentes.enums.TipoSourceEntradaPulsos;
import com.cylalio.configurator.intermedio.componentes.enums.TipoSourceSalidaDigital;
import com.cylalio.configurator.intermedio.componentes.enums.VarTypes;

/**
 * Every method takes a resource index and a text value, even when one of them is ignored. Setters
 * parse the text into the shared SingletonConfiguracion and report any failure, including an index
 * outside the list, by returning false instead of throwing. Getters return the stored value as
 * text and do not catch exceptions.
 */
public class Comunicacion {

    /**
     * Variable que guarda los comandos que se van a utilizar
     */
    String comandosEscritura[] = null;
    /**
     * Each position in flagLectura and flagEscritura refers to the command at the same position in
     * comandosLectura or comandosEscritura. Both flag arrays hold 150 entries, so neither command
     * array may be longer. Both command arrays must be assigned, with no null entries, before any
     * Leer or Escribir method loops over them.
     */
    String comandosLectura[];
    /**
     * Indica si la lectura de queries continúa, en cuyo caso no se borran las
     * queries ya cargadas
     */
    private boolean flagContinuacion;
    /**
     * Variable que contiene el dato que hay que leer siguiente
     */
    private int lecturaSiguiente;
    /**
     * Array de control para saber que necesito leer del modelo
     */
    boolean flagLectura[] = new boolean[150];
    /**
     * Array de control para saber que necesito escribir en el modelo
     */
    boolean flagEscritura[] = new boolean[150];

    /**
     * Permite escribir el Cantidad de bits de datos del SerialPort.
     *
     * @param indice Indice del recurso
     * @param bitsDeDatos Cantidad de bits de datos del SerialPort.
     * @return {@code true} si la operación se completó exitosamente
     */
    public boolean SerialPort_setBitsDeDatos(Integer indice, String bitsDeDatos) {
        try {
            SingletonConfiguracion.getInstancia().getSerialPort().get(indice).setBitsDeDatos(BitsDeDatos.getBitsDeDatos(Integer.parseInt(bitsDeDatos)));
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Permite escribir el Control de Flujo.
     *
     * @param indice Indice del recurso
     * @param controlDeFlujo Control de Flujo.
     * @return {@code true} si la operación se completó exitosamente
     */
    public boolean SerialPort_setControlDeFlujo(Integer indice, String controlDeFlujo) {
        try {
            SingletonConfiguracion.getInstancia().getSerialPort().get(indice).setControlDeFlujo(ControlDeFlujo.getControlDeFlujo(Integer.parseInt(controlDeFlujo)));
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Permite escribir la Habilitación del caracter de Fin.
     *
     * @param indice Indice del recurso
     * @param habEndChar Habilitación del caracter de Fin.
     * @return {@code true} si la operación se completó exitosamente
     */
    public boolean SerialPort_setHabEndChar(Integer indice, String habEndChar) {
        try {
            // A non-numeric value fails here and returns false.
            int val = Integer.parseInt(habEndChar);
            // Only 1 enables the end character. Any other integer, including 2 or -1, disables it.
            SingletonConfiguracion.getInstancia().getSerialPort().get(indice).setHabCaracterDeFin(val == 1);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Permite escribir el Caracter de Fin.
     *
     * @param indice Indice del recurso
     * @param endChar Caracter de Fin.
     * @return {@code true} si la operación se completó exitosamente
     */
    public boolean SerialPort_setEndChar(Integer indice, String endChar) {
        try {
            // No range is checked, so any int is stored as the end character.
            int val = Integer.parseInt(endChar);
            SingletonConfiguracion.getInstancia().getSerialPort().get(indice).setCaracterDeFin(val);
            return true;
        } catch (Exception ex) {
            return false;
        }

    }

    /**
     * Permite escribir la Habilitación de Timeout.
     *
     * @param indice Indice del recurso
     * @param habTimeout Habilitación de Timeout.
     * @return {@code true} si la operación se completó exitosamente
     */
    public boolean SerialPort_setHabTimeout(Integer indice, String habTimeout) {
        try {
            int val = Integer.parseInt(habTimeout);
            // As with the end character, only 1 enables the timeout.
            SingletonConfiguracion.getInstancia().getSerialPort().get(indice).setHabTimeout(val == 1);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Permite escribir el Timeout.
     *
     * @param indice Indice del recurso
     * @param timeout Timeout.
     * @return {@code true} si la operación se completó exitosamente
     */
    public boolean SerialPort_setTimeout(Integer indice, String timeout) {
        try {
            // No range is checked, unlike Modbus_setTimeout, which limits its value to 10 through
            // 10000.
            int val = Integer.parseInt(timeout);
            SingletonConfiguracion.getInstancia().getSerialPort().get(indice).setTimeout(val);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Activar el flag para escribir el SerialPort.
     *
     * @param indice Indice del recurso
     * @param estado Estado en el que se encuentra la actualización. [START,READY
     * END]
     * @return {@code true} siempre, no puede haber excepción.
     */
    public boolean EscribirSERIAL(Integer indice, String estado) {
        // Every entry equal to "SERIAL" is flagged, so duplicate names are all marked. Flags are
        // only ever set to true here, never cleared.
        for (int i = 0; i < comandosEscritura.length; i++) {
            if (comandosEscritura[i].contentEquals("SERIAL")) {
                flagEscritura[i] = true;
            }
        }
        return true;
    }

    /**
     * Controla que el puerto COM indicado exista en el modelo.
     *
     * @param indice Indice del recurso
     * @param estado Estado en el que se encuentra la actualización. [START,READY
     * END]
     * @return {@code true} Si la cantidad de puertos serial en el modelo es
     * correcta, {@code false} si se intenta usar un puerto serial mayor a la
     * capacidad del modelo
     */
    public boolean EscribirCOM(Integer indice, String estado) {
        // indice is 0-based, so the valid ports run from 0 to the model's serial count minus one.
        // A null indice throws when it is unboxed.
        if (indice < SingletonConfiguracion.getInstancia().getModelo().getSerial()) {
            return true;
        }
        return false;
    }

    /**
     * Leer el Baudrate del puerto COM.
     *
     * @param indice Indice del recurso
     * @param baudrate Baudrate
     * @return {@code String} con el valor numérico del Baudrate
     */
    public String SerialPort_getBaudrate(Integer indice, String baudrate) {
        // There is no try block here, so an index outside the serial port list throws to the
        // caller.
        return "" + SingletonConfiguracion.getInstancia().getSerialPort().get(indice).getBaudrate();
    }

    /**
     * Leer la paridad del puerto COM.
     *
     * @param indice Indice del recurso
     * @param paridad paridad del puerto COM.
     * @return {@code String} con el valor numérico de la paridad del puerto COM
     */
    public String SerialPort_getParidad(Integer indice, String paridad) {
        return "" + SingletonConfiguracion.getInstancia().getSerialPort().get(indice).getParidad().getValue();
    }

    /**
     * Leer el Bit de Stop del puerto COM.
     *
     * @param indice Indice del recurso
     * @param bitStop Bit de stop del puerto COM.
     * @return {@code String} con el valor numérico del Bit de Stop del puerto
     * COM
     */
    public String SerialPort_getBitStop(Integer indice, String bitStop) {
        return "" + SingletonConfiguracion.getInstancia().getSerialPort().get(indice).getBitStop();
    }

    /**
     * Leer la Cantidad de bits de datos del SerialPort.
     *
     * @param indice Indice del recurso
     * @param bitsDeDatos Cantidad de bits de datos del SerialPort.
     * @return {@code String} con el valor numérico de la Cantidad de bits de
     * datos del SerialPort
     */
    public String SerialPort_getBitsDeDatos(Integer indice, String bitsDeDatos) {
        return "" + SingletonConfiguracion.getInstancia().getSerialPort().get(indice).getBitsDeDatos();
    }

    /**
     * Leer el Control de Flujo.
     *
     * @param indice Indice del recurso
     * @param controlDeFlujo Control de Flujo.
     * @return {@code String} con el valor numérico del Control de Flujo
     */
    public String SerialPort_getControlDeFlujo(Integer indice, String controlDeFlujo) {
        return "" + SingletonConfiguracion.getInstancia().getSerialPort().get(indice).getControlDeFlujo().getValue();
    }

    /**
     * Leer la Habilitación del caracter de Fin.
     *
     * @param indice Indice del recurso
     * @param habEndChar Habilitación del caracter de Fin.
     * @return {@code String} con el valor numérico de la Habilitación del
     * caracter de Fin
     */
    public String SerialPort_getHabEndChar(Integer indice, String habEndChar) {
        return SingletonConfiguracion.getInstancia().getSerialPort().get(indice).getHabCaracterDeFin() ? "1" : "0";
    }

    /**
     * Leer el Caracter de Fin.
     *
     * @param indice Indice del recurso
     * @param endChar Caracter de Fin.
     * @return {@code String} con el valor numérico del Caracter de Fin
     */
    public String SerialPort_getEndChar(Integer indice, String endChar) {
        return "" + SingletonConfiguracion.getInstancia().getSerialPort().get(indice).getCaracterDeFin();
    }

    /**
     * Leer la Habilitación de Timeout.
     *
     * @param indice Indice del recurso
     * @param habTimeout Habilitación de Timeout.
     * @return {@code String} con el valor numérico de la Habilitación de Timeout
     */
    public String SerialPort_getHabTimeout(Integer indice, String habTimeout) {
        return SingletonConfiguracion.getInstancia().getSerialPort().get(indice).getHabTimeout() ? "1" : "0";
    }

    /**
     * Leer el Timeout.
     *
     * @param indice Indice del recurso
     * @param timeout Timeout.
     * @return {@code String} con el valor numérico del Timeout
     */
    public String SerialPort_getTimeout(Integer indice, String timeout) {
        return "" + SingletonConfiguracion.getInstancia().getSerialPort().get(indice).getTimeout();
    }

    /**
     * Activar el flag para leer el modelo e indicarle que tiene que modificar
     * el parametro MBTCP.
     *
     * @param indice Indice del recurso
     * @param estado Estado en el que se encuentra la actualización. [START,READY
     * END]
     * @return {@code true} si volvió sin error
     */
    public boolean LeerMBTCP(Integer indice, String estado) {
        // Like the Escribir methods, this only raises flags and never lowers them.
        for (int i = 0; i < comandosLectura.length; i++) {
            if (comandosLectura[i].contentEquals("MBTCP")) {
                flagLectura[i] = true;
            }
        }
        return true;
    }

    /**
     * Permite escribir la URL del Modbus TCP.
     *
     * @param indice Indice del recurso
     * @param url URL del Modbus TCP
     * @return {@code true} si la operación se completó exitosamente
     */
    public boolean Mbtcp_setUrl(Integer indice, String url) {
        try {
            SingletonConfiguracion.getInstancia().getGeneralMB().setUrl(url);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Permite escribir el Puerto del Modbus TCP.
     *
     * @param indice Indice del recurso
     * @param port Puerto del Modbus TCP.
     * @return {@code true} si la operación se completó exitosamente
     */
    public boolean Mbtcp_setPort(Integer indice, String port) {
        try {
            SingletonConfiguracion.getInstancia().getGeneralMB().setPort(Integer.parseInt(port));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Activar el flag para escribir el MBTCP.
     *
     * @param indice Indice del recurso
     * @param estado Estado en el que se encuentra la actualización. [START,READY
     * END]
     * @return {@code true} siempre, no puede haber excepción.
     */
    public boolean EscribirMBTCP(Integer indice, String estado) {
        for (int i = 0; i < comandosEscritura.length; i++) {
            if (comandosEscritura[i].contentEquals("MBTCP")) {
                flagEscritura[i] = true;
            }
        }

        return true;
    }

    /**
     * Leer la URL del Modbus TCP.
     *
     * @param indice Indice del recurso
     * @param url Url del Modbus TCP.
     * @return {@code String} con el valor URL del Modbus TCP
     */
    public String Mbtcp_getUrl(Integer indice, String url) {
        // Concatenating with "" turns a null URL into the text "null".
        return "" + SingletonConfiguracion.getInstancia().getGeneralMB().getUrl();
    }

    /**
     * Leer el Puerto del Modbus TCP.
     *
     * @param indice Indice del recurso
     * @param port Puerto del Modbus TCP.
     * @return {@code String} con el valor del Puerto del Modbus TCP
     */
    public String Mbtcp_getPort(Integer indice, String port) {
        return "" + SingletonConfiguracion.getInstancia().getGeneralMB().getPort();
    }

    /**
     * Activar el flag para leer el modelo e indicarle que tiene que modificar
     * el parametro MODBUS.
     *
     * @param indice Indice del recurso
     * @param estado Estado en el que se encuentra la actualización. [START,READY
     * END]
     * @return {@code true} si volvió sin error
     */
    public boolean LeerMODBUS(Integer indice, String estado) {
        for (int i = 0; i < comandosLectura.length; i++) {
            if (comandosLectura[i].contentEquals("MODBUS")) {
                flagLectura[i] = true;
            }
        }

        return true;
    }

    /**
     * Permite escribir los seriales habilitados para el ModBus y su tipo.
     *
     * @param indice Indice del recurso
     * @param enable Habilitación del ModBus
     * @return {@code true} si la operación se completó exitosamente
     */
    public boolean Modbus_setEnable(Integer indice, String enable) {
        try {
            int v = Integer.parseInt(enable);
            // The low four bits give the mode of serial port 0 and the next four bits the mode of
            // port 1. For example, 33 (0x21) sets port 0 from 1 and port 1 from 2.
            SingletonConfiguracion.getInstancia().getGeneralMB().setMode(0, SelectSerial.getSelectSerial(v & 0x0F));
            // With a single serial port, the high bits are ignored and port 1 is always forced to
            // NO_FUNCIONAL.
            if (SingletonConfiguracion.getInstancia().getSerialPort().size() > 1) {
                SingletonConfiguracion.getInstancia().getGeneralMB().setMode(1, SelectSerial.getSelectSerial((v / 16) & 0x0F));
            } else {
                SingletonConfiguracion.getInstancia().getGeneralMB().setMode(1, SelectSerial.NO_FUNCIONAL);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Permite escribir el Modo del ModBus.
     *
     * @param indice Indice del recurso
     * @param modo Modo del ModBus.
     * @return {@code true} si la operación se completó exitosamente
     */
    public boolean Modbus_setModo(Integer indice, String modo) {
        try {
            MBType tp = MBType.getMBType(Integer.parseInt(modo));
            // An integer with no matching MBType is rejected instead of storing null.
            if (tp == null) {
                throw new Exception("");
            }
            SingletonConfiguracion.getInstancia().getGeneralMB().setMBType(tp);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Permite escribir el Timeout del ModBus.
     *
     * @param indice Indice del recurso
     * @param timeout Timeout del ModBus.
     * @return {@code true} si la operación se completó exitosamente
     */
    public boolean Modbus_setTimeout(Integer indice, String timeout) {
        try {
            int val = Integer.parseInt(timeout);
            // Values outside 10 through 10000 are rejected, and the stored timeout is left
            // unchanged.
            if (val < 10 || val > 10000) {
                throw new Exception("");
            }
            SingletonConfiguracion.getInstancia().getGeneralMB().setTimeout(val);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Permite escribir el Retry del ModBus.
     *
     * @param indice Indice del recurso
     * @param retry Retry del ModBus.
     * @return {@code true} si la operación se completó exitosamente
     */
    public boolean Modbus_setRetry(Integer indice, String retry) {
        try {
            int val = Integer.parseInt(retry);
            // Retries must be between 1 and 99, so zero retries cannot be set.
            if (val < 1 || val > 99) {
                throw new Exception("");
            }
            SingletonConfiguracion.getInstancia().getGeneralMB().setRetry(val);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Permite escribir la Demora de Polling Maximo del ModBus.
     *
     * @param indice Indice del recurso
     * @param poll Demora de Polling del ModBus.
     * @return {@code true} si la operación se completó exitosamente
     */
    public boolean Modbus_setTimeQuery(Integer indice, String poll) {
        try {
            int val = Integer.parseInt(poll);
            // The polling delay may be 0 through 1000.
            if (val < 0 || val > 1000) {
                throw new Exception("");
            }
            SingletonConfiguracion.getInstancia().getGeneralMB().setTimeBetweenPoll(val);
            return true;
        } catch (Exception ex) {
            return false;

        }
    }

    /**
     * Permite escribir la Maxima Longitud del Qry.
     *
     * @param indice Indice del recurso
     * @param mql Maxima Longitud del Qry
     * @return {@code true} si la operación se completó exitosamente
     */
    public boolean Modbus_setMaximaLongQry(Integer indice, String mql) {
        try {
            int val = Integer.parseInt(mql);
            // The maximum query length is limited to 0 through 80, while the bit-query limit below
            // allows up to 300.
            if (val < 0 || val > 80) {
                throw new Exception("");
            }
            SingletonConfiguracion.getInstancia().getGeneralMB().setMaxLongQry(val);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }
    
    /**
     * Permite escribir la Maxima Longitud del Qry de bits.
     *
     * @param indice Indice del recurso
     * @param mbl Maxima Longitud del Qry de bits
     * @return {@code true} si la operación se completó exitosamente
     */
    public boolean Modbus_setMaximaLongQryBits(Integer indice, String mbl) {
        try {
            int val = Integer.parseInt(mbl);
            if (val < 0 || val > 300) {
                throw new Exception("");
            }
            SingletonConfiguracion.getInstancia().getGeneralMB().setMaxLongQryBits(val);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Activar el flag para escribir el MODBUS.
     *
     * @param indice Indice del recurso
     * @param estado Estado en el que se encuentra la actualización. [START,READY
     * END]
     * @return {@code true} siempre, no puede haber excepción.
     */
    public boolean EscribirMODBUS(Integer indice, String estado) {
        for (int i = 0; i < comandosEscritura.length; i++) {
            if (comandosEscritura[i].contentEquals("MODBUS")) {
                flagEscritura[i] = true;
            }
        }
        return true;
    }

    /**
     * Leer los seriales habilitados para el ModBus y su tipo.
     *
     * @param indice Indice del recurso
     * @param enable Habilitación del ModBus
     * @return {@code String} con el valores de la Habilitación del ModBus
     */
    public String Modbus_getEnable(Integer indice, String enable) {
        // This packs the value the same way Modbus_setEnable unpacks it: mode 0 plus mode 1 times
        // 16. With a single serial port, only mode 0 is returned, which matches the setter
        // discarding the high bits.
        int val = SingletonConfiguracion.getInstancia().getGeneralMB().getMode(0).getVal();
        if (SingletonConfiguracion.getInstancia().getSerialPort().size() > 1) {
            val += SingletonConfiguracion.getInstancia().getGeneralMB().getMode(1).getVal() * 16;
        }
        return val + "";
    }

    /**
     * Leer el Modo del ModBus.
     *
     * @param indice Indice del recurso
     * @param enable Valor recibido, no se utiliza.
     * @return {@code String} con el valor del Modo del ModBus
     */
    public String Modbus_getModo(Integer indice, String enable) {
        return SingletonConfiguracion.getInstancia().getGeneralMB().getMBType().getValue() + "";
    }

    /**
     * Leer el Timeout del ModBus.
     *
     * @param indice Indice del recurso
     * @param enable Valor recibido, no se utiliza.
     * @return {@code String} con el valor del Timeout del ModBus
     */
    public String Modbus_getTimeout(Integer indice, String enable) {
        return SingletonConfiguracion.getInstancia().getGeneralMB().getTimeout() + "";
    }

    /**
     * Leer el Retry del ModBus.
     *
     * @param indice Indice del recurso
     * @param enable Valor recibido, no se utiliza.
     * @return {@code String} con el valor del Retry del ModBus
     */
    public String Modbus_getRetry(Integer indice, String enable) {
        return SingletonConfiguracion.getInstancia().getGeneralMB().getRetry() + "";
    }

    /**
     * Leer la Demora de Polling Maximo del ModBus.
     *
     * @param indice Indice del recurso
     * @param enable Valor recibido, no se utiliza.
     * @return {@code String} con el valor del Demora de Polling del ModBus
     */
    public String Modbus_getTimeQuery(Integer indice, String enable) {
        return SingletonConfiguracion.getInstancia().getGeneralMB().getTimeBetweenPoll() + "";
    }

    /**
     * Leer el Remover Consultas del ModBus.
     *
     * @param indice Indice del recurso
     * @param enable Valor recibido, no se utiliza.
     * @return {@code String} con el valor fijo "1"
     */
    public String Modbus_getRemoveQueries(Integer indice, String enable) {
        // This always reports "1", whatever the stored configuration holds.
        return "1";
    }

    /**
     * Leer la Maxima Longitud del Qry.
     *
     * @param indice Indice del recurso
     * @param mql Maxima Longitud del Qry
     * @return {@code String} con el valor del la Maxima Longitud del Qry
     */
    public String Modbus_getMaximaLongQry(Integer indice, String mql) {
        return SingletonConfiguracion.getInstancia().getGeneralMB().getMaxLongQry() + "";
    }
    
    /**
     * Leer la Maxima Longitud del Qry de bits.
     *
     * @param indice Indice del recurso
     * @param mbl Maxima Longitud del Qry de bits
     * @return {@code String} con el valor del la Maxima Longitud del Qry de bits
     */
    public String Modbus_getMaximaLongQryBits(Integer indice, String mbl) {
        return SingletonConfiguracion.getInstancia().getGeneralMB().getMaxLongQryBits() + "";
    }

    /**
     * Activar el flag para leer el modelo e indicarle que tiene que modificar
     * el parametro QUERY.
     *
     * @param indice Indice del recurso
     * @param estado Estado en el que se encuentra la actualización. [START,READY
     * END]
     * @return {@code true} si volvió sin error
     */
    public boolean LeerQUERY(Integer indice, String estado) {
        // START clears the shared query list only when no continued read is in progress, then
        // marks the read as continued. This way a later READY or START keeps the queries already
        // loaded.
        if (estado.contentEquals("START")) {
            if (!flagContinuacion) {
                SingletonConfiguracion.getInstancia().getQueries().clear();
            }
            flagContinuacion = true;
        }
        if (estado.contentEquals("READY")) {
            //Si no es de continuidad lo vuelvo a poner en 0 simpre
            if (!flagContinuacion) {
                // When no START came before, READY starts from an empty list. After a START, the
                // list is kept.
                SingletonConfiguracion.getInstancia().getQueries().clear();
            }

            // The continuation ends here, so the next START or READY clears the list again.
            flagContinuacion = false;

            for (int i = 0; i < comandosLectura.length; i++) {
                if (comandosLectura[i].contentEquals("QUERY")) {
                    flagLectura[i] = true;
                }
            }
        }
        if (estado.contentEquals("NEXT")) {
            // NEXT only records which entry follows and raises the read flags. It never clears the
            // list.
            lecturaSiguiente = indice + 1;
            for (int i = 0; i < comandosLectura.length; i++) {
                if (comandosLectura[i].contentEquals("QUERY")) {
                    flagLectura[i] = true;
                }
            }
        }
        if (estado.contentEquals("END")) {
            // END closes the continuation without clearing. Any estado other than START, READY,
            // NEXT or END changes nothing and still returns true. A null estado throws from
            // contentEquals.
            flagContinuacion = false;
            for (int i = 0; i < comandosLectura.length; i++) {
                if (comandosLectura[i].contentEquals("QUERY")) {
                    flagLectura[i] = true;
                }
            }
            return true;
        }
        return true;
    }
    
    /**
     * Activar el flag para leer el modelo e indicarle que tiene que modificar
     * el parametro QUERYF.
     *
     * @param indice Indice del recurso
     * @param estado Estado en el que se encuentra la actualización. [START,READY
     * END]
     * @return {@code true} si volvió sin error
     */
    public boolean LeerQUERYF(Integer indice, String estado){
        // This follows the same START, READY, NEXT, END sequence as LeerQUERY and shares
        // flagContinuacion and the same query list with it. A START here therefore also affects a
        // READY sent to LeerQUERY.
        if (estado.contentEquals("START")) {
            if (!flagContinuacion) {
                SingletonConfiguracion.getInstancia().getQueries().clear();
            }
            flagContinuacion = true;
        }
        if (estado.contentEquals("READY")) {
            //Si no es de continuidad lo vuelvo a poner en 0 simpre
            if (!flagContinuacion) {
                SingletonConfiguracion.getInstancia().getQueries().clear();
            }
            
            flagContinuacion = false;
            
            for (int i = 0; i < comandosLectura.length; i++) {
                if (comandosLectura[i].contentEquals("QUERYF")) {
                    flagLectura[i] = true;
                }
            }
        }
        if (estado.contentEquals("NEXT")) {
            lecturaSiguiente = indice + 1;
            for (int i = 0; i < comandosLectura.length; i++) {
                if (comandosLectura[i].contentEquals("QUERYF")) {
                    flagLectura[i] = true;
                }
            }
        }
        if (estado.contentEquals("END")) {
            flagContinuacion = false;
            for (int i = 0; i < comandosLectura.length; i++) {
                if (comandosLectura[i].contentEquals("QUERYF")) {
                    flagLectura[i] = true;
                }
            }
            return true;
        }
        return true;
    }

    /**
     * Agrega queries a la lista hasta que exista la del indice indicado.
     *
     * @param indice Indice del recurso
     * @param estado Estado en el que se encuentra la actualización. [START,READY
     * END]
     * @return {@code true} si volvió sin error
     */
    public boolean LeerQ(Integer indice, String estado) {
        // The list grows until position indice exists, so the Query_set methods can reach it with
        // get(indice). Every entry added in one call is named after the requested index. For
        // example, with 2 entries and indice 4, three entries named "Q4" are appended. If the list
        // is already long enough, nothing is added.
        for (int i = SingletonConfiguracion.getInstancia().getQueries().size(); i < (indice + 1); i++) {
            SingletonConfiguracion.getInstancia().getQueries().add(new Queries("Q" + indice));
        }
        return true;
    }
    
    /**
     * Agrega queries a la lista hasta que exista la del indice indicado.
     *
     * @param indice Indice del recurso
     * @param estado Estado en el que se encuentra la actualización. [START,READY
     * END]
     * @return {@code true} si volvió sin error
     */
    public boolean LeerQF(Integer indice, String estado) {
        // This grows the same list the same way as LeerQ.
        for (int i = SingletonConfiguracion.getInstancia().getQueries().size(); i < (indice + 1); i++) {
            SingletonConfiguracion.getInstancia().getQueries().add(new Queries("Q" + indice));
        }
        return true;
    }

    /**
     * Permite escribir el Slave ID del Query del ModBus.
     *
     * @param indice Indice del recurso
     * @param slaveID Slave ID del Query del ModBus.
     * @return {@code true} si la operación se completó exitosamente
     */
    public boolean Query_setSlaveID(Integer indice, String slaveID) {
        try {
            int val = Integer.parseInt(slaveID);
            // Only slave IDs 1 through 254 are accepted, so 0 and 255 are rejected.
            if (val < 1 || val > 254) {
                throw new Exception("");
            }
            // When the query at indice has not been created by LeerQ, get throws and the method
            // returns false.
            SingletonConfiguracion.getInstancia().getQueries().get(indice).setSlaveId(val);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Permite escribir la Direccion del Query del ModBus.
     *
     * @param indice Indice del recurso
     * @param address Direccion del Query del ModBus.
     * @return {@code true} si la operación se completó exitosamente
     */
    public boolean Query_setAddr(Integer indice, String address) {
        try {
            int val = Integer.parseInt(address);
            // The accepted range is 1 through 65536, so address 0 is rejected.
            if (val < 1 || val > 65536) {
                throw new Exception("");
            }
            SingletonConfiguracion.getInstancia().getQueries().get(indice).setAddress(val);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Permite escribir el Offset del Query del ModBus.
     *
     * @param indice Indice del recurso
     * @param cant Offset del Query del ModBus.
     * @return {@code true} si la operación se completó exitosamente
     */
    public boolean Query_setOffset(Integer indice, String cant) {
        try {
            int val = Integer.parseInt(cant);
            // The offset must fit in four bits, from 0 to 15.
            if (val < 0 || val > 15) {
                throw new Exception("");
            }
            SingletonConfiguracion.getInstancia().getQueries().get(indice).setOffset(val);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Permite escribir el Tipo de Variable del Query del ModBus.
     *
     * @param indice Indice del recurso
     * @param cant Tipo de Variable del Query del ModBus.
     * @return {@code true} si la operación se completó exitosamente
     */
    public boolean Query_setVariable(Integer indice, String cant) {
        // The incoming decimal is split into two hex digits: the high digit selects the Modbus
        // command and the low digit the variable type. For example, "35" becomes hex "23", giving
        // command 2 and type 3.
        try {
            //Se transforma el numero en un hexa y se verifica que tenga 2 cifras, sino se agrega un 0.
            String val = Integer.toHexString(Integer.parseInt(cant)) + "";
            // A value below 16 gives a single hex digit, so it is padded to keep the command in
            // the first position. For example, "5" becomes "05", giving command 0 and type 5.
            if (val.length() == 1) {
                val = "0" + val;
            }
            //Se rescatan los valores de cada parametro.
            int tipo = Integer.parseInt(val.substring(0, 1), 16);
            // Only the first two hex digits are read. A value of 256 or more gives three digits,
            // and the third is ignored: "256" becomes "100", giving command 1 and type 0.
            int variable = Integer.parseInt(val.substring(1, 2), 16);
            //Se busca el ENUM para los parametros.
            ComandosMB cmb = ComandosMB.getComandosMB(tipo);
            VarTypes vtp = VarTypes.getVarTypes(variable);
            // Either digit may have no matching enum constant, and then the query is left
            // untouched and false is returned.
            if (cmb == null || vtp == null) {
                throw new Exception("");
            }
            //Se asignan los ENUM obtenidos al query
            SingletonConfiguracion.getInstancia().getQueries().get(indice).setVarType(vtp);
            // The type and command must both be stored before the reference is computed next,
            // because determinarNombre reads them from the query. The name it returns replaces any
            // reference already set and uses the 1-based number indice + 1, so query 0 ends in
            // "1".
            SingletonConfiguracion.getInstancia().getQueries().get(indice).setCommandMB(cmb);

            //Se determina el nombre de la referencia según la config y se lo PISA
            SingletonConfiguracion.getInstancia().getQueries().get(indice).setReference(determinarNombre(indice + 1, SingletonConfiguracion.getInstancia().getQueries().get(indice)));
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Permite escribir el Multiplicador del Query del ModBus.
     *
     * @param indice Indice del recurso
     * @param cant Multiplicador del Query del ModBus.
     * @return {@code true} si la operación se completó exitosamente
     */
    public boolean Query_setMult(Integer indice, String cant) {
        try {
            int val = Integer.parseInt(cant);
            // The multiplier accepts -9 through 9, including 0.
            if (val < -9 || val > 9) {
                throw new Exception("");
            }
            SingletonConfiguracion.getInstancia().getQueries().get(indice).setMuliplicador(val);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Permite escribir el Swapped Word del Query del ModBus.
     *
     * @param indice Indice del recurso
     * @param cant Swapped Word del Query del ModBus.
     * @return {@code true} si la operación se completó exitosamente
     */
    public boolean Query_setSwapped(Integer indice, String cant){
        try {
            int val = Integer.parseInt(cant);
            // Only 0 and 1 are accepted. Any other integer returns false instead of being treated
            // as true.
            if(val != 1 && val != 0){
                throw new Exception("");
            }
            SingletonConfiguracion.getInstancia().getQueries().get(indice).setInvertido(val==1);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Devuelve el nombre de la referencia según la configuración hecha
     *
     * @param indice Indice del Query al que hay que darle un nombre.
     * @param queries Instacia del Query al que hay que darle un nombre.
     * @return Nombre a asignar al objeto Query.
     */
    private String determinarNombre(int indice, Queries queries) {
        // When texto stays empty, the name is just the number.
        String texto = "";
        // Without the improved configuration, coil types are named as digital outputs only for
        // command CMD3 and as digital inputs otherwise. Input integer and float types get
        // analog-input and pulse names. Holding types match no case here, so they get only the
        // number.
        if (SingletonConfiguracion.getInstancia().getConfigMejorada() == false) {
            switch (queries.getVarType()) {
                case REG_COIL_INT_16:
                case REG_COIL_INT_32:
                    switch (queries.getCommandMB()) {
                        case CMD3:
                            texto = TipoSourceSalidaDigital.SOURCE_MODBUS + "";
                            break;
                        default:
                            texto = TipoSourceEntradaDigital.SOURCE_MODBUS + "";
                            break;
                    }
                    break;
                case REG_INP_INT_16:
                case REG_INP_INT_32:
                    texto = TipoSourceEntradaAnalogica.SOURCE_MODBUS + "";
                    break;
                case REG_INP_SHORT_F:
                case REG_INP_LG_F:
                    texto = TipoSourceEntradaPulsos.SOURCE_MODBUS + "";
                    break;
            }
        } else {
            // With the improved configuration, all coil types share one digital name, and every
            // input and holding type listed shares one analog name. Any other type falls through
            // with an empty prefix.
            switch (queries.getVarType()) {
                case REG_COIL_INT_16:
                case REG_COIL_INT_32:
                    texto = TipoSourceSalidaDigital.SOURCE_DIGITAL + "";
                    break;
                case REG_INP_INT_16:
                case REG_INP_INT_32:
                case REG_INP_SHORT_F:
                case REG_INP_LG_F:
                case REG_HOLD_INT_16:
                case REG_HOLD_INT_32:
                case REG_HOLD_SHORT_F:
                    texto = TipoSourceEntradaPulsos.SOURCE_ANALOGICA + "";
                    break;

            }
        }
        // The result is the string form of the chosen enum constant followed by the 1-based index.
        return texto + indice;
    }
}
