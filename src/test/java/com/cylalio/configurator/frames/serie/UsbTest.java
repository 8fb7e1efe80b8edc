package com.cylalio.configurator.frames.serie;

import static com.cylalio.configurator.TestSupport.answerMessage;
import static com.cylalio.configurator.TestSupport.closeWindow;
import static com.cylalio.configurator.TestSupport.find;
import static com.cylalio.configurator.TestSupport.later;
import static com.cylalio.configurator.TestSupport.menuItem;
import static com.cylalio.configurator.TestSupport.onEdt;
import static com.cylalio.configurator.TestSupport.recordUncaughtExceptions;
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
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.utiles.ConfigINI;

import java.io.File;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Software Configuration > Serial Port, Open USB Connection and Open USB-BP Connection on a machine
 * with no USB device: FTDI devices are listed through the FTDI replacement (jSerialComm) and the
 * Windows registry is not there, so every list is empty; the program says so and stays usable.
 * Then Get Configuration over USB, from the device stand-in on a serial line that only that test
 * serves.
 */
class UsbTest {
    private static Configurator frame;
    private static List<Throwable> errors;

    @BeforeAll
    static void start() {
        errors = recordUncaughtExceptions();
        frame = TestSupport.startProgram();
    }

    @Test
    void serialPortSettingListsNoDevice() {
        // The item is hidden in the menu (as in the first commit); its handler is what it runs.
        later(menuItem(frame, "Software Configuration", "Serial Port")::doClick);
        ConfSerie d = waitForWindow(ConfSerie.class, w -> true, 10000);
        assertEquals("Serial Port", d.getTitle());
        assertEquals(0, onEdt(() -> d.jList.getModel().getSize()));
        pressRefreshAndClose(d, d.jList);
        assertFalse(d.isPortSelected());
        assertUsable();
    }

    @Test
    void openUsbConnectionReportsNoDevice() {
        later(menuItem(frame, "Communication", "Open USB Connection")::doClick);
        assertEquals("There is no device connected. Try again", waitForMessage(10000));
        answerMessage("OK", 5000);
        assertEquals(1, ConfigINI.getInstancia().getCnxSeleccionado());
        assertUsable();
    }

    @Test
    void openUsbBpConnectionListsNoDevice() {
        later(menuItem(frame, "Communication", "Open USB-BP Connection")::doClick);
        ConfSerieCOM d = waitForWindow(ConfSerieCOM.class, w -> true, 10000);
        assertEquals(0, onEdt(() -> d.jList.getModel().getSize()));
        pressRefreshAndClose(d, d.jList);
        assertEquals(4, ConfigINI.getInstancia().getCnxSeleccionado());
        assertUsable();
    }

    @Test
    void getConfigurationOverUsb() throws Exception {
        // The stand-in on a pseudo-terminal at the line FTDI_SERIAL_PORTS names (pom.xml): one GRD-XF.
        String[] line = System.getenv("FTDI_SERIAL_PORTS").split(",");
        int port = TestSupport.startDevice("--model", "GRDXF", "--serial", "4711");
        Process socat = new ProcessBuilder("socat", "pty,link=" + line[0] + ",raw,echo=0", "tcp:127.0.0.1:" + port)
                .inheritIO().start();
        try {
            waitUntil(() -> new File(line[0]).exists(), 10000);
            later(menuItem(frame, "Communication", "Open USB Connection")::doClick);
            waitUntil(() -> onEdt(() -> find(frame, JLabel.class, l -> "USB Connection Opened".equals(l.getText())) != null), 10000);
            TestSupport.getConfiguration(frame);
            assertEquals("GRD-XF", SingletonConfiguracion.getInstancia().getModelo().getModelo());
            assertEquals("4711", SingletonConfiguracion.getInstancia().getEquipo().getNumeroDeSerie());
            later(menuItem(frame, "Communication", "Close Connection")::doClick);
            waitUntil(() -> menuItem(frame, "Communication", "Open USB Connection").isEnabled(), 10000);
        } finally {
            socat.destroy();
            socat.waitFor();
        }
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
        closeWindow(d, 5000);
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
            assertTrue(menuItem(frame, "Communication", item).isEnabled(), item);
        }
        assertFalse(menuItem(frame, "Communication", "Close Connection").isEnabled());
    }
}
