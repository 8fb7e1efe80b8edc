/*
 * Runs the device jobs over an MW connection on one shared program, driven through its menus,
 * buttons and dialogs. Each test starts a device with startDevice and registers an MW server entry
 * for it through server(). It then opens the connection and checks labels, widgets, the device's
 * store file, or the frames the device logged to System.out. start() copies System.out into a
 * buffer before the program starts. leaveNoConnectionOpen closes whatever a test left open, so
 * tests do not depend on each other's order.
 */
package com.cylalio.configurator.frames;

import static com.cylalio.configurator.TestSupport.addMwServer;
import static com.cylalio.configurator.TestSupport.answerMessage;
import static com.cylalio.configurator.TestSupport.answerSaveQuestion;
import static com.cylalio.configurator.TestSupport.click;
import static com.cylalio.configurator.TestSupport.find;
import static com.cylalio.configurator.TestSupport.freePort;
import static com.cylalio.configurator.TestSupport.later;
import static com.cylalio.configurator.TestSupport.onEdt;
import static com.cylalio.configurator.TestSupport.pickMwDevice;
import static com.cylalio.configurator.TestSupport.pressTab;
import static com.cylalio.configurator.TestSupport.refreshMwServer;
import static com.cylalio.configurator.TestSupport.removeMwServers;
import static com.cylalio.configurator.TestSupport.standInStore;
import static com.cylalio.configurator.TestSupport.startDevice;
import static com.cylalio.configurator.TestSupport.startProgram;
import static com.cylalio.configurator.TestSupport.waitForMessage;
import static com.cylalio.configurator.TestSupport.waitForWindow;
import static com.cylalio.configurator.TestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cylalio.configurator.TestSupport;
import com.cylalio.configurator.frames.frameSec.FrameCnxMw;
import com.cylalio.configurator.frames.properties.MsjNoEnvio;
import com.cylalio.configurator.frames.subframes.IntercambioConfig;

import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The device jobs over an MW connection, from the program's menus and buttons against the device
 * stand-in: open the connection, Get and Send Configuration, Send with band, Close Connection, and
 * a device that stops answering.
 */
class DeviceJobsTest {

    /** What the stand-in holds at start: values that differ from the program's defaults. */
    private static final String SEED = "<SERIAL><COM0>bau=19200 pty=2 stp=1 bit=8 fct=0 eec=0 ets=13 eto=1 tos=100</COM0>"
            + "<COM1>bau=9600 pty=0 stp=1 bit=8 fct=0 eec=0 ets=13 eto=1 tos=100</COM1></SERIAL>\n"
            + "<BAND>bnd=5</BAND>\n"
            + "<CHOUTPUT><O0>ori=1 ido=0 rbc=1 ert=0 rbt=1 hbc=0</O0><O1>ori=1 ido=1 rbc=1 ert=0 rbt=1 hbc=0</O1></CHOUTPUT>\n";

    /**
     * One program instance is shared by every test; start() creates it once.
     */
    private static Configurator c;
    /**
     * MW server entries added by server(); cleanUp removes them all after the last test.
     */
    private static final List<String> idents = new ArrayList<String>();
    /**
     * A copy of everything written to System.out, including each frame the device logs. Its own
     * monitor guards it.
     */
    private static final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @BeforeAll
    static void start() {
        // The stand-in runs in this JVM and reports each frame it takes on System.out.
        PrintStream console = System.out;
        // Each byte goes to the real console and to out. The lock pairs with the synchronized read
        // in sendConfigurationWithBand.
        System.setOut(new PrintStream(new OutputStream() {
            public void write(int b) {
                console.write(b);
                synchronized (out) {
                    out.write(b);
                }
            }
        }, true));
        c = startProgram();
    }

    @AfterAll
    static void cleanUp() {
        removeMwServers(idents);
    }

    @AfterEach
    void leaveNoConnectionOpen() {
        // Disposes any MW connection window still showing, then disconnects if Disconnect is
        // enabled, so the next test starts unconnected.
        for (Window w : Window.getWindows()) {
            if (w instanceof FrameCnxMw && w.isShowing()) {
                onEdt(w::dispose);
            }
        }
        if (onEdt(() -> c.jMenuItemDisc.isEnabled())) {
            disconnect();
        }
    }

    @Test
    void openMwConnection() throws Exception {
        // startDevice returns the port the device listens on. This device asks for the user op and
        // password secret, which the MW entry supplies.
        String ident = server(startDevice("--model", "GRDMQ", "--mw-user", "op", "--mw-pass", "secret"), "op", "secret");
        TestSupport.openMwConnection(c, ident);
        // The label names the server entry and device ID 1.
        assertEquals("MW Connection Opened (Server: " + ident + " - ID: 1)", onEdt(() -> c.jLabelConexion.getText()));
        assertTrue(onEdt(() -> c.jButtonRead.isEnabled()));
        disconnect();
    }

