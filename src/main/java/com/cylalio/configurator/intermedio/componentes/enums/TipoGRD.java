/*
 * Two device types keyed by the numeric codes 0 and 1.
 */
package com.cylalio.configurator.intermedio.componentes.enums;

public enum TipoGRD {
	TIPO_GRD_COMUN(0),
	TIPO_GRD_LOW_POWER(1);
	
	int val;
        TipoGRD(int val){
            this.val=val;
        }
	
	public int getValue(){
            return val;
        }
	
	/**
	 * Maps a code back to its constant by scanning values(); any code other than 0 or 1 yields
	 * null.
	 */
	public static TipoGRD getTipoGRD (int val)
	{
            for(TipoGRD dd:TipoGRD.values())
            {
                if (dd.val==val) return dd;
            }
            return null;
        }
}
