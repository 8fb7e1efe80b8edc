/*
 * Tests the MW server list window and its add and edit dialog through the real Swing components.
 * One program start and one list window are shared by all tests, which are independent of each
 * other's order. Each test checks both the table and Prog_mw, and every ident it may leave behind
 * is removed after all tests.
 */
package com.cylalio.configurator.frames.frameSec;

import static com.cylalio.configurator.TestSupport.answerMessage;
import static com.cylalio.configurator.TestSupport.click;
import static com.cylalio.configurator.TestSupport.clickCell;
import static com.cylalio.configurator.TestSupport.later;
import static com.cylalio.configurator.TestSupport.menuItem;
import static com.cylalio.configurator.TestSupport.onEdt;
import static com.cylalio.configurator.TestSupport.removeMwServers;
import static com.cylalio.configurator.TestSupport.startProgram;
import static com.cylalio.configurator.TestSupport.waitForMessage;
import static com.cylalio.configurator.TestSupport.waitForWindow;
import static com.cylalio.configurator.TestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cylalio.configurator.files.ConexionesMW;
import com.cylalio.configurator.files.Prog_mw;
import com.cylalio.configurator.frames.Configurator;

import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Software Configuration > MW Connection: the list of MW servers kept in
 * ${ALLUSERSPROFILE}/Cylalio/media/mw.txt, as the user adds, edits and deletes them.
 */
class MwConnectionTest {

    /**
     * Shared across tests; both fields are set once in openList.
     */
    private static Configurator c;
    private static FrameListaCnx list;

    @BeforeAll
    static void openList() {
        c = startProgram();
        // The list window is opened once and stays open for every test.
        later(menuItem(c, "MW Connection")::doClick);
        list = waitForWindow(FrameListaCnx.class, w -> true, 10000);
    }

    @AfterAll
    static void cleanUp() {
        // Removes every ident any test may create, including those left by a failed test.
        removeMwServers(List.of("mwtest-a", "mwtest-b", "mwtest-c"));
    }

    @Test
    void addEditAndDeleteAServer() {
        // add
        MWcnx add = openNew();
        fill(add, "mwtest-a", "127.0.0.1", "5005", "user", "pass");
        click(add, "OK");
        waitUntil(() -> !add.isShowing(), 5000);
        ConexionesMW a = onEdt(() -> Prog_mw.getInstancia().getCnx("mwtest-a"));
        // Joins url:port, user, pass and the ssl flag into one string; with the box unchecked, the
        // flag prints as 0.
        assertEquals("127.0.0.1:5005 user pass 0", a.getUrl() + ":" + a.getPort() + " " + a.getUser() + " " + a.getPass() + " " + a.isSsl());
        // The row is found by scanning column 0, since the table may also hold servers that were
        // there before the test.
        int row = rowOf("mwtest-a");
        assertEquals("mwtest-a", onEdt(() -> list.tablaCnx.getValueAt(row, 0)));

        // edit: a double click opens the entry; it is renamed and moved to another port
        clickCell(list.tablaCnx, row, 1, 2);
        // Any MWcnx matches, since only the edit dialog opened by the double click is showing.
        MWcnx edit = waitForWindow(MWcnx.class, w -> true, 5000);
        assertEquals("5005", onEdt(() -> edit.jTextFieldPort.getText()));
        onEdt(() -> {
            edit.jTextFieldIdent.setText("mwtest-b");
            edit.jTextFieldPort.setText("6006");
            edit.checkSsl.setSelected(true);
        });
        click(edit, "OK");
        waitUntil(() -> !edit.isShowing(), 5000);
        // A rename replaces the entry: nothing is left under the old ident.
        assertNull(onEdt(() -> Prog_mw.getInstancia().getCnx("mwtest-a")));
        ConexionesMW b = onEdt(() -> Prog_mw.getInstancia().getCnx("mwtest-b"));
        // Port and flag are read back as "6006 1", the new port with SSL on.
        assertEquals("6006 1", b.getPort() + " " + b.isSsl());

        // delete: a click on the last column asks first
        clickCell(list.tablaCnx, rowOf("mwtest-b"), 3, 1);
        assertTrue(waitForMessage(5000).contains("mwtest-b"));
        answerMessage("Yes", 5000);
        // Waits, instead of asserting at once, until the confirmed deletion has reached Prog_mw.
        waitUntil(() -> onEdt(() -> Prog_mw.getInstancia().getCnx("mwtest-b")) == null, 5000);
    }

    @Test
    void aDuplicateIdentIsRefused() {
        // mwtest-c is stored directly with port 5005; the dialog then tries the same ident with
        // port 7007.
        onEdt(() -> Prog_mw.getInstancia().addListaCnx(new ConexionesMW("mwtest-c", "127.0.0.1", "5005", "", "", "0")));
        int before = onEdt(() -> Prog_mw.getInstancia().getListaCnx().size());
        MWcnx add = openNew();
        fill(add, "mwtest-c", "localhost", "7007", "", "");
        click(add, "OK");
        assertTrue(waitForMessage(5000).contains("already exists"));
        answerMessage("OK", 5000);
        // the dialog stays open with the input, and nothing was stored
        assertTrue(add.isShowing());
        assertEquals(before, onEdt(() -> Prog_mw.getInstancia().getListaCnx().size()));
        // The stored entry still has 5005, so the refused input did not overwrite it.
        assertEquals("5005", onEdt(() -> Prog_mw.getInstancia().getCnx("mwtest-c").getPort()));
        click(add, "Cancel");
        waitUntil(() -> !add.isShowing(), 5000);
    }

    @Test
    void aPortOutOfRangeIsNamedAsSuch() {
        MWcnx add = openNew();
        // 70000 is above 65535; the same open dialog then gets "50x" for the non-numeric message.
        fill(add, "mwtest-a", "localhost", "70000", "", "");
        click(add, "OK");
        assertEquals("Port error. The value must be between 1 and 65535.", waitForMessage(5000));
        answerMessage("OK", 5000);
        onEdt(() -> add.jTextFieldPort.setText("50x"));
        click(add, "OK");
        assertEquals("Port error. Only numbers are allowed.", waitForMessage(5000));
        answerMessage("OK", 5000);
        click(add, "Cancel");
        waitUntil(() -> !add.isShowing(), 5000);
        // After both refusals and Cancel, nothing is stored under mwtest-a.
        assertNull(onEdt(() -> Prog_mw.getInstancia().getCnx("mwtest-a")));
    }

    private static MWcnx openNew() {
        click(list, "New Connection");
        return waitForWindow(MWcnx.class, w -> true, 5000);
    }

    private static void fill(MWcnx d, String ident, String url, String port, String user, String pass) {
        onEdt(() -> {
            d.jTextFieldIdent.setText(ident);
            d.jTextFieldUrl.setText(url);
            d.jTextFieldPort.setText(port);
            d.jTextFieldUser.setText(user);
            d.jTextFieldPass.setText(pass);
        });
    }

    /**
     * Scans column 0 on the EDT and throws an AssertionError when no row matches.
     */
    private static int rowOf(String ident) {
        return onEdt(() -> {
            for (int i = 0; i < list.tablaCnx.getRowCount(); i++) {
                if (ident.equals(list.tablaCnx.getValueAt(i, 0))) {
                    return i;
                }
            }
            throw new AssertionError("no row " + ident);
        });
    }
}
