/*
 * A Swing panel that configures one or two serial ports. It first shows a header and a row of icon
 * buttons, one per port. Pressing a port button replaces the centre area with that port's
 * PanelSerialPort, shows the Cancel button and records the screen in pantalla. Cancel refreshes
 * the port panels and restores the button row. Apply listeners, connection and monitoring state,
 * apply, discard and refresh calls are forwarded only to the port panels that were created, and
 * jbInit decides which to create from the serial-port count in SingletonConfiguracion.
 */
package com.cylalio.configurator.frames.serial;

import com.cylalio.configurator.frames.modelos.Header;
import com.cylalio.configurator.frames.modelos.ListenerApply;
import com.cylalio.configurator.imagenes.Imagenes;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.enums.SelectSerial;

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

/**
 * Este panel permite describir todas las características del puerto serial.
 */
public class GeneralSerial extends JPanel {

    /**
     * Frame that holds this panel; it is repainted and made visible after each swap of the centre
     * content.
     */
    private JFrame parent;
    /** Agrego un Vector para contener los listener avisados cuando se cambian parametros.
     */
    private Vector<ListenerApply> listenerApply = new Vector<>();
    private ImageIcon comB = new ImageIcon(Imagenes.class.getResource("com_b.png"));
    private ImageIcon comA = new ImageIcon(Imagenes.class.getResource("com_a.png"));

    /**
     * The listener is only passed to port panels that already exist, which jbInit creates during
     * construction, so listeners added afterwards reach both ports.
     */
    public void addListenerApply(ListenerApply listener) {
        listenerApply.add(listener);
        if (serie1 != null)
            serie1.addListenerApply(listener);
        if (serie2 != null)
            serie2.addListenerApply(listener);
    }

    /**
     * Calls every registered listener in the order it was added; a listener added twice is called
     * twice.
     */
    public void enviarAvisoApply() {
        for(ListenerApply la : listenerApply) {
            la.cambioAplicado();
        }
    }
    
    /**
     * Passes the state to each existing port panel; if the model reported no ports this does
     * nothing.
     */
    public void informarConexion(boolean state) {
        if (serie1 != null)
            serie1.informarConexion(state);
        if (serie2 != null)
            serie2.informarConexion(state);
    }
    
