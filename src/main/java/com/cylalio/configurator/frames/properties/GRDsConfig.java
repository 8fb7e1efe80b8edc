/*
 * Holds three public vectors, two of Integer and one of String; each stays null until a caller
 * assigns it.
 */
package com.cylalio.configurator.frames.properties;

import java.util.Vector;

public class GRDsConfig {
	public Vector<Integer> grds = null;
	public Vector<Integer> enable = null;
	public Vector<String> descrip = null;
	public GRDsConfig() {
	}
}
