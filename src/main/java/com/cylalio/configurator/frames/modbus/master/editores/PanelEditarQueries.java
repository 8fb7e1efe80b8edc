/*
 * Modal dialog that creates one Modbus query or edits the queries held in the
 * SingletonConfiguracion query list. Three combos form a chain: the command decides which lengths
 * are offered, the length decides which variable types are offered, and the variable type locks or
 * frees the offset, multiplier and Swapped controls. OK validates the form, then either appends a
 * new Queries or saves the current one through guardarCambio. In edit mode, picking another entry
 * in the Q-list saves the current query before the next one is loaded. When saving changes a
 * query's derived reference, the channels and SMS messages tied to the old reference are deleted
 * and the rest are renumbered. The singleton's enhanced-configuration flag changes the layout, the
 * types on offer and the reference prefixes.
 */
package com.cylalio.configurator.frames.modbus.master.editores;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.frames.modbus.master.renderer.MiTablaQueries;
import com.cylalio.configurator.frames.modelos.ListenerApply;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.ChannelAnalogInputs;
import com.cylalio.configurator.intermedio.componentes.ChannelDigitalInputs;
import com.cylalio.configurator.intermedio.componentes.ChannelDigitalOutputs;
import com.cylalio.configurator.intermedio.componentes.ChannelPulseInputs;
import com.cylalio.configurator.intermedio.componentes.MensajeSMS;
import com.cylalio.configurator.intermedio.componentes.Queries;
import com.cylalio.configurator.intermedio.componentes.enums.ComandosMB;
import com.cylalio.configurator.intermedio.componentes.enums.TipoEntradaSalida;
import com.cylalio.configurator.intermedio.componentes.enums.TipoSourceEntradaAnalogica;
import com.cylalio.configurator.intermedio.componentes.enums.TipoSourceEntradaDigital;
import com.cylalio.configurator.intermedio.componentes.enums.TipoSourceEntradaPulsos;
import com.cylalio.configurator.intermedio.componentes.enums.TipoSourceSalidaDigital;
import com.cylalio.configurator.intermedio.componentes.enums.VarTypes;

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
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;

/**
 * After the dialog closes, hayCambio tells whether any query was saved. getUltimoSeleccionado
 * returns the 0-based list position, which stays -1 in new mode because the list is never filled
 * there.
 */
public class PanelEditarQueries extends JDialog {
	/**
	 * Fixed in the constructor. True shows the Q-list and saves through guardarCambio; false
	 * appends a new Queries on OK.
	 */
	private boolean edit=false;									// Esta en modo Edit
	/**
	 * 1-based position of the query being edited, so every list access uses entrada-1; it is 0 in
	 * new mode. It moves to another entry only after the previous query has been saved.
	 */
	private int entrada=0;										// Entrada q se esta editando
	/**
	 * Parent table. Its selected row picks the first query to edit, and it is repainted after
	 * every save.
	 */
	private MiTablaQueries tabla=null;							// Tabla de queries en la ventana
	/**
	 * Kept so the handler can be detached while the selection is reset in code; otherwise the
	 * reset would re-enter jList1_valueChanged and try to save again.
	 */
	private PanelEditarQueries_jList1_listSelectionAdapter listener=null; // Listener de la lista
	/**
	 * Set once a query is saved or added and never cleared; read through hayCambio.
	 */
	private boolean change=false;
	/**
	 * Each entry gets cambioAplicado through enviarAvisoApply after a successful validation or
	 * save.
	 */
	private Vector<ListenerApply> listenerApply=new Vector<ListenerApply>();
	/**
	 * Last command seen by the command handler, used to skip rebuilding the length combo when the
	 * command changes within the same family. It is recorded only in enhanced mode, so otherwise
	 * it stays null and every command change rebuilds the lengths.
	 */
	private ComandosMB cmdAnterior=null;
	JScrollPane jScrollPane1 = new JScrollPane();
	JList jList1 = new JList();
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	XYLayout xYLayout2 = new XYLayout();
	BorderLayout borderLayout1 = new BorderLayout();
	JButton jButtonOK = new JButton();
	JButton jButtonCancel = new JButton();
	JPanel jPanel3 = new JPanel();
	Border border1 = BorderFactory.createLineBorder(Color.blue,1);
	Border border2 = new TitledBorder(border1,"Features");
	JLabel jLabel1 = new JLabel();
	FlowLayout flowLayout1 = new FlowLayout();
	JLabel jLabel2 = new JLabel();
	XYLayout xYLayout1 = new XYLayout();
	JLabel jLabel3 = new JLabel();
	JTextField jTextSlaveID = new JTextField();
	JLabel jLabel4 = new JLabel();
	JComboBox jComboCommand = new JComboBox();
	JLabel jLabel5 = new JLabel();
	JTextField jTextAddress = new JTextField();
	JLabel jLabel6 = new JLabel();
	JComboBox jComboLength = new JComboBox();
	JLabel jLabel7 = new JLabel();
	JComboBox jComboVariable = new JComboBox();
	JLabel jLabel10 = new JLabel();
	JTextField jTextOffset = new JTextField();
	JLabel jLabel8 = new JLabel();
	JLabel jLabel11 = new JLabel();
	JLabel jLabel12 = new JLabel();
	/**
	 * Swapped option, stored with setInvertido only in enhanced mode. The length handler enables
	 * it only for lengths 2 and 4.
	 */
	JCheckBox jCheck12 = new JCheckBox();
	/**
	 * Multiplier choices, filled and laid out only in enhanced mode. Each choice is stored in the
	 * query as the exponent returned by getExponente.
	 */
	JComboBox jComboMulti = new JComboBox();

