package com.cylalio.configurator.frames.frameSec;

import static com.cylalio.configurator.TestSupport.answerMessage;
import static com.cylalio.configurator.TestSupport.click;
import static com.cylalio.configurator.TestSupport.clickCell;
import static com.cylalio.configurator.TestSupport.find;
import static com.cylalio.configurator.TestSupport.later;
import static com.cylalio.configurator.TestSupport.menuItem;
import static com.cylalio.configurator.TestSupport.onEdt;
import static com.cylalio.configurator.TestSupport.pressTab;
import static com.cylalio.configurator.TestSupport.recordUncaughtExceptions;
import static com.cylalio.configurator.TestSupport.showing;
import static com.cylalio.configurator.TestSupport.waitForMessage;
import static com.cylalio.configurator.TestSupport.waitForWindow;
import static com.cylalio.configurator.TestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.cylalio.configurator.TestSupport;
import com.cylalio.configurator.files.ConexionesMQTT;
import com.cylalio.configurator.files.Prog_mqtt;
import com.cylalio.configurator.frames.Configurator;
import com.cylalio.configurator.frames.frameSec.tablacnx.MiTablaCnxMqtt;
import com.cylalio.configurator.frames.modelos.MiJLabel;
import com.cylalio.configurator.frames.mqtt.Mqtt;
import com.cylalio.configurator.frames.mqtt.Publish;
import com.cylalio.configurator.frames.subframes.IntercambioConfig;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.enums.CnxOptWifi;
import com.cylalio.configurator.intermedio.componentes.enums.EncrypMQTT;
import com.cylalio.configurator.intermedio.componentes.enums.SelectSerial;

