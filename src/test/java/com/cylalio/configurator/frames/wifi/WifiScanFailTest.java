package com.cylalio.configurator.frames.wifi;

import static com.cylalio.configurator.TestSupport.answerMessage;
import static com.cylalio.configurator.TestSupport.button;
import static com.cylalio.configurator.TestSupport.click;
import static com.cylalio.configurator.TestSupport.connectMwAndGetConfiguration;
import static com.cylalio.configurator.TestSupport.find;
import static com.cylalio.configurator.TestSupport.onEdt;
import static com.cylalio.configurator.TestSupport.pressTab;
import static com.cylalio.configurator.TestSupport.waitForMessage;
import static com.cylalio.configurator.TestSupport.waitForWindow;
import static com.cylalio.configurator.TestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cylalio.configurator.TestSupport;
import com.cylalio.configurator.frames.Configurator;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JDialog;
import javax.swing.JLabel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A Wi-Fi scan the device never finishes (its WIFIST keeps sst=1) ends in "Fail": the Refresh
 * button is usable again and the settings panel is unlocked, in both dialogs, wifi (firmware
 * below 10.0) and wifi_esp (10.0 and up).
 */
class WifiScanFailTest {

    @TempDir
    static Path dir;

    @Test
    void aFailedScanLeavesRefreshUsableAndTheDialogUnlocked() throws Exception {
        Path store = dir.resolve("device.txt");
        Files.writeString(store, "<WIFI>onf=1 sid=Office mod=0 reg=0 bnd=0 can=0 pwr=15 syc=0 pss=</WIFI>\n");
        Configurator cfg = TestSupport.startProgram();
        int port = TestSupport.startDevice("--model", "CLANXF", "--store", store.toString(),
                "--scan-ms", "600000", "--wifi", "Home AP,WPA/WPA2,00:11:22:33:44:55,45");
        connectMwAndGetConfiguration(cfg, "scanfail" + port, port);
        pressTab(cfg, "WiFi");
        scanFails(cfg, FrameConfigWifi.class);

        // The main window takes the failed scan for a lost device and closes the connection. A
        // device with firmware from 10.0 up gets Models.ini's Wi-Fi ESP option: the wifi_esp screen.
        int esp = TestSupport.startDevice("--model", "CLANXF", "--version", "V10.1.0", "--store", store.toString(),
                "--scan-ms", "600000", "--wifi", "Home AP,WPA/WPA2,00:11:22:33:44:55,45");
        connectMwAndGetConfiguration(cfg, "scanfail" + esp, esp);
        assertEquals("10.0.0", SingletonConfiguracion.getInstancia().getModelo().getVersionLow());
        pressTab(cfg, "Description");
        pressTab(cfg, "WiFi");
        scanFails(cfg, com.cylalio.configurator.frames.wifi_esp.FrameConfigWifi.class);
    }

    private static void scanFails(Configurator cfg, Class<? extends JDialog> dialog) {
        click(cfg, "Wi-Fi Configuration");
        JDialog d = waitForWindow(dialog, w -> true, 15000);
        waitUntil(() -> onEdt(() -> button(d, "Apply").isEnabled()), 15000);
        click(d, "Search ->");
        click(d, "Refresh");
        waitUntil(() -> onEdt(() -> !button(d, "Apply").isEnabled()), 15000);
        assertFalse(onEdt(() -> button(d, "Refresh").isEnabled()), "Refresh is off while scanning");

        // Two rounds of about 9 s each without sst=0, then the scan gives up.
        assertEquals("Communication error. Try again", waitForMessage(40000));
        answerMessage("OK", 15000);
        waitUntil(() -> onEdt(() -> find(d, JLabel.class, l -> "Fail".equals(l.getText())) != null), 40000);
        assertTrue(onEdt(() -> button(d, "Refresh").isEnabled()), "Refresh can be pressed again");
        assertTrue(onEdt(() -> button(d, "Apply").isEnabled() && button(d, "Close").isEnabled()), "the dialog is unlocked");
        click(d, "Close");
        waitUntil(() -> !d.isShowing(), 15000);
    }
}
