/*
 * Swing panel for editing SNMP settings: two manager IP addresses, three community strings, and
 * enable flags for the agent and its traps. The actualizar method copies values from the shared
 * configuration singleton into the widgets. Handlers on the fields and checkboxes set the change
 * flag and notify registered ListenerApply objects. When called, aplicar validates the widget
 * values, writes them back to the singleton and notifies the listeners again. The enable checkbox
 * and the monitoring state decide which widgets can be edited.
 */
package com.cylalio.configurator.frames.snmp;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.frames.modelos.Header;
import com.cylalio.configurator.frames.modelos.ListenerApply;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;


public class Snmp extends JPanel {
  boolean estadoConexion = false;
  boolean estadoMonitoreo = false;
  /**
   * Listeners are notified in the order they were added; the same listener added twice is notified
   * twice.
   */
  Vector<ListenerApply> listenerApply = new Vector<ListenerApply>();

  public void addListenerApply(ListenerApply listener) {
     listenerApply.add(listener);
  }

  private void enviarAvisoApply() {
   for (ListenerApply la : listenerApply)
     la.cambioAplicado();
  }

  /**
   * Any exception thrown while building the widgets is only printed, so the panel can be
   * constructed partly built.
   */
  public Snmp() {
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Widgets are placed at fixed coordinates: labels at x 65, fields at x 155, and rows at y 0, 40,
   * 70, 120, 150 and 180.
   */
  private void jbInit() throws Exception {
    this.setBackground(Color.white);
    this.setOpaque(false);
    this.setLayout(borderLayout1);
    jPanel1.setLayout(xYLayout1);
    jCheckBoxEnable.setOpaque(false);
    jCheckBoxEnable.setText("Enabled");
    jCheckBoxEnableTraps.setOpaque(false);
    jCheckBoxEnableTraps.setText("Enable Traps");
    jCheckBoxEnable.addActionListener(new Connection_jCheckBoxEnable_actionAdapter(this));
    jCheckBoxEnableTraps.addActionListener(new Connection_jCheckBoxEnableTraps_actionAdapter(this));
    this.jLabel1.setText("IP Manager 1:");
    jLabel2.setText("IP Manager 2:");
    jLabel3.setText("Read Community:");
    jLabel4.setText("Write Community:");
    jLabel5.setText("Trap Community:");
    header.setOpaque(false);
    jPanel1.setBackground(Color.white);
    jPanel2.setBackground(Color.white);
    jPanel2.setOpaque(false);
    jPanel2.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    jButtonCancel.setPreferredSize(new Dimension(130, 25));
    jButtonCancel.setText("Cancel");
    jButtonCancel.addActionListener(new Connection_jButtonCancel_actionAdapter(this));
    jLabel7.setPreferredSize(new Dimension(30, 14));
    ipManager1.addKeyListener(new
                               Connection_jTextId_keyAdapter(this));
    ipManager2.addKeyListener(new
                               Connection_jTextPass_keyAdapter(this));
    readCommunity.addKeyListener(new
                              Connection_jTextIp_keyAdapter(this));
    writeCommunity.addKeyListener(new
                                 Connection_jTextPort_keyAdapter(this));
    trapCommunity.addKeyListener(new
                                 Connection_jTextInac_keyAdapter(this));

    this.add(jPanel1, BorderLayout.CENTER);
    jPanel1.add(jCheckBoxEnable,  new XYConstraints(65, 0, -1, 19));
    jPanel1.add(jCheckBoxEnableTraps,  new XYConstraints(330, 180, -1, 19));
    jPanel1.add(jLabel2,  new XYConstraints(65, 70, -1, 19));
    jPanel1.add(ipManager2,  new XYConstraints(155, 70, 100, -1));

    jPanel1.add(jLabel4,  new XYConstraints(65, 150, -1, 19));
    jPanel1.add(ipManager1, new XYConstraints(155, 40, 100, -1));
    jPanel1.add(writeCommunity,  new XYConstraints(155, 150, 150, -1));
    jPanel1.add(jLabel5,  new XYConstraints(65, 180, -1, 19));
    jPanel1.add(trapCommunity,  new XYConstraints(155, 180, 150, -1));
    jPanel1.add(jLabel1,  new XYConstraints(65, 40, -1, 19));
    this.add(header, BorderLayout.NORTH);
    this.add(jPanel2, BorderLayout.SOUTH);
    jPanel2.add(jButtonCancel);
    jPanel2.add(jLabel7);
    jPanel1.add(jLabel3,  new XYConstraints(65, 120, -1, 19));
    jPanel1.add(readCommunity,  new XYConstraints(155, 120, 150, -1));
  }

  JLabel jLabel1 = new JLabel();
  JPanel jPanel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  XYLayout xYLayout1 = new XYLayout();
  JCheckBox jCheckBoxEnable = new JCheckBox();
  JCheckBox jCheckBoxEnableTraps = new JCheckBox();
  Header header = new Header("SNMP Configuration");
  JLabel jLabel2 = new JLabel();
  JLabel jLabel3 = new JLabel();
  JLabel jLabel4 = new JLabel();
  JTextField ipManager1 = new JTextField();
  JTextField ipManager2 = new JTextField();
  JTextField readCommunity = new JTextField();
  JTextField writeCommunity = new JTextField();
  JLabel jLabel5 = new JLabel();
  JTextField trapCommunity = new JTextField();
  boolean flag = false;
  JPanel jPanel2 = new JPanel();
  FlowLayout flowLayout1 = new FlowLayout();
  JButton jButtonCancel = new JButton();
  JLabel jLabel7 = new JLabel();
  boolean flag_actualizo = false;
  /**
   * While flag_actualizo is true, the edit handlers still set change but skip notifying listeners.
   * The method ends by clearing change, so values loaded from the singleton do not count as
   * unapplied edits.
   */
  public void actualizar() {
    flag_actualizo = true;
    com.cylalio.configurator.intermedio.componentes.Snmp mwc = SingletonConfiguracion.
        getInstancia().getSnmpConfig();
    ipManager1.setText(mwc.getIpManager1()+"");
    ipManager2.setText(mwc.getIpManager2()+"");
    readCommunity.setText(mwc.getReadCommunity()+"");
    writeCommunity.setText(mwc.getWriteCommunity()+"");
    trapCommunity.setText(mwc.getTrapCommunity()+"");
    jCheckBoxEnable.setSelected(mwc.getEnable());
    jCheckBoxEnableTraps.setSelected(mwc.getEnableTrap());

    // This uses estadoMonitoreo as it stands on entry; informarMonitoreo updates that flag only
    // after calling this method, and then recomputes enablement itself.
    setEnabled(!estadoMonitoreo && jCheckBoxEnable.isSelected());
    change=false;
    flag_actualizo = false;
  }
  /**
   * flag starts false, so the first call sets the trap row visible, which it already is. The
   * second call hides it.
   */
  public void jButton1_actionPerformed(ActionEvent e) {
    flag = !flag;
    this.jLabel5.setVisible(flag);
    this.trapCommunity.setVisible(flag);
  }

  /**
   * This reacts to a user click and ignores estadoMonitoreo. While monitoring is active, the
   * checkbox itself is disabled by informarMonitoreo.
   */
  public void jCheckBoxEnable_actionPerformed(ActionEvent e) {
    change = true;
    setEnabled(jCheckBoxEnable.isSelected());
    if(! flag_actualizo) enviarAvisoApply();
  }

  public void jCheckBoxEnableTraps_actionPerformed(ActionEvent e) {
    change = true;
    if(! flag_actualizo) enviarAvisoApply();
  }

  /**
   * The main enable checkbox is left out on purpose, so unticking it greys out the fields but
   * leaves the checkbox usable to tick them back on.
   */
  public void setEnabled(boolean enabled) {
    ipManager1.setEnabled(enabled );
    ipManager2.setEnabled(enabled );
    readCommunity.setEnabled(enabled);
    writeCommunity.setEnabled(enabled);
    trapCommunity.setEnabled(enabled);
    jLabel1.setEnabled(enabled);
    jLabel2.setEnabled(enabled);
    jLabel3.setEnabled(enabled);
    jLabel4.setEnabled(enabled);
    jLabel5.setEnabled(enabled);
    jCheckBoxEnableTraps.setEnabled(enabled);
  }

  public void jTextId_keyTyped(KeyEvent e) {
    change=true;
    if(! flag_actualizo) enviarAvisoApply();
  }

  public void jTextPass_keyTyped(KeyEvent e) {
    change = true;
    if(! flag_actualizo) enviarAvisoApply();
  }

  public void jTextIp_keyTyped(KeyEvent e) {
    change = true;
    if(! flag_actualizo) enviarAvisoApply();
  }

  public void jTextPort_keyTyped(KeyEvent e) {
    change = true;
    if(! flag_actualizo) enviarAvisoApply();
  }

  public void jTextInac_keyTyped(KeyEvent e) {
    change = true;
    if(! flag_actualizo) enviarAvisoApply();
  }

  public void jTextRetry_keyTyped(KeyEvent e) {
    change = true;
    if(! flag_actualizo) enviarAvisoApply();
  }

  public void clock_change() {
    change = true;
    if(! flag_actualizo) enviarAvisoApply();
  }
  boolean change = false;
  public boolean getChange() {
   return change;
  }
  public void anularCambios() {
    change=false;
  }

  /**
   * When change is false, this returns true without validating or writing anything. Checks run in
   * field order and stop at the first failure, which shows an error dialog and returns false with
   * change still true, so the next call validates again.
   */
  public boolean aplicar() {
    if (change) {


      // An empty field also fails here, because checkCaracteres gets one element from split and
      // rejects it.
      if (ipManager1.getText().length()>19) {
        JOptionPane.showMessageDialog(null, "Invalid IP manager 1", "ERROR",JOptionPane.ERROR_MESSAGE);
        return false;
      }
      if(!checkCaracteres(ipManager1.getText())){
        JOptionPane.showMessageDialog(null, "Invalid IP manager 1", "ERROR",JOptionPane.ERROR_MESSAGE);
        return false;
      }

      if (ipManager2.getText().length()>19) {
        JOptionPane.showMessageDialog(null, "Invalid IP manager 2", "ERROR",JOptionPane.ERROR_MESSAGE);
        return false;
      }
      if(!checkCaracteres(ipManager2.getText())){
        JOptionPane.showMessageDialog(null, "Invalid IP manager 2", "ERROR",JOptionPane.ERROR_MESSAGE);
        return false;
      }


      // Community strings are checked only for length: 15 characters pass and 16 are rejected.
      // Their content is not checked.
      if(readCommunity.getText().length()>15){
        JOptionPane.showMessageDialog(null, "Invalid read community", "ERROR",JOptionPane.ERROR_MESSAGE);
        return false;
      }
      if(writeCommunity.getText().length()>15){
        JOptionPane.showMessageDialog(null, "Invalid write community", "ERROR",JOptionPane.ERROR_MESSAGE);
        return false;
      }
      if(trapCommunity.getText().length()>15){
        JOptionPane.showMessageDialog(null, "Invalid trap community", "ERROR",JOptionPane.ERROR_MESSAGE);
        return false;
      }


      // change is cleared before the singleton is written, and listeners are notified only after
      // all seven values are stored.
      change = false;
      SingletonConfiguracion.getInstancia().getSnmpConfig().setEnable(jCheckBoxEnable.isSelected());
      SingletonConfiguracion.getInstancia().getSnmpConfig().setEnableTrap(jCheckBoxEnableTraps.isSelected());
      SingletonConfiguracion.getInstancia().getSnmpConfig().setIpManager1(ipManager1.getText());
      SingletonConfiguracion.getInstancia().getSnmpConfig().setIpManager2(ipManager2.getText());
      SingletonConfiguracion.getInstancia().getSnmpConfig().setReadCommunity(readCommunity.getText());
      SingletonConfiguracion.getInstancia().getSnmpConfig().setWriteCommunity(writeCommunity.getText());
      SingletonConfiguracion.getInstancia().getSnmpConfig().setTrapCommunity(trapCommunity.getText());
      enviarAvisoApply();
    }
    return true;
  }
  public void informarConexion(boolean state) {
      estadoConexion = state;


  }
  // Accepts a dotted IPv4 address; 0.0.0.0 is allowed, reserved first octets
  // and a last octet of 0 or 255 are rejected.
  private boolean checkCaracteres(String val) {
    int[] num = new int[4];

    String[] rta = val.split("\\.");
    // Split drops trailing empty strings, so the part count is taken after that trimming.
    if(rta.length != 4)return false;
    try{
      for (int i = 0; i < 4; i++) {
        // A part that is not a number, such as "a" or "", throws NumberFormatException, which is
        // caught below and rejects the address.
        num[i] = Integer.parseInt(rta[i]);
        if(num[i]>255)return false;
        if(num[i]<0)return false;
      }
    }catch(Exception ex){
      return false;
    }
    // The all-zero address is accepted before the octet checks that would otherwise reject its
    // zero first octet.
    if(num[0]==0&&num[1]==0&&num[2]==0&&num[3]==0)
      return true;
    if(num[0]==255||num[0]==127||num[0]==0||num[0]==240)
      return false;

    if(num[3]==0||num[3]==255)
      return false;
    return true;
  }
  /**
   * Reloads the widgets from the singleton, then locks the enable checkbox while monitoring.
   * Fields become editable only when not monitoring and the box is ticked.
   */
  public void informarMonitoreo(boolean state) {
    actualizar();
    this.estadoMonitoreo = state;
    jCheckBoxEnable.setEnabled(!estadoMonitoreo);
    setEnabled(!estadoMonitoreo &&
         jCheckBoxEnable.isSelected());
  }

  /**
   * Cancel simply reloads from the singleton, dropping unapplied edits and clearing change.
   */
  public void jButtonCancel_actionPerformed(ActionEvent actionEvent) {
    actualizar();
  }

  /**
   * Toggles flag without touching any widget, unlike jButton1_actionPerformed.
   */
  public void jButton2_actionPerformed(ActionEvent e) {
    flag = !flag;
  }

  public void jTextFieldMail_keyTyped(KeyEvent e) {
    change = true;
    if(! flag_actualizo) enviarAvisoApply();
  }

  public void jTextFieldBytes_keyTyped(KeyEvent e) {
    change = true;
    if(! flag_actualizo) enviarAvisoApply();
  }

  public void jTextFieldSendTime_keyTyped(KeyEvent e) {
    change = true;
    if(! flag_actualizo) enviarAvisoApply();
  }

  public void jTextWtime_keyTyped(KeyEvent e) {
    change = true;
    if(! flag_actualizo) enviarAvisoApply();
  }

}
