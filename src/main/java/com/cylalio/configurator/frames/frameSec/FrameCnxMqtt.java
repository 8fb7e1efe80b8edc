/*
 * Modal dialog for choosing an MQTT connection from Prog_mqtt's list and a client ID, and for
 * editing that connection's list of preloaded IDs. Opened without a connection, it shows a
 * connection selector and a Connect button and restores the last choice from ConfigINI. Connect
 * writes the choice back to ConfigINI, builds "ident:clientId" in textoMsj, sets isSelected and
 * closes the dialog. Opened with a given connection, it hides the selector and Connect and only
 * edits that connection's IDs. cnxActual is the state shared by all listeners: the combo box
 * replaces it, and add, remove and list selection read it, pushing each edit back through
 * Prog_mqtt.editListCnx.
 */
package com.cylalio.configurator.frames.frameSec;

import com.cylalio.configurator.files.ConexionesMQTT;
import com.cylalio.configurator.files.Prog_mqtt;
import com.cylalio.configurator.imagenes.Imagenes;
import com.cylalio.configurator.utiles.ConfigINI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class FrameCnxMqtt extends JDialog {

	/**
	 * Stays empty unless Connect is pressed; getConexion and getDescription return it.
	 */
	String textoMsj = "";
	//Panel principal de la ventana
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel1 = new JPanel();
	/**
	 * Set only by Connect, so it stays false when the dialog is closed with Escape or the window's
	 * close button.
	 */
	protected boolean isSelected = false;
	private final JPanel panel = new JPanel();
	private final JButton botonCancelar = new JButton("Cancel");
	private final JButton botonAceptar = new JButton("OK");
	private final JPanel panel_list = new JPanel();
	private final JScrollPane scrollPane = new JScrollPane();
	private final JList list = new JList();
	private final JPanel panel_a = new JPanel();
	private final JPanel panel_b = new JPanel();
	private final JPanel panel_c = new JPanel();
	private final JLabel lblLista = new JLabel("  Pre Load Ids");
	private final JPanel panel_sa = new JPanel();
	private final JPanel panel_sb = new JPanel();
	private final JTextField textField = new JTextField();
	private final JButton btnConnect = new JButton("Connect");
	private final JLabel lblEnterDeviceClientid = new JLabel();
	private final JLabel lblConnection = new JLabel("  Connection:");

	private JComboBox comboBox = new JComboBox();
	public static final Image imageIco = Toolkit.getDefaultToolkit().getImage(Imagenes.class.getResource("ico.png"));
	private final JPanel panel_d = new JPanel();
	private final JButton btnAdd = new JButton("+");
	private final JButton btnRemove = new JButton("-");
	/**
	 * Connection whose IDs the list shows; it stays null only when init exits early, which
	 * setVisible checks.
	 */
	private ConexionesMQTT cnxActual;
	
	public FrameCnxMqtt() {		
		// Only this constructor registers the close listener that clears the text field.
		addWindowListener(new ThisWindowListener());
	   init(null);
	}
	public FrameCnxMqtt(ConexionesMQTT cnx) {		
	    // Stores the given connection's ident as the remembered one, so a later dialog opened
	    // without a connection preselects it.
	    ConfigINI.getInstancia().setMqttIndexId(cnx.getIdent());
	    init(cnx);		
	}
	
	private void init(ConexionesMQTT cnx)
	{
		// Without a given connection there must be at least one defined; otherwise the dialog
		// disposes itself and leaves cnxActual null.
		if ((cnx == null) && (Prog_mqtt.getInstancia().getListaCnx().size() == 0))
		{
		  JOptionPane.showMessageDialog(this, "No connection available. Please add a conection and try again", "Error", JOptionPane.ERROR_MESSAGE);
	      this.dispose();
	      return;
		}			
		this.setModal(true);
        this.setTitle("Param Connection");		
        this.setResizable(false);        
        if (cnx == null)
        {
          this.setIconImage(imageIco);
        }  
        //Con una conexion dada, el panel de seleccion de conexion no se muestra
		getContentPane().setLayout(borderLayout1);
		jPanel1.setBorder(null);
		// The 80-pixel height holds both the selector row and the client ID row; with a given
		// connection only the ID row is visible, so 40 is used.
		if (cnx == null)
		{
		  jPanel1.setMinimumSize(new Dimension(430, 80));
		  jPanel1.setPreferredSize(new Dimension(430, 80));
		}
		else
		{
		  jPanel1.setMinimumSize(new Dimension(430, 40));
		  jPanel1.setPreferredSize(new Dimension(430, 40));
		}  
		jPanel1.setLayout(new BorderLayout(0, 0));
		// Builds a new combo box over Prog_mqtt's connection list, replacing the one from the
		// field initializer.
		comboBox = new JComboBox(Prog_mqtt.getInstancia().getListaCnx());
		comboBox.addActionListener(new ComboBoxActionListener());
		comboBox.setPreferredSize(new Dimension(184, 22));
		comboBox.setFocusable(false);
		this.getContentPane().add(jPanel1, BorderLayout.NORTH);		
		panel_sa.setBorder(new TitledBorder(null, "", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		jPanel1.add(panel_sa, BorderLayout.NORTH);
		panel_sa.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 5));
		panel_sa.add(lblConnection);
		// The selector row appears only when no connection was passed in.
		panel_sa.setVisible(cnx == null);
		panel_sa.add(comboBox);
		FlowLayout flowLayout_1 = (FlowLayout) panel_sb.getLayout();
		flowLayout_1.setAlignment(FlowLayout.LEFT);
		panel_sb.setBorder(new TitledBorder(null, "", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		jPanel1.add(panel_sb, BorderLayout.CENTER);
		textField.setPreferredSize(new Dimension(200, 22));
		lblEnterDeviceClientid.setText("  Client ID:");
		panel_sb.add(lblEnterDeviceClientid);
		panel_sb.add(textField);
		btnAdd.addActionListener(new BtnAddActionListener());
		btnAdd.setToolTipText("Add to list");
		btnAdd.setMargin(new Insets(0, 0, 0, 0));
		btnAdd.setForeground(new Color(50, 205, 50));
		btnAdd.setFont(new Font("Tahoma", Font.BOLD, 12));
		btnAdd.setPreferredSize(new Dimension(24, 24));
		btnAdd.setFocusable(false);
		
		panel_sb.add(btnAdd);
		btnRemove.addActionListener(new BtnRemoveActionListener());
		btnRemove.setToolTipText("Remove from list");
		btnRemove.setMargin(new Insets(0, 0, 0, 0));
		btnRemove.setForeground(new Color(255, 0, 0));
		btnRemove.setFont(new Font("Tahoma", Font.BOLD, 12));
		btnRemove.setPreferredSize(new Dimension(24, 24));
		btnRemove.setFocusable(false);
		
		panel_sb.add(btnRemove);
		btnConnect.addActionListener(new BtnConnectActionListener(this));
		
		panel_sb.add(btnConnect);
		btnConnect.setFocusable(false);
		// Connect is hidden when a connection is given, so that dialog can only edit IDs.
		btnConnect.setVisible(cnx == null);
		
		
		botonCancelar.setVisible(false);
		botonCancelar.setPreferredSize(new Dimension(80, 22));
		botonAceptar.setVisible(false);
		botonAceptar.setPreferredSize(new Dimension(80, 22));
		panel_list.setBorder(new TitledBorder(null, "", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		
		getContentPane().add(panel_list, BorderLayout.CENTER);
		panel_list.setLayout(new BorderLayout(0, 0));
		panel_list.add(scrollPane);
		// Choosing an entry in the list copies it into the client ID field.
		list.addListSelectionListener(new ListListSelectionListener());
		scrollPane.setViewportView(list);
		panel_list.add(panel_a, BorderLayout.WEST);
		panel_list.add(panel_b, BorderLayout.EAST);
		FlowLayout flowLayout = (FlowLayout) panel_c.getLayout();
		flowLayout.setAlignment(FlowLayout.LEFT);
		panel_list.add(panel_c, BorderLayout.NORTH);
		panel_c.add(lblLista);
		panel_list.add(panel_d, BorderLayout.SOUTH);
		if (cnx == null)
	    {
		  // Index 0 exists here because of the early-exit check. The loop then moves the selection
		  // to the entry whose ident matches the one stored in ConfigINI; for example, a match at
		  // item 2 selects index 2, and with no match index 0 stays selected.
		  comboBox.setSelectedIndex(0);	
		  String texto_buscar = ConfigINI.getInstancia().getMqttIndexId();
	      for (int i=0; i < comboBox.getItemCount(); i++)
	      {
		    if (((ConexionesMQTT)comboBox.getItemAt(i)).getIdent().equals(texto_buscar))
		    {
			  comboBox.setSelectedIndex(i);
			  break;
		    }  
	      }
	      // Selecting an index can run ComboBoxActionListener, which clears the text field, so the
	      // saved client ID is written only after the selection.
	      cnxActual = (ConexionesMQTT)comboBox.getSelectedItem();
	      textField.setText(ConfigINI.getInstancia().getMqttIdCl());
	    }
		else
		{
			
		  cnxActual = cnx;
		}  
		list.setListData(cnxActual.getIdsCnx());
		
	    // Escape closes the dialog the same way Cancel would, without touching isSelected or
	    // textoMsj.
	    JRootPane rootPane = this.getRootPane();
	    KeyStroke escapeKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
	    rootPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(escapeKeyStroke,"ESCAPE");	    
	    rootPane.getActionMap().put("ESCAPE", new AbstractAction() {    
	        public void actionPerformed(ActionEvent e) {  
	            dispose();  
	    }  			
	    });  	    
	}

	/**
	 * A dialog that found no connection has closed itself and is not shown again.
	 */
	public void setVisible(boolean b)
	{
	   super.setVisible(b && cnxActual != null);
	}

	public int getStatus()
	{
       // Always 0, whatever happened in the dialog.
       return 0;
	}
	
	public String getConexion()
	{
	   return textoMsj;	
	}
	
	public String getDescription()
	{
	   // For example, textoMsj "brokerA:dev1" gives "ID: brokerA:dev1".
	   return "ID: " + textoMsj;	
	}
	
	//Limpia el campo de texto al cerrar la ventana con la 'x'
	private class ThisWindowListener extends WindowAdapter 
	{
		public void windowClosing(WindowEvent e)
		{
		   textField.setText("");   	
		}
	}
	
	private class BtnAddActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {	
			// An empty field does nothing.
			if (textField.getText().length() != 0)
			{
			  // An ID already in the list is not added again; the existing entry is selected and
			  // scrolled into view instead.
			  int index = cnxActual.getIdsCnx().indexOf(textField.getText());
			  if (index == -1)
			  {
			    // The new ID is stored on the connection, which is then written back to Prog_mqtt
			    // under its ident, before the list is reloaded from it.
			    cnxActual.addIdsCnx(textField.getText());
			    Prog_mqtt.getInstancia().editListCnx(cnxActual.getIdent(), cnxActual);
			    list.setListData(cnxActual.getIdsCnx());
			    list.setSelectedIndex(cnxActual.getIdsCnx().size() - 1);
			    revalidate();
			    repaint();
			    // Scrolls to the bottom so the last entry, now selected, is visible.
			    scrollPane.getVerticalScrollBar().setValue(scrollPane.getVerticalScrollBar().getMaximum());
   		      }
			  else
			  {
				  list.setSelectedIndex(index); 
				  list.ensureIndexIsVisible(index);
			  }	  
			}  
		}
	}
	
	private class BtnConnectActionListener implements ActionListener {
		
		private FrameCnxMqtt ed;
		
		public BtnConnectActionListener(FrameCnxMqtt ed) {
			this.ed = ed;
		}
		
		public void actionPerformed(ActionEvent e) {	
			// Saves the connection ident and client ID to ConfigINI so the next dialog opened
			// without a connection restores both.
			ConfigINI.getInstancia().setMqttIndexId(((ConexionesMQTT)comboBox.getSelectedItem()).getIdent());
		    ConfigINI.getInstancia().setMqttIdCl(textField.getText());
		    // For example, ident "brokerA" and client ID "dev1" give textoMsj "brokerA:dev1".
		    textoMsj = ((ConexionesMQTT)comboBox.getSelectedItem()).getIdent() + ":" + textField.getText();
		    isSelected = true;
		    dispose();
		}
	}
	
	private class BtnRemoveActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {		
			if (textField.getText().length() != 0)
			{
			  // The selected position is read before setListData replaces the list contents, so a
			  // nearby entry can be selected afterwards.
			  int ff = list.getSelectedIndex();
			  // Deletes the ID typed in the text field, which is not necessarily the selected
			  // entry.
			  cnxActual.deleteIdsCnx(textField.getText());
			  Prog_mqtt.getInstancia().editListCnx(cnxActual.getIdent(), cnxActual);
			  list.setListData(cnxActual.getIdsCnx());
			  // With three entries and the last one (index 2) removed, size becomes 2, so index 1
			  // is selected instead.
			  if (ff < cnxActual.getIdsCnx().size())
			     list.setSelectedIndex(ff);
			  else
				 list.setSelectedIndex(cnxActual.getIdsCnx().size() - 1);  
			  revalidate();
			  repaint();
			  // With an entry selected, the field shows it; otherwise it is cleared.
			  if (cnxActual.getIdsCnx().size() > 0 && list.getSelectedIndex() >= 0)
			  {
			    String valor = cnxActual.getIdsCnx().get(list.getSelectedIndex());
			    textField.setText(valor);
			  }
			  else
				textField.setText("");  
			}  
		}
	}
	
	private class ListListSelectionListener implements ListSelectionListener {
		public void valueChanged(ListSelectionEvent e) {
			try
			{
			  // When the selection is cleared the index is -1 and the lookup throws; the empty
			  // catch then leaves the text field as it was.
			  String valor = cnxActual.getIdsCnx().get(list.getSelectedIndex());
			  textField.setText(valor);
			} catch (Exception e1)
			{
				
			}  
		}
	}
	
	private class ComboBoxActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// Switching connection reloads the list with the new connection's IDs and empties the
			// client ID field.
			cnxActual = (ConexionesMQTT) comboBox.getSelectedItem();
			list.setListData(cnxActual.getIdsCnx());
		    textField.setText("");
		}
	}
}
