package com.cylalio.configurator.comunicacion;

import com.cylalio.configurator.comunicacion.interprete.Comando;
import com.cylalio.configurator.comunicacion.interprete.EventosComunicacion;
import com.cylalio.configurator.comunicacion.interprete.ListenerComunicacionEvents;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.SingletonModels;
import com.cylalio.configurator.intermedio.componentes.SerialPort;
import com.cylalio.configurator.intermedio.componentes.enums.Baudrate;
import com.cylalio.configurator.intermedio.componentes.enums.BitStop;
import com.cylalio.configurator.intermedio.componentes.enums.CanalesXML;
import com.cylalio.configurator.intermedio.componentes.enums.Paridad;
import com.cylalio.configurator.intermedio.modelos.DataModel;
import com.cylalio.configurator.utiles.ComparaVersion;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.swing.Timer;

/**
 * Drives communication with the device. Each activar... method sets estado to
 * VERIFICANDO_CONEXION, clears its rta flag and starts a Swing timer. The Modelo_, Leer and
 * Escribir callbacks record the device's replies in those flags and in SingletonConfiguracion.
 * Wifi work uses its own state, estadoWifi, and its own timers.
 */
public class Comunicacion {

    private Timer timerWifi;
    private Timer timerLecturaWifi;

    private int reintentosWifi;

    private MaquinaComunicacion canal;

    String[] comandosLectura;
    String[] comandosMonitoreo;

    Comando cmdTCP;
    Comando cmdMODBUS;

    private Timer timerLectura;
    private int contadorEnvioLectura;
    private Timer timerEscritura;
    String[] comandosEscritura = null;
    private int contadorEnvioEscritura;

    private boolean escrituraRemoto = false;

    String modeloLocal = "";

    public void send(String trama, CanalesXML canal) {
        this.canal.send(trama, canal);
    }

    public void encenderWifi() {
        send("<WIFI>onf=1</WIFI>", CanalesXML.CANAL_TRAMA_WRITE);
    }

    public void apagarWifi() {
        send("<WIFI>onf=0</WIFI>", CanalesXML.CANAL_TRAMA_WRITE);
    }

    public void escribirRedWifi() {
        String keyLocal = "";
        // The key field is left out entirely when no key is configured, rather than being sent
        // empty.
        if (SingletonConfiguracion.getInstancia().getRedWifi().getKey().length() != 0) {
            keyLocal = " key=" + SingletonConfiguracion.getInstancia().getRedWifi().getKey();
        }

        send("<WIFI>"
                + "onf=" + (SingletonConfiguracion.getInstancia().getRedWifi().isOnoff() ? "1" : "0")
                + " sid=" + Wifi_getSsid(0, "")
                + " mod=" + SingletonConfiguracion.getInstancia().getRedWifi().getModo()
                + " reg=" + SingletonConfiguracion.getInstancia().getRedWifi().getRegion()
                + " bnd=" + SingletonConfiguracion.getInstancia().getRedWifi().getBanda().getNum()
                + " can=" + SingletonConfiguracion.getInstancia().getRedWifi().getCanal().getNum()
                + " pwr=" + SingletonConfiguracion.getInstancia().getRedWifi().getPotencia().getNum()
                + " syc=" + SingletonConfiguracion.getInstancia().getRedWifi().getSeguridad().getNum()
                + " pss=" + Wifi_getPass(0, "")
                + keyLocal
                + "</WIFI>", CanalesXML.CANAL_TRAMA_WRITE);
    }

    public void leerRedesWifi() {
        // A search already in progress is left alone. Starting it again would clear the list it is
        // filling.
        if (timerWifi.isRunning()) {
            return;
        }
        estadoWifi = EstadosComunicacion.HACER_BUSQUEDA_WIFI;
        SingletonConfiguracion.getInstancia().getListadoRedesWifi().clear();
        timerWifi.start();
        reintentosWifi = 0;
    }

    public void detenerBusquedaRedesWifi() {
        timerWifi.stop();
    }

