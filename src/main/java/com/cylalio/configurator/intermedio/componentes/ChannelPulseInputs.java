/*
 * Holds the settings of one pulse-counting channel: its source mapping, reporting by count and by
 * time with their own enable flags, and a historical interval with a reset flag. All members are
 * plain get and set pairs, with no logic across fields and no use of the shared configuration.
 */
package com.cylalio.configurator.intermedio.componentes;

import com.cylalio.configurator.intermedio.componentes.enums.TipoSourceEntradaPulsos;

public class ChannelPulseInputs {

    /**
     * name and source have no initializer, so after the no-arg constructor name is null, toString
     * returns null, and source is 0.
     */
    private String name;
    private int source;
    private boolean hab_rep_by_count = false;
    /**
     * Each value has its own enable flag. By default, reporting by time is on with 5, reporting by
     * count is off with 10, and historical logging is off with 1.
     */
    private int rep_by_count = 10;
    private boolean hab_rep_by_time = true;
    private int rep_by_time = 5;
    private boolean hab_hist_time_time = false;
    private int hist_time_time = 1;
    private boolean hist_time_reset = false;
    private TipoSourceEntradaPulsos tipoSource = TipoSourceEntradaPulsos.SOURCE_DIGITALINPUT;

    public ChannelPulseInputs() {
    }

    /**
     * Sets name and source; the enable flags and intervals keep their field defaults.
     */
    public ChannelPulseInputs(String name, int source) {
        this.setName(name);
        this.setSource(source);
    }

    public String toString() {
        return name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTipoSource(TipoSourceEntradaPulsos tipoSource) {
        this.tipoSource = tipoSource;
    }

    public TipoSourceEntradaPulsos getTipoSource() {
        return tipoSource;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public boolean getHabRepByCount() {
        return hab_rep_by_count;
    }

    public void setHabRepByCount(boolean hab_rep_by_count) {
        this.hab_rep_by_count = hab_rep_by_count;
    }

    public int getRepByCount() {
        return rep_by_count;
    }

    public void setRepByCount(int rep_by_count) {
        this.rep_by_count = rep_by_count;
    }

    public boolean getHabRepByTime() {
        return hab_rep_by_time;
    }

    public void setHabRepByTime(boolean hab_rep_by_time) {
        this.hab_rep_by_time = hab_rep_by_time;
    }

    public int getRepByTime() {
        return rep_by_time;
    }

    public void setRepByTime(int rep_by_time) {
        this.rep_by_time = rep_by_time;
    }

    public boolean getHabHistTimeTime() {
        return hab_hist_time_time;
    }

    public void setHabHistTimeTime(boolean hab_hist_time_time) {
        this.hab_hist_time_time = hab_hist_time_time;
    }

    public int getHistTimeTime() {
        return hist_time_time;
    }

    public void setHistTimeTime(int hist_time_time) {
        this.hist_time_time = hist_time_time;
    }

    public boolean getHistTimeReset() {
        return hist_time_reset;
    }

    public void setHistTimeReset(boolean hist_time_reset) {
        this.hist_time_reset = hist_time_reset;
    }
}
