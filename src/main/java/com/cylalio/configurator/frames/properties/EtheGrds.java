/*
 * Modal dialog for finding Ethernet devices and choosing one to connect to. Refresh closes the
 * current connection and asks a DeviceLocator either to search locally or to query the typed IP
 * directly. Results arrive through dispositivosEncontrados, which keeps only cLAN, ERD and GRD
 * devices and fills the list. A double click on a device with an IP starts a Swing Timer that
 * steps through actionPerformed: first a try without a password, then a password prompt in
 * FrameAccessEth; devices without an IP open FrameNewParam instead. After the dialog closes,
 * callers check isPortSelected and then read getIPSelected or getDeviceInfo.
 */
package com.cylalio.configurator.frames.properties;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.comunicacion.MaquinaComunicacion;
import com.cylalio.configurator.imagenes.Imagenes;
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
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

public class EtheGrds  extends JDialog implements ListenerDeviceLocator,ActionListener{

  /**
   * Connection modes shown in the combo box; toString supplies the visible text, and the dialog
   * compares the selected item by identity to choose between local search and direct query.
   */
  enum ModosConexion
  {
    INTERNO("Local"),
    EXTERNO("Remote");

    String txt;

    ModosConexion(String texto)
    {
      txt = texto;
    }

    public String toString()
    {
      return txt;
    }
  }

  /**
   * Becomes true only when access to the chosen device is granted, either without a password or
   * after FrameAccessEth reports success.
   */
  private boolean isSelected = false;
  /**
   * Labels shown in jList; position i must describe element i of encontrados, because a list index
   * is used directly to index encontrados.
   */
  private java.util.Vector<MyJLabel3> cantidadConectado = new java.util.Vector<MyJLabel3>();
  private java.util.Vector<DeviceInfo> encontrados = new java.util.Vector<DeviceInfo>();
  private ImageIcon refresh = new ImageIcon(Imagenes.class.getResource("refresh.png"));
  private ImageIcon config = new ImageIcon(Imagenes.class.getResource("configuration.png"));
  private MaquinaComunicacion cnx;
  /**
   * Index into encontrados of the chosen device; it stays -1 until a double click or the Config
   * button sets it, so the getters need one of those first.
   */
  private int indiceSeleccionado = -1;
  /**
   * Fires every 10 ms into actionPerformed while a double-clicked device is being tested; only
   * jList_mouseClicked starts it.
   */
  private Timer timer = new Timer(10, this);
  /**
   * Step of the timer-driven access test: 0 starts the no-password try, 1 waits for it to finish,
   * 2 asks for a password.
   */
  private int estado = 0;
  private PruebaSinPass psp;

  public EtheGrds(MaquinaComunicacion cnx) {
    try {
      jbInit();
      this.cnx = cnx;
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    this.setModal(true);
    this.setResizable(false);

    this.setTitle("Ethernet Connection");
    this.getContentPane().setLayout(borderLayout1);
    jPanel1.setLayout(xYLayout1);
    jPanel1.setMinimumSize(new Dimension(350, 200));
    jPanel1.setPreferredSize(new Dimension(350, 200));
    jLabel1.setFont(new Font("Tahoma", 1, 11));
    jLabel1.setText("Select a device:");
    jButtonRefresh.setFocusable(false);
    jButtonRefresh.addActionListener(new ConfSerie_jButtonRefresh_actionAdapter3(this));
    jButtonRefresh.setToolTipText("Refresh");
    jButtonRefresh.setIcon(refresh);
    jButtonConfig.setFocusable(false);
    jButtonConfig.addActionListener(new EtheGrds_jButtonConfig_actionAdapter(this));
    jButtonConfig.setToolTipText("Config");
    jButtonConfig.setIcon(config);
    jToolBar1.setFloatable(false);
    jList.addMouseListener(new MWgrds_jList_mouseAdapter3(this));
    jList.setCellRenderer(new SelectedListCellRenderer3());

    jToolBar1.add(jButtonConfig);
    jToolBar1.add(jButtonRefresh);
    jButtonConfig.setEnabled(false);
        jScrollPane1.setViewportView(jList);
    this.getContentPane().add(jPanel1, BorderLayout.CENTER);
    jPanel1.add(jLabel2, new XYConstraints(24, 14, -1, -1));
    jPanel1.add(comboMode, new XYConstraints(220, 10, 100, 18));
        jPanel1.add(jLabel1, new XYConstraints(24, 45, -1, -1));
        jPanel1.add(jScrollPane1, new XYConstraints(23, 65, 300, 120));
    jPanel1.add(jToolBar1, new XYConstraints(265, 38, -1, 26));
    jPanel1.add(ip, new XYConstraints(60, 38, 260, 18));
        jPanel1.add(jLabelIp,  new XYConstraints(24, 38, 100, 18));
    jLabel2.setFont(new Font("Tahoma", 1, 11));
    jLabel2.setText("Connection Mode:");
    comboMode.addItem(ModosConexion.INTERNO);
    comboMode.addItem(ModosConexion.EXTERNO);
    comboMode.setFocusable(false);
    comboMode.addActionListener(new EtherGrds_jComboMB_actionAdapter(this));
    jLabelIp.setVisible(false);
    ip.setVisible(false);
  }

  public int getCantidadEquipos()
  {
    return cantidadConectado.size();
  }
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel1 = new JPanel();
  XYLayout xYLayout1 = new XYLayout();
  JScrollPane jScrollPane1 = new JScrollPane();
  JList jList = new JList();
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JComboBox comboMode = new JComboBox();
  Border border1 = BorderFactory.createEmptyBorder();
  Border border2 = BorderFactory.createBevelBorder(BevelBorder.RAISED,Color.white,Color.white,new Color(115, 114, 105),new Color(165, 163, 151));
  Border border3 = BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.white,Color.white,new Color(115, 114, 105),new Color(165, 163, 151));
  JToolBar jToolBar1 = new JToolBar();
  JButton jButtonRefresh = new JButton();
  JButton jButtonConfig= new JButton();
  JLabel jLabelIp= new JLabel("IP:");
  JTextField ip = new JTextField();

