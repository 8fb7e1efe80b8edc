/*
 * Answers the program's requests in place of a real device. handle() splits a payload into its
 * top-level tags and answers each one according to the channel: READ serves the store, WRITE
 * updates it, and the monitor channels work on live state such as outputs, the clock, records and
 * the Wi-Fi scan. The store is loaded from the --store file when the object is built and written
 * back only when a SAVE request arrives. A WIFIST monitor write with sst=1 sets a scan end
 * scanMillis ahead, and WIFIST reads report sst=1 until that time. handle, password and
 * certificateReceived are synchronized on the instance.
 */
package device;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * State of the stand-in device and its answer to each request: the configuration store (R/W),
 * the monitor state (MR/MW), certificates, records and Wi-Fi scan. Every answer comes from what
 * the device was sent, its command-line arguments or this state.
 */
final class Device {
    /** Tables the program reads in parts: a part ending in "..." makes it ask from the next index. */
    private static final Set<String> CONTINUED = Set.of("QUERY", "QUERYF", "CHINPUT", "CHOUTPUT",
            "CHANALOG", "CHPULSE", "SMS", "AGENDA");
    private static final int PART_LIMIT = 1500;
    /** A group: letters plus 1-4 digits, closed by the same name and index. */
    private static final Pattern GROUP = Pattern.compile("<([A-Za-z]+)(\\d{1,4})>(.*?)</\\1\\2>", Pattern.DOTALL);
    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("dd/MM/yyyy-HH:mm:ss");

    record Group(String name, int index, String body) {
    }

    /** A stored body: flat k=v pairs, or rows of one group name by index. */
    private static final class Entry {
        final LinkedHashMap<String, String> flat = new LinkedHashMap<>();
        String group;
        final TreeMap<Integer, String> rows = new TreeMap<>();
    }

    final String model, version;
    private final String serial, imei, hardware, baseFirmware, signal;
    private final Path storeFile;
    private final long scanMillis;
    private final List<String[]> networks;

    private final Map<String, Entry> store = new LinkedHashMap<>();
    private String password = "";
    private String keyPass;
    private final Map<String, long[]> certificates = new HashMap<>();

    private final TreeMap<Integer, Long> analog = new TreeMap<>(), pulses = new TreeMap<>();
    private final TreeMap<Integer, Boolean> outputs = new TreeMap<>();
    private String modem = "0";
    private LocalDateTime clockBase = LocalDateTime.now();
    private long clockNanos = System.nanoTime();
    private final List<String> records = new ArrayList<>();
    private int recordsPerDownload = 20;
    private long scanEnd;

    Device(Map<String, String> o, List<String[]> networks) throws IOException {
        model = o.get("model");
        version = o.get("version");
        serial = o.get("serial");
        imei = o.get("imei");
        hardware = o.get("hw");
        baseFirmware = o.get("base-fw");
        signal = o.get("signal");
        password = o.get("pass");
        scanMillis = Long.parseLong(o.get("scan-ms"));
        this.networks = networks;
        storeFile = o.containsKey("store") ? Path.of(o.get("store")) : null;
        if (storeFile != null && Files.exists(storeFile)) {
            for (String line : Files.readAllLines(storeFile, StandardCharsets.ISO_8859_1)) {
                for (String[] t : tags(line)) {
                    write(t[0], t[1], null);
                }
            }
        }
        // Records kept in memory: one digital input change a minute up to the clock, inputs taken in turn.
        int n = Integer.parseInt(o.get("records"));
        int inputs = Math.max(1, count("CHINPUT"));
        long now = now().toEpochSecond(ZoneOffset.UTC);
        for (int i = 0; i < n; i++) {
            records.add(record(8, i % inputs, i % 2, now - (n - i) * 60L));
        }
    }

    synchronized String password() {
        return password;
    }

    synchronized void certificateReceived(String crcTag, long crc, int size) {
        certificates.put(crcTag, new long[]{crc, size});
    }

    /** Answers every top-level tag of a payload, one reply payload each. */
    synchronized List<String> handle(int channel, String payload, Session session) {
        List<String> replies = new ArrayList<>();
        for (String[] t : tags(payload)) {
            String tag = t[0], body = t[1], reply;
            try {
                switch (channel) {
                    case Frames.READ: reply = read(tag, body); break;
                    case Frames.WRITE: reply = write(tag, body, session); break;
                    case Frames.MONITOR_READ: reply = monitorRead(tag); break;
                    default: reply = monitorWrite(tag, body); break;
                }
            } catch (RuntimeException | IOException e) {
                System.out.println("error on " + tag + ": " + e);
                reply = "ERROR";
            }
            replies.add("<" + tag + ">" + reply + "</" + tag + ">");
        }
        return replies;
    }

