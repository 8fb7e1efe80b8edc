/*
 * Modal dialog that edits the name and phone number of one SMS recipient in the shared list held
 * by SingletonConfiguracion, addressed by a one-based entry number. In new mode the constructor
 * appends a blank recipient to edit, and Cancel or closing the window removes it again. In edit
 * mode the dialog starts on the table's selected entry, and a side list lets the user switch
 * entries. aplicar validates the form, writes it into the entry, repaints the table and notifies
 * ListenerApply listeners; OK and each list switch go through it, and hayCambio reports whether OK
 * closed the dialog.
 */
package com.cylalio.configurator.frames.sms.editores;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.frames.modelos.ListenerApply;
import com.cylalio.configurator.frames.sms.renderer.MiTablaAgenda;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.DestinatarioSMS;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;

public class PanelEditarAgenda extends JDialog {
  private MiTablaAgenda tablaAgenda;
  private PanelEditarAgenda_jList2_listSelectionAdapter listener;
  /**
   * One-based number of the entry being edited. The recipient is always read and written at index
   * entrada - 1, and the list selection is kept at that index.
   */
  private int entrada;

    private Vector<ListenerApply> listenerApply = new Vector<ListenerApply>();

	public void addListenerApply(ListenerApply listener) {
		listenerApply.add(listener);
	}

	private void enviarAvisoApply() {
		for (ListenerApply la : listenerApply) {
			la.cambioAplicado();
		}
	}
  /**
   * True when editing existing recipients. It decides the dialog layout and whether Cancel removes
   * the last recipient.
   */
  private boolean edit;

  /**
   * Zero-based index selected in the side list, or -1 when nothing is selected. After a successful
   * switch it is one less than entrada.
   */
  public int getUltimoSeleccionado(){
    return this.jList2.getSelectedIndex();
  }

