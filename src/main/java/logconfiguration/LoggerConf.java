/*
 * Configures a java.util.logging logger from a properties file. load reads the file, and each
 * private setter parses one key into a shared static field. load then builds one handler from
 * those fields and attaches it to a logger named after the log file pattern. Missing or
 * unparseable keys fall back to fixed defaults, and a missing file switches to a rotating file
 * handler. getName returns null until load has set a name.
 */
package logconfiguration;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.logging.ConsoleHandler;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;
import java.util.logging.XMLFormatter;

public class LoggerConf {
    /**
     * Subdirectory created beside the properties file; both file-handler branches write their logs
     * into it.
     */
    private static final String DIR_LOG = "Log";
    /**
     * Codes stored in iHandler by setHandler and switched on in load.
     */
    private static final int CONSOLE_HANDLER = 0;
    private static final int FILE_HANDLER = 1;
    private static final int STREAM_HANDLER = 2;
    /**
     * Codes stored in format; only the file-handler branch reads it.
     */
    private static final int XML = 0;
    private static final int SIMPLE = 1;
    /**
     * Shared state written by the setters during load and read afterwards when the handler and
     * logger are built.
     */
    private static Level level;
    private static int limit;
    private static int count;
    private static int format;
    private static int iHandler;
    private static java.lang.String name;    
    
    /**
     * A missing key, or any value other than XMLFORMATTER (ignoring case and surrounding spaces),
     * gives the simple text format.
     */
    private static void setFormat(Properties props) {
        String code = props.getProperty("Formatter");
        if(code == null) {
            format = SIMPLE;
            return;
        }else{
            code = code.trim().toUpperCase();
            if(code.equalsIgnoreCase("XMLFORMATTER")) {
                format = XML;
                return;
            }
            if(code.equalsIgnoreCase("SIMPLEFORMATTER")) {
                format = SIMPLE;
                return;
            }
        }
        format = SIMPLE;          
    }
    
    /**
     * Sets the byte limit per log file. The value is not trimmed, so " 5000" fails
     * Integer.parseInt and falls back to 100000, as do a missing key and text such as "100k"; any
     * integer that parses is kept as given.
     */
    private static void setLimit(Properties props) {
        String code = props.getProperty("Limit");
        if(code == null) {
            limit = 100000;
            return;
        }else
            try {
                limit = Integer.parseInt(code);
                return;
            } catch (Exception e) {
                limit = 100000;
                return;
            }
    }
    
    /**
     * Sets the number of rotated files, parsed the same way as setLimit but defaulting to 3.
     */
    private static void setCount(Properties props) {
        String code = props.getProperty("Count");
        if(code == null) {
            count = 3;
            return;
        }else
            try {
                count = Integer.parseInt(code);
                return;
            } catch (Exception e) {
                count = 3;
                return;
            }
    }
    
    /**
     * Sets name, which serves both as the FileHandler file pattern and as the logger's name. The
     * default Log%g.txt gives Log0.txt, Log1.txt and so on as generations rotate.
     */
    private static void setName(Properties props) {
        String code = props.getProperty("Name");
        if(code == null) {
            name = "Log%g.txt";
            return;
        }else
            name = code.trim();            
    }
    
    /**
     * Returns the name chosen by the last load, so other code can fetch the same logger with
     * Logger.getLogger.
     */
    public static java.lang.String getName() {
        return name;
    }    

    /**
     * An unknown handler name falls back to the console, the same as a missing key.
     */
    private static void setHandler(Properties props) {
        String code = props.getProperty("Handler");
        if(code == null) {
            iHandler = CONSOLE_HANDLER;
            return;
        }else{
            code = code.trim().toUpperCase();
            if(code.equalsIgnoreCase("CONSOLEHANDLER")) {
                iHandler = CONSOLE_HANDLER;
                return;
            }
            if(code.equalsIgnoreCase("FILEHANDLER")) {
                iHandler = FILE_HANDLER;
                return;
            }
            if(code.equalsIgnoreCase("STREAMHANDLER")) {
                iHandler = STREAM_HANDLER;
                return;
            }
        }
        iHandler = CONSOLE_HANDLER;  
    }
    
