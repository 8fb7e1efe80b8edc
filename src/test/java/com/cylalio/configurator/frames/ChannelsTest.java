/*
 * Drives the Channels tab of a fresh GRD-XF configuration through its editors and Add/Del buttons,
 * one kind of channel per test. After each step it reads the configuration back as short strings
 * built by di, doChannel, an and pi. Deleting a row renames every later channel down by one, and
 * SMS messages tied to a channel follow its new number or are dropped with it. Refused values must
 * leave the editor open with its choices kept. Closing an editor without OK must add nothing.
 */
package com.cylalio.configurator.frames;

import static com.cylalio.configurator.TestSupport.answerMessage;
import static com.cylalio.configurator.TestSupport.click;
import static com.cylalio.configurator.TestSupport.closeWindow;
import static com.cylalio.configurator.TestSupport.doubleClickRow;
import static com.cylalio.configurator.TestSupport.find;
import static com.cylalio.configurator.TestSupport.onEdt;
import static com.cylalio.configurator.TestSupport.pressTab;
import static com.cylalio.configurator.TestSupport.waitForMessage;
import static com.cylalio.configurator.TestSupport.waitForWindow;
import static com.cylalio.configurator.TestSupport.waitUntil;
import static com.cylalio.configurator.TestSupport.widget;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cylalio.configurator.frames.channels.editores.PanelEditarChannelEntradasAnalogicas;
import com.cylalio.configurator.frames.channels.editores.PanelEditarChannelEntradasDigitales;
import com.cylalio.configurator.frames.channels.editores.PanelEditarChannelEntradasPulsos;
import com.cylalio.configurator.frames.channels.editores.PanelEditarChannelSalidasDigitales;
import com.cylalio.configurator.frames.sms.PanelMensajes;
import com.cylalio.configurator.frames.sms.editores.PanelNuevoMensaje;
import com.cylalio.configurator.intermedio.componentes.ChannelAnalogInputs;
import com.cylalio.configurator.intermedio.componentes.ChannelDigitalInputs;
import com.cylalio.configurator.intermedio.componentes.ChannelDigitalOutputs;
import com.cylalio.configurator.intermedio.componentes.ChannelPulseInputs;
import com.cylalio.configurator.intermedio.componentes.MensajeSMS;
import com.cylalio.configurator.intermedio.componentes.enums.TipoEntradaSalida;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Channels tab: a channel of each kind added, edited and deleted through its editor and the
 * Add/Del buttons; the SMS messages of a digital input channel follow it.
 */
class ChannelsTest extends TabJobSupport {

    @BeforeEach
    void newGrdXf() {
        // A GRD-XF starts with four digital inputs, so the first one added lands on row 4 as I5.
        newConfiguration("GRD-XF");
        pressTab(cfg, "Channels");
    }

    @Test
    void digitalInputChannelAndItsSms() {
        Object panel = open("jButtonEntradasDigitales", "pced");
        PanelEditarChannelEntradasDigitales add = add(panel, PanelEditarChannelEntradasDigitales.class);
        source(add, "DI", "3");
        press(add, "jCheckHistByChangeSms");
        ok(add);
        assertEquals("I5 DI3 sms", read(() -> di(4)));

        // SMS tab: both messages of I5 are added.
        pressTab(cfg, "SMS");
        press(cfg.sms, "jButtonMensajes");
        // The message list is the first PanelMensajes found under the SMS tab.
        PanelMensajes messages = onEdt(() -> find(cfg.sms, PanelMensajes.class, p -> true));
        press(messages, "jButtonAddRemove");
        PanelNuevoMensaje pick = waitForWindow(PanelNuevoMensaje.class, w -> true, T);
        tick(pick, "I5 - Turn off Alarm");
        tick(pick, "I5 - Turn on Alarm");
        ok(pick);
        assertEquals(List.of("SMS1 I5", "SMS2 I5"), read(this::messages));

        // Deleting I3 renumbers I5 to I4, and its messages follow.
        pressTab(cfg, "Channels");
        panel = open("jButtonEntradasDigitales", "pced");
        JTable table = widget(panel, "tablaCanalEntradasDigitales");
        // Row 2 is I3, which comes before I5. Deleting it shifts I5 to row 3 and renames it I4.
        selectRow(table, 2);
        press(panel, "jButtonDel");
        // The condition waits until four digital inputs remain.
        confirmDelete(() -> read(() -> config().getChannelDigitalInputs().size() == 4));
        assertEquals("I4 DI3 sms", read(() -> di(3)));
        assertEquals(List.of("SMS1 I4", "SMS2 I4"), read(this::messages));

        // Editing I4 without SMS drops its messages.
        doubleClickRow(table, 3);
        PanelEditarChannelEntradasDigitales edit = waitForWindow(PanelEditarChannelEntradasDigitales.class, w -> true, T);
        press(edit, "jCheckHistByChangeSms");
        ok(edit);
        assertEquals("I4 DI3 -", read(() -> di(3)));
        assertEquals(List.of(), read(this::messages));
    }

