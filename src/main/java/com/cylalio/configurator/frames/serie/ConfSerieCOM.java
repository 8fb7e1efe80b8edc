/*
 * Modal dialog that lists only FTDI devices whose description starts with "GRD" and returns the
 * device the user picks. vecDisp keeps the full listing and devices keeps the labels shown in
 * jList. Both are rebuilt together by the constructor and by the refresh button. A double-click
 * maps the list index back into vecDisp, stores that device in dispSel, sets isSelected and
 * disposes the dialog. Listing failures are reported in an error message box rather than thrown.
 */
package com.cylalio.configurator.frames.serie;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.imagenes.Imagenes;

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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

public class ConfSerieCOM extends JDialog
{
  private boolean isSelected = false;

  /**
   * Labels in the same order as the GRD devices in vecDisp, so list index i is the i-th GRD
   * device.
   */
  private Vector<String> devices = new Vector<String>();

  private ImageIcon refresh = new ImageIcon(Imagenes.class.getResource("refresh.png"));

  /**
   * jList_mouseClicked needs this vector and devices to come from the same listing; both the
   * constructor and the refresh handler rebuild them together.
   */
  private Vector<FtdiDevice> vecDisp = new Vector<FtdiDevice>();
  private FtdiDevice dispSel = null;

  public ConfSerieCOM()
  {
    try
    {
      jbInit();
      vecDisp = FtdiAccess.listDevice();
      for(int i = 0 ; i < vecDisp.size() ; i++)
      {
        if(vecDisp.get(i).getDescription().startsWith("GRD"))
        {
          devices.add(vecDisp.get(i).getDescription()+" ("+vecDisp.get(i).getSerialNumber()+")");
        }
      }
      jList.setListData(devices);
    }
    catch(Exception ex)
    {
      // Because the exception skips setListData, the list stays empty after a failure here,
      // including one raised in jbInit.
      JOptionPane.showMessageDialog(null, "Could not list devices: " + ex, "Devices", JOptionPane.ERROR_MESSAGE);
    }
  }
  
  private void jbInit() throws Exception
  {
    this.setModal( true );
    this.setResizable( false );
    this.setTitle( "Devices" );
    this.getContentPane().setLayout( borderLayout1 );
    jPanel1.setLayout( xYLayout1 );
    jPanel1.setMinimumSize(new Dimension(215,203));
    jPanel1.setPreferredSize(new Dimension(194,202));
    jLabel1.setFont(new Font("Tahoma", 1, 11));
    jLabel1.setText("Select a device:");
    jButtonRefresh.setFocusable(false);
    jButtonRefresh.addActionListener(new ConfSerieCOM_jButtonRefresh_actionAdapter(this));
    jButtonRefresh.setToolTipText("Refresh");
    jButtonRefresh.setIcon(refresh);
    jToolBar1.setFloatable(false);
    jList.addMouseListener(new ConfSerieCOM_jList_mouseAdapter(this));
    jPanel1.add(jToolBar1,        new XYConstraints(141, 8, -1, 26));
    jPanel1.add(jScrollPane1,         new XYConstraints(23, 41, 146, 139));
    jPanel1.add(jLabel1,     new XYConstraints(24, 14, -1, -1));
    jScrollPane1.getViewport().add( jList );
    jToolBar1.add(jButtonRefresh);
    this.getContentPane().add(jPanel1, BorderLayout.CENTER);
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
   * If listing fails partway, the labels added before the failure are still shown, because
   * setListData runs after the catch.
   */
  public void jButtonRefresh_actionPerformed(ActionEvent e)
  {
    devices.clear();
    try
    {
      vecDisp = FtdiAccess.listDevice();
      for(int i = 0 ; i < vecDisp.size() ; i++)
      {
        if(vecDisp.get(i).getDescription().startsWith("GRD"))
        {
          devices.add(vecDisp.get(i).getDescription()+" ("+vecDisp.get(i).getSerialNumber()+")");
        }
      }
    }catch(Exception ex)
    {
      JOptionPane.showMessageDialog(this, "Could not list devices: " + ex, "Devices", JOptionPane.ERROR_MESSAGE);
    }
    // Passing the vector again makes the list show its current contents.
    jList.setListData(devices);
  }
  
  public boolean isPortSelected()
  {
    return isSelected;
  }
  
  public FtdiDevice getDeviceSelected()
  {
    return dispSel;
  }
  
  /**
   * Any mouse button counts here, unlike in ConfSerie; the adapter forwards mouseClicked events.
   */
  public void jList_mouseClicked(MouseEvent e)
  {
    if(e.getClickCount() == 2)
    {
      // The list only shows "GRD" devices, so map the list index back to vecDisp.
      int index = jList.getSelectedIndex();
      if(index < 0)
      {
        return;
      }
      // Each non-GRD device at or before the target moves the index one step later. Example:
      // vecDisp = [X, G1, G2] with X not GRD, selected index 0: at i=0 X moves it to 1, at i=1 G1
      // matches, the loop stops at i=2, so G1 is chosen.
      for(int i = 0 ; i <= index && i < vecDisp.size() ; i++)
      {
        if(!vecDisp.get(i).getDescription().startsWith("GRD"))
        {
          index++;
        }
      }
      dispSel = vecDisp.get(index);
      // This is the only place that sets isSelected, so closing the dialog any other way leaves it
      // false.
      isSelected = true;
      this.dispose();
    }
  }
}