	/*****************************************************************************
	Funcion constructora
	@edit: Indica el modo de edicion (Editar o nueva entrada)
	@tabla: Tabla de queries de la ventana padre
	*****************************************************************************/
	public PanelEditarQueries(boolean edit,MiTablaQueries tabla) {
		// Edit mode expects a selected table row. The row index is 0-based, so row 0 gives entrada
		// 1.
		try {
			this.edit=edit;
			this.tabla=tabla;
			// Cargo el index de la query seleccionada
			if(edit) this.entrada=tabla.getSelectedRow()+1;
			else entrada=0;
			// Builds the layout and, in edit mode, loads the selected query; any exception from it
			// is only printed below.
			jbInit();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	/*****************************************************************************
	Envia un aviso a todos los listeners Apply, para que actualicen su estado interno
	*****************************************************************************/
	private void enviarAvisoApply() {
		// Notifies the listeners in the order they are held in the vector.
		for(ListenerApply la:listenerApply) la.cambioAplicado();
	}

	/*****************************************************************************
	Funcion q carga los componentes en el JPanel
	*****************************************************************************/
	private void jbInit() throws Exception {
		// Replaces the line-bordered title built at field initialisation with an etched one before
		// it is put on jPanel3.
		border2 = new TitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED,Color.white,new Color(165, 163, 151)),"Features");
		this.getContentPane().setLayout(borderLayout1);
		jList1.setBackground(Color.white);
		jPanel1.setLayout(xYLayout2);
		jLabel1.setPreferredSize(new Dimension(16, 14));
		jPanel2.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		jLabel2.setFont(new java.awt.Font("Tahoma", 1, 11));
		jLabel2.setText("Reference:");
		jPanel3.setLayout(xYLayout1);
		jLabel3.setText("Slave ID:");
		jLabel4.setText("Command:");
		jComboCommand.setPreferredSize(new Dimension(27, 19));
		// The three combo listeners are attached before any items are added. As a result, the item
		// filling and default selections further down already run through the command, length and
		// variable handlers.
		jComboCommand.addActionListener(new PanelEditarQueries_jComboCommand_actionAdapter(this));
		jLabel5.setText("Address:");
		jLabel6.setText("Length:");
		jLabel10.setText("Offset:");
		jComboLength.setPreferredSize(new Dimension(27, 19));
		jComboLength.addActionListener(new PanelEditarQueries_jComboLength_actionAdapter(this));
		jLabel7.setText("Variable Type:");
		jComboVariable.setPreferredSize(new Dimension(27, 19));
		jComboVariable.addActionListener(new PanelEditarQueries_jComboVariable_actionAdapter(this));
		this.setModal(true);
		this.setResizable(false);
		jButtonCancel.addActionListener(new PanelEditarQueries_jButtonCancel_actionAdapter(this));
		jButtonOK.addActionListener(new PanelEditarQueries_jButtonOK_actionAdapter(this));
		jTextOffset.setHorizontalAlignment(JTextField.CENTER);
		jTextAddress.setHorizontalAlignment(JTextField.CENTER);
		jTextSlaveID.setHorizontalAlignment(JTextField.CENTER);
		jLabel8.setText("  ");
		getContentPane().add(jPanel2, BorderLayout.SOUTH);
		jButtonCancel.setText("Cancel");
		jPanel3.setBorder(border2);
		jPanel2.add(jButtonOK, null);
		jPanel2.add(jButtonCancel, null);
		jPanel2.add(jLabel1, null);
		jLabel11.setText("Multiplier:");
		jCheck12.setText("Swapped");
		jLabel12.setText("x10");
		getContentPane().add(jPanel1, BorderLayout.CENTER);
		jButtonOK.setText("OK");
		jScrollPane1.setViewportView(jList1);
		// Enhanced mode narrows the variable combo to make room for the Swapped box and inserts
		// the multiplier row, which pushes the offset row down from y 197 to 230.
		if(SingletonConfiguracion.getInstancia().getConfigMejorada()) {
			jPanel3.add(jComboVariable, new XYConstraints(108, 163, 150, -1));
			jPanel3.add(jCheck12, new XYConstraints(262, 161, -1, -1));
			jPanel3.add(jLabel11, new XYConstraints(28, 197, -1, -1));
			jPanel3.add(jComboMulti, new XYConstraints(108, 195, 120, -1));
			jPanel3.add(jLabel10, new XYConstraints(28, 230, -1, -1));
			jPanel3.add(jTextOffset, new XYConstraints(108, 228, 39, -1));
			// Items are added in enum order; the X_1 default is selected further down.
			for(Multiplicador mm:Multiplicador.values()) jComboMulti.addItem(mm);
		} else {
			jPanel3.add(jComboVariable, new XYConstraints(108, 163, 189, -1));
			jPanel3.add(jLabel10, new XYConstraints(28, 197, -1, -1));
			jPanel3.add(jTextOffset, new XYConstraints(108, 195, 39, -1));
		}
		jPanel3.add(jComboLength, new XYConstraints(108, 131, 51, -1));
		jPanel3.add(jLabel3, new XYConstraints(28, 40, -1, -1));
		jPanel3.add(jLabel4, new XYConstraints(28, 70, -1, -1));
		jPanel3.add(jLabel5, new XYConstraints(28, 102, -1, -1));
		jPanel3.add(jLabel6, new XYConstraints(28, 133, -1, -1));
		jPanel3.add(jComboCommand, new XYConstraints(108, 69, 128, -1));
		jPanel3.add(jTextSlaveID, new XYConstraints(108, 39, 51, -1));
		jPanel3.add(jLabel7, new XYConstraints(28, 165, -1, -1));
		jPanel3.add(jLabel2, new XYConstraints(28, 12, -1, -1));
		jPanel3.add(jTextAddress, new XYConstraints(108, 100, 62, -1));
		jPanel3.add(jLabel8, new XYConstraints(109, 12, -1, -1));
		// Cargar los valores de los combos
		for(ComandosMB val:ComandosMB.values()) jComboCommand.addItem(val);
			
		// Si esta en modo edicion
		if(edit) {
			// Cambiar el nombre del Panel
			this.setTitle("Edit Queries");
			// Lista con las queries
		    if(SingletonConfiguracion.getInstancia().getConfigMejorada()) {
		    	jPanel1.setPreferredSize(new Dimension(535, 330));
		    	jPanel1.add(jScrollPane1, new XYConstraints(27, 24, 113, 283));
		    	jPanel1.add(jPanel3, new XYConstraints(157, 17, 353, 292));
		    } else {
		    	jPanel1.setPreferredSize(new Dimension(535, 300));
		    	jPanel1.add(jScrollPane1, new XYConstraints(27, 24, 113, 253));
		    	jPanel1.add(jPanel3, new XYConstraints(157, 17, 353, 262));
		    }
		    // Lista de queries
		    Vector<String> val=new Vector<String>();
		    // One label per stored query, numbered from 1: three queries give Q1, Q2, Q3.
		    for(int i=0;i<SingletonConfiguracion.getInstancia().getQueries().size();i++) 
		    	val.add("Q"+(i+1));
		    jList1.setListData(val);
		    // entrada-1 turns the 1-based entry into a list index. The selection listener is not
		    // attached yet, so this selection does not trigger a save.
		    jList1.setSelectedIndex(entrada-1);
		    // Scrolls the selected entry into view assuming 16 pixels per row: entrada 5 gives y
		    // 64.
		    jScrollPane1.getViewport().setViewPosition(new Point(0,(entrada-1)*16));
		} else {
			// Cambiar el nombre del Panel
			this.setTitle("New Query");
		    if(SingletonConfiguracion.getInstancia().getConfigMejorada()) {
		    	jPanel1.setPreferredSize(new Dimension(410, 330));
		    	jPanel1.add(jPanel3, new XYConstraints(27, 17, 353, 292));
		    } else {
		    	jPanel1.setPreferredSize(new Dimension(410, 300));
		    	jPanel1.add(jPanel3, new XYConstraints(27, 17, 353, 262));
		    }
		}
		// Definir los valores por defecto
		jComboCommand.setSelectedItem(ComandosMB.INPUT_REGISTER);
		// The command default set just above has already filled the lengths with 1, 2 and, in
		// enhanced mode, 4. Selecting index 0 makes the length handler offer BIT_WORD, INTEGER and
		// INTEGER_SIGNED with INTEGER selected.
		jComboLength.setSelectedIndex(0);
		// INTEGER takes the default branch of the variable handler, which sets the offset to 0,
		// locks the field and enables the multiplier.
		jComboVariable.setSelectedItem(VarTypes.INTEGER);
		jTextAddress.setText("1");
		jTextSlaveID.setText("1");
		jTextOffset.setText("0");
		jComboMulti.setSelectedItem(Multiplicador.X_1);
		jCheck12.setSelected(false);
		// The default is a 1-register type, for which Swapped is not offered.
		jCheck12.setEnabled(false);
		// Provisional label showing the next position: with 3 stored queries it reads MB-xx4. In
		// edit mode actualizar replaces it with the stored reference.
		jLabel8.setText("MB-xx"+(SingletonConfiguracion.getInstancia().getQueries().size()+1));
				
		// The listener is attached only now, after the initial selection is made, and actualizar
		// then replaces the defaults with the stored query's values.
		if(edit) {
			listener=new PanelEditarQueries_jList1_listSelectionAdapter(this);
			jList1.addListSelectionListener(listener);
			actualizar();
		}
	}

