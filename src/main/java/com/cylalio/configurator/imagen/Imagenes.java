/*
 * Declares a class with no fields and only an empty public constructor.
 */
package com.cylalio.configurator.imagen;

public class Imagenes {

    public Imagenes() {
    }

}
