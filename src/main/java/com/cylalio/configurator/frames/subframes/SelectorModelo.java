/*
 * Dialog that offers four device types as ElementoBoton entries laid out left to right in a
 * centred FlowLayout, each with a label and an icon.
 */
package com.cylalio.configurator.frames.subframes;

import com.cylalio.configurator.imagenes.Imagenes;

import java.awt.FlowLayout;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JDialog;

//CLASE QUE PROVEE VISTA PARA EL AGRAGADO DE UN NUEVO DISPOSITIVO
public class SelectorModelo extends JDialog {

    public SelectorModelo() {
        // The window icon uses an absolute classpath path, while the button icons below resolve
        // relative to the Imagenes class.
        setIconImage(Toolkit.getDefaultToolkit().getImage(SelectorModelo.class.getResource("/com/cylalio/configurator/imagenes/ico.png")));
        getContentPane().setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
        setTitle("Select a device type to create");
        ImageIcon ico_grdxf = new ImageIcon(Imagenes.class.getResource("grd_grande.png"));
        // Only GRD-XF has its own image; the other three types load the same icoGrande.png.
        ImageIcon ico_clanxf = new ImageIcon(Imagenes.class.getResource("icoGrande.png"));
        ImageIcon ico_grdmq = new ImageIcon(Imagenes.class.getResource("icoGrande.png"));
        ImageIcon ico_clanmq = new ImageIcon(Imagenes.class.getResource("icoGrande.png"));
        getContentPane().add(new ElementoBoton("GRD-XF", ico_grdxf));
        getContentPane().add(new ElementoBoton("GRD-MQ", ico_grdmq));
        getContentPane().add(new ElementoBoton("cLAN-XF", ico_clanxf));
        getContentPane().add(new ElementoBoton("cLAN-MQ", ico_clanmq));
    }

}
