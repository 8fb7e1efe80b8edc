package com.cylalio.configurator;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.cylalio.configurator.files.ConexionesMW;
import com.cylalio.configurator.files.Prog_mw;
import com.cylalio.configurator.frames.Configurator;
import com.cylalio.configurator.frames.frameSec.FrameCnxMw;
import com.cylalio.configurator.frames.modelos.MiJLabel;
import com.cylalio.configurator.frames.subframes.IntercambioConfig;
import com.cylalio.configurator.frames.subframes.NewGrd2;
import com.cylalio.configurator.frames.subframes.NewGrdDescript;
import com.cylalio.configurator.utiles.ConfigINI;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Shared by the tests: starts the program as Main does, starts the device stand-in, and finds
 * and presses components the way a user would, down to the steps several tests take (File > New,
 * the tab labels, menu items, the MW connection and Get Configuration). Each test class runs in a
 * JVM of its own (surefire reuseForks=false), with ALLUSERSPROFILE pointing into target/.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the program from Main and returns its main window once it shows. */
    public static Configurator startProgram(String... args) {
        Main.main(args);
        waitUntil(() -> Configurator.getThis() != null && Configurator.getThis().isShowing(), 20000);
        return Configurator.getThis();
    }

    /** Starts the device stand-in on a free local TCP port (no UDP) and returns the port. */
    public static int startDevice(String... args) {
        int port = freePort();
        List<String> all = new ArrayList<String>(List.of("--tcp", String.valueOf(port), "--udp", "0"));
        all.addAll(List.of(args));
        Thread t = new Thread(() -> {
            try {
                device.DeviceStandIn.main(all.toArray(new String[0]));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, "device-stand-in");
        t.setDaemon(true);
        t.start();
        waitUntil(() -> {
            try (Socket s = new Socket("127.0.0.1", port)) {
                return true;
            } catch (IOException e) {
                return false;
            }
        }, 10000);
        return port;
    }

    public static int freePort() {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static <T> T onEdt(Callable<T> c) {
        AtomicReference<T> r = new AtomicReference<T>();
        AtomicReference<Exception> err = new AtomicReference<Exception>();
        try {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    r.set(c.call());
                } catch (Exception e) {
                    err.set(e);
                }
            });
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        if (err.get() != null) {
            throw new IllegalStateException(err.get());
        }
        return r.get();
    }

    public static void onEdt(Runnable r) {
        onEdt(() -> {
            r.run();
            return null;
        });
    }

    /** Runs r on the EDT without waiting: for actions that open a modal dialog. */
    public static void later(Runnable r) {
        SwingUtilities.invokeLater(r);
    }

    public static void waitUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in " + millis + " ms");
            }
            sleep(50);
        }
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The first component under root of the class that matches, or null. */
    public static <T extends Component> T find(Container root, Class<T> cls, Predicate<T> p) {
        for (Component c : root.getComponents()) {
            if (cls.isInstance(c) && p.test(cls.cast(c))) {
                return cls.cast(c);
            }
            if (c instanceof Container) {
                T t = find((Container) c, cls, p);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    public static <T extends Component> List<T> findAll(Container root, Class<T> cls) {
        List<T> out = new ArrayList<T>();
        for (Component c : root.getComponents()) {
            if (cls.isInstance(c)) {
                out.add(cls.cast(c));
            }
            if (c instanceof Container) {
                out.addAll(findAll((Container) c, cls));
            }
        }
        return out;
    }

    /** Waits for a showing window of the class (a dialog or frame) that matches. */
    public static <T extends Window> T waitForWindow(Class<T> cls, Predicate<T> p, long millis) {
        AtomicReference<T> found = new AtomicReference<T>();
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                if (cls.isInstance(w) && w.isShowing() && p.test(cls.cast(w))) {
                    found.set(cls.cast(w));
                    return true;
                }
            }
            return false;
        }, millis);
        return found.get();
    }

    /** Waits for a showing JOptionPane and returns its message text. */
    public static String waitForMessage(long millis) {
        JDialog d = waitForWindow(JDialog.class, w -> find(w, JOptionPane.class, o -> true) != null, millis);
        return String.valueOf(find(d, JOptionPane.class, o -> true).getMessage());
    }

    /** Presses the button with the text in a showing JOptionPane (e.g. "OK", "Yes"). */
    public static void answerMessage(String button, long millis) {
        JDialog d = waitForWindow(JDialog.class,
                w -> find(w, JOptionPane.class, o -> true) != null && find(w, AbstractButton.class, b -> button.equals(b.getText())) != null,
                millis);
        AbstractButton b = find(d, AbstractButton.class, x -> button.equals(x.getText()));
        later(b::doClick);
        waitUntil(() -> !d.isShowing(), millis);
    }

    /** Presses the button with the text under root, without waiting for what it opens. */
    public static void click(Container root, String text) {
        AbstractButton b = onEdt(() -> find(root, AbstractButton.class, x -> text.equals(x.getText())));
        if (b == null) {
            throw new AssertionError("no button " + text);
        }
        later(b::doClick);
    }

    /** On the EDT only: the button with the text under root, or null. */
    public static AbstractButton button(Container root, String text) {
        return find(root, AbstractButton.class, b -> text.equals(b.getText()));
    }

    /** A widget of a screen or dialog, by the name its class gives it. */
    @SuppressWarnings("unchecked")
    public static <T> T widget(Object owner, String name) {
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

    /** True while a window of the class, or a dialog holding a component of it, is showing. */
    public static boolean showing(Class<?> cls) {
        return onEdt(() -> {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && (cls.isInstance(w) || (w instanceof JDialog && find(w, Component.class, cls::isInstance) != null))) {
                    return true;
                }
            }
            return false;
        });
    }

    /** Closes the window as its title bar's close button does. */
    public static void closeWindow(Window w, long millis) {
        later(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
        waitUntil(() -> !w.isShowing(), millis);
    }

    /** The item with the text in the main window's menu bar, in any menu. */
    public static JMenuItem menuItem(Configurator cfg, String item) {
        return menuItem(cfg, null, item);
    }

    /** The item with the text in the main window's menu bar, in the named menu (any menu when menu is null). */
    public static JMenuItem menuItem(Configurator cfg, String menu, String item) {
        return onEdt(() -> {
            for (int i = 0; i < cfg.getJMenuBar().getMenuCount(); i++) {
                JMenu m = cfg.getJMenuBar().getMenu(i);
                if (m != null && (menu == null || menu.equals(m.getText()))) {
                    for (Component c : m.getMenuComponents()) {
                        if (c instanceof JMenuItem && item.equals(((JMenuItem) c).getText())) {
                            return (JMenuItem) c;
                        }
                    }
                }
            }
            throw new AssertionError("no menu item " + (menu == null ? "" : menu + " > ") + item);
        });
    }

    /** Presses the tab label, as a mouse press on it does; a refusal message may open. */
    public static void pressTab(Component tabLabel) {
        later(() -> tabLabel.dispatchEvent(new MouseEvent(tabLabel, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 5, 5, 1,
                false, MouseEvent.BUTTON1)));
        onEdt(() -> null);
    }

    /** Presses the main window's tab label with the text. */
    public static void pressTab(Configurator cfg, String text) {
        pressTab(onEdt(() -> find(cfg, MiJLabel.class, l -> text.equals(l.getText()))));
    }

    /** Clears the field and types the text key by key, so key listeners see each key. */
    public static void type(JTextComponent field, String text) {
        onEdt(() -> {
            field.setText("");
            for (char c : text.toCharArray()) {
                field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, c));
            }
        });
    }

    /** Types the text as type does and checks that the field took it. */
    public static void typeAndCheck(JTextComponent field, String text) {
        type(field, text);
        assertEquals(text, field.getText());
    }

    /** Selects the row and double-clicks it, which opens the row's editor. */
    public static void doubleClickRow(JTable table, int row) {
        onEdt(() -> table.setRowSelectionInterval(row, row));
        later(() -> {
            Rectangle r = table.getCellRect(row, 0, true);
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, r.x + 5, r.y + 5, 2,
                    false, MouseEvent.BUTTON1));
        });
    }

    /** Selects the cell and clicks it (clicks: 1 or 2), as the mouse does; the dialogs it opens are modal. */
    public static void clickCell(JTable table, int row, int column, int clicks) {
        onEdt(() -> table.changeSelection(row, column, false, false));
        later(() -> {
            Rectangle r = table.getCellRect(row, column, true);
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, r.x + 5, r.y + 5, clicks,
                    false, MouseEvent.BUTTON1));
        });
    }

    /** File > New: the model in the list, Next, then OK; a "save changes?" prompt is answered No. */
    public static void newConfiguration(Configurator cfg, String model) {
        newConfiguration(cfg, model, null);
    }

    /** File > New as above, picking the model's option (a firmware range in Models.ini) when it is not null. */
    public static void newConfiguration(Configurator cfg, String model, String option) {
        NewGrd2 pick = openNew(cfg);
        onEdt(() -> find(pick, JList.class, l -> true).setSelectedValue(model, true));
        click(pick, "Next >");
        NewGrdDescript features = waitForWindow(NewGrdDescript.class, w -> true, 15000);
        if (option != null) {
            click(features, option);
        }
        click(features, "OK");
        waitUntil(() -> !features.isShowing() && !pick.isShowing(), 15000);
        onEdt(() -> null);
    }

    /** File > New, answering No to a "save changes?" prompt: the model list it shows. */
    public static NewGrd2 openNew(Configurator cfg) {
        later(menuItem(cfg, "New")::doClick);
        Window first = waitForWindow(JDialog.class, w -> w instanceof NewGrd2 || find(w, JOptionPane.class, o -> true) != null, 15000);
        if (!(first instanceof NewGrd2)) {
            answerMessage("No", 15000);
        }
        return waitForWindow(NewGrd2.class, w -> true, 15000);
    }

    /** In the showing file chooser: picks the file and approves it. */
    public static void chooseFile(Path file) {
        JDialog d = waitForWindow(JDialog.class, w -> find(w, JFileChooser.class, c -> true) != null, 15000);
        onEdt(() -> {
            JFileChooser chooser = find(d, JFileChooser.class, c -> true);
            chooser.setSelectedFile(file.toFile());
            chooser.approveSelection();
        });
    }

    /** Types the key into the key (password) prompt and presses OK. */
    public static void answerKeyPrompt(String key, long millis) {
        JDialog d = waitForWindow(JDialog.class, w -> find(w, JPasswordField.class, c -> true) != null, millis);
        onEdt(() -> find(d, JPasswordField.class, c -> true).setText(key));
        click(d, "OK");
        waitUntil(() -> !d.isShowing(), millis);
        onEdt(() -> null);
    }

    /** Sets a default handler that keeps (and prints) what no thread caught; returns the list it fills (lock it to read). */
    public static List<Throwable> recordUncaughtExceptions() {
        List<Throwable> errors = new ArrayList<Throwable>();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            synchronized (errors) {
                errors.add(e);
            }
            e.printStackTrace();
        });
        return errors;
    }

    // --- the device stand-in over MW ---

    /** A temporary file for the stand-in's --store, holding the seed. */
    public static Path standInStore(String seed) throws IOException {
        Path p = Files.createTempFile("standin", ".txt");
        Files.writeString(p, seed, StandardCharsets.ISO_8859_1);
        p.toFile().deleteOnExit();
        return p;
    }

    /** Adds an entry to the MW server list (mw.txt, through the program's Prog_mw) for a server on this machine. */
    public static void addMwServer(String ident, int port, String user, String pass) {
        onEdt(() -> Prog_mw.getInstancia().addListaCnx(new ConexionesMW(ident, "127.0.0.1", String.valueOf(port), user, pass, "0")));
    }

    /** Removes the entries that are in the MW server list. */
    public static void removeMwServers(List<String> idents) {
        for (String ident : idents) {
            ConexionesMW cnx = onEdt(() -> Prog_mw.getInstancia().getCnx(ident));
            if (cnx != null) {
                onEdt(() -> Prog_mw.getInstancia().remove(cnx));
            }
        }
    }

    /** Communication > Open MW Connection: choose the server, refresh, double-click the device. */
    public static void openMwConnection(Configurator cfg, String ident) {
        later(menuItem(cfg, "Open MW Connection")::doClick);
        FrameCnxMw d = waitForWindow(FrameCnxMw.class, w -> true, 10000);
        refreshMwServer(d, ident);
        pickMwDevice(d);
        waitUntil(() -> onEdt(() -> find(cfg, JLabel.class, l -> l.getText() != null
                && l.getText().startsWith("MW Connection Opened (Server: " + ident)) != null), 10000);
    }

    /** In Open MW Connection: chooses the server and presses Refresh. */
    public static void refreshMwServer(FrameCnxMw d, String ident) {
        onEdt(() -> {
            JComboBox<?> combo = find(d, JComboBox.class, x -> true);
            for (int i = 0; i < combo.getItemCount(); i++) {
                if (ident.equals(String.valueOf(combo.getItemAt(i)))) {
                    combo.setSelectedIndex(i);
                }
            }
        });
        JButton refresh = onEdt(() -> find(d, JButton.class, b -> "Refresh".equals(b.getToolTipText())));
        later(refresh::doClick);
    }

    /** In Open MW Connection: waits for the server's device list and double-clicks the first device. */
    public static void pickMwDevice(FrameCnxMw d) {
        JList<?> list = onEdt(() -> find(d, JList.class, x -> true));
        waitUntil(() -> onEdt(() -> list.isEnabled() && list.getModel().getSize() > 0), 15000);
        later(() -> {
            list.setSelectedIndex(0);
            list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 2, false, MouseEvent.BUTTON1));
        });
    }

    /** Get Configuration, answering No if asked to save what was loaded, until the read has ended. */
    public static void getConfiguration(Configurator cfg) {
        click(cfg, "Get Configuration");
        answerSaveQuestion();
        IntercambioConfig exchange = waitForWindow(IntercambioConfig.class, w -> true, 10000);
        waitUntil(() -> onEdt(() -> !exchange.isShowing()), 60000);
    }

    /** After a connection was closed, Get Configuration first asks whether to save the configuration held: No. */
    public static void answerSaveQuestion() {
        JDialog d = waitForWindow(JDialog.class, w -> w instanceof IntercambioConfig
                || find(w, JOptionPane.class, o -> String.valueOf(o.getMessage()).contains("save changes")) != null, 10000);
        if (!(d instanceof IntercambioConfig)) {
            answerMessage("No", 5000);
        }
    }

    /**
     * Opens the MW connection through the main window's handlers (a mw.txt entry made the last one
     * used, Communication > Open MW Connection, refresh, double-click the device) and runs Get
     * Configuration, answering No if asked to save what was loaded.
     */
    public static void connectMwAndGetConfiguration(Configurator cfg, String ident, int port) {
        addMwServer(ident, port, "u", "p");
        ConfigINI.getInstancia().setMwIndexId(ident);
        later(() -> cfg.jMenuItemRemote_actionPerformed(null));
        FrameCnxMw mw = waitForWindow(FrameCnxMw.class, w -> true, 15000);
        onEdt(() -> mw.jButtonRefresh_actionPerformed(null));
        waitUntil(() -> onEdt(() -> mw.getCantidadEquipos() > 0), 15000);
        onEdt(() -> {
            JList<?> list = find(mw, JList.class, l -> true);
            list.setSelectedIndex(0);
            mw.jList_mouseClicked(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false, MouseEvent.BUTTON1));
        });
        waitUntil(() -> onEdt(() -> !mw.isShowing() && cfg.getComunicacion() != null
                && button(cfg, "Get Configuration").isEnabled()), 15000);
        later(() -> cfg.jButtonRead_actionPerformed(null));
        waitUntil(() -> onEdt(() -> button(cfg, "Monitor").isEnabled() || showingMessage() != null), 60000);
        if (onEdt(() -> showingMessage()) != null) {
            // After a disconnection the read first offers to save the configuration it replaces.
            answerMessage("No", 15000);
        }
        waitUntil(() -> onEdt(() -> button(cfg, "Monitor").isEnabled()) && !showing(IntercambioConfig.class), 60000);
    }

    /** On the EDT only: a showing message box, or null. */
    private static JOptionPane showingMessage() {
        for (Window w : Window.getWindows()) {
            JOptionPane o = w.isShowing() && w instanceof JDialog ? find((JDialog) w, JOptionPane.class, x -> true) : null;
            if (o != null) {
                return o;
            }
        }
        return null;
    }
}
