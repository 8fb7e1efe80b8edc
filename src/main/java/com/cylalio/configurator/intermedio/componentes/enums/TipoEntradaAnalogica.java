package com.cylalio.configurator.intermedio.componentes.enums;

/**
 * Enum con los tipos de entrada analógica.
 * Este enum se utiliza para seleccionar en
 * el cuadro de combo (combo box). Los tipos
 * posibles son:
 * 
 *					Referencia:				Número:
 *					V2D						10
 *					V3D						8
 *					mA2D					9
 *					mA3D					3
 *					mV3D					19
 *					mV4D					20
 *					PT						17
 * 
 */

public enum TipoEntradaAnalogica {
	/**
	 * numero is the device code and does not follow declaration order. decimales is the number of
	 * digits after the point, e.g. V3D shows its maximum as 10.000.
	 */
	ENTRADA_V_2D(10,"V2D",0.0,10.0,2,"V","0.00-10.00V"),
	ENTRADA_V_3D(8,"V3D",0.0,10.0,3,"V","0.000-10.000V"),
	ENTRADA_MA_2D(9,"mA2D",0.0,20.0,2,"mA","4.00-20.00mA"),
	ENTRADA_MA_3D(3,"mA3D",0.0,20.0,3,"mA","4.000-20.000mA"),
	ENTRADA_MV_3D(19,"mV3D",0.0,1.0,3,"V","0.000-1.000V"),
	ENTRADA_MV_4D(20,"mV4D",0.0,1.0,4,"V","0.0000-1.0000V"),
	/**
	 * The only type with a negative minimum and a temperature unit.
	 */
	ENTRADA_PT100(17,"PT",-199.9,849.9,1,"ºC","PT100");
	
	String valor,referencia,unidad;
	int numero,decimales;
	double maximo,minimo;
	
	private TipoEntradaAnalogica(int numero,String referencia,double minimo,double maximo,int decimales,String unidad,String valor){
		this.valor=valor;
		this.numero=numero;
		this.referencia = referencia;
		this.maximo = maximo;
		this.minimo = minimo;
		this.decimales = decimales;
		this.unidad = unidad;
	}
	
	@Override
	public String toString(){
		return valor;
	}
	
	
	public int getValue(){
		return numero;
	}
	
	public String getReferencia(){
		return referencia;
	}
	
	public double getMaximo(){return maximo;}
	public double getMinimo(){return minimo;}
	public int getDecimales(){return decimales;}
	public String getUnidad(){return unidad;}

	/**
	 * Searches by device code, not by ordinal, so 3 returns ENTRADA_MA_3D. Unknown codes return
	 * null.
	 */
	public static TipoEntradaAnalogica getTipoEntradaAnalogicas(int numero){
		for(TipoEntradaAnalogica tea:TipoEntradaAnalogica.values()){
			if(tea.numero==numero)return tea;
		}
		return null;
	}
}
