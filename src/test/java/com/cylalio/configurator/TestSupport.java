package com.cylalio.configurator;

import com.cylalio.configurator.frames.Configurator;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Shared by the tests: starts the program as Main does, starts the device stand-in, and finds
 * and presses components the way a user would. Each test class runs in a JVM of its own
 * (surefire reuseForks=false), with ALLUSERSPROFILE pointing into target/.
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
}
