package com.cylalio.configurator.comunicacion.interprete;

import com.cylalio.configurator.comunicacion.Comunicacion;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.enums.CanalesXML;

import java.lang.reflect.Method;
import java.util.Vector;

/**
 * Clase parser específico para la comunicación entre el dispositivo y el intermedio
 * 
 *
 */
public class Parser implements ListenerComunicacion{
	/**
	 * Comandos basicos a ser buscados dentro de la comunicación por el parser
	 */
	private Vector<Comando> comandosUtiles=new Vector<Comando>();	
	/**
	 * parent de la clase a la que se llaman funciones específicas si son necesarias por ejemplo en un get o un set
	 */
	private Comunicacion comunicacion;
	/**
	 * Indica cual fue el ultimo indice de un cambio realizado en caso de que monitoreo locales.
	 */
	private int ultimoIndiceEnviado=0;
	
	/**
	 * Constructor
	 * @param comunicacion objeto al cual pertenece para utilizar funciones
	 */
	public Parser(Comunicacion comunicacion){
		this.comunicacion=comunicacion;
	}
	
	/**
	 * Agregar un comando privilegiado (_con _subcomandos) que debe ser detectado por el sistema si aparece
	 * @param comando Nuevo comando a detectar
	 */
	public void addComando(Comando comando){
		comandosUtiles.add(comando);
	}

	/**
	 * Motor del parseo. Slo se llama a partir del paquete recibe por el puerto.
	 * @param texto Texto a analizar
	 * @param comandoAnterior Subcomando asociado para tener referencia
	 * @return Resultado del parseo.
	 */
	private RtaLocal2 parseo(String texto,Comando comandoAnterior){
		// Any early return leaves valida at -1 and comandoAnterior null. The callers then throw
		// when they use comandoAnterior, and their catch ends the packet quietly.
		RtaLocal2 rta=new RtaLocal2();		
		rta.valida=-1;		
		boolean flag=false;
		rta.continuacionPresente=false;
		rta.continuacionAhora=false;
		
		// Si es una continuación envia al proceso la primera parte y al segundo volver a llamar. COntinuación de != ...>
		if(texto.contains("...")){
			rta.continuacionPresente=true;
			if(texto.contentEquals("...")){
				rta.continuacionAhora=true;
				return rta;
			}
		}
		
		if(!texto.startsWith("<")){
			return rta;
		}
		int pos=texto.indexOf(">");
		if(pos==-1){
			return rta;
		}
		// The opening tag must close within 20 characters. For example "<CFG>" has pos=4.
		if(pos>20){
			return rta;
		}
		
		String comando=texto.substring(1,pos);
		String comandoDef=comando;
		if(comandoAnterior!=null){
			int longComand=comando.length();
			int contNum=0;
			
			// Subcomando tags end in their index. "<IN12>" gives comandoDef "IN" and
			// valorSubComando 12. A non-digit seen after exactly one digit rejects the tag.
			byte[] nums=comando.substring(0, longComand).getBytes();
			for (int i = 0; i < longComand; i++) {
				if(nums[i]>='0' && nums[i]<='9'){
					contNum++;
				}
				else if(contNum==1){
					return rta;
				}				
			}
			
			// More than four digits rejects the tag, so the index is at most 9999.
			if(contNum>4){
				return rta;
			}				
			rta.valorSubComando=Integer.parseInt(comando.substring(longComand-contNum));
			comandoDef=comandoDef.substring(0,longComand-contNum);
		}
		if(comandoAnterior==null){
			for (Comando cmd : comandosUtiles) {
				if (cmd.getComando().contentEquals(comandoDef)) {
					rta.comandoAnterior = cmd;
					flag = true;
					break;
				}
			}
		}
		else{
			for(int i=0;comandoAnterior.getSubComando(i)!=null;i++){
				if(comandoAnterior.getSubComando(i).getComando().contentEquals(comandoDef)){
					rta.comandoAnterior=comandoAnterior.getSubComando(i);
					flag=true;
					break;
				}
			}
		}
		if(flag==false){
			return rta;
		}		
		// The closing tag repeats the whole name, index included, for example "</IN12>".
		String aux=new StringBuilder("</").append(comando).append(">").toString();
		
		int ubicacion=texto.indexOf(aux);
		if(ubicacion==-1){
			return rta;
		}
		// Corrige solo por la continuacion un "...>" solo se sobra los ">" que no es lindo pero funciona
		rta.puntInicio=texto.substring(aux.length()-1, ubicacion); 
		// This is the rest after the closing tag. Callers parse it again to reach the next sibling
		// or top-level command.
		rta.puntSiguiente=texto.substring(ubicacion+aux.length());
		rta.valida=1;
		rta.comandoActual=comandoDef;
		return rta;
	}
	/**
	 * Función para procesar los parametros del comando.
	 * @param textoLocal Texto con los comandos separados por espacios y el "="
	 * @param cmd COmando padre de los parametros
	 * @param indiceSelec Indice del comando en análisis
	 * @return Bandera de análisis interno.
	 */
	private int procesarParametros(String textoLocal,Comando cmd,int indiceSelec){
		if(textoLocal.length()==0)
			return 0;
		// Parameters are "name=value" tokens separated by single spaces. The limit of 2 keeps any
		// further '=' inside the value. A token with no '=' stops all the tokens after it and
		// returns 0. Names that match no subcomando are ignored.
		String []partes=textoLocal.split(" ");
		for(String paramLocal:partes){
			String []datos=paramLocal.split("=",2);
			if(datos.length==1){
				String aux=datos[0];
				datos=new String[2];
				datos[0]=aux;
				datos[1]="";
				return 0;
			}
			
			for(int j=0;;j++){
				if(cmd.getSubComando(j)!=null){
					if(datos[0].contentEquals(cmd.getSubComando(j).getComando())){
						callFuncion(comunicacion, cmd.getSubComando(j).getFuncionSet(), indiceSelec, datos[1]);
						break;
					}
				}
				else
					break;
			}						
		}
		return 1;
	}
	
