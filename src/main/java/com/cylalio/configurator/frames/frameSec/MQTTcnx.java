/*
 * Modal dialog for creating or editing one MQTT connection: identifier, URL, port, encryption
 * mode, client ID, credentials, base topic, and client certificate and key files. The no-argument
 * constructor starts in create mode and the ConexionesMQTT constructor starts in edit mode.
 * flag_edit decides which buttons jbInit lays out, and whether validar adds a new entry or
 * replaces the one stored under old_edit in the Prog_mqtt singleton. The OK, Create and
 * identifier-apply actions all save through validar, which both checks the fields and stores the
 * entry. After each save, cnx points at the stored object, so the IDs list window and the rename
 * controls work on it.
 */
package com.cylalio.configurator.frames.frameSec;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.files.ConexionesMQTT;
import com.cylalio.configurator.files.Prog_mqtt;
import com.cylalio.configurator.frames.Configurator;
import com.cylalio.configurator.imagenes.Imagenes;
import com.cylalio.configurator.intermedio.componentes.enums.EncrypMQTT;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.VetoableChangeListener;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class MQTTcnx extends JDialog {
	
	/**
	 * True once the dialog works on an existing entry. The edit constructor sets it, and so does
	 * Create after a successful first save, so later saves replace the entry instead of adding
	 * another.
	 */
	private boolean flag_edit = false;
	
	/**
	 * Identifier under which the entry currently sits in Prog_mqtt. validar passes it to
	 * editListCnx so a renamed entry is found by its old key, and the duplicate check uses it to
	 * accept the entry's own name.
	 */
	private String old_edit = "";
	
	/**
	 * Last saved connection. It stays null in create mode until the first save and is refreshed
	 * after each validar and after the IDs list window closes.
	 */
	private ConexionesMQTT cnx;
	
	/**
	 * Set while code rewrites the identifier field, so the document listener does not treat the
	 * change as user typing.
	 */
	private boolean ignorarEventosTexto = false;



	
	/**
	 * Icons for the identifier cancel and apply buttons, loaded once from the Imagenes class
	 * resources and shared by every dialog.
	 */
	public static final Image imageIcoCancel = Toolkit.getDefaultToolkit().getImage(Imagenes.class.getResource("cancelar.gif"));
	public static final Image imageIcoTilde = Toolkit.getDefaultToolkit().getImage(Imagenes.class.getResource("tilde.png"));

	
	/**
	 * 
	 * constructor por defecto
	 */
	public MQTTcnx(){
		try {
			jbInit();
			jTextFieldIdent.addVetoableChangeListener(new JTextFieldIdentVetoableChangeListener());
			jTextFieldIdent.setText("");
			jTextFieldUrl.setText("");
			jTextFieldPort.setText("");
			jTextFieldUser.setText("");
			jTextFieldPass.setText("");
			// Index 0 is NO_ENCRYP, the first item jbInit adds to the combo.
			jCombodEncrypt.setSelectedIndex(0);
			jTextFieldCCF.setText("");
			jTextFieldCKF.setText("");
			jTextFieldClientID.setText("");
			jTextFieldBaseTopic.setText("");
			
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * 
	 * constructor para editar una conexion
	 * @param cnx 
	 */
	public MQTTcnx(ConexionesMQTT cnx){
		try {
			// Must be set before jbInit, which reads it to choose the bottom-row buttons.
			flag_edit = true;
			jbInit();
			this.cnx = cnx;
			
			jTextFieldIdent.setText(cnx.getIdent());
			jTextFieldUrl.setText(cnx.getUrl());
			jTextFieldPort.setText(cnx.getPort());
			jTextFieldUser.setText(cnx.getUser());
			jTextFieldPass.setText(cnx.getPass());
			// The encryption mode is stored as the enum's number in text; it is parsed back and
			// mapped to the matching combo item.
			jCombodEncrypt.setSelectedItem(EncrypMQTT.getEncrypMQTT(Integer.parseInt(cnx.getEncrypt())));
			jTextFieldCCF.setText(cnx.getClientCertFile());
			jTextFieldCKF.setText(cnx.getClientKeyFile());
			jTextFieldClientID.setText(cnx.getClientId());
			jTextFieldBaseTopic.setText(cnx.getBaseTopic());
			
			// Starts as the stored identifier, so saving without a rename passes the duplicate
			// check.
			old_edit= cnx.getIdent();

			jButtonListaIds.setEnabled(true);
			// los botones de cambio de ident se muestran al editar el texto
			jButtonAplicarCambioId.setVisible(false);
			jButtonCancelarCambioId.setVisible(false);
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Builds the layout and wires the listeners. Positions are absolute pixels in the XYLayout
	 * panel.
	 */
	private void jbInit() throws Exception {
		jPanelPPal.setBorder(new TitledBorder(null,"",4,2,null,null));
		jPanelPPal.setLayout(xYLayout1);
		getContentPane().setLayout(borderLayout2);
		jButtonApply.setText("OK");
		jButtonApply.addActionListener(new MQTTcnx_jButtonApply_actionAdapter(this));
		jButtonCancel.setText("Cancel");
		jButtonCancel.addActionListener(new MQTTcnx_jButtonCancel_actionAdapter(this));
		jPanelBotones.setBorder(null);
		jPanelBotones.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		jLabel1.setText("URL/IP:");
		jLabel2.setText("Port:");
		jLabel3.setText("User:");
		jLabel4.setDisplayedMnemonic('0');
		jLabel4.setText("Password:");
		jLabel5.setPreferredSize(new Dimension(5,14));
		jLabel6.setText("Ident:");
		jLabel7.setText("Encrypt:");
		jLabel8.setText("Client ID:");
		jLabel9.setText("Base Topic:");
		jLabel10.setText("Cl Cert File:");
		jLabel11.setText("Cl Key File:");	
		this.setModal(true);
		this.setResizable(false);
		this.setTitle("MQTT Connection");
		jPanelPPal.setPreferredSize(new Dimension(470, 320));
		getContentPane().add(jPanelPPal,  BorderLayout.CENTER);
		getContentPane().add(jPanelBotones, BorderLayout.SOUTH);
		jPanelBotones.add(jButtonApply);
		jPanelBotones.add(jButtonCancel);
		jPanelBotones.add(jLabel5);
		jPanelPPal.add(jLabel6, new XYConstraints(32, 18, -1, -1));
		jPanelPPal.add(jTextFieldIdent, new XYConstraints(92, 15, 301, -1));
		jButtonAplicarCambioId.addActionListener(new JButtonAplicarCambioIdActionListener());
		jButtonAplicarCambioId.setMargin(new Insets(2, 4, 2, 4));
		jPanelPPal.add(jButtonAplicarCambioId, new XYConstraints(395, 13, -1, -1));
		jButtonAplicarCambioId.setFocusable(false);
		jButtonAplicarCambioId.setVisible(false); // oculto al inicio
		jButtonAplicarCambioId.setIcon(new ImageIcon(imageIcoTilde));
		
		jButtonCancelarCambioId.addActionListener(new JButtonCancelarCambioIdActionListener());
		jButtonCancelarCambioId.setMargin(new Insets(2, 4, 2, 4));
		jPanelPPal.add(jButtonCancelarCambioId, new XYConstraints(425, 13, -1, -1));
		jButtonCancelarCambioId.setFocusable(false);
		jButtonCancelarCambioId.setVisible(false); // oculto al inicio
		jButtonCancelarCambioId.setIcon(new ImageIcon(imageIcoCancel));
		
		// Rows below the identifier are shifted down 21 px to make room for it. Labels sit 3 px
		// below their field's y so the text lines up, and rows are about 26 px apart.
		int offset = 21;
		jPanelPPal.add(jLabel1, new XYConstraints(32, 23+offset, -1, -1));
		jPanelPPal.add(jLabel2, new XYConstraints(32, 49+offset, -1, -1));
		jPanelPPal.add(jLabel7, new XYConstraints(32, 76+offset, -1, -1));
		jPanelPPal.add(jLabel8, new XYConstraints(32, 102+offset, -1, -1));
		jPanelPPal.add(jLabel3, new XYConstraints(32, 128+offset, -1, -1));
		jPanelPPal.add(jLabel4, new XYConstraints(32, 154+offset, -1, -1));
		jPanelPPal.add(jLabel9, new XYConstraints(32, 180+offset, -1, -1));
		jPanelPPal.add(jLabel10, new XYConstraints(32, 206+offset, -1, -1));
		jPanelPPal.add(jLabel11,new XYConstraints(32, 232+offset, -1, -1));
		
		
		
		jPanelPPal.add(jTextFieldUrl, new XYConstraints(92, 20+offset, 301, -1));
		jPanelPPal.add(jTextFieldPort, new XYConstraints(92, 46+offset, 57, -1));
		jPanelPPal.add(jCombodEncrypt, new XYConstraints(92, 73+offset, 182, -1));
		jPanelPPal.add(jTextFieldClientID, new XYConstraints(92, 99+offset, 102, -1));
		jPanelPPal.add(jTextFieldUser, new XYConstraints(92, 125+offset, 102, -1));
		jPanelPPal.add(jTextFieldPass, new XYConstraints(92, 151+offset, 102, -1));
		jPanelPPal.add(jTextFieldBaseTopic, new XYConstraints(92, 177+offset, 301, -1));
		
		jPanelPPal.add(jTextFieldCCF, new XYConstraints(92, 203+offset, 301, -1));
		jPanelPPal.add(jTextFieldCKF, new XYConstraints(92, 229+offset, 301, -1));
		
		jButtonListaIds.addActionListener(new JButtonListaIdsActionListener());
		
		jButtonCreate.addActionListener(new JButtonCreateActionListener());
		
		// Create mode shows Create plus a disabled IDs list button, since there is no saved entry
		// to attach IDs to yet; edit mode shows only the IDs list button.
		if (!flag_edit){
			jPanelPPal.add(jButtonCreate, new XYConstraints(92, 255+offset, -1, -1));
			jPanelPPal.add(jButtonListaIds, new XYConstraints(160, 255+offset, -1, -1));
			jButtonListaIds.setEnabled(false);
		}
		else{
			jPanelPPal.add(jButtonListaIds, new XYConstraints(92, 255+offset, -1, -1));
		}
		
		
		JButton btnClCert = new JButton("...");
		btnClCert.addActionListener(new BtnClCertActionListener());
		jPanelPPal.add(btnClCert, new XYConstraints(400, 200+offset, -1, -1));
		btnClCert.setFocusable(false);
		
		 JButton btnKeyCert = new JButton("...");
		 btnKeyCert.addActionListener(new BtnClKeyActionListener());
		 jPanelPPal.add(btnKeyCert, new XYConstraints(400, 227+offset, -1, -1));
		 btnKeyCert.setFocusable(false);

		 
		 
		// Added in this order, so index 0 is NO_ENCRYP, which the default constructor selects.
		jCombodEncrypt.addItem(EncrypMQTT.NO_ENCRYP);
		jCombodEncrypt.addItem(EncrypMQTT.CA_SIGNED_CERT);
		jCombodEncrypt.addItem(EncrypMQTT.CA_CERT_ONLY);
		jCombodEncrypt.addItem(EncrypMQTT.SELF_SIGNED);

		// Any typing in the identifier disables the IDs list button so it cannot open with an
		// unsaved name. In edit mode it also shows the tick and cross buttons that apply or undo
		// the rename.
		jTextFieldIdent.getDocument().addDocumentListener(new DocumentListener() {
			@Override
			public void removeUpdate(DocumentEvent e) {
				if (ignorarEventosTexto) return;
				jButtonListaIds.setEnabled(false);
				if (flag_edit){
					jButtonAplicarCambioId.setVisible(true);
					jButtonCancelarCambioId.setVisible(true);
				}
			}
			@Override
			public void insertUpdate(DocumentEvent e) {
				if (ignorarEventosTexto) return;
				jButtonListaIds.setEnabled(false);
				if (flag_edit){
					jButtonAplicarCambioId.setVisible(true);
					jButtonCancelarCambioId.setVisible(true);
				}
			}

			@Override public void changedUpdate(DocumentEvent e) { /* no-op */ }

		});
		
	
//		Escape para cancelar
		JRootPane rootPane = this.getRootPane();
		// Bound in the root pane for the whole focused window, so Escape closes the dialog from
		// any field. Like Cancel it saves nothing, but entries already saved by Create or the tick
		// button stay in Prog_mqtt.
		javax.swing.KeyStroke escapeKeyStroke = javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		rootPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(escapeKeyStroke, "ESCAPE");
		rootPane.getActionMap().put("ESCAPE", new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		
	}
	
	/**
	 * Declared after jbInit but initialised as instance fields before any constructor body runs,
	 * so jbInit can use them.
	 */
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
	JLabel jLabel7 = new JLabel();
	JLabel jLabel8 = new JLabel();
	JLabel jLabel9 = new JLabel();
	JLabel jLabel10 = new JLabel();
	JLabel jLabel11 = new JLabel();
	
	JTextField jTextFieldIdent = new JTextField();
	JTextField jTextFieldUrl = new JTextField();
	JTextField jTextFieldPort = new JTextField();
	JTextField jTextFieldUser = new JTextField();
	JPasswordField jTextFieldPass = new JPasswordField();
	JLabel jLabel6 = new JLabel();
	JComboBox<EncrypMQTT> jCombodEncrypt = new JComboBox<EncrypMQTT>();
	JTextField jTextFieldClientID = new JTextField();
	JTextField jTextFieldBaseTopic = new JTextField();
	
	JTextField jTextFieldCCF = new JTextField();
	JTextField jTextFieldCKF = new JTextField();
	JButton jButtonListaIds = new JButton("IDs list ->");
	JButton jButtonCreate = new JButton("Create");
	JButton jButtonAplicarCambioId = new JButton("");
	JButton jButtonCancelarCambioId = new JButton("");

	
	
	
	
	
	

	/**
	 * Checks the fields in order and throws an Exception with a user-facing message at the first
	 * failure. Only when all checks pass does it store the entry in Prog_mqtt and point cnx at the
	 * new object, so nothing is saved on failure.
	 */
	public void validar() throws Exception{
//		ident
		String ident = jTextFieldIdent.getText();
		// Length and emptiness are checked on the raw text, so surrounding spaces count.
		if (ident.length() > 100)
			throw new Exception("identifier error. Up to 100 characters allowed.");
		if (ident.length() == 0 )
			throw new Exception("identifier error. It cannot be empty.");
		// A match is an error in create mode, but in edit mode only if it is not the entry's own
		// current name. For example, editing "A" and keeping "A" passes, while renaming it to an
		// existing "B" fails.
		if (Prog_mqtt.getInstancia().getCnx(ident) != null){
			if (!flag_edit)
				throw new Exception("identifier error. An identifier with the same name already exists.");
			else{
				if (!old_edit.contentEquals(ident))
					throw new Exception("identifier error. An identifier with the same name already exists.");
			}
		}
//		url
		String url = jTextFieldUrl.getText();
		if (url.length() > 100)
			throw new Exception("Url error. Up to 100 characters allowed.");
		if (url.length() == 0 )
			throw new Exception("Url error. It cannot be empty.");

//		port
		String porttxt = "";
		// porttxt lives outside the try because it is saved as text. A value too big for int, such
		// as 99999999999, makes parseInt throw, so it gets the numbers-only message rather than
		// the range message.
		try{
			porttxt = jTextFieldPort.getText();
			if (porttxt.length() == 0 )
				throw new Exception("Port error. It cannot be empty.");
			Integer port = Integer.parseInt(porttxt);
			if (port < 1 || port > 65535)
				throw new Exception("Port error. The value must be between 1 and 65535.");
		} catch(NumberFormatException ex){
			throw new Exception("Port error. Only numbers are allowed.");
		}
		
		
//		user
		String user = jTextFieldUser.getText();
		// User and password may be empty; only their length is limited.
		if (user.length() > 20)
			throw new Exception("User error. Up to 20 characters allowed.");
		
//		pass
		String pass = new String(jTextFieldPass.getPassword());
		if (pass.length() > 20)
			throw new Exception("Pass error. Up to 20 characters allowed.");
		
//		encrypt
		String encrypt = (((EncrypMQTT)jCombodEncrypt.getSelectedItem()).getNum()) + "";
		
		String clientid = jTextFieldClientID.getText();
		
		String baseTopic = jTextFieldBaseTopic.getText();
		
		String ccf = jTextFieldCCF.getText();
		
		String ckf = jTextFieldCKF.getText();
		
		
		
		// Edit replaces the entry stored under old_edit and carries over the IDs list from cnx.
		// Create adds a fresh entry with an empty IDs list and enables the IDs list button now
		// that an entry exists.
		if (flag_edit){
			ConexionesMQTT cnxNuevo = new ConexionesMQTT(ident, url, porttxt, user, pass, encrypt, clientid, baseTopic, ccf, ckf, cnx.getIdsCnx());
			Prog_mqtt.getInstancia().editListCnx(old_edit, cnxNuevo);
			cnx = cnxNuevo;
		}
		else{
			ConexionesMQTT cnxNuevo = new ConexionesMQTT(ident, url, porttxt, user, pass, encrypt, clientid, baseTopic, ccf, ckf, "");
			Prog_mqtt.getInstancia().addListaCnx(cnxNuevo);
			jButtonListaIds.setEnabled(true);
			cnx = cnxNuevo;
		}
		
	}
	
	/**
	 * A validation error keeps the dialog open and shows its message; the dialog closes only after
	 * a successful save.
	 */
	public void jButtonApply_actionPerformed(ActionEvent e) {
		try {
			validar();
			dispose();
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(Configurator.getThis(), ex.getMessage(),"ERROR",JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Closes without saving, the same as Escape.
	 */
	public void jButtonCancel_actionPerformed(ActionEvent e) {
		dispose();
	}
	private class JTextFieldIdentVetoableChangeListener implements VetoableChangeListener {

		@Override
		public void vetoableChange(PropertyChangeEvent evt) {
		}

	}
	
	/**
	 * Saves the new entry without closing the dialog. It then switches to edit mode keyed on the
	 * saved identifier, so later saves replace this entry rather than adding a duplicate, and
	 * disables Create.
	 */
	private class JButtonCreateActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			try {
				validar();
				flag_edit = true;
				old_edit = jTextFieldIdent.getText();
				jButtonCreate.setEnabled(false);
			} catch (Exception ex) {
				JOptionPane.showMessageDialog(Configurator.getThis(), ex.getMessage(),"ERROR",JOptionPane.ERROR_MESSAGE);
			}
		}

	}
	
	/**
	 * Opens the IDs window modally for the saved connection, and setVisible blocks until it
	 * closes. cnx is then reloaded from Prog_mqtt by identifier, so later saves carry any IDs
	 * changed there.
	 */
	private class JButtonListaIdsActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			
			FrameCnxMqtt mw = new FrameCnxMqtt(cnx);
			
			mw.validate();
			mw.setModal(true);
			mw.pack();
			mw.setLocationRelativeTo(Configurator.getThis());
			mw.setVisible(true);
			cnx = Prog_mqtt.getInstancia().getCnx(cnx.getIdent());
			
		}

	}
	
	/**
	 * Puts the chosen file path into the client certificate field; cancelling the chooser leaves
	 * the field unchanged.
	 */
	private class BtnClCertActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			JFileChooser chooser = new JFileChooser();
			    
			int returnVal = chooser.showOpenDialog(null);
			    if(returnVal == JFileChooser.APPROVE_OPTION) {
			    jTextFieldCCF.setText(chooser.getSelectedFile() + "");
			    }
			
			
		}
	}
	
	/**
	 * Puts the chosen file path into the client key field; cancelling the chooser leaves the field
	 * unchanged.
	 */
	private class BtnClKeyActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			JFileChooser chooser = new JFileChooser();
			    
			int returnVal = chooser.showOpenDialog(null);
			    if(returnVal == JFileChooser.APPROVE_OPTION) {
			    jTextFieldCKF.setText(chooser.getSelectedFile() + "");
			    }
			
			
		}
	}
	
	/** Listener que aplica el cambio de identifier en edición */
private class JButtonAplicarCambioIdActionListener implements ActionListener {
	@Override
	public void actionPerformed(ActionEvent e) {
		// editando remembers the mode so flag_edit can be restored if validar throws. When not
		// editing, flag_edit and old_edit are set for the duration of validar, so it goes through
		// editListCnx keyed on the typed text, and flag_edit is cleared afterwards.
		boolean editando = flag_edit;
		try{
			if (flag_edit){
				validar();
			}
			else{
				//seteo el flag para q lo cambie en el validar()
				flag_edit = true;
				old_edit = jTextFieldIdent.getText();
				validar();
				flag_edit = false;
			}
			// On success the rename buttons hide and the IDs list button is enabled again.
			// old_edit then takes the identifier of the object validar just stored, so the next
			// rename is keyed on the new name.
			jButtonAplicarCambioId.setVisible(false);
			jButtonCancelarCambioId.setVisible(false);
			
			jButtonListaIds.setEnabled(true);
			//guardo el nombre nuevo de la conexion
			old_edit = cnx.getIdent();
		} catch(Exception ex){
			flag_edit = editando;
			JOptionPane.showMessageDialog(Configurator.getThis(), ex.getMessage(), "ERROR", JOptionPane.ERROR_MESSAGE);
		}
	}
}
	
/**
 * Drops an unapplied rename. It restores the identifier text from the saved cnx with events
 * suppressed, so the document listener does not show the buttons again, then lays the panel out
 * again because hiding the buttons changed it.
 */
private class JButtonCancelarCambioIdActionListener implements ActionListener {
	@Override
	public void actionPerformed(ActionEvent e) {
		jButtonAplicarCambioId.setVisible(false);
		jButtonCancelarCambioId.setVisible(false);
		
		jButtonListaIds.setEnabled(true);
		//recupero lo guardado en la conexion
		ignorarEventosTexto = true;
		jTextFieldIdent.setText(cnx.getIdent());
		ignorarEventosTexto = false;
		//vuelvo al nombre guardado en la conexion
		old_edit = cnx.getIdent();
		// refresco layout
		jPanelPPal.revalidate(); jPanelPPal.repaint();
		// y los padres
		jButtonAplicarCambioId.getParent().revalidate();
		jButtonAplicarCambioId.getParent().repaint();
		revalidate(); repaint();
	}
}



}
