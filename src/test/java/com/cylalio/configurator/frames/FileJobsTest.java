/*
 * Drives the running configurator through its File, Tools and Help menus and checks the model
 * returned by config() along with the main window's tabs, title and menu items. One program in cfg
 * and one temporary folder in dir serve every test, and the tests run by their Order numbers
 * because each builds on what the last left behind: Save as writes plain.grd and keyed.grd, Save
 * rewrites keyed.grd, Open reads it back, Convert works on the opened configuration and a later
 * test edits a copy of plain.grd. Menu items are clicked through later, and the dialogs they bring
 * up are then awaited and answered by the helpers at the end.
 */
package com.cylalio.configurator.frames;

import static com.cylalio.configurator.TestSupport.answerKeyPrompt;
import static com.cylalio.configurator.TestSupport.answerMessage;
import static com.cylalio.configurator.TestSupport.chooseFile;
import static com.cylalio.configurator.TestSupport.click;
import static com.cylalio.configurator.TestSupport.find;
import static com.cylalio.configurator.TestSupport.later;
import static com.cylalio.configurator.TestSupport.newConfiguration;
import static com.cylalio.configurator.TestSupport.onEdt;
import static com.cylalio.configurator.TestSupport.pressTab;
import static com.cylalio.configurator.TestSupport.showing;
import static com.cylalio.configurator.TestSupport.sleep;
import static com.cylalio.configurator.TestSupport.typeAndCheck;
import static com.cylalio.configurator.TestSupport.waitForMessage;
import static com.cylalio.configurator.TestSupport.waitForWindow;
import static com.cylalio.configurator.TestSupport.waitUntil;
import static com.cylalio.configurator.frames.TabJobSupport.config;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cylalio.configurator.TestSupport;
import com.cylalio.configurator.files.ExportFile;
import com.cylalio.configurator.frames.modelos.MiJLabel;
import com.cylalio.configurator.frames.subframes.ConvertModel2;
import com.cylalio.configurator.frames.subframes.NewGrd2;
import com.cylalio.configurator.frames.subframes.NewGrdDescript;

