/*
 * Describes one analog channel: the source it is mapped to, how it reports, and its historical
 * alarm thresholds and logging flags. Most members are plain get and set pairs. The exception is
 * the alarm-enable pair getHistAlarmHabTotal and setHistAlarmTotal, which pack hist_alarm_hab and
 * a second flag into one code from 0 to 3. Whether that second flag is the SMS or the SNMP one is
 * decided on each call by the SMS setting of the model in the shared SingletonConfiguracion. So
 * that model must be set before either method is called, and changing it changes what the code
 * means.
 */
package com.cylalio.configurator.intermedio.componentes;

import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.enums.TipoSourceEntradaAnalogica;

public class ChannelAnalogInputs {

    private String name = "";
    private TipoSourceEntradaAnalogica tipoSource = TipoSourceEntradaAnalogica.SOURCE_ANALOGINPUT;
    private int source = 0; //origen del sourde donde esta mapeado
    /**
     * rep_change_hab is an int that starts at 1, unlike the other enable fields, which are
     * boolean; rep_porcentaje starts at 5.
     */
    private int rep_change_hab = 1;
    private int rep_porcentaje = 5;
    private boolean rep_time_hab = true;
    private int rep_time = 1;
    private boolean hist_alarm_hab = false;
    /**
     * Both secondary alarm flags are always stored, but the combined-code methods read or write
     * only one of them, chosen by the model's SMS setting.
     */
    private boolean hist_alarm_sms_hab = false;
    private boolean hist_alarm_snmp_hab = false;
    /**
     * The defaults give a band with min 0 and max 1; the setters do not check that min stays below
     * max.
     */
    private double hist_alarm_min = 0;
    private double hist_alarm_max = 1;
    private double hist_alarm_hist = 0;
    private int hist_alarm_mindo = 0;
    private int hist_alarm_maxdo = 0;
    private int hist_time = 10;
    private boolean hist_time_hab = true;
    private boolean hist_average_hab = false;
    private boolean hist_minimum_hab = false;
    private boolean hist_maximum_hab = false;

    public ChannelAnalogInputs() {
    }

