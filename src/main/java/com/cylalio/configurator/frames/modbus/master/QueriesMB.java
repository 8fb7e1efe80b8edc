/*
 * Shows the Modbus master query list held in the shared SingletonConfiguracion and lets the user
 * add, edit and delete queries. The table model is rebuilt from that shared list after each
 * change. It is ModelTablaQueries2 when the enhanced configuration is on and ModelTablaQueries
 * otherwise. Adding and editing go through a modal PanelEditarQueries dialog. Deleting cascades
 * through the channels that point at the query by reference, the SMS messages tied to those
 * channels, and the references of the queries that follow. While monitoring is active,
 * informarMonitoreo disables the buttons and double-click editing, and each applied change ends
 * with a call to enviarAvisoApply on the owning Modbus panel.
 */
package com.cylalio.configurator.frames.modbus.master;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.frames.modbus.Modbus;
import com.cylalio.configurator.frames.modbus.master.editores.PanelEditarQueries;
import com.cylalio.configurator.frames.modbus.master.model.ModelTablaQueries;
import com.cylalio.configurator.frames.modbus.master.model.ModelTablaQueries2;
import com.cylalio.configurator.frames.modbus.master.renderer.MiTablaQueries;
import com.cylalio.configurator.frames.properties.MsjNoEnvio;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.ChannelAnalogInputs;
import com.cylalio.configurator.intermedio.componentes.ChannelDigitalInputs;
import com.cylalio.configurator.intermedio.componentes.ChannelDigitalOutputs;
import com.cylalio.configurator.intermedio.componentes.ChannelPulseInputs;
import com.cylalio.configurator.intermedio.componentes.MensajeSMS;
import com.cylalio.configurator.intermedio.componentes.Queries;
import com.cylalio.configurator.intermedio.componentes.enums.TipoEntradaSalida;
import com.cylalio.configurator.intermedio.componentes.enums.TipoSourceEntradaAnalogica;
import com.cylalio.configurator.intermedio.componentes.enums.TipoSourceEntradaDigital;
import com.cylalio.configurator.intermedio.componentes.enums.TipoSourceEntradaPulsos;
import com.cylalio.configurator.intermedio.componentes.enums.TipoSourceSalidaDigital;
import com.cylalio.configurator.utiles.ConfigINI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.Timer;

/**
 * Most of the panel's data lives in the singleton configuration; the fields here hold only the
 * owning panel, two flags, a timer and the widgets.
 */
public class QueriesMB extends JPanel {

	/**
	 * Owning Modbus panel; add, edit and delete call its enviarAvisoApply after they change the
	 * configuration.
	 */
	private Modbus panelPrincipal = null;
	/**
	 * Reset to false by anularCambios.
	 */
	boolean change = false;
	/**
	 * True while monitoring is active, as reported by informarMonitoreo; while it is set, double
	 * clicks on the table do not open the editor.
	 */
	private boolean estadoMonitoreo = false;
	
	/**
	 * Constructor de la clase.
	 * @param panelPrincipal Panel principal que contiene el protocolo Modbus.
	 */
	public QueriesMB(Modbus panelPrincipal) {
		super();
		try {
			this.panelPrincipal = panelPrincipal;
			// jbInit runs after panelPrincipal is stored; any exception it throws is only printed,
			// leaving the panel with whatever widgets were added before the failure.
			jbInit();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Scroller started after a query is added: 100 ms later it moves the vertical scroll bar to
	 * the bottom of the table. The caller sets setRepeats(false) before starting it, so it fires
	 * once.
	 */
	private Timer timer=new Timer(100,new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            // The target lies past the content height: with 20 rows of 16 px it asks for 336, and
            // the scroll bar clamps the value to its maximum, which shows the last row.
            jScrollPane1.getVerticalScrollBar().setValue(jTable.getRowHeight()*(jTable.getRowCount()+1));
        }
    });	
	
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel2 = new JPanel();
	JPanel jPanel3 = new JPanel();
	JLabel jLabel1 = new JLabel();
	JPanel jPanel4 = new JPanel();
	JPanel jPanel5 = new JPanel();
  JScrollPane jScrollPane1 = new JScrollPane();
  /**
   * One row per query; row indices match positions in the singleton's query list, which the delete
   * handler relies on when it removes by selected row.
   */
  MiTablaQueries jTable = new MiTablaQueries();
  JButton jButtonAdd = new JButton();
  JButton jButtonDel = new JButton();
	JPanel jPanel1 = new JPanel();
	JPanel jPanel6 = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
  XYLayout xYLayout1 = new XYLayout();
  FlowLayout flowLayout1 = new FlowLayout();
  JLabel jLabel2 = new JLabel();

