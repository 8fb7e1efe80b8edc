package com.cylalio.configurator;

import com.cylalio.configurator.frames.Configurator;

import javax.swing.SwingUtilities;

/**
 * Entry point. The arguments are kept for Configurator, which opens the first one as a .grd file.
 */
public class Main {

    private static String[] entrada;

    public static String[] getEntrada() {
        return entrada;
    }

    public static void main(String[] args) {
        entrada = args;
        SwingUtilities.invokeLater(() -> new Configurator());
    }
}