	/**
	 * Función que recibe los paquetes que son enviados por el puerto y los deriva para ser analizados.
	 * @param texto Texto a ser analizado
	 * @param canal Canal por el cual el paquete fue recibira.
	 */
	@Override
	public void paqueteRecibido(String texto,CanalesXML canal) {
		if(texto.length()==0)
			return;
		// On every channel, tags not registered through addComando are ignored.
		switch(canal){
		
		case CANAL_TRAMA_READ:
		try{
			int ultimoSubLeido=0;
			RtaLocal2 rtadef=parseo(texto,null);	// Nulo es tomado como nivel principal
			
			// Fin de Lectura determinado por start
			if(rtadef.continuacionPresente){
				// The top-level set function first gets START if the frame continues, or READY if
				// it is the last part, with index 0. Then the children are parsed.
				callFuncion(comunicacion, rtadef.comandoAnterior.getFuncionSet(), 0, "START");
			}
			else{
				callFuncion(comunicacion, rtadef.comandoAnterior.getFuncionSet(), 0, "READY");
			}
			
			RtaLocal2 rtadefSub=new RtaLocal2();
			rtadefSub.valida=0;
			if(rtadef.valida!=-1){
				// A weight of 1 on the first subcomando means the body holds indexed child blocks.
				// Any other weight means the body is a flat parameter list.
				if(rtadef.comandoAnterior.getSubComando(0).getPesoComando()==1){
						
					String puntAux=rtadef.puntInicio;
					do{
						rtadefSub=parseo(puntAux, rtadef.comandoAnterior);						
						if(rtadefSub.valida==1){
							
							
							// An ERROR body ends the read. END is sent with the last index that
							// was read.
							if(rtadefSub.puntInicio.contentEquals("ERROR")){
								callFuncion(comunicacion, rtadef.comandoAnterior.getFuncionSet(), ultimoSubLeido, "END");
								rtadefSub.puntSiguiente="";
								break;
								
							}
							else{

							
								callFuncion(comunicacion, rtadefSub.comandoAnterior.getFuncionSet(),rtadefSub.valorSubComando , rtadefSub.comandoActual);
								procesarParametros(rtadefSub.puntInicio, rtadefSub.comandoAnterior,rtadefSub.valorSubComando);
								ultimoSubLeido=rtadefSub.valorSubComando;
							
								puntAux=rtadefSub.puntSiguiente;
							}
						}	
						else{
							if(rtadefSub.continuacionAhora){
								// When only "..." remains, NEXT with the last index asks for the
								// next part.
								callFuncion(comunicacion, rtadef.comandoAnterior.getFuncionSet(), ultimoSubLeido, "NEXT");
							}	
							
							break;
						}
					}while(rtadefSub.puntSiguiente.length()!=0);
						
					
				}
				else{			
					procesarParametros(rtadef.puntInicio, rtadef.comandoAnterior,0);
				}			
				// The recursion handles the next top-level command in the same packet. It stops at
				// empty text or at an invalid parse.
				paqueteRecibido(rtadef.puntSiguiente,canal);
			}
		}
		 catch (Exception e) {
		    	
			}
		break;
		
		case CANAL_TRAMA_WRITE:		
		try{
			RtaLocal2 rtadef=parseo(texto,null);	// Nulo es tomado como nivel principal
			// The get function gets the command name first. It gets "" a second time only if the
			// reply body contains OK.
			callFuncion(comunicacion, rtadef.comandoAnterior.getFuncionGet(), 0, rtadef.comandoActual);			
			
			RtaLocal2 rtadefSub=new RtaLocal2();
			rtadefSub.valida=0;
			if(rtadef.valida!=-1){
				
				if(rtadef.puntInicio.contains("OK")){
					callFuncion(comunicacion, rtadef.comandoAnterior.getFuncionGet(), 0, "");
				}				
			}
		}catch(Exception ex){}
		break;
		
		case CANAL_TRAMA_MONITOR_READ:
		// Igual a read pero sin las marcas START, READY, NEXT y END.
		try{
			RtaLocal2 rtadef=parseo(texto,null);	// Nulo es tomado como nivel principal
			
			callFuncion(comunicacion, rtadef.comandoAnterior.getFuncionSet(), 0, rtadef.comandoActual);			
			
			RtaLocal2 rtadefSub=new RtaLocal2();
			rtadefSub.valida=0;
			if(rtadef.valida!=-1){
				if(rtadef.comandoAnterior.getSubComando(0).getPesoComando()==1){
					String puntAux=rtadef.puntInicio;
					do{
						rtadefSub=parseo(puntAux, rtadef.comandoAnterior);						
						if(rtadefSub.valida==1){
							callFuncion(comunicacion, rtadefSub.comandoAnterior.getFuncionSet(),rtadefSub.valorSubComando , rtadefSub.comandoActual);
							procesarParametros(rtadefSub.puntInicio, rtadefSub.comandoAnterior,rtadefSub.valorSubComando);
							puntAux=rtadefSub.puntSiguiente;
						}
						else{
							break;
						}
					}while(rtadefSub.puntSiguiente.length()!=0);					
				}
				else{			
					procesarParametros(rtadef.puntInicio, rtadef.comandoAnterior,0);
				}			
				paqueteRecibido(rtadef.puntSiguiente,canal);
			}else
				return;
		}catch(Exception ex){}
		break;
		
		case CANAL_TRAMA_MONITOR_WRITE:
				RtaLocal2 rtadef=parseo(texto,null);	// Nulo es tomado como nivel principal
				if(rtadef.valida!=-1){
					callFuncion(comunicacion, rtadef.comandoAnterior.getFuncionSet(), 0, rtadef.comandoActual);
				}
				
				RtaLocal2 rtadefSub=new RtaLocal2();
				rtadefSub.valida=0;
				if(rtadef.valida!=-1){
					
					if(rtadef.puntInicio.contains("OK")){
						callFuncion(comunicacion, rtadef.comandoAnterior.getFuncionGet(), 0, "");
					}				
				}
					
			
		}		
	}
	