	/*****************************************************************************
	Funcion llamada cuando se apreta el boton Cancelar
	@e: Evento
	*****************************************************************************/
	public void jButtonCancel_actionPerformed(ActionEvent e) {
		// Closes without saving the form. Queries already saved by switching entries stay saved,
		// and change keeps its value.
		this.dispose();
	}

	/*****************************************************************************
	Indica si el usuario cambio algun parametro de las queries
	@RETURN: true: Hubo cambios en las queries
	*****************************************************************************/
	public boolean hayCambio() { return(this.change); }

	/*****************************************************************************
	Funcion q retorna el ultimo queries seleccionado en el dialogo
	@RETURN: El index del queries
	*****************************************************************************/
	public int getUltimoSeleccionado() { return(jList1.getSelectedIndex()); }

	/*****************************************************************************
	Evento de apretar el boton OK
	@e: Evento
	*****************************************************************************/
	public void jButtonOK_actionPerformed(ActionEvent e) {
		// Validar los datos
		if(validarDatos()) {
			// guardarCambio returns false when the user declines a confirmation. The dialog then
			// stays open with the form as it was.
			if(edit) {
				if(!guardarCambio()) return;
			} else {
				// The name comes from determinarNombre with the next 1-based position, so a list
				// of 4 queries yields a name ending in 5.
				Queries query=new Queries(determinarNombre(SingletonConfiguracion.getInstancia().getQueries().size()+1));
				query.setSlaveId(Integer.parseInt(this.jTextSlaveID.getText()));
				query.setAddress(Integer.parseInt(this.jTextAddress.getText()));
				// The text has already passed validarDatos, so parseInt succeeds here.
				query.setOffset(Integer.parseInt(this.jTextOffset.getText()+""));
				query.setCommandMB((ComandosMB)this.jComboCommand.getSelectedItem());
				query.setVarType((VarTypes)this.jComboVariable.getSelectedItem());
				// Outside enhanced mode the multiplier and Swapped values are not written to the
				// query.
				if(SingletonConfiguracion.getInstancia().getConfigMejorada()) {
					query.setMuliplicador(((Multiplicador)this.jComboMulti.getSelectedItem()).getExponente());
					query.setInvertido(this.jCheck12.isSelected());
				}
				// Appended at the end of the list, which is the position the name was built from.
				SingletonConfiguracion.getInstancia().getQueries().add(query);
			}
			// Reached only after a successful save or add. Marks the dialog as changed and
			// notifies the apply listeners before closing.
			change=true;
			enviarAvisoApply();
			this.dispose();
		}
	}
	
	/*****************************************************************************
	Determina el nombre de la entrada en funcion del tipo de datos y del comando
	@entrada: Número de queries
	@RETURN: La entrada
	*****************************************************************************/
	private String determinarNombre(int entrada) {
		// Stays empty for a type that no case matches, so the result is then only the number.
		String texto="";
		
		// Outside enhanced mode, the prefix depends on the variable type and, for bit types, on
		// the command. A COIL_STATUS bit maps to the digital-output Modbus source; a bit read with
		// any other command maps to the digital-input Modbus source.
		if(!SingletonConfiguracion.getInstancia().getConfigMejorada()) {
			switch((VarTypes)jComboVariable.getSelectedItem()) {
				case BIT:
				case BIT_WORD:
					switch((ComandosMB)jComboCommand.getSelectedItem()) {
						case COIL_STATUS:
							texto=TipoSourceSalidaDigital.SOURCE_MODBUS+"";
							break;
						default:
							texto=TipoSourceEntradaDigital.SOURCE_MODBUS+"";
							break;
					}
					break;
				// 16-bit integers, signed or not, map to the analog-input Modbus source.
				case INTEGER:
				case INTEGER_SIGNED:
					texto=TipoSourceEntradaAnalogica.SOURCE_MODBUS+"";
					break;
				// 32-bit integers map to the pulse-input Modbus source. Any type not listed keeps
				// the empty prefix.
				case INTEGER_32_BITS_INV_SIGNED:
				case INTEGER_32_BITS_SIGNED:
					texto=TipoSourceEntradaPulsos.SOURCE_MODBUS+"";
					break;
			}

		} else {
			// In enhanced mode there are only two prefixes: one for bit types and one shared by
			// every numeric type listed.
			switch((VarTypes)jComboVariable.getSelectedItem()) {
				case BIT:
				case BIT_WORD:
					texto=TipoSourceSalidaDigital.SOURCE_DIGITAL+"";
					break;
				case FLOAT_32_BITS_X1:
				case FLOAT_64_BITS_X1:
				case INTEGER:
				case INTEGER_32_BITS_INV_SIGNED:
				case INTEGER_32_BITS_SIGNED:
				case INTEGER_64_BITS_X1:
				case INTEGER_SIGNED:
					texto=TipoSourceEntradaPulsos.SOURCE_ANALOGICA+"";
					break;
			}
		}
		
		// Prefix text followed by the 1-based position. For example, position 3 with INTEGER in
		// standard mode gives the analog-input Modbus source text followed by 3. guardarCambio
		// compares this result with the stored reference to detect a change of source.
		return(texto+entrada);
	}

