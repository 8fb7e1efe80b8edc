/*
 * Lists devices from the shared configuration in a table. A 100 ms timer keeps refreshing the
 * table model while preserving the selected row. A right click opens a popup menu whose items
 * depend on whether the device under the cursor is attached. Attach, change-ID and create actions
 * gather the IDs from 1 to 50 that no listed device uses, let the user pick one in a modal dialog
 * and, when one is chosen, stop monitoring and send an attach request. A double left click may
 * start an external remote-configuration program.
 */
package com.cylalio.configurator.frames.monitoreo.frames;

import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.comunicacion.Comunicacion;
import com.cylalio.configurator.frames.modelos.Header;
import com.cylalio.configurator.frames.monitoreo.frames.models.ModelTablaDispositivos;
import com.cylalio.configurator.frames.monitoreo.frames.tablas.MiTablaDispositivos;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.ValuesStateDevice;
import com.cylalio.configurator.intermedio.componentes.enums.TipoGRD;
import com.cylalio.configurator.remoto.SingletonServer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.Timer;

public class ListaDispositivos extends JPanel {
/////////////////////////////////////////////////////////////////////////////////////////////////
//                   DECLARACION DE OBJETOS
/////////////////////////////////////////////////////////////////////////////////////////////////

    MiTablaDispositivos tabla = new MiTablaDispositivos();
    /**
     * Shared by the table and the refresh timer; actualizarTabla on it is what brings new device
     * state into view.
     */
    ModelTablaDispositivos modeloDispositivos = new ModelTablaDispositivos();
    Comunicacion com;
    /**
     * The selected row is read before the model refresh and reapplied afterwards, because a
     * refresh can drop the table's selection. Any exception from the refresh or reselect is
     * ignored, and the next tick simply tries again.
     */
    Timer timer = new Timer(100, new ActionListener() {

        public void actionPerformed(ActionEvent e) {
            try {
                int sel = tabla.getSelectedRow();
                modeloDispositivos.actualizarTabla();
                ListaDispositivos.this.revalidate();
                ListaDispositivos.this.repaint();
                if (sel != -1) {
                    tabla.setRowSelectionInterval(sel, sel);
                }
            } catch (Exception ex) {
            }
        }
    });

    /**
     * Halts the periodic refresh; nothing in this class starts the timer again after this call.
     */
    public void stop() {
        timer.stop();
    }