    private String read(String tag, String body) {
        switch (tag) {
            case "MODEL":
                // ime must follow mod and vsw: the program accepts the model when it sees ime.
                return "mod=" + model + " snm=" + serial + " vsw=" + version + " vhw=" + hardware
                        + " vbf=" + baseFirmware + " ime=" + imei + " msn= mvs= mtp=";
            case "CRCCERCA":
            case "CRCCERCLI":
            case "CRCKEYCLI":
                long[] c = certificates.get(tag);
                // The program takes the hex up to the first space, so tmn follows it.
                return c == null ? "" : "crc=" + Long.toHexString(c[0]) + " tmn=" + c[1];
            case "KEYPASS":
                return keyPass == null ? "" : "tmn=" + keyPass.length();
            case "HISTDOWN":
                List<String> part = records.subList(0, Math.min(recordsPerDownload, records.size()));
                String r = "hst=" + String.join(";", part);
                part.clear();
                return r;
            default:
                break;
        }
        Entry e = store.get(tag);
        if (e == null) {
            return "";
        }
        if (e.group == null) {
            return join(e.flat);
        }
        // A request with groups asks for those indices, or for a range when it holds "...".
        List<Group> asked = groups(body);
        int from = 0, to = Integer.MAX_VALUE;
        List<Integer> only = null;
        if (!asked.isEmpty()) {
            if (body.contains("...")) {
                from = asked.get(0).index();
                to = Math.max(from, asked.get(asked.size() - 1).index());
            } else {
                only = new ArrayList<>();
                for (Group g : asked) {
                    only.add(g.index());
                }
            }
        }
        int budget = PART_LIMIT - 2 * tag.length() - 5 - 3;
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<Integer, String> row : e.rows.subMap(from, true, to, true).entrySet()) {
            if (only != null && !only.contains(row.getKey())) {
                continue;
            }
            String name = e.group + row.getKey();
            // A stored calibration point is reported as taken.
            String g = "<" + name + ">" + row.getValue() + ("CALIB".equals(tag) ? " sta=OK" : "") + "</" + name + ">";
            if (CONTINUED.contains(tag) && sb.length() > 0 && sb.length() + g.length() > budget) {
                sb.append("...");
                break;
            }
            sb.append(g);
        }
        return sb.toString();
    }

    private String write(String tag, String body, Session session) throws IOException {
        Map<String, String> kv = flat(body);
        switch (tag) {
            case "SAVE":
                save();
                break;
            case "CLEARCH":
                clearIf(kv, "cli", "CHINPUT");
                clearIf(kv, "clo", "CHOUTPUT");
                clearIf(kv, "cla", "CHANALOG");
                clearIf(kv, "clp", "CHPULSE");
                break;
            case "CLEARSMS":
                clearIf(kv, "cls", "SMS");
                clearIf(kv, "cla", "AGENDA");
                break;
            case "SETPASSCFG":
                password = kv.getOrDefault("pss", "");
                break;
            case "KEYPASS":
                keyPass = kv.getOrDefault("pss", "");
                break;
            case "HISTSTOP":
                recordsPerDownload = Integer.parseInt(kv.get("qty"));
                break;
            case "SNDCERCA":
            case "SNDCERCLI":
            case "SNDKEYCLI":
                if (session != null) {
                    session.startRaw("CRC" + tag.substring(3), Integer.parseInt(kv.get("tmn")));
                }
                break;
            case "RESET":
                break;
            default:
                put(tag, body, kv);
                // MODBUS rem=1 removes the queries.
                if ("MODBUS".equals(tag) && "1".equals(store.get(tag).flat.remove("rem"))) {
                    store.remove("QUERY");
                    store.remove("QUERYF");
                }
                break;
        }
        return "OK";
    }

    private String monitorRead(String tag) {
        switch (tag) {
            case "CONNECT":
                return connect();
            case "ANB":
                return "r=" + numbers(analog, count("CHANALOG"));
            case "PLB":
                return "r=" + numbers(pulses, count("CHPULSE"));
            case "OPB":
                return "r=" + bits(outputs, count("CHOUTPUT"));
            case "IPB":
                return "r=" + bits(new TreeMap<>(), count("CHINPUT"));
            case "HIST":
                return "hst=" + records.size() + " clk=" + now().format(CLOCK);
            case "ONMDM":
            case "STATUSMDM":
                return "val=" + modem;
            case "CONNECT2":
                // Reached over the network: Ethernet connected (5), medium Ethernet (1).
                return "set=5 swf=" + wifiState() + " mcx=1";
            case "WIFIST":
                return "edc=" + wifiState() + " sst=" + (System.currentTimeMillis() < scanEnd ? 1 : 0);
            case "SCANWIFI":
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < networks.size(); i++) {
                    String[] n = networks.get(i);
                    sb.append("<RED").append(i).append(">sid=").append(n[0].replace(" ", "%20")).append(" seg=").append(n[1])
                            .append(" mac=").append(n[2]).append(" sig=").append(n[3]).append("</RED").append(i).append(">");
                }
                return sb.toString();
            default:
                return "OK";
        }
    }

    private String monitorWrite(String tag, String body) {
        Map<String, String> kv = flat(body);
        switch (tag) {
            case "HIST":
                if (kv.containsKey("clk")) {
                    clockBase = LocalDateTime.parse(kv.get("clk"), CLOCK);
                    clockNanos = System.nanoTime();
                }
                if ("1".equals(kv.get("del"))) {
                    records.clear();
                }
                break;
            case "OUTPUT":
                for (Group g : groups(body)) {
                    boolean on = "1".equals(flat(g.body()).get("val"));
                    outputs.put(g.index(), on);
                    records.add(record(9, g.index(), on ? 1 : 0, now().toEpochSecond(ZoneOffset.UTC)));
                }
                break;
            case "PULSE":
                for (Group g : groups(body)) {
                    pulses.put(g.index(), Long.parseLong(flat(g.body()).get("val")));
                }
                break;
            case "ANALOG":
                for (Group g : groups(body)) {
                    analog.put(g.index(), Long.parseLong(flat(g.body()).get("val")));
                }
                break;
            case "ONMDM":
                modem = kv.getOrDefault("val", modem);
                break;
            case "WIFIST":
                if ("1".equals(kv.get("sst"))) {
                    scanEnd = System.currentTimeMillis() + scanMillis;
                }
                break;
            default:
                break;
        }
        return "OK";
    }

    /** CONNECT from the stored SIM and TCP settings. */
    private String connect() {
        Entry sim = store.get("SIM"), tcp = store.get("TCP");
        int selected = 0;
        String[] state = {"CNX_SIM_OFF", "CNX_SIM_OFF"};
        boolean gprs = false;
        if (sim != null && sim.group != null) {
            for (Map.Entry<Integer, String> row : sim.rows.entrySet()) {
                Map<String, String> s = flat(row.getValue());
                if (row.getKey() < 2 && "1".equals(s.get("esm"))) {
                    state[row.getKey()] = "CNX_SIM_READY";
                }
                if ("1".equals(s.get("spr"))) {
                    selected = row.getKey();
                    gprs = "1".equals(s.get("esm")) && "1".equals(s.get("egs"));
                }
            }
        }
        boolean tcpOn = gprs && tcp != null && "1".equals(tcp.flat.get("ecx"));
        return "sas=" + (selected + 1) + " ssa=" + state[0] + " ssb=" + state[1] + " str=" + state[Math.min(selected, 1)]
                + " grs=" + (gprs ? "CNX_GPRS_CONNECTED" : "CNX_GPRS_OFF")
                + " tcp=" + (tcpOn ? "CNX_TCP_CONNECTED" : "CNX_TCP_OFF") + " snl=" + signal;
    }

    /** Wi-Fi connection state as MonitorWifi numbers it: 10 connected, 11 off. */
    private int wifiState() {
        Entry w = store.get("WIFI");
        return w != null && "1".equals(w.flat.get("onf")) ? 10 : 11;
    }

    private LocalDateTime now() {
        return clockBase.plusNanos(System.nanoTime() - clockNanos).truncatedTo(ChronoUnit.SECONDS);
    }

    /** A record as ValuesHistorical reads it: hex fields channel type, size, address, value, seconds. */
    private static String record(int type, int address, int value, long seconds) {
        return Integer.toHexString(type) + ",3," + Integer.toHexString(address) + "," + Integer.toHexString(value)
                + "," + Long.toHexString(seconds);
    }

    private int count(String table) {
        Entry e = store.get(table);
        return e == null || e.rows.isEmpty() ? 0 : e.rows.lastKey() + 1;
    }

    /** One base-62 number per channel (digits 0-9 a-z A-Z, a leading '-' when negative). */
    private static String numbers(TreeMap<Integer, Long> values, int channels) {
        int n = Math.max(channels, values.isEmpty() ? 0 : values.lastKey() + 1);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            long v = values.getOrDefault(i, 0L);
            long a = Math.abs(v);
            StringBuilder sb = new StringBuilder();
            do {
                int d = (int) (a % 62);
                sb.append((char) (d < 10 ? '0' + d : d < 36 ? 'a' + d - 10 : 'A' + d - 36));
                a /= 62;
            } while (a > 0);
            if (v < 0) {
                sb.append('-');
            }
            out.add(sb.reverse().toString());
        }
        return String.join(";", out);
    }

    private static String bits(TreeMap<Integer, Boolean> values, int channels) {
        int n = Math.max(channels, values.isEmpty() ? 0 : values.lastKey() + 1);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            out.add(values.getOrDefault(i, false) ? "1" : "0");
        }
        return String.join(";", out);
    }

    /** Flat bodies update the stored pairs; groups are stored by index, and index 0 starts the table anew. */
    private void put(String tag, String body, Map<String, String> kv) {
        List<Group> rows = groups(body);
        Entry e = store.get(tag);
        if (rows.isEmpty()) {
            if (e == null || e.group != null) {
                e = new Entry();
                store.put(tag, e);
            }
            e.flat.putAll(kv);
            return;
        }
        boolean restart = false;
        for (Group g : rows) {
            restart |= g.index() == 0;
        }
        if (e == null || e.group == null || restart) {
            e = new Entry();
            store.put(tag, e);
        }
        for (Group g : rows) {
            e.group = g.name();
            e.rows.put(g.index(), g.body());
        }
    }

    private void clearIf(Map<String, String> kv, String key, String table) {
        if ("1".equals(kv.get(key))) {
            store.remove(table);
        }
    }

    /** SAVE: the store is written as one W payload per line and read back the same way at start. */
    private void save() throws IOException {
        if (storeFile == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Entry> s : store.entrySet()) {
            Entry e = s.getValue();
            sb.append('<').append(s.getKey()).append('>');
            if (e.group == null) {
                sb.append(join(e.flat));
            } else {
                for (Map.Entry<Integer, String> row : e.rows.entrySet()) {
                    String name = e.group + row.getKey();
                    sb.append('<').append(name).append('>').append(row.getValue()).append("</").append(name).append('>');
                }
            }
            sb.append("</").append(s.getKey()).append(">\n");
        }
        sb.append("<SETPASSCFG>pss=").append(password).append("</SETPASSCFG>\n");
        Files.writeString(storeFile, sb, StandardCharsets.ISO_8859_1);
        System.out.println("saved to " + storeFile);
    }

    /** Top-level {tag, body} pairs of a payload. */
    static List<String[]> tags(String payload) {
        List<String[]> out = new ArrayList<>();
        int i = 0;
        while ((i = payload.indexOf('<', i)) >= 0) {
            int end = payload.indexOf('>', i);
            if (end < 0) {
                break;
            }
            String tag = payload.substring(i + 1, end);
            String close = "</" + tag + ">";
            int c = payload.indexOf(close, end + 1);
            if (tag.isEmpty() || tag.startsWith("/") || c < 0) {
                i = end + 1;
                continue;
            }
            out.add(new String[]{tag, payload.substring(end + 1, c)});
            i = c + close.length();
        }
        return out;
    }

    static List<Group> groups(String body) {
        List<Group> out = new ArrayList<>();
        if (!body.trim().startsWith("<")) {
            return out;
        }
        Matcher m = GROUP.matcher(body);
        while (m.find()) {
            out.add(new Group(m.group(1), Integer.parseInt(m.group(2)), m.group(3)));
        }
        return out;
    }

    /** k=v pairs split at single spaces and at the first '='. */
    static LinkedHashMap<String, String> flat(String body) {
        LinkedHashMap<String, String> kv = new LinkedHashMap<>();
        if (body.trim().startsWith("<")) {
            return kv;
        }
        for (String token : body.split(" ")) {
            if (!token.isEmpty()) {
                String[] p = token.split("=", 2);
                kv.put(p[0], p.length > 1 ? p[1] : null);
            }
        }
        return kv;
    }

    private static String join(Map<String, String> kv) {
        List<String> out = new ArrayList<>();
        kv.forEach((k, v) -> out.add(v == null ? k : k + "=" + v));
        return String.join(" ", out);
    }
}
