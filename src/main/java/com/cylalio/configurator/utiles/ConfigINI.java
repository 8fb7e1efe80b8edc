/*
 * Keeps the configurator's settings as key/value pairs in one shared Properties table, loaded once
 * from an INI file under the ALLUSERSPROFILE folder. getInstancia builds the single instance. Its
 * constructor seeds a missing file from an older copy in the working directory or from a defaults
 * file, then loads it. Getters read the in-memory table, and most return a fixed default when the
 * key is missing or its value does not parse. Every setter stores its value as text and calls
 * save, which rewrites the whole file unless loading an existing file failed.
 */
package com.cylalio.configurator.utiles;

import com.cylalio.configurator.intermedio.componentes.enums.EncrypMQTT;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Properties;

public class ConfigINI {

	/**
	 * The single instance handed out by getInstancia; null until the first call.
	 */
	private static ConfigINI cfg;
	
	/**
	 * Static and shared by every caller; getters read it and save writes all of it, so any setter
	 * persists every key currently held, not just its own.
	 */
	private static Properties properties = new Properties();

	/**
	 * Set when an existing file could not be read, so save does not replace it with a partial set.
	 */
	private static boolean noGuardar = false;

    /**
     * Built from the ALLUSERSPROFILE environment variable, so the file sits in a machine-wide
     * folder; the constructor creates its parent folders when they are missing.
     */
    private static final String FILE_NAME = System.getenv("ALLUSERSPROFILE") + File.separator + "Acmetron" + File.separator + "GRD Config" + File.separator
    		+ "Properties.ini";
    
	/**
	 * Para versiones viejas se busca en el mismo lugar que el ejecitable
	 */
	private static final String FILE_NAME_OLD = "Properties.ini";
	
    /**
     * Relative name, resolved against the working directory; copied in as the initial file when
     * neither the main file nor the older copy exists.
     */
    private static final String FILE_NAME_DEF = "Properties_def.ini";
    
    private static final String KEY_COM = "COM";
    
    private static final String KEY_URL = "MW_URL";

    private static final String KEY_PORT = "MW_PORT";

    private static final String KEY_USER = "MW_USER";
    
    private static final String KEY_PASS = "MW_PASS";

    private static final String KEY_MW_CONFIG_SSL = "MW_CONFIG_SSL";

	private static final String KEY_METPAK = "METPAK";
	
	private static final String KEY_NMEA = "NMEA";
	
	private static final String KEY_CNX = "CNX_SEL";
	
	private static final String KEY_CONS = "CONS";
	
	/**
	 * Prefix; the message number is appended, so message 3 is stored under MSJ_3.
	 */
	private static final String KEY_MSJ = "MSJ_";
	
	/**
	 * Prefix; the origin number is appended, so origin 2 is stored under ORIGIN_2.
	 */
	private static final String KEY_ORIGIN = "ORIGIN_";

	private static final String KEY_FOLDER = "FOLDER";
    
    private static final String KEY_FOLDERSAVE = "FOLDER_SAVE";
	
	private static final String KEY_REGISTRY = "REGISTRY";
	
	private static final String KEY_SEARCH_OLD = "SEARCH_OLD";
	
	private static final String KEY_HAB_LP = "HAB_LP";
	
	private static final String KEY_MIRROR = "MIRROR";
	
	private static final String KEY_INTENTOS_USB = "RETRY_USB";
	
	private static final String KEY_INTENTOS_MW = "RETRY_MW";
	
	private static final String KEY_INTENTOS_ETH = "RETRY_ETH";
	
	private static final String KEY_TIMEOUT_USB = "TOUT_USB";
	
	private static final String KEY_TIMEOUT_MW = "TOUT_MW";
	
	private static final String KEY_TIMEOUT_ETH = "TOUT_ETH";
	
	private static final String KEY_MB_EXT = "MB_EXT";
	
    private static final String KEY_MQTT_URL = "MQTT_URL";

    private static final String KEY_MQTT_PORT = "MQTT_PORT";

	private static final String KEY_MQTT_ENCRYPT = "MQTT_ENCRYPT";

	private static final String KEY_MQTT_CID = "MQTT_CID";

	private static final String KEY_MQTT_USER = "MQTT_USER";

	private static final String KEY_MQTT_PASS = "MQTT_PASS";

