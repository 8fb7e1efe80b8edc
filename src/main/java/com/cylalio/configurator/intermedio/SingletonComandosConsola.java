/*
 * Loads console command definitions from an INI-style file into a list of ComandoConsola, built
 * once by the lazily created singleton and rebuilt by recargar. The file is looked up first under
 * the all-users profile folder, then in the working directory. Each bracketed section becomes one
 * command whose fields are filled from its key=value lines. getComandos returns a read-only view
 * of the same list, so a reload changes what earlier callers see.
 */
package com.cylalio.configurator.intermedio;

import com.cylalio.configurator.intermedio.componentes.ComandoConsola;
import com.cylalio.configurator.intermedio.componentes.enums.CanalesXML;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Singleton para manejar la carga de comandos de consola
 * desde un archivo cmdconsole.ini
 */
public class SingletonComandosConsola {
    
    private static SingletonComandosConsola instance;
    /**
     * Built from ALLUSERSPROFILE; if that variable is unset, getenv returns null and the path
     * begins with the text null.
     */
    private static final String FILE_NAME_CONSOLA = System.getenv("ALLUSERSPROFILE") + File.separator + "Cylalio" +  File.separator + "GRD Config" + File.separator + "cmdconsole.ini";
    /**
     * Relative name resolved against the working directory, used only when the profile path does
     * not exist.
     */
    private static final String FILE_NAME_COMANDOS = "cmdconsole.ini";

    private final List<ComandoConsola> comandos;

    private SingletonComandosConsola() {
        this.comandos = new ArrayList<>();
        cargarComandos();
    }

    public static synchronized SingletonComandosConsola getInstance() {
        if (instance == null) {
            instance = new SingletonComandosConsola();
        }
        return instance;
    }

    private void cargarComandos() {
        // Clearing first makes a reload replace the commands rather than append to them; if no
        // file is found the list stays empty.
        comandos.clear();
        
        File file = new File(FILE_NAME_CONSOLA);
        
        if (!file.exists()) {
            System.err.println("No se encontró el archivo de comandos: " + FILE_NAME_CONSOLA);
        	//Si no existe, se usa el archivo del directorio de trabajo
        	file= new File(FILE_NAME_COMANDOS);

            if (!file.exists()) {
	            System.err.println("No se encontró el archivo de comandos: " + FILE_NAME_COMANDOS + " en el local" );
	            return;
	        }
        }

        // Per-section accumulators; a section header resets them to defaults, so keys that appear
        // before the first header are discarded.
        String desc = null;
        String cmd = null;
        CanalesXML ch = null;
        int tout = 10000;
        boolean localOnly = false;
        // Becomes true at the first header and decides whether the accumulated values form a
        // command, at the next header or at end of file.
        boolean dentroDeSeccion = false;
        String aws_ok = "OK";       
        boolean aws_show = false;
        String confirm = null;

        try (BufferedReader br = new BufferedReader(
                new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {

            String linea;
            while ((linea = br.readLine()) != null) {
                linea = linea.trim();

                // Trimming comes first, so indented lines starting with ; or # are skipped as
                // comments too.
                if (linea.isEmpty() || linea.startsWith(";") || linea.startsWith("#")) {
                    continue;
                }

                // The section name itself is ignored; for example [a] desc=Reset cmd=RST [b] cmd=X
                // yields two commands, the second with desc null, the read channel and tout 10000.
                if (linea.startsWith("[") && linea.endsWith("]")) {
                    if (dentroDeSeccion) {
                        comandos.add(new ComandoConsola(desc, cmd, ch, localOnly, tout, aws_ok, aws_show, confirm));
                    }
                    
                    desc = null;
                    cmd = null;
                    ch = CanalesXML.CANAL_TRAMA_READ;
                    tout = 10000;
                    localOnly = false;
                    dentroDeSeccion = true;
                    aws_ok = "OK";
                    aws_show = false;
                    confirm = null;
                    continue;
                }

                // Lines without = are ignored; only the first = splits, so cmd=a=b gives the value
                // a=b.
                int idx = linea.indexOf('=');
                if (idx < 0) {
                    continue;
                }

                // Keys match case-insensitively; values keep their case except for ch.
                String clave = linea.substring(0, idx).trim().toLowerCase();
                String valor = linea.substring(idx + 1).trim();

                switch (clave) {
                    case "desc":
                        desc = valor;
                        break;
                    case "cmd":
                        cmd = valor;
                        break;
                    case "ch":
                        valor=valor.trim().toLowerCase();
                        // Unknown channel names fall back to the read channel instead of failing.
                        switch (valor) {
                            case "mread":
                                ch = CanalesXML.CANAL_TRAMA_MONITOR_READ;
                                break;
                            case "read":
                                ch = CanalesXML.CANAL_TRAMA_READ;
                                break;
                            case "mwrite":
                                ch = CanalesXML.CANAL_TRAMA_MONITOR_WRITE;
                                break;
                            case "write":
                                ch = CanalesXML.CANAL_TRAMA_WRITE;
                                break;
                            default:
                                ch = CanalesXML.CANAL_TRAMA_READ;
                        }
                        break;
                    case "localonly":
                        // parseBoolean gives true only for true in any case; anything else,
                        // including yes or 1, gives false.
                        localOnly = Boolean.parseBoolean(valor);
                        break;
                    case "tout":
                        try {
                            tout = Integer.parseInt(valor);
                        } catch (NumberFormatException e) {
                            System.err.println("Valor de tout no válido: " + valor);
                        }
                        break;
                    case "aws_ok":
                    	aws_ok = valor;                    	
                        break;
                    case "aws_show":
                    	aws_show = Boolean.parseBoolean(valor);                    	
                        break;
                    case "confirmmsg":
                        confirm = valor;
                        // Unrecognised keys fall through the switch and are ignored.
                        break;                        
                }                
            }

            // Adds the last section, which has no following header to trigger its add.
            if (dentroDeSeccion) {
                comandos.add(new ComandoConsola(desc, cmd, ch, localOnly, tout, aws_ok, aws_show, confirm));
            }

        } catch (IOException e) {
            // Commands added before a read error stay in the list, since nothing clears it here.
            System.err.println("Error leyendo " + FILE_NAME_CONSOLA + ": " + e.getMessage());
        }
    }

    public List<ComandoConsola> getComandos() {
        return Collections.unmodifiableList(comandos);
    }

    /**
     * Rereads the file using the same lookup order and replaces the current list.
     */
    public synchronized void recargar() {
        cargarComandos();
    }
}
