package com.cylalio.configurator.frames;

import static com.cylalio.configurator.TestSupport.click;
import static com.cylalio.configurator.TestSupport.later;
import static com.cylalio.configurator.TestSupport.onEdt;
import static com.cylalio.configurator.TestSupport.showing;
import static com.cylalio.configurator.TestSupport.waitForWindow;
import static com.cylalio.configurator.TestSupport.waitUntil;
import static com.cylalio.configurator.TestSupport.widget;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.cylalio.configurator.TestSupport;
import com.cylalio.configurator.frames.properties.MsjNoEnvio;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;

import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTable;

import org.junit.jupiter.api.BeforeAll;

/**
 * Base of the tab-screen tests (IosTest, ChannelsTest, ModbusTest, SmsTest, SerialPortTest): one
 * program for the class, a new configuration through File > New, the screens' buttons and tables,
 * all done the way a user does them. Helpers every test shares are in TestSupport.
 */
abstract class TabJobSupport {

    static final long T = 10000;
    static Configurator cfg;

    @BeforeAll
    static void start() {
        cfg = TestSupport.startProgram();
    }

    /** TestSupport.newConfiguration, then waits until the tab screens are built anew for the model. */
    static void newConfiguration(String model) {
        Object screens = onEdt(() -> cfg.generalMqtt);
        TestSupport.newConfiguration(cfg, model);
        // The tab screens are built anew for the model, the MQTT one last.
        waitUntil(() -> onEdt(() -> cfg.generalMqtt != screens), T);
        onEdt(() -> null);
        assertEquals(model, onEdt(() -> SingletonConfiguracion.getInstancia().getModelo().getModelo()));
    }

    /** Presses the button the owner keeps under the name (menu buttons carry only an image). */
    static void press(Object owner, String name) {
        AbstractButton b = widget(owner, name);
        later(b::doClick);
        onEdt(() -> null);
    }

    static void selectRow(JTable table, int row) {
        onEdt(() -> table.setRowSelectionInterval(row, row));
    }

    /** Presses OK in the dialog and waits for it to close. */
    static void ok(JDialog dialog) {
        click(dialog, "OK");
        waitUntil(() -> !dialog.isShowing(), T);
    }

    /** Presses OK in the delete confirmation if it is asked (it can be switched off) until done holds. */
    static void confirmDelete(BooleanSupplier done) {
        waitUntil(() -> done.getAsBoolean() || showing(MsjNoEnvio.class), T);
        if (!done.getAsBoolean()) {
            MsjNoEnvio ask = waitForWindow(MsjNoEnvio.class, w -> true, T);
            click(ask, "OK");
            waitUntil(done, T);
        }
    }

    static SingletonConfiguracion config() {
        return SingletonConfiguracion.getInstancia();
    }

    /** Reads from the configuration on the event thread, where the screens write it. */
    static <T> T read(java.util.concurrent.Callable<T> c) {
        return onEdt(c);
    }
}
