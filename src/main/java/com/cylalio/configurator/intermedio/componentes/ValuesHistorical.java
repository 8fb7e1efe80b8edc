/*
 * Parses one comma-separated record of hex fields into a channel, an address, a value, a history
 * type and a formatted timestamp. The first field selects the layout through Tipos.getTipo.
 * Digital input and output records carry address, value and time. Analog and pulse records carry
 * history type, address, four value bytes and time, and audit records carry only value and time.
 * For an unknown channel, every field except canal keeps its default, with fecha left null.
 */
package com.cylalio.configurator.intermedio.componentes;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class ValuesHistorical {
    private String fecha;
    private int canal;
    private int direccion;
    private int valor;
    private int tipo_historico;

    /**
     * Constructor
     * 
     * @param valor
     */
    public ValuesHistorical(String valor) {
        String[] datos = valor.split(",");
        // Every field is base 16; a malformed field throws NumberFormatException and a short
        // record throws ArrayIndexOutOfBoundsException out of the constructor.
        this.canal = Integer.parseInt(datos [0], 16);
        int tamanio = Integer.parseInt(datos [1], 16);
        // getTipo returns null for unknown codes, and switching on null would throw
        // NullPointerException, hence the guard.
        if (Tipos.getTipo(this.canal) != null) switch(Tipos.getTipo(this.canal)) {
            case ENTRADAS_DIGITALES:
                this.direccion = Integer.parseInt(datos [2], 16);
                this.valor = Integer.parseInt(datos [3], 16);
                this.fecha = getFecha(Long.parseLong(datos [4], 16));
                break;
            case SALIDAS_DIGITALES:
                this.direccion = Integer.parseInt(datos [2], 16);
                this.valor = Integer.parseInt(datos [3], 16);
                this.fecha = getFecha(Long.parseLong(datos [4], 16));
                break;
            case ENTRADAS_ANALOGICAS:
                this.tipo_historico = Integer.parseInt(datos [2], 16);
                this.direccion = Integer.parseInt(datos [3], 16);
                // Fields 4 to 7 are bytes, least significant first: "78,56,34,12" gives
                // 0x12345678. Each mask keeps one byte, so "1FF" in field 4 contributes only 0xFF,
                // and field 7 at 0x80 or above yields a negative int.
                this.valor = ((Integer.parseInt(datos [7], 16) << 24) & 0xFF000000) |
                             ((Integer.parseInt(datos [6], 16) << 16) & 0x00FF0000) |
                             ((Integer.parseInt(datos [5], 16) <<  8) & 0x0000FF00) |
                              (Integer.parseInt(datos [4], 16)        & 0x000000FF);
                this.fecha = getFecha(Long.parseLong(datos [8], 16));
                break;
            case ENTRADAS_PULSOS:
                this.tipo_historico = Integer.parseInt(datos [2], 16);
                this.direccion = Integer.parseInt(datos [3], 16);
                this.valor = ((Integer.parseInt(datos [7], 16) << 24) & 0xFF000000) |
                             ((Integer.parseInt(datos [6], 16) << 16) & 0x00FF0000) |
                             ((Integer.parseInt(datos [5], 16) <<  8) & 0x0000FF00) |
                              (Integer.parseInt(datos [4], 16)        & 0x000000FF);
                this.fecha = getFecha(Long.parseLong(datos [8], 16));
                break;
            case AUDITORIA:
                this.valor = Integer.parseInt(datos [2], 16);
                this.fecha = getFecha(Long.parseLong(datos [3], 16));
                break;
        }
    }
    
    /**
     * Takes seconds since the epoch and formats them at zero offset, so 86400 gives "1970/01/02
     * 00:00:00".
     */
    private String getFecha(Long val) {
        String fecha;
        try {
            DateFormat fechaEnviar = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            fechaEnviar.setTimeZone(TimeZone.getTimeZone("GTM +00:00"));
            Date fe = new Date();
            // Converts seconds to the milliseconds that Date expects.
            fe.setTime(val*1000);
            fecha = fechaEnviar.format(fe);
        } catch (Exception ex) {
            // Any failure yields the text "ERROR" instead of propagating, so the constructor still
            // completes.
            fecha = "ERROR";
        }
        return fecha;
    }
    
    /**
     * Retorna fecha
     * @return Fecha
     */
    public String getFecha() {
        // Returns null when the record's channel matched no Tipos value.
        return this.fecha;
    }
    
    /**
     * Retorna canal
     * @return Canal
     */
    public int getCanal() {
        return this.canal;
    }
    
    /**
     * Retorna direccion
     * @return Direccion
     */
    public int getDireccion() {
        return this.direccion;
    }
    
    /**
     * Retorna valor
     * @return Valor
     */
    public int getValor() {
        return this.valor;
    }
    
    /**
     * Retorna tipoHistorico
     * @return TipoHistorico
     */
    public int getTipoHistorico() {
        return this.tipo_historico;
    }
}
