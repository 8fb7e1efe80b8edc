/*
 * Enumerates three communication media constants: FTDI, SERIE and TCP.
 */
package com.cylalio.configurator.intermedio.componentes.enums;

public enum MedioComunicacion {
    FTDI,SERIE,TCP;
}
