package com.cylalio.configurator.frames;

import static com.cylalio.configurator.TestSupport.answerMessage;
import static com.cylalio.configurator.TestSupport.click;
import static com.cylalio.configurator.TestSupport.find;
import static com.cylalio.configurator.TestSupport.findAll;
import static com.cylalio.configurator.TestSupport.later;
import static com.cylalio.configurator.TestSupport.onEdt;
import static com.cylalio.configurator.TestSupport.waitForWindow;
import static com.cylalio.configurator.TestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cylalio.configurator.TestSupport;
import com.cylalio.configurator.files.ConexionesMW;
import com.cylalio.configurator.files.Prog_mw;
import com.cylalio.configurator.frames.certificados.FrameCertificados;
import com.cylalio.configurator.frames.consola.Consola;
import com.cylalio.configurator.frames.download.ManualDownload;
import com.cylalio.configurator.frames.frameSec.FrameCnxMw;
import com.cylalio.configurator.frames.modelos.MiJLabel;
import com.cylalio.configurator.frames.mqtt.GeneralMqtt;
import com.cylalio.configurator.frames.subframes.IntercambioConfig;
import com.cylalio.configurator.frames.subframes.PasswordConfigDialog;
import com.cylalio.configurator.frames.subframes.VentanaEnviandoComando;
import com.cylalio.configurator.intermedio.componentes.enums.CanalesXML;
import com.cylalio.configurator.utiles.ConfigINI;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.zip.CRC32;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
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

    static final long T = 15000;
    static Configurator cfg;

    @TempDir
    static Path dir;

    @BeforeAll
    static void connect() {
        cfg = TestSupport.startProgram();
        int port = TestSupport.startDevice("--model", "GRDMQ", "--records", "25");
        connectMw(cfg, "tools" + port, port);
        later(() -> cfg.jButtonRead_actionPerformed(null));
        waitUntil(() -> onEdt(() -> cfg.jButtonMonitor.isEnabled() && !showing(IntercambioConfig.class)), 60000);
    }

    /** Communication > Open MW Connection with a mw.txt entry for the stand-in, refresh, double-click the device. */
    static void connectMw(Configurator cfg, String ident, int port) {
        Prog_mw.getInstancia().addListaCnx(new ConexionesMW(ident, "127.0.0.1", String.valueOf(port), "u", "p", "0"));
        ConfigINI.getInstancia().setMwIndexId(ident);
        later(() -> cfg.jMenuItemRemote_actionPerformed(null));
        FrameCnxMw mw = waitForWindow(FrameCnxMw.class, w -> true, T);
        onEdt(() -> mw.jButtonRefresh_actionPerformed(null));
        waitUntil(() -> onEdt(() -> mw.getCantidadEquipos() > 0), T);
        onEdt(() -> {
            JList<?> list = find(mw, JList.class, l -> true);
            list.setSelectedIndex(0);
            mw.jList_mouseClicked(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false, MouseEvent.BUTTON1));
        });
        waitUntil(() -> onEdt(() -> cfg.getComunicacion() != null && !mw.isShowing()), T);
    }

    static boolean showing(Class<? extends Window> cls) {
        for (Window w : Window.getWindows()) {
            if (cls.isInstance(w) && w.isShowing()) {
                return true;
            }
        }
        return false;
    }

    static void close(Window w) {
        onEdt(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
        waitUntil(() -> !w.isShowing(), T);
    }

    static JMenuItem menuItem(String text) {
        return onEdt(() -> {
            for (int i = 0; i < cfg.getJMenuBar().getMenuCount(); i++) {
                JMenu m = cfg.getJMenuBar().getMenu(i);
                for (int j = 0; j < m.getItemCount(); j++) {
                    if (m.getItem(j) != null && text.equals(m.getItem(j).getText())) {
                        return m.getItem(j);
                    }
                }
            }
            throw new AssertionError("no menu item " + text);
        });
    }

    @Test
    @Order(1)
    void consoleSendsOnTheChosenChannelAndShowsTheReply() {
        later(() -> cfg.jButtonToolConsola_actionPerformed(null));
        Consola console = waitForWindow(Consola.class, w -> true, T);
        onEdt(() -> {
            find(console, JComboBox.class, c -> true).setSelectedItem(CanalesXML.CANAL_TRAMA_MONITOR_READ);
            find(console, JTextField.class, f -> true).setText("<HIST></HIST>");
        });
        // Send is enabled by the console's timer once the message field holds text.
        waitUntil(() -> onEdt(() -> find(console, AbstractButton.class, b -> "Send".equals(b.getText())).isEnabled()), T);
        click(console, "Send");
        JTextPane log = onEdt(() -> find(console, JTextPane.class, p -> true));
        waitUntil(() -> onEdt(() -> log.getText().contains("<HIST>hst=25 clk=")), T);
        assertTrue(onEdt(() -> log.getText()).contains(CanalesXML.CANAL_TRAMA_MONITOR_READ + "-><HIST></HIST>"));
        close(console);
    }

    @Test
    @Order(2)
    void consoleCommandsFromCmdconsoleIni() {
        // [reset]: confirmed, sent on W, "OK" in the reply is success; the window closes by itself.
        later(menuItem("Reboot device")::doClick);
        answerMessage("Confirm", T);
        VentanaEnviandoComando reset = waitForWindow(VentanaEnviandoComando.class, w -> true, T);
        waitUntil(() -> onEdt(() -> find(reset, JTextComponent.class, t -> true).getText()).equals("Send message succesfull"), T);
        waitUntil(() -> !reset.isShowing(), T);

        // [status]: aws_show keeps the window open with the device's reply.
        later(menuItem("Record count and clock")::doClick);
        VentanaEnviandoComando status = waitForWindow(VentanaEnviandoComando.class, w -> w != reset, T);
        waitUntil(() -> onEdt(() -> find(status, JTextComponent.class, t -> true).getText()).startsWith("<HIST>hst=25 clk="), T);
        close(status);
    }

    @Test
    @Order(3)
    void keyHandlerSetsThePassword() {
        assertTrue(!cfg.jButtonToolKey.isVisible(), "the key button stays hidden");
        later(() -> cfg.jButtonToolKey_actionPerformed(null));
        PasswordConfigDialog d = waitForWindow(PasswordConfigDialog.class, w -> true, T);
        List<JPasswordField> fields = onEdt(() -> findAll(d, JPasswordField.class));
        JLabel status = onEdt(() -> find(d, JLabel.class, l -> " ".equals(l.getText())));

        onEdt(() -> {
            fields.get(0).setText("s3cret");
            fields.get(1).setText("s3cre");
        });
        click(d, "Set Password");
        waitUntil(() -> onEdt(() -> status.getText()).equals("Passwords do not match."), T);

        onEdt(() -> fields.get(1).setText("s3cret"));
        click(d, "Set Password");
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
        waitUntil(() -> onEdt(() -> find(md, JLabel.class, l -> "25".equals(l.getText())) != null), T);

        Path out = dir.resolve("records.txt");
        click(md, "Download");
        JDialog save = waitForWindow(JDialog.class, w -> find(w, JFileChooser.class, c -> true) != null, T);
        onEdt(() -> {
            JFileChooser chooser = find(save, JFileChooser.class, c -> true);
            chooser.setSelectedFile(out.toFile());
            chooser.approveSelection();
        });
        // The file is complete once the download ends and Download is enabled again.
        waitUntil(() -> Files.exists(out) && onEdt(() -> find(md, AbstractButton.class, b -> "Download".equals(b.getText())).isEnabled()), 60000);
        List<String> lines = Files.readAllLines(out, StandardCharsets.UTF_8);
        assertEquals("Date;Channel;Address;Value;Type", lines.get(0));
        assertEquals(26, lines.size());
        assertEquals(5, lines.get(1).split(";").length);
        System.out.println("record: " + lines.get(1));
        assertTrue(onEdt(() -> find(md, JLabel.class, l -> "25".equals(l.getText())) != null), "25 downloaded");
        close(md);
    }

    @Test
    @Order(5)
    void certificatesAreSentAndTheDeviceReportsTheirCrc() throws Exception {
        Path ca = dir.resolve("ca.pem"), client = dir.resolve("client.pem"), key = dir.resolve("client.key");
        byte[] caBytes = "-----CA-----\n".repeat(70).getBytes(StandardCharsets.US_ASCII);
        Files.write(ca, caBytes);
        Files.writeString(client, "-----CLIENT-----\n".repeat(10));
        Files.writeString(key, "-----KEY-----\n".repeat(5));

        pressTab("MQTT");
        GeneralMqtt mqtt = onEdt(() -> find(cfg, GeneralMqtt.class, p -> true));
        onEdt(() -> mqtt.jButtonCOMA_actionPerformed(null));
        click(cfg, "Certificates");
        FrameCertificados fc = waitForWindow(FrameCertificados.class, w -> true, T);
        List<JTextField> files = onEdt(() -> findAll(fc, JTextField.class));
        onEdt(() -> {
            files.get(0).setText(ca.toString());
            files.get(1).setText(client.toString());
            files.get(2).setText(key.toString());
        });
        AbstractButton send = onEdt(() -> find(fc, AbstractButton.class, b -> "Send Files".equals(b.getText())));
        later(send::doClick);
        waitUntil(() -> onEdt(() -> !send.isEnabled()), T);
        waitUntil(() -> onEdt(() -> send.isEnabled()), 60000);
        assertTrue(!showing(JDialog.class, "ERROR"), "no error shown");
        click(fc, "Close");
        waitUntil(() -> !fc.isShowing(), T);

        // Get Configuration reads CRCCERCA back; the MQTT screen shows what the device computed.
        later(() -> cfg.jButtonRead_actionPerformed(null));
        waitUntil(() -> onEdt(() -> showing(IntercambioConfig.class)), T);
        waitUntil(() -> onEdt(() -> !showing(IntercambioConfig.class)), 60000);
        CRC32 crc = new CRC32();
        crc.update(caBytes);
        pressTab("MQTT");
        GeneralMqtt mqtt2 = onEdt(() -> find(cfg, GeneralMqtt.class, p -> true));
        onEdt(() -> mqtt2.jButtonCOMA_actionPerformed(null));
        String expected = "CRC: " + Long.toHexString(crc.getValue()) + " - Size: " + caBytes.length + " bytes";
        waitUntil(() -> onEdt(() -> find(cfg, JTextField.class, f -> expected.equals(f.getText())) != null), T);
    }

    static boolean showing(Class<? extends Window> cls, String title) {
        for (Window w : Window.getWindows()) {
            if (cls.isInstance(w) && w.isShowing() && w instanceof JDialog && title.equals(((JDialog) w).getTitle())) {
                return true;
            }
        }
        return false;
    }

    static void pressTab(String text) {
        onEdt(() -> {
            MiJLabel tab = find(cfg, MiJLabel.class, l -> text.equals(l.getText()));
            tab.this_mousePressed(new MouseEvent(tab, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
        });
    }
}
