/*
 * Writes the whole program configuration to a file through a small modal "Saving" dialog. The
 * constructor stores the target file, the password flag and an optional earlier key, builds the
 * dialog, and starts a one-shot 150 ms Swing timer that runs exportFile on the event thread.
 * exportFile picks the key, wraps the file stream in an AES cipher only when the key is non-empty,
 * serialises Conversor.getObject() as XStream XML in UTF-8, and disposes the dialog on success and
 * on failure alike. getKey then reports the key used.
 */
package com.cylalio.configurator.files;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.thoughtworks.xstream.XStream;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.SecretKeySpec;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.Timer;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * Clase usada para exportar ("cruzar un puente") la información desde el programa hasta un archivo, es decir al finalizar se hallan
 * escrito todos los datos en el archivo original.
 * <br><br>
 * Es muy similar a la clase ImportFile pero funciona de manera inversa.
 *
 */
public class ExportFile extends JDialog{
    
    /**
     * The file to write, read by the timer when it fires.
     */
    File fileLocal;
    
    /**
     * Non-repeating once the constructor calls setRepeats(false), so the export runs a single
     * time, 150 ms after the constructor starts the timer.
     */
    Timer timer = new Timer(150, new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            exportFile(fileLocal);
        }
    });
    
    /**
     * Stays null until exportFile runs. exportFile then sets it to "" for plain text, or to the
     * key used for encryption.
     */
    private String userKey = null;
    private boolean con_pass= false;
    /**
     * When this holds a value, the export reuses it instead of asking the user for a key.
     */
    private String key_original = null;
    
    /**
     * Exceptions from building the dialog are only printed. The timer still starts as long as
     * jbInit did not throw.
     */
    public ExportFile(File file,  boolean con_pass, String key_original) {
        try {
            this.fileLocal = file;
            this.con_pass = con_pass;
            this.key_original = key_original;
            jbInit();
            timer.setRepeats(false);
            timer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
           
    private File archivo = null;
            
    FileOutputStream fos = null;
    OutputStreamWriter dos = null;
    XStream xml = null;  
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel1 = new JPanel();
    JLabel jLabel1 = new JLabel();
    XYLayout xYLayout1 = new XYLayout();
    
    /**
     * Escribe la información del programa en el archivo indicado.
     * @param file archivo fileLocal
     */
    public void exportFile(File file) {  
        try {
            //Abre el archivo
            archivo = file;
            
            //Abrir el archivo para  escritura
            fos = new FileOutputStream(archivo);

            // Resetting to "" means that without con_pass the file is always written as plain
            // text.
            userKey = ""; 
            if(con_pass){
                // The user is asked for a key only when password mode is on and no earlier key was
                // supplied.
                if(key_original == null){
                    JPasswordField passwordField = new JPasswordField(20);
                    char echoChar = passwordField.getEchoChar();
                    passwordField.addAncestorListener(new AncestorListener() {
                        @Override
                        public void ancestorAdded(AncestorEvent event) {
                            passwordField.requestFocusInWindow();
                        }
                        @Override
                        public void ancestorRemoved(AncestorEvent event) {}
                        @Override
                        public void ancestorMoved(AncestorEvent event) {}
                    });
                    
                    JCheckBox showPassword = new JCheckBox("Show key");
                    showPassword.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            if (showPassword.isSelected()) {
                                passwordField.setEchoChar((char) 0);
                            } else {
                                passwordField.setEchoChar(echoChar);
                            }
                        }
                    });

                    JPanel panel = new JPanel();
                    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
                    panel.add(new JLabel("Enter encryption key (leave empty for plain text):"));
                    panel.add(passwordField);
                    panel.add(showPassword);

                    JOptionPane.showOptionDialog(
                        this,
                        panel,
                        "Encryption Key",
                        JOptionPane.DEFAULT_OPTION,
                        JOptionPane.QUESTION_MESSAGE,
                        null,
                        new Object[]{"OK"},
                        "OK"
                    );
                    // The prompt offers only "OK", and the field is read however the prompt is
                    // closed. Surrounding spaces are trimmed, so a key of only spaces becomes ""
                    // and yields plain text.
                    userKey = new String(passwordField.getPassword()).trim(); // Retorna '' si está vacío
                }else{
                    // The supplied key is used as-is, without trimming and with no prompt.
                    userKey = key_original; 
                }
            }
            //Si la clave se dejó vacia, escribir un archivo en claro
            if (userKey != null && !userKey.isEmpty()){
                // Asegurar longitud de clave de 16 bytes para AES-128
                String key16 = String.format("%-16s", userKey).substring(0, 16);
                // key16 pads the key with spaces or cuts it to 16 characters. For example, "abc"
                // becomes "abc" followed by 13 spaces. A key with non-ASCII characters encodes to
                // more than 16 UTF-8 bytes, which AES rejects at init, and that ends in the "Save
                // error" message.
                SecretKeySpec key = new SecretKeySpec(key16.getBytes("UTF-8"), "AES");
                // The plain "AES" transformation uses the provider's default mode and padding.
                // Reading the file back requires the same transformation and the same padding of
                // the key to 16 characters.
                Cipher cipher = Cipher.getInstance("AES");
                cipher.init(Cipher.ENCRYPT_MODE, key);
                // The cipher writes its last padded block only when the stream is closed.
                CipherOutputStream cos = new CipherOutputStream(fos, cipher);
                dos = new OutputStreamWriter(cos, "UTF-8");
            } else {
                // SIN ENCRIPTACIÓN
                dos = new OutputStreamWriter(fos,"UTF-8");
            }
            
            //Crear un objeto XML (XStream)
            xml = new XStream();
            
            //Crear un objeto Conversor con toda la información del programa
            Conversor cnv = new Conversor();
            
            //Escribir en el archivo
            xml.toXML(cnv.getObject(), dos);  
            // flush alone does not complete the encrypted output. The close that follows finishes
            // the cipher and releases the file, and without it an encrypted file ends short.
            dos.flush();
            
            //Cerrar el archivo; si se deja abierto no se puede volver a abrirlo
            dos.close(); 
            // Closing the dialog here also ends its modal wait in the caller.
            dispose();
        } catch (Exception e) {   
            // On any failure, only the raw file stream is closed. What was already written stays
            // in the file, and the writer is left unclosed.
            try {
                if (fos != null) fos.close();
            } catch (Exception ex) {
            }
            // The message uses a null parent, so it is not tied to this dialog, which is disposed
            // right after.
            JOptionPane.showMessageDialog(null, "Save error", "ERROR", JOptionPane.ERROR_MESSAGE);  
            dispose();
        }       
    }
    
    /**
     * Returns "" for a plain-text save, otherwise the typed or supplied key. It returns null if
     * called before the export has run.
     */
    public String getKey() {
        return userKey;
    }
     
    /**
     * Builds a fixed-size, modal, non-resizable panel with a single waiting label placed at
     * absolute XY coordinates.
     */
    private void jbInit() throws Exception {    
        getContentPane().setLayout(borderLayout1);
        getContentPane().add(jPanel1, BorderLayout.CENTER);
        this.setModal(true);
        this.setResizable(false);
        this.setTitle("Saving");
        jPanel1.setLayout(xYLayout1);
        jPanel1.setMinimumSize(new Dimension(263, 68));
        jPanel1.setPreferredSize(new Dimension(263, 68));
        jLabel1.setText("Saving file... Wait.");
        jPanel1.add(jLabel1, new XYConstraints(58, 24, -1, 19));      
    }      
}
