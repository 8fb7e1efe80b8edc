/*
 * Shows a modal dialog that edits one analog-input channel of the shared configuration singleton:
 * an existing channel picked from the table, or a new entry appended when the dialog opens. The
 * constructor picks the channel, and jbInit builds the layout from the model flags, fills the
 * source-type combo and the per-type number lists in indices, and loads the channel into the
 * widgets through setcambio. aplicar checks every widget value, writes the values back into the
 * channel at entrada-1, prunes and renumbers the SMS messages, and notifies the registered
 * ListenerApply objects. A change of list selection first applies the current channel and moves on
 * only if that succeeds; Cancel or closing the window removes a newly appended entry. The small
 * adapter classes forward each Swing event to the matching handler method of the dialog.
 */
package com.cylalio.configurator.frames.channels.editores;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.frames.channels.renderer.MiTablaCanalEntradasAnalogicas;
import com.cylalio.configurator.frames.modelos.ListenerApply;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.AnalogInputs;
import com.cylalio.configurator.intermedio.componentes.ChannelAnalogInputs;
import com.cylalio.configurator.intermedio.componentes.ChannelDigitalOutputs;
import com.cylalio.configurator.intermedio.componentes.MensajeSMS;
import com.cylalio.configurator.intermedio.componentes.Queries;
import com.cylalio.configurator.intermedio.componentes.enums.ScaledType;
import com.cylalio.configurator.intermedio.componentes.enums.TipoEntradaAnalogica;
import com.cylalio.configurator.intermedio.componentes.enums.TipoEntradaSalida;
import com.cylalio.configurator.intermedio.componentes.enums.TipoSourceEntradaAnalogica;
import com.cylalio.configurator.intermedio.componentes.enums.VarTypes;
import com.cylalio.configurator.intermedio.componentes.enums.Variables;
import com.cylalio.configurator.utiles.ConfigINI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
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
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Keeps the position of the edited channel in entrada and reads and writes that channel directly
 * in the singleton's channel list, so an apply changes the live configuration immediately rather
 * than a copy held by the dialog.
 */
public class PanelEditarChannelEntradasAnalogicas extends JDialog {

	/**
	 * Table passed in by the caller: in edit mode its selected row picks the first channel, and it
	 * is repainted after a successful write and on several of the validation failures in aplicar.
	 */
	private MiTablaCanalEntradasAnalogicas tablaCanalEntradasAnalogicas;
	/**
	 * Kept in a field so jList_valueChanged can detach and reattach this exact instance while
	 * forcing the selection back after a failed apply; without that, the reset would run the
	 * handler again.
	 */
	private PanelEditarChannelEntradasAnalogicas_jList_listSelectionAdapter listener;
	/**
	 * 1-based position of the edited channel in getChannelAnalogInputs(), so every read and write
	 * uses entrada-1; for example, table row 0 gives entrada 1, and with 4 channels a new entry
	 * gets entrada 5.
	 */
	private int entrada;
	/**
	 * Observers that enviarAvisoApply notifies after each successful aplicar; a Vector accepts the
	 * same listener twice, and it is then called once per registration.
	 */
	private Vector<ListenerApply> listenerApply = new Vector<ListenerApply>();
	/**
	 * True when existing channels are edited, which shows the channel list and makes Cancel leave
	 * the list alone; false makes jbInit append a new entry and Cancel remove the last entry.
	 */
	private boolean edit = false;
	/**
	 * Set only by the OK handler after a successful apply and read through hayCambio, so Apply or
	 * a list change alone never sets it.
	 */
	private boolean change = false;
	// selectable source numbers, one row per entry of jComboBoxSourceIz
	private String[][]indices=new String[10][300];
	
	/**
	 * Adds an observer to the end of listenerApply without checking for duplicates.
	 */
	public void addListenerApply(ListenerApply listener){
		this.listenerApply.add(listener);
	}
	
	/**
	 * Calls cambioAplicado on each observer in the order they were registered.
	 */
	private void enviarAvisoApply(){
		for(ListenerApply la: listenerApply)
			la.cambioAplicado();
	}
	
	/**
	 * entrada must be set before jbInit, because jbInit appends the new entry at entrada-1 and
	 * selects that row. Any exception during setup is printed and swallowed, so the constructor
	 * returns normally with whatever was already built.
	 */
	public PanelEditarChannelEntradasAnalogicas(boolean edit, MiTablaCanalEntradasAnalogicas tablaCanalEntradasAnalogicas) {
		try {
			this.edit=edit;
			
			// Edit mode takes the table's selected row plus one; new mode takes the current
			// channel count plus one, which is exactly the position of the entry that jbInit
			// appends.
			if(edit)
				this.entrada=tablaCanalEntradasAnalogicas.getSelectedRow()+1;
			else
				this.entrada=SingletonConfiguracion.getInstancia().getChannelAnalogInputs().size()+1;
			
			this.tablaCanalEntradasAnalogicas=tablaCanalEntradasAnalogicas;
			jbInit();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JButton jButtonCancel = new JButton();
	JButton jButtonApply = new JButton();
	JButton jButtonOK = new JButton();
  	XYLayout xYLayout1 = new XYLayout();
      /**
       * Source-type selector whose entries are the TipoSourceEntradaAnalogica texts added in
       * jbInit, in the same order as the rows filled in indices, so the selected index of this
       * combo is also a row index of indices.
       */
      JComboBox jComboBoxSourceIz = new JComboBox();
      /**
       * Source-number selector, refilled from the matching indices row each time jComboBoxSourceIz
       * fires; for variable sources its entries are variable texts rather than numbers.
       */
      JComboBox jComboBoxSourceDe = new JComboBox();
      /**
       * These four history options (current, average, minimum, maximum) together decide whether
       * jTextHistByTime is enabled; ticking any one of them enables it.
       */
      JCheckBox jCheckBoxHistCurrent = new JCheckBox();
      JCheckBox jCheckBoxHistAverage = new JCheckBox();
      /**
       * SMS and SNMP alarm options; together with jCheckHistByAlarm, ticking any of the three
       * enables the threshold fields and the digital-output combos and turns range violations in
       * aplicar into errors.
       */
      JCheckBox jCheckHistByAlarmSms = new JCheckBox();
      JCheckBox jCheckHistByAlarmSnmp = new JCheckBox();

	/**
	 * Builds the widgets and layout according to the model flags, fills the source lists, then
	 * selects and loads entrada. The combo listeners are registered before the combos are filled,
	 * so the handlers can run while items are being added; the channel's own values are only
	 * loaded at the end, by setcambio.
	 */
	private void jbInit() throws Exception {
		border3 = new TitledBorder(BorderFactory.createEmptyBorder(),"By Change");
		this.getContentPane().setLayout(borderLayout1);
		jPanel1.setLayout(xYLayout1);
        jCheckBoxHistCurrent.setPreferredSize(new Dimension(63, 18));
        jCheckBoxHistCurrent.setText("Current");
        // Each history checkbox reports through its own adapter to a handler that recomputes the
        // enabled state of the time-lapse field from all four boxes.
        jCheckBoxHistCurrent.addChangeListener(new PanelEditarChannelEntradasAnalogicas_jCheckBoxHistCurrent_changeAdapter(this));
        jCheckBoxHistAverage.setPreferredSize(new Dimension(67, 18));
        jCheckBoxHistAverage.setText("Average");
        jCheckBoxHistAverage.addChangeListener(new PanelEditarChannelEntradasAnalogicas_jCheckBoxHistAverage_changeAdapter(this));
        jCheckBoxHistMinimum.setPreferredSize(new Dimension(65, 18));
        jCheckBoxHistMinimum.setText("Minimum");
        jCheckBoxHistMinimum.addChangeListener(new PanelEditarChannelEntradasAnalogicas_jCheckBoxHistMinimum_changeAdapter(this));
        jCheckBoxHistMaximum.setPreferredSize(new Dimension(69, 18));
        jCheckBoxHistMaximum.setText("Maximum");
        jCheckBoxHistMaximum.addChangeListener(new PanelEditarChannelEntradasAnalogicas_jCheckBoxHistMaximum_changeAdapter(this));
		
		
		// Modal, so showing the dialog blocks the calling code until OK, Cancel or the close
		// button disposes it.
		this.setModal(true);
		this.setResizable(false);
		
		// Cancel both discards the dialog and, in new mode, removes the appended channel; the
		// window listener below routes the close button through the same handler.
		jButtonCancel.addActionListener(new PanelEditarChannelEntradasAnalogicas_jButtonCancel_actionAdapter(this));
		// The window's close button discards the dialog as Cancel does, new entry included.
		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				jButtonCancel_actionPerformed(null);
			}
		});
		jButtonApply.addActionListener(new PanelEditarChannelEntradasAnalogicas_jButtonApply_actionAdapter(this));
		jButtonOK.addActionListener(new PanelEditarChannelEntradasAnalogicas_jButtonOK_actionAdapter(this));
		
		
		
		
		
		// jPanel3 is the Features panel that holds the channel label, the two source combos and,
		// further down, the Reports and Historical sub-panels.
		jPanel3.setBorder(border5);
		jPanel3.setLayout(xYLayout3);
		jLabel1.setFont(new Font("Tahoma", 1, 11));
		jLabel13.setFont(new Font("Tahoma", 1, 11));
        jLabel13.setText("Source:");
		

		
		
		
		jPanel4.setBorder(border7);
		jPanel4.setLayout(xYLayout8);
		jLabel2.setFont(new Font("Tahoma", 1, 11));
		jLabel2.setText("By Change:");
		
		jLabel15.setFont(new Font("Tahoma", 1, 11));
		jLabel15.setText("By Time:");