	private static final String KEY_MQTT_TOPICBASE = "MQTT_TOPICBASE";

	private static final String KEY_CERT_CA = "CERT_CA";

	private static final String KEY_CERT_CLIENT = "CERT_CLIENT";

	private static final String KEY_KEY_CLIENT = "KEY_CLIENT";

	private static final String KEY_CERT_CA_MQTT = "CERT_CA_MQTT";

	private static final String KEY_CERT_CLIENT_MQTT = "CERT_CLIENT_MQTT";

	private static final String KEY_KEY_CLIENT_MQTT = "KEY_CLIENT_MQTT";

	private static final String KEY_MQTT_CNX =  "MQTT_CNX";

	private static final String KEY_MQTT_ID =  "MQTT_ID";

	private static final String KEY_MW_CNX =  "MW_CNX";
	
	
	/**
	 * Runs once, through getInstancia. No error here reaches the caller: the instance is still
	 * created, and getters then work from whatever the table holds.
	 */
	private ConfigINI(){
		
		try {
			boolean flag = false;
			File file = new File(FILE_NAME);
			// First run: create the folder chain and an empty file, and remember that the file
			// must be seeded.
			if (!file.exists()) {
                file.getParentFile().mkdirs();
				file.createNewFile();
				flag = true;
			}
	        if (flag) {
	        	try {
	        	File file_old = new File(FILE_NAME_OLD);
	        	// A Properties.ini in the working directory is preferred over the defaults file;
	        	// REPLACE_EXISTING is needed because the empty file was just created at the
	        	// destination.
	        	if (file_old.exists()) {
	                Path origen = Paths.get(FILE_NAME_OLD);
	                Path destino = Paths.get(FILE_NAME);
	                Files.copy(origen, destino, StandardCopyOption.REPLACE_EXISTING);
	        	} else {
	                Path origen = Paths.get(FILE_NAME_DEF);
	                Path destino = Paths.get(FILE_NAME);
	                Files.copy(origen, destino, StandardCopyOption.REPLACE_EXISTING);
	        	}
	        	} catch (Exception e) {
	        		// Removes the empty file so the next start sees it missing and tries seeding
	        		// again, then rethrows to skip loading.
	        		file.delete();
	        		throw e;
	        	}
	        }
			File file2 = new File(FILE_NAME);
            InputStream is2 = null;
			// Raised before loading and cleared only after a successful load. If reading an
			// existing file fails, save stays disabled and does not overwrite that file with the
			// few or no keys that were read.
			noGuardar = file2.exists();
			is2 = new FileInputStream(file2);
			try {
				properties.load(is2);
			} catch (Exception e) {
				// Closes the stream before rethrowing; the outer catch swallows the error and
				// leaves noGuardar as set above.
				is2.close();
				throw e;
			}
			noGuardar = false;
			is2.close();	        
		} catch (Exception ex) {
			
		}
	}
	
    /**
     * Creates the instance on the first call; later calls return the same object and never reload
     * the file.
     */
    public static ConfigINI getInstancia() {
        if (cfg == null) {
            cfg = new ConfigINI();
        }
        return cfg;
    }
	
	/**
	 * Chequea si un origen de mensaje esta habilitado
	 * @param numeroOrigen
	 * @return true if habilitado, false de lo contrario
	 */
	public boolean isOriginEnabled(int numeroOrigen){

		// A missing key gives null, and contentEquals on it throws, so an absent origin reads as
		// disabled; any stored value other than "0" reads as enabled.
		try {
			String msg = properties.getProperty(KEY_ORIGIN + numeroOrigen);
			if (msg.contentEquals("0")){
				return false;
			} else{
				return true; 
			}
		} catch (Exception ex) {
			return false;
		}
	}
	
	/**
	 * Devuelve el puerto de conexion usado por el configurador.
	 * @return Numero de puerto COM.
	 */
	public int getPuertoCOM(){

		try {
			// A missing or non-numeric value makes parseInt throw, so the port falls back to 1.
			int portCom = Integer.parseInt(properties.getProperty(KEY_COM));
			return portCom;
		} catch (Exception ex) {
			return 1;
		}
	}
	
	/**
	 * Guarda el numero de puerto COM para usar por el configurador
	 * @param com
	 */
	public void setPuertoCOM(int com){
		properties.put(KEY_COM, String.valueOf(com));
		save();
	};
	
