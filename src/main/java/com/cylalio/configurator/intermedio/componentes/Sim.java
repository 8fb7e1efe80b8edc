package com.cylalio.configurator.intermedio.componentes;

import com.cylalio.configurator.intermedio.componentes.enums.BandasGSM;

/**
 * Holds SIM and GPRS settings. Text fields start empty rather than null, so getters return ""
 * until a setter runs. Setters store whatever they receive, null included.
 */
public class Sim {
    
    private boolean enableGPRS;
    private boolean enable;
    private BandasGSM bandaGSM;
    private int simPrincipal;
    private String pin;
    private String apn;
    private String user;
    private String pass;

    /**
     * Constructor
     */
    public Sim() {
        // GPRS starts enabled while the SIM itself starts disabled. The two flags are independent,
        // and nothing here keeps them consistent.
        this.enableGPRS = true;
        this.enable = false;
        this.bandaGSM = BandasGSM.FREC_850_1900;
        // Plain int starting at 1. No check limits it to particular SIM numbers.
        this.simPrincipal = 1;
        this.pin = "";
        this.apn = "";
        this.user = "";
        this.pass = "";
    }
    
    /**
     * Retorna enableGPRS
     * @return EnableGPRS
     */
    public boolean getEnableGPRS() {
        return this.enableGPRS;
    }
    
    /**
     * Retorna simPrincipal
     * @return SimPrincipal
     */
    public int getSimPrincipal() {
        return this.simPrincipal;
    }
    
    /**
     * Retorna enable
     * @return Enable
     */
    public boolean getEnable() {
        return this.enable;
    }
    
    /**
     * Retorna pin
     * @return Pin
     */
    public String getPin() {
        return this.pin;
    }
    
    /**
     * Retorna apn
     * @return Apn
     */
    public String getApn() {
        return this.apn;
    }
    
    /**
     * Retorna user
     * @return User
     */
    public String getUser() {
        return this.user;
    }
    
    /**
     * Retorna pass
     * @return Pass
     */
    public String getPassword() {
        // The accessors are named Password while the field is pass.
        return this.pass;
    }
    
    /**
     * Retorna bandaGSM
     * @return BandaGSM
     */
    public BandasGSM getBandaGSM() {
        return this.bandaGSM;
    }
    
    /**
     * Inserta enableGPRS
     * @param enableGPRS
     */
    public void setEnableGPRS(boolean enableGPRS) {
        this.enableGPRS = enableGPRS;
    }
    
    /**
     * Inserta simPrincipal
     * @param simPrincipal
     */
    public void setSimPrincipal(int simPrincipal) {
        this.simPrincipal = simPrincipal;
    }
    
    /**
     * Inserta enable
     * @param enable
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
    }
    
    /**
     * Inserta pin
     * @param pin
     */
    public void setPin(String pin) {
        this.pin = pin;
    }
    
    /**
     * Inserta apn
     * @param apn
     */
    public void setApn(String apn) {
        this.apn = apn;
    }
    
    /**
     * Inserta user
     * @param user
     */
    public void setUser(String user) {
        this.user = user;
    }
    
    /**
     * Inserta pass
     * @param pass
     */
    public void setPassword(String pass) {
        this.pass = pass;
    }
    
    /**
     * Inserta bandaGSM
     * @param bandaGSM
     */
    public void setBandaGSM(BandasGSM bandaGSM) {
        this.bandaGSM = bandaGSM;
    }
}