import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/**
 * File jobs of the main window, one program for the class, in order: New, Save as (plain and with
 * a key), Save, Open, Tools > Convert, Help > About, and Open of files that are not .grd files.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
@Timeout(value = 120, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class FileJobsTest {

    /**
     * Static, so the files written by one test are still there for the ones that follow; one
     * folder serves the whole class.
     */
    @TempDir
    static Path dir;
    /**
     * The one main window every test acts on, started once in start, so each test sees the state
     * the previous one left.
     */
    static Configurator cfg;

    @BeforeAll
    static void start() {
        cfg = TestSupport.startProgram();
    }

    @Test
    @Order(1)
    void newPicksAModelAndFillsTheTabs() {
        later(cfg.jMenuItemNew::doClick);
        NewGrd2 pick = waitForWindow(NewGrd2.class, w -> true, 10000);
        // A filter clears the list selection; Next then waits for a row instead of failing.
        click(pick, "GRD-XF");
        click(pick, "Next >");
        // Half a second is allowed for Next to act; the picker still showing proves it did not
        // move on without a selected row.
        sleep(500);
        assertTrue(pick.isShowing());
        JList<?> list = onEdt(() -> find(pick, JList.class, l -> true));
        // With the row selected directly, Next leads on to the feature dialog of that model.
        onEdt(() -> list.setSelectedValue("GRD-XF", true));
        click(pick, "Next >");
        NewGrdDescript features = waitForWindow(NewGrdDescript.class, w -> true, 10000);
        click(features, "OK");
        closed(features);

        // A GRD-XF brings two SIMs and four digital inputs, and the tab labels follow the model:
        // the second reads GSM/GPRS, the third MW and the eighth SMS.
        assertEquals("GRD-XF", config().getModelo().getModelo());
        assertEquals(2, config().getSims().size());
        assertEquals(4, config().getEntradasDigitales().size());
        assertEquals("GSM/GPRS", cfg.solapa2.getText());
        assertEquals("MW", cfg.solapa3.getText());
        assertEquals("SMS", cfg.solapa8.getText());
        // The tab text is passed as the failure message, so a disabled tab is named in the report.
        for (MiJLabel tab : Arrays.asList(cfg.solapa1, cfg.solapa3, cfg.solapa4, cfg.solapa5, cfg.solapa6, cfg.solapa7, cfg.solapa8)) {
            assertTrue(tab.isEnabled(), tab.getText());
        }
        assertNotNull(onEdt(() -> find(cfg.description, JLabel.class, l -> "GRD-XF".equals(l.getText()))));
        assertTrue(cfg.jMenuItemSave.isEnabled() && cfg.jMenuItemSaveAs.isEnabled());
    }

    @Test
    @Order(2)
    void saveAsWritesThePlainOrKeyedGrd() throws Exception {
        // The name is given without an extension and the file read next is plain.grd, so Save as
        // adds .grd; with an empty key the file is XML whose root is the Saver element and which
        // holds the model.
        saveAs(dir.resolve("plain"), "");
        Path plain = dir.resolve("plain.grd");
        assertTrue(Files.readString(plain).startsWith("<com.cylalio.configurator.files.Saver>"));
        assertTrue(Files.readString(plain).contains("<model>GRD-XF</model>"));
        // The title carries the file name, and Save is off because nothing has changed since the
        // write.
        assertTrue(cfg.getTitle().endsWith(" - plain.grd"));
        assertFalse(cfg.jMenuItemSave.isEnabled());

        saveAs(dir.resolve("keyed.grd"), "secret");
        // With the key secret the first byte is not '<', so the bytes are not the plain XML;
        // keyed.grd already has its extension and keeps its name.
        assertNotEquals('<', Files.readAllBytes(dir.resolve("keyed.grd"))[0]);
    }

    @Test
    @Order(3)
    void saveWritesOverTheFileWithItsKey() throws Exception {
        // The bytes as saveAsWritesThePlainOrKeyedGrd left them, so the wait below can tell when
        // Save has rewritten the file.
        Path keyed = dir.resolve("keyed.grd");
        byte[] before = Files.readAllBytes(keyed);
        // The ID 3210 typed on the third tab is what openNeedsTheFilesKey later reads back from
        // the file; the first tab is pressed before Save is expected to be enabled.
        pressTab(cfg.solapa3);
        onEdt(() -> cfg.connection.jCheckBoxEnable.doClick());
        typeAndCheck(cfg.connection.jTextId, "3210");
        pressTab(cfg.solapa1);
        assertTrue(cfg.jMenuItemSave.isEnabled());

        // No key prompt is answered here; the wait only looks for the file's bytes to differ from
        // before.
        later(cfg.jMenuItemSave::doClick);
        waitUntil(() -> !Arrays.equals(before, read(keyed)), 10000);
        // An empty task on the event thread lets the Save handler finish before the file and the
        // menu are checked.
        onEdt(() -> null);
        // The rewritten file still does not begin with '<', so Save kept the key secret given to
        // Save as.
        assertNotEquals('<', read(keyed)[0]);
        assertFalse(cfg.jMenuItemSave.isEnabled());
    }

    @Test
    @Order(4)
    void openNeedsTheFilesKey() {
        Path keyed = dir.resolve("keyed.grd");
        // Set to 1 so that the 3210 seen after the good open can only have come from the file.
        config().getMWconnection().setGrdId(1);
        // An empty key and a wrong key give the same message, and after each the second tab and
        // Save as are off.
        for (String wrong : new String[] {"", "wrong"}) {
            open(keyed, wrong);
            assertEquals("Invalid file format or invalid encryption key.", waitForMessage(10000));
            answerMessage("OK", 10000);
            onEdt(() -> null);
            assertFalse(cfg.solapa2.isEnabled());
            assertFalse(cfg.jMenuItemSaveAs.isEnabled());
        }

        open(keyed, "secret");
        // The title ending in keyed.grd shows the open has finished before the model is checked.
        waitUntil(() -> cfg.getTitle().endsWith(" - keyed.grd"), 10000);
        assertEquals("GRD-XF", config().getModelo().getModelo());
        assertEquals(3210, config().getMWconnection().getGrdId());
        assertTrue(cfg.solapa2.isEnabled());
    }

    @Test
    @Order(5)
    void convertMovesTheConfigurationToAMigrationModel() {
        // Works on the GRD-XF opened by openNeedsTheFilesKey: OK turns it into a GRD-MQ, relabels
        // the third and eighth tabs MQTT and SNMP, carries the connection ID 3210 over and leaves
        // the change unsaved, so Save is on.
        later(cfg.jMenuManualConvert::doClick);
        ConvertModel2 convert = waitForWindow(ConvertModel2.class, w -> true, 10000);
        click(convert, "OK");
        closed(convert);
        assertEquals("GRD-MQ", config().getModelo().getModelo());
        assertEquals("MQTT", cfg.solapa3.getText());
        assertEquals("SNMP", cfg.solapa8.getText());
        assertEquals(3210, config().getMWconnection().getGrdId());
        assertTrue(cfg.jMenuItemSave.isEnabled());

        // A model without migrations cannot be converted.
        newConfiguration(cfg, "GRD-LP");
        later(cfg.jMenuManualConvert::doClick);
        assertEquals("It is not possible to migrate this model", waitForMessage(10000));
        answerMessage("OK", 10000);
        // The refused conversion leaves the model as it was.
        assertEquals("GRD-LP", config().getModelo().getModelo());
    }

    @Test
    @Order(6)
    void aboutShowsTheProgramTitle() {
        later(cfg.jMenuHelpAbout::doClick);
        Configurator_AboutBox about = waitForWindow(Configurator_AboutBox.class, w -> true, 10000);
        // The about box must hold a label that starts with the program title followed by V.
        assertNotNull(onEdt(() -> find(about, JLabel.class, l -> l.getText().startsWith("GRD Config - V"))));
        click(about, "OK");
        closed(about);
    }

    @Test
    @Order(7)
    void openSaysWhenAFileIsNotAGrd() throws Exception {
        // notes.grd has the right extension but plain text inside; other.grd is the plain.grd of
        // saveAsWritesThePlainOrKeyedGrd with its model renamed GRD-ZZ.
        Path notes = Files.writeString(dir.resolve("notes.grd"), "shopping list: milk, eggs\n");
        Path other = Files.writeString(dir.resolve("other.grd"),
                Files.readString(dir.resolve("plain.grd")).replace("<model>GRD-XF</model>", "<model>GRD-ZZ</model>"));

        // The text file is answered with an empty key and refused with the same message as a wrong
        // key.
        open(notes, "");
        assertEquals("Invalid file format or invalid encryption key.", waitForMessage(10000));
        answerMessage("OK", 10000);
        onEdt(() -> null);
        assertFalse(cfg.solapa2.isEnabled());

        // other.grd gets a null key, so no key prompt is answered; the refusal names the
        // unsupported model instead, and afterwards the first tab and Save as are both off.
        open(other, null);
        assertEquals("The model you are trying to add is no supported by this software version", waitForMessage(10000));
        answerMessage("OK", 10000);
        onEdt(() -> null);
        assertFalse(cfg.solapa1.isEnabled() || cfg.jMenuItemSaveAs.isEnabled());
    }

    @Test
    @Order(8)
    void aFailedSaveSaysSoAndClosesItsDialog() {
        // A fresh GRD-XF gives Save as something to write; the chosen path lies in a folder that
        // does not exist, so the write fails with Save error and the ExportFile dialog must still
        // close after OK.
        newConfiguration(cfg, "GRD-XF");
        later(cfg.jMenuItemSaveAs::doClick);
        chooseFile(dir.resolve("no-such-folder").resolve("site.grd"));
        assertEquals("Save error", waitForMessage(10000));
        answerMessage("OK", 10000);
        waitUntil(() -> !showing(ExportFile.class), 10000);
    }

    @Test
    @Order(9)
    void newAfterBackFillsTheTabsOfTheSecondPick() {
        // Starting from a CLAN-MQ means the tab labels checked at the end can only have come from
        // the second pick.
        newConfiguration(cfg, "CLAN-MQ");
        NewGrd2 pick = TestSupport.openNew(cfg);
        JList<?> list = onEdt(() -> find(pick, JList.class, l -> true));
        onEdt(() -> list.setSelectedValue("GRD-MQ", true));
        click(pick, "Next >");
        NewGrdDescript first = waitForWindow(NewGrdDescript.class, w -> true, 10000);
        // Back hides the first feature dialog and shows the picker again; the wait checks both.
        click(first, "< Back");
        waitUntil(() -> !first.isShowing() && pick.isShowing(), 10000);
        onEdt(() -> list.setSelectedValue("GRD-XF", true));
        click(pick, "Next >");
        // The predicate skips the first dialog, so the window found is a new one made for GRD-XF.
        NewGrdDescript second = waitForWindow(NewGrdDescript.class, w -> w != first, 10000);
        click(second, "OK");
        waitUntil(() -> !second.isShowing() && !pick.isShowing(), 10000);
        onEdt(() -> null);

        // The model and the second, third and eighth tab labels are those of GRD-XF, not of the
        // GRD-MQ picked first, whose tabs showed MQTT and SNMP in
        // convertMovesTheConfigurationToAMigrationModel.
        assertEquals("GRD-XF", config().getModelo().getModelo());
        assertEquals("GSM/GPRS", cfg.solapa2.getText());
        assertEquals("MW", cfg.solapa3.getText());
        assertEquals("SMS", cfg.solapa8.getText());
        assertTrue(cfg.solapa8.isEnabled());
    }

    // --- helpers: the user's steps ---

    /** File > Save as: picks the file and answers the key prompt (empty: plain). */
    static void saveAs(Path file, String key) {
        later(cfg.jMenuItemSaveAs::doClick);
        chooseFile(file);
        answerKeyPrompt(key, 10000);
        // The ExportFile window going away marks the end of the save; the empty event-thread task
        // then lets its handler finish.
        waitUntil(() -> !showing(ExportFile.class), 10000);
        onEdt(() -> null);
    }

    /** File > Open: No to a save prompt, picks the file and, when asked (key not null), answers the key prompt. */
    static void open(Path file, String key) {
        later(cfg.jMenuItemOpen::doClick);
        // The first dialog after Open is either the file chooser or, when a save prompt comes
        // first, an option pane; the predicate accepts both.
        JDialog d = waitForWindow(JDialog.class, w -> find(w, JFileChooser.class, c -> true) != null || find(w, JOptionPane.class, o -> true) != null, 10000);
        // No file chooser inside means it was the save prompt, which is answered No before the
        // chooser appears.
        if (onEdt(() -> find(d, JFileChooser.class, c -> true)) == null) {
            answerMessage("No", 10000);
        }
        chooseFile(file);
        if (key != null) {
            answerKeyPrompt(key, 10000);
        }
    }

    /** Waits for the dialog to close and for the handler that opened it to finish. */
    static void closed(Window dialog) {
        waitUntil(() -> !dialog.isShowing(), 10000);
        onEdt(() -> null);
    }

    /**
     * Any read failure gives an empty array in place of an exception, so the helper can be called
     * inside a waitUntil condition.
     */
    static byte[] read(Path p) {
        try {
            return Files.readAllBytes(p);
        } catch (Exception e) {
            return new byte[0];
        }
    }
}
