/*
 * Lists four model constants, each built with an array of other model names, or with null for
 * GRD1300SCRIPT.
 */
package com.cylalio.configurator.frames.subframes.enums;

public enum ConvertModelTable {
	GRD1300(new String[] {"GRD1300SMS", "GRD1300SCRIPT"}),
	GRD1300SMS(new String[] {"GRD1300SCRIPT"}),
	GRD1300SCRIPT(null),
	GRD3301(new String[] {"GRD1300SMS", "GRD1300SCRIPT"})
	;
	
	private ConvertModelTable(String modelos[]){
	}
}
