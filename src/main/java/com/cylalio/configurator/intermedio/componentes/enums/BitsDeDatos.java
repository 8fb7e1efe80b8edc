package com.cylalio.configurator.intermedio.componentes.enums;

/**
 * Enum que permite controlar cuantos bits de datos tiene el puerto serie
 * Valor minimo aceptado es de 7 bits de datos
 */
public enum BitsDeDatos {
	
	/**
	 * Only 7 and 8 exist, so smaller widths such as 5 or 6 cannot be represented.
	 */
	BITS_DE_DATOS_7 (7) , BITS_DE_DATOS_8 (8);
	
	int valor;
	
	/**
	 * Inicializa el valor
	 * 
	 * @param valor
	 * 			Valor a inicializar
	 */
	BitsDeDatos(int valor){
		
		this.valor = valor;
	}
	
	/**
	 * Permite extraer el texto de la clase
	 * 
	 * @return devuelve un texto que contiene el valor de los bits de datos
	 */
	public String toString(){
		
		return valor+"";
	}
	
	/**
	 * Permite extraer el valor de la clase
	 * @return retorna el valor de los bits de datos
	 */
	public int getValor(){
		
		return valor;
	}
	
	/**
	 * Permite traducir la clase desde un int hacia la clase completa
	 * @param valor 
	 * 			Valor a traducir
	 * @return 	Clase traducida
	 */
	public static BitsDeDatos getBitsDeDatos(int valor){
		
		// A value other than 7 or 8 finds no match and the method returns null.
		for (BitsDeDatos bdd : values()) {
			if(bdd.valor == valor){
				return bdd;
			}
		}
		
		return null;
	}
}
