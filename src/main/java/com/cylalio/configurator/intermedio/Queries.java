/*
 * Holds the settings of one register query, namely a reference label, slave id, ComandosMB
 * command, start address and LargoTipo width, each with a default that a setter can replace.
 */
package com.cylalio.configurator.intermedio;

import com.cylalio.configurator.intermedio.componentes.enums.ComandosMB;
import com.cylalio.configurator.intermedio.componentes.enums.LargoTipo;

public class Queries {
    /**
     * Starts as an empty string, so an object built with the no-argument constructor prints as
     * empty text.
     */
    private String reference="";
    /**
     * Slave id and address both start at 1, the command at HOLDING_REGISTER and the width at
     * L16BITS.
     */
    private int slaveId=1;
    private ComandosMB command = ComandosMB.HOLDING_REGISTER;
    private int address=1;
    private LargoTipo largo=LargoTipo.L16BITS;

    public Queries() {
    }

    /**
     * Sets only the reference, so the other fields keep their defaults.
     */
    public Queries(String reference) {
       this.reference=reference;
    }

    public String getReference() {
        return reference;
    }

    /**
     * Returns only the reference, so any display that calls toString shows just that label.
     */
    public String toString() {
        return reference;
    }

    public int getSlaveId() {
        return slaveId;
    }

    public ComandosMB getCommandMB() {
        return command;
    }

    public int getAddress() {
        return address;
    }


    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setSlaveId(int slaveId) {
        this.slaveId = slaveId;
    }

    public void setCommandMB(ComandosMB command) {
        this.command = command;
    }

    public void setAddress(int address) {
        this.address = address;
    }

    public LargoTipo getLargo() {
        return largo;
    }

    public void setLargo(LargoTipo largo) {
        this.largo = largo;
    }

}