		// The checkbox is the report-by-change control for models without commands; its state is
		// stored as 1 or 0 in repChangeHab.
		jCheckRepByChange.setText("Enable");
		jCheckRepByChange.addChangeListener(new PanelEditarChannelEntradasAnalogicas_jCheckRepByChange_changeAdapter(this));
		// The order of these items is stored as repChangeHab: 0 Disabled, 1 Percentage, 2
		// Quantitative. aplicar's value ranges and jComboRepByChange_actionPerformed both depend
		// on these positions.
		jComboRepByChange.addItem("Disabled");
		jComboRepByChange.addItem("Percentage");
		jComboRepByChange.addItem("Quantitative");
		jComboRepByChange.addActionListener(new PanelEditarChannelEntradasAnalogicas_jComboRepByChange_actionAdapter(this));
		
		jButtonCancel.setText("Cancel");
		jLabelChannel.setHorizontalAlignment(SwingConstants.CENTER);
		jLabelChannel.setText("0");
		jLabel18.setText("Time:");
		
		jCheckRepByTime.setText("Enable");
		jCheckRepByTime.addChangeListener(new PanelEditarChannelEntradasAnalogicas_jCheckRepByTime_changeAdapter(this));
		jTextRepByChange.setPreferredSize(new Dimension(11, 18));
		// The "0" placeholders in these text fields are replaced by the stored values when
		// setcambio loads the channel.
		jTextRepByChange.setText("0");
		jTextRepByChange.setHorizontalAlignment(SwingConstants.CENTER);
		
		jTextRepByTime.setPreferredSize(new Dimension(11, 18));
		jTextRepByTime.setText("0");
		jTextRepByTime.setHorizontalAlignment(SwingConstants.CENTER);
		
		jLabel19.setText("min");
		

		

		
		
		jPanel5.setBorder(border9);
		jPanel5.setLayout(xYLayout9);
		jLabel20.setFont(new Font("Tahoma", 1, 11));
		jLabel20.setText("By Alarm:");
		
		jCheckHistByAlarm.setText("MW");
		jCheckHistByAlarm.addChangeListener(new PanelEditarChannelEntradasAnalogicas_jCheckHistByAlarm_changeAdapter(this));
	    jCheckHistByAlarmSms.addChangeListener(new PanelEditarChannelEntradasAnalogicas_jCheckHistByAlarmSms_changeAdapter(this));
        jCheckHistByAlarmSnmp.addChangeListener(new PanelEditarChannelEntradasAnalogicas_jCheckHistByAlarmSnmp_changeAdapter(this));
		
		jTextAlarmMax.setPreferredSize(new Dimension(11, 18));
		jTextAlarmMax.setText("0");
		jTextAlarmMax.setHorizontalAlignment(SwingConstants.CENTER);
		
		jLabelMax.setText("Maximum:");
		jLabelMin.setText("Minimum:");
		jLabelHyst.setText("Hysteresis:");
		jLabel24.setText("on ->");
		jLabel25.setText("on ->");
		jLabel26.setFont(new Font("Tahoma", 1, 11));
		jLabel26.setText("By Time:");
		
		jTextHistByTime.setPreferredSize(new Dimension(17, 18));
		jTextHistByTime.setText("0");
		jTextHistByTime.setHorizontalAlignment(SwingConstants.CENTER);
		
		jLabel28.setText("min");
		
		jTextAlarmHyst.setPreferredSize(new Dimension(11, 18));
		jTextAlarmHyst.setText("0");		
		jTextAlarmHyst.setHorizontalAlignment(SwingConstants.CENTER);
		
		jTextAlarmMin.setPreferredSize(new Dimension(11, 18));
		jTextAlarmMin.setText("0");
		jTextAlarmMin.setHorizontalAlignment(SwingConstants.CENTER);
		
		// Both digital-output combos get "Disabled" as item 0 and the digital output channels
		// after it, further down in jbInit.
		jComboBoxMinDO.setPreferredSize(new Dimension(27, 18));
		jLabel3.setText("Time Lapse:");
		jComboBoxMaxDO.setOpaque(true);
		jPanel2.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		jLabel4.setPreferredSize(new Dimension(16, 14));
		jLabel4.setText(" ");
		jList.setBackground(Color.white);
		
	
		
		
		jComboBoxSourceIz.addActionListener(new PanelEditarChannelEntradasAnalogicas_jComboBoxSourceIz_actionAdapter(this));
		jComboBoxSourceDe.addActionListener(new PanelEditarChannelEntradasAnalogicas_jComboBoxSourceDe_actionAdapter(this));
		this.getContentPane().add(jPanel2, BorderLayout.SOUTH);
		jButtonApply.setText("Apply");
		jButtonOK.setText("OK");
		jPanel2.add(jButtonOK);
		jPanel2.add(jButtonApply);
		jPanel2.add(jButtonCancel);
		jPanel2.add(jLabel4);
		
		this.getContentPane().add(jPanel1, BorderLayout.NORTH);
		jPanel3.add(jLabel1,  new XYConstraints(20, 10, -1, -1));
		jPanel3.add(jLabel13,     new XYConstraints(20, 35, -1, -1));
		
		
		jPanel4.add(jLabel2,     new XYConstraints(20, 10, -1, -1));
		jPanel4.add(jTextRepByChange,     new XYConstraints(143, 33, 48, -1));
		jPanel4.add(jLabel14,        new XYConstraints(197, 36, -1, -1));
		jPanel4.add(jLabel17,      new XYConstraints(40, 34, -1, -1));
		jScrollPane1.setViewportView(jList);
		
		
		
		
		
		jPanel3.add(jComboBoxSourceIz,   new XYConstraints(147, 32, 60, 18));
		jPanel3.add(jComboBoxSourceDe,    new XYConstraints(210, 32, 45, 18));
		jPanel3.add(jLabelChannel,   new XYConstraints(147, 8, 70, 18));
		
		
		
		
		jPanel4.add(jTextRepByTime,      new XYConstraints(143, 85, 48, -1));
		jPanel4.add(jCheckRepByTime,        new XYConstraints(139, 60, -1, -1));
		jPanel4.add(jLabel15,      new XYConstraints(20, 65, -1, -1));
		jPanel4.add(jLabel19,    new XYConstraints(197, 88, -1, -1));
		jPanel4.add(jLabel18,    new XYConstraints(40, 88, -1, -1));
		
		// Models with at least one command get the three-way change combo, with the unit label
		// cleared; other models get a plain enable checkbox with a percentage field. aplicar and
		// setcambio repeat the same getNumcmds test, so each model reads and writes only one of
		// the two widgets.
		if(SingletonConfiguracion.getInstancia().getModelo().getNumcmds()>=1){
			jPanel4.add(jComboRepByChange, new XYConstraints(144, 7, -1, -1));
			jLabel14.setText("");
			jLabel17.setText("Change:");
		}else{
			jPanel4.add(jCheckRepByChange, new XYConstraints(139, 7, -1, -1));
			jLabel14.setText("%");
			jLabel17.setText("Percentage:");
		}		
		
		
		
		jPanel5.add(jLabelMax,     new XYConstraints(40, 34, -1, -1));
		jPanel5.add(jLabelMin,         new XYConstraints(40, 55, -1, -1));
		jPanel5.add(jTextAlarmMax,             new XYConstraints(143, 31, 56, -1));
		jPanel5.add(jLabelHyst,     new XYConstraints(40, 76, -1, -1));
		jPanel5.add(jLabel25,      new XYConstraints(209, 54, -1, -1));
		jPanel5.add(jLabel24,   new XYConstraints(209, 33, -1, -1));
		jPanel5.add(jLabel26,     new XYConstraints(20, 103, -1, -1));
		jPanel5.add(jCheckBoxHistAverage, new XYConstraints(40, 145, -1, -1));
		jPanel5.add(jTextAlarmHyst,     new XYConstraints(143, 75, 56, -1));
		jPanel5.add(jTextAlarmMin,      new XYConstraints(143, 53, 56, -1));
		jPanel5.add(jCheckBoxHistMinimum,     new XYConstraints(40, 163, -1, -1));
        jPanel5.add(jCheckBoxHistMaximum,  new XYConstraints(40, 182, -1, -1));
		jPanel5.add(jLabel28,    new XYConstraints(277, 155, -1, -1));
	
		// The Reports panel sits at the top of the Features panel and the Historical panel below
		// it; the low-power box takes the same place as the Reports panel.
		jPanel3.add(jPanel5,     new XYConstraints(-2, 195, 337, 232));
		jPanel3.add(jPanel4,       new XYConstraints(-2, 60, 337, 137));
		// Low-power models show one Historical box holding the current-value checkbox, relabelled
		// Enable, and the time field. They hide the Reports and full Historical panels and lock
		// both source combos. aplicar then accepts a time lapse up to 1440 instead of 60.
		if(SingletonConfiguracion.getInstancia().getModelo().getLowPower()){
			
			JPanelHistAlterno.setBorder(border10);
			JPanelHistAlterno.setLayout(xYLayout10);
			
			jCheckBoxHistCurrent.setText("Enable");
			JPanelHistAlterno.add(jCheckBoxHistCurrent,     new XYConstraints(180, 10, -1, -1));
			JPanelHistAlterno.add(label,     new XYConstraints(40, 12, -1, -1));
			JPanelHistAlterno.add(label2,      new XYConstraints(60, 40, -1, -1));
			JPanelHistAlterno.add(label3,    new XYConstraints(235, 40, -1, -1));
			JPanelHistAlterno.add(jTextHistByTime,    new XYConstraints(180, 40, 48, -1));
			jPanel3.add(JPanelHistAlterno,     new XYConstraints(-2, 60, 337, 90));
			
			
			jPanel4.setVisible(false);
			jPanel5.setVisible(false);
			jComboBoxSourceIz.setEnabled(false);
			jComboBoxSourceDe.setEnabled(false);
			JPanelHistAlterno.setVisible(true);
		}else{
			// The non-low-power branch puts the current-value checkbox and time field into the
			// full Historical panel instead, so each of these widgets is placed in exactly one
			// panel.
			jPanel5.add(jCheckBoxHistCurrent,    new XYConstraints(40, 127, -1, -1));
			jPanel5.add(jLabel3,    new XYConstraints(158, 155, -1, -1));
			jPanel5.add(jTextHistByTime,    new XYConstraints(222, 154, 48, -1));
			
			jPanel4.setVisible(true);
			jPanel5.setVisible(true);
			jComboBoxSourceIz.setEnabled(true);
			jComboBoxSourceDe.setEnabled(true);
			JPanelHistAlterno.setVisible(false);
		}
		
