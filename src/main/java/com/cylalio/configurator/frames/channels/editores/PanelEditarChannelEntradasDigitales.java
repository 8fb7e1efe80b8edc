/*
 * Modal dialog that edits the digital-input channels held by SingletonConfiguracion, either an
 * existing channel picked from the caller's table or a new one appended when the dialog opens.
 * jbInit builds the layout, fills a two-level source chooser from the configured inputs, queries,
 * variables and auxiliary map, and loads the current channel through setcambio. aplicar validates
 * the form and writes it into the channel at index entrada - 1, then repaints the caller's table
 * and notifies the registered ListenerApply objects. Picking another channel in the list applies
 * the one being left first. Cancel, or closing the window, removes a channel that was added in new
 * mode.
 */
package com.cylalio.configurator.frames.channels.editores;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.frames.channels.renderer.MiTablaCanalEntradasDigitales;
import com.cylalio.configurator.frames.modelos.ListenerApply;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.ChannelDigitalInputs;
import com.cylalio.configurator.intermedio.componentes.DigitalInputs;
import com.cylalio.configurator.intermedio.componentes.MensajeSMS;
import com.cylalio.configurator.intermedio.componentes.Queries;
import com.cylalio.configurator.intermedio.componentes.enums.TipoEntradaSalida;
import com.cylalio.configurator.intermedio.componentes.enums.TipoSourceEntradaDigital;
import com.cylalio.configurator.intermedio.componentes.enums.Variables;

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
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;

/**
 * <p>Title: panel para editar las configuraciones de las entradas digitales</p>
 */

public class PanelEditarChannelEntradasDigitales extends JDialog {

	/**
	 * Table of the calling frame. In edit mode its selected row picks the channel, and it is
	 * repainted after each apply attempt.
	 */
	private MiTablaCanalEntradasDigitales tablaCanalEntradasDigitales;
	/**
	 * Kept in a field so jList2_valueChanged can detach it and reattach it while it restores a
	 * selection.
	 */
	private PanelEditarChannelEntradasDigitales_jList2_listSelectionAdapter listener;
	/**
	 * One-based channel number; the channel vector is always read and written at index entrada -
	 * 1.
	 */
	private int entrada;
	private Vector<ListenerApply> listenerApply=new Vector<ListenerApply>();
	/**
	 * True when editing existing channels. False means jbInit appends a new channel, and Cancel
	 * removes it again.
	 */
	private boolean edit=false;
	/**
	 * Set only by OK after a successful apply, and read back through hayCambio.
	 */
	private boolean change=false;
	/**
	 * Row k holds the right-combo choices for the k-th item of the left combo, in order, with null
	 * marking the end. At most 10 source groups of 300 choices each fit.
	 */
	private String[][] indices=new String[10][300];

	
	public void addListenerApply(ListenerApply listener){
		listenerApply.add(listener);
	}
	
	/**
	 * Runs from aplicar after a successful write, and OK calls it once more after that.
	 */
	private void enviarAvisoApply(){
		for(ListenerApply la:listenerApply){
			la.cambioAplicado();
		}
	}
	
	
	/**
	 * Obtiene el ultimo canal seleccionado.
	 * @return El ultimo canal seleccionado.
	 */
	public int getUltimoSeleccionado(){
		return jList2.getSelectedIndex();
	}
	