  /**
   * Locks the controls, clears the list, closes the current connection and starts a new search;
   * the callbacks dispositivosEncontrados and sinRespuesta re-enable the controls.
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
    // A failed close is ignored so that the search still runs.
    try {
      this.cnx.close();
    } catch (Exception ex) {
    }
    actualizaGRDs();
    // Shows the cleared vector at once; found devices appear when dispositivosEncontrados sets the
    // list data again.
    jList.setListData(cantidadConectado);
  }

  public boolean isPortSelected() {
    return isSelected;
  }

  public String getIPSelected()
  {
      return encontrados.get(indiceSeleccionado).getIp();
  }

  public DeviceInfo getDeviceInfo()
  {
      return encontrados.get(indiceSeleccionado);
  }

  /**
   * Keeps Config enabled only while a row is selected. On a left double click it locks the dialog,
   * then either opens FrameNewParam for a device without an IP or starts the timer-driven access
   * test.
   */
  public void jList_mouseClicked(MouseEvent e) {
    if (jList.getSelectedIndex() != -1) {
      jButtonConfig.setEnabled(true);
    } else {
      jButtonConfig.setEnabled(false);
    }

    if (e.getButton() == MouseEvent.BUTTON1 && e.getClickCount() == 2 && jList.getSelectedIndex() != -1) {
        jLabel1.setEnabled(false);
        jButtonConfig.setEnabled(false);
        jButtonRefresh.setEnabled(false);
        jList.setEnabled(false);
        jScrollPane1.setEnabled(false);
        indiceSeleccionado = jList.getSelectedIndex();

        // Greys out every label so the whole list looks locked; setListData is called again so the
        // list shows the changed labels.
        for (int i = 0; i < cantidadConectado.size(); i++) {
          cantidadConectado.get(i).setEnabled(false);
        }

        jList.setListData(cantidadConectado);

        // Devices reported as "No IP" skip the access test and go straight to FrameNewParam.
        if(encontrados.get(indiceSeleccionado).getIp().equals("No IP"))
        {
            FrameNewParam fn = new FrameNewParam(encontrados.get(indiceSeleccionado));
            Dimension frameSize = fn.getPreferredSize();
            Dimension frmSize = this.getSize();
            Point loc = this.getLocation();
            // Centers the child over this dialog. With this dialog 350 wide at x 100 and a child
            // 200 wide, x = (350 - 200) / 2 + 100 = 175; y is worked out the same way.
            fn.setLocation(
            (frmSize.width - frameSize.width) / 2 +  loc.x, (frmSize.height - frameSize.height) / 2 +  loc.y);
            fn.setModal(true);
            fn.pack();
            fn.setVisible(true);
            // If the parameters were changed, the dialog closes without selecting a device, so
            // isPortSelected stays false.
            if(fn.hayCambios())
            {
                this.dispose();
            }
            jScrollPane1.setEnabled(true);
            // Re-enables only the rows that have an IP, matching how dispositivosEncontrados first
            // drew them.
            for (int i = 0; i < cantidadConectado.size(); i++) {
              cantidadConectado.get(i).setEnabled(!encontrados.get(i).getIp().equals("No IP"));
            }
            jList.setListData(cantidadConectado);
            // Reuses sinRespuesta to unlock the controls, including Refresh, which was disabled
            // above.
            sinRespuesta();
            return;
        }
        else
        {
            // Restarts the state machine at step 0; the list stays locked until actionPerformed
            // succeeds or falls through to its unlock code.
            estado = 0;
            this.timer.start();
            return;
        }

    }
  }

