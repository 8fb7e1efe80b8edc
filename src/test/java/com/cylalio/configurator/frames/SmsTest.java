/*
 * Drives the SMS tab of a new GRD-XF configuration through its dialogs the way a user would, then
 * checks what reaches SingletonConfiguracion. Each test begins with newGrdXf. The program is
 * started once for the class by TabJobSupport. openNewRecipient reaches the recipient editor
 * through the SMS tab and its agenda screen. newMinimumAlarmMessageOnAn1 switches on SMS alarms
 * for AN1 in the Channels tab before it picks the AN1 minimum alarm in the message picker.
 * fillTwoPoints fills the scaling dialog without confirming it, so a test can change a field
 * first. Configuration values are read through read, on the event thread.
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

import com.cylalio.configurator.frames.channels.editores.PanelEditarChannelEntradasAnalogicas;
import com.cylalio.configurator.frames.sms.PanelAgenda;
import com.cylalio.configurator.frames.sms.PanelMensajes;
import com.cylalio.configurator.frames.sms.editores.PanelConfigAndScaled;
import com.cylalio.configurator.frames.sms.editores.PanelEditarAgenda;
import com.cylalio.configurator.frames.sms.editores.PanelEditarMensajes;
import com.cylalio.configurator.frames.sms.editores.PanelNuevoMensaje;
import com.cylalio.configurator.frames.sms.renderer.MiTablaMensajes;
import com.cylalio.configurator.intermedio.componentes.MensajeSMS;
import com.cylalio.configurator.intermedio.componentes.enums.ScaledType;
import com.cylalio.configurator.intermedio.componentes.enums.TipoSourceEntradaAnalogica;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * SMS tab: a recipient added, and a message created from an analog channel, edited and scaled.
 */
class SmsTest extends TabJobSupport {

    /**
     * Runs before every test, so each test works on its own new GRD-XF configuration instead of
     * what an earlier test left.
     */
    @BeforeEach
    void newGrdXf() {
        newConfiguration("GRD-XF");
    }

    @Test
    void addRecipient() {
        // The recipient editor is opened and closed without OK, and the list must stay empty, so
        // closing the window adds no recipient.
        closeWindow(openNewRecipient(), T);
        assertEquals(0, (int) read(() -> config().getDestinatariosSMS().size()));

        PanelEditarAgenda add = openNewRecipient();
        // The name here contains a space. OK answers with a message and the editor stays open, so
        // the same editor is filled again below once the message is answered.
        fill(add, "Ana Lopez", "5551234");
        click(add, "OK");
        assertEquals("The name has invalid characters", waitForMessage(T));
        answerMessage("OK", T);

        // The number is the same and the name has no space. ok waits for the editor to close, and
        // that happens only once the entry is accepted.
        fill(add, "Ana", "5551234");
        ok(add);
        // Name and number are read in one event-thread call, so both come from the same state of
        // the list.
        assertEquals("Ana 5551234", read(() -> config().getDestinatariosSMS().get(0).getName() + " "
                + config().getDestinatariosSMS().get(0).getNumber()));
    }

