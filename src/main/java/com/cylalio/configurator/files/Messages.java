/*
 * Holds one SMS message definition for export and import, read from a newly created MensajeSMS.
 * The input type and the scaling are stored as numeric codes.
 */
package com.cylalio.configurator.files;

import com.cylalio.configurator.intermedio.componentes.MensajeSMS;

import java.util.Vector;

/**
 * Configuracion de los mensajes SMS para ser exportado/importado
 *
 */
class Messages {

    public String name;
    public int input;
    public int InputType;
    public Vector<Contacts> recipients;
    public int historicalType;
    public int scaled;
    public double aPoint;
    public double bPoint;
    public int decimals;
    public String message;
    
    Messages() {
        MensajeSMS message_SMS = new MensajeSMS();
        // The name comes from the message's toString.
        name = message_SMS.toString();
        input = message_SMS.getEntrada();
        InputType = message_SMS.getTipoEntrada().getValue();
        // recipients always starts empty here. This constructor fills it from nothing in
        // MensajeSMS.
        recipients = new Vector<Contacts>();     
        historicalType = message_SMS.getTipoHistorico();
        scaled = message_SMS.getEscalado().getValue();
        // aPoint and bPoint are copied as doubles, and decimals as an int.
        aPoint = message_SMS.getPuntoA();
        bPoint = message_SMS.getPuntoB();
        decimals = message_SMS.getDecimales();
        message = message_SMS.getMensaje();
    }
}
