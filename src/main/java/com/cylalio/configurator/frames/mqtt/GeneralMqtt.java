package com.cylalio.configurator.frames.mqtt;

import com.cylalio.configurator.frames.modelos.Header;
import com.cylalio.configurator.frames.modelos.ListenerApply;
import com.cylalio.configurator.imagenes.Imagenes;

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
 * Clase que conforma el cuadro general de configuración de funcionalidades disponibles para la protocolo mqtt.
 * Incluye las opciones de conexión, publicaciones y suscripciones.
 */
public class GeneralMqtt extends JPanel
{

    private JFrame parent2;

    /**
     * Listeners registered on this panel. Each one is also handed to the three sub-screens, but
     * enviarAvisoApply notifies only this list.
     */
    private Vector<ListenerApply> listenerApply = new Vector<ListenerApply>();

    // Se declaran las imagenes.
    private ImageIcon comB = new ImageIcon(Imagenes.class.getResource("PUBLISH.png"));

    private ImageIcon comA = new ImageIcon(Imagenes.class.getResource("CONNECTION.png"));

    private ImageIcon imgSubscribe = new ImageIcon(Imagenes.class.getResource("SUBSCRIBE.png"));

    /**
     * Registers the listener here and on each sub-screen, so all three must already exist; jbInit
     * creates them from the constructor.
     */
    public void addListenerApply(ListenerApply listener)
    {
        listenerApply.add(listener);
        mqttcnx.addListenerApply(listener);
        publish.addListenerApply(listener);
        subscribe.addListenerApply(listener);
    }

    /**
     * Calls cambioAplicado on every listener added through addListenerApply, in the order they
     * were registered.
     */
    public void enviarAvisoApply()
    {
        for (ListenerApply la : listenerApply)
        {
            la.cambioAplicado();
        }
    }

    /**
     * The state goes to all three screens, whether or not they are in view.
     */
    public void informarConexion(boolean state)
    {
        mqttcnx.informarConexion(state);
        publish.informarConexion(state);
        subscribe.informarConexion(state);
    }

    /**
     * Same fan-out as informarConexion, for the monitoring state.
     */
    public void informarMonitoreo(boolean state)
    {
        mqttcnx.informarMonitoreo(state);
        publish.informarMonitoreo(state);
        subscribe.informarMonitoreo(state);
    }

    /**
     * Constructor de la clase
     * @param parent - Ventana padre de este frame
     */
    public GeneralMqtt(JFrame parent)
    {
        try
        {
            // parent2 must be set before jbInit, which passes it to the Mqtt screen; the
            // screen-switching methods also repaint it.
            parent2 = parent;
            jbInit();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }
    }

