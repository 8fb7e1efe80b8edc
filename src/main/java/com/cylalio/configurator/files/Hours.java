package com.cylalio.configurator.files;

import com.cylalio.configurator.frames.subframes.enums.Horarios;

/**
 * Configuracion de las horas para ser exportado / importado
 *
 */
class Hours {

    public int hour;

    Hours() {
        hour = Horarios.DESH.getHora();
    }
}