	/**
	 * In edit mode the channel is the table's selected row plus one. In new mode it is the current
	 * channel count plus one, so with four channels the new one is number 5 at index 4. Exceptions
	 * while building are printed, and the dialog keeps whatever was built so far.
	 */
	public PanelEditarChannelEntradasDigitales(boolean edit, MiTablaCanalEntradasDigitales tablaCanalEntradasDigitales) {
		try	{
			this.edit=edit;
			if(edit){
				this.entrada = tablaCanalEntradasDigitales.getSelectedRow() + 1;
			}
			else
				this.entrada=SingletonConfiguracion.getInstancia().getChannelDigitalInputs().size()+1;
				
			this.tablaCanalEntradasDigitales = tablaCanalEntradasDigitales;
			jbInit();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	private void jbInit() throws Exception {
		jButtonCancel.setText("Cancel");
		jButtonCancel.addActionListener(new PanelEditarChannelEntradasDigitales_jButtonCancel_actionAdapter(this));
		// The window's close button discards the dialog as Cancel does, new entry included.
		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				jButtonCancel_actionPerformed(null);
			}
		});
		this.getContentPane().setLayout(borderLayout1);
		jPanel1.setLayout(xYLayout1);
		jLabel2.setFont(new java.awt.Font("Tahoma", 1, 11));
		jLabel2.setText("Source:");
		this.setModal(true);
		this.setResizable(false);
		jButtonOK.addActionListener(new PanelEditarChannelEntradasDigitales_jButtonOK_actionAdapter(this));
		jButtonApply.addActionListener(new PanelEditarChannelEntradasDigitales_jButtonApply_actionAdapter(this));
		jPanel3.setBorder(border2);
		jPanel3.setLayout(xYLayout6);
		jLabel1.setFont(new java.awt.Font("Tahoma", 1, 11));
		jLabel1.setText("Selected Channel: ");
		jPanel5.setLayout(xYLayout7);
		jCheckRepByChange.setText("Enable");
		jCheckRepByTime.setText("Enable");
		jCheckRepByTime.addChangeListener(new PanelEditarChannelEntradasDigitales_jCheckRepByTime_changeAdapter(this));
		jLabel3.setFont(new java.awt.Font("Tahoma", 1, 11));
		jLabel3.setText("By Change:");
		jLabel4.setFont(new java.awt.Font("Tahoma", 1, 11));
		jLabel4.setText("By Time:");
		jLabel6.setText("Time:");
		jLabel7.setText("min");
		jPanel4.setLayout(xYLayout8);
		jPanel4.setBorder(border6);
		jPanel5.setBorder(border4);
		jLabel10.setFont(new java.awt.Font("Tahoma", 1, 11));
		jLabel10.setText("By Change:");
		jCheckHistByChange.setText("MW");
		jCheckHistByChangeSms.setText("SMS");
		jCheckHistByChangeSnmp.setText("Trap SNMP");
		jLabelChannel.setHorizontalAlignment(SwingConstants.CENTER);
		jLabelChannel.setText("0");
		jList2.setBackground(Color.white);
		jComboBoxSourceIz.addActionListener(new PanelEditarChannelEntradasDigitales_jComboBoxSourceIz_actionAdapter(this));
		jComboBoxSourceDe.addActionListener(new PanelEditarChannelEntradasDigitales_jComboBoxSourceDe_actionAdapter(this));
		jPanel2.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		jLabel5.setPreferredSize(new Dimension(22, 14));
		jLabel5.setText(" ");
		jTextTimeRep.setPreferredSize(new Dimension(17, 18));
		jTextTimeRep.setText("0");
		jTextTimeRep.setHorizontalAlignment(SwingConstants.CENTER);
		getContentPane().add(jPanel2, BorderLayout.SOUTH);
		jButtonApply.setText("Apply");
		jButtonOK.setText("OK");
		jPanel2.add(jButtonOK);
		jPanel2.add(jButtonApply);
		jPanel2.add(jButtonCancel);
		jPanel2.add(jLabel5);
		this.getContentPane().add(jPanel1, BorderLayout.CENTER);
		jScrollPane1.getViewport().add(jList2);
		jPanel5.add(jLabel6,             new XYConstraints(49, 59, -1, -1));
		jPanel3.add(jLabel1,               new XYConstraints(20, 10, -1, -1));
		jPanel3.add(jLabel2,               new XYConstraints(20, 35, -1, -1));
		jPanel3.add(jComboBoxSourceIz,    new XYConstraints(147, 32, 60, 18));
		jPanel3.add(jComboBoxSourceDe,    new XYConstraints(210, 32, 45, 18));
		jPanel3.add(jLabelChannel,               new XYConstraints(147, 8, 70, 18));
		jPanel5.add(jLabel3,                new XYConstraints(20, 10, -1, -1));
		jPanel4.add(jLabel10,              new XYConstraints(20, 10, -1, -1));
		jPanel5.add(jTextTimeRep,    new XYConstraints(143, 58, 48, -1));
		jPanel5.add(jLabel4,               new XYConstraints(20, 36, -1, -1));
		jPanel5.add(jCheckRepByTime,  new XYConstraints(139, 32, -1, -1));
		jPanel5.add(jCheckRepByChange,  new XYConstraints(139, 7, -1, -1));
		jPanel5.add(jLabel7,               new XYConstraints(200, 60, -1, -1));
		jPanel4.add(jCheckHistByChange,  new XYConstraints(139, 7, -1, -1));
		jPanel4.add(jCheckHistByChangeSms,  new XYConstraints(186, 7, -1, -1));
		// The SMS and SNMP boxes share almost the same spot because the end of jbInit leaves at
		// most one of them visible.
		jPanel4.add(jCheckHistByChangeSnmp,  new XYConstraints(185, 7, -1, -1));
		// Low-power models get no Reports panel, the Historical panel moves up into its place and
		// the source combos are locked. The time field is then hidden, but aplicar still checks
		// the value setcambio put in it.
		if(SingletonConfiguracion.getInstancia().getModelo().getLowPower()){
			jPanel3.add(jPanel4,    new XYConstraints( -2, 68, 271, 66));
			jComboBoxSourceIz.setEnabled(false);
			jComboBoxSourceDe.setEnabled(false);
		}
		else{
			jPanel3.add(jPanel5,   new XYConstraints( -2, 68, 271, 120));
			jPanel3.add(jPanel4,   new XYConstraints( -2, 185, 271, 66));
			jComboBoxSourceIz.setEnabled(true);
			jComboBoxSourceDe.setEnabled(true);
		}
		// Only edit mode shows the channel list. In new mode jList2 is still built, because its
		// selection is what setcambio reads.
		if(edit){
			jPanel1.add(jScrollPane1, new XYConstraints(27, 24, 113, 270));
			jPanel1.add(jPanel3,  new XYConstraints(157, 17, 279, 277));
			jPanel1.setPreferredSize(new Dimension(463, 312));
			this.setTitle("Edit Digital Inputs Channels");
		}
		else{
			jPanel1.setPreferredSize(new Dimension(336, 312));
			jPanel1.add(jPanel3,   new XYConstraints(27, 17, 279, 277));
			this.setTitle("New Digital Inputs Channels");
		}
		// The list is filled before a new channel is appended, and it reads the same vector, so
		// the later setSelectedIndex still reaches the new entry.
		jList2.setListData(SingletonConfiguracion.getInstancia().getChannelDigitalInputs());
		// Each block below adds one left-combo item and one indices row, but only when it finds at
		// least one choice. That keeps indiceDeValores equal to the left combo's last index.
		// primerSource keeps the first group added, which becomes the type of a new channel.
		boolean flag = true;
		int indice=0;
		int indiceDeValores=-1;
		TipoSourceEntradaDigital primerSource = null;
		for (DigitalInputs in : SingletonConfiguracion.getInstancia().getEntradasDigitales()) {
			if (flag) {
				flag = false;
				jComboBoxSourceIz.addItem(""+TipoSourceEntradaDigital.SOURCE_DIGITALINPUT);
				indiceDeValores++;
				if(primerSource==null)
					primerSource = TipoSourceEntradaDigital.SOURCE_DIGITALINPUT;
			}
			// Keeps the text after the group prefix, so a name made of the prefix followed by 3
			// gives 3, which aplicar later parses back to a number.
			indices[indiceDeValores][indice]=in.getName().split(""+TipoSourceEntradaDigital.SOURCE_DIGITALINPUT)[1];
			indice++;
		}
		
