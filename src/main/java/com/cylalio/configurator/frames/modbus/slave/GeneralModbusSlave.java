/*
 * Swing panel that edits the Modbus slave settings held in SingletonConfiguracion's
 * getGeneralMBSlave(): serial type, slave ID, 32-bit word order and the exception response flag.
 * actualizar copies the stored values into the widgets. The listeners mark the panel changed and
 * call the owning MenuMB's enviarAvisoApply. aplicar validates the values and writes them back.
 * flag_actualizo is raised while actualizar fills the widgets, so selection events it triggers set
 * change but do not notify the owner, and change is cleared at the end. On models whose raw name
 * starts with "CLAN", the serial type combo is enabled only when getMode(0) or getMode(1) of
 * getGeneralMB() is SLAVE.
 */
package com.cylalio.configurator.frames.modbus.slave;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.frames.modbus.MenuMB;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.enums.MBType;
import com.cylalio.configurator.intermedio.componentes.enums.SelectSerial;
import com.cylalio.configurator.intermedio.componentes.enums.VarTypes;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class GeneralModbusSlave extends JPanel {
  /**
   * Owner whose enviarAvisoApply is called after user edits and after a successful apply;
   * listeners dereference it, so it must be set before any event fires.
   */
  private MenuMB panelPrincipal = null;
  /**
   * Set true by every listener and set false by actualizar, anularCambios and a successful
   * aplicar; while it is false, aplicar neither validates nor writes anything.
   */
  private boolean change = false;

  public GeneralModbusSlave(MenuMB panelPrincipal) {
    try {
      this.panelPrincipal = panelPrincipal;

      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Builds the fixed XY layout, wires the listeners, fills the combos and then calls actualizar;
   * items must exist before actualizar so that setSelectedItem can find them.
   */
  private void jbInit() throws Exception {
    this.setLayout(xYLayout1);
    jLabel1.setFont(new java.awt.Font("Tahoma", Font.BOLD, 12));
    try {
      // The exception is swallowed, so a failed model lookup leaves the title label without text.
      if(SingletonConfiguracion.getInstancia().getModelo().getModeloCrudo().startsWith("CLAN")){
    	  jLabel1.setText("Slave configuration (Serial and TCP)");
      } else{
    	   jLabel1.setText("Slave configuration");
      }
       
	} catch(Exception e) {}
	
    jLabel2.setText("Serial mode:");
    jComboMBType.setPreferredSize(new Dimension(27, 19));
    jComboMBType.addActionListener(new
        GeneralModbusSlave_jComboMBType_actionAdapter(this));
    jCombo32mode.setPreferredSize(new Dimension(70, 19));
    // Both combos share this adapter type, so a change in either one goes to
    // jComboMBType_actionPerformed.
    jCombo32mode.addActionListener(new
        GeneralModbusSlave_jComboMBType_actionAdapter(this));
    jLabel3.setText("Slave ID:");
    jLabel4.setText("32 bits mode:");
    jLabel5.setText("Exception response:");
    jTextId.setPreferredSize(new Dimension(70, 19));
    // Only key-typed events on the ID field mark it as changed.
    jTextId.addKeyListener(new GeneralModbusSlave_jTextPolls_keyAdapter(this));
 
    setBackground(Color.white);
    xYLayout1.setWidth(400);
    xYLayout1.setHeight(296);
    this.add(jLabel1, new XYConstraints(51, 0, -1, -1));
    this.add(jComboMBType, new XYConstraints(170, 42, 58, -1));
    this.add(jLabel2, new XYConstraints(65, 45, -1, -1));
    this.add(jLabel3, new XYConstraints(65, 77, -1, -1));
    (chckbxExceptionResponse).addActionListener(new ChckbxExceptionResponseActionListener());
    (chckbxExceptionResponse).setOpaque(false);
    
    this.add(chckbxExceptionResponse, new XYConstraints(167, 106, -1, -1));
    this.add(jTextId, new XYConstraints(170, 74, 58, -1));
    this.add(jLabel4, new XYConstraints(65, 144, -1, -1));
    this.add(jCombo32mode, new XYConstraints(170, 141, 180, -1));
    this.add(jLabel5, new XYConstraints(65, 109, -1, -1));
   

    // The items are enum constants, so aplicar casts getSelectedItem straight back to MBType and
    // VarTypes.
    jComboMBType.addItem(MBType.RTU);
    jComboMBType.addItem(MBType.ASCII);
    jCombo32mode.addItem(VarTypes.INTEGER_32_BITS_SIGNED);
    jCombo32mode.addItem(VarTypes.INTEGER_32_BITS_INV_SIGNED);
    
   
    // On CLAN models the serial mode only applies if some port works as slave
    try {
		if(SingletonConfiguracion.getInstancia().getModelo().getModeloCrudo().startsWith("CLAN")){
			if(SingletonConfiguracion.getInstancia().getGeneralMB().getMode(0) == SelectSerial.SLAVE || 
							SingletonConfiguracion.getInstancia().getGeneralMB().getMode(1) == SelectSerial.SLAVE){
				jComboMBType.setEnabled(true);
		    	jLabel2.setEnabled(true);
			} else{
				jComboMBType.setEnabled(false);
		    	jLabel2.setEnabled(false);
			}
		} else{
			jComboMBType.setEnabled(true);
	    	jLabel2.setEnabled(true);
		}
	} catch(Exception e) {}
    
    actualizar();
    
    
  }

  XYLayout xYLayout1 = new XYLayout();
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel3 = new JLabel();
  JLabel jLabel4 = new JLabel();
  JLabel jLabel5 = new JLabel();
  JComboBox jComboMBType = new JComboBox<Object>();
  JTextField jTextId = new JTextField();
  
  JComboBox jCombo32mode =  new JComboBox<Object>();

  private final JCheckBox chckbxExceptionResponse = new JCheckBox("");
  /**
   * True while monitoring is active; it stops actualizar from re-enabling widgets that
   * informarMonitoreo disabled.
   */
  private boolean estadoMonitoreo = false;

  /**
   * Raised only while actualizar runs, covering the action events that setSelectedItem fires on
   * the combos.
   */
  boolean flag_actualizo = false;
    

  /**
   * Reloads every widget from the stored slave settings; for example, getVar32bitsInv() true
   * selects INTEGER_32_BITS_INV_SIGNED. The combo events this triggers set change, so change is
   * reset at the end and the loaded values do not count as edits.
   */
  public void actualizar() {
    flag_actualizo = true;
    if(SingletonConfiguracion.getInstancia().getGeneralMBSlave().getVar32bitsInv())
    	jCombo32mode.setSelectedItem(VarTypes.INTEGER_32_BITS_INV_SIGNED);
    else
    	jCombo32mode.setSelectedItem(VarTypes.INTEGER_32_BITS_SIGNED);
    
    jComboMBType.setSelectedItem(SingletonConfiguracion.getInstancia().
                                 getGeneralMBSlave().getMBType());
    jTextId.setText(SingletonConfiguracion.getInstancia().
                    getGeneralMBSlave().getId() +
                    "");
    (chckbxExceptionResponse).setSelected(SingletonConfiguracion.getInstancia().
            getGeneralMBSlave().getException());

    
    jLabel3.setText("Slave ID:");

    try {
		// Skipped during monitoring so that a reload keeps the serial type combo disabled.
		if(!estadoMonitoreo){
			if(SingletonConfiguracion.getInstancia().getModelo().getModeloCrudo().startsWith("CLAN")){
				if(SingletonConfiguracion.getInstancia().getGeneralMB().getMode(0) == SelectSerial.SLAVE || 
								SingletonConfiguracion.getInstancia().getGeneralMB().getMode(1) == SelectSerial.SLAVE){
					jComboMBType.setEnabled(true);
			    	jLabel2.setEnabled(true);
				} else{
					jComboMBType.setEnabled(false);
			    	jLabel2.setEnabled(false);
				}
			} else{
				jComboMBType.setEnabled(true);
		    	jLabel2.setEnabled(true);
			}
		}
		
	} catch(Exception e) {}

    change = false;
    flag_actualizo = false;
  }

  public void anularCambios() {
    change = false;
  }

  /**
   * Returns false only when edits are pending and the ID is invalid; in every other case it
   * returns true, having written the settings if change was set.
   */
  public boolean aplicar() {
    if (change) {
      int id = 0;
      try {
        // Parse failures and out-of-range values take the same path: "abc" and "0" both reach the
        // error dialog, while "17" passes; 1 and 254 are accepted.
        id = Integer.parseInt(jTextId.getText());
        if(id < 1 || id > 254)
        	throw new Exception("");
      }
      catch (Exception ex) {
        JOptionPane.showMessageDialog(null,
                                      "Invalid Slave ID value, must be a number between 1 and 254",
                                      "ERROR",
                                      JOptionPane.ERROR_MESSAGE);
        return false;
      }

      // change is cleared only after validation, so a rejected ID leaves the edits pending for the
      // next attempt.
      change = false;
      SingletonConfiguracion.getInstancia().getGeneralMBSlave().
          setMBType( (MBType) jComboMBType.getSelectedItem());
      SingletonConfiguracion.getInstancia().getGeneralMBSlave().setId(id);
      // Stored as a boolean that is true only when the inverted signed 32-bit type is selected.
      SingletonConfiguracion.getInstancia().getGeneralMBSlave().setVar32bitsInv((VarTypes)jCombo32mode.getSelectedItem() == VarTypes.INTEGER_32_BITS_INV_SIGNED);
      SingletonConfiguracion.getInstancia().getGeneralMBSlave().setException(chckbxExceptionResponse.isSelected());

      panelPrincipal.enviarAvisoApply();
    }

    return true;
  }

  /**
   * Handles both combo boxes; the owner is notified only for user changes, not during actualizar.
   */
  public void jComboMBType_actionPerformed(ActionEvent e) {
    change = true;

    if (!flag_actualizo) {
      panelPrincipal.enviarAvisoApply();
    }
  }

  public void jTextPolls_keyTyped(KeyEvent e) {
    change = true;

    if (!flag_actualizo) {
      panelPrincipal.enviarAvisoApply();
    }
  }

  public void jTextTout_keyTyped(KeyEvent e) {
    change = true;

    if (!flag_actualizo) {
      panelPrincipal.enviarAvisoApply();
    }
  }

  public void jTextRetry_keyTyped(KeyEvent e) {
    change = true;

    if (!flag_actualizo) {
      panelPrincipal.enviarAvisoApply();
    }
  }

  public void informarConexion(boolean state) {
    
    
  }

  /**
   * Disables every input while monitoring. On leaving, setEnabled(true) re-enables all of them, so
   * the CLAN check runs again afterwards to re-disable the serial type when neither port is SLAVE.
   */
  public void informarMonitoreo(boolean state) {
	  estadoMonitoreo = state;
      setEnabled(!state);
      // On CLAN models the serial mode stays disabled if no port works as slave
      if(!state){
    	  try {
    		  if(SingletonConfiguracion.getInstancia().getModelo().getModeloCrudo().startsWith("CLAN") &&
    				  SingletonConfiguracion.getInstancia().getGeneralMB().getMode(0) != SelectSerial.SLAVE &&
    				  SingletonConfiguracion.getInstancia().getGeneralMB().getMode(1) != SelectSerial.SLAVE){
    			  jComboMBType.setEnabled(false);
    			  jLabel2.setEnabled(false);
    		  }
    	  } catch(Exception e) {}
      }
  }
  /**
   * Overrides JPanel.setEnabled to switch the input widgets and their labels; the title label
   * jLabel1 keeps its state.
   */
  public void setEnabled(boolean enabled){
	jCombo32mode.setEnabled(enabled);
	 jComboMBType.setEnabled(enabled);
    jTextId.setEnabled(enabled);
    jLabel2.setEnabled(enabled);
    jLabel3.setEnabled(enabled);
    chckbxExceptionResponse.setEnabled(enabled);
    jLabel4.setEnabled(enabled);
    jLabel5.setEnabled(enabled);
  }
	/**
	 * Marks the panel changed when the exception response box is clicked and notifies the owner
	 * unless actualizar is running.
	 */
	private class ChckbxExceptionResponseActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			change = true;

			if (!flag_actualizo) {
			  panelPrincipal.enviarAvisoApply();
			}
		}
	}
}
