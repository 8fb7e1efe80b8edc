/*
 * Modal dialog that gathers devices from two places into one list, cantidadConectado, which backs
 * jList: Windows registry serial-comm values whose name contains "WCM_USB_SER", and FTDI devices
 * whose description starts with "GRD". The constructor builds the UI with jbInit, scans both
 * sources and, when exactly one entry is found, preselects it. The refresh button runs the same
 * scans again. A left double-click records the choice: a registry port number goes to
 * SingletonSoftConfig, an FTDI device to dispSel, and tipoUSB records which kind. The dialog then
 * disposes itself so the caller can read the getters.
 */
package com.cylalio.configurator.frames.serie;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.imagenes.Imagenes;
import com.cylalio.configurator.intermedio.SingletonSoftConfig;
import com.cylalio.configurator.utiles.Advapi32Access;

import cylalio.dlls.ftdi.FtdiAccess;
import cylalio.dlls.ftdi.parameters.FtdiDevice;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

public class ConfSerie extends JDialog
{
  /**
   * Set only by a double-click choice; the single-entry preselection in the constructor leaves it
   * false.
   */
  private boolean isSelected = false;
  
  /**
   * Registry ports come first, then GRD FTDI devices; jList shows this vector, so a list index is
   * used directly as an index here.
   */
  private Vector<DispositivosConectados> cantidadConectado = new Vector<DispositivosConectados>();
  
  private ImageIcon refresh = new ImageIcon(Imagenes.class.getResource("refresh.png"));

  /**
   * 0 until an entry is chosen or preselected, then copied from that entry: 1 for a registry port,
   * 2 for an FTDI device.
   */
  private int tipoUSB = 0;

  /**
   * Holds the full FTDI listing, including devices that are not shown because their description
   * lacks the "GRD" prefix.
   */
  private Vector<FtdiDevice> vecDisp = new Vector<FtdiDevice>();
  private FtdiDevice dispSel = null;
  
  public ConfSerie()
  {
    // Index of the registry value to read; it rises for every value, matching or not.
    int i = 0;
    try
    {
      jbInit();
      boolean ftdiOK = false;
      try
      {
        // Stops when getEnumValue returns null. Any exception also ends the scan through the empty
        // catch, but entries already added are kept.
        while(true)
        {
          final String data = Advapi32Access.getEnumValue(Advapi32Access.HKEY_LOCAL_MACHINE, "Hardware\\Devicemap\\serialcomm", i);
          if(data == null)
          {
            break;
          }
          if(data.contains("WCM_USB_SER"))
          {
            final String value = (String) Advapi32Access.getRegistryValue(Advapi32Access.HKEY_LOCAL_MACHINE, "Hardware\\Devicemap\\SerialComm", data);
            // The port number is the value text after its first three characters, so "COM7" gives
            // 7. A non-numeric remainder throws and ends the scan.
            cantidadConectado.add(new DispositivosConectados(new Integer(value.substring(3)), value));
          }
          i++;
        }  
      }catch(Exception ex){}
      // The FTDI driver is first probed from a separate thread before it is used here.
      try
      {
        // If listDevice throws inside the thread, run ends before setting its flag, so ftdiOK
        // stays false and the FTDI listing below is skipped. join also makes the flag's write
        // visible here.
        ThreadFtdiCheck pru = new ThreadFtdiCheck();
        Thread tf = new Thread(pru);
        tf.start();
        tf.join();
        ftdiOK = pru.ftdiOK();
      }catch(Exception e)
      {
      }
      if(ftdiOK)
      {
        vecDisp = FtdiAccess.listDevice();
        for(i = 0 ; i < vecDisp.size() ; i++)
        {
          // The label is the description followed by the serial number in parentheses.
          if(vecDisp.get(i).getDescription().startsWith("GRD"))
          {
            cantidadConectado.add(new DispositivosConectados(vecDisp.get(i), vecDisp.get(i).getDescription()+" ("+vecDisp.get(i).getSerialNumber()+")"));
          }
        }
      }
    }
    catch(Exception ex)
    {}
    jList.setListData(cantidadConectado);
    // A single entry is applied as if it had been double-clicked, but isSelected stays false and
    // the dialog is not disposed. Zero or several entries leave the choice to the user.
    if(cantidadConectado.size() == 1)
    {
      if(cantidadConectado.get(0).getTipoUSB() == 1)
      {
        SingletonSoftConfig.getInstancia().setSerialPort(cantidadConectado.get(0).getNumPuerto());
      }
      else
      {
        dispSel = cantidadConectado.get(0).getFtdiDevice();
      }
      tipoUSB = cantidadConectado.get(0).getTipoUSB();
    }
  }
  
  /**
   * Null until an FTDI entry is chosen or preselected; choosing a registry port does not change
   * it.
   */
  public FtdiDevice getDeviceSelected()
  {
    return dispSel;
  }
  
