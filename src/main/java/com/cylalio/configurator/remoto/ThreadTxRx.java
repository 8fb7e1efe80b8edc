package com.cylalio.configurator.remoto;

import com.cylalio.configurator.intermedio.componentes.enums.CanalesXML;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;
import java.util.Vector;

public class ThreadTxRx extends Thread {
	
	private Socket socket;
	private int myid;
	
	private Vector <ThreadTxRx> conex = SingletonServer.getInstancia().getConexiones();
	
	private static final int INICIO_TRAMA = 255;
	
	public ThreadTxRx (Socket socket) {
		this.socket = socket;
	}
	
	public void send(String msj, CanalesXML canal) {
		try {
			socket.getOutputStream().write(comformarTrama(msj, canal));
		} catch (Exception e) {
		}
	}
	
	public int getMyId() {
		return myid;
	}
	
	public void detener() {
		try {
			socket.close();
		} catch (IOException e) {
		}
	}
	
	public void run() {
		try {
			DataInputStream in = new DataInputStream(socket.getInputStream());
			// leo la primera linea, que me dice quien soy
			// como ahi lee readLine, espero un fin de linea
			socket.setSoTimeout(5000);
			String id = in.readLine();
			myid = Integer.parseInt(id);
			System.out.println("Mi Id es: " + id);
			
			conex.add(this);
			
			socket.setSoTimeout(0);
			
			// leo los mensajes en bloques
			byte mensaje[] = new byte[300];
			int cant = 0;
			while ((cant = in.read(mensaje, 0, 4)) > 0) {
				in.readFully(mensaje, cant, 4 - cant);
				cant = 4 + (((mensaje[2] & 0xFF) << 8) | (mensaje[3] & 0xFF)) + 1;
				byte data[] = new byte[cant];
				System.arraycopy(mensaje, 0, data, 0, 4);
				in.readFully(data, 4, cant - 4);
				
				String tx = new String(data);
				tx = tx.substring(4, tx.length() - 1);
				
				int tipo = data[1];
				
				switch (CanalesXML.getCanalesXML(tipo)) {
					case CANAL_TRAMA_READ:
					    SingletonServer.getInstancia().addMessage(myid, 0, tx);
						break;
					case CANAL_TRAMA_WRITE:
					    SingletonServer.getInstancia().addMessage(myid, 1, tx);
						break;
				}
			}
			socket.close();
		} catch (Exception e) {
			try {
				socket.close();
			} catch (IOException e1) {
			}
		}
		
		// si llego a este punto es porque ya no tiene conexion,
		// asi que lo borro de las conexiones
		try {
			conex.remove(this);
		} catch (Exception e) {
		}
	}
	
	private byte [] comformarTrama(String trama, CanalesXML canal) {
		byte bytes[] = trama.getBytes();
		byte data[] = new byte[bytes.length + 5]; // cabecera, trama y checksum
		int resultado = 0;
		
		data[0] = (byte) INICIO_TRAMA;
		data[1] = (byte) (canal.getNumeroCanal() & 0x00FF);
		data[2] = (byte) ((bytes.length >> 8) & 0x00FF); // MSB
		data[3] = (byte) (bytes.length & 0x00FF); // LSB
		System.arraycopy(bytes, 0, data, 4, bytes.length);
		
		// checksum: XOR de todos los bytes salvo el de inicio
		for (int i = 1; i < data.length - 1; i++) {
			resultado = resultado ^ (data[i] & 0x00FF);
		}
		
		data[data.length - 1] = (byte) (resultado & 0x00FF);
		
		return data;
	}
}
