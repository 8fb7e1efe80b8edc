package com.cylalio.configurator.intermedio.componentes;

/**
 * Holds the clock and history count as received text. Both start empty, and nothing here parses
 * them, so callers must convert cantHist themselves.
 */
public class ValuesStateHist {
    private String clk;
    private String cantHist;
    
    /**
     * Constructor
     */
    public ValuesStateHist() {
        this.clk = "";
        this.cantHist = "";
    }
    
    /**
     * Devuelve clk
     * @return Clock
     */
    public String getClock() {
        return this.clk;
    }
    
    /**
     * Devuelve cantHist
     * @return CantHist
     */
    public String getCantHist() {
        return this.cantHist;
    }
    
    /**
     * Inserta clk
     * @param clk
     */
    public void setClock(String clk) {
        this.clk = clk;
    }
    
    /**
     * Inserta cantHist
     * @param cantHist
     */
    public void setCantHist(String cantHist) {
        this.cantHist = cantHist;
    }
}
