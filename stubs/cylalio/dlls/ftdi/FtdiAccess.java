/*
 * Stand-in for FtdiAccess of the maker's FTDI USB library (cylalio.dlls.ftdi, a wrapper of FTDI's
 * D2XX driver), which no registry serves. It lists the FTDI devices (USB vendor 0x0403) and talks
 * to them through jSerialComm. With no device plugged in, listDevice returns an empty list; open,
 * config, setTimeout, read, write and close throw IOException when the port cannot be used.
 *
 * This machine's setting FTDI_SERIAL_PORTS (an environment variable) names more serial lines to
 * list as FTDI devices, each with the USB description and serial number its FTDI chip would
 * report: "path,description,serial" entries separated by ';', e.g.
 * "/tmp/ttyGRD0,GRD-XF,FT0001;/tmp/ttyGRD1,GRD-MQ,FT0002". An entry is listed while its path
 * exists (e.g. the pseudo-terminal of the device stand-in, README). Unset, nothing more is listed.
 */
package cylalio.dlls.ftdi;

import com.fazecast.jSerialComm.SerialPort;

import cylalio.dlls.ftdi.parameters.FtdiDevice;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Vector;

public class FtdiAccess {
  public static final int FT_BITS_8 = 8;
  public static final int FT_STOP_BITS_1 = SerialPort.ONE_STOP_BIT;
  public static final int FT_PARITY_NONE = SerialPort.NO_PARITY;
  public static final int FT_FLOW_NONE = SerialPort.FLOW_CONTROL_DISABLED;

  private static final int FTDI_VENDOR_ID = 0x0403;

  private final SerialPort port;

  public FtdiAccess(FtdiDevice device) {
    port = device.getPort();
  }

  public static Vector<FtdiDevice> listDevice() {
    Vector<FtdiDevice> devices = new Vector<FtdiDevice>();
    for (SerialPort p : SerialPort.getCommPorts()) {
      if (p.getVendorID() == FTDI_VENDOR_ID) {
        devices.add(new FtdiDevice(p, p.getPortDescription(), p.getSerialNumber()));
      }
    }
    String lines = System.getenv("FTDI_SERIAL_PORTS");
    for (String entry : lines == null ? new String[0] : lines.split(";")) {
      String[] line = entry.split(",", -1);
      if (line.length == 3 && new File(line[0]).exists()) {
        devices.add(new FtdiDevice(SerialPort.getCommPort(line[0]), line[1], line[2]));
      }
    }
    return devices;
  }

  public void open() throws IOException {
    if (!port.openPort()) {
      throw new IOException("Cannot open " + port.getSystemPortName());
    }
  }

  public void config(int baudRate, int bits, int stopBits, int parity, int flow) throws IOException {
    if (!port.setComPortParameters(baudRate, bits, stopBits, parity) || !port.setFlowControl(flow)) {
      throw new IOException("Cannot configure " + port.getSystemPortName());
    }
  }

  /**
   * Read timeout in milliseconds: read waits at most this long for the first byte.
   */
  public void setTimeout(int timeout) throws IOException {
    if (!port.setComPortTimeouts(SerialPort.TIMEOUT_READ_SEMI_BLOCKING, timeout, 0)) {
      throw new IOException("Cannot set timeout on " + port.getSystemPortName());
    }
  }

  /**
   * Returns the bytes received, possibly none.
   */
  public byte[] read() throws IOException {
    byte[] buffer = new byte[4096];
    int n = port.readBytes(buffer, buffer.length);
    if (n < 0) {
      throw new IOException("Cannot read " + port.getSystemPortName());
    }
    return Arrays.copyOf(buffer, n);
  }

  public void write(byte[] data) throws IOException {
    if (port.writeBytes(data, data.length) < 0) {
      throw new IOException("Cannot write " + port.getSystemPortName());
    }
  }

  public void close() throws IOException {
    if (!port.closePort()) {
      throw new IOException("Cannot close " + port.getSystemPortName());
    }
  }
}
