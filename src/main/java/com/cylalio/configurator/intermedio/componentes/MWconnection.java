/*
 * Holds the settings of a remote server connection: an enable flag, an id, password, host, SSL and
 * SNI flags, port, inactivity, retry and wait values, and eight scheduler times. Defaults come
 * from field initialisers: disabled, id 1, port 40000, inactivity 660, retry 100 and wait 2880.
 */
package com.cylalio.configurator.intermedio.componentes;

import java.util.Collections;
import java.util.Vector;

public class MWconnection 
{
	private boolean enable=false;
	private int grdid=1;
	private String password="";
	private String url="m2m.vendor.example";
	private boolean ssl=false;
	private boolean sni=false;
	private int port=40000;
	private int inac=660;
	private int retry=100;
	private int wtime=2880;
	/**
	 * Pre-filled with eight zeros so that set and get work at indices 0 to 7 without any prior
	 * add; any other index makes Vector throw ArrayIndexOutOfBoundsException.
	 */
	private Vector<Integer> tiemposScheduler=new Vector<Integer>(Collections.nCopies(8, 0));

	public void setEnable(boolean enable){ this.enable=enable;	}
	public boolean getEnable(){ return enable;	}
	
	public void setGrdId(int grdid){ this.grdid=grdid;	}
	public int getGrdId(){ return grdid;	}
	
	public void setPassword(String pass){ this.password=pass;	}
	public String getPassword() { return this.password; }
	
	public void setUrl(String url){ this.url=url;	}
	public void setWTime(int wtime){ this.wtime = wtime;	}
	public int getWTime() { return wtime; }
	public String getUrl() { return this.url; }
	public void setPort(int port) { this.port=port;	}
	public int getPort() { return this.port; }
	public void setInactividad(int inac) { this.inac=inac;	}
	public int getInactividad() { return this.inac; }
	public void setRetry(int retry) { this.retry=retry;	}
	public int getRetry() { return this.retry; }
	
	/**
	 * set replaces an element rather than inserting one, so the list always stays eight long.
	 */
	public void setTiemposScheduler(int indice,int tiempoScheduler){ this.tiemposScheduler.set(indice, tiempoScheduler);	}
	public int getTiemposScheduler(int indice){ return this.tiemposScheduler.get(indice); }

	public boolean getSsl(){ return this.ssl; }
	public void setSsl(boolean val){ this.ssl=val; }
	
	public boolean getSni(){ return this.sni; }
	public void setSni(boolean val){ this.sni=val; }
}
