/*
 * Groups a CRC string and an int size for each of three items (CA, client and key), plus a lone
 * size for the pass key, all as plain get and set pairs. The class itself never compares a CRC
 * with its size.
 */
package com.cylalio.configurator.intermedio.componentes;

public class CertiCRC {

    private String crcCA = "";
    private int tamanioCA = 0;
    private String crcClient = "";
    private int tamanioClient = 0;
    private String crcKey = "";
    private int tamanioKey = 0;
    /**
     * Unlike the other three sizes, this one has no CRC partner, and it stays 0 until
     * setTamanioPassKey runs.
     */
    private int tamanioPassKey = 0;

    public int getTamanioPassKey() {
        return tamanioPassKey;
    }
    
    public void setTamanioPassKey(int tamPassKey){
        tamanioPassKey = tamPassKey;
    }

    public String getCrcCA() {
        return crcCA;
    }

    public void setCrcCA(String crcCA) {
        this.crcCA = crcCA;
    }

    public int getTamanioCA() {
        return tamanioCA;
    }

    public void setTamanioCA(int tamanioCA) {
        this.tamanioCA = tamanioCA;
    }

    public String getCrcClient() {
        return crcClient;
    }

    public void setCrcClient(String crcClient) {
        this.crcClient = crcClient;
    }

    public int getTamanioClient() {
        return tamanioClient;
    }

    public void setTamanioClient(int tamanioClient) {
        this.tamanioClient = tamanioClient;
    }

    public String getCrcKey() {
        return crcKey;
    }

    public void setCrcKey(String crcKey) {
        this.crcKey = crcKey;
    }

    public int getTamanioKey() {
        return tamanioKey;
    }

    public void setTamanioKey(int tamanioKey) {
        this.tamanioKey = tamanioKey;
    }
}
