/*
 * Holds an id, a type code and the string trama as nullable values, set either all at once by the
 * three-argument constructor or one by one through setters.
 */
package com.cylalio.configurator.intermedio;

public class ParamRemoto {
    private Integer id;
    private Integer tipo;
    private String trama;

    /**
     * Leaves all three fields null, so a caller reading getId or getTipo into an int must check
     * for null first.
     */
    public ParamRemoto()
    {
        setId(null);
        setTipo(null);
        setTrama(null);
    }

    public ParamRemoto(Integer id,Integer tipo,String trama){
        setId(id);
        setTipo(tipo);
        setTrama(trama);
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setTipo(Integer tipo) {
        this.tipo = tipo;
    }

    public void setTrama(String trama) {
        this.trama = trama;
    }

    public Integer getId() {
        return id;
    }

    public Integer getTipo() {
        return tipo;
    }

    public String getTrama() {
        return trama;
    }

}
