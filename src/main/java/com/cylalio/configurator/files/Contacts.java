/*
 * Holds one SMS contact's name and number for export and import, copied from a newly created
 * DestinatarioSMS.
 */
package com.cylalio.configurator.files;

import com.cylalio.configurator.intermedio.componentes.DestinatarioSMS;

/**
 * Configuracion de los contactos para ser exportado/importado
 *
 */
class Contacts {

    public String name;
    public String number;
    
    Contacts() {
        DestinatarioSMS contact = new DestinatarioSMS();
        name = contact.getName();
        number = contact.getNumber();
    }
}
