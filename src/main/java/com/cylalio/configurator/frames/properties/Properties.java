/*
 * Shows a modal dialog for keeping a list of carrier entries (name, APN, user, password), loaded
 * from the CarriersINI singleton and held in the vector emp, sorted by name without regard to
 * case. The constructor builds the widgets through jbInit, then copies each entry into emp at its
 * sorted position and shows emp in the list. Selecting a row fills the read-only fields. New or
 * Edit unlock the fields, lock the list and set isEdit, and OK or Cancel return to browsing.
 * Changes reach the singleton through setEmpresas, which OK and Delete call with the whole vector.
 */
package com.cylalio.configurator.frames.properties;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.utiles.CarriersINI;
import com.cylalio.configurator.utiles.Empresas;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;

public class Properties extends JDialog
{
  /**
   * Working copy of the carriers in case-insensitive name order; the list shows this vector
   * directly, so jList1's selected index addresses emp.
   */
  Vector<Empresas> emp = new Vector<Empresas>();
  /**
   * Chooses the branch OK runs: true after Edit, which updates the entry found by name, and false
   * after New or Cancel, which inserts a new entry.
   */
  private boolean isEdit = false;
  public Properties()
  {
    try
    {
      jbInit();
      Empresas aux;
      int index;
      // Each entry is copied field by field into a new Empresas, so edits to emp leave the objects
      // returned by getEmpresas unchanged until setEmpresas is called.
      Vector<Empresas> empAux = CarriersINI.getInstancia().getEmpresas();
      // copy the carriers keeping them sorted by name, ignoring case
      for(Empresas nuevo:empAux)
      {
        // The insert position is one past the last entry whose lowercased name sorts before the
        // new one, or 0 if none does; e.g. with emp [alpha, delta] and new "Beta", only alpha
        // sorts before "beta", so index is 1 and emp becomes [alpha, Beta, delta].
        index = 0;
        aux = new Empresas();
        for(Empresas empLocal:emp)
        {
          if(empLocal.getName().toLowerCase().compareTo(nuevo.getName().toLowerCase())<0)
          {
            index = emp.indexOf(empLocal)+1;
          }
        }
        aux.setName(nuevo.getName());
        aux.setApn(nuevo.getApn());
        aux.setUser(nuevo.getUser());
        aux.setPass(nuevo.getPass());
        // A name equal to an existing one ignoring case goes before it, since only strictly
        // smaller names move the index.
        emp.add(index,aux);
      }
      jList1.setListData(emp);
    }
    catch(Exception ex)
    {
      // Failures in jbInit or while loading are only printed, and the dialog is still built,
      // possibly with a partial list.
      ex.printStackTrace();
    }
  }
  /**
   * Sets the texts, the starting enabled states and the absolute XY positions of all widgets; at
   * the start only New is enabled and all four fields are read-only, the same state Cancel returns
   * to.
   */
  private void jbInit() throws Exception
  {
    this.getContentPane().setLayout(borderLayout1);
    jLabel4.setText("Name:");
    
    jButtonApply.setEnabled(false);
    jButtonApply.setPreferredSize(new Dimension(63,23));
    jButtonApply.setText("OK");
    // OK is wired through the adapter named for Add, which forwards to
    // jButtonApply_actionPerformed.
    jButtonApply.addActionListener(new Properties_jButtonAdd_actionAdapter(this));
    
    jButtonDelete.setEnabled(false);
    jButtonDelete.setText("Delete");
    jButtonDelete.addActionListener(new Properties_jButtonDelete_actionAdapter(this));
    
    // Modal, so setVisible(true) on this dialog blocks the caller until it closes.
    this.setModal(true);
    this.setResizable(false);
    this.setTitle("Carriers");
    jPanel1.setMinimumSize(new Dimension(586, 192));
    jPanel1.setPreferredSize(new Dimension(557, 237));
    jList1.addListSelectionListener(new Properties_jList1_listSelectionAdapter(this));
    
    jButtonNew.setPreferredSize(new Dimension(63,23));
    jButtonNew.setText("New");
    jButtonNew.addActionListener(new Properties_jButtonNew_actionAdapter(this));
    
    jButtonEdit.setEnabled(false);
    jButtonEdit.setPreferredSize(new Dimension(63,23));
    jButtonEdit.setText("Edit");
    jButtonEdit.addActionListener(new Properties_jButtonEdit_actionAdapter(this));
    
    jButtonCancel.setEnabled(false);
    jButtonCancel.setText("Cancel");
    jButtonCancel.addActionListener(new Properties_jButtonCancel_actionAdapter(this));
    
    jTextFieldName.setEditable(false);
    jTextFieldApn.setEditable(false);
    jTextFieldUser.setEditable(false);
    jTextFieldPass.setEditable(false);
    
    this.getContentPane().add(jPanel1, BorderLayout.CENTER);
    jLabel1.setText("APN:");
    jLabel2.setText("User:");
    jLabel3.setText("Password:");
    jPanel1.setLayout(xYLayout1);
    jPanel1.add(jLabel1,  new XYConstraints(190, 47, -1, -1));
    jPanel1.add(jTextFieldName,  new XYConstraints(252, 19, 115, -1));
    jPanel1.add(jTextFieldApn,  new XYConstraints(252, 44, 289, -1));
    jPanel1.add(jTextFieldUser,  new XYConstraints(252, 69, 115, -1));
    jPanel1.add(jTextFieldPass,  new XYConstraints(252, 94, 115, -1));
    jPanel1.add(jLabel2,  new XYConstraints(190, 72, -1, -1));
    jPanel1.add(jLabel3,  new XYConstraints(190, 97, -1, -1));
    jPanel1.add(jLabel4,  new XYConstraints(190, 22, -1, -1));
    jScrollPane1.getViewport().add(jList1, null);
    jPanel1.add(jButtonNew,  new XYConstraints(479, 19, -1, 19));
    jPanel1.add(jScrollPane1,  new XYConstraints(16, 17, 152, 180));
    jPanel1.add(jButtonCancel, new XYConstraints(475, 205, -1, -1));
    jPanel1.add(jButtonApply, new XYConstraints(408, 205, -1, -1));
    jPanel1.add(jButtonDelete, new XYConstraints(94, 205, -1, -1));
    jPanel1.add(jButtonEdit, new XYConstraints(27, 205, -1, -1));
  }
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel1 = new JPanel();
  XYLayout xYLayout1 = new XYLayout();
  JScrollPane jScrollPane1 = new JScrollPane();
  JList jList1 = new JList();
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel3 = new JLabel();
  JTextField jTextFieldName = new JTextField();
  JTextField jTextFieldApn = new JTextField();
  JTextField jTextFieldUser = new JTextField();
  JTextField jTextFieldPass = new JTextField();
  JLabel jLabel4 = new JLabel();
  JButton jButtonApply = new JButton();
  JButton jButtonDelete = new JButton();
  JButton jButtonNew = new JButton();
  JButton jButtonEdit = new JButton();
  JButton jButtonCancel = new JButton();

