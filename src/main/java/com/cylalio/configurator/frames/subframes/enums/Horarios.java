/*
 * Pairs each whole hour from 0 to 23 with its display text, plus a disabled choice coded as hour
 * 24. toString returns that text, and getHorarios finds a constant from its hour number.
 */
package com.cylalio.configurator.frames.subframes.enums;

public enum Horarios{
	DESH("Disabled",24),
	HORA0("0:00",0),
	HORA1("1:00",1),
	HORA2("2:00",2),
	HORA3("3:00",3),
	HORA4("4:00",4),
	HORA5("5:00",5),
	HORA6("6:00",6),
	HORA7("7:00",7),
	HORA8("8:00",8),
	HORA9("9:00",9),
	HORA10("10:00",10),
	HORA11("11:00",11),
	HORA12("12:00",12),
	HORA13("13:00",13),
	HORA14("14:00",14),
	HORA15("15:00",15),
	HORA16("16:00",16),
	HORA17("17:00",17),
	HORA18("18:00",18),
	HORA19("19:00",19),
	HORA20("20:00",20),
	HORA21("21:00",21),
	HORA22("22:00",22),
	HORA23("23:00",23);
	String text;
	int hora;
	private Horarios(String text, int hora){
		this.text=text;
		this.hora=hora;
	}
	public String toString() {
		return text;
	}
	public int getHora() {
		return hora;
	}
	/**
	 * Scans all 25 constants in turn, so 24 gives DESH, 7 gives HORA7, and any value outside 0 to
	 * 24 gives null.
	 */
	public static Horarios getHorarios(int hora) {
		for (Horarios h : Horarios.values()) {
			if (h.getHora() == hora)
				return h;
		}
		return null;
	}
	
}
