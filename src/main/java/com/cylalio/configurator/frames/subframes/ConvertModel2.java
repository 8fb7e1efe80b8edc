package com.cylalio.configurator.frames.subframes;

import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.SingletonModels;
import com.cylalio.configurator.intermedio.modelos.DataModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.border.TitledBorder;

/**
 * Dialog that converts the current model to one named in its migration list. The target model is
 * picked in the first combo and its option in the second.
 */
public class ConvertModel2 extends JDialog
{

    private ButtonGroup group = new ButtonGroup();

    // Almaceno el modelo seleccionado, para devolverlo a la pantalla
    // principal si el usuario selecciona aceptar
    private DataModel seleccionado = null;

    private boolean estadoFinal = false;

    private JComboBox comboBoxModelSel;

    private JComboBox comboBoxSubModel;

    private ActionListener	      accionCombo;

    public ConvertModel2()
    {

	try
	{
	    jbInit();
	}
	catch (Exception ex)
	{
	    ex.printStackTrace();
	}
    }

    
    private void jbInit() throws Exception
    {
	// Fixed size, because the main panel uses absolute bounds and has no layout manager.
	this.setPreferredSize(new Dimension(430, 220));
	this.setMinimumSize(new Dimension(430, 220));

	jButtonOK.addActionListener(new ConvertModel2_jButtonOK_actionAdapter(this));
	jButtonCancel.addActionListener(new ConvertModel2_jButtonCancel_actionAdapter(this));

	setModal(true);
	setResizable(false);
	setTitle("Convert");
	getContentPane().setLayout(new BorderLayout(0, 0));
	jButtonOK.setText("OK");
	jPanel2.setBorder(new TitledBorder(null, "", TitledBorder.LEADING, TitledBorder.TOP, null, null));
	getContentPane().add(jPanel2, BorderLayout.SOUTH);
	jButtonCancel.setText("Cancel");
	jPanel2.add(jButtonOK);
	jPanel2.add(jButtonCancel);

	JPanel panelPPal = new JPanel();
	getContentPane().add(panelPPal);
	panelPPal.setLayout(null);

	JLabel lblComvert = new JLabel("Convert:");
	lblComvert.setBounds(26, 22, 48, 14);
	panelPPal.add(lblComvert);
	lblComvert.setFont(new java.awt.Font("Tahoma", Font.BOLD, 11));

	textFieldModelo = new JLabel();
	textFieldModelo.setBounds(84, 19, 250, 20);
	panelPPal.add(textFieldModelo);
	textFieldModelo.setText(SingletonConfiguracion.getInstancia().getModelo().getModelo());

	JLabel lblTo = new JLabel("to");
	lblTo.setBounds(26, 90, 12, 14);
	panelPPal.add(lblTo);
	lblTo.setFont(new java.awt.Font("Tahoma", Font.BOLD, 11));

	comboBoxModelSel = new JComboBox();
	// Refills the option combo whenever the model selection changes, including when the first
	// addItem selects an item.
	comboBoxModelSel.addActionListener(new ComboBoxModelSelActionListener());
	comboBoxModelSel.setBounds(84, 87, 250, 20);
	panelPPal.add(comboBoxModelSel);

	comboBoxSubModel = new JComboBox();
	comboBoxSubModel.setBounds(84, 118, 250, 20);
	panelPPal.add(comboBoxSubModel);

	JLabel lblSubModelo = new JLabel("sub modelo");
	lblSubModelo.setBounds(84, 50, 250, 14);
	panelPPal.add(lblSubModelo);
	lblSubModelo.setText(SingletonConfiguracion.getInstancia().getModelo().getOption());
	JSeparator separator = new JSeparator();
	separator.setBounds(10, 73, 403, 7);
	panelPPal.add(separator);

	boolean flag = false;
	boolean flag2 = false;
	// Holds one entry per model name listed in the current model's migration. The first entry
	// found for a name wins and later ones are skipped, so three entries of one model give a
	// single combo item.
	Vector<DataModel> vecAux = new Vector<DataModel>();
	for (DataModel mmd : SingletonModels.getInstancia().getDataModel())
	{
	    // Reset for each entry, so only this entry's model name decides whether it matches the
	    // migration list.
	    flag2 = false;
	    // Por cada dato en modelo ver si hay matching con la migracion
	    for (String st : SingletonConfiguracion.getInstancia().getModelo().getMigracion())	{

		if (st.contentEquals(mmd.getModelo()))	{
		    flag2 = true;
		    break;
		}
	    }
	    if(flag2){
		 flag = false;
	    	 for (DataModel ff : vecAux)
	    	    {
	    		 if(ff.getModelo().contentEquals(mmd.getModelo())){
	    		     flag = true;
	    		 }
	    	    }
	    	 if(!flag)
	    	 {
	    	     vecAux.addElement(mmd);
	    	 }
	    }
	    
	}
	
	for(DataModel dd: vecAux){
	    comboBoxModelSel.addItem(dd);
	}
	comboBoxModelSel.addActionListener(accionCombo);
	// Fills the option combo for the model selected at start.
	actualizarCombo();

    }
    