    /**
     * Inicializa todos los componentes de la ventana, con sus propiedades y listeners.
     * @throws Exception
     */
    private void jbInit() throws Exception
    {
        this.setLayout(borderLayout1);
        jPanel2.setBackground(Color.white);
        jPanel2.setOpaque(false);
        jPanel2.setPreferredSize(new Dimension(60, 10));
        header.setBackground(Color.white);
        jPanel1.setBackground(Color.white);
        jPanel1.setOpaque(false);
        jPanel1.setLayout(flowLayout1);
        this.setBackground(Color.white);
        jButtonConnection.setPreferredSize(new Dimension(180, 80));
        jButtonConnection.setIcon(comA);
        jButtonConnection.addActionListener(new GeneralSerial_jButtonConnection_actionAdapter(this));
        jButtonConnection.setContentAreaFilled(false);
        jButtonConnection.setOpaque(false);
        flowLayout1.setAlignment(FlowLayout.LEFT);
        jButtonTopics.setPreferredSize(new Dimension(150, 80));
        jButtonTopics.addActionListener(new GeneralSerial_jButtonTopics_actionAdapter(this));
        jButtonTopics.setIcon(comB);
        jButtonTopics.setContentAreaFilled(false);
        jButtonTopics.setOpaque(false);
        jButtonSubscribe.setPreferredSize(new Dimension(150, 80));
        jButtonSubscribe.addActionListener(new GeneralSerial_jButtonSubscribe_actionAdapter(this));
        jButtonSubscribe.setIcon(imgSubscribe);
        jButtonSubscribe.setContentAreaFilled(false);
        jButtonSubscribe.setOpaque(false);
        jPanel3.setBackground(Color.white);
        jPanel3.setOpaque(false);
        jPanel3.setLayout(flowLayout2);
        jButtonBack.setPreferredSize(new Dimension(130, 25));
        jButtonBack.setText("Cancel");
        jButtonBack.addActionListener(new GeneralSerial_jButtonBack_actionAdapter(this));
        jPanel5.setBackground(Color.white);
        jPanel5.setOpaque(false);
        this.add(header, BorderLayout.NORTH);
        this.add(jPanel3, BorderLayout.SOUTH);
        this.add(jPanel5, BorderLayout.CENTER);
        flowLayout2.setAlignment(FlowLayout.RIGHT);
        jPanel5.setLayout(borderLayout2);
        jLabel1.setPreferredSize(new Dimension(30, 14));
        jPanel5.add(jPanel1, BorderLayout.CENTER);
        jPanel1.add(jButtonConnection);
        jPanel1.add(jButtonTopics);
        jPanel1.add(jButtonSubscribe);
        jPanel5.add(jPanel2, BorderLayout.WEST);
        jPanel3.add(jButtonBack);
        jPanel3.add(jLabel1);
        // Cancel stays hidden on the main menu and is shown only once a sub-screen is selected.
        jButtonBack.setVisible(false);

        // The sub-screens are built once here and reused; switching screens only swaps which
        // one sits in jPanel5.
        mqttcnx = new Mqtt(parent2);
        publish = new Publish();
        subscribe = new Subscribe();

        /* DISTRIBUCION:
         * jpanel = border layout
         *  Header a NORTH
         *  jPanel5 a CENTER
         *  jPanel3 a SOUTH
         *  Panel5: Border layout
         *  jpanel2 a WEST
         *  jpanel1 a CENTER
         * Panel1: Flow layout, izquierdo
         * Panel3: Flow layout, derecho
         */

    }

    /**
     * These fields are initialised before the constructor body runs, so jbInit can use them even
     * though they are declared below it.
     */
    BorderLayout borderLayout1 = new BorderLayout();

    BorderLayout borderLayout2 = new BorderLayout();

    Header header = new Header("MQTT Configuration");

    // Contiene las imagenes y sus labels.
    JPanel jPanel1 = new JPanel();

    // Panel seccionador, vacío.
    JPanel jPanel2 = new JPanel();

    // Imagen que permite la configuración de la conexión.
    JButton jButtonConnection = new JButton();

    // Alineación del jPanel1
    FlowLayout flowLayout1 = new FlowLayout();

    // Imagen que permite la configuración de publicaciones.
    JButton jButtonTopics = new JButton();

    // Imagen que permite la configuración de suscripciones.
    JButton jButtonSubscribe = new JButton();

    // Botón de regreso y etiqueta de espacio.
    JPanel jPanel3 = new JPanel();

    // Botón de regreso.
    JButton jButtonBack = new JButton();

    // Flow derecho del jPanel3
    FlowLayout flowLayout2 = new FlowLayout();

    // Etiqueta de espacio junto al botón de regreso.
    JLabel jLabel1 = new JLabel();

    // Contiene el contenido de la ventana, que puede cambiar de acuerdo al botón presionado.
    JPanel jPanel5 = new JPanel();

    // Todas las pantallas disponibles.
    Mqtt mqttcnx = null;

    Publish publish = null;

    Subscribe subscribe = null;

    // Contiene 0 si se está en el menú principal, 1 si se está en el menú de configuración de conexion, 2 si se está en el menú de configuración de publicaciones y 3 si se
    // está en el menu de configuración de suscripciones
    int pantalla = 0;

