/*
 * Holds one digital input channel's settings as plain ints for XML export and import, reading them
 * from a newly created ChannelDigitalInputs. The source type is stored as its numeric code, and
 * each boolean flag is stored as 1 or 0.
 */
package com.cylalio.configurator.files;

import com.cylalio.configurator.intermedio.componentes.ChannelDigitalInputs;

/**
 * Configuracion de los canales de entrada digital para ser exportado/importado
 *
 */
class ChDigitalInput {
    public int source;
    public int tipoSource;
    public int enableRepByChange;
    public int enableRepByTime;
    public int repByTime;
    public int enableHistByChange;
    public int enableHistByChangeSms;
    
    ChDigitalInput () {
        ChannelDigitalInputs channel = new ChannelDigitalInputs();
        source = channel.getSource();
        tipoSource = channel.getTipoSource().getValue();
        // The enable fields use 1 for true and 0 for false. repByTime is the only value copied as
        // a plain number.
        enableRepByChange = channel.getReportsByChange() ? 1 : 0;
        enableRepByTime = channel.getEnableReportsByTime() ? 1 : 0;
        repByTime = channel.getReportsByTime();
        enableHistByChange = channel.getHistoricalByChange() ? 1 : 0;
        enableHistByChangeSms = channel.getHistoricalByChangeSms() ? 1 : 0;
    }
}
