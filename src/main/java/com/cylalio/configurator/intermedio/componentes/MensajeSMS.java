/*
 * Configures one SMS alert: the input it watches, the recipients, the history type, scaling of the
 * value between two points, the decimals and the message template. The scaling type decides how
 * points A and B are read and written: with dospuntos, getPuntoA and setPuntoA work on the puntoB
 * field and the reverse, while the tx variants always reach the raw fields. setTipoEntrada also
 * rebuilds the message, so calling it after setMensaje overwrites a custom text.
 */
package com.cylalio.configurator.intermedio.componentes;

import com.cylalio.configurator.intermedio.componentes.enums.ScaledType;
import com.cylalio.configurator.intermedio.componentes.enums.TipoEntradaSalida;

import java.util.Vector;

public class MensajeSMS 
{
	String nombre="";
	int entrada=0;
	TipoEntradaSalida tipoEntrada=TipoEntradaSalida.ENTRADA_DIGITAL;
	Vector<DestinatarioSMS> destinatario=new Vector<DestinatarioSMS>();
	int tipoHistorico=0;					//! Indica cual es el tipo de Historico
	ScaledType escalado=ScaledType.axmb;
	double puntoA=1; 
	double puntoB=0; 
	int decimales=2;
	String mensaje="";
	
	public int getEntrada()
	{
		return entrada;
	}
	
	public TipoEntradaSalida getTipoEntrada()
	{
		return tipoEntrada;
	}
	
	public Vector<DestinatarioSMS> getDestinatario()
	{
		return destinatario;
	}
	
	public int getTipoHistorico()
	{
		return tipoHistorico;
	}
	
	public ScaledType getEscalado()
	{
		return escalado;
	}
	
	//! Con escalado de dos puntos, A y B se guardan intercambiados
	public double getPuntoA()
	{
		// Example: under dospuntos, setPuntoA(5) stores 5 in puntoB and this returns it from
		// puntoB; under axmb it reads puntoA directly.
		if (escalado==ScaledType.dospuntos) return puntoB;
		return puntoA;
	}
	
	public double getPuntoB()
	{
		if (escalado==ScaledType.dospuntos) return puntoA;
		return puntoB;
	}
	
	/**
	 * Ignores escalado and returns the stored field, so under dospuntos getPuntoAtx gives the same
	 * value as getPuntoB.
	 */
	public double getPuntoAtx()
	{
		return puntoA;
	}
	
	public double getPuntoBtx()
	{
		return puntoB;
	}
	
	public int getDecimales()
	{
		return decimales;
	}
	
	public String getMensaje()
	{
		return mensaje;
	}
	
	public void setEntrada(int entrada)
	{
		this.entrada=entrada;
	}

	public void setTipoEntrada(TipoEntradaSalida tipoEntrada)
	{
		// Rebuilds the message from the enum's toString and discards any text set earlier; with
		// the default tipoEntrada, mensaje stays "" until this runs.
		mensaje="&t "+tipoEntrada.toString()+"&i &v";
		this.tipoEntrada=tipoEntrada;
	}
	
	public void setDestinatario(Vector<DestinatarioSMS> destinatario)
	{
		// The vector is stored by reference, so later changes the caller makes to it show up here.
		this.destinatario=destinatario;
	}

	public void setTipoHistorico(int tipoHistorico)
	{
		this.tipoHistorico=tipoHistorico;
	}

	public void setEscalado(ScaledType escalado)
	{
		// Changing escalado after the points are set does not move the stored values, so they are
		// read back swapped. Example: setPuntoA(3) under axmb, then setEscalado(dospuntos), makes
		// getPuntoA return puntoB, which is still 0.
		this.escalado=escalado;
	}

	public void setPuntoA(double puntoA)
	{
		if (escalado==ScaledType.dospuntos)
		{
			puntoB=puntoA;
		}
		else
		{
			this.puntoA=puntoA;
		}
	}

	public void setPuntoB(double puntoB)
	{
		if (escalado==ScaledType.dospuntos)
		{
			puntoA=puntoB;
		}
		else
		{
			this.puntoB=puntoB;
		}
	}
	
	public void setPuntoAtx(double puntoA)
	{
		this.puntoA=puntoA;
	}

	public void setPuntoBtx(double puntoB)
	{
		this.puntoB=puntoB;
	}

	public void setDecimales(int decimales)
	{
		this.decimales=decimales;
	}

	public void setMensaje(String mensaje)
	{
		this.mensaje=mensaje;
	}

	public void setNombre(String nombre) 
	{
		this.nombre=nombre;
	}

	public String toString()
	{
		return nombre;
	}
}
