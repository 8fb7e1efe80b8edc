/*
 * Maps 42 constants to the numbers 1 to 42 and to one-letter texts, lowercase a to u and then
 * uppercase A to U. toString gives the text, and two static lookups find a constant by text suffix
 * or by number, returning null when none matches.
 */
package com.cylalio.configurator.intermedio.componentes.enums;

public enum Variables {
	VARIABLE_A(1, "a"),
	VARIABLE_B(2, "b"),
	VARIABLE_C(3, "c"),
	VARIABLE_D(4, "d"),
	VARIABLE_E(5, "e"),
	VARIABLE_F(6, "f"),
	VARIABLE_G(7, "g"),
	VARIABLE_H(8, "h"),
	VARIABLE_I(9, "i"),
	VARIABLE_J(10, "j"),
	VARIABLE_K(11, "k"),
	VARIABLE_L(12, "l"),
	VARIABLE_M(13, "m"),
	VARIABLE_N(14, "n"),
	VARIABLE_O(15, "o"),
	VARIABLE_P(16, "p"),
	VARIABLE_Q(17, "q"),
	VARIABLE_R(18, "r"),
	VARIABLE_S(19, "s"),
	VARIABLE_T(20, "t"),
	VARIABLE_U(21, "u"),
	VARIABLE_AA(22, "A"),
	VARIABLE_BB(23, "B"),
	VARIABLE_CC(24, "C"),
	VARIABLE_DD(25, "D"),
	VARIABLE_EE(26, "E"),
	VARIABLE_FF(27, "F"),
	VARIABLE_GG(28, "G"),
	VARIABLE_HH(29, "H"),
	VARIABLE_II(30, "I"),
	VARIABLE_JJ(31, "J"),
	VARIABLE_KK(32, "K"),
	VARIABLE_LL(33, "L"),
	VARIABLE_MM(34, "M"),
	VARIABLE_NN(35, "N"),
	VARIABLE_OO(36, "O"),
	VARIABLE_PP(37, "P"),
	VARIABLE_QQ(38, "Q"),
	VARIABLE_RR(39, "R"),
	VARIABLE_SS(40, "S"),
	VARIABLE_TT(41, "T"),
	VARIABLE_UU(42, "U");
	
	int numero;
	String text;
	Variables(int numero, String text) { this.numero = numero; this.text = text; }
	@Override public String toString() { return text; }
	public int getNumero() { return numero; }
	/**
	 * Scans in declaration order and returns the first constant whose text ends the argument,
	 * case-sensitively: "in_B" gives VARIABLE_BB, not VARIABLE_B.
	 */
	public static Variables getVariable(String text) { 
		for(Variables vv : Variables.values()) 
			if(text.endsWith(vv.toString())) 
				return vv; 
		return null;
	}
	/**
	 * Numbers outside 1 to 42 match nothing and return null.
	 */
	public static Variables getVariable(int numero) { 
		for(Variables vv : Variables.values()) 
			if(numero == vv.getNumero()) 
				return vv; 
		return null;
	}
}