  /**
   * Must run before the list is filled and shown. XYLayout places the toolbar, the scroll pane and
   * the label at fixed pixel positions inside a non-resizable modal dialog.
   */
  private void jbInit() throws Exception
  {
    this.setModal( true );
    this.setResizable( false );
    this.setTitle( "Serial Port" );
    this.getContentPane().setLayout( borderLayout1 );
    jPanel1.setLayout( xYLayout1 );
    jPanel1.setMinimumSize(new Dimension(215,203));
    jPanel1.setPreferredSize(new Dimension(194,202));
    jLabel1.setFont(new Font("Tahoma", 1, 11));
    jLabel1.setText("Select a device:");
    jButtonRefresh.setFocusable(false);
    jButtonRefresh.addActionListener(new ConfSerie_jButtonRefresh_actionAdapter(this));
    jButtonRefresh.setToolTipText("Refresh");
    jButtonRefresh.setIcon(refresh);
    jToolBar1.setFloatable(false);
    jList.addMouseListener(new ConfSerie_jList_mouseAdapter(this));
    jPanel1.add(jToolBar1,        new XYConstraints(141, 8, -1, 26));
    jPanel1.add(jScrollPane1,         new XYConstraints(23, 41, 146, 139));
    jPanel1.add(jLabel1,     new XYConstraints(24, 14, -1, -1));
    jScrollPane1.getViewport().add( jList );
    jToolBar1.add(jButtonRefresh);
    this.getContentPane().add(jPanel1, BorderLayout.CENTER);
  }
  
  /**
   * Counts the entries from both sources found by the latest scan.
   */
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
  Border border1 = BorderFactory.createEmptyBorder();
  Border border2 = BorderFactory.createBevelBorder(BevelBorder.RAISED,Color.white,Color.white,new Color(115, 114, 105),new Color(165, 163, 151));
  Border border3 = BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.white,Color.white,new Color(115, 114, 105),new Color(165, 163, 151));
  JToolBar jToolBar1 = new JToolBar();
  JButton jButtonRefresh = new JButton();
  
  /**
   * Runs the same two scans as the constructor, without the threaded FTDI probe. A registry
   * exception is printed and ends that scan. An exception from listDevice is not caught here, so
   * setListData is then skipped.
   */
  public void jButtonRefresh_actionPerformed(ActionEvent e)
  {
    cantidadConectado.clear();
    int i = 0;
    try
    {
      while(true)
      {
        final String data = Advapi32Access.getEnumValue(Advapi32Access.HKEY_LOCAL_MACHINE, "Hardware\\Devicemap\\serialcomm", i);
        if(data == null)
        {
          break;
        }
        if(data.contains("WCM_USB_SER"))
        {
          final String value = (String) Advapi32Access.getRegistryValue(Advapi32Access.HKEY_LOCAL_MACHINE, "Hardware\\Devicemap\\SerialComm", data);
          cantidadConectado.add(new DispositivosConectados(new Integer(value.substring(3)), value));
        }
        i++;
      }  
    }catch(Exception ex){ex.printStackTrace();}
    
    vecDisp = FtdiAccess.listDevice();
    for(i = 0 ; i < vecDisp.size() ; i++)
    {
      if(vecDisp.get(i).getDescription().startsWith("GRD"))
      {
        cantidadConectado.add(new DispositivosConectados(vecDisp.get(i), vecDisp.get(i).getDescription()+" ("+vecDisp.get(i).getSerialNumber()+")"));
      }
    }
    jList.setListData(cantidadConectado);
  }
  
  public boolean isPortSelected()
  {
    return isSelected;
  }
  
  /**
   * 0 if nothing was chosen or preselected, 1 for a registry port, 2 for an FTDI device.
   */
  public int getTipoUSB()
  {
    return tipoUSB;
  }
  
  /**
   * Needs the left button and a click count of 2. ConfSerie_jList_mouseAdapter calls this on mouse
   * press, so the count is the number of rapid presses.
   */
  public void jList_mouseClicked(MouseEvent e)
  {
    if(e.getButton() == MouseEvent.BUTTON1 && 
       e.getClickCount() == 2)
    {
      // Returns without choosing when the list has no selection.
      if(jList.getSelectedIndex() < 0)
      {
        return;
      }
      if(cantidadConectado.get(jList.getSelectedIndex()).getTipoUSB() == 1)
      {
        // A registry entry's port number goes to the shared configuration; dispSel keeps its
        // earlier value.
        SingletonSoftConfig.getInstancia().setSerialPort(cantidadConectado.get(jList.getSelectedIndex()).getNumPuerto());
      }
      else
      {
        dispSel = cantidadConectado.get(jList.getSelectedIndex()).getFtdiDevice();
      }
      tipoUSB = cantidadConectado.get(jList.getSelectedIndex()).getTipoUSB();
      isSelected = true;
      // Disposing the modal dialog ends the caller's blocking wait, after which isPortSelected,
      // getTipoUSB and getDeviceSelected report the choice.
      this.dispose();
    }
  }
}
