/*
 * Shows a modal dialog for changing the output type of one analog output held in
 * SingletonConfiguracion. The constructor turns the table's selected row into the one-based number
 * in salida. jbInit then builds the layout, lists every analog output, fills the combo with the
 * types the data model allows for that output and selects its current type. aplicar writes the
 * combo's choice into that AnalogOutputs entry, repaints the calling table and notifies each
 * registered ListenerApply. OK applies and then closes, Cancel closes without writing, and picking
 * another output in the list first applies to the old output and then loads the new one.
 */
package com.cylalio.configurator.frames.ios.editores;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.frames.ios.renderer.MiTablaSalidasAnalogicas;
import com.cylalio.configurator.frames.modelos.ListenerApply;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.AnalogOutputs;
import com.cylalio.configurator.intermedio.componentes.enums.TipoSalidaAnalogica;
import com.cylalio.configurator.intermedio.modelos.DataModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;

public class PanelEditarSalidasAnalogicas extends JDialog {
	
    private MiTablaSalidasAnalogicas tablaSalidasAnalogicas;
    /**
     * One-based number of the output being edited; the vector and the data model are indexed with
     * salida-1, so table row 2 gives salida 3 and element 2.
     */
    private int salida;
    /**
     * Notified in the order added, once per aplicar call, including the apply made when the list
     * selection changes.
     */
    private Vector<ListenerApply> listenerApply = new Vector<ListenerApply>();
    /**
     * Kept in a field so the same instance can be removed and re-added while the code sets the
     * list selection itself.
     */
    private PanelEditarSalidasAnalogicas_jList_listSelectionAdapter listener;
    
	public void addListenerApply(ListenerApply listener) {
		listenerApply.add(listener);
	}
	
	private void enviarAvisoApply() {
		for (ListenerApply la : listenerApply) {
			la.cambioAplicado();
		}
	}    

    
    public PanelEditarSalidasAnalogicas(MiTablaSalidasAnalogicas tablaSalidasAnalogicas) {
        try {
            // salida is read from the table only once here, so the row to edit must already be
            // selected when the dialog is built.
            this.salida = tablaSalidasAnalogicas.getSelectedRow() + 1;
            this.tablaSalidasAnalogicas = tablaSalidasAnalogicas;
            jbInit();
        }
    
        catch (Exception ex) {
            // A failure during setup is only printed; the dialog object is still created.
            ex.printStackTrace();
        }
    }

    /**Component initialization*/
    private void jbInit() throws Exception  {
        jButtonCancel.setToolTipText("");
        this.setModal(true);
        this.setResizable(false);
        this.setTitle("Edit Analog Input");
        jButtonCancel.setText("Cancel");
        jButtonCancel.addActionListener(new PanelEditarSalidasAnalogicas_jButtonCancel_actionAdapter(this));
        getContentPane().setLayout(borderLayout1);
        jLabel1.setFont(new Font("Tahoma", 1, 11));
        jLabel1.setText("Selected Input:");
        jPanel2.setLayout(xYLayout1);
        jLabel2.setFont(new Font("Tahoma", 1, 11));
        jLabel2.setText("Output Type:");
        jButtonOK.addActionListener(new PanelEditarSalidasAnalogicas_jButtonOK_actionAdapter(this));
        jButtonApply.addActionListener(new PanelEditarSalidasAnalogicas_jButtonApply_actionAdapter(this));
        jPanel2.setPreferredSize(new Dimension(451, 243));
        jPanel4.setLayout(xYLayout2);
        jPanel5.setLayout(xYLayout3);
        jPanel5.setBorder(border2);
        jList.setBackground(Color.white);
        listener = new PanelEditarSalidasAnalogicas_jList_listSelectionAdapter(this);
        // Detached around the initial list selection below, so that selection does not run
        // jList_valueChanged nor apply the combo's value to the current output.
        jList.addListSelectionListener(listener);
        flowLayout1.setAlignment(FlowLayout.RIGHT);
        jPanel1.setLayout(flowLayout1);
        jLabel3.setText("0");
        jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel6.setPreferredSize(new Dimension(20, 14));
        jLabel6.setText(" ");
        getContentPane().add(jPanel1, BorderLayout.SOUTH);
        jButtonApply.setText("Apply");
        jButtonApply.setVisible(false); // borrado para este
        jButtonOK.setText("OK");
        jPanel1.add(jButtonOK);
        jPanel1.add(jButtonApply);
        jPanel1.add(jButtonCancel);
        jPanel1.add(jLabel6);
        getContentPane().add(jPanel2, BorderLayout.CENTER);
        jScrollPane1.getViewport().add(jList);
        getContentPane().add(jPanel3, BorderLayout.NORTH);
        jPanel5.add(jLabel1, new XYConstraints(20, 10, -1, -1));
        jPanel5.add(jLabel3, new XYConstraints(120, 8, 118, 18));
        jPanel5.add(jLabel2, new XYConstraints(20, 40, -1, -1));
        jPanel5.add(jComboBoxType, new XYConstraints(120, 37, 118, 19));
        jPanel2.add(jPanel4, new XYConstraints(15, 0, 133, 236));
        jPanel4.add(jScrollPane1, new XYConstraints(10, 15, 115, 221));
        jPanel2.add(jPanel5, new XYConstraints(152, 9, 271, 228));
        // List positions match vector positions, so list index salida-1 is the output being
        // edited.
        jList.setListData(SingletonConfiguracion.getInstancia().getSalidasAnalogicas());
        DataModel modelo = SingletonConfiguracion.getInstancia().getModelo();
    	jComboBoxType.removeAllItems();
    	// The combo offers only the types the data model allows for this output index, so the
    	// choices can differ from one output to another.
    	for (TipoSalidaAnalogica valor : modelo.getAOUnidades(salida-1)) {
        	jComboBoxType.addItem(valor);
        }
        // The current type is selected only after the items are added; a value that is not among
        // them leaves the non-editable combo on its first item.
        jComboBoxType.setSelectedItem(((AnalogOutputs)SingletonConfiguracion.getInstancia().getSalidasAnalogicas().get(salida-1)).getTipoSalida());
        // entrada seleccionada en la lista
        jList.removeListSelectionListener(listener);
        jList.setSelectedIndex(salida-1);
        jList.addListSelectionListener(listener);
        
        jLabel3.setText(salida+"");
        // pagina donde aparece esta
        jScrollPane1.getViewport().setViewPosition(new Point(0,(salida-1)*16));
    }
    
