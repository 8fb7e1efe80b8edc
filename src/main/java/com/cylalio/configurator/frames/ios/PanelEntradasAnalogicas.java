/*
 * Builds the analog inputs view: a bold title on top, a scrolling table in the center and
 * transparent spacers on the other three sides. The table's model wraps the analog inputs list
 * taken from the configuration singleton. A left-button double click on the table while Ios
 * reports no monitoring opens a modal edit dialog for the table and registers Ios's apply
 * listeners on it. The table is repainted once the dialog closes.
 */
package com.cylalio.configurator.frames.ios;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.frames.ios.editores.PanelEditarEntradasAnalogicas;
import com.cylalio.configurator.frames.ios.model.ModelTablaEntradasAnalogicas;
import com.cylalio.configurator.frames.ios.renderer.MiTablaEntradasAnalogicas;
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

public class PanelEntradasAnalogicas
    extends JPanel {

  /**
   * Set by the constructor and read on each click for the monitoring flag and the apply listeners.
   */
  Ios iosPrincipal;

  public PanelEntradasAnalogicas(Ios iosPrincipal) {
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
    // Spacers give the table a 65-pixel margin on the left, 30 on the right and 30 below; the
    // 40-pixel north strip holds the title.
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
    jLabel1.setText("Analog Inputs");
    tablaEntradasAnalogicas.addMouseListener(new PanelEntradasAnalogicas_tablaEntradasAnalogicas_mouseAdapter(this));
    jPanel1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    this.add(jPanel1, BorderLayout.CENTER);
    this.add(jPanel2, BorderLayout.SOUTH);
    this.add(jPanel3, BorderLayout.WEST);
    this.add(jPanel4, BorderLayout.EAST);
    this.add(jPanel5, BorderLayout.NORTH);
    // The model is built once per panel from the list as it is now; Ios builds a new panel each
    // time the analog inputs button is pressed.
    tablaEntradasAnalogicas.setModel(new ModelTablaEntradasAnalogicas(SingletonConfiguracion.getInstancia().
        getEntradasAnalogicas()));
    jPanel1.getViewport().add(tablaEntradasAnalogicas);
    jPanel5.add(jLabel1, new XYConstraints(51, 0, 94, -1));
    tablaEntradasAnalogicas.initTable();
  }

  BorderLayout borderLayout1 = new BorderLayout();
  JScrollPane jPanel1 = new JScrollPane();
  JPanel jPanel2 = new JPanel();
  JPanel jPanel3 = new JPanel();
  JPanel jPanel4 = new JPanel();
  JPanel jPanel5 = new JPanel();
  MiTablaEntradasAnalogicas tablaEntradasAnalogicas = new
      MiTablaEntradasAnalogicas();
  XYLayout xYLayout1 = new XYLayout();
  JLabel jLabel1 = new JLabel();

  public void tablaEntradasAnalogicas_mouseClicked(MouseEvent e) {
    //Si es doble-click entonces editar
    if(e.getButton() == MouseEvent.BUTTON1 && !iosPrincipal.getEstadoMonitoreo() && e.getClickCount() == 2) {
      PanelEditarEntradasAnalogicas frame;
      frame = new PanelEditarEntradasAnalogicas(tablaEntradasAnalogicas);

      //Asigno los listeners que van a recibir el evento de Apply
      for (ListenerApply la : iosPrincipal.listenerApply)
        frame.addListenerApply(la);

      //Centro el frame de edicion
      Dimension frameSize = frame.getPreferredSize();
      // Centering uses the dialog's preferred size before pack: on a 1920x1080 screen a 400x300
      // dialog lands at (760, 390).
      Dimension frmSize = Toolkit.getDefaultToolkit().getScreenSize();
      frame.setLocation( (frmSize.width - frameSize.width) / 2,
                        (frmSize.height - frameSize.height) / 2);

      // Being modal, the dialog makes setVisible block until it closes, so the repaint after it
      // shows the edited values.
      frame.setModal(true);

      frame.pack();
      frame.setVisible(true);
      tablaEntradasAnalogicas.repaint();
      return;
    }
  }
}
