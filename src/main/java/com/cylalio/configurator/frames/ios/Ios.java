/*
 * Shows the inputs/outputs configuration screen: a header, three icon buttons for digital inputs,
 * digital outputs and analog inputs, and a Back button that starts hidden. An icon button replaces
 * the central panel's contents with a newly built table panel for that kind and shows Back. Back
 * restores the button row and hides itself. Connection and monitoring flags and a list of apply
 * listeners are kept here for the table panels to read.
 */
package com.cylalio.configurator.frames.ios;

import com.cylalio.configurator.frames.modelos.Header;
import com.cylalio.configurator.frames.modelos.ListenerApply;
import com.cylalio.configurator.imagenes.Imagenes;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.modelos.DataModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class Ios
    extends JPanel {

  /**
   * The icons are looked up on the classpath relative to the Imagenes class, so the PNG files must
   * sit in that class's package.
   */
  private ImageIcon imagenDigitalInputs = new ImageIcon(Imagenes.class.getResource("digital_inputs.png"));
  private ImageIcon imagenDigitalOutputs = new ImageIcon(Imagenes.class.
      getResource("digital_outputs.png"));
  private ImageIcon imagenAnalogInputs = new ImageIcon(Imagenes.class.getResource("analog_inputs.png"));
  private JFrame parent;
  /**
   * Both flags start false and change only through informarConexion and informarMonitoreo; the
   * input table panels read the monitoring flag on each double click.
   */
  private boolean estadoConexion = false;
  private boolean estadoMonitoreo = false;

  /**
   * Package-private so the table panels can iterate it directly; each edit dialog they open gets
   * every listener present at that moment, in insertion order.
   */
  Vector<ListenerApply> listenerApply = new Vector<ListenerApply> ();

  public void addListenerApply(ListenerApply listener) {
    listenerApply.add(listener);
  }

  public Ios(JFrame parent) {
    try {
      this.parent = parent;
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**Component initialization*/
  private void jbInit() throws Exception {
    this.setBackground(Color.white);
    this.setOpaque(false);
    this.setLayout(borderLayout1);
    jPanel1.setOpaque(false);
    jPanel1.setLayout(borderLayout2);
    jButtonEntradaDigital.setOpaque(false);
    jButtonEntradaDigital.setPreferredSize(new Dimension(150, 80));
    jButtonEntradaDigital.setContentAreaFilled(false);
    jButtonEntradaDigital.setIcon(imagenDigitalInputs);
    jButtonEntradaDigital.addActionListener(new Ios_jButtonEntradaDigital_actionAdapter(this));
    jButtonSalidaDigital.setOpaque(false);
    jButtonSalidaDigital.setPreferredSize(new Dimension(150, 80));
    jButtonSalidaDigital.setContentAreaFilled(false);
    jButtonSalidaDigital.setIcon(imagenDigitalOutputs);
    jButtonSalidaDigital.addActionListener(new Ios_jButtonSalidaDigital_actionAdapter(this));
    flowLayout1.setAlignment(FlowLayout.LEFT);
    jPanel2.setLayout(flowLayout1);
    jPanel4.setOpaque(false);
    jPanel4.setPreferredSize(new Dimension(60, 10));
    jPanel2.setOpaque(false);
    jButtonEntradaAnalogica.setPreferredSize(new Dimension(150, 80));
    jButtonEntradaAnalogica.setContentAreaFilled(false);
    jButtonEntradaAnalogica.setIcon(imagenAnalogInputs);
    jButtonEntradaAnalogica.addActionListener(new Ios_jButtonEntradaAnalogica_actionAdapter(this));
    jButtonBack.setPreferredSize(new Dimension(130, 25));
    // Hidden at first because the button menu is what shows; each icon button handler makes it
    // visible.
    jButtonBack.setVisible(false);
    jButtonBack.setText("Back");
    jButtonBack.addActionListener(new Ios_jButtonBack_actionAdapter(this));
    jLabel1.setPreferredSize(new Dimension(30, 14));
    jPanel5.setOpaque(false);
    jPanel5.setLayout(flowLayout2);
    flowLayout2.setAlignment(FlowLayout.RIGHT);
    // The header goes north and the Back strip south with Back right-aligned. jPanel1 sits in the
    // center, holding the button row plus a 60-pixel spacer on its west side.
    this.add(jPanel1, BorderLayout.CENTER);
    jPanel2.add(jButtonEntradaDigital);
    jPanel2.add(jButtonSalidaDigital);
    jPanel2.add(jButtonEntradaAnalogica);
    this.add(header, BorderLayout.NORTH);
    this.add(jPanel5, BorderLayout.SOUTH);
    jPanel5.add(jButtonBack);
    jPanel5.add(jLabel1);
    jPanel1.add(jPanel2, BorderLayout.CENTER);
    jPanel1.add(jPanel4, BorderLayout.WEST);
    try {
      //Habilito o no las opciones de la pantalla en funcion del modelo de configuracion
      DataModel dataModel = SingletonConfiguracion.getInstancia().getModelo();
      // A kind whose count is zero gets its button disabled; with 8 DIs, 0 DOs and 4 ANs only the
      // digital outputs button is greyed out. If reading the model throws, all three stay enabled.
      if (dataModel.getANs() == 0) {
        jButtonEntradaAnalogica.setEnabled(false);
      }
      if (dataModel.getDIs() == 0) {
        jButtonEntradaDigital.setEnabled(false);
      }
      if (dataModel.getDOs() == 0) {
        jButtonSalidaDigital.setEnabled(false);
      }
    }
    catch (Exception e) {
    }
  }

  /**
   * Although declared after jbInit, these field initializers run before the constructor body, so
   * jbInit finds every component already created.
   */
  JPanel jPanel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  Header header = new Header("Inputs / Outputs configuration");
  JPanel jPanel2 = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  JButton jButtonEntradaDigital = new JButton();
  JButton jButtonSalidaDigital = new JButton();
  FlowLayout flowLayout1 = new FlowLayout();
  JPanel jPanel4 = new JPanel();
  JButton jButtonEntradaAnalogica = new JButton();
  JPanel jPanel5 = new JPanel();
  JButton jButtonBack = new JButton();
  JLabel jLabel1 = new JLabel();
  FlowLayout flowLayout2 = new FlowLayout();

  /**
   * A fresh panel is built on every click, so its table model is filled from the configuration
   * singleton as it stands now. removeAll drops the button row and spacer, which stay in fields so
   * Back can re-add them.
   */
  public void jButtonEntradaDigital_actionPerformed(ActionEvent e) {
    jPanel1.removeAll();
    jPanel1.add(new PanelEntradasDigitales(this), BorderLayout.CENTER);
    parent.repaint();
    parent.setVisible(true);
    jButtonBack.setVisible(true);
  }

  public void jButtonSalidaDigital_actionPerformed(ActionEvent e) {
    jPanel1.removeAll();
    jPanel1.add(new PanelSalidasDigitales(this), BorderLayout.CENTER);
    parent.repaint();
    parent.setVisible(true);
    jButtonBack.setVisible(true);
  }

  public void jButtonEntradaAnalogica_actionPerformed(ActionEvent e) {
    jPanel1.removeAll();
    jPanel1.add(new PanelEntradasAnalogicas(this), BorderLayout.CENTER);
    parent.repaint();
    parent.setVisible(true);
    jButtonBack.setVisible(true);
  }

  /**
   * Re-adds the same jPanel2 and jPanel4 instances, so the buttons keep the enabled state set in
   * jbInit. The event argument is not read, which lets menuPrincipal pass null.
   */
  public void jButtonBack_actionPerformed(ActionEvent e) {
    jPanel1.removeAll();
    jPanel1.add(jPanel2, BorderLayout.CENTER);
    jPanel1.add(jPanel4, BorderLayout.WEST);
    parent.repaint();
    parent.setVisible(true);
    jButtonBack.setVisible(false);
  }

  //Lleva al usuario al menu principal de entradas / salidas
  public void menuPrincipal() {
    jButtonBack_actionPerformed(null);
  }

  public void informarConexion (boolean state) {
    estadoConexion = state;
  }

  public void informarMonitoreo (boolean state) {
    estadoMonitoreo = state;
  }

  public boolean getEstadoConexion () {
    return estadoConexion;
  }

  public boolean getEstadoMonitoreo () {
    return estadoMonitoreo;
  }

}
