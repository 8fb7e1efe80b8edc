package com.cylalio.configurator.frames.wifi_esp;

import static com.cylalio.configurator.TestSupport.answerMessage;
import static com.cylalio.configurator.TestSupport.button;
import static com.cylalio.configurator.TestSupport.click;
import static com.cylalio.configurator.TestSupport.connectMwAndGetConfiguration;
import static com.cylalio.configurator.TestSupport.find;
import static com.cylalio.configurator.TestSupport.findAll;
import static com.cylalio.configurator.TestSupport.onEdt;
import static com.cylalio.configurator.TestSupport.pressTab;
import static com.cylalio.configurator.TestSupport.waitForWindow;
import static com.cylalio.configurator.TestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.cylalio.configurator.TestSupport;
import com.cylalio.configurator.frames.Configurator;
import com.cylalio.configurator.intermedio.componentes.enums.EncendidoWifi;
import com.cylalio.configurator.intermedio.componentes.enums.SecurityWifi;

import java.awt.Container;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A CLAN-XF whose firmware is 10.1.0 (Models.ini's Wi-Fi ESP option) over MW: the WiFi tab is the
 * ESP screen, and its dialog reads the device, switches Wi-Fi on, scans, and writes a WPA3 network.
 */
class WifiEspTest {

    /**
     * Timeout in milliseconds for the waits and message answers; the scan wait uses 30000.
     */
    static final long T = 15000;

    @TempDir
    static Path dir;

    @Test
    void espDialogReadsSwitchesOnScansAndWritesAWpa3Network() throws Exception {
        Path store = dir.resolve("device.txt");
        // Seeds the device with Wi-Fi off (onf=0) and SSID Office, which the first asserts expect.
        Files.writeString(store, "<WIFI>onf=0 sid=Office mod=0 reg=0 bnd=0 can=0 pwr=15 syc=0 pss=</WIFI>\n");
        Configurator cfg = TestSupport.startProgram();
        // V10.1.0 is the version that gives the ESP screen; the networks are the same as in the
        // test for the older dialog.
        int port = TestSupport.startDevice("--model", "CLANXF", "--version", "V10.1.0", "--store", store.toString(),
                "--scan-ms", "500", "--wifi", "Home AP,WPA/WPA2,00:11:22:33:44:55,45;Cafe,Open,00:11:22:33:44:66,70");
        connectMwAndGetConfiguration(cfg, "esp" + port, port);
        pressTab(cfg, "WiFi");
        // The predicate requires the ESP panel to be showing, not just present in the window.
        assertNotNull(onEdt(() -> find(cfg, FrameSolapaWifiESP.class, p -> p.isShowing())));

        FrameConfigWifi d = open(cfg);
        PanelWifi p = onEdt(() -> find(d, PanelWifi.class, x -> true));
        assertEquals("Office", onEdt(() -> ssid(d).getText()));
        assertEquals(EncendidoWifi.OFF, onEdt(() -> p.comboBoxOnOff.getSelectedItem()));

        // With Wi-Fi off, Search asks whether to switch it on; Yes sets the combo to ON.
        click(d, "Search ->");
        answerMessage("Yes", T);
        assertEquals(EncendidoWifi.ON, onEdt(() -> p.comboBoxOnOff.getSelectedItem()));
        click(d, "Refresh");
        // Waiting for both rows makes sure the scan has finished before the fields are edited.
        waitUntil(() -> onEdt(() -> findAll(d, ItemRed.class).size() == 2), 30000);

        onEdt(() -> {
            ssid(d).setText("Lab Net");
            // WPA_WPA3_AUTO is a security choice this test uses and the test for the older dialog
            // does not.
            p.comboBoxSecurity.setSelectedItem(SecurityWifi.WPA_WPA3_AUTO);
            findAll(d, JPasswordField.class).get(0).setText("pass1234");
        });
        // The reopened dialog below is what shows that Apply reached the device.
        click(d, "Apply");
        click(d, "Close");
        // Waiting until the dialog is hidden keeps open() from finding this closed dialog again.
        waitUntil(() -> !d.isShowing(), T);

        // Opening the dialog again reads what the device now holds.
        FrameConfigWifi again = open(cfg);
        PanelWifi q = onEdt(() -> find(again, PanelWifi.class, x -> true));
        assertEquals("Lab Net", onEdt(() -> ssid(again).getText()));
        assertEquals(SecurityWifi.WPA_WPA3_AUTO, onEdt(() -> q.comboBoxSecurity.getSelectedItem()));
        assertEquals(EncendidoWifi.ON, onEdt(() -> q.comboBoxOnOff.getSelectedItem()));
    }

    /** On the EDT only. */
    private static JTextField ssid(Container d) {
        // JPasswordField extends JTextField, so the instanceof check keeps the password box from
        // being taken as the SSID field.
        return find(d, JTextField.class, f -> !(f instanceof JPasswordField));
    }

    private static FrameConfigWifi open(Configurator cfg) {
        click(cfg, "Wi-Fi Configuration");
        FrameConfigWifi d = waitForWindow(FrameConfigWifi.class, w -> true, T);
        // Apply becomes enabled once the dialog has read the device, so the fields are filled by
        // the time this returns.
        waitUntil(() -> onEdt(() -> button(d, "Apply").isEnabled()), T);
        return d;
    }
}
