package com.cylalio.configurator.frames.serie;

import static com.cylalio.configurator.TestSupport.answerMessage;
import static com.cylalio.configurator.TestSupport.find;
import static com.cylalio.configurator.TestSupport.later;
import static com.cylalio.configurator.TestSupport.onEdt;
import static com.cylalio.configurator.TestSupport.waitForMessage;
import static com.cylalio.configurator.TestSupport.waitForWindow;
import static com.cylalio.configurator.TestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cylalio.configurator.TestSupport;
import com.cylalio.configurator.comunicacion.canal.SerieFtdi;
import com.cylalio.configurator.frames.Configurator;
import com.cylalio.configurator.utiles.ConfigINI;

import java.awt.Component;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Software Configuration > Serial Port, Open USB Connection and Open USB-BP Connection on a machine
 * with no USB device: FTDI devices are listed through the FTDI replacement (jSerialComm) and the
 * Windows registry is not there, so every list is empty; the program says so and stays usable.
 */
class UsbTest {
    private static Configurator frame;
    private static final List<Throwable> errors = new ArrayList<Throwable>();

    @BeforeAll
    static void start() {
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            synchronized (errors) {
                errors.add(e);
            }
            e.printStackTrace();
        });
        frame = TestSupport.startProgram();
    }

    @Test
    void serialPortSettingListsNoDevice() {
        // The item is hidden in the menu (as in the first commit); its handler is what it runs.
        later(menu("Software Configuration", "Serial Port")::doClick);
        ConfSerie d = waitForWindow(ConfSerie.class, w -> true, 10000);
        assertEquals("Serial Port", d.getTitle());
        assertEquals(0, onEdt(() -> d.jList.getModel().getSize()));
        pressRefreshAndClose(d, d.jList);
        assertFalse(d.isPortSelected());
        assertUsable();
    }

    @Test
    void openUsbConnectionReportsNoDevice() {
        later(menu("Communication", "Open USB Connection")::doClick);
        assertEquals("There is no device connected. Try again", waitForMessage(10000));
        answerMessage("OK", 5000);
        assertEquals(1, ConfigINI.getInstancia().getCnxSeleccionado());
        assertUsable();
    }

    @Test
    void openUsbBpConnectionListsNoDevice() {
        later(menu("Communication", "Open USB-BP Connection")::doClick);
        ConfSerieCOM d = waitForWindow(ConfSerieCOM.class, w -> true, 10000);
        assertEquals(0, onEdt(() -> d.jList.getModel().getSize()));
        pressRefreshAndClose(d, d.jList);
        assertEquals(4, ConfigINI.getInstancia().getCnxSeleccionado());
        assertUsable();
    }

    @Test
    void ftdiChannelRefusesADeviceThatIsNotThere() {
        SerieFtdi cnx = new SerieFtdi();
        assertFalse(cnx.connect("FT000001"));
        assertFalse(cnx.isConnected());
        cnx.close();
    }

    /** Refresh finds nothing either; the window's close button ends the picker with no choice. */
    private static void pressRefreshAndClose(JDialog d, JList<?> list) {
        JButton refresh = onEdt(() -> find(d, JButton.class, b -> "Refresh".equals(b.getToolTipText())));
        onEdt(() -> refresh.doClick());
        assertEquals(0, onEdt(() -> list.getModel().getSize()));
        later(() -> d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING)));
        waitUntil(() -> !d.isShowing(), 5000);
    }

    /** No connection was opened, nothing was thrown, and every connection item can be used again. */
    private static void assertUsable() {
        TestSupport.sleep(300);
        synchronized (errors) {
            assertEquals(List.of(), errors);
        }
        assertNull(onEdt(() -> find(frame, JLabel.class, l -> String.valueOf(l.getText()).contains("Connection Opened"))));
        for (String item : List.of("Open USB Connection", "Open USB-BP Connection", "Open Ethernet Connection",
                "Open MW Connection", "Open MQTT Connection")) {
            assertTrue(menu("Communication", item).isEnabled(), item);
        }
        assertFalse(menu("Communication", "Close Connection").isEnabled());
    }

    private static JMenuItem menu(String menu, String item) {
        return onEdt(() -> {
            for (int i = 0; i < frame.getJMenuBar().getMenuCount(); i++) {
                JMenu m = frame.getJMenuBar().getMenu(i);
                if (m != null && menu.equals(m.getText())) {
                    for (Component c : m.getMenuComponents()) {
                        if (c instanceof JMenuItem && item.equals(((JMenuItem) c).getText())) {
                            return (JMenuItem) c;
                        }
                    }
                }
            }
            throw new AssertionError("no menu item " + menu + " > " + item);
        });
    }
}