    @Test
    void refusedReportTimeKeepsTheChosenSource() {
        Object panel = open("jButtonEntradasDigitales", "pced");
        PanelEditarChannelEntradasDigitales add = add(panel, PanelEditarChannelEntradasDigitales.class);
        source(add, "DI", "3");
        press(add, "jCheckRepByTime");
        onEdt(() -> ((JTextField) widget(add, "jTextTimeRep")).setText("20"));
        // click rather than ok, since this OK is expected to be refused with a message.
        click(add, "OK");
        assertEquals("Invalid Report Time value, must be a number between 1 and 15 min", waitForMessage(T));
        answerMessage("OK", T);

        // The refusal must not reset the source combo that was already chosen.
        assertEquals("3", onEdt(() -> ((JComboBox<?>) widget(add, "jComboBoxSourceDe")).getSelectedItem()));
        onEdt(() -> ((JTextField) widget(add, "jTextTimeRep")).setText("10"));
        ok(add);
        assertEquals("I5 DI3 -", read(() -> di(4)));
        assertEquals(10, (int) read(() -> config().getChannelDigitalInputs().get(4).getReportsByTime()));
    }

    @Test
    void digitalOutputChannel() {
        Object panel = open("jButtonSalidasDigitales", "pcsd");
        PanelEditarChannelSalidasDigitales add = add(panel, PanelEditarChannelSalidasDigitales.class);
        source(add, "DO", "2");
        ok(add);
        // GRD-XF starts with two outputs, so the new one is row 2, named O3.
        assertEquals("O3 DO2", read(() -> doChannel(2)));

        JTable table = widget(panel, "tablaCanalSalidasDigitales");
        doubleClickRow(table, 2);
        PanelEditarChannelSalidasDigitales edit = waitForWindow(PanelEditarChannelSalidasDigitales.class, w -> true, T);
        source(edit, "DO", "1");
        ok(edit);
        assertEquals("O3 DO1", read(() -> doChannel(2)));

        // Deleting row 0 renames both remaining outputs down by one, and each keeps its source.
        // The old O2 on DO2 becomes O1, and the edited O3 on DO1 becomes O2.
        selectRow(table, 0);
        press(panel, "jButtonDel");
        confirmDelete(() -> read(() -> config().getChannelDigitalOutputs().size() == 2));
        assertEquals("O1 DO2", read(() -> doChannel(0)));
        assertEquals("O2 DO1", read(() -> doChannel(1)));
    }

    @Test
    void analogInputChannel() {
        Object panel = addAnalogInputWithAlarm("5", "15");
        // AN3 on row 2 after the two starting inputs. The limits print as doubles, so 5 shows as
        // 5.0.
        assertEquals("AN3 AI2 5.0..15.0", read(() -> an(2)));

        // A maximum above the 4-20 mA input's range is refused while the alarm is on.
        JTable table = widget(panel, "tablaCanalEntradasAnalogicas");
        doubleClickRow(table, 2);
        PanelEditarChannelEntradasAnalogicas edit = waitForWindow(PanelEditarChannelEntradasAnalogicas.class, w -> true, T);
        onEdt(() -> ((JTextField) widget(edit, "jTextAlarmMax")).setText("25"));
        click(edit, "OK");
        // The limit is checked against the input type only while the alarm is on.
        assertEquals("The maximum is greater than that allowed for the selected input type", waitForMessage(T));
        answerMessage("OK", T);
        onEdt(() -> ((JTextField) widget(edit, "jTextAlarmMax")).setText("18"));
        ok(edit);
        assertEquals("AN3 AI2 5.0..18.0", read(() -> an(2)));

        // Deleting row 0 moves the edited channel to row 1 as AN2, with its limits unchanged.
        selectRow(table, 0);
        press(panel, "jButtonDel");
        confirmDelete(() -> read(() -> config().getChannelAnalogInputs().size() == 2));
        assertEquals("AN2 AI2 5.0..18.0", read(() -> an(1)));
    }

