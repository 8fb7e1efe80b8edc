/*
 * Shows the SMS message list kept in SingletonConfiguracion as a table, edits an entry on
 * double-click, and replaces the list through a PanelNuevoMensaje dialog. Before that dialog
 * opens, the add handler checks that at least one digital input, digital output or analog input
 * channel has SMS enabled. After a change, it carries the earlier scaling and point settings over
 * to entries for the same input. It then rebuilds the table model from the shared list and scrolls
 * to the end. The owning Sms frame supplies the apply listeners for the edit dialog and the
 * monitoring state that blocks editing.
 */
package com.cylalio.configurator.frames.sms;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.frames.modelos.ListenerApply;
import com.cylalio.configurator.frames.sms.editores.PanelEditarMensajes;
import com.cylalio.configurator.frames.sms.editores.PanelNuevoMensaje;
import com.cylalio.configurator.frames.sms.model.ModelTablaMensajes;
import com.cylalio.configurator.frames.sms.renderer.MiTablaMensajes;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.ChannelAnalogInputs;
import com.cylalio.configurator.intermedio.componentes.ChannelDigitalInputs;
import com.cylalio.configurator.intermedio.componentes.ChannelDigitalOutputs;
import com.cylalio.configurator.intermedio.componentes.MensajeSMS;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.Timer;

public class PanelMensajes extends JPanel {

    private Sms smsPrincipal;
    /**
     * Set by informarConexion and returned by getEstadoConexion. Nothing else in this panel reads
     * it.
     */
    private boolean estadoConexion = false;
    private boolean estadoMonitoreo = false;

    /**
     * Any exception from building the layout is printed and not rethrown, so the constructor still
     * returns a panel.
     */
    public PanelMensajes(Sms smsPrincipal) {
        try {
            this.smsPrincipal = smsPrincipal;
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The component fields declared below the methods get their values before the constructor body
     * runs, so they already exist here.
     */
    private void jbInit() throws Exception {

        this.setLayout(borderLayout1);

        jPanel3.setOpaque(false);
        jPanel3.setPreferredSize(new Dimension(65, 10));
        jPanel2.setOpaque(false);
        jPanel2.setPreferredSize(new Dimension(10, 30));
        jPanel4.setOpaque(false);
        jPanel4.setPreferredSize(new Dimension(30, 10));

        jPanel5.setOpaque(false);
        jPanel5.setPreferredSize(new Dimension(84, 40));
        jPanel5.setLayout(borderLayout2);

        this.setBackground(Color.white);

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 12));
        jLabel1.setPreferredSize(new Dimension(84, 15));
        jLabel1.setText("Message configuration");

        // Despite its name, this adapter routes clicks on the message table to this panel's
        // tablaAgenda_mouseClicked.
        tablaMensajes.addMouseListener(new PanelMensajes_tablaAgenda_mouseAdapter(this));

        jPanel1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        jButtonAddRemove.setOpaque(false);
        jButtonAddRemove.setText("Add / Remove");

        jButtonAddRemove.addActionListener(new PanelMensajes_jButtonAdd_actionAdapter(this));
        jPanel7.setLayout(flowLayout1);
        jPanel6.setLayout(xYLayout1);
        jPanel6.setOpaque(false);
        jPanel7.setOpaque(false);

        jLabel2.setPreferredSize(new Dimension(25, 14));
        this.add(jPanel1, BorderLayout.CENTER);
        this.add(jPanel2, BorderLayout.SOUTH);
        this.add(jPanel3, BorderLayout.WEST);
        this.add(jPanel4, BorderLayout.EAST);
        this.add(jPanel5, BorderLayout.NORTH);


        // The model wraps the same message list that the add handler replaces and adjusts.
        tablaMensajes.setModel(new ModelTablaMensajes(SingletonConfiguracion.getInstancia().getMensajesSMS()));

        jPanel1.getViewport().add(tablaMensajes);

        jPanel7.add(jButtonAddRemove, null);

        jPanel7.add(jLabel2);

        jPanel5.add(jPanel6, BorderLayout.CENTER);
        jPanel5.add(jPanel7, BorderLayout.EAST);

        jPanel6.add(jLabel1, new XYConstraints(51, 0, 164, -1));

        tablaMensajes.initTable();
    }

    BorderLayout borderLayout1 = new BorderLayout();
    JScrollPane jPanel1 = new JScrollPane();
    JPanel jPanel2 = new JPanel();
    JPanel jPanel3 = new JPanel();
    JPanel jPanel4 = new JPanel();
    JPanel jPanel5 = new JPanel();
    MiTablaMensajes tablaMensajes = new MiTablaMensajes();
    JLabel jLabel1 = new JLabel();
    JPanel jPanel6 = new JPanel();
    JPanel jPanel7 = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JButton jButtonAddRemove = new JButton();
    FlowLayout flowLayout1 = new FlowLayout();
    XYLayout xYLayout1 = new XYLayout();
    JLabel jLabel2 = new JLabel();

    // desplaza la tabla hasta la ultima fila
    private Timer timer = new Timer(100, new ActionListener() {
        // Scrolls one row past the end, rowHeight × (rowCount + 1), for example 16 × (4 + 1) = 80
        // for four rows, so the last row is visible. The add handler makes the timer one-shot.
        public void actionPerformed(final ActionEvent e) {
            jPanel1.getVerticalScrollBar().setValue(tablaMensajes.getRowHeight() * (tablaMensajes.getRowCount() + 1));
        }
    });

