package com.cylalio.configurator.remoto;

import com.cylalio.configurator.intermedio.ParamRemoto;
import com.cylalio.configurator.intermedio.componentes.enums.CanalesXML;

import java.util.LinkedList;
import java.util.Vector;

/**
 * Clase implementada con el patron de diseño SINGLETON, que permite
 * la existencia de un unico objeto para administrar el servidor a utilizarse
 * en la configuracion remota del equipo
 */
public class SingletonServer {

	private static SingletonServer instancia = null;
	
	private ThreadServer server;
	private Vector<ThreadTxRx> conex = new Vector<ThreadTxRx>();
	
	private LinkedList colaMensajes = new LinkedList();
	
	private SingletonServer() {
	}
	
	/**
	 * Se obtiene una referencia al unico obj de la clase permitido
	 * @return SingletonServer instancia
	 */
	public static SingletonServer getInstancia() {
		if (instancia == null) {
			instancia = new SingletonServer();
		}
		
		return instancia;
	}
	
	/**
	 * Metodo para activar el servidor
	 */
	public void activarServidor() {
		if (server == null) {
			server = new ThreadServer();
			server.start();
		}
	}
	
	public void getEstado() {
	}
	
	/**
	 * Metodo para parar el servidor
	 */
	public void detenerServidor() {
		try {
			server.detener();
			server = null;
	
			for ( ThreadTxRx cn : conex ) {
				cn.detener();
			}
			
		} catch ( Exception e ) {
		}
		
	}
	
	/**
	 * Metodo para obtener el numero de puerto 
	 * @return (int)
	 */
	public int getPort() {
		return server.getPort();
	}
	
	/**
	 * Metodo implementado para obtener las conexiones remotas activas
	 * @return Vector <ThreadTxRx>
	 */
	public Vector <ThreadTxRx> getConexiones() {
		return conex;
	}
	
	/**
	 * Metodo para el envio de la trama a la conexion cuyo id coincide con el del mensaje
	 * @param pr
	 * @see ParamRemoto 
	 */
	public void sendMessage(ParamRemoto pr) {
		for ( ThreadTxRx cc : conex ) {
			if ( cc.getMyId() == pr.getId().intValue() ) {
				
				CanalesXML ch = CanalesXML.CANAL_TRAMA_READ;
				
				switch ( pr.getTipo() ) {
				case 0:
					ch = CanalesXML.CANAL_TRAMA_READ;
					break;
				case 1:
					ch = CanalesXML.CANAL_TRAMA_WRITE;
					break;
				}
				
				cc.send(pr.getTrama(), ch);
			}
		}
	}
	
	/**
	 * Metodo implementado para obtener el siguiente mensaje a procesar
	 * @return pr (ParamRemoto)
	 */
	public ParamRemoto getNextMessage() {
		ParamRemoto pr = (ParamRemoto) colaMensajes.getFirst();
		colaMensajes.removeFirst();
		return pr;
	}
	
	/**
	 * Metodo para a adicionar un nuevo mensaje a la cola de mensajes
	 * @param id  ID de la conexion remota
	 * @param tipo  tipo de mensaje (lectura, escritura)
	 * @param trama  cadena con la trama recibida
	 */
	public void addMessage(Integer id, Integer tipo, String trama) {
		
		trama = trama.replace(" ", "_");
		
		colaMensajes.addLast(new ParamRemoto(id, tipo, trama));
	}
	
	/**
	 * Metodo para la verificacion el estado de la cola
	 * @return boolean 
	 */
	public boolean isEmpty() {
		return colaMensajes.isEmpty();
	}
}