	public String getUrl(){

		try {
			// Returns getProperty's result directly, so an absent key yields null; the fallback
			// below is reached only if an exception is thrown.
			String url = properties.getProperty(KEY_URL);
			return url;
		} catch (Exception ex) {
			return "www.acmetron.example";
		}
	}
	
	public void setUrl(String url){
		properties.put(KEY_URL, url);
		save();
	}
	
	public int getPort(){

		try {
			// Falls back to 5000 when the key is absent or not an integer.
			int port = Integer.parseInt(properties.getProperty(KEY_PORT));
			return port;
		} catch (Exception ex) {
			return 5000;
		}
	}
	
	public void setPort(int port){
		properties.put(KEY_PORT, String.valueOf(port));
		save();
	}
	
	/**
	 * Devuelve el usuario para conectar con un Middleware.
	 * @return Usuario.
	 */
	public String getUser(){

		try {
			// An absent key returns null here, not the empty string from the catch; getPass
			// behaves the same way.
			String user = properties.getProperty(KEY_USER);
			return user;
		} catch (Exception ex) {
			return "";
		}
	}
	
	/**
	 * Guarda el usuario para usar en el Middleware
	 * @param user
	 */
	public void setUser(String user){
		properties.put(KEY_USER, user);
		save();
	};
	
	/**
	 * Devuelve el Pass.
	 * @return Pass.
	 */
	public String getPass(){

		try {
			String pass = properties.getProperty(KEY_PASS);
			return pass;
		} catch (Exception ex) {
			return "";
		}
	}
	
	public boolean isMwSsl(){

		try {
			// Same rule as the other flags: "0" is off, any other text is on, and an absent key
			// throws into the catch and reads as off.
			String msg = properties.getProperty(KEY_MW_CONFIG_SSL);
			if (msg.contentEquals("0")){
				return false;
			} else{
				return true; 
			}
		} catch (Exception ex) {
			return false;
		}
	}
	
	public void setMwSsl(boolean ssl){
		// Stored as "1" or "0" so that the "0" test in isMwSsl reads it back correctly.
		if(ssl){
			properties.put(KEY_MW_CONFIG_SSL, "1");
		}
		else{
			properties.put(KEY_MW_CONFIG_SSL, "0");
		}
		save();
	}
	
	/**
	 * Guarda el pass para usar en el Middleware
	 * @param pass
	 */
	public void setPass(String pass){
		properties.put(KEY_PASS, pass);
		save();
	};
	
	public String getFolder(){

		try {
			String folder = properties.getProperty(KEY_FOLDER);
			// The null check turns an absent key into the empty string, so callers never receive
			// null.
			if (folder != null){
				return folder;
			}
			return "";
		} catch (Exception ex) {
			return "";
		}
	}
	
	public void setFolder(String folder){
		properties.put(KEY_FOLDER, folder);
		save();
	}
	
	 public String getFolderSave(){

		 try {
			 String folder = properties.getProperty(KEY_FOLDERSAVE);
			 if (folder != null){
				 return folder;
			 }
			 return "";
		 } catch (Exception ex) {
			 return "";
		 }
	 }

	 public void setFolderSave(String folder){
		 properties.put(KEY_FOLDERSAVE, folder);
		 save();
	 }
	 
	 /**
	  * Chequea si el mensaje de advertencia esta habilitado o no
	  * @param numeroMensaje
	  * @return true if habilitado
	  */
	 public boolean isMenssageActive(int numeroMensaje){

		 try {
			 String msg = properties.getProperty(KEY_MSJ + numeroMensaje);
			 // Unlike most flags, an absent message key reads as active: the null value throws and
			 // the catch returns true.
			 if (msg.contentEquals("0")){
				 return false;
			 }
			 else{
				 return true;
			 }
		 } catch (Exception ex) {
			 return true;
		 }
	 }
	 
	/**
	 * Guarda un mensaje como Habilitado
	 * @param msg
	 * @param numeroMensaje
	 */
	public void setMenssageActive(boolean msg, int numeroMensaje){

		// Written as "1" or "0" under MSJ_ plus the number, matching what isMenssageActive tests.
		if (msg){
			properties.put(KEY_MSJ + numeroMensaje, "1");
		}
		else{
			properties.put(KEY_MSJ + numeroMensaje, "0");
		}
		save();
	}
	
