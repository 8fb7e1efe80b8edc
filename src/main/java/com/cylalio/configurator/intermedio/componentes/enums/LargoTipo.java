/*
 * Register width choices, each with a numeric code, a display label and a command string that is
 * empty for all three.
 */
package com.cylalio.configurator.intermedio.componentes.enums;

public enum LargoTipo {
    L16BITS(0,"16 Bits",""),
    L32BITS(1,"32 Bits",""),
    L32BITS_SWAP(2,"32 Bits Swapped","");
    String texto;
    int val;
    String cmd;

    LargoTipo(int val,String texto,String cmd){
        this.texto=texto;
        this.val=val;
        this.cmd=cmd;
    }

    public String toString() {
        return texto;
    }

    public int getValue(){
        return val;
    }

    /**
     * Searches values() for a matching code and returns null for anything outside 0 to 2, so
     * getLargoTipo(3) gives null.
     */
    public static LargoTipo getLargoTipo(int val){
        for(LargoTipo cmb:LargoTipo.values()){
            if (cmb.getValue()==val) return cmb;
        }
        return null;
    }

    public String getCmd() {
        return cmd;
    }

}
