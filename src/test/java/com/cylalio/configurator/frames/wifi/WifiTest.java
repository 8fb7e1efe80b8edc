package com.cylalio.configurator.frames.wifi;

import static com.cylalio.configurator.TestSupport.answerMessage;
import static com.cylalio.configurator.TestSupport.button;
import static com.cylalio.configurator.TestSupport.click;
import static com.cylalio.configurator.TestSupport.connectMwAndGetConfiguration;
import static com.cylalio.configurator.TestSupport.find;
import static com.cylalio.configurator.TestSupport.findAll;
import static com.cylalio.configurator.TestSupport.onEdt;
import static com.cylalio.configurator.TestSupport.pressTab;
import static com.cylalio.configurator.TestSupport.waitForMessage;
import static com.cylalio.configurator.TestSupport.waitForWindow;
import static com.cylalio.configurator.TestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.cylalio.configurator.TestSupport;
import com.cylalio.configurator.frames.Configurator;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.enums.EncendidoWifi;
import com.cylalio.configurator.intermedio.componentes.enums.Encriptacion;
import com.cylalio.configurator.intermedio.componentes.enums.SecurityWifi;

import java.awt.Container;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/**
 * The WiFi tab's configuration dialog against the stand-in (model CLANXF, Wi-Fi off, two networks
 * in range), reached over an MW connection after Get Configuration: read, switch on, scan and pick,
 * and Apply.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class WifiTest {

    /**
     * Timeout in milliseconds for most waits and message answers; the waits for scan results use a
     * longer 30000.
     */
    static final long T = 15000;
    /**
     * Set once in start() and used by every test, so all of them talk to the same program and
     * connection.
     */
    static Configurator cfg;

    @TempDir
    static Path dir;

    @BeforeAll
    static void start() throws Exception {
        // The store file sits in the @TempDir, so each run starts from the state written below and
        // not from what an earlier run saved.
        Path store = dir.resolve("device.txt");
        // This is the device's initial Wi-Fi state: onf=0 (off), SSID Office and an empty
        // password, which test 1 expects to see in the dialog.
        Files.writeString(store, "<WIFI>onf=0 sid=Office mod=0 reg=0 bnd=0 can=0 pwr=15 syc=0 pss=</WIFI>\n");
        // Each --wifi entry gives a network's SSID, security, MAC and signal, with entries
        // separated by ';'. Cafe's 70 against Home AP's 45 is what test 2's strongest-first check
        // relies on. --scan-ms 500 keeps each scan short.
        cfg = connectAndRead("wifi", "--model", "CLANXF", "--store", store.toString(), "--scan-ms", "500",
                "--wifi", "Home AP,WPA/WPA2,00:11:22:33:44:55,45;Cafe,Open,00:11:22:33:44:66,70");
        // The "Wi-Fi Configuration" button that open() clicks is on this tab, so the tab must be
        // selected before any test runs.
        pressTab(cfg, "WiFi");
    }

    /**
     * Starts the program and the stand-in, opens the MW connection and runs Get Configuration.
     */
    static Configurator connectAndRead(String name, String... deviceArgs) {
        Configurator cfg = TestSupport.startProgram();
        int port = TestSupport.startDevice(deviceArgs);
        // Adding the port to the connection name makes the name differ for each started device.
        connectMwAndGetConfiguration(cfg, name + port, port);
        return cfg;
    }

    /** Opens the dialog from the tab and waits until its read of the device has filled it. */
    static FrameConfigWifi open() {
        click(cfg, "Wi-Fi Configuration");
        FrameConfigWifi d = waitForWindow(FrameConfigWifi.class, w -> true, T);
        // Apply is enabled only once the dialog's read of the device has finished, so callers can
        // read the fields as soon as this returns.
        waitUntil(() -> onEdt(() -> button(d, "Apply").isEnabled()), T);
        return d;
    }

    static void close(FrameConfigWifi d) {
        click(d, "Close");
        // Waiting until the dialog is hidden keeps the next open() from finding this dialog
        // instead of a new one.
        waitUntil(() -> !d.isShowing(), T);
    }

    /** On the EDT only. */
    static JTextField ssid(Container d) {
        // JPasswordField extends JTextField, so without the instanceof check the password box
        // could be returned in place of the SSID field.
        return find(d, JTextField.class, f -> !(f instanceof JPasswordField));
    }

    @Test
    @Order(1)
    void readFillsTheDialogFromTheDevice() {
        // What the program already holds is not what the dialog shows: it reads the device.
        SingletonConfiguracion.getInstancia().getRedWifi().setSsid("stale");
        // Stale values are put in the program's held configuration before opening, so the asserts
        // below pass only if the dialog shows what it reads from the device.
        SingletonConfiguracion.getInstancia().getRedWifi().setOnoff(true);
        FrameConfigWifi d = open();
        // The predicate x -> true takes the first PanelWifi found in the dialog.
        PanelWifi p = onEdt(() -> find(d, PanelWifi.class, x -> true));
        assertEquals("Office", onEdt(() -> ssid(d).getText()));
        // OFF comes from the stored onf=0, not from the setOnoff(true) above.
        assertEquals(EncendidoWifi.OFF, onEdt(() -> p.comboBoxOnOff.getSelectedItem()));
        assertEquals(SecurityWifi.DEACTIVATE, onEdt(() -> p.comboBoxSecurity.getSelectedItem()));
        close(d);
    }

    @Test
    @Order(2)
    void searchSwitchesWifiOnThenScansAndTakesThePickedNetwork() {
        FrameConfigWifi d = open();
        PanelWifi p = onEdt(() -> find(d, PanelWifi.class, x -> true));
        click(d, "Search ->");
        // With Wi-Fi off, Search first asks whether to switch it on; answering Yes is what turns
        // the combo to ON.
        answerMessage("Yes", T);
        assertEquals(EncendidoWifi.ON, onEdt(() -> p.comboBoxOnOff.getSelectedItem()));
        // The monitor line polls WIFIST: the device now reports Wi-Fi connected.
        waitUntil(() -> onEdt(() -> p.lblStateConnection.getText()).equals("Connected"), T);

        click(d, "Refresh");
        waitUntil(() -> onEdt(() -> findAll(d, ItemRed.class).size() == 2), 30000);
        List<ItemRed> rows = onEdt(() -> findAll(d, ItemRed.class));
        // Strongest signal first.
        assertEquals("Cafe", onEdt(() -> find(rows.get(0), javax.swing.JLabel.class, l -> true).getText()));
        ItemRed home = rows.get(1);
        // A left-button press with click count 2 on the Home AP row picks that network. The event
        // is dispatched directly on the EDT rather than through a real mouse.
        onEdt(() -> home.dispatchEvent(new MouseEvent(home, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 2, false, MouseEvent.BUTTON1)));
        assertEquals("Home AP", onEdt(() -> ssid(d).getText()));
        // Home AP's WPA/WPA2 security shows as WPA_WPA2_AUTO once the network is picked.
        assertEquals(SecurityWifi.WPA_WPA2_AUTO, onEdt(() -> p.comboBoxSecurity.getSelectedItem()));
        close(d);
    }

    @Test
    @Order(3)
    void applyWritesTheSettingsToTheDevice() {
        FrameConfigWifi d = open();
        PanelWifi p = onEdt(() -> find(d, PanelWifi.class, x -> true));
        // The dialog's first JPasswordField is taken as its password box.
        JPasswordField pass = onEdt(() -> findAll(d, JPasswordField.class).get(0));
        // All the fields are set in one EDT call, so the dialog sees the complete new settings
        // before Apply.
        onEdt(() -> {
            p.comboBoxOnOff.setSelectedItem(EncendidoWifi.ON);
            ssid(d).setText("Lab Net");
            p.comboBoxSecurity.setSelectedItem(SecurityWifi.WPA_WPA2_AUTO);
            p.comboBoxEncrypt.setSelectedItem(Encriptacion.AES);
            pass.setText("x".repeat(64));
        });
        // Over 63 characters nothing is sent.
        click(d, "Apply");
        // A 64-character password is refused with this message, and nothing is sent. The message
        // has to be answered before Apply can be tried again.
        assertEquals("Password error. 63 characters maximum", waitForMessage(T));
        answerMessage("OK", T);
        onEdt(() -> pass.setText("pass1234"));
        // The second Apply uses an 8-character password that is within the 63 limit. The reopened
        // dialog below is what checks that these settings reached the device.
        click(d, "Apply");
        close(d);

        // The held SSID is made stale again, so "Lab Net" can only come from the reopened dialog's
        // read of the device.
        SingletonConfiguracion.getInstancia().getRedWifi().setSsid("stale");
        FrameConfigWifi reopened = open();
        PanelWifi q = onEdt(() -> find(reopened, PanelWifi.class, x -> true));
        assertEquals("Lab Net", onEdt(() -> ssid(reopened).getText()));
        assertEquals(EncendidoWifi.ON, onEdt(() -> q.comboBoxOnOff.getSelectedItem()));
        assertEquals(SecurityWifi.WPA_WPA2_AUTO, onEdt(() -> q.comboBoxSecurity.getSelectedItem()));
        assertEquals(Encriptacion.AES, onEdt(() -> q.comboBoxEncrypt.getSelectedItem()));
        // getPassword returns a char array, so it is wrapped in a String before comparing.
        assertEquals("pass1234", onEdt(() -> new String(findAll(reopened, JPasswordField.class).get(0).getPassword())));
        close(reopened);
    }
}