    @Test
    void createEditAndScaleMessage() {
        PanelEditarAgenda recipient = openNewRecipient();
        fill(recipient, "Ana", "5551234");
        ok(recipient);

        PanelEditarMensajes edit = newMinimumAlarmMessageOnAn1();
        // The text is typed as is, &v included, and the getMensaje assertion below expects exactly
        // this text.
        onEdt(() -> ((JEditorPane) widget(edit, "jEditorPaneMessage")).setText("Low &v"));
        // Ticks the box for the recipient added above. The box is found by its text, which is the
        // recipient's name.
        onEdt(() -> find(edit, JCheckBox.class, b -> "Ana".equals(b.getText())).doClick());
        PanelConfigAndScaled scale = fillTwoPoints(edit);
        // With an empty hysteresis, OK shows a message and the scaling dialog stays open. The
        // field is then set to 0 and OK is pressed again.
        onEdt(() -> ((JTextField) widget(scale, "jTextFieldHist")).setText(""));
        click(scale, "OK");
        assertEquals("Hysteresis is wrong", waitForMessage(T));
        answerMessage("OK", T);
        onEdt(() -> ((JTextField) widget(scale, "jTextFieldHist")).setText("0"));
        ok(scale);
        // 4 mA shows 0 and 20 mA shows 100; the scaled limits 25..75 are kept as 8..16 mA.
        assertEquals("<HTML><B>Value at 20mA:</B> 100.0</HTML>", label(edit, "jLabelDescPuntoA"));
        assertEquals("<HTML><B>Value at 4mA:</B> 0.0</HTML>", label(edit, "jLabelDescPuntoB"));
        // The assertions below read the configuration only after the message editor has been
        // confirmed and has closed.
        ok(edit);

        MensajeSMS m = read(() -> config().getMensajesSMS().get(0));
        assertEquals("Low &v", read(m::getMensaje));
        assertEquals("Ana", read(() -> m.getDestinatario().get(0).getName()));
        assertEquals(ScaledType.dospuntos, read(m::getEscalado));
        assertEquals(100.0, (double) read(m::getPuntoA));
        assertEquals(0.0, (double) read(m::getPuntoB));
        // Scaled value v maps to 4 + v × 16 / 100 mA. So 25 gives 4 + 4 = 8 and 75 gives 4 + 12 =
        // 16, which are the limits expected on channel 0.
        assertEquals("8.0..16.0", read(() -> config().getChannelAnalogInputs().get(0).getHistAlarmMin() + ".."
                + config().getChannelAnalogInputs().get(0).getHistAlarmMax()));
    }

    @Test
    void twoPointScalingShowsTheIntRangeEndsForVariableAndMemSources() {
        // Two-point scaling is saved first, so each time the message is reopened below it shows
        // the A and B labels.
        ok(scaleTwoPoints(newMinimumAlarmMessageOnAn1()));
        // No model in Models.ini offers Variable or Mem sources (no SCRIPT/MAPMEM), so the
        // channel's source is set here as a configuration read from a device would set it.
        for (TipoSourceEntradaAnalogica source : new TipoSourceEntradaAnalogica[] {
                TipoSourceEntradaAnalogica.SOURCE_VARIABLE, TipoSourceEntradaAnalogica.SOURCE_MAPA_AUXI}) {
            // The source is set on the event thread, where the screens write too, before the
            // editor is reopened and reads it.
            onEdt(() -> config().getChannelAnalogInputs().get(0).setTipoSource(source));
            // The message table is looked up inside the SMS screen. Its row 0 is the only message
            // in this new configuration.
            MiTablaMensajes table = onEdt(() -> find(cfg.sms, MiTablaMensajes.class, t -> true));
            doubleClickRow(table, 0);
            PanelEditarMensajes edit = waitForWindow(PanelEditarMensajes.class, w -> true, T);
            // For these sources the labels show the int range ends, 2147483647 and -2147483648,
            // where the analog case shows 20mA and 4mA. source.name() tells which case failed.
            assertEquals("<HTML><B>Value at 2147483647:</B> 100.0</HTML>", label(edit, "jLabelDescPuntoA"), source.name());
            assertEquals("<HTML><B>Value at -2147483648:</B> 0.0</HTML>", label(edit, "jLabelDescPuntoB"), source.name());
            click(edit, "Cancel");
            // waitForWindow accepts any PanelEditarMensajes. Waiting until this one is hidden
            // stops the next pass of the loop from getting it back.
            waitUntil(() -> !edit.isShowing(), T);
        }
    }

