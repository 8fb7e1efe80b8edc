package com.cylalio.configurator.comunicacion.interprete;

import java.util.Vector;

/**
 * Clase para representar las frases basicas de comunicación
 * 
 *
 */
public class Comando {

	/**
	 * Frase de comunicación. Debe coincidir con la recibida o la enviada
	 */
	private String comando="";
	/**
	 * Define si es subcomando o comando principal
	 */
	private int pesoComando=-1;
	/**
	 * Define que subcomandos tiene el general
	 */
	private Vector<Comando> comandoSecundario=null;
	
	/**
	 * Define la función que debe ser llamada cuando el comando es leido.
	 * La función requiere 2 parametros: un entero para el indice y un String con el dato recibido.
	 * En caso de ser null el dato se ignara pues no hay ninguna función
	 */
	private String funcionSet=null;
	/**
	 * Define la función que debe ser llaamada cuando se quiere enviar el comando.
	 * La función requiere 2 parametros (un entero y un String) y devuelve un String que debe ser insertado en el comando,
	 * o un booleano que indica si existe el indice pedido.
	 * En caso de ser null el dato se enviara nulo al sistema
	 */
	private String funcionGet=null;
	
	/**
	 * Constructor
	 * @param comando Texto del comando en la comunicación.
	 * @param pesoComando Tipo de comando (primario o secundario)
	 * @param funcionSet @see funcionSet
	 * @param funcionGet @see funcionGet
	 */
	public Comando(String comando,int pesoComando,String funcionSet,String funcionGet){
		// funcionSet and funcionGet hold method names that Parser looks up by reflection on its
		// Comunicacion object, with an (Integer, String) signature. A null name makes that lookup
		// fail, so the call is skipped.
		this.comando=comando;
		this.pesoComando=pesoComando;
		this.funcionSet=funcionSet;
		this.funcionGet=funcionGet;		
	}
	/**
	 * Agrega un subcomando al comando principal actual.
	 * @param subComando Subcmando a agregar.
	 */
	public void addSubComando(Comando subComando){
		// The vector is created on the first add. Until then getCantidadSubComandos and
		// removeSubComando have no list to work on, so call them only after at least one
		// subcomando exists.
		if(comandoSecundario==null)
			comandoSecundario= new Vector<Comando>();
		
		comandoSecundario.add(subComando);
	}
	
	/**
	 * Devuelve el texto del comando que debe aparecer o se debe enviar en la comunicación.
	 * @return Texto del comando.
	 */
	public String getComando(){
		return comando;
	}
	
	/**
	 * Devuelve el peso del comando.
	 * @return Peso del comando.
	 */
	public int getPesoComando(){
		return pesoComando;
	}
	/**
	 * Devuelve el nombre de la función que se requiere para obtener el string asociado al comando.
	 * @return Nombre de la función.
	 */
	public String getFuncionGet(){
		return funcionGet;
	}
	/**
	 * Devuelve el nombre de la función que se llama cuando es recibido el comando.
	 * @return Nombre de la función.
	 */
	public String getFuncionSet(){
		return funcionSet;
	}
	/**
	 * Obtiene un subcomando del comando actual con un indice.
	 * @param indice Indice del subcomando
	 * @return Objeto con el comando. En caso de no existir devuelve null.
	 */
	public Comando getSubComando(int indice){
		try{
			// An index past the end and a list that does not exist yet both end in the catch and
			// give null. Parser loops over subcomandos until it gets this null.
			return comandoSecundario.get(indice);
		}catch(Exception ex){
			// Si está vacio debe saltar acá.
			return null;
		}
	}
	/**
	 * Elimina un subcomando del comando actual
	 * @param cmd Nombre del subcomando
	 */
	public void removeSubComando(String cmd){
		// Only the first subcomando with that text is removed. The break must follow the remove,
		// because going on with this for-each after changing the Vector throws
		// ConcurrentModificationException.
		for(Comando comandoAux:comandoSecundario){
			if(comandoAux.comando.equals(cmd)){
				comandoSecundario.remove(comandoAux);
				break;
			}
		}
	}
	/**
	 * Devuelve la cantidad de subcomandos que posee
	 * @return Numero de subcomandos.
	 */
	public int getCantidadSubComandos(){
		return comandoSecundario.size();
	}	
}
