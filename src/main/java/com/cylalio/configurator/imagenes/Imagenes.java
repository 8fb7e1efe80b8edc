/*
 * Empty class whose package gives getResource the location of the image files.
 */
package com.cylalio.configurator.imagenes;

public class Imagenes 
{
}
