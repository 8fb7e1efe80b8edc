/*
 * Holds one serial line setup as a mutable bean: enum-typed baud rate, parity, stop bits, flow
 * control and data bits, plus an end character and a timeout, each paired with an enable flag. The
 * constructor gives every field a default, so a new instance is complete before any setter runs.
 * Getters return the stored values and setters replace them one at a time with no cross-checks, so
 * keeping a flag and its value consistent is up to the caller.
 */
package com.cylalio.configurator.intermedio.componentes;

import com.cylalio.configurator.intermedio.componentes.enums.Baudrate;
import com.cylalio.configurator.intermedio.componentes.enums.BitStop;
import com.cylalio.configurator.intermedio.componentes.enums.BitsDeDatos;
import com.cylalio.configurator.intermedio.componentes.enums.ControlDeFlujo;
import com.cylalio.configurator.intermedio.componentes.enums.Paridad;

public class SerialPort {
    private Baudrate baudrate;
    private Paridad paridad;
    private BitStop bitStop;
    private ControlDeFlujo controlDeFlujo;
    private BitsDeDatos bitsDeDatos;
    /**
     * Paired with caracterDeFin; changing the flag leaves the stored character code as it was.
     */
    private boolean habCaracterDeFin;
    /**
     * Held as an int code, not a char; the setter stores any int without a range check.
     */
    private int caracterDeFin;
    /**
     * Paired with timeout; turning the flag off keeps the stored timeout value for when it is
     * turned back on.
     */
    private boolean habTimeout;
    private int timeout;

    /**
     * Constructor
     */
    public SerialPort() {
        // Defaults are 9600 baud, no parity, one stop bit, flow control off and 8 data bits.
        this.baudrate = Baudrate.BAUD_9600;
        this.paridad = Paridad.SIN_PARIDAD;
        this.bitStop = BitStop.UN_BIT_STOP;
        this.controlDeFlujo = ControlDeFlujo.CONTROL_OFF;
        this.bitsDeDatos = BitsDeDatos.BITS_DE_DATOS_8;
        // The end character starts disabled but preset to code 13, so setting only the flag to
        // true makes getCaracterDeFin return 13.
        this.habCaracterDeFin = false;
        this.caracterDeFin = 13;
        // The timeout starts enabled at 100, the opposite of the end-character default; its unit
        // is set by whoever reads it.
        this.habTimeout = true;
        this.timeout = 100;
    }
    
    /**
     * Retorna Baudrate
     * @return Baudrate
     */
    public Baudrate getBaudrate() {
        return this.baudrate;
    }
    
    /**
     * Retorna paridad
     * @return Paridad
     */
    public Paridad getParidad() {
        return this.paridad;
    }
    
    /**
     * Retorna bitStop
     * @return BitStop
     */
    public BitStop getBitStop() {
        return this.bitStop;
    }
    
    /**
     * Retorna ControlDeFlujo
     * @return ControlDeFlujo
     */
    public ControlDeFlujo getControlDeFlujo() {
        return this.controlDeFlujo;
    }
    
    /**
     * Retorna bitsDeDatos
     * @return BitsDeDatos
     */
    public BitsDeDatos getBitsDeDatos() {
        return this.bitsDeDatos;
    }
    
    /**
     * Retorna habCaracterDeFin
     * @return HabCaracterDeFin
     */
    public boolean getHabCaracterDeFin() {
        return this.habCaracterDeFin;
    }
    
    /**
     * Retorna caracterDeFin
     * @return CaracterDeFin
     */
    public int getCaracterDeFin() {
        return this.caracterDeFin;
    }
    
    /**
     * Retorna habTimeout
     * @return HabTimeout
     */
    public boolean getHabTimeout() {
        return this.habTimeout;
    }
    
    /**
     * Retorna timeout
     * @return Timeout
     */
    public int getTimeout() {
        return this.timeout;
    }
    
    /**
     * Inserta baudrate
     * @param baudrate 
     */
    public void setBaudrate(Baudrate baudrate) {
        // Stored as given, so passing null makes getBaudrate return null afterwards.
        this.baudrate = baudrate;
    }
    
    /**
     * Inserta Paridad
     * @param paridad
     */
    public void setParidad(Paridad paridad) {
        this.paridad = paridad;
    }
    
    /**
     * Inserta bitStop
     * @param bitStop
     */
    public void setBitStop(BitStop bitStop) {
        this.bitStop = bitStop;
    }
    
    /**
     * Inserta ControlDeFlujo
     * @param controlDeFlujo
     */
    public void setControlDeFlujo(ControlDeFlujo controlDeFlujo) {
        this.controlDeFlujo = controlDeFlujo;
    }
    
    /**
     * Inserta bitsDeDatos
     * @param bitsDeDatos
     */
    public void setBitsDeDatos(BitsDeDatos bitsDeDatos) {
        this.bitsDeDatos = bitsDeDatos;
    }
    
    /**
     * Inserta habCaracterDeFin
     * @param habCaracterDeFin
     */
    public void setHabCaracterDeFin(boolean habCaracterDeFin) {
        this.habCaracterDeFin = habCaracterDeFin;
    }
    
    /**
     * Inserta caracterDeFin
     * @param caracterDeFin
     */
    public void setCaracterDeFin(int caracterDeFin) {
        // Stored as given; a negative value or a value above 255 is kept unchanged.
        this.caracterDeFin = caracterDeFin;
    }
    
    /**
     * Inserta habTimeout
     * @param habTimeout
     */
    public void setHabTimeout(boolean habTimeout) {
        this.habTimeout = habTimeout;
    }
    
    /**
     * Inserta timeout
     * @param timeout
     */
    public void setTimeout(int timeout) {
        // Stored as given; zero or negative values are not rejected here.
        this.timeout = timeout;
    }
}