    public void leerEstadoWifi() {
        send("<WIFIST></WIFIST>", CanalesXML.CANAL_TRAMA_MONITOR_READ);
    }
    
    public void leerConfiguracionWifi() {
        estadoWifi = EstadosComunicacion.VERIFICANDO_CONEXION;
        timerLecturaWifi.start();
    }

    public void leerConfiguracion() {
        contadorEnvioLectura = 0;
        estado = EstadosComunicacion.VERIFICANDO_CONEXION;
        timerLectura.start();
    }

    private void modeloLecturaRecibido() {
        comandosLectura = SingletonConfiguracion.getInstancia().getComandosLectura();
    }

    public int getContadorEnvioLectura() {
        return contadorEnvioLectura;
    }

    /**
     * One more than the number of read commands. This is only valid after a model has been
     * accepted, because comandosLectura is assigned at that point.
     */
    public int getCantidadContadorEnvioLectura() {
        return comandosLectura.length + 1;
    }

    public void escribirConfiguracion(boolean remoto) {
        contadorEnvioEscritura = 0;
        estado = EstadosComunicacion.VERIFICANDO_CONEXION;
        timerEscritura.start();
        escrituraRemoto = remoto;
    }

    /**
     * The remote or local write list is chosen from the flag stored by escribirConfiguracion.
     */
    private void modeloEscrituraRecibido() {
        if (escrituraRemoto) {
            comandosEscritura = SingletonConfiguracion.getInstancia().getComandosEscrituraRemota();
        } else {
            comandosEscritura = SingletonConfiguracion.getInstancia().getComandosEscrituraLocal();
        }
    }

    public int getContadorEnvioEscritura() {
        return contadorEnvioEscritura;
    }

    /**
     * One more than the number of write commands. This is only valid after a write model check has
     * succeeded and comandosEscritura has been filled.
     */
    public int getCantidadContadorEnvioEscritura() {
        return comandosEscritura.length + 1;
    }

    private Timer timerRecepcionHistoricos;
    private Timer timerMonitoreo;
    private Timer timerBorradoRegistros;
    private Timer timerPuestaEnHora;
    private Timer timerCambioDeBanda;
    private Timer timerEnvioContador;
    private Timer timerEnvioAnalog;
    private Timer timerEnvioSalida;
    private int analog;
    private int valorAnalog;
    private int contador;
    private int valorContador;
    private int salida;
    private boolean valorSalida;

    private EstadosComunicacion estado;
    private EstadosComunicacion estadoWifi;

    private boolean rtaModeloLectura;
    private boolean rtaModeloLecturaWifi;
    private boolean rtaModeloEscritura;
    private boolean rtaModeloMonitoreo;

    private boolean rtaBorradoMemoria;
    private boolean rtaPuestaEnHora;
    private boolean rtaEnvioContador;
    private boolean rtaEnvioAnalog;
    private boolean rtaEnvioSalida;
    private boolean rtaBandaEscritura;

    private String fecha;
    boolean cancelarLectura = false;

    private Timer timerEnvioActivacionAnalogica;
    private int valorActivacionAnalogica;
    private int salidaActivacionAnalogica;
    private boolean rtaEnvioActivarAnalogica;

        private Timer timerModificarEstadoModem;
        private int estadoModem;
        private boolean rtaModificarEstadoModem;
        
        private Timer timerEnviarValorCalibracion;
        private int valorCalibracion;
        private int punto;
        private int entrada;
        private boolean rtaEnviarValorCalibracion;

    public void activarMonitoreo() {
        estado = EstadosComunicacion.VERIFICANDO_CONEXION;
        timerMonitoreo.start();
    }

    public void desactivarMonitoreo() {
        estado = EstadosComunicacion.VERIFICANDO_CONEXION;
        timerMonitoreo.stop();
    }

    private void modeloMonitoreoRecibido() {
        comandosMonitoreo = SingletonConfiguracion.getInstancia().getComandosMonitoreo();
    }

