/*
 * Defines an empty class with only a no-argument constructor.
 */
package norsadex.imagenes;

public class Imagenes {
	
	public Imagenes() {
	}
}
