/*
 * Shows the values of a located device's DeviceInfo (device, MAC, firmware version, host name,
 * DHCP, IP, netmask, gateway, DNS) and sends an edited network configuration back to it. The
 * constructor builds the widgets in jbInit and then fills them through actualizar, and the DHCP
 * combo switches whether the address fields can be edited. OK first opens a modal FrameAccessEth
 * to ask for the password and then calls enviarConfig, which validates the fields, builds a new
 * DeviceInfo and hands it to a DeviceLocator with this dialog registered as its listener. The
 * listener callbacks report the device's reply, and hayCambios tells the caller whether a send was
 * started.
 */
package com.cylalio.configurator.frames.properties;

import com.borland.jbcl.layout.VerticalFlowLayout;
import com.cylalio.configurator.utiles.devicelocator.DeviceInfo;
import com.cylalio.configurator.utiles.devicelocator.DeviceLocator;
import com.cylalio.configurator.utiles.devicelocator.ListenerDeviceLocator;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class FrameNewParam extends JDialog  implements ListenerDeviceLocator {
  /**
   * The device being edited: its password is overwritten on OK, and its getIpOrigen() gives the
   * address the new configuration is sent to.
   */
  private DeviceInfo parametros;
  private boolean cambios=false;   
  /**
   * jbInit must run before actualizar, because actualizar selects a combo index and the "No"/"Yes"
   * items are only added at the end of jbInit. On an empty combo setSelectedIndex would throw.
   * Exceptions are printed and swallowed.
   */
  public FrameNewParam(DeviceInfo parametros) {
    try{
      this.parametros=parametros;
      jbInit();
      actualizar();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }
  private void jbInit() throws Exception {
    this.setPreferredSize(new Dimension(300,480));
    // These assignments replace the border1 and border3 field initializers, so both panels end up
    // with titled etched borders.
    border3 = new TitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED,Color.white,new Color(165, 163, 151)),"Network Parameters");
    border1 = new TitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED,Color.white,new Color(165, 163, 151)),"General Parameters");
    this.getContentPane().setLayout(borderLayout1);
    jPanel1.setLayout(verticalFlowLayout1);
    jPanel1.setBorder(null);
    jPanel1.setMinimumSize(new Dimension(150, 155));
    jPanel1.setPreferredSize(new Dimension(150, 155));
    jPanel4.setLayout(gridBagLayout1);
    jLabel1.setText("Device");
    jLabel2.setText("MAC");
    jLabel3.setText("Firmware Version");
      jTextFieldMac.setPreferredSize(new Dimension(65, 19));
    jTextFieldMac.setEditable(false);
    jPanel4.setBorder(border1);
    jPanel4.setMinimumSize(new Dimension(199, 125));
    jPanel4.setPreferredSize(new Dimension(199, 125));
    jPanel4.setToolTipText("");
    jTextFieldVersion.setPreferredSize(new Dimension(65, 19));
    jTextFieldVersion.setEditable(false);
      jTextFieldDevice.setPreferredSize(new Dimension(60, 19));
    jTextFieldDevice.setEditable(false);
    jLabel4.setText("jLabel4");
    jLabel5.setText("jLabel5");
    jLabel6.setText("Device Password");
    jPanel3.setBorder(border3);
    jPanel3.setLayout(gridBagLayout2);
    jLabel7.setText("Host Name");
    jLabel8.setText("DHCP");
    jTextFieldGateway.setPreferredSize(new Dimension(100, 19));
    jLabel9.setText("IP");
    jLabel10.setText("Netmask");
    jTextFieldNetmask.setPreferredSize(new Dimension(100, 19));
    jLabel11.setText("Gateway");
    jComboBoxDhcp.setMinimumSize(new Dimension(19, 18));
    jComboBoxDhcp.setPreferredSize(new Dimension(75, 19));
    // Registered before the items are added at the end of jbInit, so the selections made by
    // addItem and later by actualizar reach jComboBoxDhcp_actionPerformed and set which address
    // fields are editable.
    jComboBoxDhcp.addActionListener(new FrameNewParam_jComboBoxDhcp_actionAdapter(this));
    jTextFieldIp.setPreferredSize(new Dimension(100, 19));
    this.setResizable(false);
    this.setTitle("Device Properties");
    jButtonOK.addActionListener(new FrameNewParam_jButtonOK_actionAdapter(this));
    jButtonCancel.addActionListener(new
                                    FrameNewParam_jButtonCancel_actionAdapter(this));
    jLabel12.setText("DNS1");
    jTextFieldDns2.setPreferredSize(new Dimension(100, 19));
    jTextFieldDns1.setPreferredSize(new Dimension(100, 19));
    jLabel13.setText("DNS2");
    this.getContentPane().add(jPanel1, BorderLayout.CENTER);
    jButtonOK.setText("OK");
    this.getContentPane().add(jPanel2, BorderLayout.SOUTH);
    jButtonCancel.setText("Cancel");
    jPanel2.add(jButtonOK, null);
    jPanel2.add(jButtonCancel, null);
    jPanel1.add(jPanel4, null);
    jPanel1.add(jPanel3, null);
    // General panel grid: labels sit in column 2 and values in column 3, on rows 2 to 4. Only the
    // device field has weightx 1.0, so it takes any extra width.
    jPanel4.add(jLabel2, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0
                                                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
    jPanel4.add(jTextFieldMac, new GridBagConstraints(3, 3, 1, 1, 0.0, 0.0
                                                , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0));
    jPanel4.add(jTextFieldVersion, new GridBagConstraints(3, 4, 1, 1, 0.0, 0.0
                                                , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0));
    jPanel4.add(jLabel1, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0
                                                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
    jPanel4.add(jLabel3, new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0
                                                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 10, 0));
    jPanel4.add(jTextFieldDevice, new GridBagConstraints(3, 2, 1, 1, 1.0, 0.0
                                                , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0));
    // Network panel grid: labels sit in column 0 and inputs in column 1, from row 0 (host) to row
    // 6 (DNS2). Only the host field stretches, and DNS2's bottom inset of 10 pads the lower edge
    // of the panel.
    jPanel3.add(jLabel7, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                                                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 5));
    jPanel3.add(jLabel8, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                                                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
    jPanel3.add(jLabel9, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                                                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
    jPanel3.add(jLabel10, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
                                                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
    jPanel3.add(jComboBoxDhcp, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
                                                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 50, 0, 30), 0, 0));
    jPanel3.add(jTextFieldIp, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
                                                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 50, 0, 0), 0, 0));
    jPanel3.add(jTextFieldNetmask, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
                                                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 50, 0, 0), 0, 0));
    jPanel3.add(jTextFieldHost, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
                                                , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 50, 0, 40), 0, 0));
    jPanel3.add(jLabel11, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
                                                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
    jPanel3.add(jTextFieldGateway, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0
                                                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 50, 0, 0), 0, 0));
    jPanel3.add(jLabel12, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0
                                                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
    jPanel3.add(jTextFieldDns1, new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0
                                                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 50, 0, 0), 0, 0));
    jPanel3.add(jTextFieldDns2, new GridBagConstraints(1, 6, 1, 1, 0.0, 0.0
                                                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 50, 10, 0), 0, 0));
    jPanel3.add(jLabel13, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0
                                                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 10, 0), 0, 0));
    // Index 0 is "No" (static addressing) and index 1 is "Yes" (DHCP). actualizar, the combo
    // handler and enviarConfig all rely on this order.
    jComboBoxDhcp.addItem("No");
    jComboBoxDhcp.addItem("Yes");


  }
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel1 = new JPanel();
  JPanel jPanel2 = new JPanel();
  JButton jButtonOK = new JButton();
  JButton jButtonCancel = new JButton();
  JPanel jPanel3 = new JPanel();
  JPanel jPanel4 = new JPanel();
  VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel3 = new JLabel();
  JTextField jTextFieldDevice = new JTextField();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  JTextField jTextFieldMac = new JTextField();
  JTextField jTextFieldVersion = new JTextField();
  Border border1 = BorderFactory.createBevelBorder(EtchedBorder.RAISED, Color.white
                                                   , Color.white, new Color(115, 114, 105), new Color(165, 163, 151));
  JLabel jLabel4 = new JLabel();
  JLabel jLabel5 = new JLabel();
  JLabel jLabel6 = new JLabel();
  JTextField jTextFieldPass = new JTextField();
  Border border2 = BorderFactory.createEtchedBorder(EtchedBorder.RAISED, Color.white, new Color(165, 163, 151));
  Border border3 = new TitledBorder(border2, "Network Parameters");

  JLabel jLabel7 = new JLabel();
  JTextField jTextFieldHost = new JTextField();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  JLabel jLabel8 = new JLabel();
  JTextField jTextFieldGateway = new JTextField();
  JLabel jLabel9 = new JLabel();
  JTextField jTextFieldIp = new JTextField();
  JLabel jLabel10 = new JLabel();
  JTextField jTextFieldNetmask = new JTextField();
  JLabel jLabel11 = new JLabel();
  JComboBox jComboBoxDhcp = new JComboBox();
  JLabel jLabel12 = new JLabel();
  JTextField jTextFieldDns2 = new JTextField();
  JTextField jTextFieldDns1 = new JTextField();
  JLabel jLabel13 = new JLabel();

  /**
   * Copies each DeviceInfo value into its field; a DHCP value of true selects index 1 and false
   * selects index 0. The password is never shown here.
   */
  private void actualizar()
  {
    jTextFieldDns1.setText(parametros.getDns1());
    jTextFieldDns2.setText(parametros.getDns2());
    jTextFieldDevice.setText(parametros.getDispositivo());
    jTextFieldGateway.setText(parametros.getGateway());
    jTextFieldHost.setText(parametros.getHost());
    jTextFieldIp.setText(parametros.getIp());
    jTextFieldMac.setText(parametros.getMac());
    jTextFieldNetmask.setText(parametros.getNetmask());
    jTextFieldVersion.setText(parametros.getVersion());
    jComboBoxDhcp.setSelectedIndex(parametros.getDhcp()?1:0);
  }



  /**
   * With index 0 (static), the IP, netmask, gateway and both DNS fields become editable; with DHCP
   * they become read-only. The host field is left as it is.
   */
  public void jComboBoxDhcp_actionPerformed(ActionEvent e) {
    jTextFieldIp.setEditable(jComboBoxDhcp.getSelectedIndex()==0);
    jTextFieldNetmask.setEditable(jComboBoxDhcp.getSelectedIndex()==0);
    jTextFieldGateway.setEditable(jComboBoxDhcp.getSelectedIndex()==0);
    jTextFieldDns1.setEditable(jComboBoxDhcp.getSelectedIndex()==0);
    jTextFieldDns2.setEditable(jComboBoxDhcp.getSelectedIndex() == 0);
  }

  /**
   * Asks for the password before sending. If validation fails the dialog stays open, so the user
   * can correct a field and press OK again.
   */
  public void jButtonOK_actionPerformed(ActionEvent e) {
    FrameAccessEth etp=new FrameAccessEth(null, false);
    Dimension frameSize=etp.getPreferredSize();
    Dimension frmSize = this.getSize();
    Point loc = this.getLocation();

    // Centres the password dialog over this one: with this dialog at (100,50) and sized 300x480,
    // and a preferred size of 200x100, x = (300-200)/2+100 = 150 and y = (480-100)/2+50 = 240.
    etp.setLocation( (frmSize.width - frameSize.width) / 2 + loc.x, (frmSize.height - frameSize.height) /2 + loc.y);    
    // Made modal before setVisible, so setVisible blocks until the password dialog closes and
    // getPass then reads the value the user entered.
    etp.setModal(true);
    etp.pack();
    etp.setVisible(true);
    // The password is stored on parametros before validation, so it stays set even when
    // enviarConfig rejects the fields.
    parametros.setPass(etp.getPass());
    if(!enviarConfig(parametros)){
    	return;
    }
    cambios=true;
    this.dispose();
  }

  /**
   * Closes without sending anything, so hayCambios stays false.
   */
  public void jButtonCancel_actionPerformed(ActionEvent e) {
    this.dispose();
  }
  /**
   * True only after OK has passed validation and handed the configuration to DeviceLocator; Cancel
   * or a rejected field leaves it false.
   */
  public boolean hayCambios(){
    return cambios;
  }
  /**
   * Accepts only printable ASCII from '!' (33) to '~' (126), so a space, a control character or
   * any non-ASCII character is rejected; an empty string passes.
   */
  private boolean checkCaracteres(String val){
    for(int i=0;i<val.length();i++){
      char chr=val.charAt(i);
      if(chr<33 || chr>126)
        return false;
    }
    return true;
  }

  /**
   * Builds a fresh DeviceInfo from the fields instead of editing diOriginal. From diOriginal it
   * takes only the password and the address to send to.
   */
  private boolean enviarConfig(DeviceInfo diOriginal){
    DeviceLocator dl=new DeviceLocator();
    DeviceInfo di=new DeviceInfo();
    // These checks run only when DHCP is "No". They stop at the first failure, show a single error
    // dialog and return false.
    if(jComboBoxDhcp.getSelectedIndex()==0){
      // The host name may have at most 15 characters, so a 16-character name fails here before the
      // character check runs.
      if(jTextFieldHost.getText().length()>15){
        JOptionPane.showMessageDialog(null,"Invalid Host Name value, maximum lenght 15 characters","ERROR",JOptionPane.ERROR_MESSAGE);
        return false;
      }
      if(!checkCaracteres(jTextFieldHost.getText())){
        JOptionPane.showMessageDialog(null,"Invalid Host Name value.","ERROR",JOptionPane.ERROR_MESSAGE);
        return false;
      }
      if(!validarIP(jTextFieldIp.getText())){
        JOptionPane.showMessageDialog(null,"Invalid Ip address","ERROR",JOptionPane.ERROR_MESSAGE);
        return false;
      }
      if(!validarIP(jTextFieldNetmask.getText())){
        JOptionPane.showMessageDialog(null,"Invalid Netmask address","ERROR",JOptionPane.ERROR_MESSAGE);
        return false;
      }
      if(!validarIP(jTextFieldGateway.getText())){
        JOptionPane.showMessageDialog(null,"Invalid Gateway address","ERROR",JOptionPane.ERROR_MESSAGE);
        return false;
      }
      if(!validarIP(jTextFieldDns1.getText())){
        JOptionPane.showMessageDialog(null,"Invalid Dns1 address","ERROR",JOptionPane.ERROR_MESSAGE);
        return false;
      }
      if(!validarIP(jTextFieldDns2.getText())){
        JOptionPane.showMessageDialog(null,"Invalid Dns2 address","ERROR",JOptionPane.ERROR_MESSAGE);
        return false;
      }
    }
    di.setDhcp(jComboBoxDhcp.getSelectedIndex()==1);
    // In DHCP mode the address fields are not copied, so di carries only the DHCP flag, the
    // password, the host name and the MAC.
    if(jComboBoxDhcp.getSelectedIndex()==0){
      di.setIp(this.formatearIP(jTextFieldIp.getText()));
      di.setNetmask(this.formatearIP(jTextFieldNetmask.getText()));
      di.setGateway(this.formatearIP(jTextFieldGateway.getText()));
      di.setDns1(this.formatearIP(jTextFieldDns1.getText()));
      di.setDns2(this.formatearIP(jTextFieldDns2.getText()));
    }
    // diOriginal's password was set just before from FrameAccessEth in jButtonOK_actionPerformed.
    di.setPass(diOriginal.getPass());
    di.setHost(jTextFieldHost.getText());
    di.setMac(jTextFieldMac.getText());
    // The listener is added before configurar, so the device's reply reaches respuestaRecibidaACK,
    // respuestaRecibidaNAK or sinRespuesta.
    dl.addListener(this);
    dl.configurar(diOriginal.getIpOrigen(), di, 500);

    // True means only that the request was handed to configurar, not that the device accepted it;
    // the outcome comes through the listener callbacks.
    return true;
  }

  private boolean validarIP(String ip){
    try{
      String[] aux=ip.split("\\.");
      if(aux.length!=4)
        return false;
      for(String num:aux){
        int val=Integer.parseInt(num);
        if(val<0 || val>255)
          return false;
      }
      return true;
    }catch(Exception e){
      return false;
    }
  }

  private String formatearIP(String ip){
    String[] aux=ip.split("\\.");
    return aux[0]+"."+aux[1]+"."+aux[2]+"."+aux[3];
  }

  /**
   * Required by ListenerDeviceLocator; this dialog only configures a device and does not use
   * discovery results.
   */
  public void dispositivosEncontrados(Vector disp) {
  }

  /**
   * The message dialogs use a null parent, so they are not tied to this dialog, which may already
   * be disposed when the reply arrives.
   */
  public void respuestaRecibidaACK() {
    JOptionPane.showMessageDialog(null, "Device Successfully Configured","Message",JOptionPane.INFORMATION_MESSAGE);
  }

  /**
   * A NAK and a missing reply (sinRespuesta) show the same error text.
   */
  public void respuestaRecibidaNAK() {
    JOptionPane.showMessageDialog(null, "Configuration Error. Please check the password or if the device is running","Error",JOptionPane.ERROR_MESSAGE);
  }

  public void sinRespuesta() {
    JOptionPane.showMessageDialog(null, "Configuration Error. Please check the password or if the device is running","Error",JOptionPane.ERROR_MESSAGE);
  }

}
