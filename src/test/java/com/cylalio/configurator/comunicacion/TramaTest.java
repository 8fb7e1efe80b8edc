/*
 * Checks the frame format of the Tcp channel in both directions, against a loopback socket the
 * test holds as the device. connect opens the channel, accepts it as the device socket, registers
 * a listener that queues each decoded frame as CHANNEL:text, and only then starts reading. Tests
 * write bytes on the device socket and poll what the channel delivered. They also read the raw
 * bytes the channel sent.
 */
package com.cylalio.configurator.comunicacion;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cylalio.configurator.comunicacion.canal.Tcp;
import com.cylalio.configurator.comunicacion.interprete.ListenerComunicacion;
import com.cylalio.configurator.frames.Configurator;
import com.cylalio.configurator.intermedio.componentes.enums.CanalesXML;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import logconfiguration.LoggerConf;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The frame codec of MaquinaComunicacion (FF | ch | lenMSB | lenLSB | payload | xor), through a
 * real canal/Tcp connected to a local socket that plays the device.
 */
class TramaTest {

    private ServerSocket server;
    private Socket device;
    private Tcp tcp;
    private final BlockingQueue<String> received = new LinkedBlockingQueue<String>();

    @BeforeEach
    void connect() throws Exception {
        // As Configurator's constructor does before any channel is built.
        LoggerConf.load(Configurator.APPLICATION_PATH + "logging.properties");
        Configurator.NAME_LOG = LoggerConf.getName();
        server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        tcp = new Tcp();
        assertTrue(tcp.connect("127.0.0.1:" + server.getLocalPort()));
        device = server.accept();
        // The listener is added before start() begins reading. It records each frame as the
        // channel name and the text, so one string comparison checks both.
        tcp.addListener(new ListenerComunicacion() {
            public void paqueteRecibido(String texto, CanalesXML canal) {
                received.add(canal.name() + ":" + texto);
            }

            public void puertoCerrado() {
            }
        });
        tcp.start();
    }

    @AfterEach
    void close() throws Exception {
        tcp.close();
        device.close();
        server.close();
    }

    @Test
    void frameSentIsReadBackWithChannelAndLength() throws Exception {
        tcp.send("<MODEL></MODEL>", CanalesXML.CANAL_TRAMA_READ);
        byte[] model = new byte[20];
        new DataInputStream(device.getInputStream()).readFully(model);
        // 0xFF start, channel 0x11 for CANAL_TRAMA_READ, and length 0x000F because <MODEL></MODEL>
        // is 15 bytes. The 4 header bytes plus 15 plus 1 checksum byte make the 20 bytes read
        // above.
        assertArrayEquals(new byte[] {(byte) 0xFF, 0x11, 0x00, 0x0F}, java.util.Arrays.copyOf(model, 4));
        assertEquals("<MODEL></MODEL>", new String(model, 4, 15, "US-ASCII"));
        assertEquals(0x31, model[19] & 0xFF);

        // A payload over 255 bytes uses the length MSB; the receiver takes the frame back whole.
        String big = "<HIST>" + "x".repeat(300) + "</HIST>";
        byte[] frame = tcp.comformarTrama(big, CanalesXML.CANAL_TRAMA_MONITOR_WRITE);
        assertEquals(0x44, frame[1] & 0xFF);
        assertEquals(big.length(), ((frame[2] & 0xFF) << 8) | (frame[3] & 0xFF));
        OutputStream out = device.getOutputStream();
        // The 20 bytes the program sent are fed back to it as a device reply, followed by the
        // large frame.
        out.write(model);
        out.write(frame);
        assertEquals("CANAL_TRAMA_READ:<MODEL></MODEL>", received.poll(5, TimeUnit.SECONDS));
        assertEquals("CANAL_TRAMA_MONITOR_WRITE:" + big, received.poll(5, TimeUnit.SECONDS));
    }

    @Test
    void badChecksumAndUnknownChannelAreDroppedAndNextFrameIsRead() throws Exception {
        byte[] bad = tcp.comformarTrama("<IDENT>idi=1</IDENT>", CanalesXML.CANAL_TRAMA_READ);
        // Flipping the low bit of the XOR byte makes the checksum check fail.
        bad[bad.length - 1] ^= 0x01;
        OutputStream out = device.getOutputStream();
        out.write(bad);
        // A start marker with channel byte 0x55 and nothing after it; the good frame's own 0xFF
        // follows straight away.
        out.write(new byte[] {(byte) 0xFF, 0x55});
        out.write(tcp.comformarTrama("<IDENT>OK</IDENT>", CanalesXML.CANAL_TRAMA_WRITE));
        assertEquals("CANAL_TRAMA_WRITE:<IDENT>OK</IDENT>", received.poll(5, TimeUnit.SECONDS));
        // Neither bad input is delivered, even late.
        assertEquals(null, received.poll(300, TimeUnit.MILLISECONDS));
    }
}
