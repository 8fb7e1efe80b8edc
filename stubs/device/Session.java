package device;

import java.io.IOException;
import java.util.zip.CRC32;

/**
 * One link to the program (a TCP connection or the MQTT topics): decodes frames, hands them to the
 * device and sends its replies on the request's channel. After an accepted SNDCERCA, SNDCERCLI or
 * SNDKEYCLI it takes the announced number of raw, unframed bytes and keeps their CRC32.
 */
final class Session {
    interface Sink {
        void send(byte[] frame) throws IOException;
    }

    private final Device device;
    private final Sink sink;
    private final Frames.Decoder decoder = new Frames.Decoder();
    private final CRC32 crc = new CRC32();
    private String rawTag;
    private int rawLeft, rawSize;

    Session(Device device, Sink sink) {
        this.device = device;
        this.sink = sink;
    }

    void startRaw(String crcTag, int size) {
        rawTag = crcTag;
        rawLeft = size;
        rawSize = size;
        crc.reset();
        if (size == 0) {
            device.certificateReceived(crcTag, 0, 0);
        }
    }

    void feed(byte[] data, int offset, int length) throws IOException {
        for (int i = offset; i < offset + length; i++) {
            if (rawLeft > 0) {
                crc.update(data[i]);
                if (--rawLeft == 0) {
                    System.out.println("raw: " + rawSize + " bytes received for " + rawTag);
                    device.certificateReceived(rawTag, crc.getValue(), rawSize);
                }
                continue;
            }
            Frames.Frame f = decoder.feed(data[i] & 0xFF);
            if (f == null) {
                continue;
            }
            System.out.println("<- " + Frames.name(f.channel()) + " " + f.payload());
            for (String reply : device.handle(f.channel(), f.payload(), this)) {
                System.out.println("-> " + Frames.name(f.channel()) + " " + reply);
                sink.send(Frames.encode(f.channel(), reply));
            }
        }
    }
}