	/**
	 * Chequea si el protocolo MetPak esta Habilitado
	 * @return true if habilitado, false de lo contrario
	 */
	public boolean isMetPakActive(){

		try {
			String msg = properties.getProperty(KEY_METPAK);
			if (msg.contentEquals("0")){
				return false;
			} else{
				return true; 
			}
		} catch (Exception ex) {
			return false;
		}
	}
	
	public boolean isConsoleActive(){

		// Ignores the CONS key and always reports the console as active.
		return true;
	}
	
	/**
	 * Chequea si el protocolo NMEA esta Habilitado
	 * @return true if habilitado, false de lo contrario
	 */
	public boolean isNmeaActive(){

		try {
			String msg = properties.getProperty(KEY_NMEA);
			if (msg.contentEquals("0")){
				return false;
			} else{
				return true; 
			}
		} catch (Exception ex) {
			return false;
		}
	}
	
	public boolean isRegistry(){

		try {
			String msg = properties.getProperty(KEY_REGISTRY);
			if (msg.contentEquals("0")){
				return false;
			} else{
				return true; 
			}
		} catch (Exception ex) {
			// An absent REGISTRY key also defaults to true, while SEARCH_OLD, HAB_LP and MIRROR
			// default to false.
			return true;
		}
	}
	public int getCnxSeleccionado(){

		try {
			// Falls back to connection 1 when the key is absent or not numeric.
			int port = Integer.parseInt(properties.getProperty(KEY_CNX));
			return port;
		} catch (Exception ex) {
			return 1;
		}
	}
	
	public void setCnxSeleccionado(int cnx){
		properties.put(KEY_CNX, String.valueOf(cnx));
		save();
	}
	
	
	public boolean isSearchOld(){

		try {
			String msg = properties.getProperty(KEY_SEARCH_OLD);
			if (msg.contentEquals("0")){
				return false;
			} else{
				return true; 
			}
		} catch (Exception ex) {
			return false;
		}
	}
	
	public boolean isHabLp(){

		try {
			String msg = properties.getProperty(KEY_HAB_LP);
			if (msg.contentEquals("0")){
				return false;
			} else{
				return true; 
			}
		} catch (Exception ex) {
			return false;
		}
	}
	
	public boolean isMirror(){

		try {
			String msg = properties.getProperty(KEY_MIRROR);
			if (msg.contentEquals("0")){
				return false;
			} else{
				return true; 
			}
		} catch (Exception ex) {
			return false;
		}
	}
	
	/**
	 * devuelve el timeout para la conexion USB.
	 * @return el timeout de USB.
	 */
	public int getTimeoutUsb(){

		try {
			// Timeouts default to 50 for USB and Ethernet and to 100 for the Middleware when the
			// key is absent or not numeric.
			int timeout = Integer.parseInt(properties.getProperty(KEY_TIMEOUT_USB));
			return timeout;
		} catch (Exception ex) {
			return 50;
		}
	}
	
	/**
	 * devuelve el timeout para la con Middleware.
	 * @return el timeout.
	 */
	public int getTimeoutMw(){

		try {
			int timeout = Integer.parseInt(properties.getProperty(KEY_TIMEOUT_MW));
			return timeout;
		} catch (Exception ex) {
			return 100;
		}
	}
	
	/**
	 * devuelve el timeout para las con Ethernet.
	 * @return el timeout.
	 */
	public int getTimeoutEth(){

		try {
			int timeout = Integer.parseInt(properties.getProperty(KEY_TIMEOUT_ETH));
			return timeout;
		} catch (Exception ex) {
			return 50;
		}
	}
	
	
	/**
	 * devuelve la cantidad de reintentos de USB.
	 * @return la cantidad de reintentos de USB.
	 */
	public int getReintentosUsb(){

		try {
			// Each retry count defaults to 2 when its key is absent or not numeric.
			int intentos = Integer.parseInt(properties.getProperty(KEY_INTENTOS_USB));
			return intentos;
		} catch (Exception ex) {
			return 2;
		}
	}
	
