package com.cylalio.configurator.utiles.devicelocator;

import java.net.InetAddress;
import java.util.Iterator;
import java.util.Vector;

/**
 * Clase que hace de adaptee para el patron adapter. De forma que se comunica con las classes UdpCnx cargando los
 * resultados y disparando los listeners de cada vez que se termien de una comunicacion
 *
 */
public class DeviceLocator {

	private boolean procesando;
	private Vector<DeviceInfo> dispositivos;

	private Vector<ListenerDeviceLocator> listener;
	private int cmd = 0;
	private int cmdEsperado = 0;

	public DeviceLocator() {
		this.procesando = false;
		this.dispositivos = new Vector<>();
		this.listener = new Vector<>();
	}

	/**
	 * Realiza un broadcast y carga las respuestas validas.
	 * 
	 * @param timeout
	 */
	public void buscar(int timeout) {

		this.dispositivos.clear();
		if (!this.procesando) {
			this.procesando = true;

			Thread tbq = new Thread(new UdpCnx(this, "255.255.255.255", "NHELLO()", timeout));
			this.cmdEsperado = 1;
			tbq.start();
		}
	}

	/**
	 * Configura el dispositivo
	 * 
	 * @param ip
	 * @param parametros
	 * @param timeout
	 */

	public void configurar(String ip, DeviceInfo parametros, int timeout) {
		if (!this.procesando) {
			this.procesando = true;

			if (parametros.getDhcp()) {
				parametros.setIp("0.0.0.0");
				parametros.setNetmask("0.0.0.0");
				parametros.setGateway("0.0.0.0");
				parametros.setDns1("0.0.0.0");
				parametros.setDns2("0.0.0.0");
			}

			Thread tbq = new Thread(new UdpCnx(this, "255.255.255.255", 
					"NCONFIG(" + parametros.getPass() + "," + parametros.getMac() + "," + parametros.getIp() + ","
							+ parametros.getNetmask() + "," + parametros.getGateway() + "," + 
							parametros.getDns1() + "," + parametros.getDns2() + "," 
							+ parametros.getHost() + ")",
							timeout));
			this.cmdEsperado = 2;
			tbq.start();
		}
	}

	public void autentificacion(DeviceInfo parametros, String pass, int timeout) {
		if (!this.procesando) {
			this.procesando = true;
			Thread tbq = new Thread(new UdpCnx(this,parametros.getIp(), "ENTERCFG(" + parametros.getMac() 
			+ "," + pass + ")", timeout));
			this.cmdEsperado = 2;
			tbq.start();
		}
	}

	public void directo(String ip, String comando, int timeout) {
		if (!this.procesando) {
			this.procesando = true;
			this.cmdEsperado = -1;
			Thread tbq = new Thread(new UdpCnx(this, ip, comando, timeout));
			tbq.start();
		}
	}

	public void addListener(ListenerDeviceLocator listenerDeviceLocator) {
		this.listener.add(listenerDeviceLocator);
	}

	void listenerResultado() {
		for (ListenerDeviceLocator lt : this.listener) {
			switch (cmd) {
			case 0:
				lt.sinRespuesta();
				break;
			case 1:
				lt.dispositivosEncontrados(dispositivos);
				break;
			case 2:
				lt.respuestaRecibidaACK();
				break;
			case 3:
				lt.respuestaRecibidaNAK();
				break;
			}
		}
		this.cmd = 0;
		this.procesando = false;
	}

	/**
	 * Recibe los paquetes UDP y filtra los validos.
	 * 
	 * @param strPacket
	 * @param inetAddress
	 * @return false si la respuesta recibida termina la espera
	 */
	boolean cargarResultados(String strPacket, InetAddress inetAddress) {
		// Respuesta a un hello
		if (strPacket.startsWith("NTM") && (this.cmdEsperado == 1 
				|| this.cmdEsperado == -1))
		{
			strPacket = strPacket.split("NTM")[1];
			if(strPacket.startsWith("(") && strPacket.endsWith(")")) {
				this.cmd = 1;
				strPacket = strPacket.substring(1, strPacket.length() - 1);

				String[] dt = strPacket.split(",");
				DeviceInfo di = new DeviceInfo();
				di.setIpOrigen(inetAddress.getHostAddress());
				di.setVersion(dt[1]);
				di.setMac(dt[2]);
				di.setIp(dt[3]);
				di.setNetmask(dt[4]);
				di.setGateway(dt[5]);
				di.setDns1(dt[6]);
				di.setDns2(dt[7]);
				di.setDhcp(dt[8].contentEquals("1") ? true : false);
				di.setHost(dt[9]);
				di.setDispositivo(dt[10]);

				if (di.getIp().contentEquals("0.0.0.0")) {
					di.setIp("No IP");
					di.setGateway("No IP");
					di.setNetmask("No IP");
					di.setDns1("No IP");
					di.setDns2("No IP");
					di.setDhcp(true);
				}

				// agrego solo si el dispositivo no existe agregado todavia
				boolean flagRepetido = false;
				for(int i = 0; i < this.dispositivos.size(); i++){
					if(di.getMac().equals(this.dispositivos.get(i).getMac()))
						flagRepetido = true;
				}
				if(!flagRepetido)
					this.dispositivos.add(di);
				return true;
			}
			return true;
		}
		if (strPacket.startsWith("ACK") && (this.cmdEsperado == 2 || this.cmdEsperado == -1)) {
			this.cmd = 2;
			return false;
		}
		if (strPacket.startsWith("NAK") && (this.cmdEsperado == 2 || this.cmdEsperado == -1)) {
			this.cmd = 3;
			return false;
		}
		return true;
	}
}
