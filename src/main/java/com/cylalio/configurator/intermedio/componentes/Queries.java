/*
 * Describes one Modbus query: a reference name, slave id, command, register address, variable
 * type, offset, multiplier and an inversion flag. Defaults come from field initialisers, so both
 * constructors start from slave 1, a holding register, address 1, integer type, and zero offset
 * and multiplier. The reference constructor sets only the name, which toString returns.
 */
package com.cylalio.configurator.intermedio.componentes;

import com.cylalio.configurator.intermedio.componentes.enums.ComandosMB;
import com.cylalio.configurator.intermedio.componentes.enums.VarTypes;

public class Queries 
{
	private String reference="";
	private int slaveId=1;
	private ComandosMB command=ComandosMB.HOLDING_REGISTER;
	private int address=1;
	private VarTypes varType=VarTypes.INTEGER;
	private int offset=0;
	/**
	 * Defaults to 0, not 1, and the setter stores any value without checking.
	 */
	private int multi=0;
	private boolean invertido=false;

	public Queries(){}
	
	public Queries(String reference)
	{
		this.reference=reference;
	}
	
	public String getReference()
	{
		return this.reference;
	}
	
	public String toString()
	{
		return this.reference;
	}
	
	public int getSlaveId()
	{
		return this.slaveId;
	}
	
	public ComandosMB getCommandMB()
	{
		return this.command;
	}
	
	public int getAddress()
	{
		return this.address;
	}
	
	public VarTypes getVarType()
	{
		return this.varType;
	}
	
	public int getOffset()
	{
		return this.offset;
	}
	
	public int getMuliplicador()
	{
		return this.multi;
	}
	
	public boolean getInvertido()
	{
		return this.invertido;
	}
	
	public void setReference(String reference)
	{
		this.reference=reference;
	}
	
	public void setSlaveId(int slaveId)
	{
		this.slaveId=slaveId;
	}
	
	public void setCommandMB(ComandosMB command)
	{
		this.command=command;
	}
	
	public void setAddress(int address)
	{
		this.address=address;
	}
	
	public void setVarType(VarTypes varType)
	{
		this.varType=varType;
	}
	
	public void setOffset(int offset)
	{
		this.offset=offset;
	}
	
	public void setMuliplicador(int multi)
	{
		this.multi=multi;
	}
	
	public void setInvertido(boolean inv)
	{
		this.invertido=inv;
	}
}
