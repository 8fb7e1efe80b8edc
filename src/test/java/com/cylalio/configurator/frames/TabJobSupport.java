package com.cylalio.configurator.frames;

import static com.cylalio.configurator.TestSupport.answerMessage;
import static com.cylalio.configurator.TestSupport.click;
import static com.cylalio.configurator.TestSupport.find;
import static com.cylalio.configurator.TestSupport.later;
import static com.cylalio.configurator.TestSupport.onEdt;
import static com.cylalio.configurator.TestSupport.waitForWindow;
import static com.cylalio.configurator.TestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.cylalio.configurator.frames.modelos.MiJLabel;
import com.cylalio.configurator.frames.properties.MsjNoEnvio;
import com.cylalio.configurator.frames.subframes.NewGrd2;
import com.cylalio.configurator.frames.subframes.NewGrdDescript;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

/**
 * Steps shared by the tab-screen tests (IosTest, ChannelsTest, ModbusTest, SmsTest,
 * SerialPortTest): a new configuration through File > New, the tab labels, the screens' buttons
 * and tables, and typing into fields, all done the way a user does them.
 */
final class TabJobSupport {

    static final long T = 10000;

    private TabJobSupport() {
    }

    /** A widget of a screen or dialog, by the name its class gives it. */
    @SuppressWarnings("unchecked")
    static <T> T widget(Object owner, String name) {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("no " + name + " in " + owner.getClass());
    }

    /** File > New: the model in the list, Next, then OK. A "save changes?" prompt is answered No. */
    static void newConfiguration(Configurator cfg, String model) {
        Object screens = onEdt(() -> cfg.generalMqtt);
        later(cfg.jMenuItemNew::doClick);
        waitUntil(() -> showing(NewGrd2.class) || showing(JOptionPane.class), T);
        if (!showing(NewGrd2.class)) {
            answerMessage("No", T);
        }
        NewGrd2 step1 = waitForWindow(NewGrd2.class, w -> true, T);
        JList<?> list = widget(step1, "jList");
        onEdt(() -> list.setSelectedValue(model, true));
        click(step1, "Next >");
        NewGrdDescript step2 = waitForWindow(NewGrdDescript.class, w -> true, T);
        click(step2, "OK");
        waitUntil(() -> !step2.isShowing() && !step1.isShowing(), T);
        // The tab screens are built anew for the model, the MQTT one last.
        waitUntil(() -> onEdt(() -> cfg.generalMqtt != screens), T);
        onEdt(() -> null);
        assertEquals(model, onEdt(() -> SingletonConfiguracion.getInstancia().getModelo().getModelo()));
    }

    /** Presses the tab label with the text, as a mouse press on it does. */
    static void tab(Configurator cfg, String text) {
        MiJLabel label = onEdt(() -> find(cfg, MiJLabel.class, l -> text.equals(l.getText())));
        later(() -> label.dispatchEvent(new MouseEvent(label, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 5, 5, 1,
                false, MouseEvent.BUTTON1)));
        onEdt(() -> null);
    }

    /** Presses the button the owner keeps under the name (menu buttons carry only an image). */
    static void press(Object owner, String name) {
        AbstractButton b = widget(owner, name);
        later(b::doClick);
        onEdt(() -> null);
    }

    /** Selects the row and double-clicks it, which opens the row's editor. */
    static void doubleClickRow(JTable table, int row) {
        onEdt(() -> table.setRowSelectionInterval(row, row));
        later(() -> {
            Rectangle r = table.getCellRect(row, 0, true);
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, r.x + 5, r.y + 5, 2,
                    false, MouseEvent.BUTTON1));
        });
    }

    static void selectRow(JTable table, int row) {
        onEdt(() -> table.setRowSelectionInterval(row, row));
    }

    /** Clears the field and types the text key by key, so key listeners see each key. */
    static void type(JTextComponent field, String text) {
        onEdt(() -> {
            field.setText("");
            for (char c : text.toCharArray()) {
                field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, c));
            }
        });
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

    /** True while a window of the class, or a dialog holding a component of it, is showing. */
    static boolean showing(Class<?> cls) {
        return onEdt(() -> {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && (cls.isInstance(w) || (w instanceof JDialog && find(w, Component.class, cls::isInstance) != null))) {
                    return true;
                }
            }
            return false;
        });
    }

    static SingletonConfiguracion config() {
        return SingletonConfiguracion.getInstancia();
    }

    /** Reads from the configuration on the event thread, where the screens write it. */
    static <T> T read(java.util.concurrent.Callable<T> c) {
        return onEdt(c);
    }
}
