package com.cylalio.configurator.files;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.thoughtworks.xstream.XStream;


import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.SecretKeySpec;
import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.Timer;
import javax.swing.border.Border;

/**
 * Clase usada para importar ("cruzar un puente") la información desde un archivo original, es decir al finalizar, el programa contiene toda la
 * información del archivo original.
 *
 */
public class ImportFile extends JDialog {
    
    
    File fileLocal;
    Timer timer = new Timer(150, new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            importFile(fileLocal);
        }
    });
    
    private String userKey ="";
    
    public ImportFile(File file) {
        try {
            this.fileLocal = file;
            jbInit();
            timer.setRepeats(false);
            timer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private File archivo = null;
    private int resultado = -1;
            
    FileInputStream fis = null;
    InputStreamReader dis = null;
    XStream xml = null;      
    XYLayout xYLayout1 = new XYLayout();
    Border border1 = BorderFactory.createEmptyBorder();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel1 = new JPanel();
    JLabel jLabel1 = new JLabel();
    XYLayout xYLayout2 = new XYLayout();      
    
    /**
     * Procesa el filelocal y lo convierte en un objeto (XML), luego <br>
     * lo pasa al programa a traves de un Conversor
     * @param file archivo filelocal
     */
    public void importFile(File file) {       
        try {
            //Abrir el archivo
            archivo = file;
            fis = new FileInputStream(archivo);
            try{
                //Intenta leer el archivo
                dis = new InputStreamReader(fis, "UTF-8");  // En claro primero

                xml = crearXStream();
                xml.fromXML(dis);
                dis.close();
                
                // Lo abre de nuevo para que pueda leerlo, pues esta convercion ya lo esta cerrado el archivo
                fis = new FileInputStream(archivo);
                dis = new InputStreamReader(fis, "UTF-8");          

            }catch(Exception e){//Si no es tipo XML se lanza la excepción.
                dis.close();
                fis = new FileInputStream(archivo);

                JPasswordField passwordField = new JPasswordField();
                JOptionPane pane = new JOptionPane(
                    new Object[]{ "Enter encryption key (leave empty for plain text):", passwordField }, 
                    JOptionPane.QUESTION_MESSAGE, JOptionPane.DEFAULT_OPTION, null, new Object[]{"OK"}, "OK");

                JDialog dialog = pane.createDialog(this, "Encryption Key");
                dialog.addWindowListener(new WindowAdapter() {
                    @Override
                    public void windowOpened(WindowEvent e) {
                        passwordField.requestFocusInWindow();
                    }
                });

                dialog.setVisible(true);
                userKey = new String(passwordField.getPassword()).trim(); // Retorna '' si está vacío

                // SI SE INGRESO UNA CLAVE, DESENCRIPTA:
                if (userKey != null && !userKey.isEmpty()){
                    // DESENCRIPTAR en AES
                    // Asegurar longitud de clave de 16 bytes para AES-128
                    String key16 = String.format("%-16s", userKey).substring(0, 16);
                    SecretKeySpec key = new SecretKeySpec(key16.getBytes("UTF-8"), "AES");
                    Cipher cipher = Cipher.getInstance("AES");
                    cipher.init(Cipher.DECRYPT_MODE, key);
                    CipherInputStream cis = new CipherInputStream(fis, cipher);
                    dis = new InputStreamReader(cis, "UTF-8");
                } else {
                    // SIN ENCRIPTACIÓN
                    dis = new InputStreamReader(fis, "UTF-8");
                }
            }   
        }catch(Exception e){//Si no se pudo abrir el archivo se lanza la excepción.
            try{
                //Cierra el archivo
                dis.close(); 
            }catch(Exception ex){}
             
            //Cierra la ventana
            dispose();
            //Dialogo
            JOptionPane.showMessageDialog(null, "File not found. Unable to load the data", "ERROR", JOptionPane.ERROR_MESSAGE);
            resultado = -1;
            return;
        }
        
        //Traspasar datos
        try{
            //Crear un objeto XML (XStream)
            xml = crearXStream();
            //Leer el documento (hasta el final o hasta que ocurra una excepción)
            Object object = xml.fromXML(dis);
                     
            //Crear un objeto Conversor con toda la información del archivo
            Conversor cnv = new Conversor();
            resultado = cnv.setObject(object);
           
            //Cerrar el archivo; si se deja abierto no se puede volver a abrirlo        
            dis.close();
            //Cierra la ventana importación
            dispose();       
        }catch(Exception e){ //Si hay alguna excepción, se cierra el archivo y se abandona la apertura
            JOptionPane.showMessageDialog(null, "Invalid file format or invalid encryption key.", "ERROR", JOptionPane.ERROR_MESSAGE);
            resultado = -1;
            //Cierra el archivo
            try{
                dis.close();
            }catch(Exception ex){}
            dispose();
        }
    }
    
    public String getKey() {
        return userKey;
    }

    /*
     * Crea el lector XML limitado a los tipos del configurador y los tipos basicos de Java
     */
    private static XStream crearXStream() {
        XStream x = new XStream();
        XStream.setupDefaultSecurity(x);
        x.allowTypesByWildcard(new String[] { "com.cylalio.configurator.**" });
        return x;
    }

    /*
     * Inicializacion de componentes
     */
    private void jbInit() throws Exception {
        this.setModal(true);
        this.setResizable(false);
        this.setTitle("Opening");
        getContentPane().setLayout(borderLayout1);
        jPanel1.setLayout(xYLayout2);
        jLabel1.setText("Opening file... Please wait");
        jPanel1.setMinimumSize(new Dimension(263, 68));
        jPanel1.setPreferredSize(new Dimension(263, 68));
        getContentPane().add(jPanel1, BorderLayout.CENTER);
        jPanel1.add(jLabel1, new XYConstraints(58, 24, -1, 19));
    }

    public int getResultado() {
        return resultado;
    }
}