import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Software Configuration > MQTT Connection (the broker list in mqtt.txt) and Communication > Open
 * MQTT Connection, through a mosquitto broker started on a free 127.0.0.1 port and the device
 * stand-ins joined to it (a GRD-MQ reads BASE/dev7/in and answers on BASE/dev7/out; a CLAN-MQ,
 * a Wi-Fi model, is dev8). One program for the class: the broker-list cases run before the
 * connection is opened; the MQTT tab cases use the configuration read (and read it themselves when
 * run alone).
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MqttConnectionTest {
    /**
     * Every entry the tests create starts with this, so mine() and stop() can find and remove them
     * without touching entries that were already in the list.
     */
    private static final String PREFIX = "mqtt-test-";
    private static final String BASE = "cfgtest";
    private static final String DEVICE = "dev7";
    /** A CLAN-MQ on the same broker: an MQTT model with Wi-Fi. */
    private static final String WIFI_DEVICE = "dev8";

    /**
     * Stays null if start fails before launching, which stop checks before destroying it.
     */
    private static Process broker;
    /**
     * Written into the mosquitto listener line and into the entries that must really connect;
     * entries that never connect use fixed or other ports.
     */
    private static int brokerPort;
    /**
     * One main window for the whole class, so an open connection or a read configuration carries
     * over from one test to the next.
     */
    private static Configurator frame;
    /**
     * Shared with whatever records uncaught exceptions; tests clear it and later expect it empty,
     * always while holding its monitor.
     */
    private static List<Throwable> errors;

    @BeforeAll
    static void start() throws Exception {
        // The first executable path wins; if none is executable, the whole class fails here before
        // anything is started.
        String exe = List.of("/usr/sbin/mosquitto", "/usr/bin/mosquitto", "/usr/local/sbin/mosquitto").stream()
                .filter(p -> new File(p).canExecute()).findFirst()
                .orElseThrow(() -> new IllegalStateException("mosquitto is not installed (apt-get install -y mosquitto)"));
        brokerPort = TestSupport.freePort();
        Path conf = Files.createTempFile("mosquitto", ".conf");
        Files.writeString(conf, "listener " + brokerPort + " 127.0.0.1\nallow_anonymous true\n");
        File log = Files.createTempFile("mosquitto", ".log").toFile();
        // Both temp files are removed when the JVM exits, not when the broker stops.
        conf.toFile().deleteOnExit();
        log.deleteOnExit();
        // Output and errors both go to the log file, so nothing has to drain a pipe from the
        // process.
        broker = new ProcessBuilder(exe, "-c", conf.toString()).redirectErrorStream(true).redirectOutput(log).start();
        // Polls for up to 10000 ms until a TCP connect succeeds; try-with-resources closes each
        // probe socket at once.
        waitUntil(() -> {
            try (Socket s = new Socket("127.0.0.1", brokerPort)) {
                return true;
            } catch (IOException e) {
                // A failed connect while the process is already dead fails at once with its exit
                // code instead of waiting out the timeout.
                if (!broker.isAlive()) {
                    fail("mosquitto ended with " + broker.exitValue());
                }
                return false;
            }
        }, 10000);
        TestSupport.startDevice("--model", "GRDMQ", "--mqtt", "127.0.0.1:" + brokerPort, "--base", BASE, "--client", DEVICE);
        TestSupport.startDevice("--model", "CLANMQ", "--mqtt", "127.0.0.1:" + brokerPort, "--base", BASE, "--client", WIFI_DEVICE);
        errors = recordUncaughtExceptions();
        frame = TestSupport.startProgram();
    }

    @AfterAll
    static void stop() throws Exception {
        // Only PREFIX entries left behind, for example by a failed test, are removed here.
        for (ConexionesMQTT c : mine()) {
            remove(c);
        }
        if (broker != null) {
            broker.destroy();
            // Waits for the process to end, so the port is released before the JVM goes on.
            broker.waitFor();
        }
    }

    /**
     * Order 1: creates an entry in the New Connection dialog, adds a client id in its IDs window,
     * edits the port, then deletes it through the confirm message.
     */
    @Test
    @Order(1)
    void brokerListAddEditDelete() {
        FrameListaCnxMQTT list = openList();
        click(list, "New Connection");
        // Any MQTTcnx matches, since it is the only one open at this point.
        MQTTcnx d = waitForWindow(MQTTcnx.class, w -> true, 5000);
        onEdt(() -> {
            d.jTextFieldIdent.setText(PREFIX + "list");
            d.jTextFieldUrl.setText("127.0.0.1");
            d.jTextFieldPort.setText(String.valueOf(brokerPort));
            d.jTextFieldClientID.setText("cfgtool");
            d.jTextFieldBaseTopic.setText(BASE);
        });
        click(d, "Create");
        // Create stores the entry while the dialog stays open, which lets "IDs list ->" work on
        // the stored entry next.
        waitUntil(() -> cnx(PREFIX + "list") != null, 5000);
        // The client-id list of the entry just created.
        click(d, "IDs list ->");
        FrameCnxMqtt ids = waitForWindow(FrameCnxMqtt.class, w -> true, 5000);
        // The IDs window's first text field takes the id; "+" then adds it to the entry, which the
        // next wait checks in Prog_mqtt.
        onEdt(() -> find(ids, JTextField.class, t -> true).setText(DEVICE));
        click(ids, "+");
        waitUntil(() -> cnx(PREFIX + "list").getIdsCnx().contains(DEVICE), 5000);
        onEdt(ids::dispose);
        click(d, "OK");
        waitUntil(() -> !d.isShowing(), 5000);

        MQTTcnx edit = editEntry(list, PREFIX + "list");
        // Port 1884 is only stored text; nothing ever connects to this entry.
        onEdt(() -> edit.jTextFieldPort.setText("1884"));
        click(edit, "OK");
        waitUntil(() -> !edit.isShowing(), 5000);
        ConexionesMQTT c = cnx(PREFIX + "list");
        assertEquals("1884", c.getPort());
        assertEquals(List.of(DEVICE), c.getIdsCnx());
        assertEquals(BASE, c.getBaseTopic());
        // Exactly one PREFIX entry after the edit shows that OK updated the entry instead of
        // adding a second one.
        assertEquals(1, mine().size());

        // A single click in column 3 asks for deletion; the message must name the entry, and Yes
        // removes it.
        pressCell(list, PREFIX + "list", 3, 1);
        assertTrue(waitForMessage(5000).contains(PREFIX + "list"));
        answerMessage("Yes", 5000);
        assertNull(cnx(PREFIX + "list"));
        click(list, "Close");
        waitUntil(() -> !list.isShowing(), 5000);
    }

    @Test
    @Order(2)
    void rejectedIdentChangeKeepsEditingTheEntry() {
        // Order 2: a rename of a onto b's ident is refused. Typing c afterwards and pressing OK
        // must rename a, leaving exactly b and c; idents() sorts them for the comparison.
        add(PREFIX + "a", "0");
        add(PREFIX + "b", "0");
        FrameListaCnxMQTT list = openList();
        MQTTcnx edit = editEntry(list, PREFIX + "a");
        onEdt(() -> edit.jTextFieldIdent.setText(PREFIX + "b"));
        // Clicked via later so this thread stays free to wait for and answer the message the click
        // raises.
        later(edit.jButtonAplicarCambioId::doClick);
        assertTrue(waitForMessage(5000).contains("already exists"));
        answerMessage("OK", 5000);
        onEdt(() -> edit.jTextFieldIdent.setText(PREFIX + "c"));
        click(edit, "OK");
        waitUntil(() -> !edit.isShowing(), 5000);
        // Still an edit: the entry is renamed, not added a second time.
        assertEquals(List.of(PREFIX + "b", PREFIX + "c"), idents());
        click(list, "Close");
        remove(cnx(PREFIX + "b"));
        remove(cnx(PREFIX + "c"));
    }

    @Test
    @Order(3)
    void caCertificateOnlyEncryptionIsKeptOnEdit() {
        // The entry is stored with CA_CERT_ONLY's number. The dialog must show that choice, and
        // after OK the stored value must read "2", so opening and confirming did not reset it.
        add(PREFIX + "ca", String.valueOf(EncrypMQTT.CA_CERT_ONLY.getNum()));
        FrameListaCnxMQTT list = openList();
        MQTTcnx edit = editEntry(list, PREFIX + "ca");
        assertEquals(EncrypMQTT.CA_CERT_ONLY, onEdt(() -> edit.jCombodEncrypt.getSelectedItem()));
        click(edit, "OK");
        waitUntil(() -> !edit.isShowing(), 5000);
        assertEquals("2", cnx(PREFIX + "ca").getEncrypt());
        click(list, "Close");
        remove(cnx(PREFIX + "ca"));
    }

    @Test
    @Order(4)
    void eachPortMistakeGetsItsOwnMessage() {
        FrameListaCnxMQTT list = openList();
        click(list, "New Connection");
        MQTTcnx d = waitForWindow(MQTTcnx.class, w -> true, 5000);
        onEdt(() -> {
            d.jTextFieldIdent.setText(PREFIX + "port");
            d.jTextFieldUrl.setText("127.0.0.1");
        });
        // Cases in turn: empty, 0 below the range, and "18x" with a non-digit. Each message is
        // answered before the next try, since the dialog stays open after a refusal.
        for (String[] c : new String[][] {{"", "Port error. It cannot be empty."},
                {"0", "Port error. The value must be between 1 and 65535."}, {"18x", "Port error. Only numbers are allowed."}}) {
            onEdt(() -> d.jTextFieldPort.setText(c[0]));
            click(d, "Create");
            assertEquals(c[1], waitForMessage(5000));
            answerMessage("OK", 5000);
        }
        click(d, "Cancel");
        waitUntil(() -> !d.isShowing(), 5000);
        assertNull(cnx(PREFIX + "port"));
        click(list, "Close");
    }

    @Test
    @Order(5)
    void openWithNoBrokerEntryIsRefused() {
        // Copied before removing, so the loop does not run over a list that remove changes, and
        // the finally block can put every entry back even if an assertion fails.
        List<ConexionesMQTT> saved = new ArrayList<ConexionesMQTT>(Prog_mqtt.getInstancia().getListaCnx());
        for (ConexionesMQTT c : saved) {
            remove(c);
        }
        try {
            // Cleared so that only exceptions raised by this refused open are counted.
            synchronized (errors) {
                errors.clear();
            }
            later(menuItem(frame, "Communication", "Open MQTT Connection")::doClick);
            assertTrue(waitForMessage(5000).startsWith("No connection available"));
            answerMessage("OK", 5000);
            // One second gives a FrameCnxMqtt time to appear if it wrongly would; none may be
            // showing.
            TestSupport.sleep(1000);
            assertFalse(showing(FrameCnxMqtt.class));
            synchronized (errors) {
                assertEquals(List.of(), errors);
            }
            // The menu item must stay enabled after the refusal, so the open can be tried again
            // once an entry exists.
            assertTrue(menuItem(frame, "Communication", "Open MQTT Connection").isEnabled());
        } finally {
            for (ConexionesMQTT c : saved) {
                Prog_mqtt.getInstancia().addListaCnx(c);
            }
        }
    }

    @Test
    @Order(6)
    void brokerThatDoesNotAnswerIsReported() {
        // A port nobody listens on.
        Prog_mqtt.getInstancia().addListaCnx(new ConexionesMQTT(PREFIX + "down", "127.0.0.1", String.valueOf(TestSupport.freePort()),
                "", "", "0", "", BASE, "", "", DEVICE));
        // The entry targets a fresh free port, so Connect must report "Connection fail" within 10
        // seconds.
        FrameCnxMqtt d = openConnection(PREFIX + "down");
        click(d, "Connect");
        assertEquals("Connection fail", waitForMessage(10000));
        answerMessage("OK", 5000);
        assertTrue(menuItem(frame, "Communication", "Open MQTT Connection").isEnabled());
        // No label may start with "MQTT Connection Opened", which means the failed connect left no
        // open connection shown.
        assertNull(onEdt(() -> find(frame, JLabel.class, l -> String.valueOf(l.getText()).startsWith("MQTT Connection Opened"))));
        remove(cnx(PREFIX + "down"));
    }

    @Test
    @Order(7)
    void getConfigurationThroughTheBroker() {
        // Order 7: reads the GRD-MQ's configuration through the broker; the model name must then
        // show in a visible label.
        readThroughBroker();
        assertNotNull(find(frame, JLabel.class, l -> "GRD-MQ".equals(l.getText()) && l.isShowing()));
    }

    @Test
    @Order(8)
    void mqttTabShowsItsMenuWhenSerialPortTwoIsNotFunctional() {
        // Reads only when no MQTT model is loaded yet, so this test also works when run alone.
        if (!isMqttModelRead()) {
            readThroughBroker();
        }
        // As a configuration whose second serial port is not functional (e.g. from a .grd file).
        SelectSerial before = SingletonConfiguracion.getInstancia().getGeneralMB().getMode(1);
        // Mode of serial index 1 is forced and then restored in finally, so later tests see the
        // value read from the device.
        SingletonConfiguracion.getInstancia().getGeneralMB().setMode(1, SelectSerial.NO_FUNCIONAL);
        try {
            pressTab(frame, "MQTT");
            // The PUBLISH.png button in the MQTT tab's menu must bring up a showing Publish panel
            // within 5 seconds.
            later(showingButton("PUBLISH.png")::doClick);
            waitUntil(() -> onEdt(() -> find(frame, Publish.class, p -> p.isShowing()) != null), 5000);
        } finally {
            SingletonConfiguracion.getInstancia().getGeneralMB().setMode(1, before);
            // Going back to Description leaves the MQTT tab closed for the next test.
            pressTab(frame, "Description");
        }
    }

    @Test
    @Order(9)
    void mqttScreenStoresTheWifiConnectionChoice() {
        // The Wi-Fi connection choice is on the MQTT screen of a Wi-Fi model read from the device.
        if (menuItem(frame, "Communication", "Close Connection").isEnabled()) {
            // Any open connection is closed first, and the test waits until Open MQTT Connection
            // is enabled again before opening the Wi-Fi device.
            later(menuItem(frame, "Communication", "Close Connection")::doClick);
            waitUntil(() -> menuItem(frame, "Communication", "Open MQTT Connection").isEnabled(), 5000);
        }
        // Reuses the PREFIX broker entry that stores dev7; openConnection types dev8 instead, and
        // that typed id picks the device that answers.
        readThroughBroker(WIFI_DEVICE, "CLAN-MQ");
        pressTab(frame, "MQTT");
        later(showingButton("CONNECTION.png")::doClick);
        waitUntil(() -> onEdt(() -> find(frame, Mqtt.class, m -> m.isShowing()) != null), 5000);
        Mqtt screen = onEdt(() -> find(frame, Mqtt.class, m -> m.isShowing()));
        // The Wi-Fi combo is identified as the showing combo whose first item is a CnxOptWifi.
        JComboBox<?> wifi = onEdt(() -> find(screen, JComboBox.class, b -> b.isShowing() && b.getItemAt(0) instanceof CnxOptWifi));
        assertNotNull(wifi);
        // Picks a value other than the stored one (EXCLUSIVO_WIFI becomes AUTOMATICO, anything
        // else becomes EXCLUSIVO_WIFI), so a stored change can be told apart.
        CnxOptWifi other = SingletonConfiguracion.getInstancia().getCnxWifi() == CnxOptWifi.EXCLUSIVO_WIFI
                ? CnxOptWifi.AUTOMATICO : CnxOptWifi.EXCLUSIVO_WIFI;
        onEdt(() -> wifi.setSelectedItem(other));
        // Leaves the tab, then waits up to 5 seconds for SingletonConfiguracion to hold the new
        // choice.
        pressTab(frame, "Description");
        waitUntil(() -> SingletonConfiguracion.getInstancia().getCnxWifi() == other, 5000);
    }

    @Test
    @Order(10)
    void removingATypedIdWithNoRowSelectedClearsTheField() {
        // Order 10: the entry holds the ids dev7 and dev9; port 1883 is never connected to.
        onEdt(() -> Prog_mqtt.getInstancia().addListaCnx(new ConexionesMQTT(PREFIX + "ids", "127.0.0.1", "1883", "", "", "0", "", BASE, "", "", "dev7,dev9")));
        FrameListaCnxMQTT list = openList();
        MQTTcnx edit = editEntry(list, PREFIX + "ids");
        click(edit, "IDs list ->");
        FrameCnxMqtt ids = waitForWindow(FrameCnxMqtt.class, w -> true, 5000);
        JTextField field = onEdt(() -> find(ids, JTextField.class, t -> true));
        // dev7 is typed with no table row selected. "-" must remove the typed id, leaving [dev9],
        // empty the field, and raise no uncaught exception.
        onEdt(() -> field.setText("dev7"));
        synchronized (errors) {
            errors.clear();
        }
        click(ids, "-");
        waitUntil(() -> List.of("dev9").equals(cnx(PREFIX + "ids").getIdsCnx()), 5000);
        assertEquals("", onEdt(() -> field.getText()));
        synchronized (errors) {
            assertEquals(List.of(), errors);
        }
        onEdt(ids::dispose);
        click(edit, "Cancel");
        waitUntil(() -> !edit.isShowing(), 5000);
        click(list, "Close");
        remove(cnx(PREFIX + "ids"));
    }

    /**
     * Default read: the GRD-MQ on dev7.
     */
    private static void readThroughBroker() {
        readThroughBroker(DEVICE, "GRD-MQ");
    }

    /** Opens the broker connection to the device and reads its configuration, answering No if asked to save. */
    private static void readThroughBroker(String device, String model) {
        // The PREFIX "broker" entry is created on the first read only and reused by every later
        // read.
        if (cnx(PREFIX + "broker") == null) {
            Prog_mqtt.getInstancia().addListaCnx(new ConexionesMQTT(PREFIX + "broker", "127.0.0.1", String.valueOf(brokerPort),
                    "", "", "0", "cfgtool", BASE, "", "", DEVICE));
        }
        // Connect counts as done once a label reads "MQTT Connection Opened (Server: <entry>) -
        // ID: <device>", within 10 seconds.
        click(openConnection(PREFIX + "broker", device), "Connect");
        waitUntil(() -> onEdt(() -> find(frame, JLabel.class, l -> l.getText() != null
                && l.getText().startsWith("MQTT Connection Opened (Server: " + PREFIX + "broker) - ID: " + device)) != null), 10000);
        click(frame, "Get Configuration");
        // Polls for up to 90 seconds. On every poll, a showing "save changes" question (raised
        // when a configuration is already loaded) is answered No so the read can go on.
        waitUntil(() -> {
            if (onEdt(() -> Arrays.stream(Window.getWindows()).anyMatch(w -> w.isShowing()
                    && find(w, JOptionPane.class, o -> String.valueOf(o.getMessage()).contains("save changes")) != null))) {
                answerMessage("No", 5000);
            }
            // Done only when the loaded model has MQTT and carries the expected name, so a model
            // left over from an earlier read is not mistaken for this one.
            return isMqttModelRead() && model.equals(SingletonConfiguracion.getInstancia().getModelo().getModelo());
        }, 90000);
        // Then the model's label must be visible and the IntercambioConfig window gone.
        waitUntil(() -> onEdt(() -> find(frame, JLabel.class, l -> model.equals(l.getText()) && l.isShowing()) != null)
                && !showing(IntercambioConfig.class), 10000);
    }

    /** Communication > Open MQTT Connection, with the broker entry chosen and the device's client id typed. */
    private static FrameCnxMqtt openConnection(String ident) {
        return openConnection(ident, DEVICE);
    }

    /**
     * Selects the combo item whose toString equals ident; if none matches, the selection is left
     * as it was. The device id goes into the window's first text field.
     */
    private static FrameCnxMqtt openConnection(String ident, String device) {
        later(menuItem(frame, "Communication", "Open MQTT Connection")::doClick);
        FrameCnxMqtt d = waitForWindow(FrameCnxMqtt.class, w -> true, 5000);
        onEdt(() -> {
            JComboBox<?> brokers = find(d, JComboBox.class, b -> true);
            for (int i = 0; i < brokers.getItemCount(); i++) {
                if (brokers.getItemAt(i).toString().equals(ident)) {
                    brokers.setSelectedIndex(i);
                }
            }
            find(d, JTextField.class, t -> true).setText(device);
        });
        return d;
    }

    /**
     * True only when the loaded model has MQTT and a MiJLabel reading "MQTT" exists; any
     * exception, for example with nothing loaded yet, counts as false.
     */
    private static boolean isMqttModelRead() {
        try {
            return SingletonConfiguracion.getInstancia().getModelo().getMqtt()
                    && onEdt(() -> find(frame, MiJLabel.class, l -> "MQTT".equals(l.getText())) != null);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Opened via later, so the caller can go on to wait for the list window.
     */
    private static FrameListaCnxMQTT openList() {
        later(menuItem(frame, "Software Configuration", "MQTT Connection")::doClick);
        return waitForWindow(FrameListaCnxMQTT.class, w -> true, 5000);
    }

    /** Double-clicks the entry's row in the list, which opens the edit dialog. */
    private static MQTTcnx editEntry(FrameListaCnxMQTT list, String ident) {
        // A single click and then a double click on column 0 of the row. The dialog awaited is the
        // MQTTcnx whose ident field shows this ident.
        pressCell(list, ident, 0, 1);
        pressCell(list, ident, 0, 2);
        return waitForWindow(MQTTcnx.class, w -> ident.equals(w.jTextFieldIdent.getText()), 5000);
    }

    private static void pressCell(FrameListaCnxMQTT list, String ident, int column, int clicks) {
        // The row index comes from Prog_mqtt's list order, which assumes the table shows entries
        // in that order; a missing ident gives -1.
        clickCell(onEdt(() -> find(list, MiTablaCnxMqtt.class, t -> true)), rows().indexOf(ident), column, clicks);
    }

    /** The showing button of the MQTT tab's menu with that picture. */
    private static JButton showingButton(String image) {
        // The first lookup only polls until the button shows; the second fetches it. A button
        // matches when its icon's description ends with the image file name.
        waitUntil(() -> onEdt(() -> find(frame, JButton.class, b -> b.isShowing() && b.getIcon() instanceof ImageIcon
                && String.valueOf(((ImageIcon) b.getIcon()).getDescription()).endsWith(image)) != null), 5000);
        return onEdt(() -> find(frame, JButton.class, b -> b.isShowing() && b.getIcon() instanceof ImageIcon
                && String.valueOf(((ImageIcon) b.getIcon()).getDescription()).endsWith(image)));
    }

    // Prog_mqtt reloads its one list on every call, and the open dialogs call it on the EDT: so do these.
    private static void add(String ident, String encrypt) {
        // Every entry added here uses port 1883 and no client ids; only its ident and encryption
        // vary.
        onEdt(() -> Prog_mqtt.getInstancia().addListaCnx(new ConexionesMQTT(ident, "127.0.0.1", "1883", "", "", encrypt, "", BASE, "", "", "")));
    }

    private static ConexionesMQTT cnx(String ident) {
        return onEdt(() -> Prog_mqtt.getInstancia().getCnx(ident));
    }

    private static void remove(ConexionesMQTT c) {
        onEdt(() -> Prog_mqtt.getInstancia().remove(c));
    }

    private static List<ConexionesMQTT> mine() {
        return onEdt(() -> Prog_mqtt.getInstancia().getListaCnx().stream().filter(c -> c.getIdent().startsWith(PREFIX)).collect(Collectors.toList()));
    }

    private static List<String> idents() {
        // Sorted, so assertions do not depend on the order of the list.
        return mine().stream().map(ConexionesMQTT::getIdent).sorted().collect(Collectors.toList());
    }

    /** Every ident, in the list's (the table's) order. */
    private static List<String> rows() {
        return onEdt(() -> Prog_mqtt.getInstancia().getListaCnx().stream().map(ConexionesMQTT::getIdent).collect(Collectors.toList()));
    }
}