  /**
   * Validates the fields, then either updates the entry that matches the name (edit) or inserts a
   * new one at its sorted position (new). Any failed check shows an error and returns before emp,
   * the widgets or the singleton change, so the user stays in the editing state to correct it.
   */
  public void jButtonApply_actionPerformed(ActionEvent e)
  {
    int index;
    if(isEdit)
    {
      // The name field is read-only in edit mode, so it still holds the selected entry's name and
      // the case-insensitive search finds that row; index stays 0 if nothing matches.
      index = 0;
      for(Empresas empLocal:emp)
      {
        if(empLocal.getName().toLowerCase().contentEquals(this.jTextFieldName.getText().toLowerCase()))
        {
          index = emp.indexOf(empLocal);
          break;
        }
      }
      // Limits are 50 characters for APN and 20 for user and password, each checked by length
      // first and then by checkCaracteres; empty values pass both checks.
      if(jTextFieldApn.getText().length()>50)
      {
        JOptionPane.showMessageDialog(null, "Invalid APN value, maximum lenght 50 characters.", "ERROR", JOptionPane.ERROR_MESSAGE);
        return;
      }
      if(!checkCaracteres(jTextFieldApn.getText()))
      {
        JOptionPane.showMessageDialog(null, "Invalid APN value.", "ERROR", JOptionPane.ERROR_MESSAGE);
        return;        
      }
      if(jTextFieldUser.getText().length()>20)
      {
        JOptionPane.showMessageDialog(null, "Invalid User value, maximum lenght 20 characters.", "ERROR", JOptionPane.ERROR_MESSAGE);
        return;
      }
      if(!checkCaracteres(jTextFieldUser.getText()))
      {
        JOptionPane.showMessageDialog(null, "Invalid User value.", "ERROR", JOptionPane.ERROR_MESSAGE);
        return;        
      }
      if(jTextFieldPass.getText().length()>20)
      {
        JOptionPane.showMessageDialog(null, "Invalid Password value, maximum lenght 20 characters.", "ERROR", JOptionPane.ERROR_MESSAGE);
        return;
      }
      if(!checkCaracteres(jTextFieldPass.getText()))
      {
        JOptionPane.showMessageDialog(null, "Invalid Password value.", "ERROR", JOptionPane.ERROR_MESSAGE);
        return;        
      }
      // Only APN, user and password change; the name, and so the sort position, stays the same,
      // which is why the entry is not reinserted.
      emp.get(index).setApn(jTextFieldApn.getText());
      emp.get(index).setUser(jTextFieldUser.getText());
      emp.get(index).setPass(jTextFieldPass.getText());
      jList1.setListData(emp);
      jButtonNew.setEnabled(true);
      jButtonApply.setEnabled(false);
      jButtonCancel.setEnabled(false);
      jButtonDelete.setEnabled(false);
      jButtonEdit.setEnabled(false);
      jTextFieldName.setEditable(false);
      jTextFieldApn.setEditable(false);
      jTextFieldUser.setEditable(false);
      jTextFieldPass.setEditable(false);
      jList1.setEnabled(true);
      // setListData has just cleared the selection, so selecting the row again fires
      // jList1_valueChanged, which refills the fields and re-enables Edit and Delete after the
      // lines above disabled them.
      jList1.setSelectedIndex(index);
    }
    else
    {
      Empresas aux;
      aux = new Empresas();
      index = 0;
      // An empty name would be written as "[]", which makes the whole carriers file unreadable.
      if(jTextFieldName.getText().length()==0)
      {
        JOptionPane.showMessageDialog(null, "Invalid Name value.", "ERROR", JOptionPane.ERROR_MESSAGE);
        return;
      }
      // The duplicate check ignores case, so "Alpha" is rejected when "ALPHA" already exists.
      for(Empresas empLocal:emp)
      {
        if(empLocal.getName().toLowerCase().contentEquals(this.jTextFieldName.getText().toLowerCase()))
        {
          index = emp.indexOf(empLocal);
          JOptionPane.showMessageDialog(null, "The Carrier you are trying to configure already exits.", "ERROR", JOptionPane.ERROR_MESSAGE);
          return;
        }
      }
      // With no equal name left after the duplicate check, this puts the new entry right after the
      // last name that sorts before it, by the same rule the constructor uses.
      for(Empresas empLocal:emp)
      {
        if(empLocal.getName().toLowerCase().compareTo(this.jTextFieldName.getText().toLowerCase())<0)
        {
          index = emp.indexOf(empLocal)+1;
        }        
      }
      if(jTextFieldApn.getText().length()>50)
      {
        JOptionPane.showMessageDialog(null, "Invalid APN value, maximum lenght 50 characters.", "ERROR", JOptionPane.ERROR_MESSAGE);
        return;
      }
      if(!checkCaracteres(jTextFieldApn.getText()))
      {
        JOptionPane.showMessageDialog(null, "Invalid APN value.", "ERROR", JOptionPane.ERROR_MESSAGE);
        return;        
      }
      if(jTextFieldUser.getText().length()>20)
      {
        JOptionPane.showMessageDialog(null, "Invalid User value, maximum lenght 20 characters.", "ERROR", JOptionPane.ERROR_MESSAGE);
        return;
      }
      if(!checkCaracteres(jTextFieldUser.getText()))
      {
        JOptionPane.showMessageDialog(null, "Invalid User value.", "ERROR", JOptionPane.ERROR_MESSAGE);
        return;        
      }
      if(jTextFieldPass.getText().length()>20)
      {
        JOptionPane.showMessageDialog(null, "Invalid Password value, maximum lenght 20 characters.", "ERROR", JOptionPane.ERROR_MESSAGE);
        return;
      }
      if(!checkCaracteres(jTextFieldPass.getText()))
      {
        JOptionPane.showMessageDialog(null, "Invalid Password value.", "ERROR", JOptionPane.ERROR_MESSAGE);
        return;        
      }
      aux.setName(jTextFieldName.getText());
      aux.setApn(jTextFieldApn.getText());
      aux.setUser(jTextFieldUser.getText());
      aux.setPass(jTextFieldPass.getText());
      emp.add(index,aux);
      jList1.setListData(emp);
      jButtonNew.setEnabled(true);
      jButtonApply.setEnabled(false);
      jButtonCancel.setEnabled(false);
      jButtonDelete.setEnabled(false);
      jButtonEdit.setEnabled(false);
      jTextFieldName.setEditable(false);
      jTextFieldApn.setEditable(false);
      jTextFieldUser.setEditable(false);
      jTextFieldPass.setEditable(false);
      jList1.setEnabled(true);
      jList1.setSelectedIndex(index);
    }
    // Reached only when every check above passed; the whole vector goes to the singleton.
    CarriersINI.getInstancia().setEmpresas(emp);
  }