    public void activarBorradoMemoria() {
        rtaBorradoMemoria = false;
        estado = EstadosComunicacion.VERIFICANDO_CONEXION;
        timerBorradoRegistros.start();
    }

    public void activarPuestaEnHora() {
        // An empty fecha distinguishes this call from the overload that supplies an explicit date.
        fecha = "";
        rtaPuestaEnHora = false;
        estado = EstadosComunicacion.VERIFICANDO_CONEXION;
        timerPuestaEnHora.start();
    }

    public void activarPuestaEnHora(String fecha) {
        this.fecha = fecha;
        rtaPuestaEnHora = false;
        estado = EstadosComunicacion.VERIFICANDO_CONEXION;
        timerPuestaEnHora.start();
    }

    // Offset of the local time zone without daylight saving time, as "+hh:mm" or "-hh:mm"
    private String getGMT() {
        Date ahora = new Date();
        Calendar calendario = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("Z");
        String zona = format.format(ahora);
        int offset = 0;
        int mult = 1;
        if (zona.startsWith("-")) {
            mult = -1;
        }
        // The "Z" pattern always yields a sign followed by four digits. Dropping the sign leaves
        // "hhmm".
        zona = zona.substring(1);
        // Computes signed minutes with the daylight saving offset removed. The sign is then taken
        // off again so hours and minutes come out non-negative. Example: "-0400" with 60 minutes
        // of DST gives -240 - 60 = -300, which becomes 300 and is written as "-05:00". "+0200"
        // with DST gives 120 - 60 = 60, written as "+01:00".
        offset = (Integer.parseInt(zona.substring(0, 2)) * 60 + Integer.parseInt(zona.substring(2, 4))) * mult
                - calendario.get(Calendar.DST_OFFSET) / 60000;
        offset *= mult;
        int horas = offset / 60;
        int minutos = offset % 60;
        String rta = "+";
        if (mult < 0) {
            rta = "-";
        }
        if (horas < 10) {
            rta = rta + "0";
        }
        rta = rta + horas + ":";
        if (minutos < 10) {
            rta = rta + "0";
        }
        rta = rta + minutos;
        return rta;
    }

    public void activarCambioDeBanda() {
        rtaBandaEscritura = false;
        estado = EstadosComunicacion.VERIFICANDO_CONEXION;
        timerCambioDeBanda.start();
    }

    public void activarEnvioAnalog(int analog, int valorAnalog) {
        this.analog = analog;
        this.valorAnalog = valorAnalog;
        rtaEnvioAnalog = false;
        estado = EstadosComunicacion.VERIFICANDO_CONEXION;
        timerEnvioAnalog.start();
    }

    public void activarEnvioContador(int contador, int valorContador) {
        this.contador = contador;
        this.valorContador = valorContador;
        rtaEnvioContador = false;
        estado = EstadosComunicacion.VERIFICANDO_CONEXION;
        timerEnvioContador.start();
    }

    public void activarEnvioSalida(int salida, boolean valorSalida) {
        this.salida = salida;
        this.valorSalida = valorSalida;
        rtaEnvioSalida = false;
        estado = EstadosComunicacion.VERIFICANDO_CONEXION;
        timerEnvioSalida.start();
    }

    /**
     * The record count and the identification are requested on different channels.
     */
    public void consultarCantidadHistoricos() {
        send("<HIST></HIST>", CanalesXML.CANAL_TRAMA_MONITOR_READ);
        send("<IDENT></IDENT>", CanalesXML.CANAL_TRAMA_READ);
    }

    public void activarLecturaHistoricos() {
        cancelarLectura = false;
        SingletonConfiguracion.getInstancia().getValuesHistorical().clear();
        estado = EstadosComunicacion.VERIFICANDO_CONEXION;
        timerRecepcionHistoricos.start();
    }

    /**
     * The end event is sent only when a read is actually running, so listeners are not told twice.
     */
    public void cancelarLecturaHistoricos() {
        if (timerRecepcionHistoricos.isRunning()) {
            enviarEventos(EventosComunicacion.LECTURA_HISTORICOS_FINALIZADA);
            timerRecepcionHistoricos.stop();
        }
    }