		// Only edit mode adds the channel list next to the features. In new mode jList is still
		// filled and selected, so setcambio can load the appended entry from it even though the
		// list is not on screen.
		if(edit){
			jPanel1.add(jScrollPane1,  new XYConstraints(27, 24, 113, 442));
			jPanel1.add(jPanel3,   new XYConstraints(157, 17, 345, 451));
			jPanel1.setPreferredSize(new Dimension(525, 475));
			jLabel1.setText("Selected Channel:");
			this.setTitle("Edit Analog Inputs Channels");
		}else{
			jPanel1.setPreferredSize(new Dimension(400, 475));
			jPanel1.add(jPanel3,  new XYConstraints(27, 17, 345, 451));
			jLabel1.setText("New Channel:");
			this.setTitle("New Analog Inputs Channels");
		}
		
		jCheckHistByAlarmSms.setText("SMS");
		jCheckHistByAlarmSnmp.setText("Trap SNMP");
		// Each threshold row has a digital-output combo, for the maximum and the minimum; their
		// selected index is stored as is, so 0 means Disabled.
		jPanel5.add(jComboBoxMaxDO,       new XYConstraints(246, 31, 70, 18));
        jPanel5.add(jComboBoxMinDO,     new XYConstraints(246, 52, 70, 18));
        jPanel5.add(jLabel20,   new XYConstraints(20, 7, -1, -1));
        jPanel5.add(jCheckHistByAlarm,       new XYConstraints(139, 3, -1, -1));
        // The SMS and SNMP checkboxes occupy the same spot; the visibility rules at the end of
        // jbInit hide at least one of them, and both when the model has neither SMS nor SNMP.
        jPanel5.add(jCheckHistByAlarmSms,    new XYConstraints(192, 3, -1, -1));
        jPanel5.add(jCheckHistByAlarmSnmp,     new XYConstraints(192, 3, -1, -1));

        
        
        
      
        
        
        // The list is built from the channel Vector itself, so list row i always corresponds to
        // channel i+1, which is the relation setcambio and the scroll position rely on.
        jList.setListData(SingletonConfiguracion.getInstancia().getChannelAnalogInputs());
        
        // flag makes each group add its type text only once, before its first value.
        // indiceDeValores is the indices row of the type added last, which matches that type's
        // position in jComboBoxSourceIz. indice is the column within the row. primerSource is the
        // first type offered and becomes the default for a new channel.
        boolean flag=true;
        int indice=0;
        int indiceDeValores=-1;
        TipoSourceEntradaAnalogica primerSource=null;        
        for (AnalogInputs in : SingletonConfiguracion.getInstancia().getEntradasAnalogicas()) {
   			if(flag){
   				flag=false;
   				// Adding the first type to the empty combo selects it, which can run
   				// jComboBoxSourceIz_actionPerformed before this indices row is filled; setcambio
   				// selects the type again later, and that refills the number list.
   				jComboBoxSourceIz.addItem(""+TipoSourceEntradaAnalogica.SOURCE_ANALOGINPUT);
   				indiceDeValores++;
   				if(primerSource==null)
   					primerSource=TipoSourceEntradaAnalogica.SOURCE_ANALOGINPUT;
   			}
   			// The input name is split on the type text and the part after it becomes the number;
   			// for example, a name made of the type text followed by 3 splits into an empty string
   			// and "3", and "3" is stored.
   			indices[indiceDeValores][indice]=in.getName().split(""+TipoSourceEntradaAnalogica.SOURCE_ANALOGINPUT)[1];
   			indice++;
   		}
        
        flag=true;
        indice=0;
        // The same query list is scanned twice, once for references that start with the MODBUS
        // type text and once for the ANALOGICA type text; a type whose prefix no query matches is
        // not offered.
        for (Queries qr : SingletonConfiguracion.getInstancia().getQueries()) {
        	if(qr.getReference().startsWith(""+TipoSourceEntradaAnalogica.SOURCE_MODBUS)){
        		if(flag){
        			flag=false;
        			jComboBoxSourceIz.addItem(""+TipoSourceEntradaAnalogica.SOURCE_MODBUS);
        			indiceDeValores++;
        			if(primerSource==null)
        				primerSource=TipoSourceEntradaAnalogica.SOURCE_MODBUS;
        		}
        		indices[indiceDeValores][indice]=qr.getReference().split(""+TipoSourceEntradaAnalogica.SOURCE_MODBUS)[1];
       			indice++;
        	}
        }
        
        flag=true;
        indice=0;
        for (Queries qr : SingletonConfiguracion.getInstancia().getQueries()) {
        	if(qr.getReference().startsWith(""+TipoSourceEntradaAnalogica.SOURCE_ANALOGICA)){
        		if(flag){
        			flag=false;
        			jComboBoxSourceIz.addItem(""+TipoSourceEntradaAnalogica.SOURCE_ANALOGICA);
        			indiceDeValores++;
        			if(primerSource==null)
        				primerSource=TipoSourceEntradaAnalogica.SOURCE_ANALOGICA;
        		}
        		indices[indiceDeValores][indice]=qr.getReference().split(""+TipoSourceEntradaAnalogica.SOURCE_ANALOGICA)[1];
       			indice++;
        	}
        }
        flag=true;
        
        indice=0;
        // Variables are offered in enum order only on script models; without getXvarsc the scan
        // stops at VARIABLE_AA, so only the constants declared before it are listed.
        if(SingletonConfiguracion.getInstancia().getModelo().getScript()){
        	for (Variables vr : Variables.values()) {
        		if(!SingletonConfiguracion.getInstancia().getModelo().getXvarsc()&&(vr)==Variables.VARIABLE_AA)
        			break;
        		if(flag){
        			flag=false;
        			jComboBoxSourceIz.addItem(""+TipoSourceEntradaAnalogica.SOURCE_VARIABLE);
        			indiceDeValores++;
        			if(primerSource==null)
        				primerSource=TipoSourceEntradaAnalogica.SOURCE_VARIABLE;
        		}
        		indices[indiceDeValores][indice]=vr.toString();
       			indice++;
        	}
        }
        
        flag=true;
        indice=0;
        // flag was just set to true, so this block always runs: the signal type is always offered,
        // with "1" as its only number, and indiceDeValores is at least 0 after it.
        if(flag){
			flag=false;
			jComboBoxSourceIz.addItem(""+TipoSourceEntradaAnalogica.SOURCE_SEÑAL);
			indiceDeValores++;
			if(primerSource==null)
				primerSource=TipoSourceEntradaAnalogica.SOURCE_SEÑAL;
		}        
		indices[indiceDeValores][indice]="1";       			
		indice++;
		
		
		
		flag=true;
		indice=0;
		// NMEA numbers 1 to 100 are offered only when both the INI setting and the model flag are
		// on; MetPak below follows the same rule with its own two flags.
		if(ConfigINI.getInstancia().isNmeaActive()&&SingletonConfiguracion.getInstancia().getModelo().getNmea())
			for(int i=0;i<100&& indice < 100;i++){
				if(flag){
					flag=false;
					jComboBoxSourceIz.addItem(""+TipoSourceEntradaAnalogica.SOURCE_NMEA);
					indiceDeValores++;
					if(primerSource==null)
						primerSource=TipoSourceEntradaAnalogica.SOURCE_NMEA;
				}
				indices[indiceDeValores][indice] = ""+(i+1);
				indice++;
			}
		
		flag=true;
		indice=0;
		if(ConfigINI.getInstancia().isMetPakActive()&&SingletonConfiguracion.getInstancia().getModelo().getMetpak())
			for(int i=0;i<100&& indice < 100;i++){
				if(flag){
					flag=false;
					jComboBoxSourceIz.addItem(""+TipoSourceEntradaAnalogica.SOURCE_METPAK);
					indiceDeValores++;
					if(primerSource==null)
						primerSource=TipoSourceEntradaAnalogica.SOURCE_METPAK;
				}
				indices[indiceDeValores][indice] = ""+(i+1);
				indice++;
			}
		
		
		flag=true;
        indice=0;
        // On models with the auxiliary memory map, numbers 1 to 100 are offered for that source
        // type.
        if(SingletonConfiguracion.getInstancia().getModelo().getMapaMemoriaAuxiliar()){
			for(int i=0;i<100;i++){
				if(flag){
					flag=false;
					jComboBoxSourceIz.addItem(""+TipoSourceEntradaAnalogica.SOURCE_MAPA_AUXI);
					indiceDeValores++;
					if(primerSource==null)
						primerSource=TipoSourceEntradaAnalogica.SOURCE_MAPA_AUXI;
				}
				indices[indiceDeValores][indice] = ""+(i+1);
       			indice++;
			}
        }
		
		
		// Because "Disabled" is item 0, a stored DO value k means the k-th digital output channel
		// in list order, and 0 means no output.
		jComboBoxMinDO.addItem("Disabled");
        jComboBoxMaxDO.addItem("Disabled");
   		for (ChannelDigitalOutputs in : SingletonConfiguracion.getInstancia().getChannelDigitalOutputs()) {
			jComboBoxMinDO.addItem(in.getName());
			jComboBoxMaxDO.addItem(in.getName());
		}
   		
