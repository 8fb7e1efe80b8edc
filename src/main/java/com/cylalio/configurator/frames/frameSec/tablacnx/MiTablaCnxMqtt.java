/*
 * JTable for the MQTT connection list that allows single-row selection, fixes the column order and
 * sends every cell through one shared MiTablaCnxRendererMqtt.
 */
package com.cylalio.configurator.frames.frameSec.tablacnx;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;

public class MiTablaCnxMqtt extends JTable {

    private MiTablaCnxRendererMqtt renderer = null;

    public MiTablaCnxMqtt() {
        renderer = new MiTablaCnxRendererMqtt();
    }

    /**
     * Must run after a model with at least four columns is set. Turning off auto-creation keeps
     * these widths from being reset when the model reports a structure change.
     */
    public void initTable() {
        setAutoCreateColumnsFromModel(false);
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        getTableHeader().setReorderingAllowed(false);
        getColumnModel().getColumn(0).setPreferredWidth(50);
        getColumnModel().getColumn(1).setPreferredWidth(400);
        getColumnModel().getColumn(2).setPreferredWidth(30);
        getColumnModel().getColumn(3).setPreferredWidth(10);
    }

    public TableCellRenderer getCellRenderer(int row, int column) {
        return renderer;
    }


}
