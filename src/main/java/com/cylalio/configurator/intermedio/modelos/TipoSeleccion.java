package com.cylalio.configurator.intermedio.modelos;

/**
 * Enumeración que define los tipos de campo a utilizar en los diferentes tipos de control.
 * VOID: no muestra ningún campo.
 * TEXTEDITOR: muestra un campo de texto libre que permite el ingreso,
 * 		se puede restringir la entrada de caracteres permitidos.
 * COMBOBOX: muestra un menú desplegable que permite seleccionar una opción de un listado (hace uso del vector).
 */
public enum TipoSeleccion
{
	/**
	 * setDIs gives every new digital input VOID for both its debounce and divisor selectors until
	 * another type is set.
	 */
	VOID,
	TEXTEDITOR,
	COMBOBOX;
}
