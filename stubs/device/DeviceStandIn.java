/*
 * Stands in for the telemetry device (GRD) that the configurator talks to: no device exists here.
 * It speaks the device protocol as the program's code speaks it (comunicacion/MaquinaComunicacion,
 * interprete/Parser, the Comunicacion state machines, utiles/devicelocator, FrameCnxMw,
 * ThreadEnvioCertificados): frames on TCP (directly, or after the MW server handshake), on an MQTT
 * broker, and the UDP discovery. Plain JDK; Paho is needed only with --mqtt.
 *
 *   java -cp CLASSES device.DeviceStandIn [--option value]...
 *
 * On a serial line (USB jobs): socat pty,link=PATH,raw,echo=0 tcp:127.0.0.1:TCP-PORT (README).
 *
 * Options (default):
 *   --model RAW (first [section] of ./Models.ini)  --version V5.3.0  --serial 1  --imei 000000000000000
 *   --hw V1.0.0  --base-fw ""                      identity in the MODEL reply and the discovery
 *   --store FILE                 configuration (and SETPASSCFG password) kept on SAVE, loaded at start if it exists
 *   --bind 127.0.0.1  --tcp 1001 TCP server (0 = none); frames, or the MW handshake first
 *   --mw-user U --mw-pass P      MW credentials checked (any accepted if --mw-user is not given)
 *   --mw-id 1  --mw-desc MODEL   the one device in the MW list
 *   --udp 998  --udp-bind BIND   discovery (0 = none); broadcasts need --udp-bind 0.0.0.0
 *   --mac 02:00:00:00:00:01 --ip BIND --netmask 255.255.255.0 --gw/--dns1/--dns2 0.0.0.0
 *   --dhcp 0  --host standin     network state reported by NTM and changed by NCONFIG
 *   --pass ""                    configuration password (SETPASSCFG changes it; ENTERCFG/NCONFIG check it)
 *   --records 0                  records in memory at start (HIST hst=, HISTDOWN)
 *   --signal 0                   CONNECT snl=
 *   --wifi "ssid,seg,mac,sig;..." --wifi-file FILE (one network a line)   networks SCANWIFI lists
 *   --scan-ms 2000               how long a Wi-Fi scan (MW WIFIST sst=1) lasts
 *   --mqtt HOST:PORT --base BASE --client ID   also serve frames on BASE/ID/in -> BASE/ID/out
 */
