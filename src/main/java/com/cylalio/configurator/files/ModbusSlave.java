/*
 * Holds the Modbus slave settings for export and import, read from a newly created GeneralMBSlave.
 * The type is stored as its numeric code, and the exception, 32-bit inversion and bridge flags are
 * stored as 1 or 0.
 */
package com.cylalio.configurator.files;

import com.cylalio.configurator.intermedio.componentes.GeneralMBSlave;

/**
 * Configuracion del esclavo del modbus para ser exportado/importado
 *
 */
class ModbusSlave {

    public int mbtype;
    public int id;
    public int exception;
    public int var32bitsInv;
    public int bridge;
    
    ModbusSlave() {
        GeneralMBSlave mb = new GeneralMBSlave();
        mbtype = mb.getMBType().getValue();
        id = mb.getId();
        exception = mb.getException() ? 1 : 0;
        var32bitsInv = mb.getVar32bitsInv() ? 1 : 0;
        bridge = mb.getBridge() ? 1 : 0;
    }
}
