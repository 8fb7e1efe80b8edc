/*
 * Builds the digital inputs view: a bold title on top, a scrolling table in the center and
 * transparent spacers on the other three sides. The table's model wraps the digital inputs list
 * from the configuration singleton. A left-button double click while Ios reports no monitoring
 * opens a modal edit dialog for the table and hands it every apply listener Ios holds. The table
 * is repainted after the dialog closes.
 */
package com.cylalio.configurator.frames.ios;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.frames.ios.editores.PanelEditarEntradasDigitales;
import com.cylalio.configurator.frames.ios.model.ModelTablaEntradasDigitales;
import com.cylalio.configurator.frames.ios.renderer.MiTablaEntradasDigitales;
import com.cylalio.configurator.frames.modelos.ListenerApply;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class PanelEntradasDigitales
    extends JPanel {

  /**
   * Set by the constructor and consulted on each click for the monitoring flag and the apply
   * listeners.
   */
  Ios iosPrincipal;

  public PanelEntradasDigitales(Ios iosPrincipal) {
    try {
      this.iosPrincipal = iosPrincipal;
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
    // Spacers leave 65 pixels on the left, 30 on the right and 30 below the table; the 40-pixel
    // north strip holds the title.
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
    jLabel1.setText("Digital Inputs");
    tablaEntradasDigitales.addMouseListener(new PanelEntradasDigitales_tablaEntradasDigitales_mouseAdapter(this));
    jPanel1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    this.add(jPanel1, BorderLayout.CENTER);
    this.add(jPanel2, BorderLayout.SOUTH);
    this.add(jPanel3, BorderLayout.WEST);
    this.add(jPanel4, BorderLayout.EAST);
    this.add(jPanel5, BorderLayout.NORTH);
    // The model reads the inputs list when this panel is built, which Ios does anew on every
    // digital inputs button press.
    tablaEntradasDigitales.setModel(new ModelTablaEntradasDigitales(SingletonConfiguracion.getInstancia().
        getEntradasDigitales()));
    jPanel1.getViewport().add(tablaEntradasDigitales);
    jPanel5.add(jLabel1, new XYConstraints(51, 0, -1, -1));
    tablaEntradasDigitales.initTable();
  }

  BorderLayout borderLayout1 = new BorderLayout();
  JScrollPane jPanel1 = new JScrollPane();
  JPanel jPanel2 = new JPanel();
  JPanel jPanel3 = new JPanel();
  JPanel jPanel4 = new JPanel();
  JPanel jPanel5 = new JPanel();
  MiTablaEntradasDigitales tablaEntradasDigitales = new
      MiTablaEntradasDigitales();
  XYLayout xYLayout1 = new XYLayout();
  JLabel jLabel1 = new JLabel();

  public void tablaEntradasDigitales_mouseClicked(MouseEvent e) {
    //Si es doble-click entonces editar
    if(e.getButton() == MouseEvent.BUTTON1 && !iosPrincipal.getEstadoMonitoreo() && e.getClickCount() == 2) {
      PanelEditarEntradasDigitales frame;
      frame = new PanelEditarEntradasDigitales(tablaEntradasDigitales);

      //Asigno los listeners que van a recibir el evento de Apply
      for (ListenerApply la : iosPrincipal.listenerApply)
        frame.addListenerApply(la);

      //Centro el frame de edicion
      Dimension frameSize = frame.getPreferredSize();
      // The dialog is centered from its preferred size taken before pack: a 500x200 dialog on a
      // 1280x800 screen goes to (390, 300).
      Dimension frmSize = Toolkit.getDefaultToolkit().getScreenSize();
      frame.setLocation( (frmSize.width - frameSize.width) / 2,
                        (frmSize.height - frameSize.height) / 2);

      // Modal, so setVisible returns only after the dialog closes and the repaint below reflects
      // any applied edits.
      frame.setModal(true);

      frame.pack();
      frame.setVisible(true);
      tablaEntradasDigitales.repaint();
      return;
    }
  }
}
