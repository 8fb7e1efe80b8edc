/*
 * Groups every configuration section into one object of public fields, using single objects for
 * one-off sections and vectors for repeated ones.
 */
package com.cylalio.configurator.files;

import java.util.Vector;

class Saver
{
	/**
	 * No constructor is declared, so every field starts null until a caller assigns it.
	 */
	public String model;
	public GeneralCarrier carrier;
	public Vector<Sim> sim;
	public Mw mw;
	public Vector<SerialPorts> serialport;
	public Vector<Input> input;
	public Vector<Analog> analog;
	public Vector<ChDigitalInput> chinput;
	public Vector<ChDigitalOutput> choutput;
	public Vector<ChAnalogInput>	chanalog;
	public Vector<ChPulseInput>	chpulse;
	public Modbus modbus;
	public Vector<Query> queries;
	public Vector<Contacts> recipients;
	public Vector<Messages> messages;
	public Vector<Hours> scheduler;
	public ModbusSlave slave;
	public SelectMWSerialPort selectMWSerialPort;	
	public SnmpFile snmpFile;
	public MqttFile mqttFile;
}
