/*
 * Connects one program over MW to a device program started for the class, as model GRDMQ with 25
 * records. Then it runs the Tools jobs in the order set by @Order, all sharing that connection.
 * The count of 25 comes back in three checks: in the HIST reply, in the Manual Download label and
 * in the saved file's line count. Handlers that open windows are queued with later so the test
 * thread is free to wait for the window. One temporary directory holds the download file and the
 * certificate files. The last test ends with Get Configuration, reading back the CRC the device
 * computed for the sent CA file.
 */
package com.cylalio.configurator.frames;

import static com.cylalio.configurator.TestSupport.answerMessage;
import static com.cylalio.configurator.TestSupport.button;
import static com.cylalio.configurator.TestSupport.chooseFile;
import static com.cylalio.configurator.TestSupport.click;
import static com.cylalio.configurator.TestSupport.closeWindow;
import static com.cylalio.configurator.TestSupport.connectMwAndGetConfiguration;
import static com.cylalio.configurator.TestSupport.find;
import static com.cylalio.configurator.TestSupport.findAll;
import static com.cylalio.configurator.TestSupport.later;
import static com.cylalio.configurator.TestSupport.menuItem;
import static com.cylalio.configurator.TestSupport.onEdt;
import static com.cylalio.configurator.TestSupport.pressTab;
import static com.cylalio.configurator.TestSupport.showing;
import static com.cylalio.configurator.TestSupport.waitForWindow;
import static com.cylalio.configurator.TestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cylalio.configurator.TestSupport;
import com.cylalio.configurator.frames.certificados.FrameCertificados;
import com.cylalio.configurator.frames.consola.Consola;
import com.cylalio.configurator.frames.download.ManualDownload;
import com.cylalio.configurator.frames.mqtt.GeneralMqtt;
import com.cylalio.configurator.frames.subframes.IntercambioConfig;
import com.cylalio.configurator.frames.subframes.PasswordConfigDialog;
import com.cylalio.configurator.frames.subframes.VentanaEnviandoComando;
import com.cylalio.configurator.intermedio.componentes.enums.CanalesXML;

