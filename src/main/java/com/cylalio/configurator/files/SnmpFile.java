/*
 * Copies the SNMP settings from a new Snmp into public fields.
 */
package com.cylalio.configurator.files;

import com.cylalio.configurator.intermedio.componentes.Snmp;

class SnmpFile
{
	public int enable;
	public int enableTrap;
	public String ipManager1;
	public String ipManager2;
	public String readCommunity;
	public String writeCommunity;
	public String trapCommunity;
		
	SnmpFile()
	{
		Snmp snmp = new Snmp();

		// Both enable flags become 1 or 0; the two manager addresses and the three community
		// strings are copied as they are.
		this.enable = (snmp.getEnable() ? 1 : 0);
		this.enableTrap = (snmp.getEnableTrap() ? 1 : 0);
		this.ipManager1 = snmp.getIpManager1();
		this.ipManager2 = snmp.getIpManager2();
		this.readCommunity = snmp.getReadCommunity();
		this.writeCommunity = snmp.getWriteCommunity();
		this.trapCommunity = snmp.getTrapCommunity();
	}
}
