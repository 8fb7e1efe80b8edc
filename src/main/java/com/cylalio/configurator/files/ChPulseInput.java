/*
 * Holds one pulse input channel's settings as plain ints for XML export and import, reading them
 * from a newly created ChannelPulseInputs. The source type is stored as its numeric code, and each
 * boolean flag is stored as 1 or 0.
 */
package com.cylalio.configurator.files;

import com.cylalio.configurator.intermedio.componentes.ChannelPulseInputs;

/**
 * Configuracion de los canales de entrada de pulsos para ser exportado/importado
 *
 */
class ChPulseInput {
    public int source;
    public int tipoSource;
    public int enableRepByChange;
    public int repByCount;
    public int enableRepByTime;
    public int repByTime;
    public int enableHistByTime;
    public int histByTime;
    public int histResetCounter;
    
    ChPulseInput() {
        ChannelPulseInputs channel = new ChannelPulseInputs();
        source = channel.getSource();
        tipoSource = channel.getTipoSource().getValue();
        // Despite its name, enableRepByChange holds the report-by-count flag, and repByCount is
        // its threshold.
        enableRepByChange = channel.getHabRepByCount() ? 1 : 0;
        repByCount = channel.getRepByCount();
        enableRepByTime = channel.getHabRepByTime() ? 1 : 0;
        repByTime = channel.getRepByTime();
        enableHistByTime = channel.getHabHistTimeTime() ? 1 : 0;
        histByTime = channel.getHistTimeTime();
        histResetCounter = channel.getHistTimeReset() ? 1 : 0;
    }    
}
