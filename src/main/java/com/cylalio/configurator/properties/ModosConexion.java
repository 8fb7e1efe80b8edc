/*
 * Two connection modes whose toString returns the display text "Local" or "Remote".
 */
package com.cylalio.configurator.properties;

enum ModosConexion { INTERNO ("Local"), EXTERNO ("Remote");
    String txt;
    ModosConexion(String dd) { txt = dd; }

    @Override
    public String toString() { return txt; }
}
