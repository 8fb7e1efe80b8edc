/*
 * Enumerates the powers of ten from 1e-9 to 1e9, each paired with its exponent;
 * getMultiplicador(int) scans the constants in order and returns null for any exponent outside -9
 * to 9.
 */
package com.cylalio.configurator.frames.modbus.master.editores;

enum Multiplicador {
	X_0000000001(0.000000001, -9), X_000000001(0.00000001, -8), X_00000001(0.0000001, -7), X_0000001(0.000001, -6), X_000001(0.00001, -5),
	X_00001(0.0001, -4), X_0001(0.001, -3), X_001(0.01, -2), X_01(0.1, -1), X_1(1d, 0), X_10(10d, 1), X_100(100d, 2), X_1000(1e3, 3), X_10000(1e4, 4), X_100000(1e5, 5),
	X_1000000(1e6, 6), X_10000000(1e7, 7), X_100000000(1e8, 8), X_1000000000(1e9, 9);
	private double mult;
	private int exp;

	private Multiplicador(double numero, int exponente) {
		mult = numero;
		exp = exponente;
	}

	double getMultiplicador() {
		return mult;
	}

	int getExponente() {
		return exp;
	}

	/**
	 * Uses Double's own text form, so 0.001 prints 0.001 but 0.0001 prints 1.0E-4, 1e3 prints
	 * 1000.0 and 1e7 prints 1.0E7.
	 */
	public String toString() {
		return Double.valueOf(mult) + "";
	}

	//Busca el multiplicador que corresponde al exponente, null si no hay ninguno
	static Multiplicador getMultiplicador(int exponente) {
		for(Multiplicador multiplicador : Multiplicador.values()) {
			if (multiplicador.getExponente() == exponente) {
				return multiplicador;
			}
		}
		return null;
	}

}
