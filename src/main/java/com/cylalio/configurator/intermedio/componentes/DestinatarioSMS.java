/*
 * Holds an SMS recipient's name and number; toString returns only the name, which stays null until
 * setName is called.
 */
package com.cylalio.configurator.intermedio.componentes;

public class DestinatarioSMS 
{
	String nombre;
	String numero;
	
	public String getName()
	{
		return nombre;
	}
	
	public String getNumber()
	{
		return numero;
	}
	
	public void setName(String nombre)
	{
		this.nombre=nombre;
	}
	
	public void setNumber(String numero)
	{
		this.numero=numero;
	}

	@Override
	public String toString()
	{
		return nombre;
	}
}