    /**
     * These fields are initialized before the constructor body runs, so jbInit can use them even
     * though they are declared after it.
     */
    JPanel jPanel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JButton jButtonCancel = new JButton();
    JButton jButtonApply = new JButton();
    JButton jButtonOK = new JButton();
    
    JPanel jPanel2 = new JPanel();
    JLabel jLabel1 = new JLabel();
    XYLayout xYLayout1 = new XYLayout();
    JLabel jLabel2 = new JLabel();
    JComboBox jComboBoxType = new JComboBox();
    JPanel jPanel3 = new JPanel();
    JPanel jPanel4 = new JPanel();
    JPanel jPanel5 = new JPanel();
    JScrollPane jScrollPane1 = new JScrollPane();
    JList jList = new JList();
    XYLayout xYLayout2 = new XYLayout();
    XYLayout xYLayout3 = new XYLayout();
    Border border1 = BorderFactory.createEtchedBorder(EtchedBorder.RAISED,Color.white,new Color(165, 163, 151));
    Border border2 = new TitledBorder(border1,"Features");
    FlowLayout flowLayout1 = new FlowLayout();
    JLabel jLabel3 = new JLabel();
    JLabel jLabel6 = new JLabel();

    //Cancel
    public void jButtonCancel_actionPerformed(ActionEvent e) {
        this.dispose();
    }
    //Ok
    public void jButtonOK_actionPerformed(ActionEvent e) {
        // aplicar as shown always returns true, so OK writes the chosen type and closes; the test
        // lets a false result keep the dialog open.
        if (this.aplicar())
        	this.dispose();    	
    }
    
    /**
     * Stores the combo's selected type on the output at salida-1, then repaints the table so its
     * cells are read again, then notifies listeners. A false result makes callers keep the dialog
     * open or keep the previous list selection.
     */
    public boolean aplicar() {
    	//Aplicar los cambios
    	((AnalogOutputs)SingletonConfiguracion.getInstancia().getSalidasAnalogicas().get(salida-1)).setTipoSalida((TipoSalidaAnalogica)jComboBoxType.getSelectedItem());
    	// forzar actualizar la tabla en el panel de salidas
    	tablaSalidasAnalogicas.repaint();
    	//avisar a los interesados que se realizo un apply para que puedan actualizar su estado
    	enviarAvisoApply();
    	return true;
    }
    
    public void jButtonApply_actionPerformed(ActionEvent e) {
    	aplicar();
    }
    
    /**
     * Runs when the user picks another output. salida still holds the previous output here, so
     * aplicar saves the combo's value to that output before the dialog switches to the new one.
     */
    public void jList_valueChanged(ListSelectionEvent e) {
    	if (!aplicar()) {
    		// After a refused apply the previous row is selected again with the listener detached,
    		// so this method does not run again for that change.
    		jList.removeListSelectionListener(listener);
    		jList.setSelectedIndex(salida-1);
    		jList.addListSelectionListener(listener);
    		return;
    	}
    	DataModel modelo = SingletonConfiguracion.getInstancia().getModelo();
		// Updated before the combo is rebuilt, because the allowed types and the current type are
		// looked up with the new index; choosing row 4 gives output 5.
		salida = jList.getSelectedIndex()+1;
    	jComboBoxType.removeAllItems();
    	for (TipoSalidaAnalogica valor : modelo.getAOUnidades(salida-1)) {
        	jComboBoxType.addItem(valor);
        }
    	jLabel3.setText(salida+"");
    	
    	jComboBoxType.setSelectedItem(((AnalogOutputs)SingletonConfiguracion.getInstancia().getSalidasAnalogicas().get(salida-1)).getTipoSalida());
    }
 }
