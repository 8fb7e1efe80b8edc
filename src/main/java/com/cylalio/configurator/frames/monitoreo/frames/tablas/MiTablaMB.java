/*
 * Declares an empty public class with no fields or methods.
 */
package com.cylalio.configurator.frames.monitoreo.frames.tablas;

public class MiTablaMB {
	
}
