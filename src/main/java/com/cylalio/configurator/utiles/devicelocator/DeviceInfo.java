/*
 * Plain mutable holder: each field starts null, or false for dhcp, and each getter returns what
 * its setter last stored.
 */
package com.cylalio.configurator.utiles.devicelocator;

/**
 * Network settings of one device, as DeviceLocator reads them from an NTM reply or as they are
 * sent back in NCONFIG. ipOrigen is the address the reply came from.
 */
public class DeviceInfo {

	/**
	 * No setter here checks or normalises its text, so any string, null included, is stored as
	 * given; this holds for every String field.
	 */
	private String ip;
	/**
	 * Set separately from ip, so the two fields may hold different addresses for the same device.
	 */
	private String ipOrigen;
	private String version;
	private String mac;
	private String netmask;
	private String gateway;
	private String dns1;
	private String dns2;
	private String host;
	private String dispositivo;
	private String pass;
	/**
	 * A primitive, so a DeviceInfo that never had setDhcp called reports false.
	 */
	private boolean dhcp;

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getIpOrigen() {
		return ipOrigen;
	}

	public void setIpOrigen(String ipOrigen) {
		this.ipOrigen = ipOrigen;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getNetmask() {
		return netmask;
	}

	public void setNetmask(String netmask) {
		this.netmask = netmask;
	}

	public String getGateway() {
		return gateway;
	}

	public void setGateway(String gateway) {
		this.gateway = gateway;
	}

	public String getDns1() {
		return dns1;
	}

	public void setDns1(String dns1) {
		this.dns1 = dns1;
	}

	public String getDns2() {
		return dns2;
	}

	public void setDns2(String dns2) {
		this.dns2 = dns2;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getDispositivo() {
		return dispositivo;
	}

	public void setDispositivo(String dispositivo) {
		this.dispositivo = dispositivo;
	}

	public String getPass() {
		return pass;
	}

	public void setPass(String pass) {
		this.pass = pass;
	}

	public boolean getDhcp() {
		return dhcp;
	}

	/**
	 * Stored independently of ip, netmask and gateway; nothing here clears those when dhcp is
	 * true.
	 */
	public void setDhcp(boolean dhcp) {
		this.dhcp = dhcp;
	}
}
