/*
 * Shows the device network as a tree built from the shared configuration singleton. Pressing
 * Refresh swaps the scroll pane for an animated label, stops monitoring, empties the shared list
 * of DataHijo entries and asks the communication object for network information. The panel is
 * registered as a communication listener. When reading finishes, eventoComuncacion builds an Arbol
 * from that list and puts it back in the scroll pane. When the device does not answer, the old
 * view is restored instead. In both cases the animation timer stops, monitoring resumes and the
 * button is enabled again.
 */
package com.cylalio.configurator.frames.monitoreo.frames;

import com.cylalio.configurator.comunicacion.Comunicacion;
import com.cylalio.configurator.comunicacion.interprete.EventosComunicacion;
import com.cylalio.configurator.comunicacion.interprete.ListenerComunicacionEvents;
import com.cylalio.configurator.frames.modelos.Header;
import com.cylalio.configurator.imagen.Imagenes;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.Timer;

import norsadex.Arbol;
import norsadex.DataHijo;

public class ListaArbol extends JPanel implements ListenerComunicacionEvents , ActionListener{
private Comunicacion com;
/**
 * Fires every 200 ms while a refresh is pending; its listener is this panel, so each tick runs
 * actionPerformed and shows the next animation frame.
 */
private Timer timer = new Timer(200,this);
/**
 * Index of the next frame in imag, kept between 0 and 11. It is never reset, so a new refresh
 * continues from the frame where the last one stopped.
 */
private int indice = 0;
/**
 * Holds the twelve frames in playback order; jbInit fills it, and actionPerformed indexes it with
 * indice.
 */
private Vector<ImageIcon> imag = new Vector<ImageIcon>();

private ImageIcon ico1 = new ImageIcon(Imagenes.class.getResource("1.png"));
private ImageIcon ico2 = new ImageIcon(Imagenes.class.getResource("2.png"));
private ImageIcon ico3 = new ImageIcon(Imagenes.class.getResource("3.png"));
private ImageIcon ico4 = new ImageIcon(Imagenes.class.getResource("4.png"));
private ImageIcon ico5 = new ImageIcon(Imagenes.class.getResource("5.png"));
private ImageIcon ico6 = new ImageIcon(Imagenes.class.getResource("6.png"));
private ImageIcon ico7 = new ImageIcon(Imagenes.class.getResource("7.png"));
private ImageIcon ico8 = new ImageIcon(Imagenes.class.getResource("8.png"));
private ImageIcon ico9 = new ImageIcon(Imagenes.class.getResource("9.png"));
private ImageIcon ico10 = new ImageIcon(Imagenes.class.getResource("10.png"));
private ImageIcon ico11 = new ImageIcon(Imagenes.class.getResource("11.png"));
private ImageIcon ico12 = new ImageIcon(Imagenes.class.getResource("12.png"));

  /**
   * Registers for communication events before building the UI. Any exception from either step is
   * only printed, so the panel may end up partly built.
   */
  public ListaArbol(Comunicacion com) {
    	try {
        this.com = com;
        com.addListenerEvents(this);
      	jbInit();
      }
      catch (Exception ex) {
      	ex.printStackTrace();
      }
  }

  /**
   * Field initializers run before the constructor body, including the component fields declared
   * below this method, so every component used here already exists. The frames are added in order
   * 1 to 12, which sets the order of the animation.
   */
  private void jbInit() throws Exception {
    imag.add(ico1);
    imag.add(ico2);
    imag.add(ico3);
    imag.add(ico4);
    imag.add(ico5);
    imag.add(ico6);
    imag.add(ico7);
    imag.add(ico8);
    imag.add(ico9);
    imag.add(ico10);
    imag.add(ico11);
    imag.add(ico12);

    this.setLayout(borderLayout1);
    jButtonRefresh.setText("Refresh");
    jButtonRefresh.addActionListener(new ListaArbol_jButtonRefresh_actionAdapter(this));
    jPanel1.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.LEFT);
    jPanel2.setLayout(borderLayout2);
    jPanel3.setBackground(Color.white);
    jPanel3.setPreferredSize(new Dimension(65,10));
    jPanel1.setBackground(Color.white);
    jPanel1.setPreferredSize(new Dimension(86,40));
    header.setBackground(Color.white);
    jPanel4.setBackground(Color.white);
    jPanel4.setPreferredSize(new Dimension(30,10));
    jPanel5.setBackground(Color.white);
    jPanel5.setPreferredSize(new Dimension(10,30));
    this.setBackground(Color.white);
    jScrollPane.getViewport().setBackground(Color.white);
    jPanelCentro.setBackground(Color.white);
    jPanelCentro.setLayout(borderLayout3);
    jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel2.setHorizontalTextPosition(SwingConstants.CENTER);
    jLabel2.setText("");

    jPanel1.add(jLabel1);
    jPanel1.add(jButtonRefresh);

