/*
 * Builds the Modbus master settings panel and moves values between its fields and the shared
 * configuration returned by SingletonConfiguracion.getInstancia().getGeneralMB(). actualizar
 * copies the stored values into the fields. The key and combo listeners, reached through the
 * adapter classes, set the change flag and call panelPrincipal.enviarAvisoApply. aplicar validates
 * the fields and writes them back, but only while change is set. Which parts appear depends on the
 * model: the query-length rows show only with getSoporteModbusInteligente, and the TCP choice and
 * URL/port fields are added only with getMbTcp.
 */
package com.cylalio.configurator.frames.modbus.master;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.frames.modbus.Modbus;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.enums.MBType;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class GeneralModbus extends JPanel {

    /**
     * Owner panel that enviarAvisoApply is called on after user edits and after a successful
     * apply; it is assigned before jbInit, so it is already set when the first listener can fire.
     */
    private Modbus panelPrincipal = null;
    /**
     * Set by every listener and cleared by actualizar, anularCambios and a successful aplicar;
     * while it is false, aplicar writes nothing and returns true.
     */
    private boolean change = false;

    public GeneralModbus(Modbus panelPrinc) {
        // Any exception while building the layout is printed and swallowed, so a failure leaves a
        // partly built panel instead of reaching the caller.
        try {
            panelPrincipal = panelPrinc;
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Places fixed labels and fields at absolute XYLayout positions, then adds the parts that
     * depend on the model, and ends by loading stored values through actualizar.
     */
    private void jbInit() throws Exception {
        this.setLayout(xYLayout1);
        jLabel1.setFont(new Font("Tahoma", 1, 12));
        jLabel1.setText("Master configuration");
        jLabel2.setText("Mode:");
        jComboMBType.setPreferredSize(new Dimension(27, 19));
        // The listener is attached before any items exist; the first addItem makes its item
        // selected, which can fire an action event, and the change flag raised by that event is
        // cleared by actualizar at the end of this method.
        jComboMBType.addActionListener(new GeneralModbus_jComboMBType_actionAdapter(this));
        jLabel3.setText("Time between polls:");
        jLabel4.setText("Response timeout:");
        jLabel5.setText("Retry:");
        jTextPolls.setPreferredSize(new Dimension(70, 19));
        jTextPolls.addKeyListener(new GeneralModbus_jTextPolls_keyAdapter(this));
        jLabel6.setText("ms");
        jTextTout.setPreferredSize(new Dimension(70, 19));
        jTextTout.addKeyListener(new GeneralModbus_jTextTout_keyAdapter(this));
        jLabel7.setText("ms");
        jLabel8.setText("Max. regs. qry len.:");
        jLabel9.setText("Max. bits qry len.:");
        jTextRetry.setPreferredSize(new Dimension(70, 19));
        jTextRetry.addKeyListener(new GeneralModbus_jTextRetry_keyAdapter(this));
        // The query-length fields, and later the URL and port fields, reuse the retry adapter, so
        // typing in any of them goes through jTextRetry_keyTyped and marks the panel changed in
        // the same way.
        jTextMaxLen.addKeyListener(new GeneralModbus_jTextRetry_keyAdapter(this));
        jTextMaxLenBits.addKeyListener(new GeneralModbus_jTextRetry_keyAdapter(this));
        this.setBackground(Color.white);
        xYLayout1.setWidth(400);
        xYLayout1.setHeight(296);
        this.add(jLabel1, new XYConstraints(51, 0, -1, -1));


        this.add(jLabel6, new XYConstraints(233, 109, -1, -1));
        this.add(jComboMBType, new XYConstraints(164, 42, 58, -1));
        this.add(jLabel7, new XYConstraints(233, 77, -1, -1));
        this.add(jLabel2, new XYConstraints(65, 45, -1, -1));
        this.add(jLabel3, new XYConstraints(65, 77, -1, -1));
        this.add(jLabel4, new XYConstraints(65, 109, -1, -1));
        this.add(jLabel5, new XYConstraints(65, 141, -1, -1));

        this.add(jLabel8, new XYConstraints(65, 185, -1, -1));
        this.add(jLabel9, new XYConstraints(65, 217, -1, -1));

        this.add(jTextRetry, new XYConstraints(164, 138, 58, -1));
        this.add(jTextTout, new XYConstraints(164, 106, 58, -1));
        this.add(jTextPolls, new XYConstraints(164, 74, 58, -1));
        this.add(jTextMaxLen, new XYConstraints(164, 182, 58, -1));
        this.add(jTextMaxLenBits, new XYConstraints(164, 214, 58, -1));
        // If the model lookup throws, the four query-length components are hidden instead of
        // following the model's flag.
        try {
            jLabel8.setVisible(SingletonConfiguracion.getInstancia().getModelo().getSoporteModbusInteligente());
        jLabel9.setVisible(SingletonConfiguracion.getInstancia().getModelo().getSoporteModbusInteligente());
        jTextMaxLen.setVisible(SingletonConfiguracion.getInstancia().getModelo().getSoporteModbusInteligente());
        jTextMaxLenBits.setVisible(SingletonConfiguracion.getInstancia().getModelo().getSoporteModbusInteligente());
        }catch (Exception e) {
            jLabel8.setVisible(false);
            jLabel9.setVisible(false);
            jTextMaxLen.setVisible(false);
            jTextMaxLenBits.setVisible(false);
        }

        jComboMBType.addItem(MBType.RTU);
        jComboMBType.addItem(MBType.ASCII);
        // If the model lookup here throws, the exception is ignored, the combo keeps only RTU and
        // ASCII, and the TCP heading and fields are never added to the panel.
        try{
        if (SingletonConfiguracion.getInstancia().getModelo().getMbTcp()) {

            jComboMBType.addItem(MBType.TCP);

            jLabel11.setFont(new Font("Tahoma", 1, 12));
            jLabel11.setText("Modbus TCP configuration");
            jLabel22.setText("URL/IP:");
            jLabel33.setText("Port:");
            
            // Moves the TCP block down when the query-length rows are shown so it sits below them;
            // with support the heading goes from y 200 to 258, URL/IP from 243 to 301 and Port
            // from 277 to 335.
            int offset = 0;

            if(SingletonConfiguracion.getInstancia().getModelo().getSoporteModbusInteligente()) {
                offset = 58;
            }

            this.add(jLabel11, new XYConstraints(51, 200+offset, -1, -1));
            this.add(jLabel22, new XYConstraints(65, 243+offset, -1, -1));
            this.add(jLabel33, new XYConstraints(65, 277+offset, -1, -1));

            this.add(jTextTurl, new XYConstraints(164, 240+offset, 200, -1));
            this.add(jTextTport, new XYConstraints(164, 273+offset, 58, -1));
            jTextTurl.addKeyListener(new GeneralModbus_jTextRetry_keyAdapter(this));
            jTextTport.addKeyListener(new GeneralModbus_jTextRetry_keyAdapter(this));
        }

        }catch(Exception e) {

        }
        actualizar();

    }

    /**
     * These fields are declared after jbInit, but as instance initializers they run before the
     * constructor body, so every component exists when jbInit uses it.
     */
    XYLayout xYLayout1 = new XYLayout();
    JLabel jLabel1 = new JLabel();
    JLabel jLabel11 = new JLabel();
    JLabel jLabel2 = new JLabel();
    JLabel jLabel22 = new JLabel();
    JLabel jLabel3 = new JLabel();
    JLabel jLabel33 = new JLabel();
    JComboBox<MBType> jComboMBType = new JComboBox<>();
    JLabel jLabel4 = new JLabel();
    JLabel jLabel5 = new JLabel();
    JTextField jTextPolls = new JTextField();
    JLabel jLabel6 = new JLabel();
    JTextField jTextTout = new JTextField();
    JLabel jLabel7 = new JLabel();
    JTextField jTextRetry = new JTextField();
    JLabel jLabel8 = new JLabel();
    JLabel jLabel9 = new JLabel();
    JTextField jTextMaxLen = new JTextField();
    JTextField jTextMaxLenBits = new JTextField();
    JTextField jTextTurl = new JTextField();
    JTextField jTextTport = new JTextField();

    /**
     * True only while actualizar writes stored values into the fields, so the listeners skip
     * enviarAvisoApply for those programmatic changes.
     */
    boolean flag_actualizo = false;

    /**
     * Reloads every field from the shared configuration, hidden or unadded ones included.
     * setSelectedItem on the combo fires its action listener, which is why flag_actualizo brackets
     * the writes and change is cleared only after them.
     */
    public void actualizar() {
        flag_actualizo = true;
        jComboMBType.setSelectedItem(SingletonConfiguracion.getInstancia().getGeneralMB().getMBType());
        jTextPolls.setText(SingletonConfiguracion.getInstancia().getGeneralMB().getTimeBetweenPoll() + "");
        jTextRetry.setText(SingletonConfiguracion.getInstancia().getGeneralMB().getRetry() + "");
        jTextTout.setText(SingletonConfiguracion.getInstancia().getGeneralMB().getTimeout() + "");
        jTextTurl.setText(SingletonConfiguracion.getInstancia().getGeneralMB().getUrl() + "");
        jTextTport.setText(SingletonConfiguracion.getInstancia().getGeneralMB().getPort()+ "");
        jTextMaxLen.setText(SingletonConfiguracion.getInstancia().getGeneralMB().getMaxLongQry()+ "");
        jTextMaxLenBits.setText(SingletonConfiguracion.getInstancia().getGeneralMB().getMaxLongQryBits()+ "");
        jLabel3.setText("Time between polls:");
        flag_actualizo = false;

        change = false;
    }

    public void anularCambios() {
        change = false;
    }

    private boolean checkCaracteres(String val) {
        for(int i=0; i<val.length(); i++) {
            char chr = val.charAt(i);
            if(chr < 33 || chr > 126) return false;
        }
        return true;
        
    }
    /**
     * Checks the fields in this order: poll, timeout, retry, URL length, URL characters, port,
     * then both query lengths. The first failure shows an error dialog and returns false with
     * change still set, so nothing is written and the next apply validates again.
     */
    public boolean aplicar() {
        if (change) {
            int poll = 0;
            try {
                // Empty or non-numeric text throws NumberFormatException, which the same catch
                // reports as the range error; "1500" parses but fails the 0 to 1000 check.
                poll = Integer.parseInt(this.jTextPolls.getText());
                if (poll < 0 || poll > 1000) throw new Exception("");
            } catch (Exception e) {
                JOptionPane.showMessageDialog(null,
                                              "Invalid Time between polls value, must be a number between 0 and 1000 ms",
                                              "ERROR", JOptionPane.ERROR_MESSAGE);
                return false;
            }
            int timeout = 0;
            try {
                timeout = Integer.parseInt(this.jTextTout.getText());
                if (timeout < 10 || timeout > 10000) throw new Exception("");
            } catch (Exception e) {
                JOptionPane.showMessageDialog(null,
                                              "Invalid Timeout value, must be a number between 10 and 10000 ms",
                                              "ERROR",
                                              JOptionPane.ERROR_MESSAGE);
                return false;
            }
            int retry = 0;
            try {
                retry = Integer.parseInt(this.jTextRetry.getText());
                if (retry < 1 || retry > 99) throw new Exception("");
            } catch (Exception e) {
                JOptionPane.showMessageDialog(null,
                                              "Invalid Retry value, must be a number between 1 and 99",
                                              "ERROR", JOptionPane.ERROR_MESSAGE);
                return false;
            }
            // Length is tested before characters, so a 61-character value reports the length error
            // even if it also holds spaces.
            if(jTextTurl.getText().length()>60) {
                JOptionPane.showMessageDialog(null,
                  "Invalid URL/IP value, maximum lenght 60 characters",
                  "ERROR", JOptionPane.ERROR_MESSAGE);
                return false;
            }
            if(!checkCaracteres(jTextTurl.getText())) {
                   JOptionPane.showMessageDialog(null,
                     "Invalid URL/IP value.",
                     "ERROR", JOptionPane.ERROR_MESSAGE);
                   return false;
            }
            int port = 0;
            try {
                port = Integer.parseInt(this.jTextTport.getText());
                if (port < 1 || port > 65535) throw new Exception("");
            } catch (Exception e) {
                JOptionPane.showMessageDialog(null,
                                              "Invalid Port value, must be a number between 1 and 65535",
                                              "ERROR", JOptionPane.ERROR_MESSAGE);
                return false;
            }
            
            int max_len = 1;
            try {
                max_len = Integer.parseInt(this.jTextMaxLen.getText());
                if (max_len < 1 || max_len > 60) throw new Exception("");
            } catch (Exception e) {
                JOptionPane.showMessageDialog(null,
                                              "Invalid Max. regs. query len., must be a number between 1 and 60",
                                              "ERROR", JOptionPane.ERROR_MESSAGE);
                return false;
            }
            
            int max_len_bits = 1;
            try {
                max_len_bits = Integer.parseInt(this.jTextMaxLenBits.getText());
                if (max_len_bits < 1 || max_len_bits > 250) throw new Exception("");
            } catch (Exception e) {
                JOptionPane.showMessageDialog(null,
                                              "Invalid Max. bits query len., must be a number between 1 and 250",
                                              "ERROR", JOptionPane.ERROR_MESSAGE);
                return false;
            }
            
            // Cleared before the writes so that later edits count as new changes; every value is
            // written only after all checks have passed, so the configuration never receives a
            // partial set.
            change = false;

            SingletonConfiguracion.getInstancia().getGeneralMB().setMBType((MBType)jComboMBType.getSelectedItem());
            
            SingletonConfiguracion.getInstancia().getGeneralMB().setTimeout(timeout);
            SingletonConfiguracion.getInstancia().getGeneralMB().setRetry(retry);
            SingletonConfiguracion.getInstancia().getGeneralMB().setTimeBetweenPoll(poll);
            SingletonConfiguracion.getInstancia().getGeneralMB().setUrl(jTextTurl.getText());
            SingletonConfiguracion.getInstancia().getGeneralMB().setPort(port);

            SingletonConfiguracion.getInstancia().getGeneralMB().setMaxLongQry(max_len);
            SingletonConfiguracion.getInstancia().getGeneralMB().setMaxLongQryBits(max_len_bits);

            // The owner is notified only after the configuration holds the new values.
            panelPrincipal.enviarAvisoApply();
        }
        return true;
    }

    /**
     * The combo, polls, timeout and retry handlers share one pattern: always mark the panel
     * changed, but notify the owner only for user edits, not while actualizar is loading values.
     */
    public void jComboMBType_actionPerformed(ActionEvent e) {
        change = true;
        if(flag_actualizo) return;
        panelPrincipal.enviarAvisoApply();
    }

    public void jTextPolls_keyTyped(KeyEvent e) {
        change = true;
        if(flag_actualizo) return;
        panelPrincipal.enviarAvisoApply();
    }

    public void jTextTout_keyTyped(KeyEvent e) {
        change = true;
        if(flag_actualizo) return;
        panelPrincipal.enviarAvisoApply();
    }

    public void jTextRetry_keyTyped(KeyEvent e) {
        change = true;
        if(flag_actualizo) return;
        panelPrincipal.enviarAvisoApply();
    }

    public void informarConexion(boolean conectado) {

    }
    /**
     * Disables the inputs while the owner reports it is busy and re-enables them when it is not.
     */
    public void informarMonitoreo(boolean ocupado) {
        setEnabled(!ocupado);
    }

    @Override
    public void setEnabled(boolean enabled) {
        jComboMBType.setEnabled(enabled);
        jTextPolls.setEnabled(enabled);
        jTextRetry.setEnabled(enabled);
        jTextTout.setEnabled(enabled);
        this.jLabel2.setEnabled(enabled);
        this.jLabel3.setEnabled(enabled);
        this.jLabel4.setEnabled(enabled);
        this.jLabel5.setEnabled(enabled);
        this.jLabel6.setEnabled(enabled);
        this.jLabel7.setEnabled(enabled);
        jTextTurl.setEnabled(enabled);
        jTextTport.setEnabled(enabled);
        jLabel22.setEnabled(enabled);
        jLabel33.setEnabled(enabled);
        jTextMaxLen.setEnabled(enabled);
        jTextMaxLenBits.setEnabled(enabled);
        jLabel8.setEnabled(enabled);
        jLabel9.setEnabled(enabled);
       
    }
}