    @Test
    void aFailedRefreshStillLetsTheNextOnePickTheDevice() throws Exception {
        // A port from freePort with no device on it, so refreshing that entry fails.
        String down = server(freePort(), "", "");
        String up = server(startDevice("--model", "GRDMQ"), "", "");
        later(() -> c.jMenuItemRemote.doClick());
        FrameCnxMw d = waitForWindow(FrameCnxMw.class, w -> true, 10000);
        refreshMwServer(d, down);
        assertEquals("Connection fail. Try again with refresh button", waitForMessage(10000));
        answerMessage("OK", 5000);
        // After the failure, the same window refreshes the working entry and still lets a device
        // be picked.
        refreshMwServer(d, up);
        pickMwDevice(d);
        waitUntil(() -> onEdt(() -> c.jLabelConexion.getText()).startsWith("MW Connection Opened (Server: " + up), 10000);
        disconnect();
    }

    @Test
    void getConfiguration() throws Exception {
        TestSupport.openMwConnection(c,
                server(startDevice("--model", "GRDMQ", "--serial", "4242", "--store", standInStore(SEED).toString()), "", ""));
        getConfig();
        pressTab(c.solapa1);
        // Serial 4242 and model GRD-MQ (mod GRDMQ) must each be on a label showing in the first
        // tab.
        assertNotNull(onEdt(() -> find(c, JLabel.class, l -> "4242".equals(l.getText()) && l.isShowing())));
        assertNotNull(onEdt(() -> find(c, JLabel.class, l -> "GRD-MQ".equals(l.getText()) && l.isShowing())));
        JComboBox<?> baud = comA();
        // 19200 is COM0's baud in SEED, not the program's default.
        assertEquals("19200", String.valueOf(onEdt(() -> baud.getSelectedItem())));
        disconnect();
    }

    @Test
    void sendConfiguration() throws Exception {
        Path store = standInStore(SEED);
        TestSupport.openMwConnection(c, server(startDevice("--model", "GRDMQ", "--store", store.toString()), "", ""));
        getConfig();
        // the user changes COM A to 38400 baud and sends
        JComboBox<?> baud = comA();
        // Selects 38400 by its text, wherever it sits in the list.
        onEdt(() -> {
            for (int i = 0; i < baud.getItemCount(); i++) {
                if ("38400".equals(String.valueOf(baud.getItemAt(i)))) {
                    baud.setSelectedIndex(i);
                }
            }
        });
        click(c, "Send Configuration");
        // The warning must be accepted before the exchange window appears.
        MsjNoEnvio warning = waitForWindow(MsjNoEnvio.class, w -> true, 10000);
        click(warning, "OK");
        IntercambioConfig exchange = waitForWindow(IntercambioConfig.class, w -> true, 10000);
        // The exchange window closes when the send is done; the wait allows up to 60 s.
        waitUntil(() -> onEdt(() -> !exchange.isShowing()), 60000);
        String held = Files.readString(store, StandardCharsets.ISO_8859_1);
        // COM0 holds the new baud and keeps pty=2 from SEED, and the outputs went back as they
        // were read.
        assertTrue(held.contains("<COM0>bau=38400 pty=2 "), held);
        assertTrue(held.contains("<CHOUTPUT><O0>ori=1 ido=0 rbc=1 ert=0 rbt=1 hbc=0</O0><O1>ori=1 ido=1 "), held);
        disconnect();
    }

    @Test
    void sendConfigurationKeepsTheAnalogAlarmLimitsRead() throws Exception {
        // An mA2D input (2 decimals): 29 is read as 0.29, which must go back as 29, not 28.
        Path store = standInStore("<ANALOG><AI0>itp=9 uni=0</AI0></ANALOG>\n<CHANALOG><AN0>ori=1 ido=0 erc=0 rbc=10"
                + " ert=0 rbt=60 eba=1 min=29 max=57 hst=0 ndo=0 xdo=0 sht=0 sac=0 sma=0 smi=0 spr=0</AN0></CHANALOG>\n");
        TestSupport.openMwConnection(c, server(startDevice("--model", "GRDMQ", "--store", store.toString()), "", ""));
        getConfig();
        click(c, "Send Configuration");
        click(waitForWindow(MsjNoEnvio.class, w -> true, 10000), "OK");
        IntercambioConfig exchange = waitForWindow(IntercambioConfig.class, w -> true, 10000);
        waitUntil(() -> onEdt(() -> !exchange.isShowing()), 60000);
        String held = Files.readString(store, StandardCharsets.ISO_8859_1);
        // Both limits must reach the store unchanged.
        assertTrue(held.contains(" min=29 max=57 "), held);
        disconnect();
    }

