/*
 * Builds the digital outputs view with the same layout as the input panels: a title on top, a
 * scrolling table of the configuration singleton's digital outputs in the center, and transparent
 * spacers around it. No mouse listener is attached to this table, so double clicks open no edit
 * dialog here.
 */
package com.cylalio.configurator.frames.ios;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.frames.ios.model.ModelTablaSalidasDigitales;
import com.cylalio.configurator.frames.ios.renderer.MiTablaSalidasDigitales;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class PanelSalidasDigitales
    extends JPanel {

  Ios iosPrincipal;

  public PanelSalidasDigitales(Ios iosPrincipal) {
    try {
      this.iosPrincipal=iosPrincipal;
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**Component initialization*/
  private void jbInit() throws Exception {
    this.setLayout(borderLayout1);
    jPanel3.setOpaque(false);
    // Spacers: 65 pixels left, 30 right and 30 below; the 40-pixel north strip holds the title.
    jPanel3.setPreferredSize(new Dimension(65, 10));
    jPanel2.setOpaque(false);
    jPanel2.setPreferredSize(new Dimension(10, 30));
    jPanel4.setOpaque(false);
    jPanel4.setPreferredSize(new Dimension(30, 10));
    jPanel5.setOpaque(false);
    jPanel5.setPreferredSize(new Dimension(84, 40));
    jPanel5.setLayout(xYLayout1);
    this.setBackground(Color.white);
    jLabel1.setFont(new java.awt.Font("Tahoma", 1, 12));
    jLabel1.setPreferredSize(new Dimension(84, 15));
    jLabel1.setText("Digital Outputs");
    // The table itself is made non-opaque, which the input panels do not do for theirs.
    tablaSalidasDigitales.setOpaque(false);
    // The vertical scrollbar always shows, even when all rows fit.
    jPanel1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    this.add(jPanel1, BorderLayout.CENTER);
    this.add(jPanel2, BorderLayout.SOUTH);
    this.add(jPanel3, BorderLayout.WEST);
    this.add(jPanel4, BorderLayout.EAST);
    this.add(jPanel5, BorderLayout.NORTH);
    // The model reads the outputs list when this panel is built, which Ios does anew on each
    // digital outputs button press.
    tablaSalidasDigitales.setModel(new ModelTablaSalidasDigitales(SingletonConfiguracion.getInstancia().
        getSalidasDigitales()));
    jPanel1.getViewport().add(tablaSalidasDigitales);
    jPanel5.add(jLabel1, new XYConstraints(51, 0, 94, -1));
    tablaSalidasDigitales.initTable();
  }

  BorderLayout borderLayout1 = new BorderLayout();
  JScrollPane jPanel1 = new JScrollPane();
  JPanel jPanel2 = new JPanel();
  JPanel jPanel3 = new JPanel();
  JPanel jPanel4 = new JPanel();
  JPanel jPanel5 = new JPanel();
  MiTablaSalidasDigitales tablaSalidasDigitales = new
      MiTablaSalidasDigitales();
  XYLayout xYLayout1 = new XYLayout();
  JLabel jLabel1 = new JLabel();
}
