/*
 * Holds one console command with its description, target channel, timeout and remote-console
 * options as a plain mutable value. The two constructors give different guarantees: the full one
 * replaces a null desc or cmd with an empty string, while the setters store whatever they receive,
 * null included. The no-argument constructor sets a 10000 timeout, no channel, not local-only,
 * hidden from the remote console, and "OK" as the remote OK text.
 */
package com.cylalio.configurator.intermedio.componentes;

import com.cylalio.configurator.intermedio.componentes.enums.CanalesXML;

public class ComandoConsola 
{
	private String desc;													//! Descripcion del comando
	private String cmd;														//! Comando a enviar
	private boolean localOnly;												//! El comando solo se ejecuta localmente
	private CanalesXML ch;													//! Canal por donde se enviara el comando.
	private int tout;														//! Tiempo de espera del comando.
	private String aws_ok;													//! OK para la secuencia de consola remota.
	private boolean aws_show;												//! Mostrar en consola remota.
	/**
	 * confirm is null by default, and both the constructor and the setter store it unchanged.
	 */
	private String confirm;
	
	public ComandoConsola()
	{
		desc=""; cmd=""; localOnly=false; ch=null; tout=10000;setAws_show(false);
		setAws_ok("OK");setConfirm(null);
	}
	
	public ComandoConsola(String desc, String cmd, CanalesXML ch, boolean localOnly, int tout, 
						String aws_ok, boolean aws_show, String confirm)
	{
		this.desc=desc!=null?desc:"";
		this.cmd=cmd!=null?cmd:"";
		this.localOnly=localOnly;
		// ch is stored as given and may be null, the same as the no-argument default.
		this.ch=ch;
		this.tout=tout;
		this.setAws_show(aws_show);
		this.setAws_ok(aws_ok);
		this.setConfirm(confirm);
	}
	
	public String getDesc()
	{
		return desc;
	}
	
	public void setDesc(String desc)
	{
		// Unlike the full constructor, this setter does not replace null with an empty string.
		this.desc=desc;
	}
	
	public String getCmd()
	{
		return cmd;
	}
	
	public void setCmd(String cmd)
	{
		this.cmd=cmd;
	}
	
	public CanalesXML getChannel()
	{
		return ch;
	}
	
	public void setChannel(CanalesXML ch)
	{
		this.ch=ch;
	}
	
	public boolean isLocalOnly()
	{
		return localOnly;
	}
	
	public void setLocalOnly(boolean localOnly)
	{
		this.localOnly=localOnly;
	}
	
	public int getTimeout()
	{
		return tout;
	}
	
	public void setTimeout(int tout)
	{
		this.tout=tout;
	}

	public boolean isAws_show() {
		return aws_show;
	}

	public void setAws_show(boolean aws_show) {
		this.aws_show = aws_show;
	}

	public String getAws_ok() {
		return aws_ok;
	}

	public void setAws_ok(String aws_ok) {
		this.aws_ok = aws_ok;
	}

	public String getConfirm() {
		return confirm;
	}

	public void setConfirm(String confirm) {
		this.confirm = confirm;
	}
}
