/*
 * Renders every MQTT connection-table cell as a centered 11-point Tahoma label in black, on white
 * for even rows and pale yellow for odd rows. The first column is bold and column 3 carries a
 * delete icon.
 */
package com.cylalio.configurator.frames.frameSec.tablacnx;

import com.cylalio.configurator.imagenes.Imagenes;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

class MiTablaCnxRendererMqtt extends DefaultTableCellRenderer {

    private static final ImageIcon imageMB = new ImageIcon(Imagenes.class.getResource("borrar.png"));

    public MiTablaCnxRendererMqtt() {
        super();
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

        // Forcing hasFocus to false keeps the superclass from drawing the focus border on the
        // clicked cell.
        hasFocus = false;

        // The superclass returns this same renderer, so renderedLabel and this are one object.
        JLabel renderedLabel = (JLabel) super.getTableCellRendererComponent(table,
                value,
                isSelected,
                hasFocus,
                row,
                column);

        // These backgrounds replace the selection colour the superclass set, so selected rows keep
        // their stripe colour.
        if (esImpar(row)) {
            setBackground(new Color(0xFF, 0xFF, 0xD4));
        } else {
            setBackground(Color.WHITE);
        }
        setText((value == null) ? "" : value.toString());
        setFont(new Font("Tahoma", Font.PLAIN, 11));
        setHorizontalAlignment(CENTER);
        setVerticalAlignment(SwingConstants.CENTER);
        // The single instance is reused for every cell, so the icon is cleared here; otherwise
        // column 3's icon would carry into later cells.
        setIcon(null);
        setForeground(Color.BLACK);

        switch (column) {
            case 0:
                this.setFont(new Font("Tahoma", Font.BOLD, 11));
                break;
            case 3:
                renderedLabel.setIcon(MiTablaCnxRendererMqtt.imageMB);
                break;
        }
        return (this);
    }

    private static boolean esImpar(int iNumero) {
        return iNumero % 2 != 0;
    }

}