	/*****************************************************************************
	Actualiza los parametros del dialogo (AL CAMBIAR LA SELECCION)
	*****************************************************************************/
	public void actualizar() {
		// Reads the query at entrada, which must already be a valid 1-based position.
		Queries query=(Queries)SingletonConfiguracion.getInstancia().getQueries().get(entrada-1);
		jTextSlaveID.setText(query.getSlaveId()+"");
		jTextAddress.setText(query.getAddress()+"");
		// The command is set first so its handler rebuilds the length choices before a length is
		// picked.
		jComboCommand.setSelectedItem(query.getCommandMB());
		jCheck12.setEnabled(true);
		// Maps the stored type back to its register count: 16-bit types give 1, 32-bit integers
		// and FLOAT_32 give 2, and 64-bit types give 4. Selecting that length refills the variable
		// combo, so the stored type is among its items.
		switch(query.getVarType()) {
			case BIT: ;
			case BIT_WORD: ;
			case INTEGER: ;
			case INTEGER_SIGNED:
				// Passed as an Integer to match the boxed items that the command handler adds.
				jComboLength.setSelectedItem(1);
				jCheck12.setEnabled(false);
				break;
			case INTEGER_32_BITS_SIGNED: ;
			case INTEGER_32_BITS_INV_SIGNED:
				jComboLength.setSelectedItem(2);
				break;
			case FLOAT_32_BITS_X1:
				jComboLength.setSelectedItem(2);
				break;
			case FLOAT_64_BITS_X1: ;
			case INTEGER_64_BITS_X1:
				jComboLength.setSelectedItem(4);
				break;
		}
		// Chosen after the length so the item exists. This also runs the variable handler, which
		// may reset the offset, multiplier and Swapped controls.
		jComboVariable.setSelectedItem(query.getVarType());
		// Set after the variable type, because its handler forces the offset text to 0 for every
		// type except BIT_WORD.
		jTextOffset.setText(query.getOffset()+"");
		// The query stores an exponent; getMultiplicador maps it back to the enum item.
		jComboMulti.setSelectedItem(Multiplicador.getMultiplicador(query.getMuliplicador()));
		// Applied last so the handlers triggered above cannot clear it afterwards.
		jCheck12.setSelected(query.getInvertido());
		// Shows the stored reference instead of the MB-xx preview.
		jLabel8.setText(query.getReference());
	}

	/*****************************************************************************
	Valida los datos del usuario en el frame antes de guardarlos
	*****************************************************************************/
	public boolean validarDatos() {
		int slave=0,address=0,offset=0;
		
		// Empty or non-numeric text throws NumberFormatException. Like an out-of-range value, it
		// ends in the error dialog and a false result.
		try {
			slave=Integer.parseInt(this.jTextSlaveID.getText());
			// Slave IDs from 1 to 254 are accepted.
			if(slave<1 || slave>254) throw new Exception("");
		} catch(Exception ex) {
		    JOptionPane.showMessageDialog(null, "Invalid Slave ID value, must be a number between 1 and 254","ERROR",JOptionPane.ERROR_MESSAGE);
		    return(false);
		}
		
		try {
			address=Integer.parseInt(this.jTextAddress.getText());
			// Addresses from 1 to 65536 are accepted.
			if(address<1 || address>65536) throw new Exception("");
		} catch(Exception ex) {
		    JOptionPane.showMessageDialog(null, "Invalid Address value, must be a number between 1 and 65536","ERROR",JOptionPane.ERROR_MESSAGE);
		    return(false);
		}
		
		try {
			offset=Integer.parseInt(this.jTextOffset.getText());
			// Offsets from 0 to 15 are accepted. Every type except BIT_WORD locks the field at 0,
			// so only BIT_WORD can use the rest of the range.
			if(offset<0 || offset>15) throw new Exception("");
		} catch(Exception ex) {
		    JOptionPane.showMessageDialog(null, "Invalid Offset value, must be a number between 0 and 15","ERROR",JOptionPane.ERROR_MESSAGE);
		    return(false);
		}

		// The listeners are told about a successful validation even before anything is saved.
		enviarAvisoApply();
		return(true);
	}

	/*****************************************************************************
	Deshabilita el registro historico por alarma de los canales analogicos
	dependientes de esta entrada, previa confirmacion del usuario
	@RETURN: true: Se puede continuar, false: El usuario cancelo el cambio
	*****************************************************************************/
	public boolean verificarCambioIntToUnsigned() {
		// flag ensures the question is asked at most once, however many channels match.
		boolean flag=false;
		int opcion=0;
		
		// Recorrer todas las entradas analogicas (modbus)
		for(ChannelAnalogInputs ina:SingletonConfiguracion.getInstancia().getChannelAnalogInputs()) {
			// Only analog channels whose source is the Modbus source at this query's position are
			// affected.
			if(ina.getTipoSource()==TipoSourceEntradaAnalogica.SOURCE_MODBUS && ina.getSource()==entrada) {
				// Si la deshabilitacion por alarma esta activada, preguntar
				if(ina.getHistAlarmHab()==true) {
					if(flag==false) {
						opcion=JOptionPane.showConfirmDialog(null,
								"All 'By Alarm' historical records associated with\r\n" +
								"this channel will be disabled. Are you sure you want to continue?",
								"Warning",JOptionPane.YES_NO_OPTION);
						flag=true;
						// A refusal returns false at once; only channels visited before the
						// question have been changed.
						if(opcion!=JOptionPane.YES_OPTION) return(false);
					}
					// Turned off on every matching channel that had it on, once the user has
					// confirmed.
					ina.setHistAlarmHab(false);
				}
				// Reestablecer los valores de las alarmas
				ina.setHistAlarmMin(0.0D);
				// Limits are reset on every matching channel whether or not alarm history was on:
				// minimum 0, maximum 1 and the third value 0.
				ina.setHistAlarmMax(1.0D);
				ina.setHistAlarmHist(0.0D);
			}
		}
		
		return(true);
	}
	
