/*
 * Drives a real Comunicacion over a real Tcp channel against a loopback socket thread that plays
 * the device. It checks how model replies are accepted or refused, how a table reply split in two
 * parts is read, and what ends up in SingletonConfiguracion. connect starts the device thread,
 * which decodes each request frame, logs its text in requests and answers with a per-test
 * function. Comunicacion events arrive in the events queue, which each test polls in order. close
 * shuts the channel and then the server, which ends the device thread.
 */
package com.cylalio.configurator.comunicacion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cylalio.configurator.comunicacion.canal.Tcp;
import com.cylalio.configurator.comunicacion.interprete.EventosComunicacion;
import com.cylalio.configurator.frames.Configurator;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.ChannelDigitalInputs;
import com.cylalio.configurator.intermedio.componentes.enums.CanalesXML;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import logconfiguration.LoggerConf;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Device replies through Parser into Comunicacion's callbacks and SingletonConfiguracion: a real
 * Comunicacion over a real canal/Tcp, connected to a local socket that answers as the device.
 */
class ParserTest {

    private ServerSocket server;
    private Tcp tcp;
    private Comunicacion com;
    /**
     * Every request text the device thread decodes, in arrival order. It is copy-on-write because
     * the device thread adds to it while the test thread reads it and takes sublists.
     */
    private final List<String> requests = new CopyOnWriteArrayList<String>();
    /**
     * Filled by the listener that connect registers on Comunicacion. Tests poll it with a timeout,
     * so a missing event fails the test instead of hanging it.
     */
    private final BlockingQueue<EventosComunicacion> events = new LinkedBlockingQueue<EventosComunicacion>();

    @BeforeEach
    void logger() {
        // As Configurator's constructor does before any channel is built.
        LoggerConf.load(Configurator.APPLICATION_PATH + "logging.properties");
        Configurator.NAME_LOG = LoggerConf.getName();
    }

    @AfterEach
    void close() throws IOException {
        // Closing the channel and then the server makes the device thread's blocking read throw
        // IOException, which ends its loop.
        tcp.close();
        server.close();
    }

    @Test
    void modelReplyIsAcceptedOnlyForAModelOfModelsIniInItsFirmwareRange() throws Exception {
        // Replies handed out in turn to successive MODEL requests. V6.0.0 of GRDMQ and the unknown
        // NOSUCH are both refused as not existing, and the third is accepted. The fourth answers
        // the model check that runs before the write below.
        Deque<String> models = new ArrayDeque<String>(List.of(
                model("GRDMQ", "V6.0.0"), model("NOSUCH", "V5.3.0"), model("GRDMQ", "V5.3.0"), model("GRDMQ", "V6.0.0")));
        // A MODEL request takes the next queued reply; any other request is echoed back unchanged.
        connect(req -> req.equals("<MODEL></MODEL>") ? models.poll() : req);

        com.leerConfiguracion();
        assertEquals(EventosComunicacion.MODELO_RECIBIDO_NO_EXISTE, events.poll(8, TimeUnit.SECONDS));
        assertEquals(EventosComunicacion.MODELO_RECIBIDO_NO_EXISTE, events.poll(8, TimeUnit.SECONDS));
        assertEquals(EventosComunicacion.MODELO_RECIBIDO, events.poll(8, TimeUnit.SECONDS));
        // A refused model is asked again, and nothing else is read until one is accepted.
        assertEquals(List.of("<MODEL></MODEL>", "<MODEL></MODEL>", "<MODEL></MODEL>"), requests.subList(0, 3));
        // The raw mod value GRDMQ is stored under the model name GRD-MQ, and vsw and ime land in
        // the device's firmware and IMEI.
        assertEquals("GRD-MQ", SingletonConfiguracion.getInstancia().getModelo().getModelo());
        assertEquals("V5.3.0", SingletonConfiguracion.getInstancia().getEquipo().getFirmware());
        assertEquals("356000000000001", SingletonConfiguracion.getInstancia().getEquipo().getImei());
        assertEquals(EventosComunicacion.LECTURA_FINALIZADA, events.poll(30, TimeUnit.SECONDS));

        // Sending to the loaded model with firmware outside its range stops before any write.
        int sent = requests.size();
        com.escribirConfiguracion(false);
        assertEquals(EventosComunicacion.MODELO_RECIBIDO_MAL_VERSION, events.poll(8, TimeUnit.SECONDS));
        // Leaves half a second for any further request to arrive, so the sublist check below would
        // see it; only the one MODEL request may appear.
        Thread.sleep(500);
        assertEquals(List.of("<MODEL></MODEL>"), requests.subList(sent, requests.size()));
    }