    /**
     * press queues the click and then drains the event queue. That way the agenda panel already
     * exists when find looks for it.
     */
    private PanelEditarAgenda openNewRecipient() {
        pressTab(cfg, "SMS");
        press(cfg.sms, "jButtonAgenda");
        PanelAgenda agenda = onEdt(() -> find(cfg.sms, PanelAgenda.class, p -> true));
        press(agenda, "jButtonAdd");
        return waitForWindow(PanelEditarAgenda.class, w -> true, T);
    }

    /**
     * Sets both text fields in one event-thread task and leaves OK to the caller.
     */
    private static void fill(PanelEditarAgenda add, String name, String number) {
        onEdt(() -> {
            ((JTextField) widget(add, "jTextFieldName")).setText(name);
            ((JTextField) widget(add, "jTextFieldNumber")).setText(number);
        });
    }

    /** AN1 gets SMS alarms in its channel editor, then its minimum alarm message is added and opened. */
    private PanelEditarMensajes newMinimumAlarmMessageOnAn1() {
        pressTab(cfg, "Channels");
        press(cfg.channels, "jButtonEntradasAnalogicas");
        // The analog-input table sits inside the Channels screen's pcea panel. Its row 0 is opened
        // here as AN1.
        doubleClickRow(widget(widget(cfg.channels, "pcea"), "tablaCanalEntradasAnalogicas"), 0);
        PanelEditarChannelEntradasAnalogicas an1 = waitForWindow(PanelEditarChannelEntradasAnalogicas.class, w -> true, T);
        // SMS alarms are switched on for AN1 and saved with OK before the message picker is
        // opened.
        press(an1, "jCheckHistByAlarmSms");
        ok(an1);

        pressTab(cfg, "SMS");
        press(cfg.sms, "jButtonMensajes");
        PanelMensajes messages = onEdt(() -> find(cfg.sms, PanelMensajes.class, p -> true));
        press(messages, "jButtonAddRemove");
        PanelNuevoMensaje pick = waitForWindow(PanelNuevoMensaje.class, w -> true, T);
        // The picker lists alarms as check boxes labelled by channel and alarm. Ticking this one
        // and pressing OK adds one message.
        onEdt(() -> find(pick, JCheckBox.class, b -> "AN1 - Minimum Alarm".equals(b.getText())).doClick());
        ok(pick);

        // In a new configuration, row 0 of the message table is the message just added.
        doubleClickRow(widget(messages, "tablaMensajes"), 0);
        return waitForWindow(PanelEditarMensajes.class, w -> true, T);
    }

    /** The scaling dialog: two points, 100 at the top of the input and 0 at the bottom, limits 25..75. */
    private static PanelEditarMensajes scaleTwoPoints(PanelEditarMensajes edit) {
        ok(fillTwoPoints(edit));
        return edit;
    }

    /**
     * Opens the scaling dialog from the message editor and fills in two-point scaling: A 100, B 0,
     * limits 75 and 25, hysteresis 0. It does not press OK, so a caller can first break a field.
     */
    private static PanelConfigAndScaled fillTwoPoints(PanelEditarMensajes edit) {
        click(edit, "AN - Scale & Config Alarm");
        PanelConfigAndScaled scale = waitForWindow(PanelConfigAndScaled.class, w -> true, T);
        onEdt(() -> {
            ((JComboBox<?>) widget(scale, "jComboBoxScale")).setSelectedItem(ScaledType.dospuntos);
            ((JTextField) widget(scale, "jTextFieldA")).setText("100");
            ((JTextField) widget(scale, "jTextFieldB")).setText("0");
            ((JTextField) widget(scale, "jTextFieldUpLimit")).setText("75");
            ((JTextField) widget(scale, "jTextFieldLowLimit")).setText("25");
            ((JTextField) widget(scale, "jTextFieldHist")).setText("0");
        });
        return scale;
    }

    /**
     * Reads the label on the event thread, where the editor updates it.
     */
    private static String label(JDialog dialog, String name) {
        return onEdt(() -> ((JLabel) widget(dialog, name)).getText());
    }
}
