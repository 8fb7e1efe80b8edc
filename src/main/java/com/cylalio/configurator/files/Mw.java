/*
 * Copies the middleware connection settings from a new MWconnection into public int and string
 * fields, turning the enable and SNI flags into 1 or 0.
 */
package com.cylalio.configurator.files;

import com.cylalio.configurator.intermedio.componentes.MWconnection;

class Mw
{
	public int   enable;
	public int   ssl;
	public int   grdid;
	public String pass;
	public String url;
	public int   port;
	public int   inactivity;
	public int   retry;
	public int   wtime;
	public int   sni;

	Mw()
	{
		MWconnection conn = new MWconnection();

		this.enable = (conn.getEnable() ? 1 : 0);

		this.grdid      = conn.getGrdId();
		this.pass       = conn.getPassword();
		this.url        = conn.getUrl();
		this.port       = conn.getPort();
		// The inactivity value is copied as getInactividad returns it.
		this.inactivity = conn.getInactividad();
		this.retry      = conn.getRetry();
		this.wtime      = conn.getWTime();

		this.sni = (conn.getSni() ? 1 : 0);
	}
}
