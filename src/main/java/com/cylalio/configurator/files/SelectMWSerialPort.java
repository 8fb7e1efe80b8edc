/*
 * Holds one integer, dataMW, set to 0 on construction.
 */
package com.cylalio.configurator.files;

class SelectMWSerialPort
{
	int dataMW;

	SelectMWSerialPort()
	{
		this.dataMW = 0;
	}
}