	/**
	 * Completa la trama para enviar que dinamica con las que tiene marcadas
	 * @param comandoLocal Comando a analizar
	 * @param indiceInicioSiguiente Indice desde el cual se comienza a completar la trama
	 * @return Comando completo
	 */
	public String completarTramaEscritura(String comandoLocal,int indiceInicioSiguiente){
		String rta="";	
		
		// The value is reset on every call, so getUltimoIndiceEnviado reports only the last frame
		// that was built.
		ultimoIndiceEnviado=0;
		for (Comando cmd : comandosUtiles) {
			if (cmd.getComando().contentEquals(comandoLocal)) {
				// Weight 2 builds a flat list such as "A=1 B=2". The substring drops the trailing
				// space.
				if (cmd.getSubComando(0).getPesoComando() == 2) {
					for (int i = 0; i < cmd.getCantidadSubComandos(); i++) {
						rta = new StringBuilder(rta).append(cmd.getSubComando(i).getComando()).append("=").append(
								(String) callFuncion(comunicacion,
										cmd.getSubComando(i).getFuncionGet(),
										0, "")).append(" ").toString();
					}
					rta = rta.substring(0, rta.length() - 1);
					return rta;
				} else {
					// Blocks are appended while the boolean get of subcomando 0 says index c
					// exists. Example: "<IN3>A=1 B=2</IN3><IN4>...".
					for (int c = indiceInicioSiguiente;; c++) {
						if ((Boolean) callFuncion(comunicacion,
								cmd.getSubComando(0).getFuncionGet(), c, "")) {
							rta = new StringBuilder(rta).append("<").append(
									cmd.getSubComando(0).getComando()).append(c)
									.append(">").toString();
							for (int i = 0; i < cmd.getSubComando(0)
									.getCantidadSubComandos(); i++) {
								rta = new StringBuilder(rta).append(
										cmd.getSubComando(0).getSubComando(i)
												.getComando()).append("=")
										.append(
												(String) callFuncion(
														comunicacion,
														cmd.getSubComando(0)
																.getSubComando(i)
																.getFuncionGet(),
														c, "")).append(" ")
										.toString();
							}
							rta = rta.substring(0, rta.length() - 1);
							rta = new StringBuilder(rta).append("</").append(
									cmd.getSubComando(0).getComando()).append(c)
									.append(">").toString();

							// Se limita el largo de la trama enviada.
							int limite=500;
							if(SingletonConfiguracion.getInstancia().
									getModelo().getLowPower()){
								limite=300;
							}
							// A frame is cut only when it passes the limit and another index
							// follows. c is stored so the next call can start at c+1. When every
							// block fits, ultimoIndiceEnviado stays 0.
							if (rta.length() > limite) {
								if ((Boolean) callFuncion(comunicacion,
										cmd.getSubComando(0).getFuncionGet(),
										c+1, "")) {
									ultimoIndiceEnviado = c;
									return rta;
								}
							}
						} else
							break;
					}
					return rta;
				}
			}
		}
		
		return rta;
	}
	