   		// The new entry is appended only now, after the lists are filled, and gets primerSource as
   		// its type so that setcambio has a valid channel to load; Cancel or closing the window
   		// removes it again.
   		if(!edit){
   			SingletonConfiguracion.getInstancia().getChannelAnalogInputs().add(new ChannelAnalogInputs("AN"+entrada, 1));
   			SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(entrada-1).setTipoSource(primerSource);
   		}
   		// The row is selected before the selection listener is attached, so this does not trigger
   		// aplicar; setcambio is then called directly to load the widgets.
   		jList.setSelectedIndex(entrada-1);
   		setcambio();
   		listener=new PanelEditarChannelEntradasAnalogicas_jList_listSelectionAdapter(this);
   		jList.addListSelectionListener(listener);
   		// Scrolls assuming rows 16 pixels high; for example, entrada 5 moves the view to y 64 so
   		// the selected row is visible.
   		jScrollPane1.getViewport().setViewPosition(new Point(0, (entrada-1)*16));
   		// Apply stays wired to its handler but is hidden, so users save through OK or by switching
   		// the list selection.
   		jButtonApply.setVisible(false);
   		
   		// No SMS and no SNMP leaves only the MW checkbox, relabelled Enabled; SNMP alone hides
   		// SMS; SMS hides SNMP whatever the SNMP flag is.
   		if(SingletonConfiguracion.getInstancia().getModelo().getSms()==false)
			if(SingletonConfiguracion.getInstancia().getModelo().getSnmp()==false){
				jCheckHistByAlarm.setText("Enabled");
				jCheckHistByAlarmSms.setVisible(false);
				jCheckHistByAlarmSnmp.setVisible(false);
			}else{
				jCheckHistByAlarmSms.setVisible(false);
			}
		else
			jCheckHistByAlarmSnmp.setVisible(false);
	}
    
	/**
	 * Returns the list's 0-based selected row, or -1 when none is selected; after a failed apply
	 * this is the row forced back to entrada-1.
	 */
	public int getUltimoSeleccionado(){
		return jList.getSelectedIndex();
	}
	
	
	/**
	 * In new mode removes the last channel, which is the entry appended by jbInit. Values already
	 * written by an earlier successful apply in edit mode stay written, because Cancel only closes
	 * the dialog.
	 */
	public void jButtonCancel_actionPerformed(ActionEvent e) {
		if (!edit)
			SingletonConfiguracion.getInstancia().getChannelAnalogInputs().remove(SingletonConfiguracion.getInstancia().getChannelAnalogInputs().lastElement());
		this.dispose();
	}

	/**
	 * Checks the widget values and stores them into channel entrada-1, returning false after
	 * showing an error dialog for the first bad field and true after writing. Nothing is written
	 * and no SMS message is touched before every check passes. Range violations are errors only
	 * while one of the MW, SMS or SNMP alarm options is ticked; otherwise the thresholds are
	 * quietly reset to max 1, min 0 and hysteresis 0.
	 */
	public boolean aplicar() {
		

		
		// aux joins the type text and the number text; when the number list is empty the number
		// part is the text "null".
		String aux=""+jComboBoxSourceIz.getSelectedItem()+jComboBoxSourceDe.getSelectedItem();
		TipoSourceEntradaAnalogica tipoSourceEntradaAnalogica = null;
		Integer source = 0;
		Integer repByChange = 0;
		Integer repByTime = 0;
		Integer histByTime=0;
		double min=0,max=0,hist=0;
		
		// The first constant, in declaration order, whose text starts aux sets the type. If none
		// matches, the type stays null and source stays 0, and both are stored as they are.
		for (TipoSourceEntradaAnalogica tipo : TipoSourceEntradaAnalogica.values())
			if(aux.startsWith(tipo+"")){
				tipoSourceEntradaAnalogica=tipo;
				// For variables the whole aux is passed to Variables.getVariable; for other types
				// the text after the type name is parsed, so a suffix "12" gives 12. Any failure,
				// such as the "null" suffix of an empty list, falls back to source 1.
				try {
					if(tipoSourceEntradaAnalogica!=TipoSourceEntradaAnalogica.SOURCE_VARIABLE)
						source = Integer.parseInt(aux.substring((tipo+"").length()));
					else
						source = Variables.getVariable(aux).getNumero();
				} catch (Exception ex) {
					source = 1;
				}
				break;
			}
		
		
		// In the combo variant, Disabled (0) and Quantitative (2) accept 1 to 10000 and Percentage
		// (1) accepts 1 to 100; the checkbox variant always accepts 1 to 100. For example, 150
		// passes as a quantity but fails as a percentage. The field is checked even when Disabled
		// is chosen.
		try {
			if(SingletonConfiguracion.getInstancia().getModelo().getNumcmds()>=1){
				switch (jComboRepByChange.getSelectedIndex()) {
				case 0:
				case 2:
					int val=Integer.parseInt(jTextRepByChange.getText());
					if (val <= 0 || val > 10000)
						throw new Exception("");
					repByChange = val;
					break;
				case 1:
					val=Integer.parseInt(jTextRepByChange.getText());
					if (val <= 0 || val > 100)
						throw new Exception("");
					repByChange = val;
					break;
				default:
					break;
				}
			}else{
				int val=Integer.parseInt(jTextRepByChange.getText());
				if (val <= 0 || val > 100)
					throw new Exception("");
				repByChange = val;
			}
		} catch (Exception ex) {
			if(SingletonConfiguracion.getInstancia().getModelo().getNumcmds()>=1){
				switch (jComboRepByChange.getSelectedIndex()) {
				case 0:
				case 2:
					JOptionPane
							.showMessageDialog(
									null,
									"Invalid Quantity of change value, must be a number between 1 and 10000",
									"ERROR", JOptionPane.ERROR_MESSAGE);
					break;
				case 1:
					JOptionPane
							.showMessageDialog(
									null,
									"Invalid Percentage of change value, must be a number between 1 and 100%",
									"ERROR", JOptionPane.ERROR_MESSAGE);
					break;
				default:
					break;
				}
			}else{
				JOptionPane
				.showMessageDialog(
						null,
						"Invalid Percentage of change value, must be a number between 1 and 100%",
						"ERROR", JOptionPane.ERROR_MESSAGE);
			}
			
			tablaCanalEntradasAnalogicas.repaint();
			return false;
		}
		// The report time must be 1 to 15 minutes even when report by time is unticked, because
		// the check does not look at that checkbox.
		try {
			int val=Integer.parseInt(jTextRepByTime.getText());
			if (val <= 0 || val > 15)
				throw new Exception("");
			repByTime = val;
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(null,
					"Invalid Report Time value, must be a number between 1 and 15 min",
					"ERROR", JOptionPane.ERROR_MESSAGE);
			tablaCanalEntradasAnalogicas.repaint();
			return false;
		}
		
		
		// A threshold that does not parse is always an error, whether or not any alarm option is
		// ticked; only range problems depend on those options.
		try {
			min=Double.parseDouble(jTextAlarmMin.getText());
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(null,
					"Invalid Minimum value, must be a number", "ERROR",
					JOptionPane.ERROR_MESSAGE);
			tablaCanalEntradasAnalogicas.repaint();
			return false;
		}
		
		try {
			max=Double.parseDouble(jTextAlarmMax.getText());
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(null,
					"Invalid Maximum value, must be a number", "ERROR",
					JOptionPane.ERROR_MESSAGE);
			tablaCanalEntradasAnalogicas.repaint();
			return false;
		}
		
		try {
			hist=Double.parseDouble(jTextAlarmHyst.getText());
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(null,
					"Invalid Hysteresis value, must be a number", "ERROR",
					JOptionPane.ERROR_MESSAGE);
			tablaCanalEntradasAnalogicas.repaint();
			return false;
		}
		
		// Analog-input thresholds are truncated toward zero to the decimals of the input type.
		// With 1 decimal, deci is 10, so 12.37 becomes 123 and then 12.3, and -0.05 becomes 0 and
		// then 0.0. BigDecimal keeps the product exact before truncation.
		if(tipoSourceEntradaAnalogica==TipoSourceEntradaAnalogica.SOURCE_ANALOGINPUT){
			int input=source;
			
			// The source number is used as a 1-based position in the analog inputs list, the same
			// way setcambio and the source combo handlers look up the input type.
			int deci=(int)Math.pow(10,SingletonConfiguracion.getInstancia().getEntradasAnalogicas().get(input-1).getTipoEntrada().getDecimales());
			long maxAux=BigDecimal.valueOf(max).multiply(BigDecimal.valueOf(deci)).longValue();
			long minAux=BigDecimal.valueOf(min).multiply(BigDecimal.valueOf(deci)).longValue();
			long histAux=BigDecimal.valueOf(hist).multiply(BigDecimal.valueOf(deci)).longValue();
			max=(double)maxAux/(double)deci;
			min=(double)minAux/(double)deci;
			hist=(double)histAux/(double)deci;
			
			
			
			// An exception from the list lookups lands in the same catch as the deliberate throws
			// below, which also resets the thresholds to 1, 0 and 0.
			try {
				if(max > SingletonConfiguracion.getInstancia().getEntradasAnalogicas().get(input-1).getTipoEntrada().getMaximo()){	
					if(jCheckHistByAlarm.isSelected()||jCheckHistByAlarmSms.isSelected()||jCheckHistByAlarmSnmp.isSelected()){
						JOptionPane.showMessageDialog(null,
							"The maximum is greater than that allowed for the selected input type", "ERROR",
							JOptionPane.ERROR_MESSAGE);
						return false;
					}
					// Without an alarm option the throw goes straight to the catch, so an
					// out-of-range maximum is replaced instead of reported; the same pattern
					// follows for each bound.
					throw new Exception("error");
				}
				if(min < SingletonConfiguracion.getInstancia().getEntradasAnalogicas().get(input-1).getTipoEntrada().getMinimo()){
					if(jCheckHistByAlarm.isSelected()||jCheckHistByAlarmSms.isSelected()||jCheckHistByAlarmSnmp.isSelected()){
						JOptionPane.showMessageDialog(null,
							"The minimum is less than that allowed for the selected input type", "ERROR",
							JOptionPane.ERROR_MESSAGE);
						return false;
					}
					throw new Exception("error");
				}
			} catch (Exception e) {
				max=1;
				min=0;
				hist=0;
			}
		}else if(tipoSourceEntradaAnalogica==TipoSourceEntradaAnalogica.SOURCE_MODBUS){
			try {
				if(SingletonConfiguracion.getInstancia().getQueries().get(source-1).getVarType()==VarTypes.INTEGER){
					if(max>65535){
						if(jCheckHistByAlarm.isSelected()||jCheckHistByAlarmSms.isSelected()||jCheckHistByAlarmSnmp.isSelected()){
							JOptionPane.showMessageDialog(null,
								"The maximum is greater than that allowed for the selected input type", "ERROR",
								JOptionPane.ERROR_MESSAGE);
							return false;
						}
						throw new Exception("error");
					}
					if(min<0){
						if(jCheckHistByAlarm.isSelected()||jCheckHistByAlarmSms.isSelected()||jCheckHistByAlarmSnmp.isSelected()){
							JOptionPane.showMessageDialog(null,
								"The minimum is less than that allowed for the selected input type", "ERROR",
								JOptionPane.ERROR_MESSAGE);
							return false;
						}
						throw new Exception("error");
					}
				}else{
					if(max>32767){
						if(jCheckHistByAlarm.isSelected()||jCheckHistByAlarmSms.isSelected()||jCheckHistByAlarmSnmp.isSelected()){
							JOptionPane.showMessageDialog(null,
								"The maximum is greater than that allowed for the selected input type", "ERROR",
								JOptionPane.ERROR_MESSAGE);
							return false;
						}
						throw new Exception("error");						
					}
					if(min<-32768){
						if(jCheckHistByAlarm.isSelected()||jCheckHistByAlarmSms.isSelected()||jCheckHistByAlarmSnmp.isSelected()){
							JOptionPane.showMessageDialog(null,
								"The minimum is less than that allowed for the selected input type", "ERROR",
								JOptionPane.ERROR_MESSAGE);
							return false;
						}
						throw new Exception("error");						
					}
				}
			} catch (Exception e) {
				max=1;
				min=0;
				hist=0;
			}
		}else if(tipoSourceEntradaAnalogica==TipoSourceEntradaAnalogica.SOURCE_VARIABLE){
			
		}else  if(tipoSourceEntradaAnalogica==TipoSourceEntradaAnalogica.SOURCE_ANALOGICA){
			
		}
		
		// Applies to every source type after the range checks: a minimum above the maximum, or a
		// hysteresis wider than max minus min, is an error with an alarm ticked and otherwise
		// resets to 1, 0 and 0. For example, max 10, min 4 and hysteresis 7 fail because 7 is more
		// than 6.
		try {
			if(min>max){
				if(jCheckHistByAlarm.isSelected()||jCheckHistByAlarmSms.isSelected()||jCheckHistByAlarmSnmp.isSelected()){
					JOptionPane.showMessageDialog(null,
						"Minimun can not be higher than Maximun", "ERROR",
						JOptionPane.ERROR_MESSAGE);
					tablaCanalEntradasAnalogicas.repaint();
					return false;
				}
				throw new Exception("error");
			}
			if(hist>max-min){
				if(jCheckHistByAlarm.isSelected()||jCheckHistByAlarmSms.isSelected()||jCheckHistByAlarmSnmp.isSelected()){
					JOptionPane.showMessageDialog(null,
						"Hysteresis is higher than the gap between the Maximum and Minimum", "ERROR",
						JOptionPane.ERROR_MESSAGE);
					tablaCanalEntradasAnalogicas.repaint();
					return false;
				}
				throw new Exception("error");
			}
		} catch (Exception e) {
			max=1;
			min=0;
			hist=0;
		}
		
		
		
		
		
		// The time lapse allows 1 to 60 normally and 1 to 1440 on low-power models, and it is
		// checked even when no history option is ticked.
		if(SingletonConfiguracion.getInstancia().getModelo().getLowPower()==false){
			try {
				int val=Integer.parseInt(jTextHistByTime.getText());
				if (val <= 0 || val > 60)
					throw new Exception("");
				histByTime = val;
			} catch (Exception ex) {
				JOptionPane.showMessageDialog(null,
						"Time Lapse error, must be a number between 1 and 60",
						"ERROR", JOptionPane.ERROR_MESSAGE);
				tablaCanalEntradasAnalogicas.repaint();
				return false;
			}
		}else{
			try {
				int val=Integer.parseInt(jTextHistByTime.getText());
				if (val <= 0 || val > 1440)
					throw new Exception("");
				histByTime = val;
			} catch (Exception ex) {
				JOptionPane.showMessageDialog(null,
						"Time Lapse error, must be a number between 1 and 1440",
						"ERROR", JOptionPane.ERROR_MESSAGE);
				tablaCanalEntradasAnalogicas.repaint();
				return false;
			}
		}
		// without SMS alarms, drop this channel's messages and renumber the rest
		if(!jCheckHistByAlarmSms.isSelected()){
			// Matches are collected first and removed afterwards, because removing from the Vector
			// inside a for-each over it would throw ConcurrentModificationException.
			Vector<MensajeSMS>borrar=new Vector<MensajeSMS>();
			for(MensajeSMS msj: SingletonConfiguracion.getInstancia().getMensajesSMS())
				if(msj.getTipoEntrada()==TipoEntradaSalida.ENTRADA_ANALOGICA&&msj.getEntrada()==entrada)
					borrar.add(msj);
			for(MensajeSMS msj: borrar)
				SingletonConfiguracion.getInstancia().getMensajesSMS().remove(msj);
			// Names are rebuilt in list order, so after the second of three messages is removed
			// the remaining two become SMS1 and SMS2.
			int i=0;
			for(MensajeSMS msj: SingletonConfiguracion.getInstancia().getMensajesSMS())
				msj.setNombre("SMS"+(++i));
		}
		
		
		// These writes happen only after every check has passed. In the checkbox variant
		// repChangeHab stores 1 or 0, which match the Percentage and Disabled positions of the
		// combo variant.
		SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(entrada-1).setTipoSource(tipoSourceEntradaAnalogica);
		SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(entrada-1).setSource(source);
		if(SingletonConfiguracion.getInstancia().getModelo().getNumcmds()>=1)
			SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(entrada-1).setRepChangeHab(jComboRepByChange.getSelectedIndex());
		else
			SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(entrada-1).setRepChangeHab(jCheckRepByChange.isSelected()?1:0);
		SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(entrada-1).setRepTimeHab(jCheckRepByTime.isSelected());
		SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(entrada-1).setHistAlarmHab(jCheckHistByAlarm.isSelected());
		SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(entrada-1).setHistAlarmSmsHab(jCheckHistByAlarmSms.isSelected());
		SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(entrada-1).setHistAlarmSnmpHab(jCheckHistByAlarmSnmp.isSelected());
		SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(entrada-1).setHistAverageHab(jCheckBoxHistAverage.isSelected());
		SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(entrada-1).setHistTimeHab(jCheckBoxHistCurrent.isSelected());
		SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(entrada-1).setHistMaxHab(jCheckBoxHistMaximum.isSelected());
		SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(entrada-1).setHistMinHab(jCheckBoxHistMinimum.isSelected());
		SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(entrada-1).setReportsPorcentaje(repByChange);
 		SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(entrada-1).setRepTiempo(repByTime);
 		SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(entrada-1).setHistAlarmHist(hist);
		SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(entrada-1).setHistAlarmMin(min);
		SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(entrada-1).setHistAlarmMax(max);
		// The selected combo indices are stored unchanged, so 0 means Disabled and k means the
		// k-th digital output channel.
		SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(entrada-1).setHistAlarmMinDO(jComboBoxMinDO.getSelectedIndex());
		SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(entrada-1).setHistAlarmMaxDO(jComboBoxMaxDO.getSelectedIndex());
		SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(entrada-1).setHistTimeTime(histByTime);
		
		tablaCanalEntradasAnalogicas.repaint();
	
		
		

		// remove two-point scaled messages whose channel no longer supports that scaling
		for(int i=0;i<SingletonConfiguracion.getInstancia().getMensajesSMS().size();i++){
			try {
				if(SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(SingletonConfiguracion.getInstancia().getMensajesSMS().get(i).getEntrada()-1).getTipoSource()!=TipoSourceEntradaAnalogica.SOURCE_ANALOGINPUT){
					if(SingletonConfiguracion.getInstancia().getMensajesSMS().get(i).getEscalado()==ScaledType.dospuntos){
						SingletonConfiguracion.getInstancia().getMensajesSMS().remove(i);
						i--;
					}
				}else{
					int fuente=SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(SingletonConfiguracion.getInstancia().getMensajesSMS().get(i).getEntrada()-1).getSource();
					 TipoEntradaAnalogica tea=SingletonConfiguracion.getInstancia().getEntradasAnalogicas().get(fuente-1).getTipoEntrada();
					 if(tea==TipoEntradaAnalogica.ENTRADA_PT100)
						 if(SingletonConfiguracion.getInstancia().getMensajesSMS().get(i).getEscalado()==ScaledType.dospuntos){
							 SingletonConfiguracion.getInstancia().getMensajesSMS().remove(i);
							 i--;
						 }
					 
				}
			} catch (Exception e) {
			}
		}
		// Renumbering runs after every successful apply, so names stay consecutive even when
		// nothing was removed.
		int i=0;
		
		for(MensajeSMS msj: SingletonConfiguracion.getInstancia().getMensajesSMS())
			msj.setNombre("SMS"+(++i));
		
		// Observers are notified on every successful apply, including the ones triggered by a list
		// selection change.
		enviarAvisoApply();
		return true;

	}

	/**
	 * On success sets change, notifies observers once more on top of the notice from aplicar, and
	 * closes the dialog; on failure the dialog stays open with the error already shown.
	 */
	public void jButtonOK_actionPerformed(ActionEvent e) {
		if(aplicar()){
			change=true;
			enviarAvisoApply();
			this.dispose();
		}
	}
	
	/**
	 * True only after OK has succeeded at least once in this dialog.
	 */
	public boolean hayCambio(){
		return change;
	}

	/**
	 * The result is ignored; an error dialog has already been shown by aplicar when it fails.
	 */
	public void jButtonApply_actionPerformed(ActionEvent e) {
		aplicar();
	}

	/**
	 * Each selection change first applies the channel still held in entrada, so edits are saved
	 * before moving to another row. On failure the listener is detached while the selection goes
	 * back to entrada-1, so the reset does not run this handler again, and the invalid input stays
	 * in the widgets to be corrected.
	 */
	public void jList_valueChanged(ListSelectionEvent e) {
		if(aplicar()==false){
			jList.removeListSelectionListener(listener);
			jList.setSelectedIndex(entrada-1);
			jList.addListSelectionListener(listener);
			return;
		}
		setcambio();
	}
	
	/**
	 * Sets entrada from the list selection and loads that channel into every widget. It must run
	 * after jbInit has filled the combos, because it selects items by their text.
	 */
	public void setcambio(){
		// When nothing is selected, entrada keeps the current channel.
		if(jList.getSelectedIndex()<0)
			return;
		entrada=jList.getSelectedIndex()+1;
		int source=SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(entrada-1).getSource();
		// Only analog-input sources take their decimals from the input type; every other type
		// shows whole numbers. For example, with 2 decimals a stored maximum of 3.5 is shown as
		// 3.50.
		int decimales = 0;
		switch(SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(entrada-1).getTipoSource()){
		case SOURCE_ANALOGINPUT: 
			decimales=SingletonConfiguracion.getInstancia().getEntradasAnalogicas().get(source-1).getTipoEntrada().getDecimales();
			break;
		case SOURCE_MODBUS: 
			decimales=0;
			break;
		case SOURCE_VARIABLE: 
			decimales=0;
			break;
		case SOURCE_ANALOGICA: 
			decimales=0;
			break;
		case SOURCE_SEÑAL: 
			decimales=0;
			break;
		default:
			decimales=0;
			break;
		}
		
		
		jLabelChannel.setText(""+(entrada));
		
		// The type is selected first so the number list is refilled before the number is chosen.
		// Variable sources store a number that is turned back into the Variables constant whose
		// text is listed; the other types list the number itself as text.
		if(SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(entrada-1).getTipoSource() != TipoSourceEntradaAnalogica.SOURCE_VARIABLE){
			jComboBoxSourceIz.setSelectedItem(""+SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(entrada-1).getTipoSource());
			jComboBoxSourceDe.setSelectedItem(""+SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(entrada-1).getSource());
		}else{
			jComboBoxSourceIz.setSelectedItem(""+SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(entrada-1).getTipoSource());
			jComboBoxSourceDe.setSelectedItem(""+Variables.getVariable(SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(entrada-1).getSource()));
		}
		
		// The stored repChangeHab is used directly as the combo index, and selecting it runs
		// jComboRepByChange_actionPerformed, which updates the field and the unit labels.
		if(SingletonConfiguracion.getInstancia().getModelo().getNumcmds()>=1)
			jComboRepByChange.setSelectedIndex(SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(entrada-1).getRepChangeHab()); 
		else
			jCheckRepByChange.setSelected(SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(entrada-1).getRepChangeHab()==1?true:false);
		
		jCheckRepByTime.setSelected(SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(entrada-1).getRepTimeHab());
		// The field's enabled state is set explicitly, because setSelected raises no change event
		// when the state is already what it is being set to.
		jTextRepByTime.setEnabled(jCheckRepByTime.isSelected());
		
		jCheckHistByAlarm.setSelected(SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(entrada-1).getHistAlarmHab());
		jCheckHistByAlarmSms.setSelected(SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(entrada-1).getHistAlarmSmsHab());
        jCheckHistByAlarmSnmp.setSelected(SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(entrada-1).getHistAlarmSnmpHab());
        jCheckBoxHistAverage.setSelected(SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(entrada-1).getHistAverageHab());
        jCheckBoxHistCurrent.setSelected(SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(entrada-1).getHistTimeHab());
        jCheckBoxHistMaximum.setSelected(SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(entrada-1).getHistMaxHab());
        jCheckBoxHistMinimum.setSelected(SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(entrada-1).getHistMinHab());
        // The same four-box rule as the history handlers; the non-short-circuit | on booleans
        // gives the same result as ||.
        jTextHistByTime.setEnabled(jCheckBoxHistAverage.isSelected()|jCheckBoxHistCurrent.isSelected()|jCheckBoxHistMaximum.isSelected()|jCheckBoxHistMinimum.isSelected());
		
		// The thresholds go through format so they show the decimals of the source type; the other
		// values are stored integers shown as plain text.
		jTextRepByChange.setText(""+SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(entrada-1).getReportsPorcentaje());
		jTextRepByTime.setText(""+SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(entrada-1).getRepTiempo());
		jTextAlarmMax.setText(format(SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(entrada-1).getHistAlarmMax(),decimales));
        jTextAlarmMin.setText(format(SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(entrada-1).getHistAlarmMin(),decimales));
        jTextAlarmHyst.setText(format(SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(entrada-1).getHistAlarmHist(),decimales));
        jTextHistByTime.setText(""+SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(entrada-1).getHistTimeTime());
        jComboBoxMinDO.setSelectedIndex(SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(entrada-1).getHistAlarmMinDO());
        jComboBoxMaxDO.setSelectedIndex(SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(entrada-1).getHistAlarmMaxDO());
       
    		// An analog-input source appends the unit of its input type to the threshold labels;
    		// the other cases listed restore the plain labels.
    		switch (SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(entrada-1).getTipoSource()){
    		case SOURCE_ANALOGINPUT: 
    			String unid = SingletonConfiguracion.getInstancia().getEntradasAnalogicas().get(source-1).getTipoEntrada().getUnidad();
    			jLabelMax.setText("Maximum ("+unid+")");
    			jLabelMin.setText("Minimum ("+unid+")");
    			jLabelHyst.setText("Hysteresis ("+unid+")");
    			break;
    		case SOURCE_ANALOGICA: 
    			jLabelMax.setText("Maximum");
    			jLabelMin.setText("Minimum");
    			jLabelHyst.setText("Hysteresis");
    			break;
    		case SOURCE_VARIABLE: 
    			jLabelMax.setText("Maximum");
    			jLabelMin.setText("Minimum");
    			jLabelHyst.setText("Hysteresis");
    			break;
    		case SOURCE_MODBUS: 
    			jLabelMax.setText("Maximum");
    			jLabelMin.setText("Minimum");
    			jLabelHyst.setText("Hysteresis");
    			break;
    		case SOURCE_SEÑAL: 
    			jLabelMax.setText("Maximum");
    			jLabelMin.setText("Minimum");
    			jLabelHyst.setText("Hysteresis");
    			break;
    		}
    		// Called with null to bring the threshold fields and DO combos in line with the three
    		// alarm checkboxes just loaded, even when their state did not change and no event
    		// fired.
    		jCheckHistByAlarm_stateChanged(null);
	}

	/**
	 * Used only by the checkbox variant; the combo variant enables the text field from its own
	 * action handler.
	 */
	public void jCheckRepByChange_stateChanged(ChangeEvent e) {
		 jTextRepByChange.setEnabled(jCheckRepByChange.isSelected());
	}

	public void jCheckRepByTime_stateChanged(ChangeEvent e) {
		jTextRepByTime.setEnabled(jCheckRepByTime.isSelected());
	}

	/**
	 * The alarm threshold fields and both DO combos are enabled while any of the three alarm
	 * options is ticked; the three alarm handlers compute the same result.
	 */
	public void jCheckHistByAlarmSms_stateChanged(ChangeEvent e) {
		jTextAlarmHyst.setEnabled(jCheckHistByAlarmSms.isSelected()||jCheckHistByAlarm.isSelected()||jCheckHistByAlarmSnmp.isSelected());
        jTextAlarmMax.setEnabled(jCheckHistByAlarmSms.isSelected()||jCheckHistByAlarm.isSelected()||jCheckHistByAlarmSnmp.isSelected());
        jTextAlarmMin.setEnabled(jCheckHistByAlarmSms.isSelected()||jCheckHistByAlarm.isSelected()||jCheckHistByAlarmSnmp.isSelected());
        jComboBoxMaxDO.setEnabled(jCheckHistByAlarmSms.isSelected()||jCheckHistByAlarm.isSelected()||jCheckHistByAlarmSnmp.isSelected());
        jComboBoxMinDO.setEnabled(jCheckHistByAlarmSms.isSelected()||jCheckHistByAlarm.isSelected()||jCheckHistByAlarmSnmp.isSelected());
	}

	public void jCheckHistByAlarm_stateChanged(ChangeEvent e) {
		jTextAlarmHyst.setEnabled(jCheckHistByAlarm.isSelected()||jCheckHistByAlarmSms.isSelected()||jCheckHistByAlarmSnmp.isSelected());
        jTextAlarmMax.setEnabled(jCheckHistByAlarm.isSelected()||jCheckHistByAlarmSms.isSelected()||jCheckHistByAlarmSnmp.isSelected());
        jTextAlarmMin.setEnabled(jCheckHistByAlarm.isSelected()||jCheckHistByAlarmSms.isSelected()||jCheckHistByAlarmSnmp.isSelected());
        jComboBoxMaxDO.setEnabled(jCheckHistByAlarm.isSelected()||jCheckHistByAlarmSms.isSelected()||jCheckHistByAlarmSnmp.isSelected());
        jComboBoxMinDO.setEnabled(jCheckHistByAlarm.isSelected()||jCheckHistByAlarmSms.isSelected()||jCheckHistByAlarmSnmp.isSelected());
	}

	public void jCheckHistByAlarmSnmp_stateChanged(ChangeEvent e) {
		jTextAlarmHyst.setEnabled(jCheckHistByAlarmSms.isSelected()||jCheckHistByAlarm.isSelected()||jCheckHistByAlarmSnmp.isSelected());
        jTextAlarmMax.setEnabled(jCheckHistByAlarmSms.isSelected()||jCheckHistByAlarm.isSelected()||jCheckHistByAlarmSnmp.isSelected());
        jTextAlarmMin.setEnabled(jCheckHistByAlarmSms.isSelected()||jCheckHistByAlarm.isSelected()||jCheckHistByAlarmSnmp.isSelected());
        jComboBoxMaxDO.setEnabled(jCheckHistByAlarmSms.isSelected()||jCheckHistByAlarm.isSelected()||jCheckHistByAlarmSnmp.isSelected());
        jComboBoxMinDO.setEnabled(jCheckHistByAlarmSms.isSelected()||jCheckHistByAlarm.isSelected()||jCheckHistByAlarmSnmp.isSelected());
	}

    /**
     * The time-lapse field is enabled while any of the four history options is ticked; the four
     * history handlers are identical.
     */
    public void jCheckBoxHistCurrent_stateChanged(ChangeEvent e) {
        jTextHistByTime.setEnabled(jCheckBoxHistAverage.isSelected()|jCheckBoxHistCurrent.isSelected()|jCheckBoxHistMaximum.isSelected()|jCheckBoxHistMinimum.isSelected());
    }

    public void jCheckBoxHistAverage_stateChanged(ChangeEvent e) {
        jTextHistByTime.setEnabled(jCheckBoxHistAverage.isSelected()|jCheckBoxHistCurrent.isSelected()|jCheckBoxHistMaximum.isSelected()|jCheckBoxHistMinimum.isSelected());
    }

    public void jCheckBoxHistMinimum_stateChanged(ChangeEvent e) {
        jTextHistByTime.setEnabled(jCheckBoxHistAverage.isSelected()|jCheckBoxHistCurrent.isSelected()|jCheckBoxHistMaximum.isSelected()|jCheckBoxHistMinimum.isSelected());
    }

    public void jCheckBoxHistMaximum_stateChanged(ChangeEvent e) {
        jTextHistByTime.setEnabled(jCheckBoxHistAverage.isSelected()|jCheckBoxHistCurrent.isSelected()|jCheckBoxHistMaximum.isSelected()|jCheckBoxHistMinimum.isSelected());
    }

	/**
	 * Disabled turns the field off and clears the unit; Percentage turns it on with a % unit;
	 * Quantitative turns it on without a unit. The positions match the values that aplicar checks.
	 */
	public void jComboRepByChange_actionPerformed(ActionEvent e) {
		switch(jComboRepByChange.getSelectedIndex()){
		case 0:
			jTextRepByChange.setEnabled(false);
			jLabel14.setText("");
			jLabel17.setText("Change:");
			break;
		case 1:
			jTextRepByChange.setEnabled(true);
			jLabel14.setText("%");
			jLabel17.setText("Percentage:");
			break;
		case 2:
			jTextRepByChange.setEnabled(true);
			jLabel14.setText("");
			jLabel17.setText("Quantity:");
			break;
		default:
			break;
		}
	}

	/**
	 * Rebuilds the number list from the indices row at the selected type's position and stops at
	 * the first null or empty slot, so each row must be packed from column 0. It then updates the
	 * unit labels for the new first number.
	 */
	public void jComboBoxSourceIz_actionPerformed(ActionEvent e) {
	
		jComboBoxSourceDe.removeAllItems();
		
		for(String valor:indices[jComboBoxSourceIz.getSelectedIndex()]){
			if(valor==null||valor.length()==0){
				break;
			}
			jComboBoxSourceDe.addItem(valor);
		}
				
		// The catch covers a missing number, because the text "null" does not parse, and a failed
		// lookup in the analog inputs list; either case leaves the labels as they were.
		try {
			String aux=""+jComboBoxSourceIz.getSelectedItem()+jComboBoxSourceDe.getSelectedItem();
			
			Integer source = 0;
			
			if(aux.startsWith(""+TipoSourceEntradaAnalogica.SOURCE_ANALOGINPUT)){
				source = Integer.parseInt(aux.substring((TipoSourceEntradaAnalogica.SOURCE_ANALOGINPUT+"").length()));
				
				
				String unid = SingletonConfiguracion.getInstancia().getEntradasAnalogicas().get(source-1).getTipoEntrada().getUnidad();
				jLabelMax.setText("Maximum ("+unid+")");
				jLabelMin.setText("Minimum ("+unid+")");
				jLabelHyst.setText("Hysteresis ("+unid+")");
			}else{
				jLabelMax.setText("Maximum");
				jLabelMin.setText("Minimum");
				jLabelHyst.setText("Hysteresis");
			}
		} catch (Exception e2) {
			return;
		}
	}
	/**
	 * Updates the threshold labels for the newly chosen number: an analog input shows the unit of
	 * its input type, found by using the number as a 1-based position, and any other type shows
	 * plain labels.
	 */
	public void jComboBoxSourceDe_actionPerformed(ActionEvent e) {
		String aux=""+jComboBoxSourceIz.getSelectedItem()+jComboBoxSourceDe.getSelectedItem();
		Integer source = 0;
		
		try {
			if(aux.startsWith(""+TipoSourceEntradaAnalogica.SOURCE_ANALOGINPUT)){
				source = Integer.parseInt(aux.substring((TipoSourceEntradaAnalogica.SOURCE_ANALOGINPUT+"").length()));
				
				String unid = SingletonConfiguracion.getInstancia().getEntradasAnalogicas().get(source-1).getTipoEntrada().getUnidad();
				jLabelMax.setText("Maximum ("+unid+")");
				jLabelMin.setText("Minimum ("+unid+")");
				jLabelHyst.setText("Hysteresis ("+unid+")");
			}else{
				jLabelMax.setText("Maximum");
				jLabelMin.setText("Minimum");
				jLabelHyst.setText("Hysteresis");
			}
		} catch (Exception e2) {
			return;
		}

	}
	
	/**
	 * Prints num with exactly decimales digits, truncating instead of rounding. The sign is
	 * stripped first, so -0.5 with 1 decimal gives "-0.5" and -2.07 with 1 decimal gives "-2.0".
	 * BigDecimal keeps the fraction exact, so 1.05 with 2 decimals gives "1.05".
	 */
	private String format(double num,int decimales){
		String signo="";
		if(num<0){
			num*=-1;
			signo="-";
		}
		// The cast to int drops the fraction; for example, 3.7 with 0 decimals prints as "3".
		int entero=(int)num;
		int mult=(int)Math.pow(10, decimales);
		int dec=BigDecimal.valueOf(num).subtract(BigDecimal.valueOf(entero)).multiply(BigDecimal.valueOf(mult)).intValue();
		String val=signo+entero;
		if(decimales!=0){
			val+=".";
			String rest=""+dec;
			// Pads the fraction with leading zeros to the requested width; for example, a fraction
			// value of 5 with 2 decimals becomes "05", giving "1.05".
			for(int i=rest.length();i<decimales;i++)
				val+="0";
			val+=rest;
			return val;
		}
		return val;
	}
	
	
	
	
	
    XYLayout xYLayout3 = new XYLayout();
    Border border1 = BorderFactory.createLineBorder(Color.blue, 1);
    Border border2 = BorderFactory.createLineBorder(Color.white, 2);
    Border border3;
    Border border4 = BorderFactory.createEtchedBorder(0, Color.white, new Color(165, 163, 151));
    Border border5 = new TitledBorder(border4, "Features");
    Border border6 = BorderFactory.createEtchedBorder(0, Color.white, new Color(165, 163, 151));
    Border border7 = new TitledBorder(border6, "Reports");
    JLabel jLabel1 = new JLabel();
    JLabel jLabelChannel = new JLabel();
    JPanel jPanel3 = new JPanel();
    JLabel jLabel13 = new JLabel();
    JLabel jLabel14 = new JLabel();
    JLabel jLabel15 = new JLabel();
    JPanel jPanel4 = new JPanel();
    JLabel jLabel2 = new JLabel();
    JLabel jLabel17 = new JLabel();
    JCheckBox jCheckRepByChange = new JCheckBox();
    /**
     * The three-way report-by-change combo shown instead of jCheckRepByChange when the model has
     * at least one command.
     */
    JComboBox jComboRepByChange = new JComboBox();
    JTextField jTextRepByChange = new JTextField();
    JLabel jLabel19 = new JLabel();
    JCheckBox jCheckRepByTime = new JCheckBox();
    JLabel jLabel18 = new JLabel();
    JTextField jTextRepByTime = new JTextField();
    JScrollPane jScrollPane1 = new JScrollPane();
    /**
     * List of the channels; row i always corresponds to channel i+1, which is how entrada is
     * derived from the selection.
     */
    JList jList = new JList();
    JPanel jPanel5 = new JPanel();
    JLabel jLabel20 = new JLabel();
    JCheckBox jCheckHistByAlarm = new JCheckBox();
    JTextField jTextAlarmMax = new JTextField();
    JLabel jLabelMax = new JLabel();
    JLabel jLabelMin = new JLabel();
    JTextField jTextAlarmMin = new JTextField();
    JTextField jTextAlarmHyst = new JTextField();
    JLabel jLabelHyst = new JLabel();
    JLabel jLabel24 = new JLabel();
    JComboBox jComboBoxMinDO = new JComboBox();
    JLabel jLabel25 = new JLabel();
    JComboBox jComboBoxMaxDO = new JComboBox();
    JCheckBox jCheckBoxHistMinimum = new JCheckBox();
    JCheckBox jCheckBoxHistMaximum = new JCheckBox();
    JLabel jLabel26 = new JLabel();
    JTextField jTextHistByTime = new JTextField();
    JLabel jLabel28 = new JLabel();
    JLabel jLabel3 = new JLabel();
    FlowLayout flowLayout1 = new FlowLayout();
    
    JLabel jLabel4 = new JLabel();

    Border border8 = BorderFactory.createEtchedBorder(0, Color.white, new Color(165, 163, 151));
    Border border9 = new TitledBorder(border8, "Historical");
    /**
     * Low-power historical box: it holds the time field and the current-value checkbox and takes
     * the place of the Reports panel.
     */
    JPanel JPanelHistAlterno = new JPanel();
    JLabel label = new JLabel("<HTML><B>By time:</B></HTML>");
   
    Border border10 = new TitledBorder(border8, "Historical");
    XYLayout xYLayout9 = new XYLayout();
    XYLayout xYLayout10 = new XYLayout();
    XYLayout xYLayout8 = new XYLayout();

    JLabel label2 = new JLabel("Time:");
    JLabel label3 = new JLabel("min");
    
    boolean flag_actualizo=false;
    
}


