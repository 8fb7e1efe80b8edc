/*
 * Checks that edits made in the Inputs/Outputs tab's editor dialogs reach the configuration model.
 * Each test starts a new GRD-XF on that tab, opens an editor by double-clicking a table row, sets
 * widgets looked up by their field names on the event thread, then presses OK or Cancel and reads
 * the model back through read. openDigitalInput is the shared path to the digital-input editor.
 */
package com.cylalio.configurator.frames;

import static com.cylalio.configurator.TestSupport.answerMessage;
import static com.cylalio.configurator.TestSupport.click;
import static com.cylalio.configurator.TestSupport.doubleClickRow;
import static com.cylalio.configurator.TestSupport.find;
import static com.cylalio.configurator.TestSupport.onEdt;
import static com.cylalio.configurator.TestSupport.pressTab;
import static com.cylalio.configurator.TestSupport.waitForMessage;
import static com.cylalio.configurator.TestSupport.waitForWindow;
import static com.cylalio.configurator.TestSupport.waitUntil;
import static com.cylalio.configurator.TestSupport.widget;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cylalio.configurator.frames.ios.editores.PanelEditarEntradasAnalogicas;
import com.cylalio.configurator.frames.ios.editores.PanelEditarEntradasDigitales;
import com.cylalio.configurator.frames.ios.renderer.MiTablaEntradasAnalogicas;
import com.cylalio.configurator.frames.ios.renderer.MiTablaEntradasDigitales;
import com.cylalio.configurator.intermedio.componentes.enums.TipoEntradaAnalogica;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Inputs/Outputs tab: a digital input and an analog input type edited through their editors.
 */
class IosTest extends TabJobSupport {

    /**
     * Runs before every test, so each starts from a fresh GRD-XF and no edit carries over from one
     * test to the next.
     */
    @BeforeEach
    void newGrdXf() {
        newConfiguration("GRD-XF");
        pressTab(cfg, "Inputs/Outputs");
    }

    @Test
    void editDigitalInput() {
        PanelEditarEntradasDigitales editor = openDigitalInput(0);
        JComboBox<Integer> anti = widget(editor, "jComboBoxdAnti");
        onEdt(() -> anti.setSelectedItem(50));
        onEdt(() -> ((JTextField) widget(editor, "jTextFieldDivisor")).setText("7"));
        ok(editor);

        // Anti-bounce 50 and divider 7 are read from the first digital input, the row that was
        // double-clicked.
        assertEquals(50, (int) read(() -> config().getEntradasDigitales().get(0).getAntirrebote()));
        assertEquals(7, (int) read(() -> config().getEntradasDigitales().get(0).getDivisorContador()));
    }

    @Test
    void divisorOutOfRangeIsRefusedAndKeepsTheDialog() {
        PanelEditarEntradasDigitales editor = openDigitalInput(1);
        // 5000 is above the divider range of 1 to 1000, so OK brings up the error.
        onEdt(() -> ((JTextField) widget(editor, "jTextFieldDivisor")).setText("5000"));
        click(editor, "OK");
        assertEquals("Invalid Divider value, must be a number between 1 and 1000", waitForMessage(T));
        answerMessage("OK", T);

        // After the error the editor is still showing and input 2 keeps its divider of 1; Cancel
        // then closes it.
        assertTrue(editor.isShowing());
        assertEquals(1, (int) read(() -> config().getEntradasDigitales().get(1).getDivisorContador()));
        click(editor, "Cancel");
        waitUntil(() -> !editor.isShowing(), T);
    }

    @Test
    void clearingTheInputListKeepsTheInput() {
        PanelEditarEntradasDigitales editor = openDigitalInput(0);
        // A ctrl-click on the selected input clears the list's selection.
        onEdt(() -> ((JList<?>) widget(editor, "jList")).clearSelection());
        onEdt(() -> ((JTextField) widget(editor, "jTextFieldDivisor")).setText("7"));
        ok(editor);

        // Even with nothing selected in the list, OK still wrote the divider to input 1, the row
        // the editor was opened on.
        assertEquals(7, (int) read(() -> config().getEntradasDigitales().get(0).getDivisorContador()));
    }

    @Test
    void editAnalogInputType() {
        press(cfg.ios, "jButtonEntradaAnalogica");
        // The analog button shows the analog table, which is then looked up inside the ios panel.
        MiTablaEntradasAnalogicas table = onEdt(() -> find(cfg.ios, MiTablaEntradasAnalogicas.class, t -> true));
        doubleClickRow(table, 0);
        PanelEditarEntradasAnalogicas editor = waitForWindow(PanelEditarEntradasAnalogicas.class, w -> true, T);
        JComboBox<TipoEntradaAnalogica> type = widget(editor, "jComboBoxType");
        JList<?> inputs = widget(editor, "jList");

        // Moving to AI2 in the list applies AI1; OK applies AI2.
        onEdt(() -> type.setSelectedItem(TipoEntradaAnalogica.ENTRADA_V_2D));
        onEdt(() -> inputs.setSelectedIndex(1));
        onEdt(() -> type.setSelectedItem(TipoEntradaAnalogica.ENTRADA_V_3D));
        ok(editor);

        // Each input holds the type it was given while selected: the first 2D, the second 3D.
        assertEquals(TipoEntradaAnalogica.ENTRADA_V_2D, read(() -> config().getEntradasAnalogicas().get(0).getTipoEntrada()));
        assertEquals(TipoEntradaAnalogica.ENTRADA_V_3D, read(() -> config().getEntradasAnalogicas().get(1).getTipoEntrada()));
    }

    /**
     * Shows the digital-input table, double-clicks the given zero-based row and returns the editor
     * window that opens.
     */
    private PanelEditarEntradasDigitales openDigitalInput(int row) {
        press(cfg.ios, "jButtonEntradaDigital");
        MiTablaEntradasDigitales table = onEdt(() -> find(cfg.ios, MiTablaEntradasDigitales.class, t -> true));
        doubleClickRow(table, row);
        return waitForWindow(PanelEditarEntradasDigitales.class, w -> true, T);
    }
}