  /**
   * Rebuilds encontrados from scratch while inserting labels into cantidadConectado from index 0,
   * so the two stay aligned only if cantidadConectado was cleared first, as Refresh and the mode
   * change do. Example: results GRD1, PC7, ERD2 give encontrados [GRD1, ERD2], with labels at 0
   * and 1.
   */
  public void dispositivosEncontrados(java.util.Vector<DeviceInfo> disp) {
    int indiceLocal = 0;
    jButtonRefresh.setEnabled(true);
    jList.setEnabled(true);
    jLabel1.setEnabled(true);
    comboMode.setEnabled(true);
    jLabelIp.setEnabled(true);
    ip.setEnabled(true);
    jLabel1.setEnabled(true);
    jLabel2.setEnabled(true);
    encontrados = new java.util.Vector<DeviceInfo>();
    for (int i = 0; i < disp.size(); i++) {

      // Only names starting with cLAN, ERD or GRD are kept, so a list index can differ from the
      // same device's index in disp.
      if (disp.get(i).getDispositivo().startsWith("cLAN") || disp.get(i).getDispositivo().startsWith("ERD") || disp.get(i).getDispositivo().startsWith("GRD")) {

        MyJLabel3 salida;
        // A device without an IP is listed but drawn disabled, and its text shows the "No IP"
        // marker.
        if(disp.get(i).getIp().equals("No IP"))
        {
            salida = new MyJLabel3(disp.get(i).getDispositivo() + " (" + "No IP" + ") - MAC:" + disp.get(i).getMac());
            salida.setEnabled(false);
        }
        else
        {
            salida = new MyJLabel3(disp.get(i).getDispositivo() + " (" + disp.get(i).getIp() + ") - MAC:" + disp.get(i).getMac());
        }
        encontrados.add(disp.get(i));
        cantidadConectado.add(indiceLocal, salida);
        indiceLocal++;
      }
    }
    jList.setListData(cantidadConectado);
  }

  /**
   * Starts a search for the current mode. Local mode calls buscar and remote mode sends NHELLO()
   * straight to the typed IP; inside each branch the ternary gives 1000 and 5000 respectively.
   */
  private void actualizaGRDs() {
    jButtonRefresh.setEnabled(false);
            jList.setEnabled(true);
    jLabel1.setEnabled(true);
    comboMode.setEnabled(false);
    jLabelIp.setEnabled(false);
    ip.setEnabled(false);
    jLabel1.setEnabled(false);
    jLabel2.setEnabled(false);
    if (comboMode.getSelectedItem() == ModosConexion.INTERNO) {
      DeviceLocator dl = new DeviceLocator();
      dl.addListener(this);
      dl.buscar(comboMode.getSelectedItem() == ModosConexion.INTERNO ? 1000 : 5000);
    }
    else
    {
      DeviceLocator dl = new DeviceLocator();
      dl.addListener(this);
      dl.directo(ip.getText(), "NHELLO()", comboMode.getSelectedItem() == ModosConexion.INTERNO ? 2000 : 5000);
    }
  }

  /**
   * Opens FrameNewParam for the selected row whether or not the device has an IP; if parameters
   * changed, the dialog closes without selecting anything.
   */
  public void jButtonConfig_actionPerformed(ActionEvent e) {
    indiceSeleccionado = jList.getSelectedIndex();
    FrameNewParam fn = new FrameNewParam(encontrados.get(indiceSeleccionado));
    Dimension frameSize = fn.getPreferredSize();
    Dimension frmSize = this.getSize();
    Point loc = this.getLocation();
    fn.setLocation(
        (frmSize.width - frameSize.width) / 2 +  loc.x, (frmSize.height - frameSize.height) / 2 +  loc.y);
    fn.setModal(true);
    fn.pack();
    fn.setVisible(true);
    if(fn.hayCambios())
    {
        this.dispose();
    }
  }

  /**
   * Empty in this dialog; it exists because ListenerDeviceLocator declares it.
   */
  public void respuestaRecibidaACK() {
  }

  public void respuestaRecibidaNAK() {
  }

