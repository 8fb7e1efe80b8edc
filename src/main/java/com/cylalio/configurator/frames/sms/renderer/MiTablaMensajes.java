package com.cylalio.configurator.frames.sms.renderer;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/** 
 *Tabla que contiene los mensajes SMS configurados
 */
public class MiTablaMensajes extends JTable {

	private MiTablaMensajesRenderer renderer = null;

	/**
	 * Instancia el renderer de la tabla
	 */
	public MiTablaMensajes() {
		renderer = new MiTablaMensajesRenderer();
	}

    /** Inicializa la tabla para el uso
     */
    public void initTable() {
        // The four columns must already exist when this runs, and with auto-create off, later
        // model changes keep these widths.
        this.setAutoCreateColumnsFromModel(false);//Para que no recree las columnas desde el modelo
        this.setAutoResizeMode(AUTO_RESIZE_OFF);
        // The value 0 is ListSelectionModel.SINGLE_SELECTION.
        this.setSelectionMode(0);

        //Para que no cambie el orden de las columnas
        getTableHeader().setReorderingAllowed(false);

        //Ancho de las columnas: nombre, canal, evento y mensaje
        getColumnModel().getColumn(0).setPreferredWidth(80);
        getColumnModel().getColumn(1).setPreferredWidth(80);
        getColumnModel().getColumn(2).setPreferredWidth(100);
        getColumnModel().getColumn(3).setPreferredWidth(400);

       //Para que no pueda redimensionar las columnas
        getColumnModel().getColumn(0).setResizable(false);
        getColumnModel().getColumn(1).setResizable(false);
        getColumnModel().getColumn(2).setResizable(false);
        getColumnModel().getColumn(3).setResizable(false);
    }
	
	/**
	 * One shared renderer paints every cell, whatever the column or its class.
	 */
	public TableCellRenderer getCellRenderer(int row, int column){

		return renderer;
		
	}
	
}