  /**
   * Copies the selected entry into the fields and enters the browsing state with Edit and Delete
   * enabled. A cleared selection (index -1, e.g. after setListData replaces the list data) only
   * empties the fields and leaves the buttons as they are.
   */
  public void jList1_valueChanged(ListSelectionEvent e)
  {
    if(jList1.getSelectedIndex()!=-1)
    {
      jTextFieldName.setText(emp.get(jList1.getSelectedIndex()).getName());
      jTextFieldApn.setText(emp.get(jList1.getSelectedIndex()).getApn());
      jTextFieldUser.setText(emp.get(jList1.getSelectedIndex()).getUser());
      jTextFieldPass.setText(emp.get(jList1.getSelectedIndex()).getPass());
      jButtonNew.setEnabled(true);
      jButtonApply.setEnabled(false);
      jButtonCancel.setEnabled(false);
      jButtonDelete.setEnabled(true);
      jButtonEdit.setEnabled(true);
      jTextFieldName.setEditable(false);
      jTextFieldApn.setEditable(false);
      jTextFieldUser.setEditable(false);
      jTextFieldPass.setEditable(false);
      jList1.setEnabled(true);
    }
    else
    {
      jTextFieldName.setText("");
      jTextFieldApn.setText("");
      jTextFieldUser.setText("");
      jTextFieldPass.setText("");
    }
  }

