/*
 * Keeps the middleware connections in an INI file under ALLUSERSPROFILE/Cylalio/media/mw.txt, one
 * section per ident holding URL, PORT, USER, PASS and SSL. It follows the same pattern as the MQTT
 * store. A shared instance is created lazily, and every public operation first reloads iniFile and
 * lista_cnx from the file. Add, edit and remove rewrite the whole file and then replace the shared
 * instance.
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

public class Prog_mw
{
	private Properties properties = new Properties();
	private String fileName ="";

	private static Prog_mw instancia;
	private static final String KEY_URL 	 = "URL";
	private static final String KEY_PORT 	 = "PORT";
	private static final String KEY_USER 	 = "USER";
	private static final String KEY_PASS 	 = "PASS";
	private static final String KEY_SSL 	 = "SSL";

	private static final String NAME = "mw.txt";

	private static final String FILE_NAME = System.getenv("ALLUSERSPROFILE") + File.separator + "Cylalio" + File.separator + "media" + File.separator;

	private Wini iniFile = new Wini();
	private Vector<ConexionesMW> lista_cnx = new Vector<ConexionesMW>();

	public Vector<ConexionesMW> getListaCnx()
	{
		reload();
		return lista_cnx;
	}

	public void addListaCnx(ConexionesMW cnx)
	{
		reload();

		try (FileOutputStream out = new FileOutputStream(new File( fileName))) {
			// The output stream has already emptied the file, so store writes back every loaded
			// section plus this one; an existing ident has its keys overwritten.
			iniFile.put(cnx.getIdent(), KEY_URL , cnx.getUrl());
			iniFile.put(cnx.getIdent(), KEY_PORT , cnx.getPort());
			iniFile.put(cnx.getIdent(), KEY_USER , cnx.getUser());
			iniFile.put(cnx.getIdent(), KEY_PASS , cnx.getPass());
			// The SSL flag is written through isSsl and read back later as a string.
			iniFile.put(cnx.getIdent(), KEY_SSL , cnx.isSsl());

			iniFile.store(out);
		} catch (IOException e) {
			e.printStackTrace();
		}

		instancia = new Prog_mw(FILE_NAME);
	}

	public void editListCnx(String ident_old, ConexionesMW cnx)
	{
		reload();

		for(int i=0; i<lista_cnx.size() ; i++){
			// Only the first matching entry is updated; with no match the file is rewritten with
			// the same content.
			if(lista_cnx.get(i).getIdent().contentEquals(ident_old)){
				lista_cnx.get(i).setIdent(cnx.getIdent());
				lista_cnx.get(i).setUrl(cnx.getUrl());
				lista_cnx.get(i).setPort(cnx.getPort());
				lista_cnx.get(i).setUser(cnx.getUser());
				lista_cnx.get(i).setPass(cnx.getPass());
				lista_cnx.get(i).setSsl(cnx.isSsl());
				break;
			}
		}

		// Clearing before the rewrite lets a changed ident rename its section instead of leaving
		// the old one behind.
		iniFile.clear();

		try (FileOutputStream out = new FileOutputStream(new File( fileName))) {

			for(int i=0 ; i<lista_cnx.size(); i++){

				iniFile.put(lista_cnx.get(i).getIdent(), KEY_URL , lista_cnx.get(i).getUrl());
				iniFile.put(lista_cnx.get(i).getIdent(), KEY_PORT , lista_cnx.get(i).getPort());
				iniFile.put(lista_cnx.get(i).getIdent(), KEY_USER , lista_cnx.get(i).getUser());
				iniFile.put(lista_cnx.get(i).getIdent(), KEY_PASS , lista_cnx.get(i).getPass());
				iniFile.put(lista_cnx.get(i).getIdent(), KEY_SSL , lista_cnx.get(i).isSsl());
			}

			iniFile.store(out);
		} catch (IOException e) {
			e.printStackTrace();
		}

		instancia = new Prog_mw(FILE_NAME);
	}

	public void remove(ConexionesMW cnx)
	{
		//Borro con file
		reload();

		try (FileOutputStream out = new FileOutputStream(new File( fileName))) {
			// An ident without a section leaves the content unchanged, though the file is still
			// rewritten.
			iniFile.remove(cnx.getIdent());
			iniFile.store(out);
		} catch (IOException e) {
			e.printStackTrace();
		}

		instancia = new Prog_mw(FILE_NAME);
	}

	private void reload() {

		// load adds to the sections already held, so it reads into a fresh instance that
		// replaces the held sections only once the whole file has loaded.
		try (InputStream is = new FileInputStream( new File(fileName))) {
			Wini loaded = new Wini();
			// Loading into a fresh Wini avoids adding to the sections already held. If load
			// throws, the exception is swallowed and the old state stays.
			loaded.load(is);
			iniFile = loaded;

			lista_cnx.clear();
        	for(Profile.Section section: iniFile.values()) {

        		String ident = section.getName();
        		System.out.println(ident);

        		String pass = iniFile.get(ident, KEY_PASS);
        		String port = iniFile.get(ident, KEY_PORT);
        		// All five values are read as strings and passed to ConexionesMW in the order
        		// ident, url, port, user, pass, ssl.
        		String ssl = iniFile.get(ident, KEY_SSL);
        		String url = iniFile.get(ident, KEY_URL);
        		String user = iniFile.get(ident, KEY_USER);

				ConexionesMW cnx = new ConexionesMW(ident,url,port,user,pass,ssl);
				lista_cnx.add(cnx);
        	}
        	is.close();
		} catch (Exception e) {
		}
	}

	private Prog_mw( String fileName )
	{
		try {
			this.fileName = fileName + NAME;

			File file = new File( this.fileName );
	        // A missing file is created empty together with its directories, so the first load
	        // gives an empty list.
	        if( !file.exists() )
	        {
				file.getParentFile().mkdirs();
	        	file.createNewFile();
	        }

            try (InputStream is = new FileInputStream( new File(this.fileName))) {
			iniFile.load(is);

			lista_cnx.clear();
			for(Profile.Section section: iniFile.values()) {

        		String ident = section.getName();
        		System.out.println(ident);

        		String pass = iniFile.get(ident, KEY_PASS);
        		String port = iniFile.get(ident, KEY_PORT);
        		String ssl = iniFile.get(ident, KEY_SSL);
        		String url = iniFile.get(ident, KEY_URL);
        		String user = iniFile.get(ident, KEY_USER);

				ConexionesMW cnx = new ConexionesMW(ident,url,port,user,pass,ssl);
				lista_cnx.add(cnx);
        	}
            }

		} catch( Exception e ){
			e.printStackTrace();
		}
	}

	public ConexionesMW getCnx( String ident )
	{
		 reload();

		for(int i=0; i<lista_cnx.size() ; i++){
				// Returns the first exact match from the freshly reloaded list, or null if there
				// is none.
				if( lista_cnx.get(i).getIdent().contentEquals(ident)){
					return lista_cnx.get(i);
				}
		}

		return null;
	}

	public static Prog_mw getInstancia()
	{
		// Add, edit and remove replace this instance, so later calls return the new one.
		if (instancia == null)
		{
			instancia = new Prog_mw(FILE_NAME);
		}
		return instancia;
	}
}
