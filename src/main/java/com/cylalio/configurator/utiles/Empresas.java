package com.cylalio.configurator.utiles;

/**
 * A mobile carrier with the APN settings a SIM takes from it. Shown by its name.
 */
public class Empresas {

	private String name;
	private String apn;
	private String user;
	private String pass;

	public String toString() {
		return name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getApn() {
		return apn;
	}

	public void setApn(String apn) {
		this.apn = apn;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getPass() {
		return pass;
	}

	public void setPass(String pass) {
		this.pass = pass;
	}
}
