package com.cylalio.configurator.comunicacion;

import com.cylalio.configurator.frames.subframes.enums.Horarios;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.DestinatarioSMS;
import com.cylalio.configurator.intermedio.componentes.MensajeSMS;
import com.cylalio.configurator.intermedio.componentes.ValuesHistorical;
import com.cylalio.configurator.intermedio.componentes.enums.MBType;
import com.cylalio.configurator.intermedio.componentes.enums.ScaledType;
import com.cylalio.configurator.intermedio.componentes.enums.TipoEntradaSalida;
import java.util.Vector;

public class Comunicacion {

    private boolean rtaEnvioContador;
    private boolean rtaEnvioSalida;
    private boolean flagContinuacion;
    private int lecturaSiguiente;
    /**
     * These are null until assigned. The Leer and monitoring methods loop over them, so they must
     * be set before any of those methods runs.
     */
    String[] comandosLectura;
    String[] comandosMonitoreo;
    /**
     * These flags are indexed in parallel with comandosLectura and comandosMonitoreo. Those arrays
     * must not be longer than 150, or the marking loops throw.
     */
    boolean[] flagLectura = new boolean[150];
    boolean[] flagMonitoreo = new boolean[150];
    boolean rtaStopHist = false;
    int rtaHistRecibidos = 0;

    /**
     * This marks every "HIST" entry of comandosMonitoreo as answered. Duplicate entries are all
     * marked.
     */
    public boolean LeerHIST(Integer timeout, String banda) {
        for (int i = 0; i < comandosMonitoreo.length; i++) {
            if (comandosMonitoreo[i].contentEquals("HIST")) {
                flagMonitoreo[i] = true;
            }
        }
        return true;
    }

    public boolean Hist_setCantidadHistoricos(Integer timeout, String banda) {
        SingletonConfiguracion.getInstancia().getValuesStateHist().setCantHist(banda);
        return true;
    }

    public boolean Hist_setHora(Integer timeout, String banda) {
        SingletonConfiguracion.getInstancia().getValuesStateHist().setClock(banda);
        return true;
    }

    public boolean EscribirPULSE(Integer timeout, String banda) {
        rtaEnvioContador = true;
        return true;
    }

    public boolean EscribirOUTPUT(Integer timeout, String banda) {
        rtaEnvioSalida = true;
        return true;
    }

    public boolean EscribirHISTSTOP(Integer timeout, String banda) {
        rtaStopHist = true;
        return true;
    }

    /**
     * This always answers "20", whatever the arguments.
     */
    public String HistStop_setCantidad(Integer timeout, String banda) {
        return "20";
    }

    public boolean LeerHISTDOWN(Integer timeout, String banda) {
        rtaStopHist = true;
        return true;
    }

    /**
     * Each ';'-separated piece becomes one historical record. rtaHistRecibidos becomes 1 when
     * records were added and 2 when none came. Both an empty band (split gives [""]) and a band of
     * only separators (split gives an empty array) count as none.
     */
    public boolean HistDown_setHistorico(Integer timeout, String banda) {
        String[] datos = banda.split(";");
        if (datos.length == 0) {
            rtaHistRecibidos = 2;
        } else if ((datos.length == 1) && (datos[0].length() == 0)) {
            rtaHistRecibidos = 2;
        } else {
            for (int i = 0; i < datos.length; i++) {
                SingletonConfiguracion.getInstancia().getValuesHistorical().addTxData(new ValuesHistorical(datos[i]));
            }
            rtaHistRecibidos = 1;
        }
        return true;
    }

