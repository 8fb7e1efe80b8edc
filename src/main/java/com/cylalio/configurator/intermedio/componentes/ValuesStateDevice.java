/*
 * Plain record of one device's state, holding a numeric id, serial number, connection and attach
 * flags and a TipoGRD type, filled in through setters after the empty constructor.
 */
package com.cylalio.configurator.intermedio.componentes;

import com.cylalio.configurator.intermedio.componentes.enums.TipoGRD;

public class ValuesStateDevice
{
    /**
     * Fields have package access and start at Java defaults (id 0, both booleans false,
     * serialNumber and tipo null) until the matching setters run, so a reader must allow for a
     * null type or serial number.
     */
    int id;
    String serialNumber;
    boolean connection;
    boolean attach;
    TipoGRD tipo;

    public ValuesStateDevice() {
    }

    public int getID() {
        return id;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public boolean getConnection() {
        return connection;
    }

    public boolean getAttach() {
        return attach;
    }

    public TipoGRD getTipoGRD() {
        return tipo;
    }

    public void setID(int id) {
        this.id=id;
    }

    public void setSerialNumber(String serial) {
        this.serialNumber=serial;
    }

    public void setConnection(boolean connection) {
        this.connection=connection;
    }

    public void setAttach(boolean attach) {
        this.attach=attach;
    }

    public void setTipoGRD(TipoGRD tipo) {
        this.tipo=tipo;
    }

}