		flag = true;
		indice=0;
		for (Queries qr : SingletonConfiguracion.getInstancia().getQueries()) {
			// The queries are walked twice, once per prefix, so digital queries form one group and
			// Modbus queries another.
			if(qr.getReference().startsWith(""+TipoSourceEntradaDigital.SOURCE_DIGITAL)){
				if (flag) {
					flag = false;
					jComboBoxSourceIz.addItem(""+TipoSourceEntradaDigital.SOURCE_DIGITAL);
					indiceDeValores++;
					if(primerSource==null)
						primerSource = TipoSourceEntradaDigital.SOURCE_DIGITAL;
				}
				indices[indiceDeValores][indice]=qr.getReference().split(""+TipoSourceEntradaDigital.SOURCE_DIGITAL)[1];
				indice++;
			}
		}
		
		flag = true;
		indice=0;
		for (Queries qr : SingletonConfiguracion.getInstancia().getQueries()) {
			if(qr.getReference().startsWith(""+TipoSourceEntradaDigital.SOURCE_MODBUS)){
				if (flag) {
					flag = false;
					jComboBoxSourceIz.addItem(""+TipoSourceEntradaDigital.SOURCE_MODBUS);
					indiceDeValores++;
					if(primerSource==null)
						primerSource = TipoSourceEntradaDigital.SOURCE_MODBUS;
				}
				indices[indiceDeValores][indice]=qr.getReference().split(""+TipoSourceEntradaDigital.SOURCE_MODBUS)[1];
				indice++;
			}
		}
		
