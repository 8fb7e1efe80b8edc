/*
 * Lists devices found on the network in a modal dialog and lets the user pick one and gain access
 * to it. Each search is started through a DeviceLocator with this dialog as listener. Its results
 * come back through dispositivosEncontrados or sinRespuesta, which re-enable the controls that
 * were locked while searching. A double click either opens FrameNewParam for a device without an
 * address, or starts a 10 ms Swing timer that runs a password-free test and then, if needed, a
 * password prompt. Callers read isPortSelected, getIPSelected and getDeviceInfo after the dialog
 * closes; the label and device vectors stay index-aligned so a list index picks the device.
 */
package com.cylalio.configurator.properties;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.comunicacion.MaquinaComunicacion;
import com.cylalio.configurator.imagen.Imagenes;
import com.cylalio.configurator.utiles.ConfigINI;
import com.cylalio.configurator.utiles.devicelocator.DeviceInfo;
import com.cylalio.configurator.utiles.devicelocator.DeviceLocator;
import com.cylalio.configurator.utiles.devicelocator.ListenerDeviceLocator;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.Timer;
import javax.swing.border.Border;
import javax.swing.border.BevelBorder;

public class EtheGrds extends JDialog implements ListenerDeviceLocator,
        ActionListener {

    /**
     * Set true only when the timer flow gets access, just before dispose; callers test it after
     * the modal dialog returns.
     */
    private boolean isSelected = false;
    /**
     * Labels shown in jList; the label at position i describes encontrados.get(i), so the list's
     * selected index is used directly on encontrados.
     */
    private Vector<MyJLabel3> cantidadConectado = new Vector<MyJLabel3>();
    /**
     * Devices kept from the latest search result, replaced on each dispositivosEncontrados call.
     */
    private Vector<DeviceInfo> encontrados = new Vector<DeviceInfo>();
    private ImageIcon refresh = new ImageIcon(Imagenes.class
            .getResource("refresh.png"));
    private ImageIcon config = new ImageIcon(Imagenes.class
            .getResource("configuration.png"));
    /**
     * Closed before each refresh or direct search; close errors are ignored.
     */
    private MaquinaComunicacion cnx;
    /**
     * Stays -1 until a double click or the Config button stores the list selection; getIPSelected
     * and getDeviceInfo need it set.
     */
    private int indiceSeleccionado = -1;
    /**
     * Fires actionPerformed every 10 ms while started; the handler advances estado and stops the
     * timer itself.
     */
    private Timer timer = new Timer(10, this);
    /**
     * Step of the timer flow: 0 starts the password-free test, 1 polls it, 2 shows the password
     * prompt.
     */
    private int estado = 0;
    private PruebaSinPass psp;

    public EtheGrds(MaquinaComunicacion cnx) {

        // Components are created before jbInit because jbInit configures and places them;
        // actualizaGRDs runs last so the search starts only once the layout exists for its
        // callback to fill.
        try {
            border1 = BorderFactory.createEmptyBorder();
            border2 = BorderFactory.createBevelBorder(BevelBorder.RAISED,
                    Color.white, Color.white, new Color(115, 114, 105), new Color(
                            165, 163, 151));
            border3 = BorderFactory.createBevelBorder(BevelBorder.LOWERED,
                    Color.white, Color.white, new Color(115, 114, 105), new Color(
                            165, 163, 151));
            jToolBar1 = new JToolBar();
            jButtonRefresh = new JButton();
            jButtonConfig = new JButton();
            borderLayout1 = new BorderLayout();
            jPanel1 = new JPanel();
            xYLayout1 = new XYLayout();
            jScrollPane1 = new JScrollPane();
            jList = new JList();
            jLabel2 = new JLabel();
            comboMode = new JComboBox();
            jLabel1 = new JLabel();
            ip = new JTextField();
            jLabelIp = new JLabel("IP:");
             
            // In search-old mode the mode combo and its label stay hidden, so the combo keeps its
            // first item, INTERNO, and actualizaGRDs takes the broadcast branch.
            if( ConfigINI.getInstancia().isSearchOld() ){
            	comboMode.setVisible(false);
            	jLabel2.setVisible(false);
            }
            // The IP row is shown only once EXTERNO is chosen, by jComboMB_actionPerformed.
            jLabelIp.setVisible(false);
            ip.setVisible(false);
            
            jbInit();
            this.cnx = cnx;
            actualizaGRDs();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    Border border1;
    Border border2;
    Border border3;
    JToolBar jToolBar1;
    JButton jButtonRefresh;
    JButton jButtonConfig;
    BorderLayout borderLayout1;
    JPanel jPanel1;
    XYLayout xYLayout1;
    JScrollPane jScrollPane1;
    JList jList;
    JLabel jLabel2;
    JComboBox comboMode;
    JLabel jLabel1;
    JTextField ip;
    JLabel jLabelIp;

    private void jbInit() throws Exception {

        this.setModal(true);
        this.setResizable(false);
        this.setTitle("Ethernet Connection");

        this.getContentPane().setLayout(borderLayout1);
        jPanel1.setLayout(xYLayout1);
        jPanel1.setMinimumSize(new Dimension(300, 200));
        jPanel1.setPreferredSize(new Dimension(300, 200));

        jLabel1.setFont(new Font("Tahoma", Font.BOLD, 11));
        jLabel2.setFont(new Font("Tahoma", Font.BOLD, 11));

        jLabel1.setText("Select a device:");
        jLabel2.setText("Connection Mode:");

        // The first addItem selects INTERNO; the combo listener is attached only further down, so
        // this initial selection does not run jComboMB_actionPerformed during construction.
        comboMode.addItem(ModosConexion.INTERNO);
        comboMode.addItem(ModosConexion.EXTERNO);
        comboMode.setFocusable(false);

        jButtonRefresh.setFocusable(false);
        jButtonRefresh.addActionListener(new ConfSerie_jButtonRefresh_actionAdapter3(this));

        jButtonRefresh.setToolTipText("Refresh");
        jButtonRefresh.setIcon(refresh);

        jButtonConfig.setFocusable(false);
        jButtonConfig.addActionListener(new EtheGrds_jButtonConfig_actionAdapter(
                this));

        jButtonConfig.setToolTipText("Config");
        jButtonConfig.setIcon(config);

        jToolBar1.setFloatable(false);

        jList.addMouseListener(new MWgrds_jList_mouseAdapter3(this));
        jList.setCellRenderer(new SelectedListCellRenderer3());

        jToolBar1.add(jButtonConfig);
        jToolBar1.add(jButtonRefresh);

        jButtonConfig.setEnabled(false);

        // jLabel2 and the search-old jLabel1 share position (24,14); in that mode jLabel2 is
        // hidden.
        jPanel1.add(jLabel2, new XYConstraints(24, 14, -1, -1));
        jPanel1.add(comboMode, new XYConstraints(170, 10, 100, 18));
        jScrollPane1.getViewport().add(jList);
        this.getContentPane().add(jPanel1, BorderLayout.CENTER);
        
        // In search-old mode the list moves up into the row of the hidden mode combo; otherwise it
        // sits below the combo, starting at y 65.
        if( ConfigINI.getInstancia().isSearchOld() ){
            jPanel1.add(jLabel1, new XYConstraints(24, 14, -1, -1));
            jPanel1.add(jScrollPane1, new XYConstraints(23, 41, 252, 139));
            jPanel1.add(jToolBar1, new XYConstraints(220, 8, -1, 26));
        }else{
            jPanel1.add(jLabel1, new XYConstraints(24, 45, -1, -1));
            jPanel1.add(jScrollPane1, new XYConstraints(23, 65, 252, 120));
            jPanel1.add(jToolBar1, new XYConstraints(220, 38, -1, 26));
        }
        
        comboMode.addActionListener(new EtherGrds_jComboMB_actionAdapter(this));


        // This row at y 38 overlaps the toolbar's default spot; in EXTERNO mode
        // jComboMB_actionPerformed moves the toolbar down to y 58.
        jPanel1.add(ip, new XYConstraints(60, 38, 210, 18));
        jPanel1.add(jLabelIp, new XYConstraints(24, 38, 100, 18));

    }

    /**
     * Counts labels in the list, which after a completed search equals the number of kept wRemote
     * devices.
     */
    public int getCantidadEquipos() {
        return cantidadConectado.size();
    }

    /**
     * Clearing the label vector and handing it back to the list empties the visible list until
     * dispositivosEncontrados refills it; the controls stay disabled until that callback or
     * sinRespuesta.
     */
    public void jButtonRefresh_actionPerformed(ActionEvent e) {

        cantidadConectado.clear();

        jButtonConfig.setEnabled(false);

        jList.setEnabled(false);
        jLabel1.setEnabled(false);
        comboMode.setEnabled(false);
        jLabelIp.setEnabled(false);
        ip.setEnabled(false);
        jLabel1.setEnabled(false);
        jLabel2.setEnabled(false);

        // Close failures are swallowed so a connection that is already closed does not stop the
        // new search.
        try {
            cnx.close();
        } catch (Exception e1) {
        }

        actualizaGRDs();

        jList.setListData(cantidadConectado);

    }

    public boolean isPortSelected() {
        return isSelected;
    }

    /**
     * With no device chosen indiceSeleccionado is -1 and Vector.get throws.
     */
    public String getIPSelected() {
        return encontrados.get(indiceSeleccionado).getIp();
    }

    public DeviceInfo getDeviceInfo() {
        return encontrados.get(indiceSeleccionado);
    }

    /**
     * Every click syncs the Config button with the selection; only a left double click on a
     * selected row continues.
     */
    public void jList_mouseClicked(MouseEvent e) {
        if (jList.getSelectedIndex() != -1) {
            jButtonConfig.setEnabled(true);
        } else {
            jButtonConfig.setEnabled(false);
        }
        if (e.getButton() == MouseEvent.BUTTON1) {
            if (e.getClickCount() == 2) {
                if (jList.getSelectedIndex() == -1) {
                    return;
                }

                // Everything, including each label, is disabled so no second selection or search
                // starts during the access attempt; desbloquea undoes this.
                jList.setEnabled(false);
                jButtonRefresh.setEnabled(false);
                jButtonConfig.setEnabled(false);
                jList.setEnabled(false);
                jLabel1.setEnabled(false);
                comboMode.setEnabled(false);
                jLabelIp.setEnabled(false);
                ip.setEnabled(false);
                jLabel1.setEnabled(false);
                jLabel2.setEnabled(false);

                for (int i = 0; i < jList.getModel().getSize(); i++) {
                    MyJLabel3 dd = (MyJLabel3) jList.getModel().getElementAt(i);
                    dd.setEnabled(false);
                }

                jList.validate();
                jList.repaint();

                indiceSeleccionado = jList.getSelectedIndex();
                if (encontrados.get(indiceSeleccionado).getIp().contains(
                        "0.0.0.0")) {
                    FrameNewParam fn = new FrameNewParam(encontrados
                            .get(indiceSeleccionado));
                    Dimension frameSize = fn.getPreferredSize();
                    Dimension frmSize = this.getSize();
                    Point loc = this.getLocation();
                    // Centres the child on this dialog: a 316 wide dialog at x 100 and a 200 wide
                    // child give (316-200)/2+100 = 158.
                    fn.setLocation((frmSize.width - frameSize.width) / 2
                            + loc.x, (frmSize.height - frameSize.height) / 2
                            + loc.y);
                    fn.setModal(true);
                    fn.pack();
                    fn.setVisible(true);
                    if (fn.hayCambios()) {
                        this.dispose();
                    }
                    desbloquea();
                    return;
                }

                // Resetting estado makes the first tick start a fresh test even after an earlier
                // attempt left it at 2.
                estado = 0;
                timer.start();

            }
        }

    }

    /**
     * Listener callback with a search result; unlocks the controls and keeps only devices whose
     * name starts with wRemote.
     */
    public void dispositivosEncontrados(Vector<DeviceInfo> disp) {

        int indiceLocal = 0;

        jButtonRefresh.setEnabled(true);
        jList.setEnabled(true);
        jLabel1.setEnabled(true);
        comboMode.setEnabled(true);
        jLabelIp.setEnabled(true);
        ip.setEnabled(true);
        jLabel1.setEnabled(true);
        jLabel2.setEnabled(true);

        encontrados = new Vector<DeviceInfo>();

        // Inserting at indiceLocal from 0 places new labels at the front in the same order as
        // encontrados; the search starters clear cantidadConectado first so the two stay aligned.
        for (int i = 0; i < disp.size(); i++) {

            if (disp.get(i).getDispositivo().startsWith("wRemote")) {

                MyJLabel3 label;

                if (disp.get(i).getIp().contains("0.0.0.0")) {
                    label = new MyJLabel3(disp.get(i).getDispositivo() + " ("
                            + "No IP" + ")");
                    label.setEnabled(false);

                } else {
                    // In EXTERNO mode the device was queried at the typed address, so that address
                    // overwrites the reported one in the stored DeviceInfo and is what
                    // getIPSelected later returns.
                    if (comboMode.getSelectedItem() == ModosConexion.EXTERNO)
                        disp.get(i).setIp(ip.getText());
                    label = new MyJLabel3(disp.get(i).getDispositivo() + " ("
                            + disp.get(i).getIp() + ")");
                }
                label.setEnabled(true);
                encontrados.add(disp.get(i));
                cantidadConectado.add(indiceLocal, label);
                indiceLocal++;
            }
        }

        jList.setListData(cantidadConectado);

    }

    /**
     * Locks the controls and starts a search: a broadcast passing 500 in INTERNO mode, or a direct
     * NHELLO() to the typed address passing 5000 otherwise. The controls come back through
     * dispositivosEncontrados or sinRespuesta.
     */
    private void actualizaGRDs() {

        jButtonRefresh.setEnabled(false);
        jList.setEnabled(false);
        jLabel1.setEnabled(false);
        comboMode.setEnabled(false);
        jLabelIp.setEnabled(false);
        ip.setEnabled(false);
        jLabel1.setEnabled(false);
        jLabel2.setEnabled(false);
        if (comboMode.getSelectedItem() == ModosConexion.INTERNO) {
            DeviceLocator dl = new DeviceLocator();
            dl.addListener(this);
            // busco los dispositivos
            dl.buscar((comboMode.getSelectedItem() == ModosConexion.INTERNO) ? 500
                    : 5000);
        } else {
            DeviceLocator dl = new DeviceLocator();
            dl.addListener(this);
            // busco los dispositivos
            dl.directo(ip.getText(), "NHELLO()",
                    (comboMode.getSelectedItem() == ModosConexion.INTERNO) ? 500
                            : 5000);
        }

    }

    /**
     * Opens the parameter dialog for the selected device without the access test, and closes this
     * dialog if it reports changes. Click handling and desbloquea enable the button only while a
     * row is selected.
     */
    public void jButtonConfig_actionPerformed(ActionEvent e) {
        indiceSeleccionado = jList.getSelectedIndex();
        FrameNewParam fn = new FrameNewParam(encontrados
                .get(indiceSeleccionado));
        Dimension frameSize = fn.getPreferredSize();
        Dimension frmSize = this.getSize();
        Point loc = this.getLocation();
        fn.setLocation(
                (frmSize.width - frameSize.width) / 2 + loc.x,
                (frmSize.height - frameSize.height) / 2 + loc.y);
        fn.setModal(true);
        fn.pack();
        fn.setVisible(true);
        if (fn.hayCambios()) {
            this.dispose();
        }

    }

    /**
     * Search replies arrive through dispositivosEncontrados; this dialog takes no action on ACK or
     * NAK.
     */
    public void respuestaRecibidaACK() {
    }

    public void respuestaRecibidaNAK() {
    }

    /**
     * Called when a search gets no reply; restores the controls locked by actualizaGRDs and leaves
     * Config for desbloquea or a click to decide.
     */
    public void sinRespuesta() {
        jButtonRefresh.setEnabled(true);
        jList.setEnabled(true);
        jLabel1.setEnabled(true);
        comboMode.setEnabled(true);
        jLabelIp.setEnabled(true);
        ip.setEnabled(true);
        jLabel1.setEnabled(true);
        jLabel2.setEnabled(true);

    }

    /**
     * Full unlock after an access attempt: restores the sinRespuesta controls, sets Config from
     * the selection and re-enables every label the double click disabled.
     */
    private void desbloquea() {
        sinRespuesta();
        jButtonConfig.setEnabled(jList.getSelectedIndex() != -1);
        for (int i = 0; i < jList.getModel().getSize(); i++) {
            ((MyJLabel3) jList.getModel().getElementAt(i)).setEnabled(true);
        }
        jList.repaint();
    }

    /**
     * Timer handler; each tick runs one step of estado.
     */
    public void actionPerformed(ActionEvent e) {
        switch (estado) {
        case 0:
            // Started once here, then polled on the following ticks through cerrado.
            psp = new PruebaSinPass(encontrados.get(indiceSeleccionado));
            psp.start();
            estado = 1;
            break;
        case 1:
            // If the test ends with access the dialog closes; otherwise estado 2 shows the
            // password prompt on the next tick.
            if (psp.cerrado()) {
                if (psp.accesoPermitido()) {
                    isSelected = true;
                    timer.stop();
                    this.dispose();
                }
                estado = 2;
            }
            break;
        case 2:
            // The timer stops before the modal prompt opens, since a modal dialog keeps
            // dispatching events and further ticks would run this step again.
            timer.stop();
            FrameAccessEth fe = new FrameAccessEth(encontrados
                    .get(indiceSeleccionado), true);
            Dimension frameSize = fe.getPreferredSize();
            Dimension frmSize = this.getSize();
            Point loc = this.getLocation();
            fe.setLocation(
                    (frmSize.width - frameSize.width) / 2 + loc.x,
                    (frmSize.height - frameSize.height) / 2 + loc.y);
            fe.setModal(true);
            fe.pack();
            fe.setVisible(true);

            if (fe.accesoPermitido()) {
                isSelected = true;
                this.dispose();
                break;
            }
            // cerrado is true only if the user closed the prompt window, so the error appears when
            // authentication was refused or got no reply.
            if (!fe.cerrado()) {
                JOptionPane
                        .showMessageDialog(
                                null,
                                "Communication error. Please check if the device is within the same subnetwork or the Password is wrong",
                                "Error", JOptionPane.ERROR_MESSAGE);
            }
            desbloquea();
            break;
        }

    }

    /**
     * Empties the device labels and rebuilds the layout for the chosen mode: EXTERNO shows the IP
     * row, hides Config and moves the list, toolbar and label down 20 pixels.
     */
    public void jComboMB_actionPerformed(ActionEvent e) {
        cantidadConectado.clear();
        jList.removeAll();
        jLabelIp.setVisible(comboMode.getSelectedItem() == ModosConexion.EXTERNO);
        ip.setVisible(comboMode.getSelectedItem() == ModosConexion.EXTERNO);
        jPanel1.remove(jScrollPane1);
        jPanel1.remove(jToolBar1);
        jPanel1.remove(jLabel1);
        if( !ConfigINI.getInstancia().isSearchOld() ){
	        if (comboMode.getSelectedItem() == ModosConexion.INTERNO) {
	            jButtonConfig.setVisible(true);
	            jPanel1.add(jScrollPane1, new XYConstraints(23, 65, 252, 120));
	            jPanel1.add(jToolBar1, new XYConstraints(220, 38, -1, 26));
	            jPanel1.add(jLabel1, new XYConstraints(24, 45, -1, -1));
	
	        } else {
	            jButtonConfig.setVisible(false);
	            jPanel1.add(jScrollPane1, new XYConstraints(23, 85, 252, 100));
	            jPanel1.add(jToolBar1, new XYConstraints(245, 58, -1, 26));
	            jPanel1.add(jLabel1, new XYConstraints(24, 65, -1, -1));
	
	        }
        }
        // Relayout and repaint so the re-added components appear at their new positions.
        this.validate();
        this.revalidate();
        this.repaint();
    }

    /**
     * Queries the typed address directly like the EXTERNO branch of actualizaGRDs, but without
     * locking the other controls first.
     */
    public void botonConectar_actionPerformed(ActionEvent e) {
        cantidadConectado.clear();

        jButtonConfig.setEnabled(false);

        try {
            cnx.close();
        } catch (Exception e1) {
        }

        DeviceLocator dl = new DeviceLocator();
        dl.addListener(this);
        // busco los dispositivos
        dl.directo(ip.getText(), "NHELLO()",
                (comboMode.getSelectedItem() == ModosConexion.INTERNO) ? 500
                        : 5000);
    }

}