import java.awt.Window;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.zip.CRC32;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Tools jobs against the device stand-in (model GRDMQ, 25 records), reached over an MW
 * connection: the Console, a cmdconsole.ini command, the key handler (SETPASSCFG), Manual Download
 * and the MQTT tab's Certificates.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ToolsTest {

    /**
     * Limit in milliseconds for most waits. The download and certificate transfers wait up to
     * 60000.
     */
    static final long T = 15000;
    static Configurator cfg;

    /**
     * One directory for the whole class, shared by the download and certificate tests.
     */
    @TempDir
    static Path dir;

    @BeforeAll
    static void connect() {
        cfg = TestSupport.startProgram();
        // startDevice returns the port the device program listens on. The port is also part of the
        // connection name.
        int port = TestSupport.startDevice("--model", "GRDMQ", "--records", "25");
        connectMwAndGetConfiguration(cfg, "tools" + port, port);
    }

    @Test
    @Order(1)
    void consoleSendsOnTheChosenChannelAndShowsTheReply() {
        // Queued with later rather than run through onEdt, so the test thread moves on to
        // waitForWindow instead of waiting on the handler.
        later(() -> cfg.jButtonToolConsola_actionPerformed(null));
        Consola console = waitForWindow(Consola.class, w -> true, T);
        onEdt(() -> {
            // The console's only combo box and text field are taken as the channel choice and the
            // message.
            find(console, JComboBox.class, c -> true).setSelectedItem(CanalesXML.CANAL_TRAMA_MONITOR_READ);
            find(console, JTextField.class, f -> true).setText("<HIST></HIST>");
        });
        // Send is enabled by the console's timer once the message field holds text.
        waitUntil(() -> onEdt(() -> button(console, "Send").isEnabled()), T);
        click(console, "Send");
        JTextPane log = onEdt(() -> find(console, JTextPane.class, p -> true));
        // The device answers HIST with its record count, 25 as started, then its clock. The clock
        // varies, so only the prefix is matched.
        waitUntil(() -> onEdt(() -> log.getText().contains("<HIST>hst=25 clk=")), T);
        // The log echoes each sent message as channel->message.
        assertTrue(onEdt(() -> log.getText()).contains(CanalesXML.CANAL_TRAMA_MONITOR_READ + "-><HIST></HIST>"));
        closeWindow(console, T);
    }

    @Test
    @Order(2)
    void consoleCommandsFromCmdconsoleIni() {
        // [reset]: confirmed, sent on W, "OK" in the reply is success; the window closes by itself.
        later(menuItem(cfg, "Reboot device")::doClick);
        // Reboot device asks first. Confirm answers that question before the sending window
        // appears.
        answerMessage("Confirm", T);
        VentanaEnviandoComando reset = waitForWindow(VentanaEnviandoComando.class, w -> true, T);
        waitUntil(() -> onEdt(() -> find(reset, JTextComponent.class, t -> true).getText()).equals("Send message succesfull"), T);
        waitUntil(() -> !reset.isShowing(), T);

        // [status]: aws_show keeps the window open with the device's reply.
        later(menuItem(cfg, "Record count and clock")::doClick);
        // The filter w != reset stops the finished reset window from being returned if it is still
        // registered.
        VentanaEnviandoComando status = waitForWindow(VentanaEnviandoComando.class, w -> w != reset, T);
        waitUntil(() -> onEdt(() -> find(status, JTextComponent.class, t -> true).getText()).startsWith("<HIST>hst=25 clk="), T);
        closeWindow(status, T);
    }

    @Test
    @Order(3)
    void keyHandlerSetsThePassword() {
        // The handler is called directly because its button is hidden.
        assertTrue(!cfg.jButtonToolKey.isVisible(), "the key button stays hidden");
        later(() -> cfg.jButtonToolKey_actionPerformed(null));
        PasswordConfigDialog d = waitForWindow(PasswordConfigDialog.class, w -> true, T);
        // The first password field is the password and the second is its repeat.
        List<JPasswordField> fields = onEdt(() -> findAll(d, JPasswordField.class));
        // The status label starts as a single space, and that is how it is found before any
        // message is shown.
        JLabel status = onEdt(() -> find(d, JLabel.class, l -> " ".equals(l.getText())));

        onEdt(() -> {
            fields.get(0).setText("s3cret");
            fields.get(1).setText("s3cre");
        });
        click(d, "Set Password");
        // A mismatch is reported in the dialog's status label, not in a message box.
        waitUntil(() -> onEdt(() -> status.getText()).equals("Passwords do not match."), T);

        onEdt(() -> fields.get(1).setText("s3cret"));
        click(d, "Set Password");
        // With equal fields the password goes to the device, and the same label reports success.
        waitUntil(() -> onEdt(() -> status.getText()).equals("Password sent to device successfully."), T);
        click(d, "Cancel");
        waitUntil(() -> !d.isShowing(), T);
    }

    @Test
    @Order(4)
    void manualDownloadSavesTheRecordsToAFile() throws Exception {
        // Tools > Manual Download is enabled on local links only; its handler is the same on MW.
        later(() -> cfg.jMenuManualDownload_actionPerformed(null));
        ManualDownload md = waitForWindow(ManualDownload.class, w -> true, T);
        // The record count label shows 25 once the window has read it from the device.
        waitUntil(() -> onEdt(() -> find(md, JLabel.class, l -> "25".equals(l.getText())) != null), T);

        Path out = dir.resolve("records.txt");
        click(md, "Download");
        // chooseFile answers the save dialog that Download opens, using this path.
        chooseFile(out);
        // The file is complete once the download ends and Download is enabled again.
        waitUntil(() -> Files.exists(out) && onEdt(() -> button(md, "Download").isEnabled()), 60000);
        List<String> lines = Files.readAllLines(out, StandardCharsets.UTF_8);
        assertEquals("Date;Channel;Address;Value;Type", lines.get(0));
        // One header line plus one line per record: 1 + 25 = 26.
        assertEquals(26, lines.size());
        // Each record line splits into the header's five ;-separated fields.
        assertEquals(5, lines.get(1).split(";").length);
        // Prints one record to the test output for inspection.
        System.out.println("record: " + lines.get(1));
        assertTrue(onEdt(() -> find(md, JLabel.class, l -> "25".equals(l.getText())) != null), "25 downloaded");
        closeWindow(md, T);
    }

    @Test
    @Order(5)
    void certificatesAreSentAndTheDeviceReportsTheirCrc() throws Exception {
        Path ca = dir.resolve("ca.pem"), client = dir.resolve("client.pem"), key = dir.resolve("client.key");
        // 70 copies of a 13-byte line make a 910-byte CA file. The bytes are kept for the CRC
        // check at the end.
        byte[] caBytes = "-----CA-----\n".repeat(70).getBytes(StandardCharsets.US_ASCII);
        Files.write(ca, caBytes);
        Files.writeString(client, "-----CLIENT-----\n".repeat(10));
        Files.writeString(key, "-----KEY-----\n".repeat(5));

        pressTab(cfg, "MQTT");
        GeneralMqtt mqtt = onEdt(() -> find(cfg, GeneralMqtt.class, p -> true));
        // The handler runs on the event thread before Certificates is clicked, and again before
        // the CRC field is looked up below.
        onEdt(() -> mqtt.jButtonCOMA_actionPerformed(null));
        click(cfg, "Certificates");
        FrameCertificados fc = waitForWindow(FrameCertificados.class, w -> true, T);
        // The three text fields take, in order, the CA, client certificate and key paths.
        List<JTextField> files = onEdt(() -> findAll(fc, JTextField.class));
        onEdt(() -> {
            files.get(0).setText(ca.toString());
            files.get(1).setText(client.toString());
            files.get(2).setText(key.toString());
        });
        AbstractButton send = onEdt(() -> button(fc, "Send Files"));
        later(send::doClick);
        // Send Files is disabled while sending. Waiting first for disabled and then for enabled
        // separates the end of this send from the state before the click.
        waitUntil(() -> onEdt(() -> !send.isEnabled()), T);
        waitUntil(() -> onEdt(() -> send.isEnabled()), 60000);
        // dialogShowing looks for a showing JDialog titled ERROR.
        assertTrue(!dialogShowing("ERROR"), "no error shown");
        click(fc, "Close");
        waitUntil(() -> !fc.isShowing(), T);

        // Get Configuration reads CRCCERCA back; the MQTT screen shows what the device computed.
        later(() -> cfg.jButtonRead_actionPerformed(null));
        // IntercambioConfig is shown while the configuration is read. Its closing marks the read
        // as done.
        waitUntil(() -> showing(IntercambioConfig.class), T);
        waitUntil(() -> !showing(IntercambioConfig.class), 60000);
        CRC32 crc = new CRC32();
        // Long.toHexString gives the CRC32 of the CA bytes in lowercase hex without leading zeros.
        // Together with the 910-byte size, it makes the text expected in a field of the MQTT
        // screen.
        crc.update(caBytes);
        pressTab(cfg, "MQTT");
        GeneralMqtt mqtt2 = onEdt(() -> find(cfg, GeneralMqtt.class, p -> true));
        onEdt(() -> mqtt2.jButtonCOMA_actionPerformed(null));
        String expected = "CRC: " + Long.toHexString(crc.getValue()) + " - Size: " + caBytes.length + " bytes";
        waitUntil(() -> onEdt(() -> find(cfg, JTextField.class, f -> expected.equals(f.getText())) != null), T);
    }

    /**
     * Returns true if any showing JDialog has exactly this title. Other window types are ignored.
     */
    static boolean dialogShowing(String title) {
        for (Window w : Window.getWindows()) {
            if (w.isShowing() && w instanceof JDialog && title.equals(((JDialog) w).getTitle())) {
                return true;
            }
        }
        return false;
    }
}
