/*
 * Tests FTDI access by calling listDevice once; ftdiOK turns true only if that call returns
 * without throwing.
 */
package com.cylalio.configurator.frames.serie;

import cylalio.dlls.ftdi.FtdiAccess;

public class ThreadFtdiCheck implements Runnable
{
  boolean ftdiOK = false;
  public void run()
  {
    FtdiAccess.listDevice();
    ftdiOK = true;
  }
  
  public boolean ftdiOK()
  {
    return ftdiOK;
  }
}
