/*
 * Keeps the MQTT connections in an INI file under ALLUSERSPROFILE/Cylalio/media/mqtt.txt, with one
 * section per connection named by its ident. A single shared instance is created lazily. Every
 * public method first calls reload to reread the file into iniFile and rebuild lista_cnx, then
 * either reads the list or rewrites the whole file. After add, edit or remove, the shared instance
 * is replaced by a new one built from the file, so getInstancia then returns a different object.
 * Read and write errors are printed or ignored, never thrown.
 */
package com.cylalio.configurator.files;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.Vector;

import org.ini4j.Profile;
import org.ini4j.Wini;

public class Prog_mqtt
{
	private Properties properties = new Properties();
	private String fileName ="";

	private static Prog_mqtt instancia;
	private static final String KEY_URL 	 = "URL";
	private static final String KEY_PORT 	 = "PORT";
	private static final String KEY_USER 	 = "USER";
	private static final String KEY_PASS 	 = "PASS";
	private static final String KEY_ENCRYPT  = "ENCRYPT";
	private static final String KEY_CLIENTID = "CLIENT_ID";
	private static final String KEY_BASE_TOPIC = "BASE_TOPIC";
	private static final String KEY_CCF = "CCF";
	private static final String KEY_CKF = "CKF";
	private static final String KEY_LISTA_IDS = "LIST_IDS";

	private static final String NAME = "mqtt.txt";

	/**
	 * Holds only the directory, ending in a separator; the constructor appends NAME to get the
	 * file path.
	 */
	private static final String FILE_NAME = System.getenv("ALLUSERSPROFILE") + File.separator + "Cylalio" + File.separator + "media" + File.separator;

	private Wini iniFile = new Wini();
	/**
	 * Rebuilt from iniFile on each reload in section order, with new entry objects each time.
	 */
	private Vector<ConexionesMQTT> lista_cnx = new Vector<ConexionesMQTT>();

	public Vector<ConexionesMQTT> getListaCnx()
	{
		// Returns the live vector, which the next call on this object clears and refills.
		reload();
		return lista_cnx;
	}