/**
 * Forwards every list selection event to jList_valueChanged; that handler detaches and reattaches
 * this same instance so that resetting the selection is not applied again.
 */
class PanelEditarChannelEntradasAnalogicas_jList_listSelectionAdapter implements ListSelectionListener {
	PanelEditarChannelEntradasAnalogicas adaptee;

	PanelEditarChannelEntradasAnalogicas_jList_listSelectionAdapter(PanelEditarChannelEntradasAnalogicas adaptee) {
		this.adaptee=adaptee;
	}

	public void valueChanged(ListSelectionEvent e) {
		adaptee.jList_valueChanged(e);
	}
}

/**
 * Forwards change events of the current-value checkbox to its handler; the other three history
 * adapters do the same for their boxes.
 */
class PanelEditarChannelEntradasAnalogicas_jCheckBoxHistCurrent_changeAdapter implements ChangeListener
{
    private PanelEditarChannelEntradasAnalogicas adaptee;
    PanelEditarChannelEntradasAnalogicas_jCheckBoxHistCurrent_changeAdapter(PanelEditarChannelEntradasAnalogicas
        adaptee) {
        this.adaptee = adaptee;
    }

    public void stateChanged(ChangeEvent e) {
        adaptee.jCheckBoxHistCurrent_stateChanged(e);
    }
}