  /**
   * Builds the layout: blank white padding panels on the west, east and south, a white header on
   * the north with the title in its centre and the Add and Del buttons on its right, and the query
   * table in a scroll pane in the centre.
   */
  private void jbInit() throws Exception {
		this.setLayout(borderLayout1);
		jPanel2.setLayout(borderLayout2);
		
		// Style 1 is Font.BOLD.
		jLabel1.setFont(new Font("Tahoma", 1, 12));
		jLabel1.setText("Master Modbus Queries");
		jPanel2.setBackground(Color.white);
		jPanel2.setPreferredSize(new Dimension(84, 40));
		jPanel3.setBackground(Color.white);
		jPanel3.setPreferredSize(new Dimension(65, 10));
		jPanel4.setBackground(Color.white);
		jPanel4.setPreferredSize(new Dimension(30, 10));
		jPanel5.setBackground(Color.white);
		jPanel5.setPreferredSize(new Dimension(10, 30));
		jButtonAdd.setText("Add");
		jButtonAdd.addActionListener(new QueriesMB_jButtonAdd_actionAdapter(this));
		jButtonDel.setText("Del");
		jButtonDel.addActionListener(new QueriesMB_jButtonDel_actionAdapter(this));
		jPanel6.setOpaque(false);
		jPanel6.setLayout(flowLayout1);
		jPanel1.setOpaque(false);
		jPanel1.setLayout(xYLayout1);
		// Empty fixed-size label that only adds a 25 px gap after the Del button.
		jLabel2.setPreferredSize(new Dimension(25, 14));
		// Double clicks on a row are routed to jTable_mouseClicked, which opens the editor.
		jTable.addMouseListener(new QueriesMB_jTable_mouseAdapter(this));
		
		this.add(jPanel3, BorderLayout.WEST);
		jPanel6.add(jButtonAdd, null);
		jPanel6.add(jButtonDel, null);
		jPanel6.add(jLabel2, null);
    this.add(jScrollPane1, BorderLayout.CENTER);
		jScrollPane1.getViewport().add(jTable, null);
		this.add(jPanel4, BorderLayout.EAST);
		this.add(jPanel5, BorderLayout.SOUTH);
		this.add(jPanel2, BorderLayout.NORTH);    
		jPanel2.add(jPanel1, BorderLayout.CENTER);
    jPanel2.add(jPanel6, BorderLayout.EAST);
    // Places the title at x=51, y=0 inside the header's centre panel.
    jPanel1.add(jLabel1, new XYConstraints(51, 0, -1, -1));
		
		//Configuro el modo de mostrar las queries si el modo es simple o mejorado
		if(SingletonConfiguracion.getInstancia().getConfigMejorada()) {
  		// The same two-way model choice is repeated in actualizar and after each add, edit and
  		// delete, so the columns always follow the current mode.
  		jTable.setModel(new ModelTablaQueries2(SingletonConfiguracion.getInstancia().getQueries()));
  	}
  	else {
  		jTable.setModel(new ModelTablaQueries(SingletonConfiguracion.getInstancia().getQueries()));
  	}
		// initTable is called once here, after the first model is set; the later model swaps in
		// this class do not call it again.
		jTable.initTable();
	}

	/**
	 * Actualiza la tabla de datos de las Queries.
	 */
	public void actualizar() {
	 	// Rebuilds the model from the current shared query list, so the table picks up changes
	 	// made to the list or to the mode outside this panel.
	 	if(SingletonConfiguracion.getInstancia().getConfigMejorada()) {
  		jTable.setModel(new ModelTablaQueries2(SingletonConfiguracion.getInstancia().getQueries()));
  	}
  	else {
  		jTable.setModel(new ModelTablaQueries(SingletonConfiguracion.getInstancia().getQueries()));
  	}
	}

	public void anularCambios() {
		change = false;
	}
	/**
	 * Este metodo se llama cuando el configurador establece alguna conexion con un dispositivo.
	 * @param state estado de la conexion
	 */
	public void informarConexion(boolean state) {
		
	}
	
	/**
	 * Este metodo se llama cuando se activa o desactiva el monitoreo. 
	 * @param state estado del monitoreo
	 */
	public void informarMonitoreo(boolean state) {
		// Buttons are disabled while monitoring and re-enabled when it stops; estadoMonitoreo also
		// blocks editing by double click.
		estadoMonitoreo = state;
		jButtonAdd.setEnabled(!state);
		jButtonDel.setEnabled(!state);
	}
	
	/**
	 * Funcion que selecciona que presiona el botón agregar y da una nueva Query
	 */
	public void jButtonAdd_actionPerformed(ActionEvent e) {
		// Without the extended Modbus setting the list may hold at most 100 queries, and the inner
		// test caps it at 200 in any case. For example, with 150 queries, adding works only when
		// getMBExt is true. Both failures show the same error.
		if (ConfigINI.getInstancia().getMBExt() || SingletonConfiguracion.getInstancia().getQueries().size() < 100){
    	if(SingletonConfiguracion.getInstancia().getQueries().size() < 200){
        // The dialog is given the table; this method itself never adds to the query list, so any
        // new query comes from the dialog.
        PanelEditarQueries frame = new PanelEditarQueries(false , jTable);
        Dimension frameSize = frame.getPreferredSize();
        Dimension frmSize = Toolkit.getDefaultToolkit().getScreenSize();
  			// Centres the dialog from its preferred size: on a 1920x1080 screen a 600x400 dialog
  			// lands at (660, 340).
  			frame.setLocation((frmSize.width - frameSize.width) / 2, (frmSize.height - frameSize.height) / 2);
        frame.setModal(true);
        frame.pack();
        // The dialog is modal, so setVisible blocks here until it is closed and the code below
        // sees its final state.
        frame.setVisible(true);
        	        
        if(frame.hayCambio()){ //Si fue modificada algo
        	//Seteo de nuevo el modelo por que si esta en modo mejorado las dimensiones de entrada no son las mismas
      		if(SingletonConfiguracion.getInstancia().getConfigMejorada()) {
        		jTable.setModel(new ModelTablaQueries2(SingletonConfiguracion.getInstancia().getQueries()));
        	}
        	else {
        		jTable.setModel(new ModelTablaQueries(SingletonConfiguracion.getInstancia().getQueries()));
        	}
      		// Selects the last row of the rebuilt table; the timer then scrolls it into view.
      		jTable.setRowSelectionInterval(jTable.getRowCount()-1, jTable.getRowCount()-1);
      		jTable.repaint();
      		// Made one-shot so the scroll happens once, after this handler has returned.
      		timer.setRepeats(false);
            timer.start();
        	// The owning panel is told only when the dialog reports a change.
        	panelPrincipal.enviarAvisoApply();
        }
    	}else{
    		// Reached when the list already holds 200 or more queries, even with the extended
    		// setting on.
    		JOptionPane.showMessageDialog(null, "You can not add more queries","ERROR",JOptionPane.ERROR_MESSAGE);  			
    	}
    }else{
    	// Reached when the extended setting is off and the list already holds 100 or more queries.
    	JOptionPane.showMessageDialog(null, "You can not add more queries","ERROR",JOptionPane.ERROR_MESSAGE);
    }
	}
	
