package com.cylalio.configurator.frames.properties;

import com.cylalio.configurator.frames.frameSec.SelectedListCellRenderer;

/**
 * Renderer of the device list in EtheGrds: the list holds MyJLabel3 labels, drawn as
 * frameSec/SelectedListCellRenderer draws them (a label set disabled is painted grey).
 */
class SelectedListCellRenderer3 extends SelectedListCellRenderer {
}
