/*
 * Modal message dialog with a given title and text, an OK button, an optional Cancel button and a
 * "Don't show again" checkbox. OK and Cancel record true or false for getResultado and then close.
 * The checkbox updates the message's active flag in ConfigINI for indiceMensaje as soon as it is
 * toggled.
 */
package com.cylalio.configurator.frames.properties;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.utiles.ConfigINI;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class MsjNoEnvio extends JDialog {
  private int indiceMensaje;
  /**
   * Stays false if the window is closed without pressing either button.
   */
  private boolean rta;
  public MsjNoEnvio(String title, String text, int indiceMensaje, boolean botonCancel) {
    try {
      jbInit();
      this.indiceMensaje = indiceMensaje;
      setTitle(title);
      jLabel1.setText(text);
      jButtonCancel.setVisible(botonCancel);
      // The panel width follows the text: a label 300 pixels wide gives a panel 332 by 84.
      jPanel1.setPreferredSize(new Dimension(32+jLabel1.getPreferredSize().width, 84));
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }
  private void jbInit() throws Exception {
    getContentPane().setLayout(borderLayout1);
        jPanel1.setLayout(xYLayout2);
        jButtonOK.setText("OK");
        jButtonOK.addActionListener(new MsjNoEnvio_jButton1_actionAdapter(this));
     setModal(true);
     setResizable(false);
     jCheckBox1.addActionListener(new MsjNoEnvio_jCheckBox1_actionAdapter(this));
     jButtonCancel.setText("Cancel");
     jButtonCancel.addActionListener(new MsjNoEnvio_jButtonCancel_actionAdapter(this));
        jPanel1.add(jLabel1, new XYConstraints(22, 16, -1, -1));
     jPanel1.add(jCheckBox1, new XYConstraints(22, 58, -1, -1));
     getContentPane().add(jPanel2, BorderLayout.SOUTH);
        jPanel2.add(jButtonOK, null);
     jPanel2.add(jButtonCancel, null);
     getContentPane().add(jPanel1, BorderLayout.CENTER);
     jCheckBox1.setText("Don't show again");
  }
  JLabel jLabel1 = new JLabel();
  JCheckBox jCheckBox1 = new JCheckBox();
  JPanel jPanel1 = new JPanel();
  JPanel jPanel2 = new JPanel();
  XYLayout xYLayout2 = new XYLayout();
  BorderLayout borderLayout1 = new BorderLayout();
  JButton jButtonOK = new JButton();
  JButton jButtonCancel = new JButton();
  public void jButton1_actionPerformed(ActionEvent e) {
    rta = true;
    dispose();
  }
  public void jCheckBox1_actionPerformed(ActionEvent e) {
    // Checked means inactive. The write happens at once, so it stays even if Cancel is pressed
    // afterwards; unchecking the box restores the flag.
    ConfigINI.getInstancia().setMenssageActive(!jCheckBox1.isSelected(), indiceMensaje);
  }
  public void jButtonCancel_actionPerformed(ActionEvent e) {
    rta = false;
    dispose();
  }
  
  public boolean getResultado(){
    return rta;
  }
}