    /**
     * Sets name and source; tipoSource and all report and history settings keep their field
     * defaults.
     */
    public ChannelAnalogInputs(String name, int source) {
        this.setName(name);
        this.setSource(source);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String toString() {
        return name;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getSource() {
        return source;
    }

    public void setTipoSource(TipoSourceEntradaAnalogica tipoSource) {
        this.tipoSource = tipoSource;
    }

    public TipoSourceEntradaAnalogica getTipoSource() {
        return tipoSource;
    }

    public void setRepChangeHab(int rep_change_hab) {
        this.rep_change_hab = rep_change_hab;
    }

    public int getRepChangeHab() {
        return rep_change_hab;
    }

    public void setReportsPorcentaje(int rep_porcentaje) {
        this.rep_porcentaje = rep_porcentaje;
    }

    public int getReportsPorcentaje() {
        return rep_porcentaje;
    }

    public void setRepTimeHab(boolean rep_time_hab) {
        this.rep_time_hab = rep_time_hab;
    }

    public boolean getRepTimeHab() {
        return rep_time_hab;
    }

    public void setRepTiempo(int rep_time) {
        this.rep_time = rep_time;
    }

    public int getRepTiempo() {
        return rep_time;
    }

    public void setHistAlarmHab(boolean hab) {
        hist_alarm_hab = hab;
    }

    public void setHistAlarmSmsHab(boolean hab) {
        hist_alarm_sms_hab = hab;
    }

    public void setHistAlarmSnmpHab(boolean hab) {
        hist_alarm_snmp_hab = hab;
    }

    public boolean getHistAlarmHab() {
        return hist_alarm_hab;
    }

    public boolean getHistAlarmSmsHab() {
        return hist_alarm_sms_hab;
    }

    public boolean getHistAlarmSnmpHab() {
        return hist_alarm_snmp_hab;
    }

    /**
     * Maps the pair (hist_alarm_hab, secondary flag) to a string code: both on gives "2", only
     * hist_alarm_hab gives "1", only the secondary gives "3", and neither gives "0". For example,
     * with the model's SMS setting true, hist_alarm_hab true and hist_alarm_sms_hab false give "1"
     * whatever hist_alarm_snmp_hab holds. The four tests cover every combination, so the trailing
     * return is never reached.
     */
    public String getHistAlarmHabTotal() {
        if (SingletonConfiguracion.getInstancia().getModelo().getSms()) {
            if ((hist_alarm_hab) && (hist_alarm_sms_hab)) {
                return "2";
            }
            if ((hist_alarm_hab) && (!hist_alarm_sms_hab)) {
                return "1";
            }
            if ((!hist_alarm_hab) && (hist_alarm_sms_hab)) {
                return "3";
            }
            if ((!hist_alarm_hab) && (!hist_alarm_sms_hab)) {
                return "0";
            }
        } else {
            if ((hist_alarm_hab) && (hist_alarm_snmp_hab)) {
                return "2";
            }
            if ((hist_alarm_hab) && (!hist_alarm_snmp_hab)) {
                return "1";
            }
            if ((!hist_alarm_hab) && (hist_alarm_snmp_hab)) {
                return "3";
            }
            if ((!hist_alarm_hab) && (!hist_alarm_snmp_hab)) {
                return "0";
            }
        }
        return "0";
    }

    /**
     * Inverse of getHistAlarmHabTotal: 0 clears both flags, 1 sets only hist_alarm_hab, 2 sets
     * both, and 3 sets only the secondary. Any other value leaves every flag untouched. The flag
     * of the inactive channel is never changed, so setHistAlarmTotal(2) followed by
     * getHistAlarmHabTotal returns "2" only while the model's SMS setting stays the same.
     */
    public void setHistAlarmTotal(int hab) {
        if (SingletonConfiguracion.getInstancia().getModelo().getSms()) {
            switch (hab) {
                case 0:
                    hist_alarm_hab = false;
                    hist_alarm_sms_hab = false;
                    break;
                case 1:
                    hist_alarm_hab = true;
                    hist_alarm_sms_hab = false;
                    break;
                case 2:
                    hist_alarm_hab = true;
                    hist_alarm_sms_hab = true;
                    break;
                case 3:
                    hist_alarm_hab = false;
                    hist_alarm_sms_hab = true;
                    break;
            }
        } else {
            // SNMP path: hist_alarm_sms_hab keeps whatever value it had.
            switch (hab) {
                case 0:
                    hist_alarm_hab = false;
                    hist_alarm_snmp_hab = false;
                    break;
                case 1:
                    hist_alarm_hab = true;
                    hist_alarm_snmp_hab = false;
                    break;
                case 2:
                    hist_alarm_hab = true;
                    hist_alarm_snmp_hab = true;
                    break;
                case 3:
                    hist_alarm_hab = false;
                    hist_alarm_snmp_hab = true;
                    break;
            }
        }
    }

    public void setHistAlarmMin(double hist_alarm_min) {
        this.hist_alarm_min = hist_alarm_min;
    }

    public double getHistAlarmMin() {
        return hist_alarm_min;
    }

    public void setHistAlarmMax(double hist_alarm_max) {
        this.hist_alarm_max = hist_alarm_max;
    }

    public double getHistAlarmMax() {
        return hist_alarm_max;
    }

    public void setHistAlarmHist(double hist_alarm_hist) {
        this.hist_alarm_hist = hist_alarm_hist;
    }

    public double getHistAlarmHist() {
        return hist_alarm_hist;
    }

    public void setHistAlarmMinDO(int hist_alarm_mindo) {
        this.hist_alarm_mindo = hist_alarm_mindo;
    }

    public int getHistAlarmMinDO() {
        return hist_alarm_mindo;
    }

    public void setHistAlarmMaxDO(int hist_alarm_maxdo) {
        this.hist_alarm_maxdo = hist_alarm_maxdo;
    }

    public int getHistAlarmMaxDO() {
        return hist_alarm_maxdo;
    }

    /**
     * hist_time defaults to 10, and hist_time_hab enables it by default.
     */
    public void setHistTimeTime(int hist_time) {
        this.hist_time = hist_time;
    }

    public int getHistTimeTime() {
        return hist_time;
    }

    public void setHistTimeHab(boolean hab) {
        hist_time_hab = hab;
    }

    public boolean getHistTimeHab() {
        return hist_time_hab;
    }

    public void setHistAverageHab(boolean hab) {
        hist_average_hab = hab;
    }

    public boolean getHistAverageHab() {
        return hist_average_hab;
    }

    public void setHistMinHab(boolean hab) {
        hist_minimum_hab = hab;
    }

    public boolean getHistMinHab() {
        return hist_minimum_hab;
    }

    public void setHistMaxHab(boolean hab) {
        hist_maximum_hab = hab;
    }

    public boolean getHistMaxHab() {
        return hist_maximum_hab;
    }
}
