/*
 * Declares the two constants TRANSFIRIENDO_CONFIG and LEYENDO_CONFIG, which carry no fields or
 * behavior.
 */
package com.cylalio.configurator.frames.subframes.enums;

public enum EstadoPantallaIntercambio{
	TRANSFIRIENDO_CONFIG,
	LEYENDO_CONFIG;
}
