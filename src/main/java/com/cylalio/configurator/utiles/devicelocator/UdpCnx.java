package com.cylalio.configurator.utiles.devicelocator;

import com.cylalio.configurator.utiles.ConfigINI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

import javax.swing.JOptionPane;
import javax.swing.Timer;

/**
 * Genera el consumer del modelo provider/consumer. Realiza las conexiones Udp y hace el timeout
 *
 */
class UdpCnx implements Runnable, ActionListener {

	/**
	 * Receives every reply through cargarResultados and the final listenerResultado call; results
	 * are stored there, not here.
	 */
	private DeviceLocator adaptee;
	private DatagramSocket socket;
	private DatagramPacket packet;
	/**
	 * Replies longer than 1000 bytes are cut to this size, because getLength never exceeds the
	 * buffer length.
	 */
	byte[] buffer;
	/**
	 * Volatile because actionPerformed clears it on the Swing event thread while the receive loops
	 * read it on the worker thread.
	 */
	private volatile boolean flagEspera;

	// Listener del Timer1, cuenta hacia abajo desde el Timeout
	@Override
	public void actionPerformed(ActionEvent e) {
		// Fires once per start; the running loop sees the cleared flag within about 100 ms, the
		// socket's receive timeout.
		flagEspera = false;
	}

	// CLASE PRINCIPAL.
	// Configura, prepara y envia el paquete de Consulta y espera la trama.
	// Luego cuando termina llama al metodo correspondiente.
	private Timer timer;
	private String comando;
	private String ip;
	private int tiempo;

	/**
	 * The timer is not started here; each wait loop starts it, so with timeout 3000 each loop
	 * lasts about 3 s unless an ACK or NAK ends it.
	 */
	public UdpCnx(DeviceLocator adaptee, String ip, String comando, int timeout) {
		this.buffer = new byte[1000];
		this.timer = new Timer(500, this);
		this.adaptee = adaptee;
		this.timer.setRepeats(false);
		this.comando = comando;
		this.ip = ip;
		this.tiempo = timeout;
		// Timer.start waits the initial delay, so both delays are replaced to make the 500 ms
		// given above irrelevant.
		this.timer.setDelay(tiempo);
		this.timer.setInitialDelay(tiempo);
	}