	/*****************************************************************************
	Guarda los cambios realizados en el dialogo (AL CAMBIAR LA SELECCION, U OK)
	@RETURN: true: Guardo los cambios, false: No guardo los cambios
	*****************************************************************************/
	public boolean guardarCambio() {
		boolean flag=true;
		
		// Verificar el cambio entre INTEGER y INTEGER_SIGNED
		if((VarTypes)jComboVariable.getSelectedItem()==VarTypes.INTEGER && ((Queries)SingletonConfiguracion.getInstancia().getQueries().get(entrada-1)).getVarType()==VarTypes.INTEGER_SIGNED) {
			// Switching between INTEGER and INTEGER_SIGNED in either direction asks about alarm
			// history; a refusal aborts the whole save.
			flag=verificarCambioIntToUnsigned();
			if(flag==false) return(false);
		}
		
		// Verificar el cambio entre INTEGER_SIGNED e INTEGER
		if((VarTypes)jComboVariable.getSelectedItem()==VarTypes.INTEGER_SIGNED && ((Queries)SingletonConfiguracion.getInstancia().getQueries().get(entrada-1)).getVarType()==VarTypes.INTEGER) {
			flag=verificarCambioIntToUnsigned();
			if(flag==false) return(false);
		}

		// Verificar si quiere cambiar la referencia
		String referencia=((Queries)SingletonConfiguracion.getInstancia().getQueries().get(entrada-1)).getReference();
		// The reference changes when the form's command or type moves the query to another source
		// family. The same family gives the same name and takes the plain save path below.
		if(!referencia.contentEquals(determinarNombre(entrada)) && flag==true) {
			// Declining returns false and saves nothing. Accepting deletes the dependent channels
			// first, then writes the form to the query.
			int opcion=JOptionPane.showConfirmDialog(null,"If you modify this query, related channels will be deleted. Do you want to proceed?","Warning",JOptionPane.YES_NO_OPTION);
			if(opcion==JOptionPane.YES_OPTION) {
				// The old reference's prefix chooses which channel lists are cleaned. The branches
				// are tried in order, and only the first match runs.
				if(referencia.startsWith(TipoSourceEntradaAnalogica.SOURCE_MODBUS+"")) {
					for(int i=0;i<SingletonConfiguracion.getInstancia().getChannelAnalogInputs().size();i++) {
						ChannelAnalogInputs ch=(ChannelAnalogInputs)SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(i);
						// A channel depends on this query when its source type text plus its
						// source number equals the stored reference.
						String chName=ch.getTipoSource()+""+ch.getSource();
						if(referencia.contentEquals(chName)) {
							// Borrar todos los SMS asociados
							Vector<MensajeSMS> borrar=new Vector();
							// Matches are collected first and removed afterwards, because removing
							// from the list while a for-each iterates over it would break the
							// iteration.
							for(MensajeSMS msj:SingletonConfiguracion.getInstancia().getMensajesSMS()) {
								if(((TipoEntradaSalida.ENTRADA_ANALOGICA+"")+msj.getEntrada()).contentEquals(ch.getName())) {
									borrar.add(msj);
								}
							}
							for(MensajeSMS msj:borrar) {
								SingletonConfiguracion.getInstancia().getMensajesSMS().remove(msj);
							}
							// Ajustar todos los SMS
							int x=0;
							for(MensajeSMS msj:SingletonConfiguracion.getInstancia().getMensajesSMS()) {
								x++;
								// Renumbers the remaining SMS so names stay SMS1..SMSn, and moves
								// the inputs past the deleted channel down by one. Example: SMS1
								// for AN1, SMS2 for AN2, SMS3 for AN3 and AN2 is deleted. SMS2 is
								// removed, the old SMS3 becomes SMS2 and its input goes from 3 to
								// 2, matching AN3 being renamed to AN2 below.
								if(msj.getTipoEntrada()==TipoEntradaSalida.ENTRADA_ANALOGICA && msj.getEntrada()>i+1) {
									msj.setEntrada(msj.getEntrada()-1);
								}
								if(!msj.toString().contentEquals("SMS"+x)) {
									msj.setNombre("SMS"+x);
								}
							}
							// Borrar el canal
							SingletonConfiguracion.getInstancia().getChannelAnalogInputs().remove(i);
							// Steps back so the next pass checks the channel that slid into
							// position i.
							i--;
							// Renombrar todos los canales
							for(int j=0;j<SingletonConfiguracion.getInstancia().getChannelAnalogInputs().size();j++) {
								ChannelAnalogInputs chl=(ChannelAnalogInputs)SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(j);
								// Renaming every channel after each removal keeps the names
								// AN1..ANn contiguous, in line with the decremented SMS inputs.
								chl.setName("AN"+(j+1));
							}
						}
					}
				} else if(referencia.startsWith(TipoSourceEntradaDigital.SOURCE_MODBUS+"")) {
					// Digital inputs go through the same steps as the analog branch, using
					// ENTRADA_DIGITAL messages and names I1, I2 and so on.
					for(int i=0;i<SingletonConfiguracion.getInstancia().getChannelDigitalInputs().size();i++) {
						ChannelDigitalInputs ch=(ChannelDigitalInputs)SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(i);
						String chName=ch.getTipoSource()+""+ch.getSource();
						if(referencia.contentEquals(chName)) {
							// Borrar todos los SMS asociados
							Vector<MensajeSMS> borrar=new Vector();
							for(MensajeSMS msj:SingletonConfiguracion.getInstancia().getMensajesSMS()) {
								if(((TipoEntradaSalida.ENTRADA_DIGITAL+"")+msj.getEntrada()).contentEquals(ch.getName())) {
									borrar.add(msj);
								}
							}
							for(MensajeSMS msj:borrar) {
								SingletonConfiguracion.getInstancia().getMensajesSMS().remove(msj);
							}
							// Ajustar todos los SMS
							int x=0;
							for(MensajeSMS msj:SingletonConfiguracion.getInstancia().getMensajesSMS()) {
								x++;
								if(msj.getTipoEntrada()==TipoEntradaSalida.ENTRADA_DIGITAL && msj.getEntrada()>i+1) {
									msj.setEntrada(msj.getEntrada()-1);
								}
								if(!msj.toString().contentEquals("SMS"+x)) {
									msj.setNombre("SMS"+x);
								}
							}
							// Borrar el canal
							SingletonConfiguracion.getInstancia().getChannelDigitalInputs().remove(i);
							i--;
							// Renombrar todos los canales
							for(int j=0;j<SingletonConfiguracion.getInstancia().getChannelDigitalInputs().size();j++) {
								ChannelDigitalInputs chl=(ChannelDigitalInputs)SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(j);
								chl.setName("I"+(j+1));
							}
						}
					}
				} else if(referencia.startsWith(TipoSourceEntradaPulsos.SOURCE_MODBUS+"")) {
					// Pulse channels have no SMS messages to clean. Every match is removed first,
					// and the list is renamed PI1 onwards once afterwards.
					for(int i=0;i<SingletonConfiguracion.getInstancia().getChannelPulseInputs().size();i++) {
						ChannelPulseInputs ch=(ChannelPulseInputs)SingletonConfiguracion.getInstancia().getChannelPulseInputs().get(i);
						String chName=ch.getTipoSource()+""+ch.getSource();
						if(referencia.contentEquals(chName)) {
							// Borrar el canal
							SingletonConfiguracion.getInstancia().getChannelPulseInputs().remove(i);
							i--;
						}
					}
					// Renombrar todos los canales
					for(int i=0;i<SingletonConfiguracion.getInstancia().getChannelPulseInputs().size();i++) {
						ChannelPulseInputs ch=(ChannelPulseInputs)SingletonConfiguracion.getInstancia().getChannelPulseInputs().get(i);
						ch.setName("PI"+(i+1));
					}
				} else if(referencia.startsWith(TipoSourceSalidaDigital.SOURCE_MODBUS+"")) {
					// Digital outputs go through the same steps, using SALIDA_DIGITAL messages and
					// names O1, O2 and so on.
					for(int i=0;i<SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().size();i++) {
						ChannelDigitalOutputs ch=(ChannelDigitalOutputs)SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().get(i);
						String chName=ch.getTipoSource()+""+ch.getSource();
						if(referencia.contentEquals(chName)) {
							// Borrar todos los SMS asociados
							Vector<MensajeSMS> borrar=new Vector();
							for(MensajeSMS msj:SingletonConfiguracion.getInstancia().getMensajesSMS()) {
								if(((TipoEntradaSalida.SALIDA_DIGITAL+"")+msj.getEntrada()).contentEquals(ch.getName())) {
									borrar.add(msj);
								}
							}
							for(MensajeSMS msj:borrar) {
								SingletonConfiguracion.getInstancia().getMensajesSMS().remove(msj);
							}
							// Ajustar todos los SMS
							int x=0;
							for(MensajeSMS msj:SingletonConfiguracion.getInstancia().getMensajesSMS()) {
								x++;
								if(msj.getTipoEntrada()==TipoEntradaSalida.SALIDA_DIGITAL && msj.getEntrada()>i+1) {
									msj.setEntrada(msj.getEntrada()-1);
								}
								if(!msj.toString().contentEquals("SMS"+x)) {
									msj.setNombre("SMS"+x);
								}
							}
							// Borrar el canal
							SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().remove(i);
							i--;
							// Renombrar todos los canales
							for(int j=0;j<SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().size();j++) {
								ChannelDigitalOutputs chl=(ChannelDigitalOutputs)SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().get(j);
								chl.setName("O"+(j+1));
							}
						}
					}
				} else if(referencia.startsWith(TipoSourceEntradaAnalogica.SOURCE_ANALOGICA+"")) {
					// An analog-source reference is checked against both analog inputs and pulse
					// inputs, so both lists are cleaned.
					for(int i=0;i<SingletonConfiguracion.getInstancia().getChannelAnalogInputs().size();i++) {
						ChannelAnalogInputs ch=(ChannelAnalogInputs)SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(i);
						String chName=ch.getTipoSource()+""+ch.getSource();
						if(referencia.contentEquals(chName)) {
							// Borrar todos los SMS asociados
							Vector<MensajeSMS> borrar=new Vector();
							for(MensajeSMS msj:SingletonConfiguracion.getInstancia().getMensajesSMS()) {
								if(((TipoEntradaSalida.ENTRADA_ANALOGICA+"")+msj.getEntrada()).contentEquals(ch.getName())) {
									borrar.add(msj);
								}
							}
							for(MensajeSMS msj:borrar) {
								SingletonConfiguracion.getInstancia().getMensajesSMS().remove(msj);
							}
							// Ajustar todos los SMS
							int x=0;
							for(MensajeSMS msj:SingletonConfiguracion.getInstancia().getMensajesSMS()) {
								x++;
								if(msj.getTipoEntrada()==TipoEntradaSalida.ENTRADA_ANALOGICA && msj.getEntrada()>i+1) {
									msj.setEntrada(msj.getEntrada()-1);
								}
								if(!msj.toString().contentEquals("SMS"+x)) {
									msj.setNombre("SMS"+x);
								}
							}
							// Borrar el canal
							SingletonConfiguracion.getInstancia().getChannelAnalogInputs().remove(i);
							i--;
							// Renombrar todos los canales
							for(int j=0;j<SingletonConfiguracion.getInstancia().getChannelAnalogInputs().size();j++) {
								ChannelAnalogInputs chl=(ChannelAnalogInputs)SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(j);
								chl.setName("AN"+(j+1));
							}
						}
					}
					for(int i=0;i<SingletonConfiguracion.getInstancia().getChannelPulseInputs().size();i++) {
						ChannelPulseInputs ch=(ChannelPulseInputs)SingletonConfiguracion.getInstancia().getChannelPulseInputs().get(i);
						String chName=ch.getTipoSource()+""+ch.getSource();
						if(referencia.contentEquals(chName)) {
							// Borrar el canal
							SingletonConfiguracion.getInstancia().getChannelPulseInputs().remove(i);
							i--;
						}
					}
					// Renombrar todos los canales
					for(int i=0;i<SingletonConfiguracion.getInstancia().getChannelPulseInputs().size();i++) {
						ChannelPulseInputs ch=(ChannelPulseInputs)SingletonConfiguracion.getInstancia().getChannelPulseInputs().get(i);
						ch.setName("PI"+(i+1));
					}
				} else if(referencia.startsWith(TipoSourceEntradaDigital.SOURCE_DIGITAL+"")) {
					// A digital-source reference is checked against digital inputs, then digital
					// outputs, then pulse inputs.
					for(int i=0;i<SingletonConfiguracion.getInstancia().getChannelDigitalInputs().size();i++) {
						ChannelDigitalInputs ch=(ChannelDigitalInputs)SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(i);
						String chName=ch.getTipoSource()+""+ch.getSource();
						if(referencia.contentEquals(chName)) {
							// Borrar todos los SMS asociados
							Vector<MensajeSMS> borrar=new Vector();
							for(MensajeSMS msj:SingletonConfiguracion.getInstancia().getMensajesSMS()) {
								if(((TipoEntradaSalida.ENTRADA_DIGITAL+"")+msj.getEntrada()).contentEquals(ch.getName())) {
									borrar.add(msj);
								}
							}
							for(MensajeSMS msj:borrar) {
								SingletonConfiguracion.getInstancia().getMensajesSMS().remove(msj);
							}
							// Ajustar todos los SMS
							int x=0;
							for(MensajeSMS msj:SingletonConfiguracion.getInstancia().getMensajesSMS()) {
								x++;
								if(msj.getTipoEntrada()==TipoEntradaSalida.ENTRADA_DIGITAL && msj.getEntrada()>i+1) {
									msj.setEntrada(msj.getEntrada()-1);
								}
								if(!msj.toString().contentEquals("SMS"+x)) {
									msj.setNombre("SMS"+x);
								}
							}
							// Borrar el canal
							SingletonConfiguracion.getInstancia().getChannelDigitalInputs().remove(i);
							i--;
							// Renombrar todos los canales
							for(int j=0;j<SingletonConfiguracion.getInstancia().getChannelDigitalInputs().size();j++) {
								ChannelDigitalInputs chl=(ChannelDigitalInputs)SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(j);
								chl.setName("I"+(j+1));
							}
						}
					}
					for(int i=0;i<SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().size();i++) {
						ChannelDigitalOutputs ch=(ChannelDigitalOutputs)SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().get(i);
						String chName=ch.getTipoSource()+""+ch.getSource();
						if(referencia.contentEquals(chName)) {
							// Borrar todos los SMS asociados
							Vector<MensajeSMS> borrar=new Vector();
							for(MensajeSMS msj:SingletonConfiguracion.getInstancia().getMensajesSMS()) {
								if(((TipoEntradaSalida.SALIDA_DIGITAL+"")+msj.getEntrada()).contentEquals(ch.getName())) {
									borrar.add(msj);
								}
							}
							for(MensajeSMS msj:borrar) {
								SingletonConfiguracion.getInstancia().getMensajesSMS().remove(msj);
							}
							// Ajustar todos los SMS
							int x=0;
							for(MensajeSMS msj:SingletonConfiguracion.getInstancia().getMensajesSMS()) {
								x++;
								if(msj.getTipoEntrada()==TipoEntradaSalida.SALIDA_DIGITAL && msj.getEntrada()>i+1) {
									msj.setEntrada(msj.getEntrada()-1);
								}
								if(!msj.toString().contentEquals("SMS"+x)) {
									msj.setNombre("SMS"+x);
								}
							}
							// Borrar el canal
							SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().remove(i);
							i--;
							// Renombrar todos los canales
							for(int j=0;j<SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().size();j++) {
								ChannelDigitalOutputs chl=(ChannelDigitalOutputs)SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().get(j);
								chl.setName("O"+(j+1));
							}
						}
					}
					for(int i=0;i<SingletonConfiguracion.getInstancia().getChannelPulseInputs().size();i++) {
						ChannelPulseInputs ch=(ChannelPulseInputs)SingletonConfiguracion.getInstancia().getChannelPulseInputs().get(i);
						String chName=ch.getTipoSource()+""+ch.getSource();
						if(referencia.contentEquals(chName)) {
							// Borrar el canal
							SingletonConfiguracion.getInstancia().getChannelPulseInputs().remove(i);
							i--;
						}
					}
					// Renombrar todos los canales
					for(int i=0;i<SingletonConfiguracion.getInstancia().getChannelPulseInputs().size();i++) {
						ChannelPulseInputs ch=(ChannelPulseInputs)SingletonConfiguracion.getInstancia().getChannelPulseInputs().get(i);
						ch.setName("PI"+(i+1));
					}
				}						
				
				// Modificar la entrada
				Queries query=(Queries)SingletonConfiguracion.getInstancia().getQueries().get(entrada-1);
				// The new reference is built from the form's current command and type, with the
				// position unchanged.
				query.setReference(determinarNombre(entrada));
				query.setSlaveId(Integer.parseInt(this.jTextSlaveID.getText()));
				query.setAddress(Integer.parseInt(this.jTextAddress.getText()));
				query.setOffset(Integer.parseInt(this.jTextOffset.getText()+""));
				query.setCommandMB((ComandosMB)this.jComboCommand.getSelectedItem());
				query.setVarType((VarTypes)this.jComboVariable.getSelectedItem());
				if(SingletonConfiguracion.getInstancia().getConfigMejorada()) {
					query.setMuliplicador(((Multiplicador)this.jComboMulti.getSelectedItem()).getExponente());
					query.setInvertido(this.jCheck12.isSelected());
				}
				// Repainted so the table shows the saved values.
				tabla.repaint();
				
				return(true);
			} else { // NO QUIERE CAMBIAR
				return(false);
			}
		} else {
			// Modificar la entrada
			Queries query=(Queries)SingletonConfiguracion.getInstancia().getQueries().get(entrada-1);
			// Same field updates as above, with no channels touched because the reference stays
			// the same.
			query.setReference(determinarNombre(entrada));
			query.setSlaveId(Integer.parseInt(this.jTextSlaveID.getText()));
			query.setAddress(Integer.parseInt(this.jTextAddress.getText()));
			query.setOffset(Integer.parseInt(this.jTextOffset.getText()+""));
			query.setCommandMB((ComandosMB)this.jComboCommand.getSelectedItem());
			query.setVarType((VarTypes)this.jComboVariable.getSelectedItem());
			if(SingletonConfiguracion.getInstancia().getConfigMejorada()) {
				query.setMuliplicador(((Multiplicador)this.jComboMulti.getSelectedItem()).getExponente());
				query.setInvertido(this.jCheck12.isSelected());
			}
			tabla.repaint();
			return(true);
		}
	}

