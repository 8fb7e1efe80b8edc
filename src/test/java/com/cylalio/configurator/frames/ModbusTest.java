/*
 * Checks the Modbus tab's master and slave panels, and how deleting a master query ripples into
 * the Channels tab's digital outputs and the SMS messages tied to them. Panels are reached by
 * pressing named buttons and then fetching the child panel by field name; master and queries
 * chain, so each path starts at the Modbus tab. queryList and outputs turn the model into short
 * strings such as MB-DO2@7 and O3 MB-DO1, so a whole list is compared in one assertion.
 */
package com.cylalio.configurator.frames;

import static com.cylalio.configurator.TestSupport.answerMessage;
import static com.cylalio.configurator.TestSupport.click;
import static com.cylalio.configurator.TestSupport.doubleClickRow;
import static com.cylalio.configurator.TestSupport.onEdt;
import static com.cylalio.configurator.TestSupport.pressTab;
import static com.cylalio.configurator.TestSupport.type;
import static com.cylalio.configurator.TestSupport.waitForMessage;
import static com.cylalio.configurator.TestSupport.waitForWindow;
import static com.cylalio.configurator.TestSupport.waitUntil;
import static com.cylalio.configurator.TestSupport.widget;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.cylalio.configurator.frames.channels.editores.PanelEditarChannelSalidasDigitales;
import com.cylalio.configurator.frames.modbus.master.editores.PanelEditarQueries;
import com.cylalio.configurator.intermedio.componentes.MensajeSMS;
import com.cylalio.configurator.intermedio.componentes.enums.ComandosMB;
import com.cylalio.configurator.intermedio.componentes.enums.TipoEntradaSalida;

import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

/**
 * Modbus tab: the master's general settings, its queries added, edited and deleted, and the
 * slave settings.
 */
class ModbusTest extends TabJobSupport {

    @Test
    void masterGeneralSettings() {
        newConfiguration("GRD-XF");
        Object master = master();
        press(master, "jButtonGeneral");
        Object general = widget(master, "generalModbus");
        // 250 between polls is accepted, but a retry of 150 is outside 1 to 99, so Back is refused
        // with a message.
        type(widget(general, "jTextPolls"), "250");
        type(widget(general, "jTextRetry"), "150");
        press(master, "jButtonBack");
        assertEquals("Invalid Retry value, must be a number between 1 and 99", waitForMessage(T));
        answerMessage("OK", T);

        // Once the retry is 5, Back goes through and both values are in the general Modbus
        // settings.
        type(widget(general, "jTextRetry"), "5");
        press(master, "jButtonBack");
        assertEquals(250, (int) read(() -> config().getGeneralMB().getTimeBetweenPoll()));
        assertEquals(5, (int) read(() -> config().getGeneralMB().getRetry()));
    }

    @Test
    void queriesAddEditDelete() {
        newConfiguration("GRD-XF");
        Object queries = queries();
        // Two coil-status queries at addresses 1 and 5 get the references MB-DO1 and MB-DO2 in
        // order; the second row's address is then edited to 7.
        addCoilQuery(queries, "1");
        addCoilQuery(queries, "5");
        JTable table = widget(queries, "jTable");
        doubleClickRow(table, 1);
        PanelEditarQueries edit = waitForWindow(PanelEditarQueries.class, w -> true, T);
        onEdt(() -> ((JTextField) widget(edit, "jTextAddress")).setText("7"));
        ok(edit);
        assertEquals(List.of("MB-DO1@1", "MB-DO2@7"), read(this::queryList));

        // Output channels on both queries; deleting the first query drops its channel, moves the
        // other onto MB-DO1, and names the outputs O1..O3 again.
        pressTab(cfg, "Channels");
        press(cfg.channels, "jButtonSalidasDigitales");
        Object outputs = widget(cfg.channels, "pcsd");
        // Each new output takes the MB-DO source with query 1 or 2 and follows the model's own
        // outputs DO1 and DO2, so the new ones are named O3 and O4.
        addOutputChannel(outputs, "1");
        addOutputChannel(outputs, "2");
        assertEquals(List.of("O1 DO1", "O2 DO2", "O3 MB-DO1", "O4 MB-DO2"), read(this::outputs));

        // The Channels tab was pressed in between, so the queries panel and its table are fetched
        // again through the Modbus tab.
        queries = queries();
        table = widget(queries, "jTable");
        selectRow(table, 0);
        press(queries, "jButtonDel");
        // The delete asks for confirmation; the condition passed says when it is done, here once a
        // single query is left.
        confirmDelete(() -> read(() -> config().getQueries().size() == 1));
        // The remaining query keeps address 7 but its reference becomes MB-DO1, its output moves
        // to source MB-DO1, and the output of the deleted query is gone.
        assertEquals(List.of("MB-DO1@7"), read(this::queryList));
        assertEquals(List.of("O1 DO1", "O2 DO2", "O3 MB-DO1"), read(this::outputs));
    }