	@Override
	public void run() {
		try {
			String envio;
			byte msj[];
			InetAddress ipDestino;
			// Broadcasts with old search off take the per-interface path; every other case sends
			// one datagram to ip as given.
			if(!ConfigINI.getInstancia().isSearchOld()){
				if(this.ip.contentEquals("255.255.255.255")){
					int puerto = 998;
					flagEspera = true;
					DatagramPacket inSend;
			        byte[] inPacket = new byte[1000];
			        envio = new String(comando);
					msj = envio.getBytes();
					ipDestino = InetAddress.getByName(ip);
					// The socket is also assigned to the field so the outer catch can close it;
					// binding port 998 fails if it is already in use, which lands in that catch.
					DatagramSocket datagramSocket = socket = new DatagramSocket(puerto);
			        // A 100 ms receive timeout makes receive throw periodically so the loop can
			        // recheck flagEspera.
			        datagramSocket.setSoTimeout(100);
			        DatagramPacket inbound = new DatagramPacket(msj, msj.length, ipDestino, puerto);
			        inSend = new DatagramPacket(inPacket, inPacket.length);
					// Enumerate each system interface
			        Enumeration interfaces = NetworkInterface.getNetworkInterfaces();
			        while (interfaces.hasMoreElements()) {
			            NetworkInterface networkInterf = (NetworkInterface) interfaces.nextElement();
			            if (networkInterf.isLoopback()) {
			                continue;
			            }
			            for (InterfaceAddress ff : networkInterf.getInterfaceAddresses()) {
			                InetAddress mask = ff.getAddress();
			                if (mask.toString().split("\\.").length == 4) {
			                    InetAddress bcAddr = ff.getBroadcast();
			                    System.out.printf("Mascara: %s\n", bcAddr);
			                    
			                    // The same outgoing packet is reused, redirected to this subnet's
			                    // broadcast, for example 192.168.1.255.
			                    inbound.setAddress(bcAddr);
			                    inbound.setPort(puerto);
			                    datagramSocket.send(inbound);
			                    
			                    flagEspera = true;
			                    // The timer was stopped or already fired when the previous loop
			                    // ended, so each interface gets a full timeout.
			                    timer.start();
			                    do {
			                        try {
			                            datagramSocket.receive(inSend);
			                            byte[] inPacketByte = new byte[inSend.getLength()];
			                            System.arraycopy(inSend.getData(), 0, inPacketByte, 0, inPacketByte.length);
			                            String rta = new String(inPacketByte);
			                            System.out.println("llego paquete: " + rta);
			                            // NTM replies return true so other devices can still
			                            // answer; only an expected ACK or NAK returns false.
			                            boolean verificar = adaptee.cargarResultados(rta, inSend.getAddress());
			                            if (!verificar) {
			                                System.out.println("Cortamos la espera");
			                                timer.stop();
			                                flagEspera = false;
			                            }
			                        } catch (Exception ex) {
			                            System.out.println(".");
			                        }
			                    } while (flagEspera);
			                    System.out.println("No hay mas nada");
			                }
			            }
			        }
			        
			        //INICIO BROADCAST 255.255.255.255
			        envio = new String(comando);
					msj = envio.getBytes();
					ipDestino = InetAddress.getByName("255.255.255.255");
					datagramSocket.setBroadcast(true);
					this.packet = new DatagramPacket(buffer, buffer.length);
					DatagramPacket inbound2 = new DatagramPacket(msj, msj.length, ipDestino, puerto);
					datagramSocket.send(inbound2);
                    
                    // Devices already found on an interface broadcast are skipped by the MAC check
                    // in cargarResultados.
                    flagEspera = true;
                    timer.start();
                    do {
                        try {
                            datagramSocket.receive(packet);
                            byte[] inPacketByte = new byte[packet.getLength()];
                            System.arraycopy(packet.getData(), 0, inPacketByte, 0, inPacketByte.length);
                            String rta = new String(inPacketByte);
                            System.out.println("llego paquete: " + rta);
                            boolean verificar = adaptee.cargarResultados(rta, packet.getAddress());
                            if (!verificar) {
                                System.out.println("Cortamos la espera");
                                timer.stop();
                                flagEspera = false;
                            }
                        } catch (Exception ex) {
                            System.out.println(".");
                        }
                    } while (flagEspera);
                    System.out.println("No hay mas nada");
            		//FIN BROADCAST
					
					datagramSocket.close();
					// Closing first frees port 998 before listenerResultado clears the locator's
					// busy flag and a new exchange can bind it.
					adaptee.listenerResultado();
				}
				else{
					envio = new String(comando);
					msj = envio.getBytes();
					ipDestino = InetAddress.getByName(ip);
					// Same fixed port as the broadcast path, so replies addressed to port 998
					// reach this socket.
					socket = new DatagramSocket(998);
					socket.setBroadcast(true);
					packet = new DatagramPacket(buffer, buffer.length);
					socket.setSoTimeout(100);
					DatagramPacket inbound = new DatagramPacket(msj, msj.length, ipDestino, 998);
					socket.send(inbound);
					flagEspera = true;
					timer.start();
					do {
						try {
							socket.receive(packet);
							byte[] inPacketByte = new byte[packet.getLength()];
							System.arraycopy(packet.getData(), 0, inPacketByte, 0, inPacketByte.length);
							String rta = new String(inPacketByte);
							System.out.println("llego paquete: " + rta);
							boolean verificar = adaptee.cargarResultados(rta, packet.getAddress());
							if (!verificar) {
								System.out.println("Cortamos la espera");
								timer.stop();
								flagEspera = false;
							}
						} catch (Exception ex) {
							System.out.println(".");
						}
					} while (flagEspera);
					System.out.println("No hay mas nada");
					socket.close();
					adaptee.listenerResultado();
				}
			}
			else{
				// In old search mode ip is used unchanged even for broadcast, with a single send
				// and a single wait.
				envio = new String(comando);
				msj = envio.getBytes();
				ipDestino = InetAddress.getByName(ip);
				socket = new DatagramSocket(998);
				socket.setBroadcast(true);
				packet = new DatagramPacket(buffer, buffer.length);
				socket.setSoTimeout(100);
				DatagramPacket inbound = new DatagramPacket(msj, msj.length, ipDestino, 998);
				socket.send(inbound);
				flagEspera = true;
				timer.start();
				do {
					try {
						socket.receive(packet);
						byte[] inPacketByte = new byte[packet.getLength()];
						System.arraycopy(packet.getData(), 0, inPacketByte, 0, inPacketByte.length);
						String rta = new String(inPacketByte);
						System.out.println("llego paquete: " + rta);
						boolean verificar = adaptee.cargarResultados(rta, packet.getAddress());
						if (!verificar) {
							System.out.println("Cortamos la espera");
							timer.stop();
							flagEspera = false;
						}
					} catch (Exception ex) {
						System.out.println(".");
					}
				} while (flagEspera);
				System.out.println("No hay mas nada");
				socket.close();
				adaptee.listenerResultado();
			}
		} catch (Exception e) {
			if (socket != null) {
				socket.close();
			}
			adaptee.listenerResultado();
			JOptionPane.showMessageDialog(null,
					"Communicaction Error. Try again.",
					"ERROR", JOptionPane.ERROR_MESSAGE);
		}

	}

	/**
	 * Returns true without using texto or touching any socket.
	 */
	public boolean enviarBroadcast(String texto) {
		return true;
	}

}