    @Test
    void analogAlarmLimitsAreStoredAsTyped() {
        addAnalogInputWithAlarm("4.35", "8.2");
        // Decimal limits must come back exactly as typed, with no rounding.
        assertEquals("AN3 AI2 4.35..8.2", read(() -> an(2)));
    }

    /** Adds an AI2 channel with the alarm on and these limits; returns the channels panel. */
    private Object addAnalogInputWithAlarm(String min, String max) {
        Object panel = open("jButtonEntradasAnalogicas", "pcea");
        PanelEditarChannelEntradasAnalogicas add = add(panel, PanelEditarChannelEntradasAnalogicas.class);
        source(add, "AI", "2");
        // The alarm box is pressed before the limit fields are filled in.
        press(add, "jCheckHistByAlarm");
        onEdt(() -> {
            ((JTextField) widget(add, "jTextAlarmMax")).setText(max);
            ((JTextField) widget(add, "jTextAlarmMin")).setText(min);
        });
        ok(add);
        return panel;
    }

    @Test
    void pulseChannel() {
        Object panel = open("jButtonEntradasPulsos", "pcep");
        PanelEditarChannelEntradasPulsos add = add(panel, PanelEditarChannelEntradasPulsos.class);
        source(add, "DI", "2");
        // Only the model's pulse inputs are offered, and the default PI1/PI2 sit on them.
        assertEquals(List.of("1", "2"), read(() -> options(widget(add, "jComboBoxSourceDe"))));
        assertEquals(List.of("PI1 DI1", "PI2 DI2"), read(() -> List.of(pi(0), pi(1))));
        ok(add);
        // The new channel is accepted on DI2 even though PI2 already uses it.
        assertEquals("PI3 DI2", read(() -> pi(2)));

        JTable table = widget(panel, "tablaCanalEntradasPulsos");
        doubleClickRow(table, 2);
        PanelEditarChannelEntradasPulsos edit = waitForWindow(PanelEditarChannelEntradasPulsos.class, w -> true, T);
        onEdt(() -> ((JTextField) widget(edit, "jTextRepTime")).setText("9"));
        ok(edit);
        // The edited report time reaches the pulse channel on row 2.
        assertEquals(9, (int) read(() -> config().getChannelPulseInputs().get(2).getRepByTime()));

        selectRow(table, 0);
        press(panel, "jButtonDel");
        // After PI1 is deleted, the old PI3 on DI2 sits on row 1, renamed PI2.
        confirmDelete(() -> read(() -> config().getChannelPulseInputs().size() == 2));
        assertEquals("PI2 DI2", read(() -> pi(1)));
    }

    @Test
    void deletingAChannelRenamesEveryMessageAfterIt() {
        Object[][] kinds = {
                {"jButtonEntradasDigitales", "pced", "tablaCanalEntradasDigitales", TipoEntradaSalida.ENTRADA_DIGITAL},
                {"jButtonEntradasAnalogicas", "pcea", "tablaCanalEntradasAnalogicas", TipoEntradaSalida.ENTRADA_ANALOGICA},
                {"jButtonSalidasDigitales", "pcsd", "tablaCanalSalidasDigitales", TipoEntradaSalida.SALIDA_DIGITAL}};
        for (Object[] kind : kinds) {
            // All three kinds run against the same configuration, and the message list is cleared
            // at the start of each.
            TipoEntradaSalida type = (TipoEntradaSalida) kind[3];
            // A configuration read from a device may list channel 1's message after channel 2's.
            onEdt(() -> {
                config().getMensajesSMS().clear();
                // Channel 2's message goes in first, named SMS1, then channel 1's, named SMS2 (3 -
                // channel).
                for (int channel = 2; channel > 0; channel--) {
                    MensajeSMS m = new MensajeSMS();
                    m.setTipoEntrada(type);
                    m.setEntrada(channel);
                    m.setNombre("SMS" + (3 - channel));
                    config().getMensajesSMS().add(m);
                }
            });
            Object panel = open((String) kind[0], (String) kind[1]);
            // Row 1 is channel 2, so its message SMS1 is removed. The message listed after it,
            // SMS2 on channel 1, must then be renamed SMS1.
            selectRow(widget(panel, (String) kind[2]), 1);
            press(panel, "jButtonDel");
            confirmDelete(() -> read(() -> config().getMensajesSMS().size() == 1));
            assertEquals(List.of("SMS1 " + type + "1"), read(this::messages));
        }
    }

