package com.cylalio.configurator.frames.properties;

import static com.cylalio.configurator.TestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Communication > Open Ethernet Connection against the device stand-in. Both ends bind UDP 998 and
 * the search and NCONFIG are broadcasts, so the program (EthernetDriver, a JVM of its own) and the
 * stand-in each run in a network namespace made here, joined by one veth pair and holding no other
 * interface, as stubs/device/netns.sh makes them (under names of this run's own). Needs root and
 * iproute2: without them the test fails.
 */
class EthernetConnectionTest {

    private static final String PROG = "cfgp" + ProcessHandle.current().pid();
    private static final String DEV = "cfgd" + ProcessHandle.current().pid();
    private static final StringBuffer standInLog = new StringBuffer();
    private static Process standIn;
    private static Process driver;

    @BeforeAll
    static void namespaces() throws IOException {
        ip("netns", "add", PROG);
        ip("netns", "add", DEV);
        ip("link", "add", "veth-prog", "netns", PROG, "type", "veth", "peer", "name", "veth-dev", "netns", DEV);
        for (String[] side : new String[][] {{PROG, "veth-prog", "10.250.0.1"}, {DEV, "veth-dev", "10.250.0.2"}}) {
            ip("-n", side[0], "link", "set", "lo", "up");
            ip("-n", side[0], "addr", "add", side[2] + "/24", "brd", "+", "dev", side[1]);
            ip("-n", side[0], "link", "set", side[1], "up");
            ip("-n", side[0], "route", "add", "255.255.255.255/32", "dev", side[1]);
        }
        standIn = java(standInLog, DEV, "device.DeviceStandIn", "--bind", "10.250.0.2", "--udp-bind", "0.0.0.0",
                "--ip", "0.0.0.0", "--pass", "secret");
        waitUntil(() -> standInLog.indexOf("tcp 10.250.0.2:1001") >= 0, 20000);
    }

    @AfterAll
    static void tearDown() throws InterruptedException {
        for (Process p : new Process[] {driver, standIn}) {
            if (p != null) {
                p.destroyForcibly().waitFor(10, TimeUnit.SECONDS);
            }
        }
        for (String ns : new String[] {PROG, DEV}) {
            try {
                ip("netns", "del", ns);
            } catch (AssertionError e) {
                System.out.println(e.getMessage());
            }
        }
    }

    @Test
    void findEnterConfigureAndConnect() throws Exception {
        // Nothing can leave: each namespace holds only lo and its end of the veth pair, whose peer
        // is in the other namespace.
        for (String[] side : new String[][] {{PROG, "veth-prog", DEV}, {DEV, "veth-dev", PROG}}) {
            String[] links = ip("-n", side[0], "-o", "link", "show").trim().split("\n");
            assertEquals(2, links.length, String.join("\n", links));
            assertTrue(links[0].contains(" lo: ") && links[1].contains(" " + side[1] + "@") && links[1].contains("link-netns " + side[2]),
                    String.join("\n", links));
        }

        StringBuffer out = new StringBuffer();
        driver = java(out, PROG, EthernetDriver.class.getName(), "10.250.0.2", "secret");
        boolean ended = driver.waitFor(180, TimeUnit.SECONDS);
        assertTrue(ended && driver.exitValue() == 0, "program side:\n" + out + "\nstand-in:\n" + standInLog);
        // The search and NCONFIG were broadcast on the veth only.
        assertEquals(List.of("Mascara: /10.250.0.255"), out.toString().lines().filter(l -> l.startsWith("Mascara:")).distinct().toList(), out.toString());

        String log = standInLog.toString();
        assertTrue(log.contains("NCONFIG(secret,02:00:00:00:00:01,10.250.0.2,255.255.255.0,10.250.0.1,0.0.0.0,0.0.0.0,grd1)  -> ACK"), log);
        assertFalse(log.contains("NCONFIG(secret,02:00:00:00:00:01,No IP"), log);
        assertTrue(log.contains("ENTERCFG(02:00:00:00:00:01,wrong)\n") && log.contains("ENTERCFG(02:00:00:00:00:01,secret)  -> ACK"), log);
        assertTrue(log.contains("tcp: connection from /10.250.0.1:") && log.contains("<- R <MODEL></MODEL>"), log);
    }

    private static String ip(String... args) {
        List<String> cmd = new ArrayList<String>(List.of("ip"));
        cmd.addAll(List.of(args));
        try {
            Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            String out = new String(p.getInputStream().readAllBytes());
            if (p.waitFor() != 0) {
                throw new AssertionError(String.join(" ", cmd) + " failed (this test needs root): " + out);
            }
            return out;
        } catch (IOException | InterruptedException e) {
            throw new AssertionError("the Ethernet test needs iproute2's ip (apt-get install iproute2) and root", e);
        }
    }

    /** Starts a JVM on this test's classpath in the namespace, collecting its output (bar the UDP wait dots). */
    private static Process java(StringBuffer log, String netns, String mainClass, String... args) throws IOException {
        List<String> cmd = new ArrayList<String>(List.of("ip", "netns", "exec", netns,
                Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp", classpath(), mainClass));
        cmd.addAll(List.of(args));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        Thread reader = new Thread(() -> {
            try (BufferedReader r = p.inputReader()) {
                for (String line = r.readLine(); line != null; line = r.readLine()) {
                    if (!line.equals(".")) {
                        log.append(line).append('\n');
                    }
                }
            } catch (IOException e) {
                log.append(e).append('\n');
            }
        });
        reader.setDaemon(true);
        reader.start();
        return p;
    }

    /** java.class.path (surefire's booter jar names the rest) plus any URLs a launcher loaded the tests from. */
    private static String classpath() {
        StringBuilder cp = new StringBuilder(System.getProperty("java.class.path"));
        for (ClassLoader l = EthernetConnectionTest.class.getClassLoader(); l != null; l = l.getParent()) {
            if (l instanceof URLClassLoader) {
                for (URL u : ((URLClassLoader) l).getURLs()) {
                    try {
                        cp.append(File.pathSeparator).append(Path.of(u.toURI()));
                    } catch (URISyntaxException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return cp.toString();
    }
}
