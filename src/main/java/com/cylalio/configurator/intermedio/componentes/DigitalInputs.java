/*
 * Holds the mutable settings of one digital input: a name, debounce and counter-divisor values,
 * pulse and bidirectional flags, and a direction type. Field initialisers give every instance the
 * same defaults whichever constructor is used; the name constructor overrides only the name, which
 * toString also returns.
 */
package com.cylalio.configurator.intermedio.componentes;

import com.cylalio.configurator.intermedio.componentes.enums.TipoDIreversible;

public class DigitalInputs 
{
	private String name="";
	private int antirrebote=50;
	/**
	 * Starts at 1, and the setter does no range check, so 0 or a negative value is stored as
	 * given.
	 */
	private int divisorContador=1;
	private boolean isPulse=false;
	private boolean isBidireccional=false;
	private TipoDIreversible tipoDIO=TipoDIreversible.ENTRADA;
	
	public DigitalInputs(){}
	
	public DigitalInputs(String name)
	{
		setName(name);
	}
	
	public String toString()
	{
		return name;
	}
	
	public String getName()
	{
		return name;
	}
	
	public void setName(String name)
	{
		this.name=name;
	}
	
	public int getAntirrebote()
	{
		return antirrebote;
	}
	
	public void setAntirrebote(int antirrebote)
	{
		this.antirrebote=antirrebote;
	}

	public int getDivisorContador()
	{
		return divisorContador;
	}
	
	public void setDivisorContador(int divisorContador)
	{
		this.divisorContador=divisorContador;
	}

	public boolean getIsPulso()
	{
		return isPulse;
	}
	
	public void setIsPulso(boolean isPulse)
	{
		this.isPulse=isPulse;
	}
	
	public boolean getIsBidireccional()
	{
		return isBidireccional;
	}
	
	public void setIsBidireccional(boolean isBidireccional)
	{
		this.isBidireccional=isBidireccional;
	}
	
	public TipoDIreversible getTipoDIO()
	{
		return tipoDIO;
	}
	
	public void setTipoDIO(TipoDIreversible tipoDIO)
	{
		this.tipoDIO=tipoDIO;
	}
}