  /**
   * Clears and unlocks all four fields, disables the list so the selection cannot change during
   * entry, and sets isEdit false so OK inserts.
   */
  public void jButtonNew_actionPerformed(ActionEvent e)
  {
    jTextFieldName.setText("");
    jTextFieldApn.setText("");
    jTextFieldUser.setText("");
    jTextFieldPass.setText("");
    jButtonNew.setEnabled(false);
    jButtonApply.setEnabled(true);
    jButtonCancel.setEnabled(true);
    jButtonDelete.setEnabled(false);
    jButtonEdit.setEnabled(false);
    jTextFieldName.setEditable(true);
    jTextFieldApn.setEditable(true);
    jTextFieldUser.setEditable(true);
    jTextFieldPass.setEditable(true);
    jList1.setListData(emp);
    jList1.setEnabled(false);
    isEdit = false;
    jTextFieldName.requestFocus();
  }

  /**
   * Drops whatever was typed without touching emp or the singleton, and returns to the starting
   * state with no row selected.
   */
  public void jButtonCancel_actionPerformed(ActionEvent e)
  {
    jTextFieldName.setText("");
    jTextFieldApn.setText("");
    jTextFieldUser.setText("");
    jTextFieldPass.setText("");
    jButtonNew.setEnabled(true);
    jButtonApply.setEnabled(false);
    jButtonCancel.setEnabled(false);
    jButtonDelete.setEnabled(false);
    jButtonEdit.setEnabled(false);
    jTextFieldName.setEditable(false);
    jTextFieldApn.setEditable(false);
    jTextFieldUser.setEditable(false);
    jTextFieldPass.setEditable(false);
    jList1.setListData(emp);
    jList1.setEnabled(true);
    isEdit = false;
  }

  /**
   * Removes the row at the list's current selection and saves to the singleton at once, with no
   * confirmation.
   */
  public void jButtonDelete_actionPerformed(ActionEvent e)
  {
    emp.remove(jList1.getSelectedIndex());
    jTextFieldName.setText("");
    jTextFieldApn.setText("");
    jTextFieldUser.setText("");
    jTextFieldPass.setText("");
    jButtonNew.setEnabled(true);
    jButtonApply.setEnabled(false);
    jButtonCancel.setEnabled(false);
    jButtonDelete.setEnabled(false);
    jButtonEdit.setEnabled(false);
    jTextFieldName.setEditable(false);
    jTextFieldApn.setEditable(false);
    jTextFieldUser.setEditable(false);
    jTextFieldPass.setEditable(false);
    jList1.setEnabled(true);
    // Refreshing the list after the removal keeps its rows aligned with emp indexes.
    jList1.setListData(emp);
    CarriersINI.getInstancia().setEmpresas(emp);
  }

  /**
   * Unlocks APN, user and password but keeps the name read-only, because OK in edit mode finds the
   * entry to update by that name.
   */
  public void jButtonEdit_actionPerformed(ActionEvent e)
  {
    jButtonNew.setEnabled(false);
    jButtonApply.setEnabled(true);
    jButtonCancel.setEnabled(true);
    jButtonDelete.setEnabled(false);
    jButtonEdit.setEnabled(false);
    jTextFieldName.setEditable(false);
    jTextFieldApn.setEditable(true);
    jTextFieldUser.setEditable(true);
    jTextFieldPass.setEditable(true);
    jList1.setEnabled(false);
    isEdit = true;
  }
  // accepts only printable ASCII characters without spaces
  private boolean checkCaracteres(String val)
  {
    char chr;
    for(int i=0;i<val.length();i++)
    {
      chr = val.charAt(i);
      // 33 to 126 is the range from '!' to '~'; e.g. "a b" fails at the space (32), and 'ñ' (241)
      // fails above 126.
      if((chr<33)||(chr>126))
      {
        return false;
      }
      
    }
    return true;
  }
}