  public PanelEditarAgenda(boolean edit, MiTablaAgenda tablaAgenda) {
    try {
      this.edit = edit;
      // Table row 2 gives entrada 3. In new mode with 3 recipients, entrada is 4 and the blank
      // recipient lands at index 3.
      if (edit)
        entrada = tablaAgenda.getSelectedRow() + 1;
      else {
        entrada = SingletonConfiguracion.getInstancia().getDestinatariosSMS().size() + 1;
        SingletonConfiguracion.getInstancia().getDestinatariosSMS().add(new DestinatarioSMS());
      }
      this.tablaAgenda = tablaAgenda;
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    jButtonCancel.setText("Cancel");
    jButtonCancel.addActionListener(new PanelEditarAgenda_jButtonCancel_actionAdapter(this));
    // The window's close button discards the dialog as Cancel does, new entry included.
    this.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent e) {
        jButtonCancel_actionPerformed(null);
      }
    });
    this.getContentPane().setLayout(borderLayout1);
    jPanel1.setLayout(xYLayout1);
    this.setModal(true);
    this.setResizable(false);
    jButtonOK.addActionListener(new PanelEditarAgenda_jButtonOK_actionAdapter(this));
    jButtonApply.addActionListener(new PanelEditarAgenda_jButtonApply_actionAdapter(this));
	jPanel3.setBorder(border2);
	jPanel3.setMinimumSize(new Dimension(400, 375));
	jPanel3.setPreferredSize(new Dimension(400, 375));

	jPanel3.setLayout(xYLayout6);
	jLabel1.setFont(new Font("Tahoma", 1, 11));
	jLabel1.setText("Selected entry: ");
	jLabel3.setFont(new Font("Tahoma", 1, 11));
	jLabel3.setText("Name:");
	jLabel4.setFont(new Font("Tahoma", 1, 11));
	jLabel4.setText("Phone Number:");
	jLabelChannel.setHorizontalAlignment(SwingConstants.CENTER);
	jLabelChannel.setText("0");
	jList2.setBackground(Color.white);
	jPanel2.setLayout(flowLayout1);
	flowLayout1.setAlignment(FlowLayout.RIGHT);
	jLabel5.setPreferredSize(new Dimension(22, 14));
	jLabel5.setText(" ");
	xYLayout6.setWidth(356);
	xYLayout6.setHeight(349);
    this.getContentPane().add(jPanel2,  BorderLayout.SOUTH);
    jButtonApply.setText("Apply");
    jButtonOK.setText("OK");
	jPanel2.add(jButtonOK, null);
    jPanel2.add(jButtonApply,null);
    jPanel2.add(jButtonCancel, null);
    jPanel2.add(jLabel5, null);
    this.getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);
    jScrollPane1.getViewport().add(jList2, null);

    jPanel3.add(jLabel1, new XYConstraints(20, 10, -1, -1));
    jPanel3.add(jLabel3, new XYConstraints(20, 36, -1, -1));
    jPanel3.add(jLabel4, new XYConstraints(20, 64, -1, -1));
    jPanel3.add(jTextFieldName, new XYConstraints(140, 33, 163, -1));
    jPanel3.add(jTextFieldNumber, new XYConstraints(140, 60, 163, -1));
    jPanel3.add(jLabelChannel, new XYConstraints(140, 8, 163, 18));
    if (edit) {
      // Only edit mode places the list in the dialog. In new mode the list is still filled and
      // selected below but never shown, so only the new entry can be edited.
      jPanel1.add(jScrollPane1, new XYConstraints(27, 24, 113, 270));
      jPanel1.add(jPanel3, new XYConstraints(157, 17, 343, 277));
      jPanel1.setPreferredSize(new Dimension(530, 312));
      this.setTitle("Edit SMS Recipient");
    }
    else {
      jPanel1.setPreferredSize(new Dimension(400, 312));
      jPanel1.add(jPanel3, new XYConstraints(27, 17, 343, 277));

      this.setTitle("New phone book entry");
    }
    jList2.setListData(SingletonConfiguracion.getInstancia().getDestinatariosSMS());
    jLabelChannel.setText(entrada+"");
    jTextFieldName.setText( ((DestinatarioSMS)SingletonConfiguracion.getInstancia().getDestinatariosSMS().get(entrada-1)).getName() );
    jTextFieldNumber.setText( ((DestinatarioSMS)SingletonConfiguracion.getInstancia().getDestinatariosSMS().get(entrada-1)).getNumber() );
	// Selecting before the listener is attached keeps this initial selection from running aplicar
	// on the form.
	jList2.setSelectedIndex(entrada-1);
	listener = new PanelEditarAgenda_jList2_listSelectionAdapter(this);
	jList2.addListSelectionListener(listener);
	// Scrolls the list so the entry is at the top, taking each row as 16 pixels tall; for example,
	// entry 5 gives y 64.
	this.jScrollPane1.getViewport().setViewPosition(new Point(0, (entrada-1) * 16));
    // Apply stays hidden, so aplicar runs only from OK and from list switches.
    jButtonApply.setVisible(false);
  }

  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel2 = new JPanel();
  JButton jButtonCancel = new JButton();
  JButton jButtonApply = new JButton();
  JButton jButtonOK = new JButton();
  JPanel jPanel1 = new JPanel();
  XYLayout xYLayout1 = new XYLayout();
  JScrollPane jScrollPane1 = new JScrollPane();
  JPanel jPanel3 = new JPanel();
  Border border1 = BorderFactory.createEtchedBorder(EtchedBorder.RAISED,Color.white,new Color(165, 163, 151));
  Border border2 = new TitledBorder(border1, "Entry");
  XYLayout xYLayout6 = new XYLayout();
  JLabel jLabel1 = new JLabel();
  Border border3 = BorderFactory.createEtchedBorder(EtchedBorder.RAISED,Color.white,new Color(165, 163, 151));
  Border border4 = new TitledBorder(border3, "Reports");
  JLabel jLabel3 = new JLabel();
  JLabel jLabel4 = new JLabel();
  JList jList2 = new JList();

  Border border5 = BorderFactory.createEtchedBorder(EtchedBorder.RAISED,Color.white,new Color(165, 163, 151));
  Border border6 = new TitledBorder(border5, "Historical");
  JLabel jLabelChannel = new JLabel();
  FlowLayout flowLayout1 = new FlowLayout();
  JLabel jLabel5 = new JLabel();
  JTextField jTextFieldName = new JTextField();
  JTextField jTextFieldNumber = new JTextField();

  boolean flag_actualizo = false;

  public void jButtonCancel_actionPerformed(ActionEvent e) {
    // Removes the last recipient, which is the constructor's blank one as long as nothing has been
    // appended since. In edit mode, entries already applied keep their changes.
    if (!edit)
      SingletonConfiguracion.getInstancia().getDestinatariosSMS().remove(SingletonConfiguracion.getInstancia().getDestinatariosSMS().lastElement());
    this.dispose();
  }


  /**
   * When a check fails, it shows an error, writes nothing and returns false. On success it writes
   * both fields into entry entrada and returns true.
   */
  public boolean aplicar(){
    String nombre = jTextFieldName.getText();
    String telefono = jTextFieldNumber.getText();
    if (nombre.length() == 0) {
       JOptionPane.showMessageDialog(null, "Enter recipient's name", "ERROR", JOptionPane.ERROR_MESSAGE);
       return false;
    }
    // A name must be 1 to 19 characters long and may contain only ASCII letters and digits, so
    // spaces are rejected.
    if (nombre.length() >= 20) {
       JOptionPane.showMessageDialog(null, "Recipient's name must be shorter than 20 characters", "ERROR", JOptionPane.ERROR_MESSAGE);
       return false;
    }
    if ( !(checkCaracteres(nombre))) {
      JOptionPane.showMessageDialog(null, "The name has invalid characters", "ERROR", JOptionPane.ERROR_MESSAGE);
      return false;
    }
    if (telefono.length() == 0) {
      JOptionPane.showMessageDialog(null, "Enter telephone number", "ERROR", JOptionPane.ERROR_MESSAGE);
      return false;
    }
    if (telefono.length() >= 20) {
      JOptionPane.showMessageDialog(null, "Phone number must be shorter than 20 characters", "ERROR", JOptionPane.ERROR_MESSAGE);
      return false;
    }
    // The number must parse as a long, and parseLong also accepts a leading + or -. Above 15
    // characters it is checked as two parts split at index 10, which keeps each part within long
    // range for 16 to 19 digits; for example, 123456789012345678 is checked as 1234567890 and
    // 12345678.
    try {
      if (telefono.length() > 15) {
        Long.parseLong(telefono.substring(0, 10));
        Long.parseLong(telefono.substring(10));
      }
      else
        Long.parseLong(telefono);
    }
    catch (Exception ex) {
        JOptionPane.showMessageDialog(null, "Invalid phone number", "ERROR", JOptionPane.ERROR_MESSAGE);
        return false;
    }
    ( (DestinatarioSMS) SingletonConfiguracion.getInstancia().getDestinatariosSMS().get(entrada - 1)).setName(jTextFieldName.getText());
    ( (DestinatarioSMS) SingletonConfiguracion.getInstancia().getDestinatariosSMS().get(entrada - 1)).setNumber(jTextFieldNumber.getText());
    tablaAgenda.repaint();
    enviarAvisoApply();
    return true;
  }

  /**
   * change is set only here, after a successful aplicar. aplicar has already notified the
   * listeners, so OK notifies them twice.
   */
  public void jButtonOK_actionPerformed(ActionEvent e) {
    if (aplicar()) {
		change =true;
		enviarAvisoApply();
		this.dispose();
	}
  }

	/**
	 * Accepts only the characters '0' to '9', 'A' to 'Z' and 'a' to 'z'. An empty string passes,
	 * but aplicar has already rejected that case.
	 */
	private boolean checkCaracteres(String val) {
		for (int i = 0; i < val.length(); i++) {
			char chr = val.charAt(i);
			if (((chr < 0x30) || (chr > 0x39)) && ((chr < 0x41) || (chr > 0x5A)) &&
				((chr < 0x61) || (chr > 0x7A)))
				return false;
		}
		return true;
	}

	private boolean change =false;
	/**
	 * Because the dialog is modal, a caller can read this once showing the dialog returns, to
	 * learn whether OK closed it rather than Cancel or the window.
	 */
	public boolean hayCambio(){
		return change;
	}

  public void jButtonApply_actionPerformed(ActionEvent e) {
    aplicar();
  }



  public void jCheckRepByTime_stateChanged(ChangeEvent e) {
  }

  /**
   * The current form is applied before the selection switches. If it is invalid, or the selection
   * was cleared, the previous entry is reselected with the listener detached, so the revert does
   * not run aplicar again.
   */
  public void jList2_valueChanged(ListSelectionEvent e) {
    if (jList2.getSelectedIndex() == -1 || !aplicar()) {
      jList2.removeListSelectionListener(listener);
      jList2.setSelectedIndex(entrada - 1);
      jList2.addListSelectionListener(listener);
      return;
    }
    // aplicar has just saved the old entry, so entrada now moves to the new selection; for
    // example, list index 4 loads entry 5 into the form.
    entrada = jList2.getSelectedIndex() + 1;
    jLabelChannel.setText(entrada+"");
    jTextFieldName.setText(((DestinatarioSMS)SingletonConfiguracion.getInstancia().getDestinatariosSMS().get(entrada - 1)).getName());
    jTextFieldNumber.setText(((DestinatarioSMS) SingletonConfiguracion.getInstancia().getDestinatariosSMS().get(entrada - 1)).getNumber());
  }

}