    JPanel jPanel2 = new JPanel();
    JButton jButtonOK = new JButton();
    JButton jButtonCancel = new JButton();
    private JLabel textFieldModelo;
    
    /**
     * Rebuilds the option combo with the options of the selected model. If the current model has
     * xvarsc set, only options whose entry also has it are listed. Leaves it empty if no item is
     * selected in the model combo.
     */
    public void actualizarCombo(){
	  boolean flag = false;
	  comboBoxSubModel.removeAllItems();
	  if (comboBoxModelSel.getSelectedItem() == null)
	      return;
	  // Colocar en el combo unicamente los valores correspondientes al modelo seleccionado
	  flag = false;
	  for (DataModel mmd : SingletonModels.getInstancia().getDataModel())
	  {
     	      if(mmd.getModelo().contentEquals(((DataModel)comboBoxModelSel.getSelectedItem()).getModelo()))
     	      {
     		  if(SingletonConfiguracion.getInstancia().getModelo().getXvarsc())
     		  {
     		      if(mmd.getXvarsc())
     		      {
     			  comboBoxSubModel.addItem(mmd.getOption());
     		      }
     		  }
     		  else
     		  {
     		      comboBoxSubModel.addItem(mmd.getOption());
     		  }
     	      }
	  }
    }

    /**
     * Accion de boton Ok. Se guarda el modelo seleccionado como reemplazo y se cierra el dialogo.
     */
  public void jButtonOK_actionPerformed(ActionEvent e) {

      // Determinar el modelo que selecciona el usuario en el combo
      for (DataModel mmd : SingletonModels.getInstancia().getDataModel())
      {
	  // If several entries match both model and option, the last one wins. If none matches,
	  // OK does nothing.
	  if(comboBoxModelSel.getSelectedItem() != null && mmd.getModelo().contentEquals(((DataModel)comboBoxModelSel.getSelectedItem()).getModelo()))
	  {
	      if(mmd.getOption().equals(comboBoxSubModel.getSelectedItem()))
	      {
         	  seleccionado = mmd;
	      }
	  }
      }
      if (seleccionado == null)
	  return;
      // Only this handler sets estadoFinal. Cancel leaves it false.
      estadoFinal = true;
      SingletonConfiguracion.getInstancia().setModeloReemplazo(seleccionado);

      
     dispose();
     
   }

  /**
   * Accion de boton cancel. Se devuele el control a la pantalla principal.
   */
    public void jButtonCancel_actionPerformed(ActionEvent e) {
      dispose();
    }


    /**
     * Click en el boton del check.
     */
    public void jCheck_actionPerformed(ActionEvent e, DataModel modelo) {
	// Receives the model bound in ConvertModel2_jCheck_actionAdapter.
	seleccionado = modelo;
	jButtonOK.setEnabled(true);
    }


    public boolean getEstadoFinal() {
        return estadoFinal;
    }
    private class ComboBoxModelSelActionListener implements ActionListener 
    {
      @Override()
      public void actionPerformed(ActionEvent e) 
      {
	  actualizarCombo();
      }
    }
}