package device;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceStandIn {
    private static final String[] DEFAULTS = {
        "version", "V5.3.0", "serial", "1", "imei", "000000000000000", "hw", "V1.0.0", "base-fw", "",
        "bind", "127.0.0.1", "tcp", "1001", "mw-id", "1", "udp", "998", "mac", "02:00:00:00:00:01",
        "netmask", "255.255.255.0", "gw", "0.0.0.0", "dns1", "0.0.0.0", "dns2", "0.0.0.0", "dhcp", "0",
        "host", "standin", "pass", "", "records", "0", "signal", "0", "scan-ms", "2000"};
    private static final List<String> OTHERS = List.of("model", "store", "mw-user", "mw-pass", "mw-desc",
            "udp-bind", "ip", "wifi", "wifi-file", "mqtt", "base", "client");

    public static void main(String[] args) throws Exception {
        Map<String, String> o = new HashMap<>();
        for (int i = 0; i < DEFAULTS.length; i += 2) {
            o.put(DEFAULTS[i], DEFAULTS[i + 1]);
        }
        for (int i = 0; i < args.length; i += 2) {
            String key = args[i].startsWith("--") ? args[i].substring(2) : "";
            if (i + 1 >= args.length || !(o.containsKey(key) || OTHERS.contains(key))) {
                throw new IllegalArgumentException("bad option " + args[i] + " (see the top comment of DeviceStandIn)");
            }
            o.put(key, args[i + 1]);
        }
        if (!o.containsKey("model")) {
            o.put("model", firstModel());
        }
        o.putIfAbsent("mw-desc", o.get("model"));
        o.putIfAbsent("udp-bind", o.get("bind"));
        o.putIfAbsent("ip", o.get("bind"));

        List<String[]> networks = new ArrayList<>();
        List<String> lines = new ArrayList<>(List.of(o.getOrDefault("wifi", "").split(";")));
        if (o.containsKey("wifi-file")) {
            lines.addAll(Files.readAllLines(Path.of(o.get("wifi-file"))));
        }
        for (String line : lines) {
            String[] n = line.split(",", -1);
            if (n.length == 4) {
                networks.add(n);
            }
        }

        Device device = new Device(o, networks);
        System.out.println("stand-in for " + o.get("model") + " " + o.get("version"));
        if (o.containsKey("mqtt")) {
            if (!o.containsKey("base") || !o.containsKey("client")) {
                throw new IllegalArgumentException("--mqtt needs --base and --client");
            }
            MqttLink.start(device, o.get("mqtt"), o.get("base"), o.get("client"));
        }
        if (!o.get("udp").equals("0")) {
            new Discovery(device, o).start();
            System.out.println("udp " + o.get("udp-bind") + ":" + o.get("udp"));
        }
        int port = Integer.parseInt(o.get("tcp"));
        if (port == 0) {
            Thread.currentThread().join();
        }
        try (ServerSocket server = new ServerSocket(port, 5, InetAddress.getByName(o.get("bind")))) {
            System.out.println("tcp " + o.get("bind") + ":" + port);
            while (true) {
                Socket socket = server.accept();
                new Thread(() -> serve(device, o, socket)).start();
            }
        }
    }

    /** The model the program's Models.ini names first, when --model is not given. */
    private static String firstModel() throws IOException {
        Path ini = Path.of("Models.ini");
        if (Files.exists(ini)) {
            for (String line : Files.readAllLines(ini, StandardCharsets.ISO_8859_1)) {
                if (line.startsWith("[") && line.endsWith("]")) {
                    return line.substring(1, line.length() - 1);
                }
            }
        }
        throw new IllegalArgumentException("no --model and no [section] in ./Models.ini");
    }

    /**
     * One TCP connection. A first byte other than 0xFF is the MW handshake of FrameCnxMw:
     * "user,pass\r", the XStream GRDConf list of devices, then "id\r"; after it, frames.
     */
    private static void serve(Device device, Map<String, String> o, Socket socket) {
        System.out.println("tcp: connection from " + socket.getRemoteSocketAddress());
        try (socket) {
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            Session session = new Session(device, frame -> {
                out.write(frame);
                out.flush();
            });
            int first = in.read();
            if (first < 0) {
                return;
            }
            if (first != 0xFF) {
                String credentials = (char) first + line(in);
                if (o.containsKey("mw-user") && !credentials.equals(o.get("mw-user") + "," + o.getOrDefault("mw-pass", ""))) {
                    System.out.println("mw: wrong credentials, closed");
                    return;
                }
                out.write(("<GRDConf>\n  <grds>\n    <int>" + o.get("mw-id") + "</int>\n  </grds>\n"
                        + "  <enable>\n    <int>1</int>\n  </enable>\n"
                        + "  <descrip>\n    <string>" + escape(o.get("mw-desc")) + "</string>\n  </descrip>\n</GRDConf>")
                        .getBytes(StandardCharsets.UTF_8));
                out.flush();
                String id = line(in).trim();
                if (!id.equals(o.get("mw-id"))) {
                    System.out.println("mw: unknown device " + id + ", closed");
                    return;
                }
                System.out.println("mw: device " + id + " selected");
            } else {
                session.feed(new byte[]{(byte) 0xFF}, 0, 1);
            }
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                session.feed(buffer, 0, n);
            }
        } catch (IOException e) {
            System.out.println("tcp: " + e);
        }
        System.out.println("tcp: connection closed");
    }

    private static String line(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        int b;
        while ((b = in.read()) != '\r') {
            if (b < 0) {
                throw new EOFException();
            }
            sb.append((char) b);
        }
        return sb.toString();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
