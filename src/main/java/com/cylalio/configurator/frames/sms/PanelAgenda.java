/*
 * Shows the SMS recipient list kept in SingletonConfiguracion as a table, and lets the user add,
 * edit and delete entries through modal dialogs. jbInit builds the layout and wraps that shared
 * list in a ModelTablaAgenda. Adapter classes route button presses and table clicks to the
 * handlers here. Add and delete change the shared list, directly or through the dialog, and then
 * build a new model from it so the table shows the current contents. The owning Sms frame supplies
 * the apply listeners handed to each dialog and the monitoring state that blocks editing by
 * double-click.
 */
package com.cylalio.configurator.frames.sms;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.frames.modelos.ListenerApply;
import com.cylalio.configurator.frames.properties.MsjNoEnvio;
import com.cylalio.configurator.frames.sms.editores.PanelEditarAgenda;
import com.cylalio.configurator.frames.sms.model.ModelTablaAgenda;
import com.cylalio.configurator.frames.sms.renderer.MiTablaAgenda;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.DestinatarioSMS;
import com.cylalio.configurator.utiles.ConfigINI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.Timer;

public class PanelAgenda extends JPanel {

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
    public PanelAgenda(Sms smsPrincipal) {
        try {
            this.smsPrincipal = smsPrincipal;
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The component fields declared below the methods get their values before the constructor body
     * runs, so they already exist when this method is called.
     */
    private void jbInit() throws Exception {

        //////////////////////////////////   AGENDA ////////////////////////////////////////////////////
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
        jLabel1.setText("Phone book");

        // The adapter sends every click on the table to tablaAgenda_mouseClicked.
        tablaAgenda.addMouseListener(new PanelAgenda_tablaAgenda_mouseAdapter(this));

        jPanel1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        jButtonDel.setText("Del");
        jButtonDel.addActionListener(new PanelAgenda_jButtonDel_actionAdapter(this));

        jButtonDel.setOpaque(false);
        jButtonAdd.setText("Add");
        jButtonAdd.addActionListener(new PanelAgenda_jButtonAdd_actionAdapter(this));

        jButtonAdd.setOpaque(false);
        jPanel6.setLayout(xYLayout1);
        jPanel7.setOpaque(false);
        jPanel6.setOpaque(false);

        jLabel2.setPreferredSize(new Dimension(25, 14));
        this.add(jPanel1, BorderLayout.CENTER);
        this.add(jPanel2, BorderLayout.SOUTH);
        this.add(jPanel3, BorderLayout.WEST);
        this.add(jPanel4, BorderLayout.EAST);
        this.add(jPanel5, BorderLayout.NORTH);


        // The model is built over the same recipient list that the add and delete handlers change.
        // Row indices therefore match list indices.
        tablaAgenda.setModel(new ModelTablaAgenda(SingletonConfiguracion.getInstancia().getDestinatariosSMS()));

        jPanel1.getViewport().add(tablaAgenda);

        jPanel7.add(jButtonAdd, null);
        jPanel7.add(jButtonDel, null);

        jPanel7.add(jLabel2);

        jPanel5.add(jPanel6, BorderLayout.CENTER);
        jPanel5.add(jPanel7, BorderLayout.EAST);

        jPanel6.add(jLabel1, new XYConstraints(51, 0, 140, -1));

        tablaAgenda.initTable();
    }

    BorderLayout borderLayout1 = new BorderLayout();
    JScrollPane jPanel1 = new JScrollPane();
    JPanel jPanel2 = new JPanel();
    JPanel jPanel3 = new JPanel();
    JPanel jPanel4 = new JPanel();
    JPanel jPanel5 = new JPanel();
    MiTablaAgenda tablaAgenda = new MiTablaAgenda();
    JLabel jLabel1 = new JLabel();
    JPanel jPanel6 = new JPanel();
    JPanel jPanel7 = new JPanel();
    JButton jButtonDel = new JButton();
    JButton jButtonAdd = new JButton();
    BorderLayout borderLayout2 = new BorderLayout();
    XYLayout xYLayout1 = new XYLayout();
    JLabel jLabel2 = new JLabel();

    // desplaza la tabla hasta la ultima fila
    private Timer timer = new Timer(100, new ActionListener() {
        // Sets the bar to rowHeight × (rowCount + 1), one row past the end, so the view lands at
        // the bottom. For example, five rows of 16 pixels give 16 × 6 = 96. The add handler makes
        // the timer one-shot, so this runs once, 100 ms after the handler starts it.
        public void actionPerformed(final ActionEvent e) {
            jPanel1.getVerticalScrollBar().setValue(tablaAgenda.getRowHeight() * (tablaAgenda.getRowCount() + 1));
        }
    });

    /////////////////////////////////////evento de click en la tabla agenda//////////////////////////
    public void tablaAgenda_mouseClicked(MouseEvent e) {
        if (e.getButton() == MouseEvent.BUTTON1) {        //izquierdo
            // Editing is blocked by the owning Sms frame's monitoring state, not by this panel's
            // own estadoMonitoreo.
            if (smsPrincipal.getEstadoMonitoreo() == false) {
                // Only a click count of exactly 2 opens the editor, so a third rapid click does
                // not open a second dialog.
                if (e.getClickCount() == 2) {   //doble click

                    // The dialog receives the table itself and true, where the add handler passes
                    // false.
                    PanelEditarAgenda frame = new PanelEditarAgenda(true, tablaAgenda);

                    // Each apply listener registered on the owner frame is attached to the dialog
                    // before it is shown.
                    for (ListenerApply la : smsPrincipal.listenerApply) {
                        frame.addListenerApply(la);
                    }

                    Dimension frameSize = frame.getPreferredSize();
                    Dimension frmSize = Toolkit.getDefaultToolkit().getScreenSize();

                    // Centres the dialog on the screen using its preferred size. A 400×300 dialog
                    // on a 1920×1080 screen goes to (760, 390).
                    frame.setLocation((frmSize.width - frameSize.width) / 2, (frmSize.height - frameSize.height) / 2);
                    frame.setModal(true);
                    frame.pack();
                    // The dialog is modal, so this call blocks until it closes, and the lines
                    // after it see the finished edit.
                    frame.setVisible(true);

                    // Only repaints. The existing model is kept, unlike in the add handler.
                    tablaAgenda.repaint();
                }
            }
        }
    }

    /////////////////////////evento de click en el boton de agregar///////////////////////////////////////
    public void jButtonAdd_actionPerformed(ActionEvent e) {
        // The list holds at most 8 recipients. With 8 already present, only the error is shown and
        // no dialog opens.
        if (SingletonConfiguracion.getInstancia().getDestinatariosSMS().size() >= 8) {
            JOptionPane.showMessageDialog(null, "Maximum recipients number if 8", "ERROR", JOptionPane.ERROR_MESSAGE);
        } else {
            PanelEditarAgenda frame = new PanelEditarAgenda(false, tablaAgenda);

            for (ListenerApply la : smsPrincipal.listenerApply) {
                frame.addListenerApply(la);
            }

            Dimension frameSize = frame.getPreferredSize();
            Dimension frmSize = Toolkit.getDefaultToolkit().getScreenSize();

            frame.setLocation((frmSize.width - frameSize.width) / 2, (frmSize.height - frameSize.height) / 2);
            frame.setModal(true);
            frame.pack();
            frame.setVisible(true);

            // The model is rebuilt only when the dialog reports a change, so a cancelled dialog
            // leaves the table as it was.
            if (frame.hayCambio()) {
                tablaAgenda.setModel(new ModelTablaAgenda(SingletonConfiguracion.getInstancia().getDestinatariosSMS()));
                // Selects the last row, and the one-shot timer started below scrolls it into view.
                tablaAgenda.setRowSelectionInterval(tablaAgenda.getRowCount() - 1, tablaAgenda.getRowCount() - 1);
                tablaAgenda.repaint();

                timer.setRepeats(false);
                timer.start();
            }
        }
    }

    /////////////////////////////////evento de click sobre el boton de eliminar//////////////////////
    public void jButtonDel_actionPerformed(ActionEvent e) {
        // A value of -1 means no row is selected, and then nothing happens.
        int sel = tablaAgenda.getSelectedRow();

        if (sel != -1) {
            boolean rta = true;

            // Confirmation is asked only while message 4 is enabled in ConfigINI. Otherwise rta
            // stays true and the recipient is deleted without asking.
            if (ConfigINI.getInstancia().isMenssageActive(4) == true) {
                // The name is read from the shared list at the selected row index, which works
                // because the model wraps that list in the same order.
                MsjNoEnvio frame = new MsjNoEnvio("Warning", "Are you sure you want to delete the recipient \"" + ((DestinatarioSMS) (SingletonConfiguracion.getInstancia().getDestinatariosSMS().get(sel))).getName() + "\" ?", 4, true);

                Dimension frameSize = frame.getPreferredSize();
                Dimension frmSize = Toolkit.getDefaultToolkit().getScreenSize();

                frame.setLocation((frmSize.width - frameSize.width) / 2, (frmSize.height - frameSize.height) / 2);
                frame.setModal(true);
                frame.pack();
                frame.setVisible(true);

                rta = frame.getResultado();
            }

            if (rta == true) {
                // Removes the entry by index from the shared list, then builds a new model so the
                // table matches it.
                SingletonConfiguracion.getInstancia().getDestinatariosSMS().remove(sel);
                tablaAgenda.setModel(new ModelTablaAgenda(SingletonConfiguracion.getInstancia().getDestinatariosSMS()));
                tablaAgenda.repaint();
                // Keeps a selection near the deleted row. With 3 rows, deleting row 1 leaves 2
                // rows and selects row 1 again. Deleting row 2 selects row 1, since 2 > 2 is
                // false. An empty table gets no selection.
                if (tablaAgenda.getRowCount() > 0) {
                    if (tablaAgenda.getRowCount() > sel) {
                        tablaAgenda.setRowSelectionInterval(sel, sel);
                    } else {
                        tablaAgenda.setRowSelectionInterval(sel - 1, sel - 1);
                    }
                }
            }
        }
    }

    public void informarConexion(boolean state) {
        this.estadoConexion = state;
    }

    /**
     * While monitoring is active, both Add and Del are disabled. Double-click editing is checked
     * separately, against the owner frame.
     */
    public void informarMonitoreo(boolean state) {
        this.estadoMonitoreo = state;
        jButtonAdd.setEnabled(!state);
        jButtonDel.setEnabled(!state);
    }

    public boolean getEstadoConexion() {
        return this.estadoConexion;
    }

    public boolean getEstadoMonitoreo() {
        return this.estadoMonitoreo;
    }
}
