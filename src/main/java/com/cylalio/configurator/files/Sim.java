/*
 * Copies the SIM settings into public fields, storing the enable flag as 1 or 0.
 */
package com.cylalio.configurator.files;

class Sim
{
	public int enable;
	public String apn;
	public String user;
	public String pass;	

	Sim()
	{
		// The fully qualified name is needed because this class is also called Sim.
		com.cylalio.configurator.intermedio.componentes.Sim sim = new com.cylalio.configurator.intermedio.componentes.Sim();

		this.enable = (sim.getEnable() ? 1 : 0);

		this.apn = sim.getApn();
		this.user = sim.getUser();
		this.pass = sim.getPassword();		
	}
}
