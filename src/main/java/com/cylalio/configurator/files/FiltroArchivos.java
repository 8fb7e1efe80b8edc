package com.cylalio.configurator.files;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter that shows folders and the files with one extension, e.g. "grd".
 */
public class FiltroArchivos extends FileFilter {

	private String extension;

	public FiltroArchivos(String extension) {
		this.extension = extension;
	}

	@Override
	public boolean accept(File f) {
		if (f.isDirectory()) {
			return true;
		}
		String ext = getExtension(f.getName());
		return (ext != null) && ext.equals(extension);
	}

	@Override
	public String getDescription() {
		return "*." + extension;
	}

	/**
	 * Returns the text after the last dot in lower case, or null when the name has no dot or ends
	 * with one. "config.GRD" gives "grd"; "config" gives null.
	 */
	public static String getExtension(String nombre) {
		int i = nombre.lastIndexOf('.');
		if (i > 0 && i < nombre.length() - 1) {
			return nombre.substring(i + 1).toLowerCase();
		}
		return null;
	}
}
