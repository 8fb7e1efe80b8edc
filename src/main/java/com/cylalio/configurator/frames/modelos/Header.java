/*
 * Section header made of a large blue title on the left and a Linea image strip filling the
 * remaining width. The title sits in a west panel whose size is set once, to the label's preferred
 * width plus a 50-pixel left offset. The strip sits between spacer panels 30 and 20 pixels tall,
 * so it shows as a thin band. setEnabled turns the title gray and passes the state to the strip,
 * which then paints in grayscale.
 */
package com.cylalio.configurator.frames.modelos;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class Header extends JPanel
{
  public Header(String texto)
  {
    // Must be assigned before jbInit, which reads texto; this replaces the field's initial value.
    this.texto = texto;
    try {
        jbInit();
      }
      catch (Exception ex) {
        ex.printStackTrace();
      }
  }

  private void jbInit() throws Exception
  {
	  
	  int desp = 50;
    jLabel7.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 19));
    jLabel7.setForeground(new Color(0, 0, 197));
    jLabel7.setText(texto);
    jPanel3.setLayout(xYLayout2);
    jPanel3.setBackground(Color.white);
    jPanel3.setOpaque(false);
    
    jPanel4.setBackground(Color.white);
    jPanel4.setOpaque(false);
    jPanel4.setLayout(borderLayout3);
    this.setLayout(borderLayout1);
    this.setOpaque(false);
    jPanel1.setOpaque(false);
    jPanel1.setPreferredSize(new Dimension(10, 30));
    jPanel2.setOpaque(false);
    jPanel2.setPreferredSize(new Dimension(10, 20));
    jPanel3.add(jLabel7, new XYConstraints(desp, 29, -1, -1));
    this.add(jPanel4, BorderLayout.CENTER);
    this.add(jPanel3, BorderLayout.WEST);
    jPanel4.add(jPanel2, BorderLayout.SOUTH);
    jPanel4.add(jPanel1, BorderLayout.NORTH);
    jPanel4.add(panelLinea, BorderLayout.CENTER);
    // Width example: a title 120 pixels wide gives a west panel 170 pixels wide, so text placed at
    // x=50 is not clipped. Later text changes would not resize it.
    jPanel3.setMinimumSize(new Dimension(desp + (int) jLabel7.getPreferredSize().getWidth(), 75));
    jPanel3.setPreferredSize(new Dimension(desp + (int) jLabel7.getPreferredSize().getWidth(), 75));
  }

  JLabel jLabel7 = new JLabel();
  JPanel jPanel3 = new JPanel();
  XYLayout xYLayout2 = new XYLayout();
  Linea panelLinea = new Linea();

  JPanel jPanel4 = new JPanel();
  BorderLayout borderLayout3 = new BorderLayout();
  String texto = "Prueba";
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel1 = new JPanel();
  JPanel jPanel2 = new JPanel();
  
  public void setEnabled(boolean enabled) {
	if(enabled){
			   jLabel7.setForeground(new Color(0, 0, 197));
	} else{
			   jLabel7.setForeground(Color.GRAY);
	}
	panelLinea.setEnabled(enabled);
}
}