	/**
	 * No hay nada pendiente de aplicar en este panel.
	 * @return siempre true
	 */
	public boolean aplicar(){
	  return true;
	}
	
	/**
	 * Funcion que selecciona cuando se presiona el boton borrar y quita la Query correspondiente
	 */
	public void jButtonDel_actionPerformed(ActionEvent e) {
	  // With nothing selected the method returns at once; otherwise the selected row index is also
	  // the index into the shared query list.
	  int sel = jTable.getSelectedRow();
    if(sel==-1){
      return;
    }
    
    boolean rta = true; 
  	// Confirmation is shown only when message 2 is enabled in ConfigINI; otherwise rta stays true
  	// and the delete proceeds without asking.
  	if(ConfigINI.getInstancia().isMenssageActive(2)) {
  		MsjNoEnvio frame = new MsjNoEnvio("Warning","If you delete this query, related channels will be deleted. Do you want to proceed?",2,true);
  		Dimension frameSize = frame.getPreferredSize();
  		Dimension frmSize = Toolkit.getDefaultToolkit().getScreenSize();
  		frame.setLocation((frmSize.width - frameSize.width) / 2, (frmSize.height - frameSize.height) / 2);
        frame.setModal(true);
        frame.pack();
  		frame.setVisible(true);
  		// The dialog is modal, so getResultado is read after the user has answered; false cancels
  		// the whole delete.
  		rta = frame.getResultado();
  	}
  	
    if(rta){
      int i,j;
      // The reference is read before the query is removed; channels match against it as their
      // source type's text followed by their source number.
      String query = SingletonConfiguracion.getInstancia().getQueries().get(sel).getReference(); //Me guardo el nombre de la query que voy a eliminar
      
      //Se borran con ella los canales y mensajes SMS relacionados.
      //Primero se elimina la Query y luego los canales que la referencian.
      SingletonConfiguracion.getInstancia().getQueries().remove(sel);
      
      //Si es de alguna canal analog. input ...
      if(query.startsWith(TipoSourceEntradaAnalogica.SOURCE_MODBUS+"")){    	
      	// Scans analog inputs for ones whose key equals the deleted reference; each match loses
      	// its SMS messages and is removed, and the remaining analog inputs are renamed.
      	for(i=0;i<SingletonConfiguracion.getInstancia().getChannelAnalogInputs().size();i++){ 
      		ChannelAnalogInputs ch = SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(i);
      		// The channel key is its source type's text followed by its source number, the same
      		// form in which determinarNombre builds query references.
      		String chName = ch.getTipoSource()+""+ch.getSource();
      		if(query.contentEquals(chName)){
      			
      			//Borro los menssage SMS que tengan que ver con la entrada
      			Vector<MensajeSMS> borrar = new Vector<MensajeSMS>();   			
      			// Matching messages are collected first and removed afterwards, so the message
      			// list is not changed while it is being iterated.
      			for(MensajeSMS msj : SingletonConfiguracion.getInstancia().getMensajesSMS()){
      				// A message is tied to this channel when the analog input type's text followed
      				// by the message's entrada number equals the channel name.
      				if((TipoEntradaSalida.ENTRADA_ANALOGICA+""+msj.getEntrada()).contentEquals(ch.getName())){
      					borrar.add(msj);
      				}
      			}
      			for(MensajeSMS msj : borrar){
      				SingletonConfiguracion.getInstancia().getMensajesSMS().remove(msj);
      			}
      			//borro el nombre, para que lo vuelva a bautizar nuevo.
      			int x = 0;
      			// Messages are renumbered SMS1..SMSn by list position. Any message whose name no
      			// longer matches its position is renamed. A message of this input type whose
      			// entrada follows the deleted channel has its entrada dropped by one. For example,
      			// if SMS2 is deleted from SMS1..SMS3, the third becomes SMS2.
      			for(MensajeSMS msj : SingletonConfiguracion.getInstancia().getMensajesSMS()){
      				x++;
      				// i is the deleted channel's 0-based position, so i+1 is its number: deleting
      				// the channel at index 1 lowers entrada 3 to 2 and leaves entrada 1 as it is.
      				if(msj.getTipoEntrada()==TipoEntradaSalida.ENTRADA_ANALOGICA && msj.getEntrada()>i+1){
      					msj.setEntrada(msj.getEntrada()-1);
      				}
      				if(!msj.toString().contentEquals("SMS"+x)){
      					msj.setNombre("SMS"+x);
      				}
      			}
      			
      			//Borro el canal de entrada.      			
      			SingletonConfiguracion.getInstancia().getChannelAnalogInputs().remove(i);
      			// Removing at i shifts the later channels down one slot, so i is stepped back to
      			// examine the channel that now occupies i.
      			i--;
      			//borro el nombre, para que lo vuelva a bautizar nuevo.
      			for(j=0;j<SingletonConfiguracion.getInstancia().getChannelAnalogInputs().size();j++){      				
      				ChannelAnalogInputs chl = (ChannelAnalogInputs) SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(j);
      				// Names follow list position, so after a removal the list reads AN1..ANn with
      				// no gap; for example, AN1 and AN3 become AN1 and AN2.
      				chl.setName("AN"+(j+1));
      			}
      		}
      	}
      }
      //Si es de una channel digital input
      else if(query.startsWith(TipoSourceEntradaDigital.SOURCE_MODBUS+"")){      	
        // Same cascade as the analog branch, applied to digital inputs, with messages of the
        // digital input type and names I1..In.
        for(i=0;i<SingletonConfiguracion.getInstancia().getChannelDigitalInputs().size();i++){ 
        	ChannelDigitalInputs ch = SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(i); 
        	String chName = ch.getTipoSource()+""+ch.getSource();
        	if(query.contentEquals(chName)){
        		
        	//Borro los menssage SMS que tengan que ver con la entrada
        		Vector<MensajeSMS> borrar = new Vector<MensajeSMS>();       			
      			for(MensajeSMS msj : SingletonConfiguracion.getInstancia().getMensajesSMS()){
      				if((TipoEntradaSalida.ENTRADA_DIGITAL+""+msj.getEntrada()).contentEquals(ch.getName())){
      					borrar.add(msj);
      				}
      			}
      			for(MensajeSMS msj : borrar){
      				SingletonConfiguracion.getInstancia().getMensajesSMS().remove(msj);
      			}
      			//borro el nombre, para que lo vuelva a bautizar nuevo.
      			int x = 0;
      			for(MensajeSMS msj : SingletonConfiguracion.getInstancia().getMensajesSMS()){
      				x++;
      				if(msj.getTipoEntrada()==TipoEntradaSalida.ENTRADA_DIGITAL && msj.getEntrada()>i+1){
      					msj.setEntrada(msj.getEntrada()-1);
      				}
      				if(!msj.toString().contentEquals("SMS"+x)){
      					msj.setNombre("SMS"+x);
      				}
      			}
        		
        		//Borro el canal de entrada
        		SingletonConfiguracion.getInstancia().getChannelDigitalInputs().remove(i);
        		i--;
        		
        		//borro el nombre, para que lo vuelva a bautizar nuevo.
      			for(j=0;j<SingletonConfiguracion.getInstancia().getChannelDigitalInputs().size();j++){      				
      				ChannelDigitalInputs chl = (ChannelDigitalInputs) SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(j);
      				chl.setName("I"+(j+1));
      			}
        	}
        }
      }
      //Si es de una channel pulse
      else if(query.startsWith(TipoSourceEntradaPulsos.SOURCE_MODBUS+"")){
	      // Pulse inputs have no SMS handling here; each pulse channel that matches the reference
	      // is removed.
	      for(i=0;i<SingletonConfiguracion.getInstancia().getChannelPulseInputs().size();i++){ 
	      	ChannelPulseInputs ch = SingletonConfiguracion.getInstancia().getChannelPulseInputs().get(i); 
	      	String chName = ch.getTipoSource()+""+ch.getSource();
	      	if(query.contentEquals(chName)){
	      		//Borro el canal de entrada
	      		SingletonConfiguracion.getInstancia().getChannelPulseInputs().remove(i);
	      		i--;
	      	}
	      }
	      // Renumbers PI1..PIn by position; this runs even when nothing matched, and it leaves
	      // names unchanged when they already follow position.
	      for(i=0;i<SingletonConfiguracion.getInstancia().getChannelPulseInputs().size();i++){ 
	      	ChannelPulseInputs ch = SingletonConfiguracion.getInstancia().getChannelPulseInputs().get(i);
	      	ch.setName("PI"+(i+1));
	      }
      }
      //Si es de una channel digital output
      else if(query.startsWith(TipoSourceSalidaDigital.SOURCE_MODBUS+"")){
      	// Same cascade for digital outputs, using the digital output type to match messages and
      	// names O1..On.
      	for(i=0;i<SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().size();i++){ 
      		ChannelDigitalOutputs ch = SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().get(i); 
      		String chName = ch.getTipoSource()+""+ch.getSource();
      		if(query.contentEquals(chName)){

        		//Borro los menssage SMS que tengan que ver con la salida
        		Vector<MensajeSMS> borrar = new Vector<MensajeSMS>();   			
      			for(MensajeSMS msj : SingletonConfiguracion.getInstancia().getMensajesSMS()){
      				// Messages are tied to an output by the digital output type's text followed by
      				// their entrada number, matched against the channel name.
      				if((TipoEntradaSalida.SALIDA_DIGITAL+""+msj.getEntrada()).contentEquals(ch.getName())){
      					borrar.add(msj);
      				}
      			}
      			for(MensajeSMS msj : borrar){
      				SingletonConfiguracion.getInstancia().getMensajesSMS().remove(msj);
      			}
      			//borro el nombre, para que lo vuelva a bautizar nuevo.
      			int x = 0;
      			for(MensajeSMS msj : SingletonConfiguracion.getInstancia().getMensajesSMS()){
      				x++;
      				if(msj.getTipoEntrada()==TipoEntradaSalida.SALIDA_DIGITAL && msj.getEntrada()>i+1){
      					msj.setEntrada(msj.getEntrada()-1);
      				}
      				if(!msj.toString().contentEquals("SMS"+x)){
      					msj.setNombre("SMS"+x);
      				}
      			}
      			
      			
        		//Borro el canal de salida
      			SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().remove(i);
      			i--;
      			//borro el nombre, para que lo vuelva a bautizar nuevo.
      			for(j=0;j<SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().size();j++){      				
      				ChannelDigitalOutputs chl = (ChannelDigitalOutputs) SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().get(j);
      				chl.setName("O"+(j+1));
      			}
      		}
      	}
      }
      else if(query.startsWith(TipoSourceEntradaAnalogica.SOURCE_ANALOGICA+"")){   //Es del tipo inputs analogicas
        // References with the analog source prefix can be used by both analog inputs and pulse
        // inputs, so this branch clears matching channels from both lists.
        for(i=0;i<SingletonConfiguracion.getInstancia().getChannelAnalogInputs().size();i++){ 
        	ChannelAnalogInputs ch = SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(i); 
        	String chName = ch.getTipoSource()+""+ch.getSource();
        	if(query.contentEquals(chName)){   
        		//Borro los menssage SMS que tengan que ver con la entrada
        		Vector<MensajeSMS> borrar = new Vector<MensajeSMS>();        			
      			for(MensajeSMS msj : SingletonConfiguracion.getInstancia().getMensajesSMS()){
      				if((TipoEntradaSalida.ENTRADA_ANALOGICA+""+msj.getEntrada()).contentEquals(ch.getName())){
      					borrar.add(msj);
      				}
      			}
      			for(MensajeSMS msj : borrar){
      				SingletonConfiguracion.getInstancia().getMensajesSMS().remove(msj);
      			}
      			//borro el nombre, para que lo vuelva a bautizar nuevo.
      			int x = 0;
      			for(MensajeSMS msj : SingletonConfiguracion.getInstancia().getMensajesSMS()){
      				x++;
      				if(msj.getTipoEntrada()==TipoEntradaSalida.ENTRADA_ANALOGICA && msj.getEntrada()>i+1){
      					msj.setEntrada(msj.getEntrada()-1);
      				}
      				if(!msj.toString().contentEquals("SMS"+x)){
      					msj.setNombre("SMS"+x);
      				}
      			}
      			
      			
        		//Borro el canal de entrada      			
      			SingletonConfiguracion.getInstancia().getChannelAnalogInputs().remove(i);        			
      			i--;
      			
      			//borro el nombre, para que lo vuelva a bautizar nuevo.
      			for(j=0;j<SingletonConfiguracion.getInstancia().getChannelAnalogInputs().size();j++){      				
      				ChannelAnalogInputs chl = (ChannelAnalogInputs) SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(j);
      				chl.setName("AN"+(j+1));
      			}
        	}
        }
        // Pulse channels that point at the same reference are removed here, without SMS handling,
        // and the rest are then renumbered PI1..PIn.
        for(i=0;i<SingletonConfiguracion.getInstancia().getChannelPulseInputs().size();i++){ 
        	ChannelPulseInputs ch = SingletonConfiguracion.getInstancia().getChannelPulseInputs().get(i); 
        	String chName = ch.getTipoSource()+""+ch.getSource();
        	if(query.contentEquals(chName)){        		
        		//Borro el canal de entrada
        		SingletonConfiguracion.getInstancia().getChannelPulseInputs().remove(i);
        		i--;
        	}
        }
        //Renombro los canales de pulso para que no queden huecos en la numeracion
        for(i=0;i<SingletonConfiguracion.getInstancia().getChannelPulseInputs().size();i++){ 
        	ChannelPulseInputs ch = SingletonConfiguracion.getInstancia().getChannelPulseInputs().get(i);
        	ch.setName("PI"+(i+1));
        }
      }
      else if(query.startsWith(TipoSourceEntradaDigital.SOURCE_DIGITAL+"")){   //Es del tipo inputs digitales
        // References with the digital source prefix can be used by both digital inputs and digital
        // outputs, so matches are removed from both lists together with their messages.
        for(i=0;i<SingletonConfiguracion.getInstancia().getChannelDigitalInputs().size();i++){ 
        	ChannelDigitalInputs ch = SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(i); 
        	String chName = ch.getTipoSource()+""+ch.getSource();
        	if(query.contentEquals(chName)){        			
        		//Borro los menssage SMS que tengan que ver con la entrada
        		Vector<MensajeSMS> borrar = new Vector<MensajeSMS>();       			
      			for(MensajeSMS msj : SingletonConfiguracion.getInstancia().getMensajesSMS()){
      				if((TipoEntradaSalida.ENTRADA_DIGITAL+""+msj.getEntrada()).contentEquals(ch.getName())){
      					borrar.add(msj);
      				}
      			}
      			for(MensajeSMS msj : borrar){
      				SingletonConfiguracion.getInstancia().getMensajesSMS().remove(msj);
      			}
      			//borro el nombre, para que lo vuelva a bautizar nuevo.
      			int x = 0;
      			for(MensajeSMS msj : SingletonConfiguracion.getInstancia().getMensajesSMS()){
      				x++;
      				if(msj.getTipoEntrada()==TipoEntradaSalida.ENTRADA_DIGITAL && msj.getEntrada()>i+1){
      					msj.setEntrada(msj.getEntrada()-1);
      				}
      				if(!msj.toString().contentEquals("SMS"+x)){
      					msj.setNombre("SMS"+x);
      				}
      			}
        			
      			
        		//Borro el canal de entrada
      			SingletonConfiguracion.getInstancia().getChannelDigitalInputs().remove(i);
      			i--;
      			//borro el nombre, para que lo vuelva a bautizar nuevo.
      			for(j=0;j<SingletonConfiguracion.getInstancia().getChannelDigitalInputs().size();j++){      				
      				ChannelDigitalInputs chl = (ChannelDigitalInputs) SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(j);
      				chl.setName("I"+(j+1));
      			}
        	}
        }
        // i restarts at 0 for this list, so the output-type message renumbering below compares
        // entrada against the deleted output's own position.
        for(i=0;i<SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().size();i++){ 
        	ChannelDigitalOutputs ch = SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().get(i); 
        	String chName = ch.getTipoSource()+""+ch.getSource();
        	if(query.contentEquals(chName)){ 
        		//Borro los menssage SMS que tengan que ver con la salida
        		Vector<MensajeSMS> borrar = new Vector<MensajeSMS>();        			
      			for(MensajeSMS msj : SingletonConfiguracion.getInstancia().getMensajesSMS()){
      				if((TipoEntradaSalida.SALIDA_DIGITAL+""+msj.getEntrada()).contentEquals(ch.getName())){
      					borrar.add(msj);
      				}
      			}
      			for(MensajeSMS msj : borrar){
      				SingletonConfiguracion.getInstancia().getMensajesSMS().remove(msj);
      			}
      			//borro el nombre, para que lo vuelva a bautizar nuevo.
      			int x = 0;
      			for(MensajeSMS msj : SingletonConfiguracion.getInstancia().getMensajesSMS()){
      				x++;
      				if(msj.getTipoEntrada()==TipoEntradaSalida.SALIDA_DIGITAL && msj.getEntrada()>i+1){
      					msj.setEntrada(msj.getEntrada()-1);
      				}
      				if(!msj.toString().contentEquals("SMS"+x)){
      					msj.setNombre("SMS"+x);
      				}
      			}
      			
      			
        		//Borro el canal de salida		
        		SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().remove(i);
        		i--;
        		//borro el nombre, para que lo vuelva a bautizar nuevo.
        		for(j=0;j<SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().size();j++){      				
        			ChannelDigitalOutputs chl = (ChannelDigitalOutputs) SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().get(j);
        			chl.setName("O"+(j+1));
      			}
      		}
      	}
      }
      
      /* Volver a ordenar las source con que tienen relacion los channels
       * ya que se borro una Query y todas las Querys se corren una posicion
       * hacia arriba.
       */      
      for(i=0;i<SingletonConfiguracion.getInstancia().getQueries().size();i++){ 
      	String nombreAnterior = SingletonConfiguracion.getInstancia().getQueries().get(i).getReference();
      	// Positions are 1-based: after deleting the second of three queries, the former third sits
      	// at index 1 and gets number 2.
      	String nombreCorrecto = determinarNombre(i+1, SingletonConfiguracion.getInstancia().getQueries().get(i));
      	
      	//Si se corrio hacia arriba la Query hay que cambiar la relacion con el canal asociado
      	if(!nombreAnterior.contentEquals(nombreCorrecto)){
      		// The reference is updated before its prefix is tested, while channels are still found
      		// through nombreAnterior, the old reference.
      		SingletonConfiguracion.getInstancia().getQueries().get(i).setReference(nombreCorrecto);        	      		
      		if(SingletonConfiguracion.getInstancia().getQueries().get(i).getReference().startsWith(TipoSourceEntradaAnalogica.SOURCE_MODBUS+"")){
      			for(j=0;j<SingletonConfiguracion.getInstancia().getChannelAnalogInputs().size();j++){      				
      				ChannelAnalogInputs ch = (ChannelAnalogInputs) SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(j);
      				String chName = ch.getTipoSource()+""+ch.getSource();
      				if(nombreAnterior.contentEquals(chName)){
      					// Strips the channel's source-type text from the new reference and parses
      					// the rest as the source number, so a new reference made of that text
      					// followed by 4 gives source 4.
      					int src = Integer.parseInt(nombreCorrecto.substring(ch.getTipoSource().toString().length()));
      					// The source type is written back unchanged; only the source number moves.
      					SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(j).setTipoSource(ch.getTipoSource());
      					SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(j).setSource(src);
      				}
      			}
      		}else if(SingletonConfiguracion.getInstancia().getQueries().get(i).getReference().startsWith(TipoSourceEntradaDigital.SOURCE_MODBUS+"")){
      			for(j=0;j<SingletonConfiguracion.getInstancia().getChannelDigitalInputs().size();j++){      				
      				ChannelDigitalInputs ch = (ChannelDigitalInputs) SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(j);
      				String chName = ch.getTipoSource()+""+ch.getSource();
      				if(nombreAnterior.contentEquals(chName)){
      					int src = Integer.parseInt(nombreCorrecto.substring(ch.getTipoSource().toString().length()));
      					SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(j).setTipoSource(ch.getTipoSource());
      					SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(j).setSource(src);
      				}
      			}
      		}
      		else if(SingletonConfiguracion.getInstancia().getQueries().get(i).getReference().startsWith(TipoSourceEntradaPulsos.SOURCE_MODBUS+"")){
      			// Pulse-prefixed references are re-pointed in the pulse input list only.
      			for(j=0;j<SingletonConfiguracion.getInstancia().getChannelPulseInputs().size();j++){      				
      				ChannelPulseInputs ch = (ChannelPulseInputs) SingletonConfiguracion.getInstancia().getChannelPulseInputs().get(j);
      				String chName = ch.getTipoSource()+""+ch.getSource();
      				if(nombreAnterior.contentEquals(chName)){
      					int src = Integer.parseInt(nombreCorrecto.substring(ch.getTipoSource().toString().length()));
      					SingletonConfiguracion.getInstancia().getChannelPulseInputs().get(j).setTipoSource(ch.getTipoSource());
      					SingletonConfiguracion.getInstancia().getChannelPulseInputs().get(j).setSource(src);
      				}
      			}
      		}
      		else if(SingletonConfiguracion.getInstancia().getQueries().get(i).getReference().startsWith(TipoSourceSalidaDigital.SOURCE_MODBUS+"")){
      			for(j=0;j<SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().size();j++){      				
      				ChannelDigitalOutputs ch = (ChannelDigitalOutputs) SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().get(j);
      				String chName = ch.getTipoSource()+""+ch.getSource();
      				if(nombreAnterior.contentEquals(chName)){
      					int src = Integer.parseInt(nombreCorrecto.substring(ch.getTipoSource().toString().length()));
      					SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().get(j).setTipoSource(ch.getTipoSource());
      					SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().get(j).setSource(src);
      				}
      			}
      		}
      		else if(SingletonConfiguracion.getInstancia().getQueries().get(i).getReference().startsWith(TipoSourceEntradaAnalogica.SOURCE_ANALOGICA+"")){
      			// As in the delete branch, analog-prefixed references can be used by analog inputs
      			// and by pulse inputs, so both lists are re-pointed.
      			for(j=0;j<SingletonConfiguracion.getInstancia().getChannelAnalogInputs().size();j++){      				
      				ChannelAnalogInputs ch = (ChannelAnalogInputs) SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(j);
      				String chName = ch.getTipoSource()+""+ch.getSource();
      				if(nombreAnterior.contentEquals(chName)){
      					int src = Integer.parseInt(nombreCorrecto.substring(ch.getTipoSource().toString().length()));
      					SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(j).setTipoSource(ch.getTipoSource());
      					SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(j).setSource(src);
      				}
      			}
      			for(j=0;j<SingletonConfiguracion.getInstancia().getChannelPulseInputs().size();j++){      				
      				ChannelPulseInputs ch = (ChannelPulseInputs) SingletonConfiguracion.getInstancia().getChannelPulseInputs().get(j);
      				String chName = ch.getTipoSource()+""+ch.getSource();
      				if(nombreAnterior.contentEquals(chName)){
      					int src = Integer.parseInt(nombreCorrecto.substring(ch.getTipoSource().toString().length()));
      					SingletonConfiguracion.getInstancia().getChannelPulseInputs().get(j).setTipoSource(ch.getTipoSource());
      					SingletonConfiguracion.getInstancia().getChannelPulseInputs().get(j).setSource(src);
      				}
      			}
      		}
      		else if(SingletonConfiguracion.getInstancia().getQueries().get(i).getReference().startsWith(TipoSourceEntradaDigital.SOURCE_DIGITAL+"")){
      			// Digital-prefixed references are re-pointed in three lists: digital inputs,
      			// digital outputs and pulse inputs.
      			for(j=0;j<SingletonConfiguracion.getInstancia().getChannelDigitalInputs().size();j++){      				
      				ChannelDigitalInputs ch = (ChannelDigitalInputs) SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(j);
      				String chName = ch.getTipoSource()+""+ch.getSource();
      				if(nombreAnterior.contentEquals(chName)){
      					int src = Integer.parseInt(nombreCorrecto.substring(ch.getTipoSource().toString().length()));
      					SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(j).setTipoSource(ch.getTipoSource());
      					SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(j).setSource(src);
      				}
      			}
      			for(j=0;j<SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().size();j++){      				
      				ChannelDigitalOutputs ch = (ChannelDigitalOutputs) SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().get(j);
      				String chName = ch.getTipoSource()+""+ch.getSource();
      				if(nombreAnterior.contentEquals(chName)){
      					int src = Integer.parseInt(nombreCorrecto.substring(ch.getTipoSource().toString().length()));
      					SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().get(j).setTipoSource(ch.getTipoSource());
      					SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().get(j).setSource(src);
      				}
      			}
      			for(j=0;j<SingletonConfiguracion.getInstancia().getChannelPulseInputs().size();j++){      				
      				ChannelPulseInputs ch = (ChannelPulseInputs) SingletonConfiguracion.getInstancia().getChannelPulseInputs().get(j);
      				String chName = ch.getTipoSource()+""+ch.getSource();
      				if(nombreAnterior.contentEquals(chName)){
      					int src = Integer.parseInt(nombreCorrecto.substring(ch.getTipoSource().toString().length()));
      					SingletonConfiguracion.getInstancia().getChannelPulseInputs().get(j).setTipoSource(ch.getTipoSource());
      					SingletonConfiguracion.getInstancia().getChannelPulseInputs().get(j).setSource(src);
      				}
      			}
      		}
      	}
      }
      
      //Actualizar la tabla
  		if(SingletonConfiguracion.getInstancia().getConfigMejorada()) {
    		// Rebuilt from the shortened list, so the table's row count matches the queries that
    		// are left.
    		jTable.setModel(new ModelTablaQueries2(SingletonConfiguracion.getInstancia().getQueries()));
    	}
    	else {
    		jTable.setModel(new ModelTablaQueries(SingletonConfiguracion.getInstancia().getQueries()));
    	}      
      jTable.repaint();
      
      /*Modificar la selección de la tabla para que al borrar un elemento se selecciones el mismo
       * o en el caso de que se trate del último elemento se seleccione el elemento anterior.*/
    	if(jTable.getRowCount()>0){
      	// Keeps the selection at the same row index, or steps back one if the last row was
      	// deleted. With 5 rows and row 4 removed, 4 rows remain, 4 > 4 fails, and row 3 is
      	// selected. Nothing is selected if the table became empty.
      	if(jTable.getRowCount()>sel){
      		jTable.setRowSelectionInterval(sel, sel);
      	}
      	else{
      		jTable.setRowSelectionInterval(sel-1, sel-1);
      	}
      }
    	
    	// Reached whenever the delete went ahead, even if no channel was tied to the query.
    	panelPrincipal.enviarAvisoApply();
    }            
	}
	