class PanelEditarChannelEntradasAnalogicas_jCheckBoxHistAverage_changeAdapter implements ChangeListener
{
    private PanelEditarChannelEntradasAnalogicas adaptee;
    PanelEditarChannelEntradasAnalogicas_jCheckBoxHistAverage_changeAdapter(PanelEditarChannelEntradasAnalogicas
        adaptee) {
        this.adaptee = adaptee;
    }

    public void stateChanged(ChangeEvent e) {
        adaptee.jCheckBoxHistAverage_stateChanged(e);
    }
}

class PanelEditarChannelEntradasAnalogicas_jCheckBoxHistMinimum_changeAdapter implements ChangeListener
{
    private PanelEditarChannelEntradasAnalogicas adaptee;
    PanelEditarChannelEntradasAnalogicas_jCheckBoxHistMinimum_changeAdapter(PanelEditarChannelEntradasAnalogicas
        adaptee) {
        this.adaptee = adaptee;
    }

    public void stateChanged(ChangeEvent e) {
        adaptee.jCheckBoxHistMinimum_stateChanged(e);
    }
}

class PanelEditarChannelEntradasAnalogicas_jCheckBoxHistMaximum_changeAdapter implements ChangeListener
{
    private PanelEditarChannelEntradasAnalogicas adaptee;
    PanelEditarChannelEntradasAnalogicas_jCheckBoxHistMaximum_changeAdapter(PanelEditarChannelEntradasAnalogicas
        adaptee) {
        this.adaptee = adaptee;
    }

