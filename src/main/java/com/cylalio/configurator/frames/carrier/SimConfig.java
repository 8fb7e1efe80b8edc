/*
 * A panel that edits the APN, user, password and enabled flag of one SIM held in the configuration
 * singleton's list. actualizar copies the model into the fields, and aplicar validates them and
 * writes them back. Edits, the check box and the carrier dialog set the change flag and notify two
 * listener lists: modification listeners on each edit, and apply listeners unless actualizar is
 * running. Monitoring state and the first SIM's GPRS flag decide which fields are editable. The
 * toggle button opens a non-modal FrameEmpresas, and its close handler reloads the text fields
 * from the SIM.
 */
package com.cylalio.configurator.frames.carrier;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.frames.modelos.ListenerApply;
import com.cylalio.configurator.frames.modelos.ListenerReportarModificacion;
import com.cylalio.configurator.frames.properties.FrameEmpresas;
import com.cylalio.configurator.imagenes.Imagenes;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.Sim;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

public class SimConfig extends JPanel {
  /**
   * Loaded from a resource beside the Imagenes class and shown on the carrier toggle button.
   */
  private ImageIcon flechaAbajo = new ImageIcon(Imagenes.class.getResource("triangulo.png"));
  /**
   * One-based: SIM 1 reads list index 0, and the number also appears in the heading label.
   */
  private int numeroSim;
  /**
   * While true, actualizar and informarMonitoreo keep the check box and the text fields disabled.
   */
  private boolean estadoMonitoreo=false;
  //listener que se quiere avisar cuando se produce un cambio -en la conexión).
  private Vector<ListenerReportarModificacion> listener= new Vector<ListenerReportarModificacion>();
  //listener que se quiere avisar cuando se aplica un cambio.
  private Vector<ListenerApply> listenerApply= new Vector<ListenerApply>();
  //boolean para detectar que hubo cambios.
  private boolean change = false;
  //acceso al dialogo de carrier.
  private FrameEmpresas dlg;

  //agrega listener de cambios aplicados
  public void addListenerApply(ListenerApply listener){
    // Listeners are never removed, and one added twice is notified twice.
    this.listenerApply.add(listener);
  }

  //avisa todos los listener que se hizo un cambio.
  private void enviarAvisoApply(){
    // Listeners are called in the order they were added.
    for(ListenerApply la : listenerApply){
      la.cambioAplicado();
    }
  }

