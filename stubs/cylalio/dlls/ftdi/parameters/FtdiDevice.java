/*
 * Stand-in for FtdiDevice of the maker's FTDI USB library (cylalio.dlls.ftdi), which no registry
 * serves: one FTDI device as FtdiAccess.listDevice finds it, here a jSerialComm serial port.
 */
package cylalio.dlls.ftdi.parameters;

import com.fazecast.jSerialComm.SerialPort;

public class FtdiDevice {
  private final SerialPort port;

  public FtdiDevice(SerialPort port) {
    this.port = port;
  }

  /**
   * USB product description, e.g. "GRD ...".
   */
  public String getDescription() {
    return port.getPortDescription();
  }

  public String getSerialNumber() {
    return port.getSerialNumber();
  }

  public SerialPort getPort() {
    return port;
  }
}