    public void stateChanged(ChangeEvent e) {
        adaptee.jCheckBoxHistMaximum_stateChanged(e);
    }
}

/**
 * Forwards Cancel clicks to the handler that also serves the window's close button.
 */
class PanelEditarChannelEntradasAnalogicas_jButtonCancel_actionAdapter implements java.awt.event.ActionListener {
	PanelEditarChannelEntradasAnalogicas adaptee;

	PanelEditarChannelEntradasAnalogicas_jButtonCancel_actionAdapter(PanelEditarChannelEntradasAnalogicas adaptee) {
		this.adaptee=adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.jButtonCancel_actionPerformed(e);
	}
}

class PanelEditarChannelEntradasAnalogicas_jButtonApply_actionAdapter implements java.awt.event.ActionListener {
	PanelEditarChannelEntradasAnalogicas adaptee;

	PanelEditarChannelEntradasAnalogicas_jButtonApply_actionAdapter(PanelEditarChannelEntradasAnalogicas adaptee) {
		this.adaptee=adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.jButtonApply_actionPerformed(e);
	}
}

/**
 * Forwards OK clicks to the handler that applies the channel and closes the dialog only when
 * aplicar succeeds.
 */
class PanelEditarChannelEntradasAnalogicas_jButtonOK_actionAdapter implements java.awt.event.ActionListener {
	PanelEditarChannelEntradasAnalogicas adaptee;