	//Utilizado para determinar el nombre del objeto dependiendo de los tipos de variables
	private String determinarNombre(int indice, Queries queries) {				
		// The prefix stays empty for any variable type that neither switch lists, and the
		// reference is then just the number.
		String texto = "";
		// Simple mode: the variable type, and for bits also the Modbus command, picks which
		// Modbus-sourced channel kind the reference names.
		if(!SingletonConfiguracion.getInstancia().getConfigMejorada())	{
			switch(queries.getVarType()) {
				case BIT:
				case BIT_WORD:		
					// For bit types, only coil status maps to the digital output prefix; every
					// other command, listed or not, gives the digital input prefix.
					switch(queries.getCommandMB()) {		
						case COIL_STATUS:		
							texto = TipoSourceSalidaDigital.SOURCE_MODBUS+"";					
							break;
						case INPUT_STATUS:			
						case INPUT_REGISTER:			
						case HOLDING_REGISTER:			
						default:			
							//ENTRADAS DIGITALES
							texto = TipoSourceEntradaDigital.SOURCE_MODBUS+"";					
							break;
					}
					break;
				case INTEGER:
				case INTEGER_SIGNED:		
					//ENTRADAS ANALOGICAS
					texto = TipoSourceEntradaAnalogica.SOURCE_MODBUS+"";					
					break;
				case INTEGER_32_BITS_SIGNED:	
				case INTEGER_32_BITS_INV_SIGNED:	
					//ENTRADAS PULSOS	
					texto = TipoSourceEntradaPulsos.SOURCE_MODBUS+"";
					break;
			}	
		}
		else {
			// Enhanced mode ignores the command: bit types take the digital output's
			// SOURCE_DIGITAL prefix, and each numeric type listed takes SOURCE_ANALOGICA as read
			// from TipoSourceEntradaPulsos.
			switch(queries.getVarType()) {
				case BIT:
				case BIT_WORD:		
					//SALIDAS DIGITALES
					texto = TipoSourceSalidaDigital.SOURCE_DIGITAL+"";
					break;
				case INTEGER:
				case INTEGER_SIGNED:		
				case INTEGER_32_BITS_SIGNED:	
				case INTEGER_32_BITS_INV_SIGNED:	
				case FLOAT_32_BITS_X1:
				case FLOAT_64_BITS_X1:					
				case INTEGER_64_BITS_X1:
					//ENTRADAS ANALOGICAS
					texto = TipoSourceEntradaPulsos.SOURCE_ANALOGICA+"";					
					break;
			}	
		}		
		
		// The enum constant's text is joined with the number, so indice 3 gives that text followed
		// by 3.
		return texto+""+indice;
	}
	
