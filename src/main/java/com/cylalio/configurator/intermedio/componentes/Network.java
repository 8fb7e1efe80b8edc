/*
 * Mutable holder of the network values zid, panId and connect plus two flags, each read and
 * written through a plain getter and setter pair.
 */
package com.cylalio.configurator.intermedio.componentes;

public class Network {
    private int zid=0;
    /**
     * Starts at 65535, the largest unsigned 16-bit value, while zid and connect start at 0.
     */
    private int panId=65535;
    private int connect=0;
    /**
     * flagLibre starts true and attached starts false, and they change only through their setters.
     */
    private boolean flagLibre=true;
    private boolean attached=false;

    public Network() {
    }

    public void setZid(int zid){
        this.zid=zid;
    }

    public int getZid(){
        return zid;
    }

    public void setPanId(int panId){
        this.panId=panId;
    }

    public int getPanId(){
        return panId;
    }

    public void setConnect(int connect){
        this.connect=connect;
    }

    public int getConnect(){
        return connect;
    }

    public void setFlagLibre(boolean flag){
        this.flagLibre=flag;
    }

    public boolean getFlagLibre(){
        return flagLibre;
    }

    public void setAttached(boolean flag){
        this.attached=flag;
    }

    public boolean getAttached(){
        return this.attached;
    }
}