	/**
	 * devuelve la cantidad de reintentos en la conexion con Middleware.
	 * @return la cantidad de reintentos en la conexion con Middleware.
	 */
	public int getReintentosMw(){

		try {
			int intentos = Integer.parseInt(properties.getProperty(KEY_INTENTOS_MW));
			return intentos;
		} catch (Exception ex) {
			return 2;
		}
	}
	
	/**
	 * devuelve la cantidad de reintentos en la conexion por Ethernet.
	 * @return la cantidad de reintentos en la conexion por Ethernet.
	 */
	public int getReintentosEth(){

		try {
			int intentos = Integer.parseInt(properties.getProperty(KEY_INTENTOS_ETH));
			return intentos;
		} catch (Exception ex) {
			return 2;
		}
	}
	
	/**
	 * Devuelve si se debe o no usar el protocolo extendido en Modbus
	 * @return true si se debe usar, false de lo contrario.
	 * 
	 */
	public boolean getMBExt() {
		try {
			// Only the integer 1 enables it. 0, 2 or any other number returns false, and so does
			// an absent or non-numeric value.
			int mb_ext = Integer.parseInt(properties.getProperty(KEY_MB_EXT));
			if (mb_ext == 1) {
				return true;
			} else {
				return false;
			}
		} catch (Exception ex) {
			return false;
		}
	}

	/**
	 * Devuelve la URL para conectar el broker por MQTT.
	 * @return URL para conectar el broker por MQTT.
	 */
	public String getMqttUrl(){

		// The null check returns a built-in broker host when the key is absent.
		try {
			String url = properties.getProperty(KEY_MQTT_URL);
			if (url != null){
				return url;
			}
			return "mosquitto.org";
		} catch (Exception ex) {
			return "mosquitto.org";
		}
	}
	
	public void setMqttUrl(String url){
		properties.put(KEY_MQTT_URL, url);
		save();
	}
	
	public int getMqttPort(){

		try {
			// Defaults to 1883 when the key is absent or not numeric.
			int puerto = Integer.parseInt(properties.getProperty(KEY_MQTT_PORT));
			return puerto;
		} catch (Exception ex) {
			return 1883;
		}
	}
	
	public void setMqttPort(int port){
		properties.put(KEY_MQTT_PORT, String.valueOf(port));
		save();
	}
	
	public EncrypMQTT getMqttEncrypt(){

		try {
			// Stored as the enum's number and mapped back by EncrypMQTT.getEncrypMQTT; an absent
			// or non-numeric value falls back to NO_ENCRYP.
			EncrypMQTT encryp = EncrypMQTT.getEncrypMQTT(Integer.parseInt(properties.getProperty(KEY_MQTT_ENCRYPT)));
			return encryp;
		} catch (Exception ex) {
			return EncrypMQTT.NO_ENCRYP;
		}
	}
	
	public void setMqttEncrypt(EncrypMQTT encryp){
		// Saved as the decimal text of getNum so that getMqttEncrypt can parse it back.
		properties.put(KEY_MQTT_ENCRYPT, ""+encryp.getNum());
		save();
	}
	
	public String getMqttClientID(){

		try {
			// An absent client ID is replaced by a fixed built-in ID.
			String clientID = properties.getProperty(KEY_MQTT_CID);
			if (clientID != null){
				return clientID;
			}
			return "Acmetron1234";
		} catch (Exception ex) {
			return "Acmetron1234";
		}
	}
	
	public void setMqttClientID(String clientID){
		properties.put(KEY_MQTT_CID, clientID);
		save();
	}
	
	public String getMqttUser(){

		try {
			String user = properties.getProperty(KEY_MQTT_USER);
			if (user != null){
				return user;
			}
			return "";
		} catch (Exception ex) {
			return "";
		}
	}
	
	public void setMqttUser(String user){
		properties.put(KEY_MQTT_USER, user);
		save();
	}
	
	public String getMqttPass(){

		try {
			String pass = properties.getProperty(KEY_MQTT_PASS);
			if (pass != null){
				return pass;
			}
			return "";
		} catch (Exception ex) {
			return "";
		}
	}
	
	public void setMqttPass(String pass){
		properties.put(KEY_MQTT_PASS, pass);
		save();
	}
	
	public String getMqttTopicBase(){

		try {
			// An absent topic base falls back to a fixed default topic path.
			String topic = properties.getProperty(KEY_MQTT_TOPICBASE);
			if (topic != null){
				return topic;
			}
			return "grdconfig/enlace";
		} catch (Exception ex) {
			return "grdconfig/enlace";
		}
	}
	