    /**
     * Método llamado cuando se presiona el botón de configuración de conexión.
     * @param e - Evento ejecutado.
     */
    public void jButtonCOMA_actionPerformed(ActionEvent e)
    {
        // removeAll also detaches jPanel1 and jPanel2; jButtonBack_actionPerformed adds them back.
        jPanel5.removeAll();
        jPanel5.add(mqttcnx, BorderLayout.CENTER);
        // The parent frame is repainted and shown again so the swapped panel appears.
        parent2.repaint();
        parent2.setVisible(true);
        jButtonBack.setText("Cancel");
        jButtonBack.setVisible(true);
        // Marks the connection screen as current, so aplicar validates it.
        pantalla = 1;
    }

    /**
     * Método llamado cuando se presiona el botón de configuración de publicaciones.
     * @param e - Evento ejecutado.
     */
    public void jButtonCOMB_actionPerformed(ActionEvent e)
    {

        jPanel5.removeAll();
        jPanel5.add(publish, BorderLayout.CENTER);
        parent2.repaint();
        parent2.setVisible(true);
        jButtonBack.setText("Cancel");
        jButtonBack.setVisible(true);
        pantalla = 2;
    }

    /**
     * Método llamado cuando se presiona el botón de configuración de suscripciones.
     * @param e - Evento ejecutado.
     */
    public void jButtonSubscribe_actionPerformed(ActionEvent e)
    {

        jPanel5.removeAll();
        jPanel5.add(subscribe, BorderLayout.CENTER);
        parent2.repaint();
        parent2.setVisible(true);
        jButtonBack.setText("Cancel");
        jButtonBack.setVisible(true);
        pantalla = 3;
    }

    /**
     * Método ejecutado cuando se presiona el botón de Cancel o Back del menú. Permite volver al menú inicial del cuadro de configuración.
     * @param e - Evento ejecutado.
     */
    public void jButtonBack_actionPerformed(ActionEvent e)
    {
        // All three screens are reloaded from the saved values first, dropping edits that were
        // never applied.
        mqttcnx.actualizar();
        publish.actualizar();
        subscribe.actualizar();
        jButtonBack.setVisible(false);
        jPanel5.removeAll();
        // Both panels go back in because removeAll dropped them when a sub-screen was shown.
        jPanel5.add(jPanel1, BorderLayout.CENTER);
        jPanel5.add(jPanel2, BorderLayout.WEST);
        parent2.repaint();
        parent2.setVisible(true);
        pantalla = 0;
    }

    /**
     * Hace aparecer el menu principal.
     */
    public void menuPrincipal()
    {
        // Behaves exactly like Cancel: every screen is reloaded and the menu is shown.
        jButtonBack_actionPerformed(null);
    }

    /**
     * Intenta aplicar la configuración que el usuario ha ingresado. En caso de error, se informa cual ha sido el problema.
     * @return true en caso de que la configuración no posea errores, false en caso contrario
     */
    public boolean aplicar()
    {
        // Only the screen in view is applied. On the main menu (0) nothing is checked and true is
        // returned.
        switch (pantalla)
        {
            case 1:
                return mqttcnx.aplicar();
            case 2:
                return publish.aplicar();
            case 3:
                return subscribe.aplicar();
        }
        return true;
    }

    /**
     * Método llamado cuando se selecciona una pantalla distinta a la anterior. El objetivo es que no se pierda la configuración que seguia en edición.
     * Se anulan los cambios producidos desde la última vez que el usuario presionó el botón "Apply".
     */
    public void anularCambios()
    {
        // Discards edits on all three screens, not only the one in view.
        mqttcnx.anularCambios();
        publish.anularCambios();
        subscribe.anularCambios();
    }

    /**
     * Actualiza todos los valores con los últimos guardados en el sistema.
     */
    public void actualizar()
    {
        mqttcnx.actualizar();
        publish.actualizar();
        subscribe.actualizar();
    }
}
