package com.cylalio.configurator.utiles;

import com.cylalio.configurator.intermedio.SingletonConfiguracion;

/**
 * Checks a firmware version against a model's version range.
 */
public class ComparaVersion {

	/**
	 * True when version, with or without its leading "V" ("V5.3.0"), lies between min and max,
	 * both included, compared field by field as SingletonConfiguracion.verificarVersion does.
	 * A version or bound that cannot be read gives false.
	 */
	public static boolean comparar(String version, String min, String max) {
		try {
			if (version.startsWith("V"))
				version = version.substring(1);
			SingletonConfiguracion cfg = SingletonConfiguracion.getInstancia();
			return cfg.verificarVersion(min, version) >= 0 && cfg.verificarVersion(max, version) <= 0;
		} catch (Exception e) {
			return false;
		}
	}
}