    /**
     * Only one of the four markers can match per call. START clears the list only when no run is
     * already open, so later pages of the same run append. READY clears the list only if no START
     * came first. READY and END both close the run.
     */
    public boolean LeerSMS(Integer timeout, String banda) {
        if (banda.contentEquals("START")) {//INICIO CONSULTA MENSAJES SMS
            if (!flagContinuacion) {
                SingletonConfiguracion.getInstancia().getMensajesSMS().clear();
            }
            flagContinuacion = true;
        }
        if (banda.contentEquals("READY")) {//MENSAJES SMS YA LEIDOS
            if (!flagContinuacion) {
                SingletonConfiguracion.getInstancia().getMensajesSMS().clear();
            }
            flagContinuacion = false;
            for (int i = 0; i < comandosLectura.length; i++) {
                if (comandosLectura[i].contentEquals("SMS")) {
                    flagLectura[i] = true;
                }
            }
        }
        // The next message to request is the one after the index just received. For example, after
        // index 3 the read resumes at 4.
        if (banda.contentEquals("NEXT")) {//SIGUIENTE ID DE MENSAJES SMS PARA LEER
            lecturaSiguiente = timeout + 1;
            for (int i = 0; i < comandosLectura.length; i++) {
                if (comandosLectura[i].contentEquals("SMS")) {
                    flagLectura[i] = true;
                }
            }
        }
        if (banda.contentEquals("END")) {//NO HAY MENSAJES SMS 
            flagContinuacion = false;
            for (int i = 0; i < comandosLectura.length; i++) {
                if (comandosLectura[i].contentEquals("SMS")) {
                    flagLectura[i] = true;
                }
            }
            return true;
        }
        return true;
    }

    public boolean LeerM(Integer timeout, String banda) {
        // This pads the message list with new entries up to index timeout. The name "SMS" +
        // (timeout + 1) is set only when the list had to grow. For example, with 2 messages and
        // timeout 4, entries 2–4 are added and entry 4 is named "SMS5".
        for (int i = SingletonConfiguracion.getInstancia().getMensajesSMS().size(); i < (timeout + 1); i++) {
            SingletonConfiguracion.getInstancia().getMensajesSMS().add(new MensajeSMS());
            ((MensajeSMS) SingletonConfiguracion.getInstancia().getMensajesSMS().get(timeout)).setNombre("SMS" + (timeout + 1));
        }
        return true;
    }

