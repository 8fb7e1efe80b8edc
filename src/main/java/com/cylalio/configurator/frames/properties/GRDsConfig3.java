/*
 * Package-private counterpart of GRDsConfig with the same three vectors, each null until assigned.
 */
package com.cylalio.configurator.frames.properties;

import java.util.Vector;

class GRDsConfig3 {
	Vector<Integer> grds=null;
	Vector<Integer> enable=null;
	Vector<String> descrip=null;

	public GRDsConfig3() {
	}
}