		flag = true;
		indice=0;
		// Variables are offered only on script models. Without Xvarsc the walk stops at
		// VARIABLE_AA, keeping only the values declared before it.
		if (SingletonConfiguracion.getInstancia().getModelo().getScript()) {
			for (Variables vr : Variables.values()) {
				if (!SingletonConfiguracion.getInstancia().getModelo().getXvarsc()
						&& vr == Variables.VARIABLE_AA) {
					break;
				}
				if (flag) {
					flag = false;
					jComboBoxSourceIz.addItem(""+TipoSourceEntradaDigital.SOURCE_VARIABLE);
					indiceDeValores++;
					if(primerSource==null)
						primerSource = TipoSourceEntradaDigital.SOURCE_VARIABLE;
				}
				indices[indiceDeValores][indice]=vr.toString();
				indice++;
			}
		}
		
		flag = true;
		indice=0;
		// When the auxiliary map is enabled, it offers the 100 addresses 1 to 100.
		if (SingletonConfiguracion.getInstancia().getModelo().getMapaMemoriaAuxiliar()) {
			for (int i = 0; i <100; i++) {
				if (flag) {
					flag = false;
					jComboBoxSourceIz.addItem(""+TipoSourceEntradaDigital.SOURCE_MAPA_AUXI);
					indiceDeValores++;
					if(primerSource==null)
						primerSource = TipoSourceEntradaDigital.SOURCE_MAPA_AUXI;
				}
				indices[indiceDeValores][indice]=""+(i+1);
				indice++;
			}
		}
		
		if(!edit){
			SingletonConfiguracion.getInstancia().getChannelDigitalInputs().add(new ChannelDigitalInputs("I"+entrada,1));
			SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(entrada-1).setTipoSource(primerSource);
		}
		
		// The selection and the first setcambio run before the listener is attached, so loading
		// the dialog does not trigger aplicar.
		jList2.setSelectedIndex(entrada-1);
		setcambio();
		// Below, the viewport is scrolled down 16 pixels for each channel before the current one,
		// so channel 5 starts at y = 64.
		listener=new PanelEditarChannelEntradasDigitales_jList2_listSelectionAdapter(this);
		jList2.addListSelectionListener(listener);
		//PARA CENTRAR EL CANAL DE LA LISTA
		jScrollPane1.getViewport().setViewPosition(new Point(0,(entrada-1)*16));
		