	public void setMqttTopicBase(String pass){
		properties.put(KEY_MQTT_TOPICBASE, pass);
		save();
	}
	
	public String getCertCA(){

		try {
			// Certificate and key paths, for both the Middleware and MQTT, default to the empty
			// string when their key is absent.
			String ruta = properties.getProperty(KEY_CERT_CA);
			if (ruta != null){
				return ruta;
			}
			return "";
		} catch (Exception ex) {
			return "";
		}
	}
	
	public void setCertCA(String ruta){
		properties.put(KEY_CERT_CA, ruta);
		save();
	}
	
	
	public String getCertClient(){

		try {
			String ruta = properties.getProperty(KEY_CERT_CLIENT);
			if (ruta != null){
				return ruta;
			}
			return "";
		} catch (Exception ex) {
			return "";
		}
	}
	
	public void setCertClient(String ruta){
		properties.put(KEY_CERT_CLIENT, ruta);
		save();
	}
	
	public String getKeyClient(){
		
		try {
			String ruta = properties.getProperty(KEY_KEY_CLIENT);
			if (ruta != null){
				return ruta;
			}
			return "";
		} catch (Exception ex) {
			return "";
		}
	}
	
	public void setKeyClient(String ruta){
		properties.put(KEY_KEY_CLIENT, ruta);
		save();
	}
	
	public String getCertCAMqtt(){
		
		try {
			String ruta = properties.getProperty(KEY_CERT_CA_MQTT);
			if (ruta != null){
				return ruta;
			}
			return "";
		} catch (Exception ex) {
			return "";
		}
	}
	
	public void setCertCAMqtt(String ruta){
		properties.put(KEY_CERT_CA_MQTT, ruta);
		save();
	}
	
	
	public String getCertClientMqtt(){
		
		try {
			String ruta = properties.getProperty(KEY_CERT_CLIENT_MQTT);
			if (ruta != null){
				return ruta;
			}
			return "";
		} catch (Exception ex) {
			return "";
		}
	}
	
	public void setCertClientMqtt(String ruta){
		properties.put(KEY_CERT_CLIENT_MQTT, ruta);
		save();
	}
	
	public String getKeyClientMqtt(){
		
		try {
			String ruta = properties.getProperty(KEY_KEY_CLIENT_MQTT);
			if (ruta != null){
				return ruta;
			}
			return "";
		} catch (Exception ex) {
			return "";
		}
	}
	
	public void setKeyClientMqtt(String ruta){
		properties.put(KEY_KEY_CLIENT_MQTT, ruta);
		save();
	}

	public String getMqttIndexId(){
		try {
			// An absent index becomes the empty string, as in getMqttIdCl and getMwIndexId.
			String index = properties.getProperty(KEY_MQTT_CNX);
			if (index == null){
				return "";
			}
			return index;
		}
		catch (Exception e){
			return "";
		}
	}
	
	public void setMqttIndexId(String index){
		properties.put(KEY_MQTT_CNX, index);
		save();
	}

	public String getMqttIdCl(){
		try {
			String index = properties.getProperty(KEY_MQTT_ID);
			if (index == null){
				return "";
			}
			return index;
		}
		catch (Exception e){
			return "";
		}
	}
	
	public void setMqttIdCl(String index){
		properties.put(KEY_MQTT_ID, index);
		save();
	}
	
	
	public String getMwIndexId(){
		try {
			String index = properties.getProperty(KEY_MW_CNX);
			if (index == null){
				return "";
			}
			return index;
		}
		catch (Exception e){
			return "";
		}
	}
	
	public void setMwIndexId(String index){
		properties.put(KEY_MW_CNX, index);
		save();
	}
	
	
	private void save() {
		// Skipped when the existing file could not be loaded, so that file is left as it was on
		// disk.
		if (noGuardar) {
			return;
		}
		try {
			// Opens the file in truncating mode and writes the whole shared table. The finally
			// closes the stream even if store fails, and any error here is swallowed.
			FileOutputStream out = new FileOutputStream(new File(FILE_NAME));
			try {
				properties.store(out, null);
			} finally {
				out.close();
			}
		} catch (Exception e) {
		}
	}

}