    @Test
    void indexedTableWithContinuationFillsTheChannelTable() throws Exception {
        connect(req -> {
            if (req.equals("<MODEL></MODEL>")) {
                return model("GRDXF", "V5.3.0");
            }
            if (req.equals("<CHINPUT></CHINPUT>")) {
                // The first reply carries groups I0 to I9 and ends in "...". That ending makes the
                // program ask for the rest with a request starting "<CHINPUT><I".
                return "<CHINPUT>" + groups(0, 9) + "...</CHINPUT>";
            }
            if (req.startsWith("<CHINPUT><I")) {
                return "<CHINPUT>" + groups(10, 11) + "</CHINPUT>";
            }
            return req;
        });

        com.leerConfiguracion();
        assertEquals(EventosComunicacion.MODELO_RECIBIDO, events.poll(8, TimeUnit.SECONDS));
        assertEquals(EventosComunicacion.LECTURA_FINALIZADA, events.poll(30, TimeUnit.SECONDS));
        assertTrue(requests.contains("<CHINPUT><I10></I10>...<I100></I100></CHINPUT>"), requests.toString());
        // Both parts land in the table, which the reply replaced (GRD-XF alone gives 4 channels).
        Vector<ChannelDigitalInputs> table = SingletonConfiguracion.getInstancia().getChannelDigitalInputs();
        // Ten groups from the first reply plus I10 and I11 from the second give 12 rows. Since
        // rbt=100+i, each row reports 100+i, and ido=3 is expected back as source 4.
        assertEquals(12, table.size());
        for (int i = 0; i < 12; i++) {
            assertEquals(100 + i, table.get(i).getReportsByTime(), "I" + i);
            assertEquals(4, table.get(i).getSource(), "I" + i);
        }
    }

    private static String model(String raw, String version) {
        // Only mod and vsw are parameters; the IMEI and the other fields are fixed.
        return "<MODEL>mod=" + raw + " snm=77 vsw=" + version + " vhw=V1.0.0 vbf= ime=356000000000001 msn= mvs= mtp=</MODEL>";
    }

    private static String groups(int from, int to) {
        StringBuilder s = new StringBuilder();
        // Both ends are inclusive: groups(0, 9) yields I0 through I9, ten groups with rbt 100 to
        // 109.
        for (int i = from; i <= to; i++) {
            s.append("<I" + i + ">ori=1 ido=3 rbc=1 ert=1 rbt=" + (100 + i) + " hbc=0</I" + i + ">");
        }
        return s.toString();
    }

    /** Connects a Comunicacion to a local device that answers each request with answer(request). */
    private void connect(Function<String, String> answer) throws IOException {
        // Port 0 takes any free port, a backlog of 1 fits the single connection, and binding to
        // loopback keeps the device on this machine.
        server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Thread device = new Thread(() -> {
            try (Socket s = server.accept()) {
                DataInputStream in = new DataInputStream(s.getInputStream());
                OutputStream out = s.getOutputStream();
                while (true) {
                    // Bytes before the 0xFF start marker are skipped, so the reader picks up again
                    // at the next frame.
                    if (in.readUnsignedByte() != 0xFF) {
                        continue;
                    }
                    CanalesXML canal = CanalesXML.getCanalesXML(in.readUnsignedByte());
                    // readUnsignedShort reads the two length bytes MSB first, matching the frame
                    // layout.
                    byte[] payload = new byte[in.readUnsignedShort()];
                    in.readFully(payload);
                    // The trailing XOR byte is consumed but not checked.
                    in.readUnsignedByte();
                    String request = new String(payload, StandardCharsets.US_ASCII);
                    requests.add(request);
                    String reply = answer.apply(request);
                    if (reply != null) {
                        // The reply goes back on the channel the request came on, framed by the
                        // program's own Tcp encoder.
                        out.write(tcp.comformarTrama(reply, canal));
                    }
                }
            } catch (IOException e) {
                // the test closed the connection
            }
        }, "device");
        // A daemon thread, so a device blocked in a read never keeps the JVM alive.
        device.setDaemon(true);
        device.start();
        tcp = new Tcp();
        assertTrue(tcp.connect("127.0.0.1:" + server.getLocalPort()));
        com = new Comunicacion(tcp);
        // Registered before any request is made, so every event from the test's calls reaches the
        // queue.
        com.addListenerEvents(events::add);
    }
}
