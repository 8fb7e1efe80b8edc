/*
 * Modal dialog that connects to the host and port stored in ConfigINI, sends the user and
 * password, reads an XML device list and shows each device as a MyJLabel. A double-click on an
 * enabled entry stores the number at the start of its text as the serial port in
 * SingletonSoftConfig, sets the selected flag and closes the dialog. Refresh closes the connection
 * and repeats the whole load.
 */
package com.cylalio.configurator.frames.properties;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.comunicacion.MaquinaComunicacion;
import com.cylalio.configurator.imagenes.Imagenes;
import com.cylalio.configurator.intermedio.SingletonSoftConfig;
import com.cylalio.configurator.utiles.ConfigINI;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.Collection;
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

public class MWgrds extends JDialog {

	/**
	 * Set only after a successful double-click choice and read through isPortSelected.
	 */
	private boolean isSelected = false;
	private Vector<MyJLabel> cantidadConectado =  new Vector<MyJLabel>();	
    private ImageIcon refresh = new ImageIcon(Imagenes.class.getResource("refresh.png"));
    private MaquinaComunicacion cnx;
    
    /**
     * Name of the XML root element, which is mapped to GRDsConfig.
     */
    private static final String NAME_XML = "GRDConf";

	/**
	 * jbInit runs first because actualizaGRDs enables and disables the list and the label. cnx
	 * must be set before actualizaGRDs uses it.
	 */
	public MWgrds(MaquinaComunicacion cnx) {
		try {
			jbInit();
			this.cnx = cnx;
			actualizaGRDs();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		// This call sits outside the try, so the list is assigned even when loading failed; in
		// that case it shows nothing.
		jList.setListData(cantidadConectado);
	}

	private void jbInit() throws Exception {
		setModal(true);
		setResizable(false);
		setTitle("MW Connection");
		getContentPane().setLayout(borderLayout1);
		jPanel1.setLayout(xYLayout1);
		jPanel1.setMinimumSize(new Dimension(215, 203));
		jPanel1.setPreferredSize(new Dimension(194, 202));
		jLabel1.setFont(new Font("Tahoma", Font.BOLD, 11));
		jLabel1.setText("Select a device:");
		jButtonRefresh.setFocusable(false);
		jButtonRefresh.addActionListener(new ConfSerie_jButtonRefresh_actionAdapter(this));
		jButtonRefresh.setToolTipText("Refresh");
		jButtonRefresh.setIcon(refresh);
  	    jToolBar1.setFloatable(false);
  	    jList.addMouseListener(new MWgrds_jList_mouseAdapter(this));
  	    jList.setCellRenderer(new SelectedListCellRenderer3());
		jPanel1.add(jToolBar1, new XYConstraints(141, 8, -1, 26));
		jPanel1.add(jScrollPane1, new XYConstraints(23, 41, 146, 139));
		jPanel1.add(jLabel1, new XYConstraints(24, 14, -1, -1));
  	    jScrollPane1.getViewport().add(jList);
  	    jToolBar1.add(jButtonRefresh);
		getContentPane().add(jPanel1, BorderLayout.CENTER);		
	}

  public int getCantidadEquipos() {
		return cantidadConectado.size();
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
   * Clearing first keeps old entries out of the new list. Errors from close are ignored so that a
   * fresh connect is still tried.
   */
  public void jButtonRefresh_actionPerformed(ActionEvent e) {
		cantidadConectado.clear();
		try {
			cnx.close();
		} catch (Exception e1) {}
		actualizaGRDs();
		jList.setListData(cantidadConectado);
	}
  
  public boolean isPortSelected(){
      return isSelected;
  }
  
  	/**
  	 * Acts only when all of these hold: left button, double-click, list enabled, a row selected,
  	 * and that entry enabled.
  	 */
  	public void jList_mouseClicked(MouseEvent e) {
		if (e.getButton() == MouseEvent.BUTTON1 
				&& e.getClickCount() == 2
				&& jList.isEnabled() 
				&& jList.getSelectedIndex()!=-1 
				&& cantidadConectado.get(jList.getSelectedIndex()).isEnabled()) {
			// The device number is the text before the first space. For example, "12 (Pump)" gives
			// "12", and a label with no description, "12", stays "12".
			String id = cantidadConectado.get(jList.getSelectedIndex()).toString().split(" ", 2)[0];
			SingletonSoftConfig.getInstancia().setSerialPort(Integer.parseInt(id));
			isSelected = true;
			dispose();
		}
	}
  	
  	/**
  	 * On a connect or read failure, shows an error and disables the list and label, so nothing can
  	 * be picked until a refresh succeeds.
  	 */
  	private void actualizaGRDs(){
  		jList.setEnabled(true);
  		jLabel1.setEnabled(true);
  		
  		boolean state = cnx.connect(ConfigINI.getInstancia().getUrl()+":"+ConfigINI.getInstancia().getPort());
  		if(!state){
  			JOptionPane.showMessageDialog(this, "Connection fail. Try again with refresh button", "ERROR", JOptionPane.ERROR_MESSAGE);
  			jList.setEnabled(false);
  			jLabel1.setEnabled(false);
  			return;
  		}
  		
  		try {
  			cnx.setTimeout(4000);
  			// Envio user,pass
  			cnx.sendData(new String(ConfigINI.getInstancia().getUser()+","+ConfigINI.getInstancia().getPass()+'\r').getBytes());
  			
  			GRDsConfig gu = new GRDsConfig();
  			
  			XStream xstream = new XStream();
  			// Starts with no types allowed, then allows null, primitives, collections, GRDsConfig
  			// and String. Any other type in the reply makes fromXML throw, which lands in the
  			// catch below.
  			xstream.addPermission(NoTypePermission.NONE);
  			xstream.addPermission(NullPermission.NULL);
  			xstream.addPermission(PrimitiveTypePermission.PRIMITIVES);
  			xstream.allowTypeHierarchy(Collection.class);
  			xstream.allowTypes(new Class[] { GRDsConfig.class, String.class });
  			xstream.alias(NAME_XML, GRDsConfig.class);   			
  			Object ff = xstream.fromXML(cnx.getInputStream());
  			gu = (GRDsConfig) ff;
  			
  			// descrip and enable are read at the same index as grds, so each needs at least as
  			// many items. A shorter list throws and is reported as a communication failure.
  			if(gu.grds != null)
	  			for(int i=0;i<gu.grds.size();i++){
	  				MyJLabel label;
	  				if(gu.descrip.get(i).length()>0){
	  					label = new MyJLabel(gu.grds.get(i)+" ("+gu.descrip.get(i)+")");
	  				}else{
	  					label = new MyJLabel(gu.grds.get(i)+"");
	  				}
	  				
	  				label.setEnabled(gu.enable.get(i)==1);
	  				// After clear the vector is empty, so inserting at index i appends the entries
	  				// in order.
	  				cantidadConectado.add(i, label);
	  			}	
		}catch (Exception ex){
			JOptionPane.showMessageDialog(this, "Communication fail. Try again with refresh button", "ERROR", JOptionPane.ERROR_MESSAGE);
			jList.setEnabled(false);
  			jLabel1.setEnabled(false);
		}
  	}

}
