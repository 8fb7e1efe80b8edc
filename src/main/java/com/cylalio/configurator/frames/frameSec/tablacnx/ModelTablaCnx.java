/*
 * Table model that stores no rows itself. The row count and cell values are read on each call from
 * the connection list held by the Prog_mw singleton, so the table shows that list's current
 * contents whenever it asks. Column headers come from ColumnasTablaCnx.
 */
package com.cylalio.configurator.frames.frameSec.tablacnx;

import com.cylalio.configurator.files.ConexionesMW;
import com.cylalio.configurator.files.Prog_mw;

import javax.swing.table.DefaultTableModel;

public class ModelTablaCnx extends DefaultTableModel {

    public ModelTablaCnx() {
        //Poner las columnas
        for (ColumnasTablaCnx colum : ColumnasTablaCnx.values()) {
            addColumn(colum.getNombre());
        }

    }

    @Override
    public int getRowCount() {
        // Any exception while reaching the list yields 0 rows instead of propagating into Swing.
        try {
            return Prog_mw.getInstancia().getListaCnx().size();
        } catch (Exception ex) {
            return 0;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Column 3 matches no case and returns null, which the renderer shows as empty text with
        // the delete icon.
        switch (ColumnasTablaCnx.getColumnas(columnIndex)) {
            case COLUMN_NAME_NAME: {
                return ((ConexionesMW) Prog_mw.getInstancia().getListaCnx().get(rowIndex)).getIdent();
            }
            case COLUMN_NAME_URL: {
                return ((ConexionesMW) Prog_mw.getInstancia().getListaCnx().get(rowIndex)).getUrl();
            }
            case COLUMN_NAME_PORT: {
                return ((ConexionesMW) Prog_mw.getInstancia().getListaCnx().get(rowIndex)).getPort();
            }
        }
        return null;
    }

    /**
     * No cell is editable, so clicks never start an in-place editor.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int vColIndex) {
        return false;
    }

    /**
     * The column class is taken from the runtime class of the value in row 0.
     */
    @Override
    public Class getColumnClass(int c) {
        return getValueAt(0, c).getClass();
    }
}
