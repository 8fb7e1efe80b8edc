/*
 * Stand-in for FtdiDevice of the maker's FTDI USB library (cylalio.dlls.ftdi), which no registry
 * serves: one FTDI device as FtdiAccess.listDevice finds it, here a jSerialComm serial port and the
 * USB description and serial number of its FTDI chip.
 */
package cylalio.dlls.ftdi.parameters;

import com.fazecast.jSerialComm.SerialPort;

public class FtdiDevice {
  private final SerialPort port;
  private final String description;
  private final String serialNumber;

  public FtdiDevice(SerialPort port, String description, String serialNumber) {
    this.port = port;
    this.description = description;
    this.serialNumber = serialNumber;
  }

  /**
   * USB product description, e.g. "GRD ...".
   */
  public String getDescription() {
    return description;
  }

  public String getSerialNumber() {
    return serialNumber;
  }

  public SerialPort getPort() {
    return port;
  }
}
