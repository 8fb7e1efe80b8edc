/*
 * Binds a server socket on the first free port from 5000 upward, then accepts clients and starts
 * one ThreadTxRx thread for each.
 */
package com.cylalio.configurator.remoto;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Clase implementada para arrancar el servidor
 */
public class ThreadServer extends Thread {
	
	private static final int PORT_BASE = 5000;
	
	private ServerSocket socket;
	private int puerto;
	
	public void detener() {
		try {
			socket.close();
		} catch (IOException e) {
		}
	}
	
	public void run() {
		
		int puertoActual = 0;
		int puertosDisponibles = 60000;
		
		// con esto arranco el server y lo dejo escuchando nuevas conexiones.
		while ( puertoActual < puertosDisponibles) {
			// Tries 5000, then 5001, and so on; a failed bind moves to the next port, and the
			// first success leaves the loop.
			puerto = PORT_BASE + puertoActual;
			try {
				socket = new ServerSocket(puerto);
			} catch (IOException e) {
				puertoActual++;
				continue;
			}
			break;
		}
		
		while (true) {
			Socket sc;
			try {
				sc = socket.accept();
				ThreadTxRx ttr = new ThreadTxRx(sc);
				ttr.start();
			} catch (IOException e) {
				// accept throws once detener closes the socket, which ends this thread.
				break;
			}
		}
	}
	
	public int getPort() {
		return puerto;
	}
}
