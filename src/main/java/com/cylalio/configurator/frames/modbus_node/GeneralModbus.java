/*
 * Swing panel for editing the general Modbus master settings kept in the SingletonConfiguracion
 * instance. actualizar copies the stored values into the controls and clears the change flag. The
 * key, action and change listeners set that flag again. aplicar, called through ModbusMaster,
 * checks the fields only when the flag is set, writes them back to the singleton and then calls
 * the owner panel. informarMonitoreo turns every control off while monitoring is active and back
 * on afterwards.
 */
package com.cylalio.configurator.frames.modbus_node;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.enums.MBType;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class GeneralModbus extends JPanel {
	
	/**
	 * Owning panel, passed in by ModbusMaster; aplicar calls its enviarAvisoApply after a
	 * successful write.
	 */
	private ModbusMaster panelPrincipal = null;
	/**
	 * True once any control has been touched since the last actualizar, anularCambios or
	 * successful aplicar; while false, aplicar skips both the checks and the write.
	 */
	private boolean change=false;
	
	
	/**
	 * Any exception from jbInit is only printed, so a failure leaves a partly built panel rather
	 * than stopping the caller.
	 */
	public GeneralModbus(ModbusMaster panelPrincipal) {
	  try {
	  	this.panelPrincipal = panelPrincipal;
	    jbInit();
	  }
	  catch (Exception ex) {
	    ex.printStackTrace();
	  }
	}
	/**
	 * Builds and places the controls, then ends with actualizar. Adding the first item to the
	 * empty combo selects it and fires its action listener, which sets change; the final
	 * actualizar clears that flag again.
	 */
	private void jbInit() throws Exception {
		setLayout(xYLayout1);

		jLabel1.setFont(new Font("Tahoma", 1, 12));
		jLabel1.setText("Master configuration");
		jCheckBoxEnable.addChangeListener(new JCheckBoxEnableChangeListener());
		jCheckBoxEnable.setBackground(new Color(255, 255, 255));
		jCheckBoxEnable.setText("Enable");
		jLabel2.setText("Mode:");
		jComboMBType.setPreferredSize(new Dimension(27, 19));
		jComboMBType.addActionListener(new GeneralModbus_jComboMBType_actionAdapter(this));
		jLabel3.setText("Time between polls:");
		jLabel4.setText("Response timeout:");
		jLabel5.setText("Retry:");
		jLabel55.setText("Reports by time:");
		jLabel56.setText("Reports by change:");
		jTextPolls.setPreferredSize(new Dimension(70, 19));
		jTextPolls.addKeyListener(new GeneralModbus_jTextPolls_keyAdapter(this));
		jLabel6.setText("ms");
		jTextTout.setPreferredSize(new Dimension(70, 19));
		jTextTout.addKeyListener(new GeneralModbus_jTextTout_keyAdapter(this));
		jLabel7.setText("ms");
		jTextRetry.setPreferredSize(new Dimension(70, 19));
		jTextRetry.addKeyListener(new GeneralModbus_jTextRetry_keyAdapter(this));
		jLabel57.setText("min [0 -> disable]");
		jTextReportesTiempo.setPreferredSize(new Dimension(70, 19));
		// The reports-by-time and reports-by-change fields reuse the retry adapter, whose handler
		// only sets the change flag, so typing there still marks the panel as edited.
		jTextReportesTiempo.addKeyListener(new GeneralModbus_jTextRetry_keyAdapter(this));
	    jTextReportesCambio.setPreferredSize( new Dimension( 70, 19 ) );
	    jTextReportesCambio.addKeyListener( new GeneralModbus_jTextRetry_keyAdapter( this ) );
	    setBackground( Color.white );
		xYLayout1.setWidth(400);
		xYLayout1.setHeight(296);
		// Vertical offset for every row below the title; for example, the polls field lands at y =
		// 42 + 32 = 74.
		int dif=32;
		add(jLabel1, new XYConstraints(51, 0, -1, -1));
		add(jCheckBoxEnable, new XYConstraints(68, 0+dif, -1, -1));
		add(jLabel6, new XYConstraints(233, 77+dif, -1, -1));
		add(jLabel7, new XYConstraints(233, 45+dif, -1, -1));
		add(jLabel3, new XYConstraints(65, 45+dif, -1, -1));
		add(jLabel4, new XYConstraints(65, 77+dif, -1, -1));
		add(jLabel5, new XYConstraints(65, 109+dif, -1, -1));
		
		add(jLabel55, new XYConstraints(65, 141+dif, -1, -1));
		add(jLabel56, new XYConstraints(65, 173+dif, -1, -1));
		add(jLabel57, new XYConstraints(233, 141+dif, -1, -1));
		
		add(jTextPolls, new XYConstraints(164, 42+dif, 58, -1));
		add(jTextTout, new XYConstraints(164, 74+dif, 58, -1));
		add(jTextRetry, new XYConstraints(164, 106+dif, 58, -1));
		add(jTextReportesTiempo, new XYConstraints(164, 138+dif, 58, -1));
	    add( jTextReportesCambio, new XYConstraints( 164, 170 + dif, 58, -1 ) );

		// Items del combo;
		jComboMBType.addItem(MBType.RTU);
		jComboMBType.addItem(MBType.ASCII);
		// No repetir el retry
		jLabel5.setVisible(false);
		jTextRetry.setVisible(false);
		// The combo stays hidden, yet actualizar still sets its selection and aplicar writes its
		// selected item into the configuration.
		jComboMBType.setVisible(false);
		// No mostrar el modo del nodo
		jLabel2.setVisible(false);
		
		actualizar();
	}
	

	JCheckBox jCheckBoxEnable = new JCheckBox();
	XYLayout xYLayout1 = new XYLayout();
	JLabel jLabel1 = new JLabel();
	JLabel jLabel11 = new JLabel();
	JLabel jLabel2 = new JLabel();
	JLabel jLabel22 = new JLabel();
	JLabel jLabel3 = new JLabel();
	JLabel jLabel33 = new JLabel();
	JComboBox<MBType> jComboMBType = new JComboBox<MBType>(); 
	JLabel jLabel4 = new JLabel();
	JLabel jLabel5 = new JLabel();
	JLabel jLabel55 = new JLabel();
	JLabel jLabel56 = new JLabel();
	JLabel jLabel57 = new JLabel();
	JTextField jTextPolls = new JTextField();
	JLabel jLabel6 = new JLabel();
	JTextField jTextTout = new JTextField();
	JLabel jLabel7 = new JLabel();
	JTextField jTextRetry = new JTextField();
	JTextField jTextReportesTiempo = new JTextField();
	JTextField jTextReportesCambio = new JTextField();
	
	/**
	 * jbInit does not place these two fields, but aplicar checks jTextTurl's text and setEnabled
	 * toggles both.
	 */
	JTextField jTextTurl = new JTextField();
	JTextField jTextTport = new JTextField();
	
	
	/**
	 * Integers are turned into text by concatenating them with an empty string. change=false must
	 * stay last, because setSelected on the checkbox and setSelectedItem on the combo can fire
	 * listeners that set the flag.
	 */
	public void actualizar() {
		jCheckBoxEnable.setSelected(SingletonConfiguracion.getInstancia().getGeneralMB().isEnable() );
		jComboMBType.setSelectedItem(SingletonConfiguracion.getInstancia().getSerialPort().getMBType());
		jTextPolls.setText(""+SingletonConfiguracion.getInstancia().getGeneralMB().getTimeBetweenPoll() );
		jTextReportesTiempo.setText(""+SingletonConfiguracion.getInstancia().getGeneralMB().getTiempoReporte() );
		jTextTout.setText(""+SingletonConfiguracion.getInstancia().getGeneralMB().getTimeout() );
		jTextReportesCambio.setText(""+SingletonConfiguracion.getInstancia().getGeneralMB().getCambioReporte() );
		jLabel3.setText("Time between polls:");
		change=false;
	}
	
	/**
	 * Only drops the pending-edit flag; the text in the controls stays as typed until the next
	 * actualizar.
	 */
	public void anularCambios(){
		change=false;
	}
	
	private boolean checkCaracteres(String val){
		for (int i = 0; i < val.length(); i++) {
			char chr = val.charAt(i);
			if (chr<0x21 || chr>0x7E)
				return false;		
		}
		return true;
	}
	
	/**
	 * Stops at the first bad field, shows a dialog and returns false, leaving the flag set and the
	 * singleton untouched. It returns true when nothing changed or after the write. Fields are
	 * checked in this order: polls, timeout, URL length, URL characters, reports by time, reports
	 * by change.
	 */
	public boolean aplicar() {
		if(change){
			int poll=0;
			int t_reporte=0;
			int c_reporte=0;
			try {
				poll= Integer.parseInt(jTextPolls.getText());
				// parseInt throws on empty or non-numeric text, and out-of-range values are sent
				// into the same catch by throwing. For example, "5" is rejected and "250" is kept.
				if(poll<10 || poll>1000) throw new Exception("");
			} catch(Exception ex) {
				JOptionPane.showMessageDialog(null,"Invalid Time between polls value, must be a number between 10 and 1000 ms","ERROR",JOptionPane.ERROR_MESSAGE );
				return false;
			}
			int timeout=0;
			try {
				timeout= Integer.parseInt(jTextTout.getText());
				// Accepted range is 100 to 10000 inclusive; "50" or "abc" both lead to the same
				// dialog.
				if(timeout<100 || timeout>10000) throw new Exception("");
			} catch(Exception ex) {
				JOptionPane.showMessageDialog(null,"Invalid Timeout value, must be a number between 100 and 10000 ms","ERROR",JOptionPane.ERROR_MESSAGE );
				return false;
			}
			if(jTextTurl.getText().length()>60){
				JOptionPane.showMessageDialog(null,"Invalid URL/IP value, maximum lenght 60 characters","ERROR",JOptionPane.ERROR_MESSAGE );
				return false;
			}
			if (!checkCaracteres(jTextTurl.getText())) {
				JOptionPane.showMessageDialog(null,"Invalid URL/IP value.","ERROR",JOptionPane.ERROR_MESSAGE );
				return false;
			}
			try {
				t_reporte= Integer.parseInt(jTextReportesTiempo.getText());
				// Zero is allowed, matching the "0 -> disable" hint shown next to this field.
				if(t_reporte<0 || t_reporte>10000) throw new Exception("");
			} catch(Exception ex) {
				JOptionPane.showMessageDialog(null,"Invalid Reports by Time value, must be a number between 0 and 10000 sec","ERROR",JOptionPane.ERROR_MESSAGE );
				return false;
			}
			try {
				c_reporte = Integer.parseInt( jTextReportesCambio.getText() );
				if( c_reporte < 0 || c_reporte > 10000 ) throw new Exception( "" );
			} catch( Exception ex ) {
				JOptionPane.showMessageDialog( null, "Invalid Reports by Change value, must be a number between 0 and 10000", "ERROR", JOptionPane.ERROR_MESSAGE );
				return false;
			}
			
			// Every field is checked before the first setter runs, so the singleton never receives
			// a partial update.
			change=false;
			SingletonConfiguracion.getInstancia().getGeneralMB().setMBType((MBType) jComboMBType.getSelectedItem());
			SingletonConfiguracion.getInstancia().getGeneralMB().setTimeout(timeout);
			SingletonConfiguracion.getInstancia().getGeneralMB().setEnable(jCheckBoxEnable.isSelected());
			SingletonConfiguracion.getInstancia().getGeneralMB().setTimeBetweenPoll(poll);
			SingletonConfiguracion.getInstancia().getGeneralMB().setTiempoReporte(t_reporte);
			SingletonConfiguracion.getInstancia().getGeneralMB().setCambioReporte(c_reporte);
			panelPrincipal.enviarAvisoApply();
		}
		return true;
	}

	/**
	 * This handler and the three below only set the change flag; the real checking waits for
	 * aplicar.
	 */
	public void jComboMBType_actionPerformed(ActionEvent e) {
		change=true;
	}

	public void jTextPolls_keyTyped(KeyEvent e) {
		change=true;
	}

	public void jTextTout_keyTyped(KeyEvent e) {
		change=true;
	}

	public void jTextRetry_keyTyped(KeyEvent e) {
		change=true;
	}

	public void informarConexion(boolean state) {
		// No se deshabilita si se conecta
	}

	/**
	 * Monitoring on (true) disables the controls; monitoring off re-enables them.
	 */
	public void informarMonitoreo(boolean state) {
		setEnabled(!state);
	}

	/**
	 * A JCheckBox ChangeListener also fires on rollover and press, not only on selection, so
	 * hovering over the box can set the change flag.
	 */
	private class JCheckBoxEnableChangeListener implements ChangeListener {
		public void stateChanged(ChangeEvent e) {
			 change=true;
		}
	}
	
	@Override
	public void setEnabled(boolean enabled){
		jCheckBoxEnable.setEnabled(enabled);
		jComboMBType.setEnabled(enabled);
		jTextPolls.setEnabled(enabled);
		jTextRetry.setEnabled(enabled);
		jTextTout.setEnabled(enabled);
		jTextReportesTiempo.setEnabled(enabled);
		jTextReportesCambio.setEnabled(enabled);
		jLabel2.setEnabled(enabled);
		jLabel3.setEnabled(enabled);
		jLabel4.setEnabled(enabled);
		jLabel5.setEnabled(enabled);
		jLabel55.setEnabled(enabled);
		jLabel56.setEnabled(enabled);
		jLabel6.setEnabled(enabled);
		jLabel7.setEnabled(enabled);
		jTextTurl.setEnabled(enabled);
		jTextTport.setEnabled(enabled);
		jLabel22.setEnabled(enabled);
		jLabel33.setEnabled(enabled);
	}

	
}
