package com.cylalio.configurator.intermedio.componentes;

import com.cylalio.configurator.intermedio.componentes.enums.MonitorEther;
import com.cylalio.configurator.intermedio.componentes.enums.MonitorMedioCnx;
import com.cylalio.configurator.intermedio.componentes.enums.MonitorWifi;

/**
 * Holds connection status for display. Every value is kept as the text or object received; nothing
 * here parses, checks or combines it.
 */
public class ValuesStateConnection {
    private String simSelect;
    private String sim1State;
    private String sim2State;
    private String redState;
    private String gprsState;
    private String tcpState;
    private String signal;
    private MonitorEther monEther;
    private MonitorWifi monWifi;
    private MonitorMedioCnx monMedio;

    /**
     * Constructor
     */
    public ValuesStateConnection() {
        this.simSelect = "";
        this.sim1State = "";
        this.sim2State = "";
        this.redState = "";
        this.gprsState = "";
        this.tcpState= "";
        this.signal = "";
    }
    
    /**
     * Retorna simSelect
     * @return SimSelect
     */
    public String getSelect() {
        // The simSelect accessors are named getSelect and setSelect, without the Sim prefix.
        return this.simSelect;
    }
    
    /**
     * Retorna sim1State
     * @return Sim1State
     */
    public String getSim1State() {
        return this.sim1State;
    }
    
    /**
     * Retorna sim2State
     * @return Sim2State
     */
    public String getSim2State() {
        return this.sim2State;
    }
    
    /**
     * Retorna redState
     * @return RedState
     */
    public String getRedState() {
        return this.redState;
    }
    
    /**
     * Retorna gprsState
     * @return GprsState
     */
    public String getGprsState() {
        return this.gprsState;
    }
    
    /**
     * Retorna tcpState
     * @return tcpState
     */
    public String getTcpState() {
        return this.tcpState;
    }
    
    /**
     * Retorna signal
     * @return Signal
     */
    public String getSignal() {
        // Signal is kept as text. A caller needing a number must parse it and handle empty or
        // malformed values.
        return this.signal;
    }
    
    /**
     * Inserta simSelect
     * @param simSelect
     */
    public void setSelect(String simSelect) {
        this.simSelect = simSelect;
    }
    
    /**
     * Inserta sim1State
     * @param sim1State
     */
    public void setSim1State(String sim1State) {
        this.sim1State = sim1State;
    }
    
    /**
     * Inserta sim2State
     * @param sim2State
     */
    public void setSim2State(String sim2State) {
        this.sim2State = sim2State;
    }
    
    /**
     * Inserta redState
     * @param redState
     */
    public void setRedState(String redState) {
        this.redState = redState;
    }
    
    /**
     * Inserta gprsState
     * @param gprsState
     */
    public void setGprsState(String gprsState) {
        this.gprsState = gprsState;
    }
    
    /**
     * Inserta tcpState
     * @param tcpState
     */
    public void setTcpState(String tcpState) {
        this.tcpState = tcpState;
    }
    
    /**
     * Inserta signal
     * @param signal
     */
    public void setSignal(String signal) {
        this.signal = signal;
    }
    
    /**
     * Devuelve monMedio
     * @return MonitorMedioCnx
     */
    public MonitorMedioCnx getMonMedio() {
        // Returns null if setMonMedio was never called. The same holds for getMonWifi and
        // getMonEther.
        return monMedio;
    }
    
    /**
     * Inserta monMedio
     * @param monMedio
     */
    public void setMonMedio(MonitorMedioCnx monMedio) {
        this.monMedio = monMedio;
    }
    
    /**
     * Devuelve monWifi
     * @return MonitorWifi
     */
    public MonitorWifi getMonWifi() {
        return monWifi;
    }
    
    /**
     * Inserta monWifi
     * @param monWifi
     */
    public void setMonWifi(MonitorWifi monWifi) {
        this.monWifi = monWifi;
    }
    
    /**
     * Devuelve MonEther
     * @return MonEther
     */
    public MonitorEther getMonEther() {
        return monEther;
    }
    
    /**
     * Inserta monEther
     * @param monEther
     */
    public void setMonEther(MonitorEther monEther) {
        this.monEther = monEther;
    }
}
