package com.cylalio.configurator.frames.modbus;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer of every cell of MiTablaModbus; cells are drawn as DefaultTableCellRenderer draws them.
 */
class MiTablaModbusRenderer extends DefaultTableCellRenderer {
}
