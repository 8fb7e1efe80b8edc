/*
 * Holds one entry of ConfSerie's list: either a registry port (tipoUSB 1, numPuerto) or an FTDI
 * device (tipoUSB 2); toString supplies the label that JList shows.
 */
package com.cylalio.configurator.frames.serie;

import cylalio.dlls.ftdi.parameters.FtdiDevice;

class DispositivosConectados
{
  private Integer numPuerto = null;
  private FtdiDevice deviceFTDI = null;
  private String texto = null;
  private int tipoUSB = 0;
  
  DispositivosConectados(FtdiDevice device,
                         String texto)
  {
    tipoUSB = 2;
    deviceFTDI = device;
    this.texto = texto;
  }
  
  DispositivosConectados(Integer nPuerto,
                         String texto)
  {
    tipoUSB = 1;
    numPuerto = nPuerto;
    this.texto = texto;
  }
  
  public int getTipoUSB()
  {
    return tipoUSB;
  }
  
  public String toString()
  {
    return texto;
  }
  
  /**
   * Unboxes numPuerto, which is null for FTDI entries, so call it only when getTipoUSB() returns
   * 1.
   */
  public int getNumPuerto()
  {
    return numPuerto;
  }

  public FtdiDevice getFtdiDevice()
  {
    return deviceFTDI;
  }
}
