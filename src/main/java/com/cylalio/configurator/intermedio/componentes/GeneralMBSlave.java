/*
 * Holds mutable Modbus slave settings with defaults from field initialisers: RTU type, id 100, and
 * the exception, 32-bit inversion and bridge flags all off. The setters store values without
 * checks, so the id is not limited to any range.
 */
package com.cylalio.configurator.intermedio.componentes;

import com.cylalio.configurator.intermedio.componentes.enums.MBType;

public class GeneralMBSlave 
{
	private MBType mbtype=MBType.RTU;
	private int id=100;
	private boolean exception=false;
	private boolean var32bitsInv=false;
	private boolean bridge=false;
	
	public MBType getMBType()
	{
		return mbtype;
	}
	
	public void setMBType(MBType mbtype)
	{
		this.mbtype=mbtype;
	}

	public int getId() 
	{
		return id;
	}

	public void setId(int id) 
	{
		this.id = id;
	}
	
	public boolean getException() 
	{
		return exception;
	}

	public void setException(boolean exception) 
	{
		this.exception = exception;
	}

	public boolean getVar32bitsInv() 
	{
		return var32bitsInv;
	}
	
	public void setVar32bitsInv(boolean var32bitsInv) 
	{
		this.var32bitsInv = var32bitsInv;
	}

	public boolean getBridge() {
		return bridge;
	}

	public void setBridge(boolean bridge) {
		this.bridge = bridge;
	}
}