    /**
     * The timer starts before the values are stored. Swing timers fire on the event dispatch
     * thread, so when this is called from that thread, the values are in place before the first
     * tick.
     */
    public void activarEnvioActivacionAnalogica(int salidaActivacionAnalogica, int valorActivacionAnalogica) {
        rtaEnvioActivarAnalogica = false;
        estado = EstadosComunicacion.VERIFICANDO_CONEXION;
        timerEnvioActivacionAnalogica.start();
        this.salidaActivacionAnalogica = salidaActivacionAnalogica;
        this.valorActivacionAnalogica = valorActivacionAnalogica;
    }

    public void modificarEstadoModem(boolean estadoModem) {
        rtaModificarEstadoModem = false;
        estado = EstadosComunicacion.VERIFICANDO_CONEXION;
        timerModificarEstadoModem.start();
        this.estadoModem = estadoModem ? 1 : 0;
    }

    public void enviarValorCalibracion(int entrada, int valorCalibracion, int punto) {
        rtaEnviarValorCalibracion = false;
        estado = EstadosComunicacion.VERIFICANDO_CONEXION;
        timerEnviarValorCalibracion.start();
        this.valorCalibracion = valorCalibracion;
        this.punto = punto;
        this.entrada = entrada;
    }

    Vector<ListenerComunicacionEvents> listenerComunicacionEvents = new Vector<ListenerComunicacionEvents>();

    public void addListenerEvents(ListenerComunicacionEvents listenerComunicacionEvents) {
        this.listenerComunicacionEvents.add(listenerComunicacionEvents);
    }

    public void removeListenerEvents(ListenerComunicacionEvents listenerComunicacionEvents) {
        this.listenerComunicacionEvents.remove(listenerComunicacionEvents);
    }

    private void enviarEventos(EventosComunicacion evento) {
        for (ListenerComunicacionEvents listener : listenerComunicacionEvents) {
            listener.eventoComuncacion(evento);
        }
    }

    public void omitirSNIdeTCP() {
        // The sni subcommand is removed from the shared TCP command when the current model does
        // not support it.
        if (!SingletonConfiguracion.getInstancia().getModelo().getSoporteSNI()) {
            cmdTCP.removeSubComando("sni");
        }

    }

    public void omitirMBLdeMODBUS() {
        // Both smart Modbus subcommands are removed together when the model lacks that support.
        if (!SingletonConfiguracion.getInstancia().getModelo().getSoporteModbusInteligente()) {
            cmdMODBUS.removeSubComando("mql");
            cmdMODBUS.removeSubComando("mbl");
        }
    }

    /**
     * Holds one flag per entry of comandosLectura, by the same index. A command list longer than
     * 150 entries would go out of range here.
     */
    boolean flagLectura[] = new boolean[150];

    /**
     * One HIST write reply acknowledges whichever of the clock setting and the memory erase is in
     * progress. If both timers are running, both are marked.
     */
    public boolean EscribirHIST(Integer indice, String estado) {
        if (timerPuestaEnHora.isRunning()) {
            rtaPuestaEnHora = true;
        }
        if (timerBorradoRegistros.isRunning()) {
            rtaBorradoMemoria = true;
        }

        return true;
    }

    /**
     * modeloLocal is cleared so that a model name from an earlier reply cannot match if this reply
     * carries none.
     */
    public boolean LeerMODEL(Integer indice, String estado) {
        modeloLocal="";
        return true;
    }

    
    public boolean Modelo_setModelo(Integer indice, String modelo) {
        
        modeloLocal = modelo;
        return true;
    }

    public boolean Modelo_setSerial(Integer indice, String numSerie) {
        SingletonConfiguracion.getInstancia().getEquipo().setNumeroDeSerie(numSerie);
        return true;
    }

    public boolean Modelo_setVerSoft(Integer indice, String verSoft) {
        SingletonConfiguracion.getInstancia().getEquipo().setFirmware(verSoft);
        return true;
    }

