/*
 * Holds the general Modbus settings for export and import as ints, read from a newly created
 * GeneralMB: the two mode values, the type code, poll timing, timeout, retries and maximum query
 * lengths.
 */
package com.cylalio.configurator.files;

import com.cylalio.configurator.intermedio.componentes.GeneralMB;

/**
 * Configuracion del modbus para ser exportado/importado
 *
 */
class Modbus {

    public int enable;
    public int enable2;
    public int type;
    public int timeBetweenPoll;
    public int timeout;
    public int retry;
    public int maxRegQlen;
    public int maxBitsQlen;
    
    Modbus() {
        GeneralMB mb = new GeneralMB();
        // enable and enable2 come from getMode with indexes 0 and 1 respectively.
        enable = mb.getMode(0).getVal();
        enable2 = mb.getMode(1).getVal();
        type = mb.getMBType().getValue();
        timeBetweenPoll = mb.getTimeBetweenPoll();
        timeout = mb.getTimeout();
        retry = mb.getRetry();
        maxRegQlen = mb.getMaxLongQry();
        maxBitsQlen = mb.getMaxLongQryBits();
    }
}