  /**
   * numeroSim must be set before jbInit because the heading text is built from it; an exception
   * from jbInit is printed and leaves the panel partly built.
   */
  public SimConfig(int numeroSim) {
    try {
      this.numeroSim=numeroSim;
      jbInit();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }
  /**
   * The component fields declared below are created by instance initializers, which run before the
   * constructor body, so they already exist here.
   */
  private void jbInit() throws Exception {
    this.setBackground(Color.white);
    this.setOpaque(false);
    this.setLayout(borderLayout1);
    jPanel1.setOpaque(false);
    jPanel1.setLayout(borderLayout2);
    jPanel2.setOpaque(false);
    jPanel2.setLayout(xYLayout1);
    jCheckBoxEnable.setOpaque(false);
    jCheckBoxEnable.setText("Enabled");
    jCheckBoxEnable.addActionListener(new SimConfig_jCheckBoxEnable_actionAdapter(this));
    jLabel3.setText("APN:");
    jLabel4.setText("User:");
    jLabel5.setText("Password:");
    jPanel4.setLayout(xYLayout2);
    jPanel4.setOpaque(false);
    jPanel4.setPreferredSize(new Dimension(33, 30));
    jLabel6.setFont(new Font("Tahoma", 1, 12));
    jLabel6.setText("SIM "+numeroSim+" Configuration");
    jTextApn.addKeyListener(new SimConfig_jTextApn_keyAdapter(this));
    jTextUser.addKeyListener(new SimConfig_jTextUser_keyAdapter(this));
    jTextPass.addKeyListener(new SimConfig_jTextPass_keyAdapter(this));
    jLabel1.setFont(new Font("Tahoma", 0, 9));
    jLabel1.setText("If you enabled the SIM card but still can't edit the APN/user/password configuration, go back to");
    jLabel2.setFont(new Font("Tahoma", 0, 9));
    jLabel2.setText("the GSM/GPRS general configuration and set the GPRS option to 'enabled'.");
    jButtonCarrier.addActionListener(new SimConfig_jButtonCarrier_actionAdapter(this));
    this.add(jPanel1, BorderLayout.CENTER);
    jPanel1.add(jPanel2, BorderLayout.CENTER);
    // XYLayout places each component at absolute pixel offsets inside jPanel2.
    jPanel2.add(jCheckBoxEnable,   new XYConstraints(65, 0, -1, -1));
    jPanel4.add(jLabel6, new XYConstraints(51, 0, -1, -1));
    this.add(jPanel4, BorderLayout.NORTH);
    jPanel2.add(jLabel3,  new XYConstraints(65, 40, -1, 19));
    jPanel2.add(jLabel4,  new XYConstraints(65, 70, -1, 19));
    jPanel2.add(jTextUser,  new XYConstraints(140, 70, 116, -1));
    jPanel2.add(jLabel5,  new XYConstraints(65, 100, -1, 19));
    jPanel2.add(jTextPass,  new XYConstraints(140, 100, 116, -1));
    jPanel2.add(jLabel1,  new XYConstraints(65, 139, -1, -1));
    jPanel2.add(jLabel2,  new XYConstraints(65, 155, -1, -1));
    jPanel2.add(jTextApn,  new XYConstraints(140, 40, 320, -1));
    jPanel2.add(jButtonCarrier,  new XYConstraints(140, 2, 31, -1));
    jButtonCarrier.setIcon(flechaAbajo);
  }

  /**
   * Components are package-visible so the adapter classes in this package can reach this panel's
   * handlers and fields.
   */
  JPanel jPanel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel2 = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  XYLayout xYLayout1 = new XYLayout();
  JCheckBox jCheckBoxEnable = new JCheckBox();
  JLabel jLabel3 = new JLabel();
  JTextField jTextApn = new JTextField();
  JLabel jLabel4 = new JLabel();
  JTextField jTextUser = new JTextField();
  JLabel jLabel5 = new JLabel();
  JTextField jTextPass = new JTextField();
  JPanel jPanel4 = new JPanel();
  XYLayout xYLayout2 = new XYLayout();
  JLabel jLabel6 = new JLabel();
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JToggleButton jButtonCarrier = new JToggleButton();

  //indica si fue el sistema el que actualizo la conexión
  boolean flag_actualizo = false;

  //actualiza la info de la clase según los datos de la instancia.
  public void actualizar(){

    // The flag is raised first so that handlers running during the reload skip apply notification.
    try{
      flag_actualizo = true;
      // If the index is out of range or the element is not a Sim, the empty catch leaves any
      // fields already set as they are.
      Sim sim = (Sim)SingletonConfiguracion.getInstancia().getSims().get(numeroSim-1);
      jTextApn.setText(sim.getApn());
      jTextUser.setText(sim.getUser());
      jTextPass.setText(sim.getPassword());
      jCheckBoxEnable.setSelected(sim.getEnable());
      // Fields become editable only when monitoring is off and the SIM is enabled.
      setEnabled(!estadoMonitoreo && jCheckBoxEnable.isSelected());
      // Values just loaded count as unchanged.
      change = false;
    }
    catch(Exception e){
    }
    // This sits outside the try, so the flag is cleared even after an exception.
    flag_actualizo = false;
  }

  //descarta el indicador de cambios.
  public void anularCambios() {
    // Only the flag is cleared; typed text stays in the fields, and the next aplicar returns true
    // without writing it.
    change=false;
  }

  //verifica q los caracteres sean todos validos;
  private boolean checkCaracteres(String val){
    // Accepts codes 33 to 126 only, which is printable ASCII without the space, so "my apn" fails
    // at the space (32); an empty string passes.
    for(int i = 0; i < val.length(); i++){
      char chr = val.charAt(i);
      if((chr < 33) || (chr > 126)){
        return false;
      }
    }
    return true;
  }

  //este método se utiliza para aplicar los cambios,
  //devolver false si se produjo un error.
  public boolean aplicar() {

    // With no pending change, returns true at once without validating anything.
    if(change){

      // Checks run in this order: APN length up to 50, APN characters, user length up to 20, user
      // characters, password length up to 20, password characters. The first failure shows a
      // dialog and returns false, with change still true and the Sim untouched; for example, a
      // 51-character APN stops at the first check.
      Sim sim = (Sim)SingletonConfiguracion.getInstancia().getSims().get(numeroSim-1);

      //verificar valores.
      if(jTextApn.getText().length() > 50){
        JOptionPane.showMessageDialog(null, "Invalid APN value, maximum lenght 50 characters.",
                                      "ERROR",JOptionPane.ERROR_MESSAGE);
        return false;
      }
      else if(!checkCaracteres(jTextApn.getText())){
        JOptionPane.showMessageDialog(null, "Invalid APN value.", "ERROR",JOptionPane.ERROR_MESSAGE);
        return false;
      }
      else if(jTextUser.getText().length() > 20){
        JOptionPane.showMessageDialog(null, "Invalid User value, maximum lenght 20 characters.",
                                      "ERROR",JOptionPane.ERROR_MESSAGE);
        return false;
      }
      else if(!checkCaracteres(jTextUser.getText())){
        JOptionPane.showMessageDialog(null, "Invalid User value.", "ERROR",JOptionPane.ERROR_MESSAGE);
        return false;
      }
      else if(jTextPass.getText().length() > 20){
        JOptionPane.showMessageDialog(null,
                                      "Invalid Password value, maximum lenght 20 characters.",
                                      "ERROR",JOptionPane.ERROR_MESSAGE);
        return false;
      }
      else if(!checkCaracteres(jTextPass.getText())){
        JOptionPane.showMessageDialog(null, "Invalid Password value.", "ERROR",JOptionPane.ERROR_MESSAGE);
        return false;
      }
      else{
        //limpiar el indicador de cambios.
        change=false;
        //actualizar sim.
        sim.setApn(jTextApn.getText());
        sim.setUser(jTextUser.getText());
        sim.setPassword(jTextPass.getText());
        sim.setEnable(jCheckBoxEnable.isSelected());
        // Apply listeners hear only after all four values are written.
        enviarAvisoApply();
      }
    }
    return true;
  }

  /**
   * Monitoring is not consulted here, because informarMonitoreo disables the check box itself
   * while monitoring is on. Modification listeners are always notified, but apply listeners are
   * not while actualizar is running.
   */
  public void jCheckBoxEnable_actionPerformed(ActionEvent e){
    change = true;
    this.setEnabled(jCheckBoxEnable.isSelected());
    this.avisaListener();
    if(!flag_actualizo){
      enviarAvisoApply();
    }
  }

  //informa si hay o no una conexion establecida
  public void informarConexion(boolean state){
    //se hace para que no cambien nada por defecto.
  }

  //informa si hay o no monitoreo
  //si hay monitoreo no puede aceptar cambios
  public void informarMonitoreo(boolean state){
    // actualizar reloads from the Sim, so unapplied edits are lost before the controls are locked
    // or unlocked.
    estadoMonitoreo = state;
    actualizar();
    jCheckBoxEnable.setEnabled(!estadoMonitoreo);
    setEnabled(!estadoMonitoreo &&jCheckBoxEnable.isSelected());
  }

  /**
   * Each control needs both the argument and the GPRS flag of the first Sim (index 0), whatever
   * numeroSim is. super.setEnabled is not called, so the panel's own state and the check box are
   * left alone.
   */
  public void setEnabled(boolean enabled){
    jTextApn.setEnabled(enabled && ((Sim)SingletonConfiguracion.getInstancia().getSims().get(0)).getEnableGPRS());
    jTextUser.setEnabled(enabled && ((Sim)SingletonConfiguracion.getInstancia().getSims().get(0)).getEnableGPRS());
    jTextPass.setEnabled(enabled && ((Sim)SingletonConfiguracion.getInstancia().getSims().get(0)).getEnableGPRS());
    jLabel3.setEnabled(enabled && ((Sim)SingletonConfiguracion.getInstancia().getSims().get(0)).getEnableGPRS());
    jLabel4.setEnabled(enabled && ((Sim)SingletonConfiguracion.getInstancia().getSims().get(0)).getEnableGPRS());
    jLabel5.setEnabled(enabled && ((Sim)SingletonConfiguracion.getInstancia().getSims().get(0)).getEnableGPRS());
    jButtonCarrier.setEnabled(enabled && ((Sim)SingletonConfiguracion.getInstancia().getSims().get(0)).getEnableGPRS());
  }

  //agrega listener de modificaciones
  public void addListenerCambio(ListenerReportarModificacion listener){
    this.listener.add(listener);
  }

  //avisa todos los listener que se hizo un cambio.
  private void avisaListener(){
    for(ListenerReportarModificacion ls : listener){
      ls.cambioProducido();
    }
  }

  /**
   * Any typed key, even one that leaves the text unchanged, marks a change and notifies both
   * listener lists.
   */
  public void jTextApn_keyTyped(KeyEvent e) {
    change = true;
    this.avisaListener();
    if(!flag_actualizo){
      enviarAvisoApply();
    }
  }

  /**
   * Same as the APN handler, for the user field.
   */
  public void jTextUser_keyTyped(KeyEvent e) {
    change = true;
    this.avisaListener();
    if(!flag_actualizo){
      enviarAvisoApply();
    }
  }

  /**
   * Same as the APN handler, for the password field.
   */
  public void jTextPass_keyTyped(KeyEvent e) {
    change = true;
    this.avisaListener();
    if(!flag_actualizo){
      enviarAvisoApply();
    }
  }

  public void jButtonCarrier_actionPerformed(ActionEvent e)
  {
    // A new dialog is made on each click, and the reference to the previous one is overwritten.
    dlg = new FrameEmpresas(numeroSim);
    dlg.addWindowListener(new SimConfig_this_windowAdapter(this));
    Point loc1 = jButtonCarrier.getLocationOnScreen();
    // Opens just below the button; a button at screen point (300, 200) that is 25 pixels high puts
    // the dialog at (300, 225).
    dlg.setLocation(loc1.x, loc1.y+jButtonCarrier.getHeight());
    // Non-modal, so this returns at once; the results are handled in this_windowClosed.
    dlg.setModal(false);
    dlg.pack();
    dlg.setVisible(true);
  }

  public void this_windowClosed(WindowEvent e)
  {
    try{
      // A window that is not a FrameEmpresas throws here and is absorbed by the empty catch.
      FrameEmpresas cerrado = (FrameEmpresas)e.getWindow();
      if(cerrado.isChange()){
        change = true;
        if(!flag_actualizo){
          enviarAvisoApply();
        }
      }

      // Only the current dialog reference is cleared, so an older dialog closing keeps the newer
      // reference.
      if(dlg == cerrado){
        dlg = null;
      }
      // Reloads the text fields from the Sim but not the check box.
      Sim sim = (Sim)SingletonConfiguracion.getInstancia().getSims().get(numeroSim-1);
      jTextApn.setText(sim.getApn());
      jTextUser.setText(sim.getUser());
      jTextPass.setText(sim.getPassword());
    }
    catch(Exception e1){
    }

    // Outside the try, so the toggle button pops back up even after a failure.
    jButtonCarrier.setSelected(false);
  }
}