    /**
     * The timer starts only after jbInit succeeds, since both calls sit in the same try block; if
     * the UI build fails, the table is never refreshed.
     */
    public ListaDispositivos(Comunicacion com) {
        try {
            this.com = com;
            jbInit();
            timer.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The table model is attached after the table is placed in the viewport. The popup menu items
     * get their listeners here, but they are added to the menu only when a right click happens.
     */
    private void jbInit() throws Exception {
        this.setBackground(Color.white);
        this.setOpaque(false);
        this.setLayout(borderLayout1);
        jPanel1.setLayout(borderLayout3);
        jPanel1.setOpaque(false);
        jPanel1.setPreferredSize(new Dimension(200, 43));
        jScrollPane1.setOpaque(false);
        jScrollPane1.addMouseListener(new ListaDispositivos_jScrollPane1_mouseAdapter(this));
        jPanel6.setOpaque(false);
        jPanel5.setOpaque(false);
        jPanel5.setPreferredSize(new Dimension(30, 10));
        jPanel4.setOpaque(false);
        jPanel4.setPreferredSize(new Dimension(65, 10));
        jPanel3.setOpaque(false);
        jPanel3.setPreferredSize(new Dimension(10, 30));
        tabla.addMouseListener(new ListaDispositivos_tabla_mouseAdapter(this));
        this.add(jPanel1, BorderLayout.CENTER);
        this.add(header, BorderLayout.NORTH);
        jPanel1.add(jPanel3, BorderLayout.SOUTH);
        jPanel1.add(jPanel4, BorderLayout.WEST);
        jPanel1.add(jPanel5, BorderLayout.EAST);
        jPanel1.add(jPanel6, BorderLayout.NORTH);
        jPanel1.add(jScrollPane1, BorderLayout.CENTER);
        jScrollPane1.getViewport().add(tabla, null);
        tabla.setModel(modeloDispositivos);
        jMenuItemAttach.setText("Attach");
        jMenuItemID.setText("Change ID ");
        jMenuItemNew.setText("Create New Device");
        jMenuItemDetach.setText("Detach");
        jMenuItemAttach.addActionListener(new ListaDispositivos_jMenuItemAttach_actionAdapter(this));
        jMenuItemDetach.addActionListener(new ListaDispositivos_jMenuItemDetach_actionAdapter(this));
        jMenuItemNew.addActionListener(new ListaDispositivos_jMenuItemNew_actionAdapter(this));
        jMenuItemID.addActionListener(new ListaDispositivos_jMenuItemID_actionAdapter(this));
    }

/////////////////////////////////////////////////////////////////////////////////////////////////
//                   DECLARACION DE COMPONENTES GRAFICOS
/////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void setEnabled(boolean enabled) {
        header.setEnabled(enabled);
    }
    JPanel jPanel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    BorderLayout borderLayout2 = new BorderLayout();
    XYLayout xYLayout2 = new XYLayout();
    Header header = new Header("Device List");
    BorderLayout borderLayout3 = new BorderLayout();
    JPanel jPanel3 = new JPanel();
    JPanel jPanel4 = new JPanel();
    JPanel jPanel5 = new JPanel();
    JPanel jPanel6 = new JPanel();
    JScrollPane jScrollPane1 = new JScrollPane();
    /**
     * Emptied and refilled on each right click, so its contents always match the row that was
     * clicked.
     */
    JPopupMenu jPopupMenu = new JPopupMenu();
    JMenuItem jMenuItemAttach = new JMenuItem();
    JMenuItem jMenuItemID = new JMenuItem();
    JMenuItem jMenuItemDetach = new JMenuItem();
    JMenuItem jMenuItemNew = new JMenuItem();

    /**
     * Free IDs are the numbers 1 to 50 that no device in the shared list uses. With devices using
     * IDs 1 and 3, the dialog is offered 2 and 4 to 50.
     */
    public void jMenuItemAttach_actionPerformed(ActionEvent e) {
        boolean flag = false;
        Vector<Integer> ids = new Vector<Integer>();
        Vector<ValuesStateDevice> dev = SingletonConfiguracion.getInstancia().getValuesStateDevice();
        for (int i = 1; i < 51; i++) {
            flag = false;
            for (int j = 0; j < dev.size(); j++)
                if (i == (dev.get(j).getID())) {
                    flag = true;
                    break;
                }
            if (!flag)
                ids.add(i);
        }
        // The selected table row is also used as an index into the shared device list, so the
        // table rows must be in the same order as that list.
        PanelFijarID dlg = new PanelFijarID(ids, tabla.getSelectedRow());
        Dimension dlgSize = dlg.getPreferredSize();
        Dimension frmSize = getSize();
        Point loc = getLocationOnScreen();
        // Centers the dialog over this panel. For example, a 400-pixel-wide panel and a
        // 200-pixel-wide dialog give a left edge 100 pixels from the panel's left edge.
        dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
        dlg.setModal(true);
        dlg.pack();
        // The dialog is modal, so this call blocks until the user closes it.
        dlg.setVisible(true);
        // An ID of 0 means no ID was chosen, and nothing is sent. Otherwise the chosen ID goes out
        // one lower, so ID 5 is passed as 4.
        if (dlg.getIdFijado() != 0) {
            com.desactivarMonitoreo();
            com.activarEnvioAttach(dlg.getIdFijado() - 1, dev.get(tabla.getSelectedRow()).getSerialNumber());
        }
        tabla.repaint();
    }

    /**
     * Detaching sends the same attach request for the device's current ID, minus one, with the
     * serial number "0".
     */
    public void jMenuItemDetach_actionPerformed(ActionEvent e) {
        com.desactivarMonitoreo();
        com.activarEnvioAttach(SingletonConfiguracion.getInstancia().getValuesStateDevice().get(tabla.getSelectedRow()).getID() - 1, "0");
        tabla.repaint();
    }

    public void jMenuItemNew_actionPerformed(ActionEvent e) {
        boolean flag = false;
        Vector<Integer> ids = new Vector<Integer>();
        Vector<ValuesStateDevice> dev = SingletonConfiguracion.getInstancia().getValuesStateDevice();
        for (int i = 1; i < 51; i++) {
            flag = false;
            for (int j = 0; j < dev.size(); j++)
                if (i == (dev.get(j).getID())) {
                    flag = true;
                    break;
                }
            if (!flag)
                ids.add(i);
        }
        // Offers the same free-ID list, with 0 as the second dialog argument. The serial number
        // entered in the dialog is converted to a string before sending.
        PanelFijarIDySN dlg = new PanelFijarIDySN(ids, 0);
        Dimension dlgSize = dlg.getPreferredSize();
        Dimension frmSize = getSize();
        Point loc = getLocationOnScreen();
        dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
        dlg.setModal(true);
        dlg.pack();
        dlg.setVisible(true);
        if (dlg.getIdFijado() != 0) {
            com.desactivarMonitoreo();
            com.activarEnvioAttach(dlg.getIdFijado() - 1, dlg.getSnFijado() + "");
        }
        tabla.repaint();
    }

    /**
     * Does the same as attaching, but reads the list from the singleton again on each access
     * instead of keeping a local reference.
     */
    public void jMenuItemID_actionPerformed(ActionEvent e) {
        boolean flag = false;
        Vector<Integer> ids = new Vector<Integer>();
        for (int i = 1; i < 51; i++) {
            flag = false;
            for (int j = 0; j < SingletonConfiguracion.getInstancia().getValuesStateDevice().size(); j++)
                if (i == (SingletonConfiguracion.getInstancia().getValuesStateDevice().get(j).getID())) {
                    flag = true;
                    break;
                }
            if (!flag)
                ids.add(i);
        }
        PanelFijarID dlg = new PanelFijarID(ids, tabla.getSelectedRow());
        Dimension dlgSize = dlg.getPreferredSize();
        Dimension frmSize = getSize();
        Point loc = getLocationOnScreen();
        dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
        dlg.setModal(true);
        dlg.pack();
        dlg.setVisible(true);
        if (dlg.getIdFijado() != 0) {
            com.desactivarMonitoreo();
            com.activarEnvioAttach(dlg.getIdFijado() - 1, SingletonConfiguracion.getInstancia().getValuesStateDevice().get(tabla.getSelectedRow()).getSerialNumber());
        }
        tabla.repaint();
    }

    public void tabla_mouseReleased(MouseEvent e) {
        if (e.getButton() == MouseEvent.BUTTON3) {
            jPopupMenu.removeAll();
            // The row is derived from the click height and the height of row 0, so all rows are
            // assumed to be equally tall. For example, y = 45 with 16-pixel rows gives row 2.
            int fila = e.getY() / tabla.getRowHeight(0);
            tabla.setRowSelectionInterval(fila, fila);
            ValuesStateDevice dev = SingletonConfiguracion.getInstancia().getValuesStateDevice().get(tabla.getSelectedRow());
            // Attached devices get Detach and Change ID items, and other devices get Attach;
            // Create New Device follows a separator in both cases.
            if (dev.getAttach()) {
                jMenuItemDetach.setText("Detach " + dev.getSerialNumber());
                jMenuItemID.setText("Change ID " + dev.getID());
                jPopupMenu.add(jMenuItemDetach);
                jPopupMenu.add(jMenuItemID);
            } else {
                jMenuItemAttach.setText("Attach " + dev.getSerialNumber());
                jPopupMenu.add(jMenuItemAttach);
            }
            jMenuItemNew.setText("Create New Device");
            jPopupMenu.addSeparator();
            jPopupMenu.add(jMenuItemNew);

            jPopupMenu.show(tabla, e.getX(), e.getY());
        }
        // WRemote.exe is launched with "r", the device ID and the server port only if the device
        // is a common GRD, the port is non-zero, the device is attached and connected, and the
        // server has no connections. Other failed conditions do nothing; only a non-common type
        // shows an error. An IOException from exec is shown to the user.
        if (e.getButton() == MouseEvent.BUTTON1 && e.getClickCount() == 2) {
            try {
                ValuesStateDevice dev = SingletonConfiguracion.getInstancia().getValuesStateDevice().get(tabla.getSelectedRow());
                if (dev.getTipoGRD() == TipoGRD.TIPO_GRD_COMUN) {
                    if (SingletonServer.getInstancia().getPort() != 0)
                        if (dev.getAttach())
                            if (dev.getConnection())
                                if (SingletonServer.getInstancia().getConexiones().size() == 0) {
                                    String[] comandos = new String[4];
                                    comandos[0] = "WRemote.exe";
                                    comandos[1] = "r";
                                    comandos[2] = dev.getID() + "";
                                    comandos[3] = SingletonServer.getInstancia().getPort()+ "";
                                    // Passing an array gives each element to the program as a
                                    // separate argument, with no shell parsing.
                                    Runtime.getRuntime().exec(comandos);
                                }
                } else
                    JOptionPane.showMessageDialog(null, "For battery powered device remote config is not available", "ERROR", JOptionPane.ERROR_MESSAGE);
            } catch (IOException ex) {
                JOptionPane.showMessageDialog(null, "Remote configuration program could not be started: " + ex.getMessage(), "ERROR", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Handles right clicks that reach the scroll pane rather than the table. No device row applies
     * there, so only Create New Device is offered.
     */
    public void jScrollPane1_mouseReleased(MouseEvent e) {
        if (e.getButton() == MouseEvent.BUTTON3) {
            jPopupMenu.removeAll();
            jMenuItemNew.setText("Create New Device");
            jPopupMenu.add(jMenuItemNew);
            jPopupMenu.show(jScrollPane1, e.getX(), e.getY());
        }
    }
}