    public boolean Modelo_setVerBaseSoft(Integer indice, String verSoft) {
        SingletonConfiguracion.getInstancia().getEquipo().setBaseFirmware(verSoft);
        return true;
    }

    public boolean Modelo_setVerHard(Integer indice, String verHard) {
        SingletonConfiguracion.getInstancia().getEquipo().setHardware(verHard);
        return true;
    }

    /**
     * Ends a model exchange and decides whether the device is accepted. It relies on
     * Modelo_setModelo and Modelo_setVerSoft having already stored modeloLocal and the firmware,
     * because the matching and version checks below read those values.
     */
    public boolean Modelo_setImei(Integer indice, String imei) {
        // Modem fields are cleared first, so values from a previously connected device do not
        // survive when this reply carries none.
        SingletonConfiguracion.getInstancia().getEquipo().setModemSN("");
        SingletonConfiguracion.getInstancia().getEquipo().setModemVS("");
        SingletonConfiguracion.getInstancia().getEquipo().setModemType("");

        SingletonConfiguracion.getInstancia().getEquipo().setImei(imei);
        // The answer flags are reset so that a true left from an earlier exchange is not taken as
        // this exchange's answer.
        rtaModeloLectura = false;
        rtaModeloEscritura = false;
        rtaModeloMonitoreo = false;

        // The Wifi check runs before the general state. On a match it returns immediately, so
        // estado is not examined in that case. If no match is found, it falls through to the
        // checks below.
        if (estadoWifi == EstadosComunicacion.VERIFICO_TIMEOUT_MODELO_EN_LECTURA) {
            for (DataModel mod : SingletonModels.getInstancia().getDataModel()) {
                if (mod.getModeloCrudo().contentEquals(modeloLocal)) {
                    if (mod.getWifi()) {
                        rtaModeloLecturaWifi = true;
                    }
                    enviarEventos(EventosComunicacion.MODELO_RECIBIDO_WIFI);
                    return true;
                }
            }
            enviarEventos(EventosComunicacion.MODELO_RECIBIDO_NO_EXISTE);
        }

        // For a read, the device's own model becomes the current one, but only if its firmware
        // falls within that model's version range. After that, the read command list is loaded for
        // that model.
        if (estado == EstadosComunicacion.VERIFICO_TIMEOUT_MODELO_EN_LECTURA) {
            for (DataModel mod : SingletonModels.getInstancia().getDataModel()) {
                if (mod.getModeloCrudo().contentEquals(modeloLocal)) {
                    if (ComparaVersion.comparar(SingletonConfiguracion.getInstancia().getEquipo().getFirmware(),
                            mod.getVersionLow(), mod.getVersionHigh())) {
                        SingletonConfiguracion.getInstancia().setModelo(mod);
                        modeloLecturaRecibido();
                        enviarEventos(EventosComunicacion.MODELO_RECIBIDO);
                        rtaModeloLectura = true;
                        return true;
                    }

                }
            }
            enviarEventos(EventosComunicacion.MODELO_RECIBIDO_NO_EXISTE);
        }
        // For a write, the device must match the model already loaded, since the configuration was
        // built for it. Its firmware is checked against the loaded model's range. On success, both
        // the write and read command lists are refreshed.
        if (estado == EstadosComunicacion.VERIFICO_TIMEOUT_MODELO_EN_ESCRITURA) {
            for (DataModel mod : SingletonModels.getInstancia().getDataModel()) {
                if (mod.getModeloCrudo().contentEquals(modeloLocal)) {

                    if (SingletonConfiguracion.getInstancia().getModelo().getModelo().contentEquals(mod.getModelo())) {

                        if (ComparaVersion.comparar(SingletonConfiguracion.getInstancia().getEquipo().getFirmware(),
                                SingletonConfiguracion.getInstancia().getModelo().getVersionLow(),
                                SingletonConfiguracion.getInstancia().getModelo().getVersionHigh())) {

                            modeloEscrituraRecibido();
                            modeloLecturaRecibido();
                            
                            enviarEventos(EventosComunicacion.MODELO_RECIBIDO);
                            rtaModeloEscritura = true;
                            return true;
                        }
                        enviarEventos(EventosComunicacion.MODELO_RECIBIDO_MAL_VERSION);
                        estado = EstadosComunicacion.ERROR_MODELO;
                        return true;
                    }
                    enviarEventos(EventosComunicacion.MODELO_RECIBIDO_DIFERENTE);
                    estado = EstadosComunicacion.ERROR_MODELO;
                    return true;
                }

            }
            enviarEventos(EventosComunicacion.MODELO_RECIBIDO_NO_EXISTE);
        }
        // Monitoring requires the same model as the one loaded, but does not check the firmware
        // version.
        if (estado == EstadosComunicacion.VERIFICO_TIMEOUT_MODELO_EN_MONITOREO) {
            for (DataModel mod : SingletonModels.getInstancia().getDataModel()) {
                if (mod.getModeloCrudo().contentEquals(modeloLocal)) {
                    if (SingletonConfiguracion.getInstancia().getModelo().getModelo().contentEquals(mod.getModelo())) {
                        modeloMonitoreoRecibido();
                        enviarEventos(EventosComunicacion.MODELO_RECIBIDO);
                        rtaModeloMonitoreo = true;
                        return true;
                    }
                    enviarEventos(EventosComunicacion.MODELO_RECIBIDO_DIFERENTE);
                    estado = EstadosComunicacion.ERROR_MODELO;
                    return true;
                }
            }
            enviarEventos(EventosComunicacion.MODELO_RECIBIDO_NO_EXISTE);
            return false;
        }
        return false;
    }