	public void addListaCnx(ConexionesMQTT cnx)
	{
		reload();

		try (FileOutputStream out = new FileOutputStream(new File( fileName))) {
			// Opening this stream empties the file. store then writes back every section,
			// including the new one.
			// If the ident already exists, its keys are overwritten rather than a second section
			// being added.
			iniFile.put(cnx.getIdent(), KEY_URL , cnx.getUrl());
			iniFile.put(cnx.getIdent(), KEY_PORT , cnx.getPort());
			iniFile.put(cnx.getIdent(), KEY_USER , cnx.getUser());
			iniFile.put(cnx.getIdent(), KEY_PASS , cnx.getPass());
			iniFile.put(cnx.getIdent(), KEY_ENCRYPT , cnx.getEncrypt());
			iniFile.put(cnx.getIdent(), KEY_CLIENTID , cnx.getClientId());
			iniFile.put(cnx.getIdent(), KEY_BASE_TOPIC , cnx.getBaseTopic());
			iniFile.put(cnx.getIdent(), KEY_CCF , cnx.getClientCertFile());
			iniFile.put(cnx.getIdent(), KEY_CKF , cnx.getClientKeyFile());

			iniFile.put(cnx.getIdent(), KEY_LISTA_IDS , cnx.getIdsCnxStr());

			iniFile.store(out);
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Replaces the shared instance with one freshly loaded from the file just written.
		instancia = new Prog_mqtt(FILE_NAME);
	}

	public void editListCnx(String ident_old, ConexionesMQTT cnx)
	{
		reload();

		for(int i=0; i<lista_cnx.size() ; i++){
			// Only the first entry whose ident matches ident_old is changed; if none matches, the
			// file is rewritten with the list as it was read.
			if(lista_cnx.get(i).getIdent().contentEquals(ident_old)){
				lista_cnx.get(i).setIdent(cnx.getIdent());
				lista_cnx.get(i).setUrl(cnx.getUrl());
				lista_cnx.get(i).setPort(cnx.getPort());
				lista_cnx.get(i).setUser(cnx.getUser());
				lista_cnx.get(i).setPass(cnx.getPass());
				lista_cnx.get(i).setEncrypt(cnx.getEncrypt());
				lista_cnx.get(i).setClientId(cnx.getClientId());
				lista_cnx.get(i).setBaseTopic(cnx.getBaseTopic());
				lista_cnx.get(i).setClientCertFile(cnx.getClientCertFile());
				lista_cnx.get(i).setClientKeyFile(cnx.getClientKeyFile());
				lista_cnx.get(i).setIdsCnx(cnx.getIdsCnx());
				break;
			}
		}

		// The sections are rebuilt from the list so that a changed ident renames its section;
		// without the clear, the old section name would stay in the file.
		iniFile.clear();

		try (FileOutputStream out = new FileOutputStream(new File( fileName))) {

			for(int i=0 ; i<lista_cnx.size(); i++){

				// Entries are written in list order. If the new ident equals another entry's
				// ident, both go into one section and the later entry's values win for each key.
				iniFile.put(lista_cnx.get(i).getIdent(), KEY_URL , lista_cnx.get(i).getUrl());
				iniFile.put(lista_cnx.get(i).getIdent(), KEY_PORT , lista_cnx.get(i).getPort());
				iniFile.put(lista_cnx.get(i).getIdent(), KEY_USER , lista_cnx.get(i).getUser());
				iniFile.put(lista_cnx.get(i).getIdent(), KEY_PASS , lista_cnx.get(i).getPass());
				iniFile.put(lista_cnx.get(i).getIdent(), KEY_ENCRYPT , lista_cnx.get(i).getEncrypt());
				iniFile.put(lista_cnx.get(i).getIdent(), KEY_CLIENTID , lista_cnx.get(i).getClientId());
				iniFile.put(lista_cnx.get(i).getIdent(), KEY_BASE_TOPIC , lista_cnx.get(i).getBaseTopic());
				iniFile.put(lista_cnx.get(i).getIdent(), KEY_CCF , lista_cnx.get(i).getClientCertFile());
				iniFile.put(lista_cnx.get(i).getIdent(), KEY_CKF , lista_cnx.get(i).getClientKeyFile());

				iniFile.put(lista_cnx.get(i).getIdent(), KEY_LISTA_IDS , lista_cnx.get(i).getIdsCnxStr());
			}

			iniFile.store(out);
		} catch (IOException e) {
			e.printStackTrace();
		}

		instancia = new Prog_mqtt(FILE_NAME);
	}

	public void remove(ConexionesMQTT cnx)
	{
		//Borro con file
		reload();

		try (FileOutputStream out = new FileOutputStream(new File( fileName))) {
			// Removing an ident that has no section leaves the sections unchanged, but the file is
			// still rewritten.
			iniFile.remove(cnx.getIdent());
			iniFile.store(out);
		} catch (IOException e) {
			e.printStackTrace();
		}

		instancia = new Prog_mqtt(FILE_NAME);
	}

	public ConexionesMQTT getCnx( String ident )
	{
		 reload();


		for(int i=0; i<lista_cnx.size() ; i++){


			// The match compares exact character content. The returned object is the list's own
			// entry and is replaced on the next reload.
			if( lista_cnx.get(i).getIdent().contentEquals(ident)){
				return lista_cnx.get(i);
			}

		}



		return null;
	}

	private void reload() {

		// load adds to the sections already held, so it reads into a fresh instance that
		// replaces the held sections only once the whole file has loaded.
		try (InputStream is = new FileInputStream( new File(fileName))) {
			Wini loaded = new Wini();
			// If load throws, for example on a missing or malformed file, the catch below swallows
			// the exception and the previous iniFile and list are kept.
			loaded.load(is);
			iniFile = loaded;

			lista_cnx.clear();
        	for(Profile.Section section: iniFile.values()) {

        		String ident = section.getName();
        		// Each section name is printed to standard output as it is read.
        		System.out.println(ident);

        		String pass 		= iniFile.get(ident, KEY_PASS);
        		String port 		= iniFile.get(ident, KEY_PORT);
        		String url 			= iniFile.get(ident, KEY_URL);
        		String user 		= iniFile.get(ident, KEY_USER);
        		String encrypt 		= iniFile.get(ident, KEY_ENCRYPT);
        		String clientId 	= iniFile.get(ident, KEY_CLIENTID);
        		String baseTopic 	= iniFile.get(ident, KEY_BASE_TOPIC);
        		String clientCertFile = iniFile.get(ident, KEY_CCF);
        		String clientKeyFile  = iniFile.get(ident, KEY_CKF);
        		String listaIds  = iniFile.get(ident, KEY_LISTA_IDS);

				ConexionesMQTT cnx = new ConexionesMQTT(ident,url,port,user,pass,encrypt,clientId,baseTopic,clientCertFile,clientKeyFile,listaIds);

				lista_cnx.add(cnx);
        	}
        	is.close();
		} catch (Exception e) {
		}
	}

	private Prog_mqtt( String fileName ){

		try {
			this.fileName = fileName + NAME;

			File file = new File( this.fileName );
	        // On first use the media directory and an empty file are created, so the load below
	        // yields no sections and an empty list.
	        if( !file.exists() ) {
				file.getParentFile().mkdirs();
	        	file.createNewFile();
	        }

            try (InputStream is = new FileInputStream( new File(this.fileName))) {
			// iniFile is still empty at construction, so load fills it directly without the
			// fresh-instance step that reload uses.
			iniFile.load(is);

			lista_cnx.clear();
			for(Profile.Section section: iniFile.values()) {

        		String ident = section.getName();
        		System.out.println(ident);

        		String pass 		= iniFile.get(ident, KEY_PASS);
        		String port 		= iniFile.get(ident, KEY_PORT);
        		String url 			= iniFile.get(ident, KEY_URL);
        		String user 		= iniFile.get(ident, KEY_USER);
        		String encrypt 		= iniFile.get(ident, KEY_ENCRYPT);
        		String clientId 	= iniFile.get(ident, KEY_CLIENTID);
        		String baseTopic 	= iniFile.get(ident, KEY_BASE_TOPIC);
        		String clientCertFile = iniFile.get(ident, KEY_CCF);
        		String clientKeyFile  = iniFile.get(ident, KEY_CKF);
        		String listaIds  = iniFile.get(ident, KEY_LISTA_IDS);

				ConexionesMQTT cnx = new ConexionesMQTT(ident,url,port,user,pass,encrypt,clientId,baseTopic,clientCertFile,clientKeyFile,listaIds);

				lista_cnx.add(cnx);
        	}
            }

		} catch( Exception e ){
			e.printStackTrace();
		}
	}

	public static Prog_mqtt getInstancia() {
		// The instance is created on the first call; add, edit and remove later swap it for a new
		// one.
		if (instancia == null) {
			instancia = new Prog_mqtt(FILE_NAME);
		}
		return instancia;
	}
}