    @Test
    void closingANewChannelEditorAddsNoChannel() {
        List<Integer> before = read(ChannelsTest::channelCounts);
        // Each editor is opened through Add and closed as a window, never through OK.
        closeWindow(add(open("jButtonEntradasDigitales", "pced"), PanelEditarChannelEntradasDigitales.class), T);
        closeWindow(add(open("jButtonEntradasAnalogicas", "pcea"), PanelEditarChannelEntradasAnalogicas.class), T);
        closeWindow(add(open("jButtonSalidasDigitales", "pcsd"), PanelEditarChannelSalidasDigitales.class), T);
        closeWindow(add(open("jButtonEntradasPulsos", "pcep"), PanelEditarChannelEntradasPulsos.class), T);
        assertEquals(before, read(ChannelsTest::channelCounts));
    }

    /**
     * One count per kind, in the order digital in, analog in, digital out, pulse.
     */
    private static List<Integer> channelCounts() {
        return List.of(config().getChannelDigitalInputs().size(), config().getChannelAnalogInputs().size(),
                config().getChannelDigitalOutputs().size(), config().getChannelPulseInputs().size());
    }

    /** Opens the channel list behind the button and returns its panel. */
    private Object open(String button, String panel) {
        // The button shows the kind's list panel, which is then found by its component name.
        press(cfg.channels, button);
        return widget(cfg.channels, panel);
    }

    private <D extends JDialog> D add(Object panel, Class<D> editor) {
        // Add opens the kind's editor, and the first window of that class to appear is returned.
        press(panel, "jButtonAdd");
        return waitForWindow(editor, w -> true, T);
    }

    private static void source(JDialog editor, String type, String number) {
        JComboBox<?> kind = widget(editor, "jComboBoxSourceIz");
        JComboBox<?> which = widget(editor, "jComboBoxSourceDe");
        // The type is set first, in its own EDT call; the number is then picked among what the
        // second combo holds.
        onEdt(() -> kind.setSelectedItem(type));
        onEdt(() -> which.setSelectedItem(number));
    }

    private static void tick(JDialog dialog, String text) {
        // Finds the checkbox whose text matches exactly. If none does, the assertion fails and
        // reports that text.
        AbstractButton box = onEdt(() -> find(dialog, JCheckBox.class, b -> text.equals(b.getText())));
        assertTrue(box != null, text);
        onEdt(() -> box.doClick());
    }

    private static String di(int i) {
        ChannelDigitalInputs c = config().getChannelDigitalInputs().get(i);
        // For example "I5 DI3 sms": the name, the source type and number, then sms or - for
        // historical-by-change SMS.
        return c.getName() + " " + c.getTipoSource() + c.getSource() + " " + (c.getHistoricalByChangeSms() ? "sms" : "-");
    }

    private static String doChannel(int i) {
        ChannelDigitalOutputs c = config().getChannelDigitalOutputs().get(i);
        return c.getName() + " " + c.getTipoSource() + c.getSource();
    }

    private static String an(int i) {
        ChannelAnalogInputs c = config().getChannelAnalogInputs().get(i);
        // For example "AN3 AI2 5.0..15.0": the name, the source, then the alarm minimum and
        // maximum.
        return c.getName() + " " + c.getTipoSource() + c.getSource() + " " + c.getHistAlarmMin() + ".." + c.getHistAlarmMax();
    }

    private static List<String> options(JComboBox<?> combo) {
        // Each item of the combo as a string, in list order.
        return IntStream.range(0, combo.getItemCount()).mapToObj(i -> String.valueOf(combo.getItemAt(i))).collect(Collectors.toList());
    }

    private static String pi(int i) {
        ChannelPulseInputs c = config().getChannelPulseInputs().get(i);
        return c.getName() + " " + c.getTipoSource() + c.getSource();
    }

    private List<String> messages() {
        // For example "SMS1 I5": the message's text form, its input type, then its input number.
        return config().getMensajesSMS().stream().map(m -> m + " " + m.getTipoEntrada() + m.getEntrada()).collect(Collectors.toList());
    }
}
