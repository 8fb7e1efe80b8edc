/*
 * Describes one digital input channel: its source mapping, its report-by-change and report-by-time
 * settings, and historical logging with an SMS and an SNMP alarm flag. Besides plain accessors, it
 * parses a source given as text. It also packs historicalByChange plus one alarm flag into a code
 * from 0 to 3. As in the analog channel, the SMS setting of the model in SingletonConfiguracion
 * decides on each call whether the SMS or the SNMP flag is that second flag.
 */
package com.cylalio.configurator.intermedio.componentes;

import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.enums.TipoSourceEntradaDigital;

public class ChannelDigitalInputs {

    private String name = "";
    private TipoSourceEntradaDigital tipoSource = TipoSourceEntradaDigital.SOURCE_DIGITALINPUT;
    private int source = 0;
    private boolean reportsByChange = true;  //Habilita Reports By Change
    private boolean enableRepByTime = false; //Habilita Reports By Time
    private int reportsByTime = 5;           //Intervalo de minutos
    private boolean historicalByChange = true; //Histórico
    private boolean historicalByChangeSms = false; //Histórico Alarma SMS
    private boolean historicalByChangeSnmp = false; //Histórico Alarma SNMP

    public ChannelDigitalInputs() {
    }

    /**
     * Sets name and source; reports by change and historical logging start enabled, and reports by
     * time starts disabled with an interval of 5.
     */
    public ChannelDigitalInputs(String name, int source) {
        this.setName(name);
        this.setSource(source);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }

    public String getName() {
        return name;
    }

    public void setTipoSource(TipoSourceEntradaDigital tipoSource) {
        this.tipoSource = tipoSource;
    }

    public TipoSourceEntradaDigital getTipoSource() {
        return tipoSource;
    }

    public void setSource(int source) {
        this.source = source;
    }

    /**
     * Parses the text with Integer.parseInt, so "12" sets source to 12, while "12 ", "" or null
     * throw. The NumberFormatException is replaced by a plain Exception with a fixed message that
     * does not carry the original as its cause. On failure, source keeps its previous value.
     */
    public void setSource(String source) throws Exception {
        try {
            setSource(Integer.parseInt(source));
        } catch (NumberFormatException ex) {
            throw new Exception("Error en el source");
        }
    }

    public int getSource() {
        return source;
    }

    public void setReportsByChange(boolean reportsByChange){
        this.reportsByChange = reportsByChange;
    }
    
    public boolean getReportsByChange(){
        return reportsByChange;
    }
    
    public void setEnableReportsByTime(boolean enableRepByTime) {
        this.enableRepByTime = enableRepByTime;
    }

    public boolean getEnableReportsByTime() {
        return enableRepByTime;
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
     * Codes the pair (historicalByChange, secondary flag): both on gives "2", only
     * historicalByChange gives "1", only the secondary gives "3", and neither gives "0". With the
     * field defaults (true, false, false) the result is "1" in either mode. The trailing return is
     * never reached, since the four tests cover all cases.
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
     * Reverse mapping of getHistoricalByChangeTotal, where values other than 0 to 3 change
     * nothing. Only the flag of the current mode is written: for example,
     * setHistoricalByChangeTotal(3) in SMS mode sets historicalByChangeSms and leaves
     * historicalByChangeSnmp as it was.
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
            // Models without SMS give the secondary role to the SNMP flag.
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
