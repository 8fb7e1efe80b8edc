/*
 * Copies the serial port settings from a new SerialPort into public int fields.
 */
package com.cylalio.configurator.files;

import com.cylalio.configurator.intermedio.componentes.SerialPort;

class SerialPorts
{
	public int baudrate;
	public int paridad;
	public int bitsStop;
	public int flowControl;
	public int dataBits;
	public int enableEndChar;
	public int endChar;
	public int enableTimeout;
	public int timeout;

SerialPorts()
{
	SerialPort port = new SerialPort();

	// Enum-like settings keep their numeric value through getValue or getValor. The end-character
	// and timeout enables become 1 or 0, and their values are copied as given.
	this.baudrate	    = port.getBaudrate().getValue();
	this.paridad		= port.getParidad().getValue();
	this.bitsStop		= port.getBitStop().getValor();
	this.flowControl	= port.getControlDeFlujo().getValue();
	this.dataBits       = port.getBitsDeDatos().getValor();
	this.enableEndChar  = (port.getHabCaracterDeFin() ? 1 : 0);
	this.endChar		= port.getCaracterDeFin();
	this.enableTimeout  = (port.getHabTimeout() ? 1 : 0);
	this.timeout        = port.getTimeout();
}

}