    public boolean Modelo_setModemSN(Integer indice, String modemSN) {
        SingletonConfiguracion.getInstancia().getEquipo().setModemSN(modemSN);
        return true;
    }

    public boolean Modelo_setModemVS(Integer indice, String modemVS) {
        SingletonConfiguracion.getInstancia().getEquipo().setModemVS(modemVS);
        return true;
    }

    public boolean Modelo_setModemType(Integer indice, String modemType) {
        SingletonConfiguracion.getInstancia().getEquipo().setModemType(modemType);
        return true;
    }

    /**
     * Marks the SERIAL entry of the read command list as answered. This requires comandosLectura
     * to have been loaded by an accepted model.
     */
    public boolean LeerSERIAL(Integer indice, String estado) {
        for (int i = 0; i < comandosLectura.length; i++) {
            if (comandosLectura[i].contentEquals("SERIAL")) {
                flagLectura[i] = true;
            }

        }
        return true;
    }

    /**
     * A non-numeric value, an unknown baudrate or a port index outside the list all end in false
     * rather than an exception.
     */
    public boolean SerialPort_setBaudrate(Integer indice, String baudrate) {
        try {
            ((SerialPort) SingletonConfiguracion.getInstancia().getSerialPort().get(indice)).setBaudrate(Baudrate.getBaudrate(Integer.parseInt(baudrate)));
        } catch (Exception ex) {            
            return false;
        }
        return true;

    }

    /**
     * Same failure rule as the baudrate: any parsing or lookup error returns false.
     */
    public boolean SerialPort_setParidad(Integer indice, String paridad) {

        try {
            ((SerialPort) SingletonConfiguracion.getInstancia().getSerialPort().get(indice)).setParidad(Paridad.getParidad(Integer.parseInt(paridad)));
        } catch (Exception ex) {            
            return false;
        }
        return true;
    }

    /**
     * Same failure rule as the baudrate: any parsing or lookup error returns false.
     */
    public boolean SerialPort_setBitStop(Integer indice, String bitStop) {

        try {
            ((SerialPort) SingletonConfiguracion.getInstancia().getSerialPort().get(indice)).setBitStop(BitStop.getBitStop(Integer.parseInt(bitStop)));

        } catch (Exception ex) {            
            return false;
        }
        return true;

    }

}
