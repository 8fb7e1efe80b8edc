/*
 * Holds one analog input channel's report, alarm and history settings as a flat record for XML
 * export and import. The constructor reads every field from a newly created ChannelAnalogInputs.
 * Boolean getters become 1 for true and 0 for false, and the source type is stored as its numeric
 * code so the record holds only plain ints and doubles.
 */
package com.cylalio.configurator.files;

import com.cylalio.configurator.intermedio.componentes.ChannelAnalogInputs;

/**
 * Configuracion de los canales de entrada analogico para ser exportado/importado
 *
 */
class ChAnalogInput {
    public int source;
    public int tipoSource;
    public int enableRepByChange;
    public int repByChange;
    public int enableRepByTime;
    public int repByTime;
    public int enableHistByAlarm;
    public int enableHistByAlarmSms;
    public double maximum;
    public double minimum;
    public double hysteresis;
    public int max_on;
    public int min_on;
    public int histTimeLapse;
    public int histCurrent;
    public int histAverage;
    public int histMinimum;
    public int histMaximum;

    ChAnalogInput() {
        ChannelAnalogInputs channel = new ChannelAnalogInputs();       
        source = channel.getSource();
        tipoSource = channel.getTipoSource().getValue();
        // This enable field is copied as the int the getter already returns, with no boolean
        // conversion, unlike the other enable flags here.
        enableRepByChange = channel.getRepChangeHab();
        repByChange = channel.getReportsPorcentaje();
        enableRepByTime = channel.getRepTimeHab() ? 1 : 0;
        repByTime = channel.getRepTiempo();
        enableHistByAlarm = channel.getHistAlarmHab() ? 1 : 0;
        enableHistByAlarmSms = channel.getHistAlarmSmsHab() ? 1 : 0;
        // The alarm limits and hysteresis are kept as doubles. max_on and min_on take the int
        // values of getHistAlarmMaxDO and getHistAlarmMinDO.
        maximum = channel.getHistAlarmMax();
        minimum = channel.getHistAlarmMin();
        hysteresis = channel.getHistAlarmHist();
        max_on = channel.getHistAlarmMaxDO();
        min_on = channel.getHistAlarmMinDO();
        histTimeLapse = channel.getHistTimeTime();
        histCurrent = channel.getHistTimeHab() ? 1 : 0;
        histAverage = channel.getHistAverageHab() ? 1 : 0;
        histMinimum = channel.getHistMinHab() ? 1 : 0;
        histMaximum = channel.getHistMaxHab() ? 1 : 0;
    }
}
