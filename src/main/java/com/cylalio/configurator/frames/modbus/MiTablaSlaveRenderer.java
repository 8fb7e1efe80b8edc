package com.cylalio.configurator.frames.modbus;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer of every cell of MiTablaSlaves; cells are drawn as DefaultTableCellRenderer draws them.
 */
class MiTablaSlaveRenderer extends DefaultTableCellRenderer {
}
