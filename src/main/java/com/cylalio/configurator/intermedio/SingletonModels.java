/*
 * Loads a catalogue of product models from a Models.ini file in the working directory into a
 * shared vector of DataModel objects, one per bracketed section header. The private constructor
 * reads the file line by line. A "[name]" line appends a new DataModel, and each later "KEY=value"
 * line sets a field on the most recently appended one, so key lines only take effect after a
 * header. getInstancia builds the object, and so reads the file, on its first call; getDataModel
 * then hands out the filled vector. Bad values mostly fall back to 0, false or an empty string
 * instead of stopping the load.
 */
package com.cylalio.configurator.intermedio;

import com.cylalio.configurator.intermedio.componentes.enums.TipoEntradaAnalogica;
import com.cylalio.configurator.intermedio.modelos.DataModel;
import com.cylalio.configurator.intermedio.modelos.TipoSeleccion;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

public class SingletonModels {

    /**
     * Stays null until the first getInstancia call, which is the only place the constructor runs.
     */
    private static SingletonModels instancia = null;
    /**
     * Static and filled only by the constructor, so its contents come from the single read done
     * when the first instance is built.
     */
    static Vector<DataModel> dataModel = new Vector<>();

    private SingletonModels() {
        File file = new File("Models.ini");
        // InputStreamReader here decodes with the platform default charset. Any exception that
        // escapes the loop, including a missing file, lands in the empty outer catch at the end.
        // That catch keeps whichever sections were read up to that point, and leaves the vector
        // empty if none were.
        try (InputStream inputStream = new FileInputStream(file);
             BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {

            while (true) {
                // readLine returns null only at end of file, which is the sole normal exit from
                // this loop.
                String aux = reader.readLine();
                if (null == aux) {
                    break;
                }
                // A header such as "[ABC]" stores ABC as the raw model name, because substring(1,
                // length - 1) drops the first and last characters.
                if (aux.startsWith("[") && aux.endsWith("]")) {
                    DataModel nuevo = new DataModel();
                    nuevo.setModeloCrudo(aux.substring(1, aux.length() - 1));
                    dataModel.add(nuevo);
                } else if (aux.startsWith("MODEL=")) {
                    // Each substring offset equals its key's length, here 6 for "MODEL=", and
                    // every branch below follows the same pattern. This call has no try of its
                    // own, so a MODEL= line before any header makes get(-1) throw, and the outer
                    // catch ends the whole load.
                    dataModel.get(dataModel.size() - 1).setModelo(aux.substring(6));
                } else if (aux.startsWith("MODELCOMP=")) {
                    dataModel.get(dataModel.size() - 1).setModeloComp(aux.substring(10));
                } else if (aux.startsWith("OPTION=")) {
                    dataModel.get(dataModel.size() - 1).setOption(aux.substring(7));
                } else if (aux.startsWith("MIGRA=")) {
                    // An empty value leaves the model's migration list untouched.
                    if (aux.substring(6).length() == 0) {
                        //No hay versiones que se puedan migrar
                    } else {
                        Vector<String> auxVec = new Vector<>();
                        // "A;B" becomes a vector holding A then B. String.split drops trailing
                        // empty strings, so "A;" gives only A.
                        String[] datos = aux.substring(6).split(";");
                        for (String dato : datos) {
                            auxVec.add(dato);
                        }
                        dataModel.get(dataModel.size() - 1).setMigracion(auxVec);
                    }
                } else if (aux.startsWith("CARRIER=")) {
                    try {
                        // A value that is not an integer, such as "CARRIER=x", makes parseInt
                        // throw, and the catch stores 0 in its place. SERIAL=, NUMCMDS= and the
                        // AN=, DI= and DO= counts below behave the same way.
                        dataModel.get(dataModel.size() - 1).setCarrier(Integer.parseInt(aux.substring(8)));
                    } catch (Exception ex) {
                        dataModel.get(dataModel.size() - 1).setCarrier(0);
                    }
                } else if (aux.startsWith("SERIAL=")) {
                    try {
                        dataModel.get(dataModel.size() - 1).setSerial(Integer.parseInt(aux.substring(7)));
                    } catch (Exception ex) {
                        dataModel.get(dataModel.size() - 1).setSerial(0);
                    }
                } else if (aux.startsWith("SERIALEXT=")) {
                    try {
                        // contentEquals needs an exact match, so only "YES" turns the flag on,
                        // while "yes" or "YES " with a trailing space give false. The catch here
                        // and in the similar flag branches below falls back to false.
                        dataModel.get(dataModel.size() - 1).setSerialExt(aux.substring(10).contentEquals("YES"));
                    } catch (Exception ex) {
                        dataModel.get(dataModel.size() - 1).setSerialExt(false);
                    }
                } else if (aux.startsWith("MODBUS=")) {
                    try {
                        dataModel.get(dataModel.size() - 1).setModbus(aux.substring(7).contentEquals("YES"));
                    } catch (Exception ex) {
                        dataModel.get(dataModel.size() - 1).setModbus(false);
                    }
                } else if (aux.startsWith("SNMP=")) {
                    try {
                        dataModel.get(dataModel.size() - 1).setSnmp(aux.substring(5).contentEquals("YES"));
                    } catch (Exception ex) {
                        dataModel.get(dataModel.size() - 1).setSnmp(false);
                    }
                } else if (aux.startsWith("MQTT=")) {
                    try {
                        dataModel.get(dataModel.size() - 1).setMqtt(aux.substring(5).contentEquals("YES"));
                    } catch (Exception ex) {
                        dataModel.get(dataModel.size() - 1).setMqtt(false);
                    }
                } else if (aux.startsWith("SMS=")) {
                    try {
                        dataModel.get(dataModel.size() - 1).setSms(aux.substring(4).contentEquals("YES"));
                    } catch (Exception ex) {
                        dataModel.get(dataModel.size() - 1).setSms(false);
                    }
                } else if (aux.startsWith("SCRIPT=")) {
                    try {
                        dataModel.get(dataModel.size() - 1).setScript(aux.substring(7).contentEquals("YES"));
                    } catch (Exception ex) {
                        dataModel.get(dataModel.size() - 1).setScript(false);
                    }
                } else if (aux.startsWith("SCRIPT_ADD_SERIAL=")) {
                    try {
                        // The offset 18 is the length of "SCRIPT_ADD_SERIAL=". This key does not
                        // start with "SCRIPT=", so the earlier SCRIPT branch never takes it.
                        dataModel.get(dataModel.size() - 1).setScriptAddSerial(aux.substring(18).contentEquals("YES"));
                    } catch (Exception ex) {
                        dataModel.get(dataModel.size() - 1).setScriptAddSerial(false);
                    }
                } else if (aux.startsWith("MW_SSL=")) {
                    try {
                        dataModel.get(dataModel.size() - 1).setMwSsl(aux.substring(7).contentEquals("YES"));
                    } catch (Exception ex) {
                        dataModel.get(dataModel.size() - 1).setMwSsl(false);
                    }
                } else if (aux.startsWith("MBTCP=")) {
                    try {
                        dataModel.get(dataModel.size() - 1).setMbTcp(aux.substring(6).contentEquals("YES"));
                    } catch (Exception ex) {
                        dataModel.get(dataModel.size() - 1).setMbTcp(false);
                    }
                } else if (aux.startsWith("SAT=")) {
                    try {
                        // Unlike the plain flags, startsWith accepts text after YES. For "SAT=YES
                        // v" the flag is true and the token after the first space, v, becomes the
                        // version.
                        dataModel.get(dataModel.size() - 1).setSatelital(aux.substring(4).startsWith("YES"));
                        try {
                            // If there is no space, split returns one element and index 1 throws.
                            // The inner catch then stores an empty version and keeps the flag that
                            // is already set.
                            dataModel.get(dataModel.size() - 1).setSatVer(aux.substring(4).split(" ")[1]);
                        } catch (Exception ex) {
                            dataModel.get(dataModel.size() - 1).setSatVer("");
                        }
                    } catch (Exception ex) {
                        dataModel.get(dataModel.size() - 1).setSatelital(false);
                        dataModel.get(dataModel.size() - 1).setSatVer("");
                    }
                } else if (aux.startsWith("SLAVE=")) {
                    try {
                        // Uses the same YES-plus-version format as SAT=, so "YES v" sets the slave
                        // flag and version v. NMEA= and METPAK= below work the same way.
                        dataModel.get(dataModel.size() - 1).setSlave(aux.substring(6).startsWith("YES"));
                        try {
                            dataModel.get(dataModel.size() - 1).setSlaveVersion(aux.substring(6).split(" ")[1]);
                        } catch (Exception ex) {
                            dataModel.get(dataModel.size() - 1).setSlaveVersion("");
                        }
                    } catch (Exception ex) {
                        dataModel.get(dataModel.size() - 1).setSlave(false);
                        dataModel.get(dataModel.size() - 1).setSlaveVersion("");
                    }
                } else if (aux.startsWith("NMEA=")) {
                    try {
                        dataModel.get(dataModel.size() - 1).setNmea(aux.substring(5).startsWith("YES"));
                        try {
                            dataModel.get(dataModel.size() - 1).setVerNmea(aux.substring(5).split(" ")[1]);
                        } catch (Exception ex) {
                            dataModel.get(dataModel.size() - 1).setVerNmea("");
                        }
                    } catch (Exception ex) {
                        dataModel.get(dataModel.size() - 1).setNmea(false);
                        dataModel.get(dataModel.size() - 1).setVerNmea("");
                    }
                } else if (aux.startsWith("METPAK=")) {
                    try {
                        dataModel.get(dataModel.size() - 1).setMetpak(aux.substring(7).startsWith("YES"));
                        try {
                            dataModel.get(dataModel.size() - 1).setVerMetpak(aux.substring(7).split(" ")[1]);
                        } catch (Exception ex) {
                            dataModel.get(dataModel.size() - 1).setVerMetpak("");
                        }
                    } catch (Exception ex) {
                        dataModel.get(dataModel.size() - 1).setMetpak(false);
                        dataModel.get(dataModel.size() - 1).setVerMetpak("");
                    }
                } else if (aux.startsWith("XVARSC=")) {
                    try {
                        // Also uses startsWith, so any value beginning with YES sets the flag, but
                        // no version is read.
                        dataModel.get(dataModel.size() - 1).setXvarsc(aux.substring(7).startsWith("YES"));
                    } catch (Exception ex) {
                        dataModel.get(dataModel.size() - 1).setXvarsc(false);
                    }
                } else if (aux.startsWith("LOWPOWER=")) {
                    try {
                        dataModel.get(dataModel.size() - 1).setLowPower(aux.substring(9).contentEquals("YES"));
                    } catch (Exception ex) {
                        dataModel.get(dataModel.size() - 1).setLowPower(false);
                    }
                } else if (aux.startsWith("NUMCMDS=")) {
                    try {
                        dataModel.get(dataModel.size() - 1).setNumcmds(Integer.parseInt(aux.substring(8)));
                    } catch (Exception ex) {
                        dataModel.get(dataModel.size() - 1).setNumcmds(0);
                    }
                } else if (aux.startsWith("MAPMEM=")) {
                    try {
                        dataModel.get(dataModel.size() - 1).setMapaMemoriaAuxiliar(aux.substring(7).contentEquals("YES"));
                    } catch (Exception ex) {
                        dataModel.get(dataModel.size() - 1).setMapaMemoriaAuxiliar(false);
                    }
                } else if (aux.startsWith("SNI=")) {
                    try {
                        dataModel.get(dataModel.size() - 1).setSoporteSNI(aux.substring(4).contentEquals("YES"));
                    } catch (Exception ex) {
                        dataModel.get(dataModel.size() - 1).setSoporteSNI(false);
                    }
                } else if (aux.startsWith("MB_SMART=")) {
                    try {
                        dataModel.get(dataModel.size() - 1).setSoporteModbusInteligente(aux.substring(9).contentEquals("YES"));
                    } catch (Exception ex) {
                        dataModel.get(dataModel.size() - 1).setSoporteModbusInteligente(false);
                    }
                } else if (aux.startsWith("WIFI=")) {
                    try {
                        dataModel.get(dataModel.size() - 1).setWifi(aux.substring(5).contentEquals("YES"));
                    } catch (Exception ex) {
                        dataModel.get(dataModel.size() - 1).setWifi(false);
                    }
                } else if (aux.startsWith("BAND=")) {
                    try {
                        dataModel.get(dataModel.size() - 1).setShowBand(aux.substring(5).contentEquals("YES"));
                    } catch (Exception ex) {
                        dataModel.get(dataModel.size() - 1).setShowBand(false);
                    }
                } else if (aux.startsWith("AN=")) {
                    try {
                        // These exact "AN=", "DI=" and "DO=" branches must stay ahead of the "DI"
                        // and "AN" prefix branches below, which would otherwise take these lines.
                        dataModel.get(dataModel.size() - 1).setANs(Integer.parseInt(aux.substring(3)));
                    } catch (Exception ex) {
                        dataModel.get(dataModel.size() - 1).setANs(0);
                    }
                } else if (aux.startsWith("DI=")) {
                    try {
                        dataModel.get(dataModel.size() - 1).setDIs(Integer.parseInt(aux.substring(3)));
                    } catch (Exception ex) {
                        dataModel.get(dataModel.size() - 1).setDIs(0);
                    }
                } else if (aux.startsWith("DO=")) {
                    try {
                        dataModel.get(dataModel.size() - 1).setDOs(Integer.parseInt(aux.substring(3)));
                    } catch (Exception ex) {
                        dataModel.get(dataModel.size() - 1).setDOs(0);
                    }
                } else if (aux.startsWith("DI")) {
                    try {
                        // Handles per-input lines such as "DI3=...". The number between "DI" and
                        // "=" is 1-based and becomes the 0-based index, so DI3 gives 2. The value
                        // is split on commas, and the number of parts picks the format. Any
                        // exception from a malformed line is swallowed by the empty catch.
                        // Settings made before the failure stay, and reading goes on with the next
                        // line.
                        int indice = Integer.parseInt(aux.substring(2, aux.indexOf("="))) - 1;
                        aux = aux.substring(aux.indexOf("=") + 1);
                        String[] param = aux.split(",");
                        // Three parts give the mode, the debounce options and the divisor options,
                        // for example "P,10;20;50(20),1;10(1)". Only "P" marks a pulse input; any
                        // other mode leaves the pulse flag as it was.
                        if (param.length == 3) { //hay informacion extra
                            String[] subParam;
                            String defaultVal;
                            if (param[0].contentEquals("P")) { //indica si es normal o de pulsos
                                dataModel.get(dataModel.size() - 1).setDIpulsos(indice, true);
                            }
                            // The number in parentheses is the default, so "10;20;50(20)" gives
                            // 20. The text before "(" then holds the choices.
                            defaultVal = param[1].substring(param[1].indexOf("(") + 1, param[1].indexOf(")"));   //antirrebote
                            dataModel.get(dataModel.size() - 1).setDIantirreboteDefault(indice, Integer.valueOf(defaultVal));
                            param[1] = param[1].substring(0, param[1].indexOf("(")); //antirrebote
                            subParam = param[1].split("-");
                            // If splitting on "-" yields one piece, the text is a list. It is
                            // split again on ";" and marked COMBOBOX, so "10;20;50" gives 10, 20
                            // and 50. Two pieces mean a range, marked TEXTEDITOR, so "0-1000"
                            // gives 0 and 1000. Each value is passed to the setter in order.
                            if (subParam.length == 1) {
                                subParam = param[1].split(";");
                                dataModel.get(dataModel.size() - 1).setTipoSeleccionAntirrebote(indice, TipoSeleccion.COMBOBOX);
                            } else {
                                dataModel.get(dataModel.size() - 1).setTipoSeleccionAntirrebote(indice, TipoSeleccion.TEXTEDITOR);
                            }
                            // An empty choice list splits to one empty string, so parseInt throws
                            // and the rest of the line is dropped.
                            if (subParam.length != 0) {
                                for (int x = 0; x < subParam.length; x++) {
                                    dataModel.get(dataModel.size() - 1).setDIantirrebote(indice, Integer.parseInt(subParam[x]));
                                }
                            }

                            // The divisor part follows the same default-in-parentheses and
                            // list-or-range rules as the debounce part, and goes to the divisor
                            // setters.
                            defaultVal = param[2].substring(param[2].indexOf("(") + 1, param[2].indexOf(")"));  //divisor
                            dataModel.get(dataModel.size() - 1).setDIdivisorDefault(indice, Integer.valueOf(defaultVal));
                            param[2] = param[2].substring(0, param[2].indexOf("(")); //divisor
                            subParam = param[2].split("-");
                            if (subParam.length == 1) {
                                subParam = param[2].split(";");
                                dataModel.get(dataModel.size() - 1).setTipoSeleccionDivisor(indice, TipoSeleccion.COMBOBOX);
                            } else {
                                dataModel.get(dataModel.size() - 1).setTipoSeleccionDivisor(indice, TipoSeleccion.TEXTEDITOR);
                            }
                            if (subParam.length != 0) {
                                for (int x = 0; x < subParam.length; x++) {
                                    dataModel.get(dataModel.size() - 1).setDIdivisor(indice, Integer.parseInt(subParam[x]));
                                }
                            }

                        } else if (param.length == 4) {   //es reversible
                            // Four parts repeat the three-part format, plus a fourth part that
                            // marks the input reversible only when it is exactly "[IO]". Any other
                            // fourth value leaves the reversible flag unchanged.
                            String[] subParam;
                            String defaultVal;
                            if (param[0].contentEquals("P")) { //indica si es normal o de pulsos
                                dataModel.get(dataModel.size() - 1).setDIpulsos(indice, true);
                            }
                            defaultVal = param[1].substring(param[1].indexOf("(") + 1, param[1].indexOf(")"));   //antirrebote
                            dataModel.get(dataModel.size() - 1).setDIantirreboteDefault(indice, Integer.valueOf(defaultVal));
                            param[1] = param[1].substring(0, param[1].indexOf("(")); //antirrebote
                            subParam = param[1].split("-");
                            if (subParam.length == 1) {
                                subParam = param[1].split(";");
                                dataModel.get(dataModel.size() - 1).setTipoSeleccionAntirrebote(indice, TipoSeleccion.COMBOBOX);
                            } else {
                                dataModel.get(dataModel.size() - 1).setTipoSeleccionAntirrebote(indice, TipoSeleccion.TEXTEDITOR);
                            }
                            if (subParam.length != 0) {
                                for (int x = 0; x < subParam.length; x++) {
                                    dataModel.get(dataModel.size() - 1).setDIantirrebote(indice, Integer.parseInt(subParam[x]));
                                }
                            }

                            defaultVal = param[2].substring(param[2].indexOf("(") + 1, param[2].indexOf(")"));  //divisor
                            dataModel.get(dataModel.size() - 1).setDIdivisorDefault(indice, Integer.valueOf(defaultVal));
                            param[2] = param[2].substring(0, param[2].indexOf("(")); //divisor
                            subParam = param[2].split("-");
                            if (subParam.length == 1) {
                                subParam = param[2].split(";");
                                dataModel.get(dataModel.size() - 1).setTipoSeleccionDivisor(indice, TipoSeleccion.COMBOBOX);
                            } else {
                                dataModel.get(dataModel.size() - 1).setTipoSeleccionDivisor(indice, TipoSeleccion.TEXTEDITOR);
                            }
                            if (subParam.length != 0) {
                                for (int x = 0; x < subParam.length; x++) {
                                    dataModel.get(dataModel.size() - 1).setDIdivisor(indice, Integer.parseInt(subParam[x]));
                                }
                            }

                            if (param[3].contentEquals("[IO]")) { //indica si es normal o reversible o fija
                                dataModel.get(dataModel.size() - 1).setDIreversible(indice, true);
                            }

                        } else {
                            // Any other part count, such as "DI2=0", only clears the pulse flag,
                            // and only when the first part is exactly "0".
                            if (param[0].contentEquals("0")) { //indica si es normal o de pulsos
                                dataModel.get(dataModel.size() - 1).setDIpulsos(indice, false);
                            }
                        }
                    } catch (Exception excepcion) {
                    }
                } else if (aux.startsWith("AN")) {
                    try {
                        // Analog lines like "AN1=..." use the same 1-based numbering. Only a value
                        // with no comma is handled; values with more parts are read but ignored.
                        int indice = Integer.parseInt(aux.substring(2, aux.indexOf("="))) - 1;
                        aux = aux.substring(aux.indexOf("=") + 1);
                        String[] param = aux.split(",");
                        if (param.length == 1) { //no hay numero entrada
                            String defaultVal;
                            String[] subParam;
                            // The reference in parentheses picks the default unit. It is compared
                            // with getReferencia of each TipoEntradaAnalogica constant, and the
                            // first match is stored; if none matches, no default is set. A value
                            // without parentheses makes substring throw here, and the empty catch
                            // drops the line.
                            defaultVal = param[0].substring(param[0].indexOf("(") + 1, param[0].indexOf(")"));
                            for (TipoEntradaAnalogica val : TipoEntradaAnalogica.values()) {
                                if (val.getReferencia().contentEquals(defaultVal)) {
                                    dataModel.get(dataModel.size() - 1).setANUnidadesDefault(indice, val);
                                    break;
                                }
                            }
                            param[0] = param[0].substring(0, param[0].indexOf("("));
                            // The references before "(" are separated by ";". Each one that
                            // matches a constant is passed to setANUnidades in list order, and
                            // unknown references are skipped.
                            subParam = param[0].split(";");
                            if (subParam.length != 0) {
                                for (int x = 0; x < subParam.length; x++) {
                                    for (TipoEntradaAnalogica val : TipoEntradaAnalogica.values()) {
                                        if (val.getReferencia().contentEquals(subParam[x])) {
                                            dataModel.get(dataModel.size() - 1).setANUnidades(indice, val);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception excepcion) {
                    }
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Only the first call builds the object and reads Models.ini; later calls return the same
     * object without reading the file again.
     */
    public static SingletonModels getInstancia() {
        if (null == instancia) {
            instancia = new SingletonModels();
        }
        return instancia;
    }

    /**
     * Returns the shared static vector itself, so any change a caller makes is seen by every other
     * caller.
     */
    public Vector<DataModel> getDataModel() {
        return dataModel;
    }
}