    /////////////////////////////////////evento de click en la tabla de mensajes//////////////////////////
    public void tablaAgenda_mouseClicked(MouseEvent e) {
        if (e.getButton() == MouseEvent.BUTTON1) {        //izquierdo
            // Editing is blocked by the owning Sms frame's monitoring state, not by this panel's
            // own flag.
            if (smsPrincipal.getEstadoMonitoreo() == false) {
                if (e.getClickCount() == 2) {   //doble click

                    // Unlike the add handler, which uses PanelNuevoMensaje, this opens
                    // PanelEditarMensajes with the table and true.
                    PanelEditarMensajes frame = new PanelEditarMensajes(true, tablaMensajes);

                    // Each apply listener from the owner frame is attached to the edit dialog. The
                    // PanelNuevoMensaje dialog in the add handler gets none.
                    for (ListenerApply la : smsPrincipal.listenerApply) {
                        frame.addListenerApply(la);
                    }

                    Dimension frameSize = frame.getPreferredSize();
                    Dimension frmSize = Toolkit.getDefaultToolkit().getScreenSize();

                    // Centres the dialog on the screen from its preferred size. A 500×400 dialog
                    // on a 1280×1024 screen goes to (390, 312).
                    frame.setLocation((frmSize.width - frameSize.width) / 2, (frmSize.height - frameSize.height) / 2);
                    frame.setModal(true);
                    frame.pack();
                    // The dialog is modal, so execution waits here until it closes.
                    frame.setVisible(true);

                    tablaMensajes.repaint();
                }
            }
        }
    }

    /////////////////////////evento de click en el boton de agregar///////////////////////////////////////
    public void jButtonAdd_actionPerformed(ActionEvent e) {
        // Vector.clone is shallow: the snapshot is a new vector holding the same message objects,
        // and it keeps them even if the dialog replaces the shared list.
        Vector<MensajeSMS> vecAnterior = (Vector<MensajeSMS>) (SingletonConfiguracion.getInstancia().getMensajesSMS()).clone();

        boolean flag = false;

        // The three scans stop at the first channel with SMS enabled. Later groups are skipped
        // once flag is true, so one enabled channel anywhere is enough to open the dialog.
        for (ChannelDigitalInputs chi : SingletonConfiguracion.getInstancia().getChannelDigitalInputs()) {
            if (chi.getHistoricalByChangeSms() == true) {
                flag = true;
                break;
            }
        }

        if (flag == false) {

            for (ChannelDigitalOutputs cho : SingletonConfiguracion.getInstancia().getChannelDigitalOutputs()) {

                if (cho.getHistoricalByChangeSms() == true) {
                    flag = true;
                    break;
                }
            }
        }

        if (flag == false) {

            for (ChannelAnalogInputs cha : SingletonConfiguracion.getInstancia().getChannelAnalogInputs()) {

                // Analog channels are checked through getHistAlarmSmsHab, while digital ones use
                // getHistoricalByChangeSms.
                if (cha.getHistAlarmSmsHab() == true) {
                    flag = true;
                    break;
                }
            }
        }

        if (flag == true) {

            PanelNuevoMensaje frame = new PanelNuevoMensaje();

            Dimension frameSize = frame.getPreferredSize();
            Dimension frmSize = Toolkit.getDefaultToolkit().getScreenSize();

            frame.setLocation((frmSize.width - frameSize.width) / 2, (frmSize.height - frameSize.height) / 2);
            frame.setModal(true);
            frame.pack();
            frame.setVisible(true);

            // The list is rebuilt and scrolled only when the dialog reports a change.
            if (frame.hayCambio()) {

                // For each current message, finds earlier messages with the same entrada and
                // tipoEntrada and copies their escalado, puntoA and puntoB. If several earlier
                // messages match, the last one wins. A message object kept from before just copies
                // its own values, while a new object for the same input gets the old settings
                // back.
                for (MensajeSMS ms : SingletonConfiguracion.getInstancia().getMensajesSMS()) {
                    for (MensajeSMS msAnt : vecAnterior) {
                        if (msAnt.getEntrada() == ms.getEntrada() && msAnt.getTipoEntrada() == ms.getTipoEntrada()) {
                            ms.setEscalado(msAnt.getEscalado());
                            ms.setPuntoA(msAnt.getPuntoA());
                            ms.setPuntoB(msAnt.getPuntoB());
                        }
                    }
                }

                // A new model over the shared list makes the table reflect the dialog's result.
                tablaMensajes.setModel(new ModelTablaMensajes(SingletonConfiguracion.getInstancia().getMensajesSMS()));
                // Selects the last row, if the list is not empty after a change.
                if (tablaMensajes.getRowCount() > 0) {
                    tablaMensajes.setRowSelectionInterval(tablaMensajes.getRowCount() - 1, tablaMensajes.getRowCount() - 1);
                }
                tablaMensajes.repaint();

                // One-shot, so the scroll in the timer runs once, after this handler returns.
                timer.setRepeats(false);
                timer.start();

            }
        } else {

            // Shown when no channel in any of the three groups has SMS enabled. The dialog is not
            // opened and the list is left unchanged.
            JOptionPane.showMessageDialog(null, "There are no messages available to add to the list. Activate them on the corresponding channels", "ERROR", JOptionPane.ERROR_MESSAGE);
        }
    }

    public void informarConexion(boolean state) {
        this.estadoConexion = state;
    }

    public void informarMonitoreo(boolean state) {
        // While monitoring is active, the Add / Remove button is disabled. Double-click editing is
        // checked against the owner frame.
        this.estadoMonitoreo = state;
        jButtonAddRemove.setEnabled(!state);
    }

    public boolean getEstadoConexion() {
        return this.estadoConexion;
    }

    public boolean getEstadoMonitoreo() {
        return this.estadoMonitoreo;
    }
}
