/*
 * Shows a modal dialog that reads a new password twice and, only when both entries match, sends it
 * to the device as a SETPASSCFG command on the write channel. The reply comes back asynchronously
 * through paqueteRecibido, which the dialog receives because it registers itself as a listener on
 * the connection when it is built. A one-shot timer and the esperandoRespuesta flag are shared by
 * the send path, the timer callback and the reply handler. Whichever of the reply or the timeout
 * comes first clears the flag, and that makes the other a no-op. Closing the window unregisters
 * the listener and stops the timer.
 */
package com.cylalio.configurator.frames.subframes;

import com.cylalio.configurator.comunicacion.MaquinaComunicacion;
import com.cylalio.configurator.comunicacion.interprete.ListenerComunicacion;
import com.cylalio.configurator.intermedio.componentes.enums.CanalesXML;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.Timer;

public class PasswordConfigDialog extends JDialog implements ListenerComunicacion {
    /**
     * Wait of 10 seconds from the send until "No response from device." is shown, unless a
     * recognised reply arrives first.
     */
    private static final int TIMEOUT_MS = 10000;
    private final JPasswordField passwordField;
    private final JPasswordField confirmPasswordField;
    private final JCheckBox showPasswordCheckBox;
    private final JButton sendButton;
    private final JLabel statusLabel;
    private final MaquinaComunicacion cnx;
    private Timer timerTimeout;
    /**
     * It is true only between a send and its first recognised reply or timeout. It is volatile so
     * that a write made on one thread is visible on another.
     */
    private volatile boolean esperandoRespuesta = false;

    /**
     * Filled-circle character used to mask typed characters while "Show Password" is unchecked.
     */
    private static final char HIDDEN_ECHO_CHAR = '\u25CF';