	/**
	 * A left double click opens the editor with true as its first argument, but only while
	 * monitoring is off; other buttons, single clicks and clicks during monitoring do nothing.
	 */
	public void jTable_mouseClicked(MouseEvent e) {
		if(e.getButton()==MouseEvent.BUTTON1) {
			if(!estadoMonitoreo && e.getClickCount()==2)	{
				PanelEditarQueries frame = new PanelEditarQueries(true , jTable);
		
      	Dimension frameSize = frame.getPreferredSize();
        Dimension frmSize = Toolkit.getDefaultToolkit().getScreenSize();
  			// Centred on the screen in the same way as the add dialog.
  			frame.setLocation((frmSize.width - frameSize.width) / 2, (frmSize.height - frameSize.height) / 2);
        frame.setModal(true);
        frame.pack();
        frame.setVisible(true);
        
      	//Seteo de nuevo el modelo por que si esta en modo mejorado las dimensiones de entrada no son las mismas
      	if(SingletonConfiguracion.getInstancia().getConfigMejorada())	{
      		// The model is rebuilt whether or not the dialog changed anything; the row the dialog
      		// reports through getUltimoSeleccionado is then selected.
      		jTable.setModel(new ModelTablaQueries2(SingletonConfiguracion.getInstancia().getQueries()));
      	}
      	else {
      		jTable.setModel(new ModelTablaQueries(SingletonConfiguracion.getInstancia().getQueries()));
      	}
				jTable.repaint();
            
      	jTable.setRowSelectionInterval(frame.getUltimoSeleccionado(), frame.getUltimoSeleccionado());
        // enviarAvisoApply is called only when the dialog reports a change.
        if(frame.hayCambio()) {
        	panelPrincipal.enviarAvisoApply();
        }
			}
		}
	}
}
