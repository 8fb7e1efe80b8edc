package com.cylalio.configurator.frames.monitoreo;

import static com.cylalio.configurator.TestSupport.addMwServer;
import static com.cylalio.configurator.TestSupport.answerMessage;
import static com.cylalio.configurator.TestSupport.click;
import static com.cylalio.configurator.TestSupport.doubleClickRow;
import static com.cylalio.configurator.TestSupport.find;
import static com.cylalio.configurator.TestSupport.getConfiguration;
import static com.cylalio.configurator.TestSupport.later;
import static com.cylalio.configurator.TestSupport.menuItem;
import static com.cylalio.configurator.TestSupport.onEdt;
import static com.cylalio.configurator.TestSupport.openMwConnection;
import static com.cylalio.configurator.TestSupport.removeMwServers;
import static com.cylalio.configurator.TestSupport.sleep;
import static com.cylalio.configurator.TestSupport.standInStore;
import static com.cylalio.configurator.TestSupport.startDevice;
import static com.cylalio.configurator.TestSupport.startProgram;
import static com.cylalio.configurator.TestSupport.waitForMessage;
import static com.cylalio.configurator.TestSupport.waitForWindow;
import static com.cylalio.configurator.TestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cylalio.configurator.frames.Configurator;

import java.awt.Color;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The Monitor window over an MW connection to the device stand-in: live values, and what the user
 * changes on the device from it. The tests share one open Monitor and run in order.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MonitorTest {

    private static Configurator c;
    private static Monitor mm;
    /**
     * Idents of the MW servers added by server(), removed after all tests.
     */
    private static final List<String> idents = new ArrayList<String>();

    @BeforeAll
    static void openMonitor() throws Exception {
        c = startProgram();
        // The store defines one digital input, two outputs, one analog and one pulse channel,
        // which matches the "1 2 1 1" row counts checked in the first test.
        openMwConnection(c, server(startDevice("--model", "GRDMQ", "--records", "5", "--signal", "-71", "--store", standInStore(
                "<SIM><S0>spr=1 egs=1 esm=1 psm= apn=m2m usr= psw=</S0><S1>spr=0 egs=0 esm=0 psm= apn= usr= psw=</S1></SIM>\n"
                + "<TCP>ecx=1 url=127.0.0.1 prt=5005 inc=30 rty=3 sni=0</TCP>\n"
                + "<CHINPUT><I0>ori=1 ido=0 rbc=1 ert=0 rbt=5 hbc=1</I0></CHINPUT>\n"
                + "<CHOUTPUT><O0>ori=1 ido=0 rbc=1 ert=0 rbt=1 hbc=0</O0><O1>ori=1 ido=1 rbc=1 ert=0 rbt=1 hbc=0</O1></CHOUTPUT>\n"
                + "<CHANALOG><AN0>ori=1 ido=0 erc=1 rbc=5 ert=1 rbt=1 eba=0 min=0 max=100 hst=0 ndo=0 xdo=0 sht=10 sac=1 sma=0 smi=0 spr=0</AN0></CHANALOG>\n"
                + "<CHPULSE><P0>ori=1 ido=0 erc=0 rbc=10 ert=1 rbt=5 hbt=1 rbh=0 ebt=0</P0></CHPULSE>\n").toString())));
        // The configuration is read before the Monitor button is pressed.
        getConfiguration(c);
        mm = monitor();
    }

    @AfterAll
    static void cleanUp() {
        removeMwServers(idents);
    }

    @Test
    @Order(1)
    void showsTheDeviceLiveValues() {
        // the channels the device holds, its record count, clock and link state
        waitUntil(() -> onEdt(() -> "5".equals(mm.jTextFieldRegisters.getText())), 10000);
        // Signal, SIM and GPRS state are joined into one string and compared in one step.
        assertEquals("-71 READY CONNECTED", onEdt(() -> mm.jTextFieldSignal.getText() + " " + mm.jTextFieldSIMstate.getText()
                + " " + mm.jTextFieldGPRSstate.getText()));
        assertEquals("1 2 1 1", onEdt(() -> mm.jTableDI.getRowCount() + " " + mm.jTableDO.getRowCount() + " "
                + mm.jTableAN.getRowCount() + " " + mm.jTablePI.getRowCount()));
        // Only the shape dd/mm/yyyy-hh:mm:ss is checked, since the clock value differs on every
        // run.
        assertTrue(onEdt(() -> mm.jTextFieldDate.getText()).matches("\\d\\d/\\d\\d/\\d{4}-\\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    @Order(2)
    void setsAnOutput() {
        // Row 1 is the second output. After Apply with "On", column 2 of that row must become "1"
        // while row 0 stays "0", so only the chosen output changed.
        doubleClickRow(mm.jTableDO, 1);
        PanelEditOutput d = waitForWindow(PanelEditOutput.class, w -> true, 5000);
        onEdt(() -> find(d, JRadioButton.class, b -> "On".equals(b.getText())).doClick());
        click(d, "Apply");
        waitUntil(() -> onEdt(() -> "1".equals(mm.jTableDO.getValueAt(1, 2))), 10000);
        assertEquals("0", onEdt(() -> mm.jTableDO.getValueAt(0, 2)));
    }

    @Test
    @Order(3)
    void setsACounter() {
        // Row 0 of the pulse table; the first text field in the panel takes the new count.
        doubleClickRow(mm.jTablePI, 0);
        PanelEditCounter d = waitForWindow(PanelEditCounter.class, w -> true, 5000);
        onEdt(() -> find(d, JTextField.class, f -> true).setText("1234"));
        click(d, "Apply");
        waitUntil(() -> onEdt(() -> "1234".equals(mm.jTablePI.getValueAt(0, 2))), 10000);
    }

    @Test
    @Order(4)
    void setsAnAnalogValue() {
        // The typed value is in hundredths, so 500 shows as "5.00 mA".
        setAnalog("500", "5.00 mA");
        // 29 with two decimals is 0.29, not the 0.28 that truncating 0.29 * 100 gives
        setAnalog("29", "0.29 mA");
    }

    /**
     * Reopens row 0's editor on each call, so it can be called repeatedly.
     */
    private void setAnalog(String typed, String shown) {
        doubleClickRow(mm.jTableAN, 0);
        PanelEditAnalog d = waitForWindow(PanelEditAnalog.class, w -> true, 5000);
        onEdt(() -> find(d, JTextField.class, f -> true).setText(typed));
        click(d, "Apply");
        waitUntil(() -> onEdt(() -> shown.equals(mm.jTableAN.getValueAt(0, 2))), 10000);
    }

    @Test
    @Order(5)
    void setsAndSyncsTheClock() {
        // Uses this computer's year; after Sync the device must show it too.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // "..." lets the user choose the date: a year back
        click(mm, "...");
        PanelHorario d = waitForWindow(PanelHorario.class, w -> true, 5000);
        // The only number-model spinner in the panel is the year, set one year back.
        onEdt(() -> find(d, JSpinner.class, s -> s.getModel() instanceof SpinnerNumberModel).setValue(year - 1));
        click(d, "OK");
        // "/<year>-" matches the year between the date and the time in the format checked in the
        // first test.
        waitUntil(() -> onEdt(() -> mm.jTextFieldDate.getText()).contains("/" + (year - 1) + "-"), 10000);
        // Sync sets the device to this computer's clock
        click(mm, "Sync");
        waitUntil(() -> onEdt(() -> mm.jTextFieldDate.getText()).contains("/" + year + "-"), 10000);
    }

    @Test
    @Order(6)
    void erasesTheRecords() {
        // Waits for a nonzero count first, so that a 0 afterwards proves the deletion happened.
        waitUntil(() -> !"0".equals(onEdt(() -> mm.jTextFieldRegisters.getText())), 10000);
        click(mm, "Delete");
        assertTrue(waitForMessage(5000).startsWith("Historical records will be deleted"));
        answerMessage("Yes", 5000);
        // Also waits, up to 15 seconds, for the Delete button to be enabled again.
        waitUntil(() -> onEdt(() -> "0".equals(mm.jTextFieldRegisters.getText()) && mm.jButtonDelete.isEnabled()), 15000);
    }

    @Test
    @Order(7)
    void forcesTheModemOnOfALowPowerModel() throws Exception {
        // Closes the Monitor as the window's close button would, then closes the connection and
        // waits for the "NO CONNECTION" label.
        onEdt(() -> mm.dispatchEvent(new WindowEvent(mm, WindowEvent.WINDOW_CLOSING)));
        later(menuItem(c, "Close Connection")::doClick);
        waitUntil(() -> onEdt(() -> connectionLabel().getText()).equals("NO CONNECTION"), 5000);
        // a GRD-LP is monitored only when it is on (DEVOFF val=1)
        openMwConnection(c, server(startDevice("--model", "GRDLP", "--store", standInStore("<DEVOFF>val=1</DEVOFF>\n"
                + "<CHOUTPUT><O0>ori=1 ido=0 rbc=1 ert=0 rbt=1 hbc=0</O0></CHOUTPUT>\n").toString())));
        getConfiguration(c);
        Monitor lp = monitor();
        // The modem label starts red; the toggle button must then change it.
        waitUntil(() -> onEdt(() -> lp.jLabel13.getBackground().equals(Color.RED)), 10000);
        onEdt(() -> lp.jToggleButton1.doClick());
        // the button follows what the device reports every second; the modem label turns green
        waitUntil(() -> onEdt(() -> !lp.jLabel13.getBackground().equals(Color.RED)), 10000);
        // 2.5 seconds spans more than two of the device's one-second reports, so the toggle is
        // checked after the device's own state has been applied to it.
        sleep(2500);
        assertTrue(onEdt(() -> lp.jToggleButton1.isSelected()));
        onEdt(() -> lp.dispatchEvent(new WindowEvent(lp, WindowEvent.WINDOW_CLOSING)));
    }

    private static Monitor monitor() {
        click(c, "Monitor");
        return waitForWindow(Monitor.class, w -> true, 10000);
    }

    private static String server(int port) {
        String ident = "monitor-" + port;
        addMwServer(ident, port, "", "");
        idents.add(ident);
        return ident;
    }

    /**
     * Matches the status label in each of the three states the tests look for.
     */
    private static JLabel connectionLabel() {
        return find(c, JLabel.class, l -> l.getText() != null && (l.getText().startsWith("MW Connection Opened")
                || l.getText().equals("NO CONNECTION") || l.getText().equals("CONNECTION CLOSED")));
    }
}