    public void informarMonitoreo(boolean state) {
        if (serie1 != null)
            serie1.informarMonitoreo(state);
        if (serie2 != null)
            serie2.informarMonitoreo(state);
    }
    
    
    /** Construct the panel */
    public GeneralSerial(JFrame parent) {
        // Any exception from jbInit is printed and swallowed, so construction still returns a
        // panel, possibly only partly built.
        try {
            this.parent = parent;
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /** Component initialization */
    private void jbInit() throws Exception {   
        this.setLayout(borderLayout1);
        // Non-opaque panels skip painting their own background, so this panel's white background
        // shows through.
        jPanel2.setBackground(Color.white);jPanel2.setOpaque(false);
        // jPanel2 is a 60-pixel-wide spacer placed WEST of the button row.
        jPanel2.setPreferredSize(new Dimension(60, 10));
        header.setBackground(Color.white);
        jPanel1.setBackground(Color.white);jPanel1.setOpaque(false);
        jPanel1.setLayout(flowLayout1);
        this.setBackground(Color.white);        
        jButtonCOMA.setPreferredSize(new Dimension(180, 80));
        jButtonCOMA.setIcon(comA);
        jButtonCOMA.addActionListener(new GeneralSerial_jButtonCOMA_actionAdapter(this));
        jButtonCOMA.setContentAreaFilled(false);        
        jButtonCOMA.setOpaque(false);
        flowLayout1.setAlignment(FlowLayout.LEFT);
        jButtonCOMB.setPreferredSize(new Dimension(150, 80));
        jButtonCOMB.addActionListener(new GeneralSerial_jButtonCOMB_actionAdapter(this));
        jButtonCOMB.setIcon(comB);
        jButtonCOMB.setContentAreaFilled(false);        
        jButtonCOMB.setOpaque(false);
        jPanel3.setBackground(Color.white);jPanel3.setOpaque(false);
        jPanel3.setLayout(flowLayout2);
        jButtonBack.setPreferredSize(new Dimension(130, 25));
        jButtonBack.setText("Cancel");
        jButtonBack.addActionListener(new GeneralSerial_jButtonBack_actionAdapter(this));
        jPanel5.setBackground(Color.white);jPanel5.setOpaque(false);
        this.add(header, BorderLayout.NORTH);
        this.add(jPanel3, BorderLayout.SOUTH);
        this.add(jPanel5,  BorderLayout.CENTER);
        flowLayout2.setAlignment(FlowLayout.RIGHT);
        jPanel5.setLayout(borderLayout2);
        jLabel1.setPreferredSize(new Dimension(30, 14));
        jPanel5.add(jPanel1,  BorderLayout.CENTER);
        jPanel1.add(jButtonCOMA, null);
        jPanel1.add(jButtonCOMB, null);
        jPanel5.add(jPanel2,  BorderLayout.WEST);
        jPanel3.add(jButtonBack, null);
        jPanel3.add(jLabel1, null);
        // Cancel stays hidden on the button row and is shown only once a port panel is opened.
        jButtonBack.setVisible(false);
        // With getSerial() equal to 1 only serie1 is built and COM B is hidden; with 2 or more
        // both are built. If reading the model throws, the error is ignored and any panel not yet
        // built stays null.
        try {
            if (SingletonConfiguracion.getInstancia().getModelo().getSerial() > 0 ) {
                serie1 = new PanelSerialPort(0);
            }
            if (SingletonConfiguracion.getInstancia().getModelo().getSerial() > 1 ) {
                serie2 = new PanelSerialPort(1);
                jButtonCOMB.setVisible(true);
            }
            else {
                jButtonCOMB.setVisible(false);
            }
        }
        catch(Exception e) {
        }
    }

      /**
       * Declared below jbInit, but instance initializers run before the constructor body, so all
       * these exist when jbInit uses them.
       */
      BorderLayout borderLayout1 = new BorderLayout();
      BorderLayout borderLayout2 = new BorderLayout();
      Header header = new Header("Serial Port Configuration");
      JPanel jPanel1 = new JPanel();
      JPanel jPanel2 = new JPanel();
      JButton jButtonCOMA = new JButton();
      FlowLayout flowLayout1 = new FlowLayout();
      JButton jButtonCOMB = new JButton();
      JPanel jPanel3 = new JPanel();
      JButton jButtonBack = new JButton();
      FlowLayout flowLayout2 = new FlowLayout();
      JLabel jLabel1 = new JLabel();
      JPanel jPanel5 = new JPanel();
      /**
       * A port panel stays null when the model reports too few ports, which is why the forwarding
       * methods check for null.
       */
      PanelSerialPort serie1 = null, serie2 = null;
      /**
       * Current screen: 0 is the button row, 1 the first port panel, 2 the second; aplicar reads
       * it.
       */
      int pantalla = 0;
      
      /**
       * removeAll also drops the button row and spacer; jButtonBack_actionPerformed puts them
       * back.
       */
      public void jButtonCOMA_actionPerformed(ActionEvent e) {
          jPanel5.removeAll();
          jPanel5.add(serie1, BorderLayout.CENTER);
          parent.repaint();
          parent.setVisible(true);
          jButtonBack.setText("Cancel");
          jButtonBack.setVisible(true);
          pantalla = 1;
      }

      public void jButtonCOMB_actionPerformed(ActionEvent e) {
          jPanel5.removeAll();
          jPanel5.add(serie2, BorderLayout.CENTER);
          parent.repaint();
          parent.setVisible(true);
          jButtonBack.setText("Cancel");
          jButtonBack.setVisible(true);
          pantalla = 2;
      }

      /**
       * Both port panels are refreshed before the button row returns.
       */
      public void jButtonBack_actionPerformed(ActionEvent e) {
          if (serie1 != null) serie1.actualizar();          
          if (serie2 != null) serie2.actualizar();
          jButtonBack.setVisible(false);
          jPanel5.removeAll();
          jPanel5.add(jPanel1,  BorderLayout.CENTER);
          jPanel5.add(jPanel2,  BorderLayout.WEST);
          parent.repaint();
          parent.setVisible(true);
          pantalla = 0;
          // Si el segundo puerto no funciona, se pasa directo al primero
          if (SingletonConfiguracion.getInstancia().getGeneralMB().getMode(1) ==  SelectSerial.NO_FUNCIONAL) {
                  // With the second port non-functional, Cancel lands straight on the first port's
                  // panel again, so pantalla ends at 1 and Cancel stays visible.
                  jButtonCOMA_actionPerformed(null);
          }
      }
      
      /**
       * Behaves like pressing Cancel, including the jump to the first port.
       */
      public void menuPrincipal(){
          this.jButtonBack_actionPerformed(null);
      }
      
      /**
       * Delegates to the port panel currently shown, for example pantalla 2 returns
       * serie2.aplicar(); the button row has nothing to apply and reports success.
       */
      public boolean aplicar() {
          switch(pantalla) {
              case 1:
                  return serie1.aplicar();
              case 2:
                  return serie2.aplicar();
              default:
                  return true;
              }          
      }
      /**
       * Both existing ports are affected, whichever one is on screen.
       */
      public void anularCambios(){
          if (serie1 != null) serie1.anularCambios();
          if (serie2 != null) serie2.anularCambios();
      }
      
      /**
       * Refreshes both existing ports, whichever one is on screen.
       */
      public void actualizar() {
		if(serie1!= null)
			serie1.actualizar();
		if(serie2!= null)
			serie2.actualizar();
      }
}
