package com.cylalio.configurator.utiles;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import org.ini4j.Profile;
import org.ini4j.Wini;

/**
 * The carrier list, kept in Carriers.ini beside cmdconsole.ini, one [name] section per carrier
 * with its APN, USER and PASS.
 */
public class CarriersINI {

	private static CarriersINI instancia;

	private static final String KEY_APN  = "APN";
	private static final String KEY_USER = "USER";
	private static final String KEY_PASS = "PASS";

	private static final String FILE_NAME = System.getenv("ALLUSERSPROFILE") + File.separator + "Cylalio" + File.separator + "GRD Config" + File.separator
			+ "Carriers.ini";

	private File file = new File(FILE_NAME);

	public static CarriersINI getInstancia() {
		if (instancia == null) {
			instancia = new CarriersINI();
		}
		return instancia;
	}

	/**
	 * Reads the file on each call, in file order. A missing or unreadable file gives an empty list.
	 */
	public Vector<Empresas> getEmpresas() {
		Vector<Empresas> empresas = new Vector<Empresas>();
		if (!file.exists())
			return empresas;
		try {
			Wini iniFile = new Wini(file);
			for (Profile.Section section : iniFile.values()) {
				Empresas emp = new Empresas();
				emp.setName(section.getName());
				emp.setApn(section.get(KEY_APN));
				emp.setUser(section.get(KEY_USER));
				emp.setPass(section.get(KEY_PASS));
				empresas.add(emp);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return empresas;
	}

	/**
	 * Replaces the whole file with the given list, creating its folder if needed.
	 */
	public void setEmpresas(Vector<Empresas> empresas) {
		Wini iniFile = new Wini();
		for (Empresas emp : empresas) {
			iniFile.put(emp.getName(), KEY_APN, emp.getApn());
			iniFile.put(emp.getName(), KEY_USER, emp.getUser());
			iniFile.put(emp.getName(), KEY_PASS, emp.getPass());
		}
		try {
			file.getParentFile().mkdirs();
			iniFile.store(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