	/*****************************************************************************
	Evento de al cambiar el queries seleccionado
	@e: Evento
	*****************************************************************************/
	public void jList1_valueChanged(ListSelectionEvent e) {
		// A cleared selection puts the current query back, keeping the form as it is.
		if(jList1.getSelectedIndex()<0) {
			// Detaching the listener stops the reselect in code from re-entering this handler.
			jList1.removeListSelectionListener(listener);
			jList1.setSelectedIndex(entrada-1);
			jList1.addListSelectionListener(listener);
			return;
		}
		// Saves the query still held in entrada before entrada moves. Either step can stop the
		// move, on a bad value or a refused confirmation.
		if(validarDatos() && guardarCambio()==true) {
			change=true;
			enviarAvisoApply();
			// Moves to the newly picked entry only after the old one has been stored.
			entrada=jList1.getSelectedIndex()+1;
		} else {
			// On failure the list jumps back to the entry that was not saved.
			jList1.removeListSelectionListener(listener);
			jList1.setSelectedIndex(entrada-1);
			jList1.addListSelectionListener(listener);
		}
		// Reloads the form from the stored query at entrada: the new entry after a save, or the
		// old one after a failure, in which case unsaved edits are dropped.
		actualizar();
	}
	
	/*****************************************************************************
	Evento de al cambiar el comando
	@e: Evento
	*****************************************************************************/
	public void jComboCommand_actionPerformed(ActionEvent e) {
		// Emptying a combo or adding its first item fires events in which a selection may be null.
		// Switching on null throws, and the empty catch absorbs it.
		try {
			ComandosMB cmd=(ComandosMB)jComboCommand.getSelectedItem();
			switch(cmd) {
				case COIL_STATUS: ;
				case INPUT_STATUS:
					// Staying within the bit family leaves the length as it is.
					if(cmdAnterior==ComandosMB.COIL_STATUS || cmdAnterior==ComandosMB.INPUT_STATUS) {
						;
					} else {
						// Bit commands read a single item: only length 1, Swapped cleared and
						// disabled, multiplier reset to X_1. Selecting the length then runs the
						// length handler, which offers BIT.
						jComboLength.removeAllItems();
						jComboLength.addItem(1);
						jComboLength.setSelectedIndex(0);
						jCheck12.setSelected(false);
						jCheck12.setEnabled(false);
						jComboMulti.setEnabled(false);
						jComboMulti.setSelectedItem(Multiplicador.X_1);
					}
					break;
				case HOLDING_REGISTER: ;
				case INPUT_REGISTER:
					if(cmdAnterior==ComandosMB.HOLDING_REGISTER || cmdAnterior==ComandosMB.INPUT_REGISTER) {
						;
					} else {
						// Register commands offer 1 or 2 registers, plus 4 in enhanced mode. Index
						// 0 picks 1, and the length handler then supplies the matching variable
						// types.
						jCheck12.setEnabled(false);
						jComboMulti.setEnabled(true);
						jComboLength.removeAllItems();
						jComboLength.addItem(1);
						jComboLength.addItem(2);
						if(SingletonConfiguracion.getInstancia().getConfigMejorada()) jComboLength.addItem(4);
						jComboLength.setSelectedIndex(0);
					}
					break;
			}
			// Guardar el anterior comando
			if(SingletonConfiguracion.getInstancia().getConfigMejorada()) cmdAnterior=cmd;
		} catch(Exception ex) {};
	}
	
