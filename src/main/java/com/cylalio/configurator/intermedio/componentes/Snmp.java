package com.cylalio.configurator.intermedio.componentes;

/**
 * Holds SNMP settings. Both the agent and traps start disabled, so the other defaults only matter
 * once enabled.
 */
public class Snmp {
    
    private boolean enable;
    private boolean enableTrap;
    private String ipManager1;
    private String ipManager2;
    private String readCommunity;
    private String writeCommunity;
    private String trapCommunity;

    /**
     * Constructor
     */
    public Snmp() {
        this.enable = false;
        this.enableTrap = false;
        this.ipManager1 = "0.0.0.0";
        this.ipManager2 = "0.0.0.0";
        // The defaults are the customary SNMP community names. Setters accept any string,
        // including empty or null.
        this.readCommunity = "public";
        this.writeCommunity = "private";
        this.trapCommunity = "trap";
    }
    
    /**
     * Inserta enable
     * @param enable
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
    }
    
    /**
     * Retorna enable
     * @return Enable
     */
    public boolean getEnable() {
        return this.enable;
    }
    
    /**
     * Inserta enableTrap
     * @param enable
     */
    public void setEnableTrap(boolean enable) {
        this.enableTrap = enable;
    }
    
    /**
     * Retorna enableTrap
     * @return boolean
     */
    public boolean getEnableTrap() {
        return this.enableTrap;
    }
    
    /**
     * Inserta ipManager1
     * @param ip
     */
    public void setIpManager1(String ip) {
        this.ipManager1 = ip;
    }
    
    /**
     * Retorna ipManager1
     * @return IpManager1
     */
    public String getIpManager1() {
        return this.ipManager1;
    }
    
    /**
     * Inserta ipManager2
     * @param ip
     */
    public void setIpManager2(String ip) {
        this.ipManager2 = ip;
    }
    
    /**
     * Retorna IpManager2
     * @return String
     */
    public String getIpManager2() {
        return this.ipManager2;
    }
    
    /**
     * Inserta readCommunity
     * @param readCommunity
     */
    public void setReadCommunity(String readCommunity) {
        this.readCommunity = readCommunity;
    }
    
    /**
     * Retorna readCommunity
     * @return ReadCommunity 
     */
    public String getReadCommunity() {
        return this.readCommunity;
    }
    
    /**
     * Inserta writeCommunity
     * @param writeCommunity
     */
    public void setWriteCommunity(String writeCommunity) {
        this.writeCommunity = writeCommunity;
    }
    
    /**
     * Retorna WriteCommunity
     * @return WriteCOmmunity 
     */
    public String getWriteCommunity() {
        return this.writeCommunity;
    }
    
    /**
     * Inserta trapCommunity
     * @param trapCommunity
     */
    public void setTrapCommunity(String trapCommunity) {
        this.trapCommunity = trapCommunity;
    }
    
    /**
     * Retorna trapCommunity
     * @return TrapCommunity 
     */
    public String getTrapCommunity() {
        return this.trapCommunity;
    }
}
