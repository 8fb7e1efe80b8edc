package com.cylalio.configurator.intermedio.componentes.enums;

/**
 * Enum utilizado para selecionar que puede ser INPUT/OUTPUT en dispositivos de entradas y salidas digitales reversibles.
 */
public enum TipoDIreversible{		
	ENTRADA("Input",0),
	SALIDA("Output",1);
	
	private String tipo;
	private int valor;
	
	private TipoDIreversible(String  tipo,int valor){
		this.tipo=tipo;
		this.valor=valor;
	}
	
	@Override
	public String toString(){
		return tipo;
	}
	
	public int getValor(){
		return valor;
	}
	
	/**
	 * Only 0 (input) and 1 (output) are recognised. Any other value returns null instead of
	 * defaulting to input.
	 */
	public static TipoDIreversible getTipoDIreversible(int valor){
		for(TipoDIreversible dd : TipoDIreversible.values())
			if (dd.getValor() == valor)
				return dd;
		return null;
	}
	
}
