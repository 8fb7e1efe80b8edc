/*
 * Holds Modbus master settings: two serial-mode slots chosen by a port index, protocol type,
 * polling timing, retries, maximum query lengths, and a network host and port. There is no
 * constructor, so all defaults come from field initialisers.
 */
package com.cylalio.configurator.intermedio.componentes;

import com.cylalio.configurator.intermedio.componentes.enums.MBType;
import com.cylalio.configurator.intermedio.componentes.enums.SelectSerial;

public class GeneralMB 
{
	private SelectSerial mode=SelectSerial.SERIAL;
	private SelectSerial mode1=SelectSerial.NO_FUNCIONAL;
	private MBType mbtype=MBType.RTU;
	private int timeBetweenPoll=100;
	private int timeout=300;
	private int retry=3;
	private int maxLongQry=20;
	private int maxLongQryBits=200;
	private String url="192.168.0.1";
	private int port=502;
	
	/**
	 * Port 0 selects mode, and every other value, including negatives, selects mode1, so only two
	 * slots exist. Example: getMode(1) and getMode(5) both return mode1, which starts as
	 * NO_FUNCIONAL.
	 */
	public SelectSerial getMode(int port)
	{
		if (port==0)
		{
			return mode;
		}
		return mode1;
	}
	
	public MBType getMBType()
	{
		return mbtype;
	}
	
	public int getTimeBetweenPoll()
	{
		return timeBetweenPoll;
	}
	
	public int getTimeout()
	{
		return timeout;
	}
	
	public int getRetry()
	{
		return retry;
	}
	
	public int getMaxLongQry()
	{
		return maxLongQry;
	}
	
	public int getMaxLongQryBits()
	{
		return maxLongQryBits;
	}
	
	/**
	 * Uses the same split as getMode: 0 writes mode, and any other value writes mode1.
	 */
	public void setMode(int port, SelectSerial mode)
	{
		if (port==0)
		{
			this.mode=mode;
		}
		else
		{
			this.mode1=mode;
		}
	}
	
	public void setMBType(MBType mbtype)
	{
		this.mbtype=mbtype;
	}
	
	public void setTimeBetweenPoll(int timeBetweenPoll)
	{
		this.timeBetweenPoll=timeBetweenPoll;
	}
	
	public void setTimeout(int timeout)
	{
		this.timeout=timeout;
	}
	
	public void setRetry(int retry)
	{
		this.retry=retry;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getPort() {
		return port;
	}

	/**
	 * This field is the network port, default 502, separate from the int index taken by getMode
	 * and setMode.
	 */
	public void setPort(int port) {
		this.port = port;
	}

	public void setMaxLongQry(int maxLongQry)
	{
		this.maxLongQry=maxLongQry;
	}
	
	public void setMaxLongQryBits(int maxLongQryBits)
	{
		this.maxLongQryBits=maxLongQryBits;
	}
}