	/*****************************************************************************
	Evento de al cambiar el longitud
	@e: Evento
	*****************************************************************************/
	public void jComboLength_actionPerformed(ActionEvent e) {
		// Runs for every item added or removed. On an emptied combo the null length throws on
		// unboxing, and the catch absorbs it.
		try {
			ComandosMB cmd=(ComandosMB)jComboCommand.getSelectedItem();
			switch(cmd) {
				case COIL_STATUS: ;
				case INPUT_STATUS:
					// Bit commands allow only the BIT type.
					jComboVariable.removeAllItems();
					jComboVariable.addItem(VarTypes.BIT);
					jComboVariable.setSelectedIndex(0);
					break;
				case HOLDING_REGISTER: ;
				case INPUT_REGISTER:
					// Swapped ends up enabled only for lengths 2 and 4; the 1-register case turns
					// it back off.
					jCheck12.setEnabled(true);
					switch((Integer)jComboLength.getSelectedItem()) {
						case 1:
							jComboVariable.removeAllItems();
							jComboVariable.addItem(VarTypes.BIT_WORD);
							jComboVariable.addItem(VarTypes.INTEGER);
							jComboVariable.addItem(VarTypes.INTEGER_SIGNED);
							// Index 1 selects INTEGER as the default 16-bit type.
							jComboVariable.setSelectedIndex(1);
							jCheck12.setEnabled(false);
							break;
						case 2:
							jComboVariable.removeAllItems();
							jComboVariable.addItem(VarTypes.INTEGER_32_BITS_SIGNED);
							// Standard mode offers the inverted 32-bit integer as the second
							// choice; enhanced mode offers the 32-bit float instead.
							if(!SingletonConfiguracion.getInstancia().getConfigMejorada()) jComboVariable.addItem(VarTypes.INTEGER_32_BITS_INV_SIGNED);
							if(SingletonConfiguracion.getInstancia().getConfigMejorada()) jComboVariable.addItem(VarTypes.FLOAT_32_BITS_X1);
							jComboVariable.setSelectedIndex(0);
							break;
						case 4:
							jComboVariable.removeAllItems();
							// No explicit selection is made: adding to the emptied combo selects
							// the first item, FLOAT_64_BITS_X1.
							jComboVariable.addItem(VarTypes.FLOAT_64_BITS_X1);
							jComboVariable.addItem(VarTypes.INTEGER_64_BITS_X1);
							break;						
					}
					break;
			}
		} catch(Exception ex) {};
	}
	
	/*****************************************************************************
	Evento de al cambiar el tipo de variable
	@e: Evento
	*****************************************************************************/
	public void jComboVariable_actionPerformed(ActionEvent e) {
		// Null while the variable combo is being refilled; the catch absorbs the resulting
		// exception.
		try {
			switch((VarTypes)jComboVariable.getSelectedItem()) {
				case BIT_WORD:
					// BIT_WORD is the only type with an editable offset, which validarDatos limits
					// to 0..15. Swapped and the multiplier are reset and locked for it.
					jTextOffset.setEnabled(true);
					jCheck12.setSelected(false);
					jCheck12.setEnabled(false);
					jComboMulti.setEnabled(false);
					jComboMulti.setSelectedItem(Multiplicador.X_1);
					break;
				default:
					// Every other type, BIT included, gets a locked offset of 0 and an enabled
					// multiplier. Swapped is left as the length handler set it.
					jComboMulti.setEnabled(true);
					jTextOffset.setText("0");
					jTextOffset.setEnabled(false);
					break;
			}
		} catch(Exception ex) {};
	}
}
