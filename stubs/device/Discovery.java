package device;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Ethernet discovery on UDP, as utiles/devicelocator speaks it: NHELLO() is answered with
 * NTM(0,version,mac,ip,netmask,gw,dns1,dns2,dhcp,host,device); ENTERCFG(mac,pass) and
 * NCONFIG(pass,mac,ip,netmask,gw,dns1,dns2,host) with ACK when the MAC is this device's and the
 * password is its configuration password (SETPASSCFG); nothing otherwise. Replies go back to the
 * sender's address and port.
 */
final class Discovery extends Thread {
    private final Device device;
    private final DatagramSocket socket;
    private final String mac;
    private String ip, netmask, gateway, dns1, dns2, host;
    private boolean dhcp;

    Discovery(Device device, Map<String, String> o) throws IOException {
        this.device = device;
        mac = o.get("mac");
        ip = o.get("ip");
        netmask = o.get("netmask");
        gateway = o.get("gw");
        dns1 = o.get("dns1");
        dns2 = o.get("dns2");
        dhcp = "1".equals(o.get("dhcp"));
        host = o.get("host");
        socket = new DatagramSocket(null);
        socket.setBroadcast(true);
        socket.bind(new InetSocketAddress(o.get("udp-bind"), Integer.parseInt(o.get("udp"))));
        setDaemon(true);
    }

    @Override
    public void run() {
        byte[] buffer = new byte[1000];
        while (true) {
            try {
                DatagramPacket p = new DatagramPacket(buffer, buffer.length);
                socket.receive(p);
                String m = new String(p.getData(), 0, p.getLength(), StandardCharsets.ISO_8859_1).trim();
                String reply = answer(m);
                System.out.println("udp <- " + p.getSocketAddress() + " " + m + (reply == null ? "" : "  -> " + reply));
                if (reply != null) {
                    byte[] r = reply.getBytes(StandardCharsets.ISO_8859_1);
                    socket.send(new DatagramPacket(r, r.length, p.getSocketAddress()));
                }
            } catch (IOException e) {
                System.out.println("udp: " + e);
            }
        }
    }

    private synchronized String answer(String m) {
        if (m.equals("NHELLO()")) {
            return "NTM(0," + device.version + "," + mac + "," + ip + "," + netmask + "," + gateway + "," + dns1 + ","
                    + dns2 + "," + (dhcp ? 1 : 0) + "," + host + "," + device.model + ")";
        }
        int open = m.indexOf('(');
        if (open < 0 || !m.endsWith(")")) {
            return null;
        }
        String command = m.substring(0, open);
        String[] a = m.substring(open + 1, m.length() - 1).split(",", -1);
        if (command.equals("ENTERCFG") && a.length == 2 && a[0].equalsIgnoreCase(mac)
                && a[1].equals(device.password())) {
            return "ACK";
        }
        if (command.equals("NCONFIG") && a.length == 8 && a[1].equalsIgnoreCase(mac) && a[0].equals(device.password())) {
            // The program sends all zeros for DHCP; the device then keeps the address it has.
            dhcp = a[2].equals("0.0.0.0");
            if (!dhcp) {
                ip = a[2];
                netmask = a[3];
                gateway = a[4];
                dns1 = a[5];
                dns2 = a[6];
            }
            host = a[7];
            return "ACK";
        }
        return null;
    }
}