    @Test
    void deletingAQueryMovesTheSmsOfLaterOutputsDown() {
        newConfiguration("GRD-XF");
        Object queries = queries();
        addCoilQuery(queries, "1");
        addCoilQuery(queries, "5");
        pressTab(cfg, "Channels");
        press(cfg.channels, "jButtonSalidasDigitales");
        Object outputs = widget(cfg.channels, "pcsd");
        addOutputChannel(outputs, "1");
        addOutputChannel(outputs, "2");
        // SMS1 is on O4; deleting the first query drops O3, so O4 becomes O3 and SMS1 follows it.
        onEdt(() -> {
            MensajeSMS m = new MensajeSMS();
            m.setTipoEntrada(TipoEntradaSalida.SALIDA_DIGITAL);
            m.setEntrada(4);
            m.setNombre("SMS1");
            config().getMensajesSMS().add(m);
        });

        queries = queries();
        selectRow(widget(queries, "jTable"), 0);
        press(queries, "jButtonDel");
        confirmDelete(() -> read(() -> config().getQueries().size() == 1));
        assertEquals(List.of("O1 DO1", "O2 DO2", "O3 MB-DO1"), read(this::outputs));
        // The SMS now points at output 3, the new number of the output it was tied to.
        assertEquals(3, (int) read(() -> config().getMensajesSMS().get(0).getEntrada()));
    }

    @Test
    void slaveSettings() {
        // A CLAN-XF is used here, and its slave panel is reached through the Modbus tab's slave
        // button.
        newConfiguration("CLAN-XF");
        pressTab(cfg, "Modbus");
        press(cfg.modbus, "jButtonSlave");
        Object slave = widget(cfg.modbus, "generalModbusSlave");

        // A refused ID keeps the edit pending: every try to leave the tab is refused until it
        // is mended.
        type(widget(slave, "jTextId"), "0");
        for (int i = 0; i < 2; i++) {
            pressTab(cfg, "Description");
            assertEquals("Invalid Slave ID value, must be a number between 1 and 254", waitForMessage(T));
            answerMessage("OK", T);
        }
        // With ID 17 and the exception-response box ticked, leaving goes through; the wait for
        // current tab 1 shows the Description tab was reached before the model is read.
        type(widget(slave, "jTextId"), "17");
        press(slave, "chckbxExceptionResponse");
        pressTab(cfg, "Description");
        waitUntil(() -> onEdt(() -> cfg.idSolapaActual == 1), T);
        assertEquals(17, (int) read(() -> config().getGeneralMBSlave().getId()));
        assertEquals(true, read(() -> config().getGeneralMBSlave().getException()));
    }

    /** Modbus tab, then the master's menu. */
    private Object master() {
        pressTab(cfg, "Modbus");
        press(cfg.modbus, "jButtonMaster");
        return widget(cfg.modbus, "compreteMaster");
    }

    /**
     * Goes through master each time, so it works from any tab, and returns the master's queries
     * panel.
     */
    private Object queries() {
        Object master = master();
        press(master, "jButtonQueries");
        return widget(master, "query");
    }

    /**
     * Adds one coil-status query at the given address through the add dialog and its OK.
     */
    private void addCoilQuery(Object queries, String address) {
        press(queries, "jButtonAdd");
        PanelEditarQueries add = waitForWindow(PanelEditarQueries.class, w -> true, T);
        onEdt(() -> ((JComboBox<?>) widget(add, "jComboCommand")).setSelectedItem(ComandosMB.COIL_STATUS));
        onEdt(() -> ((JTextField) widget(add, "jTextAddress")).setText(address));
        ok(add);
    }

    /**
     * query is the text chosen in the second source combo, the query number that follows MB-DO.
     */
    private void addOutputChannel(Object outputs, String query) {
        press(outputs, "jButtonAdd");
        PanelEditarChannelSalidasDigitales add = waitForWindow(PanelEditarChannelSalidasDigitales.class, w -> true, T);
        onEdt(() -> ((JComboBox<?>) widget(add, "jComboBoxSourceIz")).setSelectedItem("MB-DO"));
        onEdt(() -> ((JComboBox<?>) widget(add, "jComboBoxSourceDe")).setSelectedItem(query));
        ok(add);
    }

    private List<String> queryList() {
        // Each query as reference@address, for example MB-DO2@7.
        return config().getQueries().stream().map(q -> q.getReference() + "@" + q.getAddress()).collect(Collectors.toList());
    }

    private List<String> outputs() {
        // Each output as its name, a space, then source type and source joined, for example O3
        // MB-DO1.
        return config().getChannelDigitalOutputs().stream().map(c -> c.getName() + " " + c.getTipoSource() + c.getSource())
                .collect(Collectors.toList());
    }
}