  /**
   * Unlocks the controls; it runs as a listener callback and is also called directly by
   * jList_mouseClicked.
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
     * Timer tick. Step 0 starts PruebaSinPass on the chosen device, step 1 polls it on each tick
     * until it reports closed, and step 2 asks for a password. The move to step 2 happens only
     * when the no-password try ends without access.
     */
    public void actionPerformed(ActionEvent e) {
        switch(estado)
        {
            case 0:
                psp = new PruebaSinPass(encontrados.get(indiceSeleccionado));
                psp.start();
                estado = 1;
            break;
            case 1:
            if(psp.cerrado()){
                // Access without a password selects the device and closes the dialog; the timer is
                // stopped first so no further tick runs.
                if(psp.accesoPermitido())
                {
                  isSelected = true;
                  timer.stop();
                  this.dispose();
                }
                estado = 2;
            }
            break;
            case 2:
                // Stopped before the modal dialog opens, because Swing keeps delivering timer
                // events while a modal dialog is shown and they would re-enter this step.
                timer.stop();
                FrameAccessEth fe = new FrameAccessEth(encontrados.get(indiceSeleccionado), true);
                Dimension frameSize = fe.getPreferredSize();
                Dimension frmSize = this.getSize();
                Point loc = this.getLocation();
                fe.setLocation(
                              (frmSize.width - frameSize.width) / 2 +  loc.x, (frmSize.height - frameSize.height) / 2 +  loc.y);
                fe.setModal(true);
                fe.pack();
                fe.setVisible(true);

                // Success selects the device and closes the dialog. Otherwise the error appears
                // only when cerrado is false, meaning the user did not close the password window.
                if (fe.accesoPermitido()){
                  isSelected = true;
                  this.dispose();
                  break;
                }
                else{
                  if(!fe.cerrado())
                    JOptionPane.showMessageDialog(null, "Communication error. Please check if the device is within the same subnetwork or the Password is wrong", "Error", JOptionPane.ERROR_MESSAGE);
                }
                // Unlocks the dialog for another choice; every label is re-enabled here, including
                // devices without an IP.
                jLabel1.setEnabled(true);
                jButtonConfig.setEnabled(false);
                jButtonRefresh.setEnabled(true);
                jList.setEnabled(true);
                jScrollPane1.setEnabled(true);

                for (int i = 0; i < cantidadConectado.size(); i++) {
                  cantidadConectado.get(i).setEnabled(true);
                }

                jList.setListData(cantidadConectado);
            break;
        }
    }

  /**
   * Switching mode empties the list and shows the IP row only in Remote, where Config is hidden.
   * In Remote the list, toolbar and label move 20 pixels down, and the list height drops from 120
   * to 100 so its bottom stays at 185.
   */
  public void jComboMB_actionPerformed(ActionEvent e) {
    cantidadConectado.clear();
    jList.removeAll();
    jList.setListData(cantidadConectado);
    jButtonConfig.setEnabled(false);
    jLabelIp.setVisible(comboMode.getSelectedItem() == ModosConexion.EXTERNO);
    ip.setVisible(comboMode.getSelectedItem() == ModosConexion.EXTERNO);
    jPanel1.remove(jScrollPane1);
    jPanel1.remove(jToolBar1);
    jPanel1.remove(jLabel1);
    if(comboMode.getSelectedItem() == ModosConexion.INTERNO)
    {
      jButtonConfig.setVisible(true);
      jPanel1.add(jScrollPane1, new XYConstraints(23, 65, 300, 120));
      jPanel1.add(jToolBar1, new XYConstraints(265, 38, -1, 26));
      jPanel1.add(jLabel1, new XYConstraints(24, 45, -1, -1));
    }
    else
    {
        jButtonConfig.setVisible(false);
      jPanel1.add(jScrollPane1, new XYConstraints(23, 85, 300, 100));
      jPanel1.add(jToolBar1, new XYConstraints(290, 58, -1, 26));
      jPanel1.add(jLabel1, new XYConstraints(24, 65, -1, -1));
    }
        // Components were removed and re-added, so the layout is recomputed and repainted to show
        // their new positions.
        validate();
        revalidate();
        repaint();
  }

  /**
   * Queries the typed IP directly with NHELLO(), like a remote-mode refresh, passing 1000 in Local
   * mode and 5000 in Remote.
   */
  public void botonConectar_actionPerformed(ActionEvent e) {
    cantidadConectado.clear();
    jButtonConfig.setEnabled(false);

    try {
      this.cnx.close();
    } catch (Exception ex) {
    }

    DeviceLocator dl = new DeviceLocator();
    dl.addListener(this);
    dl.directo(ip.getText(), "NHELLO()", comboMode.getSelectedItem() == ModosConexion.INTERNO ? 1000 : 5000);
  }

}
