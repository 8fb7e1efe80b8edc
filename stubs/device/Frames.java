package device;

import java.nio.charset.StandardCharsets;

/**
 * Frame codec of the device protocol, as MaquinaComunicacion speaks it:
 * FF | channel | length MSB | length LSB | payload | XOR of every byte after FF.
 */
final class Frames {
    static final int READ = 0x11, WRITE = 0x22, MONITOR_READ = 0x33, MONITOR_WRITE = 0x44;
    /** The program's receive buffer holds 4000 payload bytes. */
    static final int MAX_PAYLOAD = 4000;

    record Frame(int channel, String payload) {
    }

    static String name(int channel) {
        switch (channel) {
            case READ: return "R";
            case WRITE: return "W";
            case MONITOR_READ: return "MR";
            default: return "MW";
        }
    }

    static byte[] encode(int channel, String payload) {
        byte[] p = payload.getBytes(StandardCharsets.ISO_8859_1);
        byte[] d = new byte[p.length + 5];
        d[0] = (byte) 0xFF;
        d[1] = (byte) channel;
        d[2] = (byte) (p.length >> 8);
        d[3] = (byte) p.length;
        System.arraycopy(p, 0, d, 4, p.length);
        int x = 0;
        for (int i = 1; i < d.length - 1; i++) {
            x ^= d[i] & 0xFF;
        }
        d[d.length - 1] = (byte) x;
        return d;
    }

    /** Byte-at-a-time receiver; an unknown channel or a bad checksum drops the frame. */
    static final class Decoder {
        private int state, channel, length, count;
        private final byte[] buffer = new byte[MAX_PAYLOAD];

        Frame feed(int b) {
            switch (state) {
                case 0:
                    if (b == 0xFF) {
                        state = 1;
                    }
                    return null;
                case 1:
                    boolean known = b == READ || b == WRITE || b == MONITOR_READ || b == MONITOR_WRITE;
                    channel = b;
                    state = known ? 2 : 0;
                    return null;
                case 2:
                    length = b << 8;
                    state = 3;
                    return null;
                case 3:
                    length |= b;
                    count = 0;
                    state = length > MAX_PAYLOAD ? 0 : (length == 0 ? 5 : 4);
                    return null;
                case 4:
                    buffer[count++] = (byte) b;
                    if (count >= length) {
                        state = 5;
                    }
                    return null;
                default:
                    state = 0;
                    int x = channel ^ (length >> 8) ^ (length & 0xFF);
                    for (int i = 0; i < length; i++) {
                        x ^= buffer[i] & 0xFF;
                    }
                    if ((x & 0xFF) != b) {
                        System.out.println("bad checksum, frame dropped");
                        return null;
                    }
                    return new Frame(channel, new String(buffer, 0, length, StandardCharsets.ISO_8859_1));
            }
        }
    }
}
