/*
 * A JTable that draws every cell with one MiTablaModbusRenderer, created in the constructor. A
 * separate call to initTable disables automatic column creation, allows single-row selection and
 * locks header reordering.
 */
package com.cylalio.configurator.frames.modbus;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;

public class MiTablaModbus extends JTable {
    private MiTablaModbusRenderer renderer = null;

    public MiTablaModbus() {
        renderer = new MiTablaModbusRenderer();
    }

    public void initTable() {
        // With this off, the model does not rebuild the columns, so they come only from those
        // added explicitly.
        this.setAutoCreateColumnsFromModel(false);
        this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.getTableHeader().setReorderingAllowed(false);
    }

    @Override
    public TableCellRenderer getCellRenderer(int row, int column) {        
        // Row and column are ignored, so every cell shares the same renderer.
        return renderer;
    }
}