    /**
     * A purely numeric value such as "800" is not matched to a level by number; it gives INFO, as
     * does any unrecognised name. A missing key gives SEVERE.
     */
    private static void setLevel(Properties props) {
        String code = props.getProperty("Level");
        if(code == null) {
            level = Level.SEVERE;
            return;
        }else{
            code = code.trim().toUpperCase();
            try {
                Integer.parseInt(code);
                level = Level.INFO;
                return;
            } catch (Exception e) {
                if(code.equalsIgnoreCase("OFF")) {
                    level = Level.OFF;
                    return;
                }
                if(code.equalsIgnoreCase("SEVERE")) {
                    level = Level.SEVERE;
                    return;
                }
                if(code.equalsIgnoreCase("WARNING")) {
                    level = Level.WARNING;
                    return;
                }
                if(code.equalsIgnoreCase("INFO")) {
                    level = Level.INFO;
                    return;
                }
                if(code.equalsIgnoreCase("CONFIG")) {
                    level = Level.CONFIG;
                    return;
                }
                if(code.equalsIgnoreCase("FINE")) {
                    level = Level.FINE;
                    return;
                }
                if(code.equalsIgnoreCase("FINER")) {
                    level = Level.FINER;
                    return;
                }
                if(code.equalsIgnoreCase("FINEST")) {
                    level = Level.FINEST;
                    return;
                }
                if(code.equalsIgnoreCase("ALL")) {
                    level = Level.ALL;
                    return;
                }                
                level = Level.INFO; 
            }
        }
    }
    
    /**
     * Name, handler and level are read first because every branch needs them. Limit, count and
     * format are parsed only when the file handler is chosen.
     */
    public static void load(java.lang.String fileName) {
        Logger log = null;
        Properties properties = new Properties();
        Handler handler = null;
        InputStream stream;
        File file;
        File dirFile;
        try {
            file = new File(fileName);
            // Example: a fileName of conf/log.properties resolved under /app gives dir
            // /app/conf/Log. mkdir creates only that last directory, not missing parents.
            String dir = file.getAbsoluteFile().getParent() + File.separator + DIR_LOG;
            dirFile = new File(dir);
            if(!dirFile.exists())
                dirFile.mkdir();
            if(file.exists() && file.isFile()) {
                stream = new FileInputStream(file);
                properties.load(stream);
                stream.close();
                LoggerConf.setName(properties);
                LoggerConf.setHandler(properties);
                LoggerConf.setLevel(properties);
                // Only the console handler has its level set here; the file and stream handlers
                // keep whatever level their class configures by default.
                switch(iHandler) {
                    case CONSOLE_HANDLER:
                        handler = new java.util.logging.ConsoleHandler();
                        handler.setLevel(level);
                        break;
                    case FILE_HANDLER:  
                        LoggerConf.setLimit(properties);
                        LoggerConf.setCount(properties);
                        LoggerConf.setFormat(properties);
                        // The pattern joins dir and name, e.g. /app/conf/Log/Log%g.txt.
                        // FileHandler moves to the next of count files once one reaches limit
                        // bytes.
                        handler = new FileHandler(dir + File.separator + name, limit, count);
                        if(format == XML)
                            handler.setFormatter(new java.util.logging.XMLFormatter());   
                        else
                            handler.setFormatter(new java.util.logging.SimpleFormatter());
                        break;
                    case STREAM_HANDLER:
                        // Writes to standard output with the simple format; the Limit, Count and
                        // Formatter keys play no part here.
                        handler = new java.util.logging.StreamHandler(System.out, new java.util.logging.SimpleFormatter());
                        break;
                }
            }else{
               // Defaults when the properties file is missing: Cylalio_%g.log, 10 files of 100000
               // bytes, level INFO.
               name = "Cylalio_%g.log";
               handler = new FileHandler(dir + File.separator + name, 100000, 10);
               handler.setFormatter(new java.util.logging.SimpleFormatter());
               level = Level.INFO;  
               System.out.println("No se encontr\u00f3 el archivo de propiedades del Log, se carga el Default.");
            }
            // Looks up the logger by the same string used as the file pattern, which getName
            // exposes.
            log = Logger.getLogger(name);                
            log.addHandler(handler);
            log.setLevel(level);
            LogManager.getLogManager().addLogger(log);
        } catch (SecurityException ex) {
        } catch (IOException ex) {
            // On an I/O failure, such as an unreadable properties file or a log file that cannot
            // be opened, only this message is printed and no handler is attached.
            System.out.println("Error en la configuracion del Log.");
        }
    }
    
}