    /**
     * The wire value 0–254 is stored one higher (1–255), and Sms_getEntrada subtracts the one
     * back. For example, "3" is stored as 4 and sent out again as "3". Out of range, non-numeric
     * or a missing message index returns false without touching the message.
     */
    public boolean Sms_setEntrada(Integer timeout, String banda) {
        try {
            int val = Integer.parseInt(banda);
            if (val < 0 || val > 254) {
                throw new Exception("");
            }
            ((MensajeSMS) SingletonConfiguracion.getInstancia().getMensajesSMS().get(timeout)).setEntrada(val + 1);
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    /**
     * Only 1–254 is accepted. Anything else, a non-numeric band or a missing message index returns
     * false and leaves the message unchanged.
     */
    public boolean Sms_setTipoEntrada(Integer timeout, String banda) {
        try {
            int val = Integer.parseInt(banda);
            if (val < 1 || val > 254) {
                throw new Exception("");
            }
            ((MensajeSMS) SingletonConfiguracion.getInstancia().getMensajesSMS().get(timeout)).setTipoEntrada(TipoEntradaSalida.getTipoEntradaSalida(val));
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    public boolean Sms_setTipoHistorico(Integer timeout, String banda) {
        try {
            int val = Integer.parseInt(banda);
            if (val < 1 || val > 254) {
                throw new Exception("");
            }
            ((MensajeSMS) SingletonConfiguracion.getInstancia().getMensajesSMS().get(timeout)).setTipoHistorico(val);
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    /**
     * The range rule is the same as for Sms_setTipoEntrada. The number is mapped through
     * ScaledType before it is stored.
     */
    public boolean Sms_setEscalado(Integer timeout, String banda) {
        try {
            int val = Integer.parseInt(banda);
            if (val < 1 || val > 254) {
                throw new Exception("");
            }
            ((MensajeSMS) SingletonConfiguracion.getInstancia().getMensajesSMS().get(timeout)).setEscalado(ScaledType.getScaledType(val));
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    /**
     * Any band that Double.parseDouble rejects returns false, and so does a missing message index.
     */
    public boolean Sms_setPuntoA(Integer timeout, String banda) {
        try {
            ((MensajeSMS) SingletonConfiguracion.getInstancia().getMensajesSMS().get(timeout)).setPuntoAtx(Double.parseDouble(banda));
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    public boolean Sms_setPuntoB(Integer timeout, String banda) {
        try {
            ((MensajeSMS) SingletonConfiguracion.getInstancia().getMensajesSMS().get(timeout)).setPuntoBtx(Double.parseDouble(banda));
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    public boolean Sms_setDecimales(Integer timeout, String banda) {
        try {
            int val = Integer.parseInt(banda);
            if (val < 1 || val > 254) {
                throw new Exception("");
            }
            ((MensajeSMS) SingletonConfiguracion.getInstancia().getMensajesSMS().get(timeout)).setDecimales(val);
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    /**
     * Underscores on the wire become spaces here, and Sms_getMensaje turns spaces back into
     * underscores. A text read and written back therefore keeps the same wire form.
     */
    public boolean Sms_setMensaje(Integer timeout, String banda) {
        try {
            banda = banda.replace("_", " ");
            ((MensajeSMS) SingletonConfiguracion.getInstancia().getMensajesSMS().get(timeout)).setMensaje(banda);
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    /**
     * Each set bit of the number picks the entry at that bit's index in getDestinatariosSMS(). For
     * example, 5 (binary 101) selects entries 0 and 2. A non-numeric value, or a bit past the end
     * of that list, returns false and leaves the message's recipients unchanged.
     */
    public boolean Sms_setDestino(Integer timeout, String banda) {
        try {
            int aux = Integer.parseInt(banda);
            int ind = 0;
            Vector<DestinatarioSMS> des = new Vector<DestinatarioSMS>();
            // Cada bit encendido selecciona el destinatario de la agenda con ese indice
            while (aux != 0) {
                if ((aux & 1) == 1) {
                    des.add((DestinatarioSMS) SingletonConfiguracion.getInstancia().getDestinatariosSMS().get(ind));
                }
                aux = (int) (aux >> 1);
                ind++;
            }
            ((MensajeSMS) SingletonConfiguracion.getInstancia().getMensajesSMS().get(timeout)).setDestinatario(des);
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    public boolean EscribirSMS(Integer timeout, String banda) {
        for (int i = 0; i < comandosEscritura.length; i++) {
            if (comandosEscritura[i].contentEquals("SMS")) {
                flagEscritura[i] = true;
            }
        }
        return true;
    }

    /**
     * This accepts indices inside the message list and returns false once timeout reaches its
     * size. For example, with 3 messages, 0–2 return true and 3 returns false.
     */
    public boolean EscribirM(Integer timeout, String banda) {
        if (timeout < SingletonConfiguracion.getInstancia().getMensajesSMS().size()) {
            return true;
        }
        return false;
    }

    /**
     * The stored value is one higher than the wire value. See Sms_setEntrada.
     */
    public String Sms_getEntrada(Integer timeout, String banda) {
        return (((MensajeSMS) SingletonConfiguracion.getInstancia().getMensajesSMS().get(timeout)).getEntrada() - 1) + "";
    }

    public String Sms_getTipoEntrada(Integer timeout, String banda) {
        return ((MensajeSMS) SingletonConfiguracion.getInstancia().getMensajesSMS().get(timeout)).getTipoEntrada().getValue() + "";
    }

    public String Sms_getTipoHistorico(Integer timeout, String banda) {
        return ((MensajeSMS) SingletonConfiguracion.getInstancia().getMensajesSMS().get(timeout)).getTipoHistorico() + "";
    }

    public String Sms_getEscalado(Integer timeout, String banda) {
        return ((MensajeSMS) SingletonConfiguracion.getInstancia().getMensajesSMS().get(timeout)).getEscalado().getValue() + "";
    }

    public String Sms_getPuntoA(Integer timeout, String banda) {
        return ((MensajeSMS) SingletonConfiguracion.getInstancia().getMensajesSMS().get(timeout)).getPuntoAtx() + "";
    }

    public String Sms_getPuntoB(Integer timeout, String banda) {
        return ((MensajeSMS) SingletonConfiguracion.getInstancia().getMensajesSMS().get(timeout)).getPuntoBtx() + "";
    }

    public String Sms_getDecimales(Integer timeout, String banda) {
        return ((MensajeSMS) SingletonConfiguracion.getInstancia().getMensajesSMS().get(timeout)).getDecimales() + "";
    }

    /**
     * Spaces go out as underscores, matching the inverse step in Sms_setMensaje.
     */
    public String Sms_getMensaje(Integer timeout, String banda) {
        String aux = ((MensajeSMS) SingletonConfiguracion.getInstancia().getMensajesSMS().get(timeout)).getMensaje();
        aux = aux.replace(" ", "_");
        return aux + "";
    }

    /**
     * This is the inverse of Sms_setDestino. Each recipient of the message sets the bit of the
     * first agenda entry whose name and number both match. For example, recipients found at
     * entries 0 and 2 give "5". A recipient with no match adds no bit.
     */
    public String Sms_getDestino(Integer timeout, String banda) {
        int aux = 0, aux2 = 0;
        for (DestinatarioSMS desti : ((MensajeSMS) SingletonConfiguracion.getInstancia().getMensajesSMS().get(timeout)).getDestinatario()) {
            for (aux2 = 0; aux2 < SingletonConfiguracion.getInstancia().getDestinatariosSMS().size(); aux2++) {
                if (((DestinatarioSMS) SingletonConfiguracion.getInstancia().getDestinatariosSMS().get(aux2)).getName().contentEquals(desti.getName())) {
                    if (((DestinatarioSMS) SingletonConfiguracion.getInstancia().getDestinatariosSMS().get(aux2)).getNumber().contentEquals(desti.getNumber())) {
                        aux |= (1 << aux2);
                        break;
                    }
                }
            }
        }
        return aux + "";
    }
    /**
     * This must be assigned before any Escribir method that scans it is called. Its flags in
     * flagEscritura share the same indices and the same 150 limit.
     */
    String[] comandosEscritura = null;
    boolean[] flagEscritura = new boolean[150];

    /**
     * This follows the same START/READY/NEXT/END rules as LeerSMS, but for the agenda. It shares
     * flagContinuacion with LeerSMS, so a START here while an SMS run is still open does not clear
     * the agenda.
     */
    public boolean LeerAGENDA(Integer timeout, String banda) {
        if (banda.contentEquals("START")) {//INICIO CONSULTA DESTINATARIOS SMS
            if (!flagContinuacion) {
                SingletonConfiguracion.getInstancia().getDestinatariosSMS().clear();
            }
            flagContinuacion = true;
        }
        if (banda.contentEquals("READY")) {//DESTINATARIOS SMS YA LEIDOS
            if (!flagContinuacion) {
                SingletonConfiguracion.getInstancia().getDestinatariosSMS().clear();
            }
            flagContinuacion = false;
            for (int i = 0; i < comandosLectura.length; i++) {
                if (comandosLectura[i].contentEquals("AGENDA")) {
                    flagLectura[i] = true;
                }
            }
        }
        if (banda.contentEquals("NEXT")) {//SIGUIENTE ID DE DESTINATARIOS SMS PARA LEER
            lecturaSiguiente = timeout + 1;
            for (int i = 0; i < comandosLectura.length; i++) {
                if (comandosLectura[i].contentEquals("AGENDA")) {
                    flagLectura[i] = true;
                }
            }
        }
        if (banda.contentEquals("END")) {//NO HAY DESTINATARIOS SMS 
            flagContinuacion = false;
            for (int i = 0; i < comandosLectura.length; i++) {
                if (comandosLectura[i].contentEquals("AGENDA")) {
                    flagLectura[i] = true;
                }
            }
            return true;
        }
        return true;
    }

    /**
     * This pads the agenda with empty recipients so that index timeout exists before
     * Agenda_setNombre or Agenda_setNumero write to it.
     */
    public boolean LeerA(Integer timeout, String banda) {
        for (int i = SingletonConfiguracion.getInstancia().getDestinatariosSMS().size(); i < (timeout + 1); i++) {
            SingletonConfiguracion.getInstancia().getDestinatariosSMS().add(new DestinatarioSMS());
        }
        return true;
    }

    /**
     * Underscores become spaces, as in Sms_setMensaje, and Agenda_getNombre reverses it. A missing
     * index returns false.
     */
    public boolean Agenda_setNombre(Integer timeout, String banda) {
        try {
            banda = banda.replace("_", " ");
            ((DestinatarioSMS) SingletonConfiguracion.getInstancia().getDestinatariosSMS().get(timeout)).setName(banda);
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    public boolean Agenda_setNumero(Integer timeout, String banda) {
        try {
            ((DestinatarioSMS) SingletonConfiguracion.getInstancia().getDestinatariosSMS().get(timeout)).setNumber(banda);
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    public boolean EscribirAGENDA(Integer timeout, String banda) {
        for (int i = 0; i < comandosEscritura.length; i++) {
            if (comandosEscritura[i].contentEquals("AGENDA")) {
                flagEscritura[i] = true;
            }
        }
        return true;
    }

    /**
     * This returns true for indices inside the agenda and false from its size on.
     */
    public boolean EscribirA(Integer timeout, String banda) {
        if (timeout < SingletonConfiguracion.getInstancia().getDestinatariosSMS().size()) {
            return true;
        }
        return false;
    }

    /**
     * Spaces go out as underscores, matching Agenda_setNombre.
     */
    public String Agenda_getNombre(Integer timeout, String banda) {
        String aux = ((DestinatarioSMS) SingletonConfiguracion.getInstancia().getDestinatariosSMS().get(timeout)).getName();
        aux = aux.replace(" ", "_");
        return aux + "";
    }

    public String Agenda_getNumero(Integer timeout, String banda) {
        return ((DestinatarioSMS) SingletonConfiguracion.getInstancia().getDestinatariosSMS().get(timeout)).getNumber() + "";
    }

    public boolean EscribirCLEARSMS(Integer timeout, String banda) {
        for (int i = 0; i < comandosEscritura.length; i++) {
            if (comandosEscritura[i].contentEquals("CLEARSMS")) {
                flagEscritura[i] = true;
            }
        }
        return true;
    }

    /**
     * This always answers "1".
     */
    public String ClearSms_getSms(Integer timeout, String banda) {
        return "1";
    }

    /**
     * This always answers "1".
     */
    public String ClearAgenda_getAgenda(Integer timeout, String banda) {
        return "1";
    }

    public boolean LeerSTATUSMDM(Integer timeout, String banda) {
        for (int i = 0; i < comandosMonitoreo.length; i++) {
            if (comandosMonitoreo[i].contentEquals("STATUSMDM")) {
                flagMonitoreo[i] = true;
            }
        }
        return true;
    }

    /**
     * Only the exact text "1" turns the modem status on. Any other text turns it off.
     */
    public boolean Statusmdm_setEnable(Integer timeout, String banda) {
        SingletonConfiguracion.getInstancia().setStatusModem(banda.contentEquals("1"));
        return true;
    }

    public boolean LeerTXTIME(Integer timeout, String banda) {
        for (int i = 0; i < comandosLectura.length; i++) {
            if (comandosLectura[i].contentEquals("TXTIME")) {
                flagLectura[i] = true;
            }
        }
        return true;
    }

    public boolean LeerTxtimeTM(Integer timeout, String banda) {
        // Scheduler slots are indices 0–7, and index 8 or above returns false.
        if (timeout < 8) {
            return true;
        }
        return false;
    }

    /**
     * The band is parsed as a number and mapped through Horarios into slot timeout. A non-numeric
     * band or a failing lookup returns false.
     */
    public boolean Txtime_setTime(Integer timeout, String banda) {
        try {
            SingletonConfiguracion.getInstancia().setClockScheduler(timeout, Horarios.getHorarios(Integer.parseInt(banda)));
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    public boolean EscribirTXTIME(Integer timeout, String banda) {
        for (int i = 0; i < comandosEscritura.length; i++) {
            if (comandosEscritura[i].contentEquals("TXTIME")) {
                flagEscritura[i] = true;
            }
        }
        return true;
    }

    /**
     * This uses the same 0–7 slot range as LeerTxtimeTM.
     */
    public boolean EscribirTxtimeTM(Integer timeout, String banda) {
        if (timeout < 8) {
            return true;
        }
        return false;
    }

    public String Txtime_getTime(Integer timeout, String banda) {
        return SingletonConfiguracion.getInstancia().getClockScheduler(timeout.intValue()).getHora() + "";
    }

    public boolean LeerSLAVE(Integer timeout, String banda) {
        for (int i = 0; i < comandosLectura.length; i++) {
            if (comandosLectura[i].contentEquals("SLAVE")) {
                flagLectura[i] = true;
            }
        }
        return true;
    }

    /**
     * A non-numeric band returns false and leaves the slave id unchanged.
     */
    public boolean Slave_setId(Integer timeout, String banda) {
        try {
            SingletonConfiguracion.getInstancia().getGeneralMBSlave().setId(Integer.parseInt(banda));
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    /**
     * The number is mapped through MBType, and a parse or lookup failure returns false.
     */
    public boolean Slave_setMode(Integer timeout, String banda) {
        try {
            SingletonConfiguracion.getInstancia().getGeneralMBSlave().setMBType(MBType.getMBType(Integer.parseInt(banda)));
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    /**
     * Only "1" sets the flag, and any other text clears it. Slave_getExcep answers "1" or "0" to
     * match.
     */
    public boolean Slave_setExcep(Integer timeout, String banda) {
        try {
            SingletonConfiguracion.getInstancia().getGeneralMBSlave().setException(banda.contentEquals("1"));
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    public boolean Slave_setOrder(Integer timeout, String banda) {
        try {
            SingletonConfiguracion.getInstancia().getGeneralMBSlave().setVar32bitsInv(banda.contentEquals("1"));
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    public boolean Slave_setBridge(Integer timeout, String banda) {
        try {
            SingletonConfiguracion.getInstancia().getGeneralMBSlave().setBridge(banda.contentEquals("1"));
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    public boolean EscribirSLAVE(Integer timeout, String banda) {
        for (int i = 0; i < comandosEscritura.length; i++) {
            if (comandosEscritura[i].contentEquals("SLAVE")) {
                flagEscritura[i] = true;
            }
        }
        return true;
    }

    public String Slave_getId(Integer timeout, String banda) {
        return SingletonConfiguracion.getInstancia().getGeneralMBSlave().getId() + "";
    }

    public String Slave_getMode(Integer timeout, String banda) {
        return SingletonConfiguracion.getInstancia().getGeneralMBSlave().getMBType().getValue() + "";
    }

    public String Slave_getExcep(Integer timeout, String banda) {
        return (SingletonConfiguracion.getInstancia().getGeneralMBSlave().getException()) ? "1" : "0";
    }

    public String Slave_getOrder(Integer timeout, String banda) {
        return (SingletonConfiguracion.getInstancia().getGeneralMBSlave().getVar32bitsInv()) ? "1" : "0";
    }

    public String Slave_getBridge(Integer timeout, String banda) {
        return (SingletonConfiguracion.getInstancia().getGeneralMBSlave().getBridge()) ? "1" : "0";
    }

    public boolean LeerPSMW(Integer timeout, String banda) {
        for (int i = 0; i < comandosLectura.length; i++) {
            if (comandosLectura[i].contentEquals("PSMW")) {
                flagLectura[i] = true;
            }
        }
        return true;
    }

    /**
     * A non-numeric band returns false and leaves the value unchanged.
     */
    public boolean DatosMW_setPuerto(Integer timeout, String banda) {
        try {
            SingletonConfiguracion.getInstancia().setDataMW(Integer.parseInt(banda));
        } catch (Exception ex) {
            return false;
        }
        return true;
    }
}
