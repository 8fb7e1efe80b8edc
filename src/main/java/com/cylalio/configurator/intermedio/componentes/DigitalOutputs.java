package com.cylalio.configurator.intermedio.componentes;

/**
 * A physical digital output, named "DO"+n by SingletonConfiguracion.
 */
public class DigitalOutputs 
{
	private String name="";
	
	public DigitalOutputs(String name)
	{
		this.name=name;
	}
	
	public String getName()
	{
		return name;
	}
}
