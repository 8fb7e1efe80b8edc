package com.cylalio.configurator.frames;

import static com.cylalio.configurator.TestSupport.answerMessage;
import static com.cylalio.configurator.TestSupport.onEdt;
import static com.cylalio.configurator.TestSupport.pressTab;
import static com.cylalio.configurator.TestSupport.type;
import static com.cylalio.configurator.TestSupport.waitForMessage;
import static com.cylalio.configurator.TestSupport.waitUntil;
import static com.cylalio.configurator.TestSupport.widget;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.cylalio.configurator.frames.serial.DisabledItemsComboBox;
import com.cylalio.configurator.intermedio.componentes.SerialPort;
import com.cylalio.configurator.intermedio.componentes.enums.Baudrate;
import com.cylalio.configurator.intermedio.componentes.enums.SelectSerial;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.plaf.basic.BasicComboPopup;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Serial Port tab: COM A and COM B settings applied when the tab is left, and the mode list.
 */
class SerialPortTest extends TabJobSupport {

    @BeforeEach
    void newGrdXf() {
        newConfiguration("GRD-XF");
    }

    @Test
    void comAAndComBSettings() {
        Object comA = port("jButtonCOMA", "serie1");
        select(comA, "jComboBaudrate", Baudrate.BAUD_19200);
        press(comA, "jCheckBoxEndChar");
        type(widget(comA, "jTextFieldEndChar"), "10");
        leaveTab();

        Object comB = port("jButtonCOMB", "serie2");
        select(comB, "jComboBaudrate", Baudrate.BAUD_38400);
        type(widget(comB, "jTextFieldTimeWind"), "250");
        leaveTab();

        assertEquals("19200 end 10 window 100", read(() -> port(0)));
        assertEquals("38400 - window 250", read(() -> port(1)));
    }

    @Test
    void refusedValueKeepsTheEditPending() {
        Object comA = port("jButtonCOMA", "serie1");
        select(comA, "jComboBaudrate", Baudrate.BAUD_19200);
        press(comA, "jCheckBoxEndChar");
        type(widget(comA, "jTextFieldEndChar"), "300");
        // Every try to leave is refused, and nothing is written, until the value is mended.
        for (int i = 0; i < 2; i++) {
            pressTab(cfg, "Description");
            assertEquals("Invalid End Character value, must be a number between 0 and 255", waitForMessage(T));
            answerMessage("OK", T);
        }
        assertEquals("9600 - window 100", read(() -> port(0)));

        type(widget(comA, "jTextFieldEndChar"), "13");
        leaveTab();
        assertEquals("19200 end 13 window 100", read(() -> port(0)));
    }

    @Test
    void modeUsedByTheOtherPortCannotBePicked() {
        Object comA = port("jButtonCOMA", "serie1");
        DisabledItemsComboBox<SelectSerial> mode = widget(comA, "jComboMode");
        // COM B is the Modbus master port, so COM A lists Modbus Master disabled: neither a click
        // on it in the open list nor its first letter typed on the closed list picks it.
        pickInPopup(mode, SelectSerial.MODBUS);
        assertEquals(SelectSerial.SERIAL, onEdt(mode::getSelectedItem));
        onEdt(() -> mode.dispatchEvent(new KeyEvent(mode, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_M, 'M')));
        assertEquals(SelectSerial.SERIAL, onEdt(mode::getSelectedItem));

        // Selecting from code, as the panel does when it shows a stored mode, is not refused.
        onEdt(() -> mode.setSelectedItem(SelectSerial.MODBUS));
        assertEquals(SelectSerial.MODBUS, onEdt(mode::getSelectedItem));
        press(cfg.generalSerial, "jButtonBack");
        assertEquals(SelectSerial.SERIAL, onEdt(mode::getSelectedItem));
    }

    /** Serial Port tab, then the port's button; returns the port's panel. */
    private Object port(String button, String panel) {
        pressTab(cfg, "Serial Port");
        press(cfg.generalSerial, button);
        return widget(cfg.generalSerial, panel);
    }

    private void leaveTab() {
        pressTab(cfg, "Description");
        waitUntil(() -> onEdt(() -> cfg.idSolapaActual == 1), T);
    }

    private static void select(Object panel, String combo, Object item) {
        onEdt(() -> ((JComboBox<?>) widget(panel, combo)).setSelectedItem(item));
    }

    /** Opens the combo's list and clicks the item's row, as the mouse does. */
    private static void pickInPopup(JComboBox<?> combo, Object item) {
        onEdt(combo::showPopup);
        onEdt(() -> {
            BasicComboPopup popup = (BasicComboPopup) combo.getUI().getAccessibleChild(combo, 0);
            JList<?> list = popup.getList();
            int row = ((javax.swing.DefaultComboBoxModel<?>) combo.getModel()).getIndexOf(item);
            Rectangle r = list.getCellBounds(row, row);
            long now = System.currentTimeMillis();
            list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_PRESSED, now, InputEvent.BUTTON1_DOWN_MASK, r.x + 5, r.y + 3, 1,
                    false, MouseEvent.BUTTON1));
            list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_RELEASED, now, 0, r.x + 5, r.y + 3, 1, false, MouseEvent.BUTTON1));
        });
        waitUntil(() -> !onEdt(combo::isPopupVisible), T);
    }

    private static String port(int i) {
        SerialPort p = config().getSerialPort().get(i);
        return p.getBaudrate().getValue() + " " + (p.getHabCaracterDeFin() ? "end " + p.getCaracterDeFin() : "-") + " window "
                + p.getTimeout();
    }
}
