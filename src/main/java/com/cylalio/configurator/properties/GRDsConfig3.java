/*
 * Holds two integer vectors and one string vector, all left null by the constructor.
 */
package com.cylalio.configurator.properties;

import java.util.Vector;

class GRDsConfig3 {
    Vector<Integer> grds = null;
    Vector<Integer> enable = null;
    Vector<String>  descrip = null;


    public GRDsConfig3() {}
}