	PanelEditarChannelEntradasAnalogicas_jButtonOK_actionAdapter(PanelEditarChannelEntradasAnalogicas adaptee) {
		this.adaptee=adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.jButtonOK_actionPerformed(e);
	}
}

/**
 * Forwards change events of the report-by-change checkbox, which toggles the change text field.
 */
class PanelEditarChannelEntradasAnalogicas_jCheckRepByChange_changeAdapter implements javax.swing.event.ChangeListener {
	PanelEditarChannelEntradasAnalogicas adaptee;

	PanelEditarChannelEntradasAnalogicas_jCheckRepByChange_changeAdapter(PanelEditarChannelEntradasAnalogicas adaptee) {
		this.adaptee=adaptee;
	}

	public void stateChanged(ChangeEvent e) {
		adaptee.jCheckRepByChange_stateChanged(e);
	}
}

class PanelEditarChannelEntradasAnalogicas_jCheckRepByTime_changeAdapter implements javax.swing.event.ChangeListener {
	PanelEditarChannelEntradasAnalogicas adaptee;

	PanelEditarChannelEntradasAnalogicas_jCheckRepByTime_changeAdapter(PanelEditarChannelEntradasAnalogicas adaptee) {
		this.adaptee=adaptee;
	}

	public void stateChanged(ChangeEvent e) {
		adaptee.jCheckRepByTime_stateChanged(e);
	}
}

/**
 * Forwards SMS checkbox changes so the threshold fields and DO combos follow the three alarm
 * options.
 */
class PanelEditarChannelEntradasAnalogicas_jCheckHistByAlarmSms_changeAdapter implements javax.swing.event.ChangeListener {
	PanelEditarChannelEntradasAnalogicas adaptee;

	PanelEditarChannelEntradasAnalogicas_jCheckHistByAlarmSms_changeAdapter(PanelEditarChannelEntradasAnalogicas adaptee) {
		this.adaptee=adaptee;
	}

	public void stateChanged(ChangeEvent e) {
		adaptee.jCheckHistByAlarmSms_stateChanged(e);
	}
}


class PanelEditarChannelEntradasAnalogicas_jCheckHistByAlarm_changeAdapter implements javax.swing.event.ChangeListener {
	PanelEditarChannelEntradasAnalogicas adaptee;

	PanelEditarChannelEntradasAnalogicas_jCheckHistByAlarm_changeAdapter(PanelEditarChannelEntradasAnalogicas adaptee) {
		this.adaptee=adaptee;
	}

	public void stateChanged(ChangeEvent e) {
		adaptee.jCheckHistByAlarm_stateChanged(e);
	}
}

class PanelEditarChannelEntradasAnalogicas_jCheckHistByAlarmSnmp_changeAdapter implements javax.swing.event.ChangeListener {
	PanelEditarChannelEntradasAnalogicas adaptee;

	PanelEditarChannelEntradasAnalogicas_jCheckHistByAlarmSnmp_changeAdapter(PanelEditarChannelEntradasAnalogicas adaptee) {
		this.adaptee=adaptee;
	}

	public void stateChanged(ChangeEvent e) {
		adaptee.jCheckHistByAlarmSnmp_stateChanged(e);
	}
}

/**
 * Forwards selections of the three-way change combo, which also fire when setcambio selects the
 * stored index.
 */
class PanelEditarChannelEntradasAnalogicas_jComboRepByChange_actionAdapter implements java.awt.event.ActionListener {
	PanelEditarChannelEntradasAnalogicas adaptee;

	PanelEditarChannelEntradasAnalogicas_jComboRepByChange_actionAdapter(PanelEditarChannelEntradasAnalogicas adaptee) {
		this.adaptee=adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.jComboRepByChange_actionPerformed(e);
	}
}

/**
 * Forwards type selections so the number list is rebuilt from the matching indices row.
 */
class PanelEditarChannelEntradasAnalogicas_jComboBoxSourceIz_actionAdapter implements java.awt.event.ActionListener {
	PanelEditarChannelEntradasAnalogicas adaptee;

	PanelEditarChannelEntradasAnalogicas_jComboBoxSourceIz_actionAdapter(PanelEditarChannelEntradasAnalogicas adaptee) {
		this.adaptee=adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.jComboBoxSourceIz_actionPerformed(e);
	}
}

/**
 * Forwards number selections, which only refresh the threshold unit labels.
 */
class PanelEditarChannelEntradasAnalogicas_jComboBoxSourceDe_actionAdapter implements java.awt.event.ActionListener {
	PanelEditarChannelEntradasAnalogicas adaptee;

	PanelEditarChannelEntradasAnalogicas_jComboBoxSourceDe_actionAdapter(PanelEditarChannelEntradasAnalogicas adaptee) {
		this.adaptee=adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.jComboBoxSourceDe_actionPerformed(e);
	}
}