    public PasswordConfigDialog(Frame owner, MaquinaComunicacion cnx) {
        super(owner, "Password-Protected Configuration", true);
        this.cnx = cnx;
        // It registers at once so that replies reach paqueteRecibido; the only removal is in
        // windowClosed.
        this.cnx.addListener(this);

        this.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                // windowClosed runs after dispose(), for example from Cancel. It detaches the
                // dialog from the connection and stops a pending timer so that nothing writes to
                // the status label afterwards.
                cnx.removeListener(PasswordConfigDialog.this);
                if (timerTimeout != null)
                    timerTimeout.stop();
            }
        });

        setLayout(new BorderLayout(10, 10));
        setResizable(false);

        // Main panel with GridBagLayout for precise alignment
        JPanel formPanel = new JPanel(new GridBagLayout());
        formPanel.setBorder(BorderFactory.createEmptyBorder(15, 15, 5, 15));

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(5, 5, 5, 5);
        gbc.fill = GridBagConstraints.HORIZONTAL;

        // Enter Password Label
        JLabel passwordLabel = new JLabel("Password:");
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 0;
        formPanel.add(passwordLabel, gbc);

        // Enter Password Field
        passwordField = new JPasswordField(20);
        passwordField.setEchoChar(HIDDEN_ECHO_CHAR);
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        formPanel.add(passwordField, gbc);

        // Confirm Password Label
        JLabel confirmLabel = new JLabel("Confirm Password:");
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 0;
        formPanel.add(confirmLabel, gbc);

        // Confirm Password Field
        confirmPasswordField = new JPasswordField(20);
        confirmPasswordField.setEchoChar(HIDDEN_ECHO_CHAR);
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        formPanel.add(confirmPasswordField, gbc);

        // Show Password Checkbox
        showPasswordCheckBox = new JCheckBox("Show Password");
        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.weightx = 1.0;
        formPanel.add(showPasswordCheckBox, gbc);
        showPasswordCheckBox.addActionListener(e -> togglePasswordVisibility());

        // Status Label
        statusLabel = new JLabel(" ");
        statusLabel.setForeground(Color.RED);
        gbc.gridx = 0;
        gbc.gridy = 3;
        // The status row spans both columns. The reused constraints keep gridwidth 2, but nothing
        // is added to the form after this.
        gbc.gridwidth = 2;
        formPanel.add(statusLabel, gbc);

        add(formPanel, BorderLayout.CENTER);

        // Button Panel
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 15, 15, 15));

        sendButton = new JButton("Set Password");
        sendButton.addActionListener(this::onSendButtonClicked);
        buttonPanel.add(sendButton);

        JButton cancelButton = new JButton("Cancel");
        cancelButton.addActionListener(e -> dispose());
        buttonPanel.add(cancelButton);

        add(buttonPanel, BorderLayout.SOUTH);

        pack();
        setLocationRelativeTo(owner);
    }

    private void togglePasswordVisibility() {
        // In Swing an echo character of 0 shows plain text. Both fields always switch together.
        char echoChar = showPasswordCheckBox.isSelected() ? (char) 0 : HIDDEN_ECHO_CHAR;
        passwordField.setEchoChar(echoChar);
        confirmPasswordField.setEchoChar(echoChar);
    }

    private void onSendButtonClicked(ActionEvent e) {
        char[] password = passwordField.getPassword();
        char[] confirmPassword = confirmPasswordField.getPassword();

        try {
            // It compares lengths and every character, so two empty fields count as a match and an
            // empty password is sent.
            if (!Arrays.equals(password, confirmPassword)) {
                showStatus("Passwords do not match.");
                return;
            }
            sendPasswordToDevice(new String(password));
        } finally {
            // Both char arrays are zeroed on every path, including the early return on a mismatch.
            Arrays.fill(password, (char) 0);
            Arrays.fill(confirmPassword, (char) 0);
        }
    }

    private void sendPasswordToDevice(String password) {
        showStatusNeutral("Sending command...");
        // The timer starts and sets the waiting flag before the command goes out, so a fast reply
        // is not dropped by the check at the top of paqueteRecibido.
        iniciarTimeout();

        // For example, the password abc yields "<SETPASSCFG>pss=abc</SETPASSCFG>".
        String comando = "<SETPASSCFG>pss=" + password + "</SETPASSCFG>";
        cnx.send(comando, CanalesXML.CANAL_TRAMA_WRITE);
    }

    private void iniciarTimeout() {
        // On a repeated click the earlier timer is stopped. Otherwise it could fire "No response"
        // while the newer request is still pending.
        if (timerTimeout != null) {
            timerTimeout.stop();
        }

        timerTimeout = new Timer(TIMEOUT_MS, e -> {
            if (esperandoRespuesta) {
                esperandoRespuesta = false;
                showStatus("No response from device.");
            }
        });
        // One-shot, so the timeout is reported at most once per send.
        timerTimeout.setRepeats(false);
        timerTimeout.start();
        esperandoRespuesta = true;
    }

    private void showStatus(String message) {
        // The colour depends on the text: any message containing "successfully" turns green
        // (0,128,0) and all others turn red, so success texts must keep that word.
        statusLabel.setForeground(message.contains("successfully") ? new Color(0, 128, 0) : Color.RED);
        statusLabel.setText(message);
    }

    // Muestra mensajes informativos neutros
    private void showStatusNeutral(String message) {
        statusLabel.setForeground(Color.BLACK);  // Cambia a negro
        statusLabel.setText(message);
    }

    @Override
    public void puertoCerrado() {
        // No necesita implementación para este caso
    }

    @Override
    public void paqueteRecibido(String paquete, CanalesXML canal) {
        // Packets arriving before a send, after a timeout or after a result are ignored; the
        // channel argument is not checked.
        if (!esperandoRespuesta)
            return;

        if (paquete.contentEquals("<SETPASSCFG>OK</SETPASSCFG>")) {
            esperandoRespuesta = false;
            // timerTimeout is non-null here, because the flag only becomes true in iniciarTimeout
            // after the timer is assigned.
            timerTimeout.stop();
            showStatus("Password sent to device successfully.");

        } else if (paquete.contentEquals("<SETPASSCFG>ERROR</SETPASSCFG>")) {
            esperandoRespuesta = false;
            timerTimeout.stop();
            showStatus("Error setting password on device.");
        }
        // This is a separate check, not part of the else chain: a reply that is exactly "ERROR"
        // also ends the wait, with "Unsupported command".
        if (paquete.contentEquals("ERROR")) {
            esperandoRespuesta = false;
            timerTimeout.stop();
            showStatus("Unsupported command");
        }
    }
}