	public int getUltimoIndiceEnviado(){
		return ultimoIndiceEnviado;
	}
	
	/**
	 * Determina el subcomando que se maneja en un comando principal.
	 * @param principal Comando principal a analizar
	 * @return Comando completo del subcomando que posee el principal
	 */
	public String determinarSubComando(String principal){
		for (Comando cmd : comandosUtiles) {
			if (cmd.getComando().contentEquals(principal)) {
				// Only the first command with that name is checked. It returns null unless its
				// first subcomando has weight 1.
				if(cmd.getSubComando(0).getPesoComando()==1)
					return cmd.getSubComando(0).getComando();
			}
		}
		return null;
	}
	
	/**
	 * Función especial para realizar los llamados a funciones
	 * @param instancia Objeto al cual pertenece la función a llamar
	 * @param funcionAsociada Texto con el nombre de la función
	 * @param indice Parametro indice a pasar a la función
	 * @param parametro String con el parametro a pasar a la función.
	 * @return Objeto genérico con el resultado de la función.
	 */
	private Object callFuncion(Object instancia,String funcionAsociada,Integer indice,String parametro){
		try{
			// getMethod finds only public methods. The index is passed boxed, so the target must
			// declare an Integer parameter, not an int. Any failure, including a null name,
			// returns null.
			Method method = instancia.getClass().getMethod(funcionAsociada, new Class[]{Integer.class,String.class});
			return method.invoke(instancia, new Object[]{indice,parametro});			
		}
		catch(Exception ex){

			
			return null;
		}
	}

	@Override
	public void puertoCerrado() {
		
	}
}