    @Test
    void sendConfigurationWithBand() throws Exception {
        Path store = standInStore(SEED);
        TestSupport.openMwConnection(c, server(startDevice("--model", "GRDMQ", "--store", store.toString()), "", ""));
        getConfig();
        // Over MW (as over Ethernet and MQTT) the popup item stays disabled: the band change is
        // offered on USB. Its handler is the same job whatever the link.
        assertFalse(onEdt(() -> c.jMenuItem1.isEnabled()));
        // Called directly with a null event because the menu item is disabled.
        later(() -> c.jMenuItem1_actionPerformed(null));
        assertTrue(waitForMessage(10000).startsWith("GSM frequency band will be modified"));
        answerMessage("Yes", 5000);
        assertTrue(waitForMessage(90000).startsWith("GSM frequency band successfully modified"));
        String held = Files.readString(store, StandardCharsets.ISO_8859_1);
        assertTrue(held.contains("<COM0>bau=19200 "), held);
        synchronized (out) {
            // the band the GSM tab holds (read from the device), then the reset
            assertTrue(out.toString().contains("<- W <BAND>bnd=5</BAND>"));
            assertTrue(out.toString().contains("<- W <RESET>rst=1</RESET>"));
        }
        answerMessage("OK", 5000);
        // After the success message, the program shows no connection.
        assertEquals("NO CONNECTION", onEdt(() -> c.jLabelConexion.getText()));
    }

    @Test
    void closeConnection() throws Exception {
        TestSupport.openMwConnection(c, server(startDevice("--model", "GRDMQ"), "", ""));
        // c.cnx is the channel's reading thread, kept here to check that it ends.
        Thread link = c.cnx;
        assertTrue(link.isAlive());
        disconnect();
        assertFalse(onEdt(() -> c.jButtonRead.isEnabled() || c.jMenuItemDisc.isEnabled()));
        assertTrue(onEdt(() -> c.jMenuItemRemote.isEnabled()));
        // the channel stops reading once closed
        link.join(5000);
        // join waits up to 5 s, after which the thread must be gone.
        assertFalse(link.isAlive());
    }

    @Test
    void aDeviceThatStopsAnsweringIsReportedAndDisconnected() throws Exception {
        // An MW server that lists device 1 and lets it be picked, but never answers a frame.
        ServerSocket silent = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        Thread server = new Thread(() -> {
            try (Socket s = silent.accept()) {
                InputStream in = s.getInputStream();
                // Waits for the end of the first request, marked by a carriage return.
                while (in.read() != '\r') {
                }
                // Lists device 1 as enabled and described as GRDMQ, so the connection can be
                // opened.
                s.getOutputStream().write(("<GRDConf><grds><int>1</int></grds><enable><int>1</int></enable>"
                        + "<descrip><string>GRDMQ</string></descrip></GRDConf>").getBytes(StandardCharsets.UTF_8));
                // Drains every later frame until the program closes the socket, answering none.
                while (in.read() >= 0) {
                }
            } catch (Exception e) {
            }
        });
        server.setDaemon(true);
        server.start();
        TestSupport.openMwConnection(c, server(silent.getLocalPort(), "", ""));
        click(c, "Get Configuration");
        // The program asks about saving before it reads, and answerSaveQuestion replies.
        answerSaveQuestion();
        // three MODEL requests, each unanswered for TOUT_MW ticks
        assertEquals("Communication error. Try again", waitForMessage(90000));
        answerMessage("OK", 5000);
        assertEquals("NO CONNECTION", onEdt(() -> c.jLabelConexion.getText()));
        assertFalse(onEdt(() -> c.jButtonRead.isEnabled()));
        silent.close();
    }

    /** An entry in the MW list (through the program's Prog_mw) for a server on this machine. */
    private static String server(int port, String user, String pass) {
        // The entry name carries the port, so each server gets its own entry.
        String ident = "jobs-" + port;
        addMwServer(ident, port, user, pass);
        idents.add(ident);
        return ident;
    }

    private static void disconnect() {
        // The click runs later on the EDT; the wait ends when the label reads NO CONNECTION, and
        // allows up to 5 s.
        later(() -> c.jMenuItemDisc.doClick());
        waitUntil(() -> onEdt(() -> c.jLabelConexion.getText()).equals("NO CONNECTION"), 5000);
    }

    /** Get Configuration, waiting until the read has ended. */
    private static void getConfig() {
        TestSupport.getConfiguration(c);
        // An enabled Monitor button is the sign that the read has ended.
        assertTrue(onEdt(() -> c.jButtonMonitor.isEnabled()), "the read did not end");
    }

    /** The Serial Port tab, port A: its baud rate combo. */
    private static JComboBox<?> comA() {
        pressTab(c.solapa4);
        // Port A's button is the first showing button with an icon in the serial panel.
        AbstractButton portA = onEdt(() -> find(c.generalSerial, JButton.class, b -> b.getIcon() != null && b.isShowing()));
        later(portA::doClick);
        // Waits until the port's panel shows a combo.
        waitUntil(() -> onEdt(() -> find(c.generalSerial, JComboBox.class, x -> x.isShowing()) != null), 5000);
        // The baud combo is the showing one that lists 115200.
        return onEdt(() -> find(c.generalSerial, JComboBox.class, x -> {
            for (int i = 0; i < x.getItemCount(); i++) {
                if (x.isShowing() && "115200".equals(String.valueOf(x.getItemAt(i)))) {
                    return true;
                }
            }
            return false;
        }));
    }
}