    jPanel2.add(jPanelCentro, BorderLayout.CENTER);
    this.add(jPanel2, BorderLayout.CENTER);
    jPanel2.add(jPanel1, BorderLayout.NORTH);
    this.add(jPanel3,  BorderLayout.WEST);
    this.add(jPanel4,  BorderLayout.EAST);
    this.add(header,  BorderLayout.NORTH);
    this.add(jPanel5,  BorderLayout.SOUTH);
    jPanelCentro.add(jScrollPane, BorderLayout.CENTER);
  }

  /**
   * These components are declared after the constructor but are still created before it runs,
   * because instance initializers execute in textual order before any constructor code.
   */
  BorderLayout borderLayout1 = new BorderLayout();
  JScrollPane jScrollPane = new JScrollPane();
  JPanel jPanel1 = new JPanel();
  JButton jButtonRefresh = new JButton();
  FlowLayout flowLayout1 = new FlowLayout();
  JLabel jLabel1 = new JLabel();
  Header header = new Header("Information Network");
  JPanel jPanel2 = new JPanel();
  JPanel jPanelCentro = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  JPanel jPanel3 = new JPanel();
  JPanel jPanel4 = new JPanel();
  JPanel jPanel5 = new JPanel();
  BorderLayout borderLayout3 = new BorderLayout();
  JLabel jLabel2 = new JLabel();

  /**
   * Only the button's own re-enabling in eventoComuncacion ends a refresh, so the button stays
   * disabled to stop a second request while one is pending.
   */
  public void jButtonRefresh_actionPerformed(ActionEvent e) {
    jButtonRefresh.setEnabled(false);
    // The scroll pane is replaced by the centred label that the timer animates; validate is needed
    // after changing children so the new layout takes effect.
    jPanelCentro.removeAll();
    jPanelCentro.add(jLabel2, BorderLayout.CENTER);
    jPanelCentro.repaint();
    jPanelCentro.validate();
    timer.start();
    // Monitoring is stopped first. Then the shared list is emptied, so the tree built on
    // completion holds only entries gathered by the new network-info request.
    com.desactivarMonitoreo();
    SingletonConfiguracion.getInstancia().getValuesArbol().clear();
    com.activarNetworkInfo();
  }

  public void eventoComuncacion(EventosComunicacion evento) {
    // Each of the three loops below walks the whole shared list and adds matching entries.
    // Disconnected, normal-power entries go first, then connected low-power ones, then connected
    // normal-power ones. An entry that is disconnected but low-power matches no loop and is not
    // shown.
    if (evento == EventosComunicacion.LECTURA_SENIAL_FINALIZADO){
      Arbol arbol = new Arbol();
      for (DataHijo dt : SingletonConfiguracion.getInstancia().getValuesArbol())
          if (dt.getConectado() == false && dt.getLowPower() == false)
            arbol.addEquipo(dt.getId(), dt.getIdPadre(), dt.getSenial(), dt.getCalidad(),
                            dt.getConectado(), dt.getLowPower(),dt.getSenialPadre(), dt.getCalidadPadre());
      for (DataHijo dt : SingletonConfiguracion.getInstancia().getValuesArbol())
          if (dt.getConectado() == true && dt.getLowPower() == true)
            arbol.addEquipo(dt.getId(), dt.getIdPadre(), dt.getSenial(), dt.getCalidad(),
                            dt.getConectado(), dt.getLowPower(),dt.getSenialPadre(), dt.getCalidadPadre());
      for (DataHijo dt : SingletonConfiguracion.getInstancia().getValuesArbol())
          if (dt.getConectado() == true && dt.getLowPower() == false)
            arbol.addEquipo(dt.getId(), dt.getIdPadre(), dt.getSenial(), dt.getCalidad(),
                            dt.getConectado(), dt.getLowPower(),dt.getSenialPadre(), dt.getCalidadPadre());

      // The finished tree replaces the animation label. Monitoring resumes, and the button is
      // re-enabled last, once the tree is in place.
      timer.stop();
      jPanelCentro.removeAll();
      jPanelCentro.add(jScrollPane, BorderLayout.CENTER);
      jScrollPane.setViewportView(arbol);
      jScrollPane.repaint();
      com.activarMonitoreo(false);
      jButtonRefresh.setEnabled(true);
      jPanelCentro.repaint();
      jPanelCentro.validate();
    }
    // On a missing reply, the scroll pane returns with whatever view it held before the refresh,
    // so an earlier tree stays visible.
    if (evento == EventosComunicacion.NO_HAY_RESPUESTA_DEL_EQUIPO) {
      com.activarMonitoreo(false);
      timer.stop();
      jButtonRefresh.setEnabled(true);
      jPanelCentro.removeAll();
      jPanelCentro.add(jScrollPane, BorderLayout.CENTER);
      jPanelCentro.repaint();
      jPanelCentro.validate();
    }
  }

  /**
   * Timer callback. It shows frame indice and then advances the index; after the twelfth frame
   * (index 11) it wraps to 0, for example 10, 11, 0, 1.
   */
  public void actionPerformed(ActionEvent e) {
    jLabel2.setIcon(imag.get(indice));
    jPanelCentro.repaint();
    jPanelCentro.validate();
    indice++;
    if (indice >11)
        indice = 0;
  }




 }
