/*
 * Modal dialog for entering one MW connection (ident, URL/IP, port, user, password, SSL flag) and
 * storing it in the Prog_mw singleton's connection list. The no-argument constructor opens it
 * empty in add mode. The ConexionesMW constructor fills the fields from an existing entry and
 * switches to edit mode, remembering the original ident. Pressing OK runs validar, which checks
 * the fields in order and, only when all pass, builds a new ConexionesMW and either adds it or
 * replaces the entry stored under the remembered ident; the dialog then closes. Cancel and Escape
 * close it without saving.
 */
package com.cylalio.configurator.frames.frameSec;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.files.ConexionesMW;
import com.cylalio.configurator.files.Prog_mw;
import com.cylalio.configurator.frames.Configurator;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.TitledBorder;

public class MWcnx extends JDialog {

    /**
     * True when the dialog was opened on an existing connection; validar uses it to decide whether
     * a taken ident is an error and whether to add or to edit.
     */
    private boolean flag_edit = false;

    /**
     * Ident the edited connection had when the dialog opened; it is the lookup key passed to
     * editListCnx and lets an unchanged ident pass the duplicate check.
     */
    private String old_edit = "";

    /**
     * Add mode: flag_edit stays false, so a successful OK appends a new connection.
     */
    public MWcnx() {
        try {
            jbInit();

            jTextFieldIdent.setText("");
            jTextFieldUrl.setText("");
            jTextFieldPort.setText("");
            jTextFieldUser.setText("");
            jTextFieldPass.setText("");
            checkSsl.setSelected(false);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Edit mode: the ident read here becomes old_edit, so the entry is replaced under its original
     * ident even if the user renames it.
     */
    public MWcnx(ConexionesMW cnx) {
        try {
            jbInit();

            jTextFieldIdent.setText(cnx.getIdent());
            jTextFieldUrl.setText(cnx.getUrl());
            jTextFieldPort.setText(cnx.getPort());
            jTextFieldUser.setText(cnx.getUser());
            jTextFieldPass.setText(cnx.getPass());
            checkSsl.setSelected(cnx.isSslBool());

            old_edit = cnx.getIdent();
            flag_edit = true;

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the widgets, the layout and the Escape key binding; both constructors call it before
     * filling the fields.
     */
    private void jbInit() throws Exception {
        jPanelPPal.setBorder(new TitledBorder(null, "", TitledBorder.LEADING,
                TitledBorder.TOP, null, null));
        jPanelPPal.setLayout(xYLayout1);
        getContentPane().setLayout(borderLayout2);
        jButtonApply.setText("OK");
        jButtonApply.addActionListener(new MWcnx_jButtonApply_actionAdapter(this));
        jButtonCancel.setText("Cancel");
        jButtonCancel.addActionListener(new MWcnx_jButtonCancel_actionAdapter(this));
        jPanelBotones.setBorder(null);
        jPanelBotones.setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.RIGHT);
        jLabel1.setText("URL/IP:");
        jLabel2.setText("Port:");
        jLabel3.setText("User:");
        jLabel4.setDisplayedMnemonic('0');
        jLabel4.setText("Password:");
        jLabel5.setPreferredSize(new Dimension(5, 14));
        jLabel6.setText("Ident:");
        // Modal, so showing the dialog blocks the caller until one of the close paths calls
        // dispose.
        setModal(true);
        setResizable(false);
        setTitle("MW Connection");
        jPanelPPal.setPreferredSize(new Dimension(418, 155));
        this.getContentPane().add(jPanelPPal, BorderLayout.CENTER);
        this.getContentPane().add(jPanelBotones, BorderLayout.SOUTH);
        jPanelBotones.add(jButtonApply);
        jPanelBotones.add(jButtonCancel);
        // jLabel5 has no text; its preferred width of 5 leaves a small gap after the buttons at
        // the right edge.
        jPanelBotones.add(jLabel5);
        jPanelPPal.add(jLabel6, new XYConstraints(32, 18, -1, -1));
        jPanelPPal.add(jTextFieldIdent, new XYConstraints(92, 15, 102, -1));
        
        // Shifts every row below Ident down by 20 pixels, so the URL row lands at y 20+20=40,
        // under the Ident field at y 15.
        int mas = 20;
        
        jPanelPPal.add(jLabel1, new XYConstraints(32, 23+mas, -1, -1));
        jPanelPPal.add(jLabel2, new XYConstraints(32, 49+mas, -1, -1));
        jPanelPPal.add(jLabel3, new XYConstraints(32, 75+mas, -1, -1));
        jPanelPPal.add(jLabel4, new XYConstraints(32, 101+mas, -1, -1));
        jPanelPPal.add(jTextFieldUrl, new XYConstraints(92, 20+mas, 301, -1));
        jPanelPPal.add(jTextFieldPass, new XYConstraints(92, 99+mas, 102, -1));
        jPanelPPal.add(jTextFieldUser, new XYConstraints(92, 73+mas, 102, -1));
        jPanelPPal.add(jTextFieldPort, new XYConstraints(92, 46+mas, 57, -1));
        jPanelPPal.add(checkSsl, new XYConstraints(152, 46+mas, 57, -1));

        // Binding in WHEN_IN_FOCUSED_WINDOW makes Escape close the dialog whichever field has
        // focus, with the same effect as Cancel.
        JRootPane rootPane = this.getRootPane();
        KeyStroke escapeKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        rootPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(escapeKeyStroke,
                "ESCAPE");
        rootPane.getActionMap().put("ESCAPE", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
    }

    JPanel jPanelPPal = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JPanel jPanelBotones = new JPanel();
    JButton jButtonApply = new JButton();
    JButton jButtonCancel = new JButton();
    FlowLayout flowLayout1 = new FlowLayout();
    JLabel jLabel1 = new JLabel();
    XYLayout xYLayout1 = new XYLayout();
    JLabel jLabel2 = new JLabel();
    JLabel jLabel3 = new JLabel();
    JLabel jLabel4 = new JLabel();
    JLabel jLabel5 = new JLabel();
    JTextField jTextFieldIdent = new JTextField();
    JTextField jTextFieldUrl = new JTextField();
    JTextField jTextFieldPort = new JTextField();
    JTextField jTextFieldUser = new JTextField();
    JPasswordField jTextFieldPass = new JPasswordField();
    JLabel jLabel6 = new JLabel();
    JCheckBox checkSsl = new JCheckBox("SSL");

    /**
     * Checks the fields in this order and throws on the first failure, and that message is what
     * the user sees. Nothing is saved unless every check passes, because the add or edit is the
     * last step.
     */
    public void validar() throws Exception {

        String ident = jTextFieldIdent.getText();

        if (ident.length() > 100) {
            throw new Exception("identifier error. Up to 100 characters allowed.");
        }
        if (ident.length() == 0) {
            throw new Exception("identifier error. It cannot be empty.");
        }

        // A connection with this ident already exists. Adding always rejects it; editing accepts
        // it only when the ident is unchanged. For example, editing "A" and keeping "A" passes,
        // but renaming it to an existing "B" fails.
        if (Prog_mw.getInstancia().getCnx(ident) != null) {
            if (!flag_edit) {
                throw new Exception("identifier error. An identifier with the same name already exists.");
            } else {
                // hay que editar, comprobar si es la misma iden
                if (!old_edit.contentEquals(ident)) {
                    // no es la misma
                    throw new Exception("identifier error. An identifier with the same name already exists.");
                }
            }
        }

        String url = jTextFieldUrl.getText();

        if (url.length() > 100) {
            throw new Exception("Url error. Up to 100 characters allowed.");
        }
        if (url.length() == 0) {
            throw new Exception("Url error. It cannot be empty.");
        }

        // The port is checked as a number but stored as the text that was typed.
        String porttxt = "";

        try {
            porttxt = jTextFieldPort.getText();

            if (porttxt.length() == 0) {
                throw new Exception("Port error. It cannot be empty.");
            }

            // Text such as "abc", or "99999999999" (beyond int range), throws
            // NumberFormatException and becomes the numbers-only message. "70000" parses and fails
            // the range check instead. The other exceptions thrown in this block are not
            // NumberFormatException, so they pass through unchanged.
            Integer port = Integer.parseInt(porttxt);
            if (port < 1 || port > 65535) {
                throw new Exception("Port error. The value must be between 1 and 65535.");
            }
        } catch (NumberFormatException ex) {
            throw new Exception("Port error. Only numbers are allowed.");
        }

        // User and password may be empty; only their length is capped.
        String user = jTextFieldUser.getText();

        if (user.length() > 20) {
            throw new Exception("User error. Up to 20 characters allowed.");
        }

        String pass = new String(jTextFieldPass.getPassword());

        if (pass.length() > 20) {
            throw new Exception("Pass error. Up to 20 characters allowed.");
        }

        // The SSL checkbox is stored as the string "1" or "0".
        ConexionesMW cnxNuevo = new ConexionesMW(ident, url, porttxt, user, pass, checkSsl.isSelected() ? "1" : "0");
        if (flag_edit) {
            // estamos editando
            Prog_mw.getInstancia().editListCnx(old_edit, cnxNuevo);
        } else {
            // es añadir
            Prog_mw.getInstancia().addListaCnx(cnxNuevo);
        }
    }

    /**
     * Closes the dialog only when validar returns normally. On any exception, its message is shown
     * in an error box over the main frame and the dialog stays open for correction.
     */
    public void jButtonApply_actionPerformed(ActionEvent e) {
        try {
            validar();
            dispose();
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(Configurator.getThis(), ex.getMessage(), "ERROR", JOptionPane.ERROR_MESSAGE);
        }

    }

    public void jButtonCancel_actionPerformed(ActionEvent e) {
        dispose();
    }

}
