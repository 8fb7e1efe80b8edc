/*
 * Describes the channel of a digital output, in the same shape as the digital input channel:
 * source mapping, reporting by change and by time, and historical logging with SMS and SNMP alarm
 * flags. Besides plain accessors, getHistoricalByChangeTotal and setHistoricalByChangeTotal pack
 * historicalByChange and one alarm flag into a code from 0 to 3. On every call they pick SMS or
 * SNMP from the model's SMS setting in SingletonConfiguracion. The defaults differ from the input
 * channel: historical logging starts off, and the report interval starts at 1.
 */
package com.cylalio.configurator.intermedio.componentes;

import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.enums.TipoSourceSalidaDigital;

public class ChannelDigitalOutputs {

    private String name = "";
    private TipoSourceSalidaDigital tipoSource = TipoSourceSalidaDigital.SOURCE_DIGITALOUTPUT;
    private int source = 0; //origen del sourde donde esta mapeado
    private boolean reportsByChange = true; //Habilita Reports By Change
    private boolean enableReportsByTime = false; //Habilita Reports By Time
    private int reportsByTime = 1; //Intervalo de minutos
    private boolean historicalByChange = false; //Histórico
    private boolean historicalByChangeSms = false; //Histórico Alarma SMS
    private boolean historicalByChangeSnmp = false; //Histórico Alarma SNMP

    public ChannelDigitalOutputs() {
    }

    /**
     * Sets name and source only; unlike ChannelDigitalInputs, there is no overload that parses the
     * source from text.
     */
    public ChannelDigitalOutputs(String name, int source) {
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

    public void setTipoSource(TipoSourceSalidaDigital tipoSource) {
        this.tipoSource = tipoSource;
    }

    public TipoSourceSalidaDigital getTipoSource() {
        return tipoSource;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getSource() {
        return source;
    }

    public void setReportsByChange(boolean reportsByChange) {
        this.reportsByChange = reportsByChange;
    }
    
    public boolean getReportsByChange() {
        return reportsByChange;
    }    

    public void setEnableReportsByTime(boolean enableReportsByTime) {
        this.enableReportsByTime = enableReportsByTime;
    }

    public boolean getEnableReportsByTime() {
        return enableReportsByTime;
    }

    public void setReportsByTime(int reportsByTime) {
        this.reportsByTime = reportsByTime;
    }

    public int getReportsByTime() {
        return reportsByTime;
    }

    public void setHistoricalByChange(boolean historicalByChange) {
        this.historicalByChange = historicalByChange;
    }

    public boolean getHistoricalByChange() {
        return historicalByChange;
    }

    public void setHistoricalByChangeSms(boolean historicalByChangeSms) {
        this.historicalByChangeSms = historicalByChangeSms;
    }

    public boolean getHistoricalByChangeSms() {
        return historicalByChangeSms;
    }

    public void setHistoricalByChangeSnmp(boolean historicalByChangeSnmp) {
        this.historicalByChangeSnmp = historicalByChangeSnmp;
    }

    public boolean getHistoricalByChangeSnmp() {
        return historicalByChangeSnmp;
    }

    /**
     * Returns "2" when historicalByChange and the current mode's alarm flag are both true, "1" for
     * only historicalByChange, "3" for only the alarm flag, and "0" for neither. With the field
     * defaults all three flags are false, so a new object gives "0" in either mode. The final
     * return cannot be reached, since the four tests cover every case.
     */
    public String getHistoricalByChangeTotal() {
        if (SingletonConfiguracion.getInstancia().getModelo().getSms()) {
            if ((historicalByChange) && (historicalByChangeSms)) {
                return "2";
            }
            if ((historicalByChange) && (!historicalByChangeSms)) {
                return "1";
            }
            if ((!historicalByChange) && (historicalByChangeSms)) {
                return "3";
            }
            if ((!historicalByChange) && (!historicalByChangeSms)) {
                return "0";
            }
        } else {
            if ((historicalByChange) && (historicalByChangeSnmp)) {
                return "2";
            }
            if ((historicalByChange) && (!historicalByChangeSnmp)) {
                return "1";
            }
            if ((!historicalByChange) && (historicalByChangeSnmp)) {
                return "3";
            }
            if ((!historicalByChange) && (!historicalByChangeSnmp)) {
                return "0";
            }
        }
        return "0";
    }

    /**
     * Sets the pair from a code: 0 sets neither, 1 sets historicalByChange only, 2 sets both, and
     * 3 sets the alarm flag only; any other number leaves both untouched. Only the flag of the
     * current mode is written, so after the mode switches, the other flag still holds its old
     * value and getHistoricalByChangeTotal reads that one.
     */
    public void setHistoricalByChangeTotal(int hab) {
        if (SingletonConfiguracion.getInstancia().getModelo().getSms()) {
            switch (hab) {
                case 0:
                    historicalByChange = false;
                    historicalByChangeSms = false;
                    break;
                case 1:
                    historicalByChange = true;
                    historicalByChangeSms = false;
                    break;
                case 2:
                    historicalByChange = true;
                    historicalByChangeSms = true;
                    break;
                case 3:
                    historicalByChange = false;
                    historicalByChangeSms = true;
                    break;
            }
        } else {
            // SNMP path, taken when the model has no SMS; historicalByChangeSms is not touched
            // here.
            switch (hab) {
                case 0:
                    historicalByChange = false;
                    historicalByChangeSnmp = false;
                    break;
                case 1:
                    historicalByChange = true;
                    historicalByChangeSnmp = false;
                    break;
                case 2:
                    historicalByChange = true;
                    historicalByChangeSnmp = true;
                    break;
                case 3:
                    historicalByChange = false;
                    historicalByChangeSnmp = true;
                    break;
            }
        }
    }
}