		// Apply stays hidden, yet aplicar still runs on OK and on each list change.
		jButtonApply.setVisible(false);//se oculta el boton de aplicar
		// With neither SMS nor SNMP, the MW box becomes a plain Enable box. Otherwise only the
		// matching extra box stays visible, and SMS takes precedence.
		if(!SingletonConfiguracion.getInstancia().getModelo().getSms()){
			if(!SingletonConfiguracion.getInstancia().getModelo().getSnmp()){
				jCheckHistByChange.setText("Enable");
				jCheckHistByChangeSms.setVisible(false);
				jCheckHistByChangeSnmp.setVisible(false);
			}
			else
				jCheckHistByChangeSms.setVisible(false);
		}
		else
			jCheckHistByChangeSnmp.setVisible(false);
	}
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel2 = new JPanel();
	JButton jButtonCancel = new JButton();
	JButton jButtonApply = new JButton();
	JButton jButtonOK = new JButton();
	JPanel jPanel1 = new JPanel();
	XYLayout xYLayout1 = new XYLayout();
	JLabel jLabel2 = new JLabel();
	JComboBox<Object> jComboBoxSourceIz = new JComboBox<Object>();
	JComboBox<Object> jComboBoxSourceDe = new JComboBox<Object>();
	JScrollPane jScrollPane1 = new JScrollPane();
	JPanel jPanel3 = new JPanel();
	Border border1 = BorderFactory.createEtchedBorder(0,Color.white,new Color(165, 163, 151));
	Border border2 = new TitledBorder(border1, "Features");
	XYLayout xYLayout6 = new XYLayout();
	JLabel jLabel1 = new JLabel();
	JPanel jPanel5 = new JPanel();
	Border border3 = BorderFactory.createEtchedBorder(0,Color.white,new Color(165, 163, 151));
	Border border4 = new TitledBorder(border3, "Reports");
	XYLayout xYLayout7 = new XYLayout();
	JCheckBox jCheckRepByChange = new JCheckBox();
	JCheckBox jCheckRepByTime = new JCheckBox();
	JLabel jLabel3 = new JLabel();
	JLabel jLabel4 = new JLabel();
	JList<Object> jList2 = new JList<Object>();
	JTextField jTextTimeRep = new JTextField();
	JLabel jLabel6 = new JLabel();
	JLabel jLabel7 = new JLabel();
	JPanel jPanel4 = new JPanel();
	XYLayout xYLayout8 = new XYLayout();
	Border border5 = BorderFactory.createEtchedBorder(0,Color.white,new Color(165, 163, 151));
	Border border6 = new TitledBorder(border5, "Historical");
	JLabel jLabel10 = new JLabel();
	JCheckBox jCheckHistByChange = new JCheckBox();
	JCheckBox jCheckHistByChangeSms = new JCheckBox();
	JCheckBox jCheckHistByChangeSnmp = new JCheckBox();
	JLabel jLabelChannel = new JLabel();
	FlowLayout flowLayout1 = new FlowLayout();
	JLabel jLabel5 = new JLabel();

	/**
	 * In new mode the last vector element is the channel jbInit appended, so removing it undoes
	 * the addition. In edit mode, changes already applied when switching channels stay in place.
	 */
	public void jButtonCancel_actionPerformed(ActionEvent e) {
		if(!edit)
			SingletonConfiguracion.getInstancia().getChannelDigitalInputs().remove(SingletonConfiguracion.getInstancia().getChannelDigitalInputs().lastElement());
		this.dispose();
	}

	public boolean aplicar() {
		// The user's choice is read first and the combos are left as the user set them, so a
		// rejected report time keeps the chosen source on screen.
		String aux=((String)jComboBoxSourceIz.getSelectedItem())+((String)jComboBoxSourceDe.getSelectedItem());
		try {
			int val = Integer.parseInt(this.jTextTimeRep.getText());
			// Accepts whole numbers from 1 to 15 only: "15" passes, while "16", "0" and "abc" all
			// land in the catch. On failure nothing has been written yet. The check runs even when
			// reports by time are disabled.
			if (val <= 0|| val >= 16)
				throw new Exception("");
			SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(entrada-1).setReportsByTime(val);
		}
		catch (Exception ex) {
			JOptionPane.showMessageDialog(null, "Invalid Report Time value, must be a number between 1 and 15 min", "ERROR",JOptionPane.ERROR_MESSAGE);
			this.tablaCanalEntradasDigitales.repaint();
			return false;
		}
		// aux is the group text followed by the chosen entry. Each type whose text starts aux
		// writes type and source in turn, so the last match in declaration order remains. The
		// number after the prefix becomes the source, while variables are looked up by the whole
		// text.
		for(TipoSourceEntradaDigital tipo:TipoSourceEntradaDigital.values()){
			if(aux.startsWith(""+tipo)){
				SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(entrada-1).setTipoSource(tipo);
				int source=0;
				if(tipo!=TipoSourceEntradaDigital.SOURCE_VARIABLE)
					source=Integer.parseInt(aux.substring(tipo.toString().length()));
				else
					source=Variables.getVariable(aux).getNumero();
				SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(entrada-1).setSource(source);
			}
		}
		// With the SMS box off, every digital-input SMS message bound to this channel is dropped.
		// They are gathered first, so the vector is not changed while it is being iterated.
		if(!jCheckHistByChangeSms.isSelected()){
			//si se hubiera seleccionado el sms deberia generar el mensaje, y por ende el nombre...
			Vector<MensajeSMS> borrar=new Vector<MensajeSMS>();
			for(MensajeSMS msj:SingletonConfiguracion.getInstancia().getMensajesSMS()){
				if(msj.getTipoEntrada()==TipoEntradaSalida.ENTRADA_DIGITAL && msj.getEntrada()==entrada){
					borrar.add(msj);
				}
			}
			for(MensajeSMS msj:borrar){
				SingletonConfiguracion.getInstancia().getMensajesSMS().remove(msj);
			}
			// The remaining messages are renamed by position: if the second of three is removed,
			// the other two become SMS1 and SMS2.
			int i=0;
			for(MensajeSMS msj:SingletonConfiguracion.getInstancia().getMensajesSMS()){
				msj.setNombre("SMS"+(++i));
			}
		}
		
		// The checkbox states are stored as shown, including boxes hidden for this model.
		SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(entrada-1).setReportsByChange(jCheckRepByChange.isSelected());
		SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(entrada-1).setEnableReportsByTime(jCheckRepByTime.isSelected());
		SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(entrada-1).setHistoricalByChange(jCheckHistByChange.isSelected());
		SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(entrada-1).setHistoricalByChangeSms(jCheckHistByChangeSms.isSelected());
		SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(entrada-1).setHistoricalByChangeSnmp(jCheckHistByChangeSnmp.isSelected());
		this.tablaCanalEntradasDigitales.repaint();
		enviarAvisoApply();
		return true;
	}

	/**
	 * On success, OK marks the change, notifies listeners again and closes. On failure the dialog
	 * stays open after the message shown by aplicar.
	 */
	public void jButtonOK_actionPerformed(ActionEvent e) {
		if(aplicar()){
			change=true;
			enviarAvisoApply();
			dispose();
		}
	}

	public boolean hayCambio(){
		return change;
	}

	public void jButtonApply_actionPerformed(ActionEvent e) {
		aplicar();
	}

	/**
	 * entrada still names the channel being left, so its edits are applied before switching. If
	 * they are rejected, the old row is reselected with the listener detached, so the restore does
	 * not start another apply.
	 */
	public void jList2_valueChanged(ListSelectionEvent e) {
		if(!aplicar()){
			jList2.removeListSelectionListener(listener);
			jList2.setSelectedIndex(entrada-1);
			jList2.addListSelectionListener(listener);
			return;
		}
		setcambio();
	}
	
	public void setcambio(){
		// entrada follows the list selection, and every later read and write targets index entrada
		// - 1. When nothing is selected, entrada keeps the current channel.
		if(jList2.getSelectedIndex()<0)
			return;
		entrada=jList2.getSelectedIndex()+1;
		jLabelChannel.setText(""+entrada);
		// Variable sources are stored as numbers but shown by name, so the number goes through
		// Variables.getVariable. Other sources show the number as text, matching the indices
		// entries. A value missing from the right combo leaves that combo's selection unchanged,
		// as a non-editable JComboBox does.
		if(SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(entrada-1).getTipoSource() != TipoSourceEntradaDigital.SOURCE_VARIABLE){
			jComboBoxSourceIz.setSelectedItem( SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(entrada-1).getTipoSource()+"");
			jComboBoxSourceDe.setSelectedItem(SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(entrada-1).getSource()+"");
		}
		else{
			jComboBoxSourceIz.setSelectedItem( SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(entrada-1).getTipoSource()+"");
			jComboBoxSourceDe.setSelectedItem(Variables.getVariable(SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(entrada-1).getSource())+"");
		}
		jCheckRepByTime.setSelected(SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(entrada-1).getEnableReportsByTime());
		jCheckRepByChange.setSelected(SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(entrada-1).getReportsByChange());
		jTextTimeRep.setText(SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(entrada-1).getReportsByTime()+"");
		jCheckHistByChange.setSelected(SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(entrada-1).getHistoricalByChange());
		jCheckHistByChangeSms.setSelected(SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(entrada-1).getHistoricalByChangeSms());
		jCheckHistByChangeSnmp.setSelected(SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(entrada-1).getHistoricalByChangeSnmp());
		// Same rule as jCheckRepByTime_stateChanged: the time field is editable only while reports
		// by time are enabled.
		jTextTimeRep.setEnabled(jCheckRepByTime.isSelected());
	}

	public void jCheckRepByTime_stateChanged(ChangeEvent e) {
		jTextTimeRep.setEnabled(jCheckRepByTime.isSelected());
	}

	/**
	 * Rebuilds the right combo from the indices row at the left combo's selected index, stopping
	 * at the first null or empty entry.
	 */
	public void jComboBoxSourceIz_actionPerformed(ActionEvent e) {
		jComboBoxSourceDe.removeAllItems();
		for(String opcion:indices[jComboBoxSourceIz.getSelectedIndex()]){
			if(opcion==null || opcion.length()==0)
				break;
			jComboBoxSourceDe.addItem(opcion);
		}
	}

	public void jComboBoxSourceDe_actionPerformed(ActionEvent e) {
	}



}
