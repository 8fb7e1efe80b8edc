package com.cylalio.configurator.frames.certificados;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cylalio.configurator.comunicacion.MaquinaComunicacion;
import com.cylalio.configurator.comunicacion.interprete.ListenerComunicacion;
import com.cylalio.configurator.frames.Configurator;
import com.cylalio.configurator.intermedio.componentes.enums.CanalesXML;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * ThreadEnvioCertificados' check of the CRC the device reports after a certificate: a device that
 * took other bytes than the file's must end the send as a failure, which FrameCertificados shows.
 */
class CertificateCrcTest {

    /** A link whose device accepts every SND* and then reports a CRC that is not the file's. */
    static final class WrongCrcLink extends MaquinaComunicacion {
        private ListenerComunicacion listener;

        @Override
        public void addListener(ListenerComunicacion l) {
            listener = l;
        }

        @Override
        public void send(String trama, CanalesXML canal) {
            String tag = trama.substring(1, trama.indexOf('>'));
            String reply = tag.startsWith("SND") ? "<" + tag + ">OK</" + tag + ">" : "<" + tag + ">crc=1234 tmn=4</" + tag + ">";
            // Answered later, as a device does: the sender clears its last packet right after sending.
            new Thread(() -> {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    return;
                }
                listener.paqueteRecibido(reply, canal);
            }).start();
        }

        @Override
        public void send(byte[] data) {
        }

        @Override
        public boolean connect(String parametros) {
            return true;
        }

        @Override
        public int getData() {
            return -1;
        }

        @Override
        public void sendData(byte[] data) {
        }

        @Override
        public InputStream getInputStream() {
            return InputStream.nullInputStream();
        }

        @Override
        public OutputStream getOutputStream() {
            return OutputStream.nullOutputStream();
        }
    }

    @Test
    void aCrcTheDeviceReportsWrongFailsTheSend(@TempDir Path dir) throws Exception {
        Configurator.NAME_LOG = "";
        Path ca = dir.resolve("ca.pem");
        Files.writeString(ca, "-----CA-----\n");
        ThreadEnvioCertificados send = new ThreadEnvioCertificados(new WrongCrcLink(), ca.toString(), "SNDCERCA", "CRCCERCA");
        Thread t = new Thread(send);
        t.start();
        t.join(20000);
        assertTrue(send.fail(), "a wrong CRC is a failed send");
        assertEquals("CRC error", send.getMensaje());
    }
}
