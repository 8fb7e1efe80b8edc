/*
 * Modal password dialog for an Ethernet device. When probarAcceso is set, Enter sends the typed
 * password through DeviceLocator.autentificacion with a timeout of 2500, and the dialog closes
 * itself on ACK, NAK or no response, setting access only on ACK. Otherwise Enter only closes it,
 * so the caller can read getPass. Closing the window sets cerrado, which lets a caller tell a user
 * cancel from a failed attempt.
 */
package com.cylalio.configurator.frames.properties;

import com.cylalio.configurator.utiles.devicelocator.DeviceInfo;
import com.cylalio.configurator.utiles.devicelocator.DeviceLocator;
import com.cylalio.configurator.utiles.devicelocator.ListenerDeviceLocator;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JPasswordField;

public class FrameAccessEth  extends JDialog implements ListenerDeviceLocator {

  private DeviceInfo parametros;
  private boolean access = false;
  /**
   * Set only by the window-closing handler, never by the dispose calls in the callbacks.
   */
  private boolean cerrado = false;
  /**
   * Chooses whether Enter authenticates or only closes the dialog.
   */
  private boolean probarAcceso = false;

  public FrameAccessEth(DeviceInfo parametros, boolean probarAcceso) {
    try {
    this.probarAcceso = probarAcceso;
      this.parametros = parametros;
      jbInit();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    this.getContentPane().setLayout(gridBagLayout1);
    this.setModal(true);
    this.setResizable(false);

    this.setTitle("Password");
    this.addWindowListener(new FrameAccessEth_this_windowAdapter(this));
    jTextField1.addKeyListener(new FrameAccessEth_jTextField1_keyAdapter(this));
    this.getContentPane().add(jTextField1, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE
            ,new Insets(30, 30, 30, 30), 0, 0));
    jTextField1.setPreferredSize(new Dimension(120, 19));
  }

  JPasswordField jTextField1 = new JPasswordField();
  GridBagLayout gridBagLayout1 = new GridBagLayout();

  public void jTextField1_keyPressed(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_ENTER ) {
      if(probarAcceso)
      {
      DeviceLocator dl = new DeviceLocator();
      dl.addListener(this);
        dl.autentificacion(parametros, new String(jTextField1.getPassword()), 2500);
      }
      else
      {
          this.dispose();
      }
    }
  }

  public String getPass()
  {
      return new String(this.jTextField1.getPassword());
  }

  public boolean accesoPermitido() {
    return access;
  }

  public boolean cerrado()
  {
    return cerrado;
  }

  public void dispositivosEncontrados(Vector disp) {
  }

  public void respuestaRecibidaACK() {
    access = true;
    this.dispose();
  }

  /**
   * NAK and no response both close the dialog without setting access.
   */
  public void respuestaRecibidaNAK() {
    this.dispose();
  }

  public void sinRespuesta() {
    this.dispose();
  }

  public void this_windowClosing(WindowEvent e) {
   cerrado = true;
  }

    /**
     * Sends an authentication with an empty password; the result comes back through the same
     * callbacks as Enter.
     */
    public void envioAnt()
    {
        DeviceLocator dl = new DeviceLocator();
        dl.addListener(this);
        dl.autentificacion(parametros, "", 2500);
    }
}
