/*
 * Builds a white monitoring panel that lays out side by side the lists of digital inputs, digital
 * outputs, analog inputs, analog outputs and pulse inputs, with an optional Modbus list below them
 * and a status strip for the network connection. Each constructor stores the Comunicacion and runs
 * jbInit once, which builds every list with that same object, arranges the layout, gives the lists
 * a common height and registers the panel as a communication listener. actualizar refreshes each
 * list and then fills the status fields from the Network and the configuration singleton. The
 * Refresh button reaches jButton1_actionPerformed through an adapter, and eventoComuncacion shows
 * signal and quality once com reports MONITOREO_FINALIZADO.
 */
package com.cylalio.configurator.frames.monitoreo.frames;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.comunicacion.Comunicacion;
import com.cylalio.configurator.comunicacion.interprete.EventosComunicacion;
import com.cylalio.configurator.comunicacion.interprete.ListenerComunicacionEvents;
import com.cylalio.configurator.frames.modelos.Header;
import com.cylalio.configurator.frames.modelos.TablaScroll;
import com.cylalio.configurator.frames.monitoreo.frames.model2.ListaAnalogInputs;
import com.cylalio.configurator.frames.monitoreo.frames.model2.ListaAnalogOutputs;
import com.cylalio.configurator.frames.monitoreo.frames.model2.ListaInputs;
import com.cylalio.configurator.frames.monitoreo.frames.model2.ListaOutputs;
import com.cylalio.configurator.frames.monitoreo.frames.model2.ListaPulses;
import com.cylalio.configurator.frames.monitoreo.frames.model2.Separador;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.Network;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.BevelBorder;

/**
 * Panel informativo de los módulos instalados en el gateway. Se comunica con el gateway para
 * 	refrescar información.
 */
public class ListaIOs extends JPanel implements ListenerComunicacionEvents
{
	/**
	 * Objeto que representa el ISA de comunicacion
	 */
	Comunicacion com;

	/**
	 * Lista de DInputs
	 */
	ListaInputs listaInputs;

	/**
	 * Lista de DOutputs
	 */
	ListaOutputs listaOutputs;

	/**
	 * Lista de AInputs
	 */
	ListaAnalogInputs listaAnalogInputs;

	/**
	 * Lista de AOutputs
	 */
	ListaAnalogOutputs listaAnalogOutputs;

	/**
	 * Lista de PulseInputs
	 */
	ListaPulses listaPulses;

	/**
	 * Lista de Modbus Meter
	 */
	ListaModbus listaModbus;

	/**
	 *  Separador entre las listas de inputs y outputs
	 */
	Separador separador1;

	/**
	 *  Separador entre las listas de outputs y ainputs
	 */
	Separador separador2;

	/**
	 *  Separador entre las listas de ainputs y aoutputs
	 */
	Separador separador3;

	/**
	 *  Separador entre las listas de aoutputs y pulses
	 */
	Separador separador4;


    /**
    * Scroll pane para la lista de inputs
    */
    TablaScroll scrollInputs;

    /**
    * Scroll pane para la lista de outputs
    */
    TablaScroll scrollOutputs;

    /**
    * Scroll pane para la lista de analog inputs
    */
    TablaScroll scrollAnalogInputs;

    /**
    * Scroll pane para la lista de analog outputs
    */
    TablaScroll scrollAnalogOutputs;

	boolean flag=false;

	/**
	 * Muestra el panel del estado de la conexion con el coordinador
	 */
	boolean mostrar_cnx=true;

	/**
	 * Row that holds the lists; jbInit gives it a left-aligned FlowLayout (borderLayout4), so
	 * lists and separators sit left to right in the order they are added.
	 */
	JPanel jPanelTodo=new JPanel();

	/**
	 * Wrapper that is the view of the jPanel6 scroll pane; it holds the row of lists at NORTH and,
	 * for Modbus models, the Modbus list at CENTER.
	 */
	JPanel jPanelTodoPrevio=new JPanel();

	JButton jButton1=new JButton();

	/**
	 * Constructor
	 * @param	com ISA de comunicacion
	 */
	public ListaIOs(Comunicacion com)
	{
		// Any exception from jbInit is printed and swallowed, so the constructor still returns,
		// with whatever components were built before the failure.
		try
		{
			this.com=com;
			// com must be stored before jbInit, because jbInit builds every list with it and
			// registers this panel on it as a listener.
			jbInit();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Constructor
	 * @param	com ISA de comunicacion
	 * @param	mostrar_cnx indica si mostramos el panel de estado de la conexion de red
	 */
	public ListaIOs(Comunicacion com,boolean mostrar_cnx)
	{
		try
		{
			this.com=com;
			// mostrar_cnx must be set before jbInit, which reads it at the end to show or hide the
			// status strip and the Modbus list.
			this.mostrar_cnx=mostrar_cnx;
			jbInit();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Inicializa y dispone los componentes del panel
	 */
	private void jbInit() throws Exception
	{
		//Inicializaciones
		listaInputs=new ListaInputs(com);
		// All six lists share the same Comunicacion object given to the constructor.
		listaOutputs=new ListaOutputs(com);
		listaAnalogInputs=new ListaAnalogInputs(com);
		listaAnalogOutputs=new ListaAnalogOutputs(com);
		listaPulses=new ListaPulses(com);
		listaModbus=new ListaModbus(com);

		separador1=new Separador();
		separador2=new Separador();
		separador3=new Separador();
		separador4=new Separador();

		//FIN Inicializaciones
		setBackground(Color.white);
		// borderLayout1 and the other components used here are fields declared lower in the class;
		// Java runs all field initializers before the constructor body, so they already exist when
		// jbInit runs.
		setLayout(borderLayout1);

		jPanel1.setLayout(borderLayout3);
		jPanel1.setOpaque(false);
		jPanel1.setPreferredSize(new Dimension(200,43));

		jPanel6.setOpaque(false);
		jPanel6.setBorder(null);

		jPanelTodo.setLayout(borderLayout4);
		jPanelTodo.setOpaque(false);

		jPanelTodoPrevio.setOpaque(false);
		jPanelTodoPrevio.setLayout(borderLayoutPrevio);

		jPanel5.setBorder(null);
	    jPanel5.setOpaque(false);
	    jPanel5.setPreferredSize(new Dimension(30,10));
	    jPanel4.setOpaque(false);
	    jPanel4.setPreferredSize(new Dimension(65,10));
		jPanel3.setOpaque(false);
		if (SingletonConfiguracion.getInstancia().getModelo().getLowPower())
		{
			jPanel3.setPreferredSize(new Dimension(10,90));
		}
		else
		{
			jPanel3.setPreferredSize(new Dimension(10,90));
		}
		jPanel3.setLayout(borderLayout8);
		jPanel10.setOpaque(false);
		jPanel11.setOpaque(false);
		jPanel12.setOpaque(false);

		jScrollPaneInputs.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		jScrollPaneInputs.getViewport().setBackground(Color.white);
    jScrollPaneInputs.setBorder(null);

		jPanel2.setLayout(borderLayout5);

		jScrollPaneOutputs.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		jScrollPaneOutputs.getViewport().setBackground(Color.white);
    jScrollPaneOutputs.setBorder(null);
		jPanel7.setLayout(borderLayout6);

		jScrollPaneAnalogOutputs.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		jScrollPaneAnalogOutputs.getViewport().setBackground(Color.white);
    jScrollPaneAnalogOutputs.setBorder(null);
    jScrollPaneAnalogOutputs.setOpaque(false);

		jScrollPaneAnalogInputs.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		jScrollPaneAnalogInputs.getViewport().setBackground(Color.white);
    jScrollPaneAnalogInputs.setBorder(null);
		jPanel9.setLayout(borderLayout7);
		jPanel9.setOpaque(false);
		jPanel7.setOpaque(false);
		jPanel2.setOpaque(false);
		jPanel14.setOpaque(false);
		jPanel14.setPreferredSize(new Dimension(30,80));
		jPanel15.setOpaque(false);
		jPanel15.setPreferredSize(new Dimension(65,80));




		    //Panel de status
    jPanel13.setLayout(xYLayout1);
    jLabel1.setFont(new java.awt.Font("Tahoma", Font.BOLD, 11));
    jLabel1.setText("PAN ID:");
    jLabel2.setFont(new java.awt.Font("Tahoma", Font.BOLD, 11));
    jLabel2.setText("ID:");
    jLabel3.setFont(new java.awt.Font("Tahoma", Font.BOLD, 11));
    jLabel3.setText("Status:");
    jPanel13.setBorder(null);
    jPanel13.setOpaque(false);
    jPanel13.setPreferredSize(new Dimension(50,80));


	// The status fields are read-only and only show values; actualizar writes them.
	jTextFieldPanid.setEditable(false);
	jTextFieldPanid.setBackground(Color.WHITE);
	jTextFieldPanid.setHorizontalAlignment(SwingConstants.CENTER);
	jTextFieldId.setEditable(false);
	jTextFieldId.setBackground(Color.WHITE);
	jTextFieldId.setHorizontalAlignment(SwingConstants.CENTER);
	jTextFieldStatus.setEditable(false);
	jTextFieldStatus.setBackground(Color.WHITE);




		//Subo las listas
		add(jPanel1, BorderLayout.CENTER);

		jPanel1.add(jPanel4, BorderLayout.WEST);
		jPanel1.add(jPanel5, BorderLayout.EAST);

		// The header sits at the top, while jPanel1, with its side margins jPanel4 and jPanel5,
		// fills the rest.
		add(header, BorderLayout.NORTH);

	    // jPanel6 is a JScrollPane, so the whole block of lists scrolls as one unit inside it.
	    jPanel6.setViewportView(jPanelTodoPrevio);

	    // The row goes at NORTH so it keeps its preferred height, and the CENTER slot of the
	    // wrapper is left for the Modbus list.
	    jPanelTodoPrevio.add(jPanelTodo,BorderLayout.NORTH);

	    jPanel6.getViewport().setBackground(Color.white);
	    
	    
	  	//Caja de listas
	  	{
		  	//Solo se pone un separador entre dos listas que tengan valores
		  	boolean flag=false;
		  	
		  	jPanelTodo.add(listaInputs);
	  		// flag turns true once a list with values has been added, and a separator goes before
	  		// the next list only if that list also has values; adding a separator resets flag.
	  		// Example: 4 digital inputs, 0 digital outputs and 2 analog inputs: flag is true after
	  		// the inputs, separator1 is skipped, flag stays true because the empty outputs list
	  		// does not reset it, and separator2 lands between the inputs and the analog inputs.
	  		if(SingletonConfiguracion.getInstancia().getValuesDigitalInputs().size()!=0) flag=true;
		  	
		  	if(flag && SingletonConfiguracion.getInstancia().getValuesDigitalOutputs().size()!=0) 
		  	{
		  		flag=false;
		  		jPanelTodo.add(separador1);
		  	}
		  	
		  	// Every list is added whether or not it has values; only the separators depend on the
		  	// counts.
		  	jPanelTodo.add(listaOutputs);
		  	if(SingletonConfiguracion.getInstancia().getValuesDigitalOutputs().size()!=0)flag=true;
	
	
	
		  	if(flag && SingletonConfiguracion.getInstancia().getValuesAnalogInputs().size()!=0)
		  	{
		  		flag=false;
		  	  	jPanelTodo.add(separador2);
		  	}
		  	
		  	jPanelTodo.add(listaAnalogInputs);
		  	if(SingletonConfiguracion.getInstancia().getValuesAnalogInputs().size()!=0)flag=true;
	
	
		  	if(flag && SingletonConfiguracion.getInstancia().getValuesAnalogOutputs().size()!=0)
		  	{
		  		flag=false;
		  		jPanelTodo.add(separador3);
		  	}
		  	
		  	jPanelTodo.add(listaAnalogOutputs);
		  	if(SingletonConfiguracion.getInstancia().getValuesAnalogOutputs().size()!=0)flag=true;
		  	
		  	if (flag && SingletonConfiguracion.getInstancia().getValuesPulsesInputs().size()!=0)
		  	{
		  		flag=false;
		  		jPanelTodo.add(separador4);
		  	}
		  	
		  	// Pulses close the row, so flag is not updated after them.
		  	jPanelTodo.add(listaPulses);
		  	
		
	  		//Si Modelo Modbus añado los ModbusMeter
	 		if (SingletonConfiguracion.getInstancia().getModelo().getModbus())
	  		{
	  			// The Modbus list goes below the row, in the wrapper's CENTER, and only for models
	  			// that report Modbus.
	  			jPanelTodoPrevio.add(listaModbus,BorderLayout.CENTER);
	  		}
	  	}
	  	//FIN Caja de listas
	    jLabel11.setFont(new java.awt.Font("Tahoma", Font.BOLD, 11));
	    jLabel11.setText("Signal:");
	    jLabel22.setFont(new java.awt.Font("Tahoma", Font.BOLD, 11));
	    jLabel22.setText("Quality:");
	    jButton11.setText("Refresh");
	    // The Refresh button reaches jButton1_actionPerformed through the adapter.
	    jButton11.addActionListener(new ListaIOs_jButton1_actionAdapter(this));
	    jTextFieldSignal.setHorizontalAlignment(SwingConstants.CENTER);
	    jTextFieldCalidad.setHorizontalAlignment(SwingConstants.CENTER);


			//Ajustar las alturas de las listas
			int val=listaInputs.getPreferredSize().height;
			// val ends as the tallest preferred height of the five row lists; the Modbus list is
			// not included. Example: heights 120, 80, 200, 90 and 60 give val = 200.
			if (val<listaOutputs.getPreferredSize().height)
				val=listaOutputs.getPreferredSize().height;
			if (val<listaAnalogInputs.getPreferredSize().height)
				val=listaAnalogInputs.getPreferredSize().height;
			if (val<listaAnalogOutputs.getPreferredSize().height)
				val=listaAnalogOutputs.getPreferredSize().height;
			if (val<listaPulses.getPreferredSize().height)
				val=listaPulses.getPreferredSize().height;

			// Each list and separator keeps its preferred width and takes height val, so the row
			// lines up evenly; separators that were never added still get the height.
			listaInputs.setPreferredSize(new Dimension(listaInputs.getPreferredSize().width,val));
			separador1.setPreferredSize(new Dimension(separador1.getPreferredSize().width,val));
			listaOutputs.setPreferredSize(new Dimension(listaOutputs.getPreferredSize().width,val));
			separador2.setPreferredSize(new Dimension(separador2.getPreferredSize().width,val));
			listaAnalogInputs.setPreferredSize(new Dimension(listaAnalogInputs.getPreferredSize().width,val));
			separador3.setPreferredSize(new Dimension(separador3.getPreferredSize().width,val));
			listaAnalogOutputs.setPreferredSize(new Dimension(listaAnalogOutputs.getPreferredSize().width,val));
			separador4.setPreferredSize(new Dimension(separador4.getPreferredSize().width,val));
			listaPulses.setPreferredSize(new Dimension(listaPulses.getPreferredSize().width,val));


			// Relayout and repaint so the new preferred heights take effect.
			jPanelTodo.validate();
			jPanelTodo.repaint();
	    	
		    // The status strip uses XYLayout with fixed positions for each label and field; this
		    // first row holds Status, PAN ID and ID.
		    jPanel13.add(jLabel2, new XYConstraints(408, 18, -1, -1));
		    jPanel13.add(jTextFieldId, new XYConstraints(428, 16, 56, -1));
		    jPanel13.add(jTextFieldPanid, new XYConstraints(325, 16, 58, -1));
		    jPanel13.add(jLabel1, new XYConstraints(279, 18, -1, -1));
		    jPanel13.add(jTextFieldStatus, new XYConstraints(62, 16, 192, -1));
	    	jPanel13.add(jLabel3, new XYConstraints(17, 18, -1, -1));
		    
			jPanel1.add(jPanel6, BorderLayout.CENTER);
	    	
	    	
	    	jPanel3.add(jPanel13, BorderLayout.CENTER);
		    jPanel3.add(jPanel14, BorderLayout.EAST);
		    jPanel3.add(jPanel15, BorderLayout.WEST);
		    // The status strip goes at the bottom of jPanel1, under the scrolling lists, with
		    // jPanel14 and jPanel15 as side margins.
		    jPanel1.add(jPanel3,  BorderLayout.SOUTH);

		    jLabel40.setFont(new java.awt.Font("Tahoma", Font.BOLD, 11));
		    jLabel40.setText("Signal:");
		    jLabel41.setFont(new java.awt.Font("Tahoma", Font.BOLD, 11));
		    jLabel41.setText("Quality:");
		    jLabel42.setFont(new java.awt.Font("Tahoma", Font.BOLD, 11));
		    jLabel42.setText("Parent:");

		    jTextField40.setHorizontalAlignment(SwingConstants.CENTER);
		    jTextField41.setHorizontalAlignment(SwingConstants.CENTER);
		    jTextField42.setHorizontalAlignment(SwingConstants.CENTER);
		    
		    // Low-power models get Signal, Quality and a Refresh button, filled by
		    // eventoComuncacion; other models get Signal, Quality and Parent fields, filled by
		    // actualizar.
		    if(SingletonConfiguracion.getInstancia().getModelo().getLowPower())
		    {
		    	jPanel13.add(jLabel11, new XYConstraints(17, 55, -1, -1));
			    jPanel13.add(jTextFieldSignal, new XYConstraints(62, 53, 74, -1));
			    jPanel13.add(jLabel22, new XYConstraints(156, 55, -1, -1));
			    jPanel13.add(jTextFieldCalidad, new XYConstraints(206, 53, 71, -1));
			    jPanel13.add(jButton11, new XYConstraints(311, 53, -1, 19));
		    }
		    else
		    {
		    	 jPanel13.add(jLabel40, new XYConstraints(17, 52, -1, -1));
				 jPanel13.add(jTextField40, new XYConstraints(62, 50, 60, -1));
				 jPanel13.add(jLabel41, new XYConstraints(150, 52, -1, -1));
				 jPanel13.add(jTextField41, new XYConstraints(197, 50, 60, -1));
				 jPanel13.add(jLabel42, new XYConstraints(283, 52, -1, -1));
				 jPanel13.add(jTextField42, new XYConstraints(330, 50, 60, -1));
		    }
		    
		// Registration comes after every component exists, so a communication event can always
		// reach initialized fields.
		com.addListenerEvents(this);	
	   
	   
	   //Muestra u oculta los datos de conexion
	    if (mostrar_cnx)
	    	jPanel3.setVisible(true);
	    else
	    	jPanel3.setVisible(false);
	    	
	    // The Modbus list follows the same flag, although it is only added to the panel for Modbus
	    // models.
	    listaModbus.setVisible(mostrar_cnx);
	}

	/**
	 * Habilita o deshabilita la cabecera del panel
	 * @param	enabled estado a aplicar
	 */
	public void setEnabled(boolean enabled)
	{
		// Only the header changes state; super.setEnabled is not called, so the panel's own
		// enabled flag and the lists stay as they are.
		header.setEnabled(enabled);
	}

	/**
	 * Components and layouts used by jbInit; as fields they are created before any constructor
	 * body runs.
	 */
	JPanel jPanel1 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	BorderLayout borderLayout2 = new BorderLayout();
	XYLayout xYLayout2 = new XYLayout();
	/**
	 * Header bar shown at the top of the panel with the fixed title passed here.
	 */
	Header header = new Header("Inputs and Outputs");
	BorderLayout borderLayout3 = new BorderLayout();
	BorderLayout borderLayoutPrevio=new BorderLayout();

	JPanel jPanel3 = new JPanel();
	JPanel jPanel4 = new JPanel();
	JPanel jPanel5 = new JPanel();
	/**
	 * Scroll pane whose view is jPanelTodoPrevio; it holds every list.
	 */
	JScrollPane jPanel6 = new JScrollPane();
	JPanel jPanel10 = new JPanel();
	JPanel jPanel11 = new JPanel();
	JPanel jPanel12 = new JPanel();


	JScrollPane jScrollPaneInputs = new JScrollPane();
	JScrollPane jScrollPaneOutputs = new JScrollPane();
	JScrollPane jScrollPaneAnalogInputs = new JScrollPane();
	JScrollPane jScrollPaneAnalogOutputs = new JScrollPane();
	FlowLayout borderLayout4 = new FlowLayout(FlowLayout.LEFT);

	JPanel jPanel2 = new JPanel();
	BorderLayout borderLayout5 = new BorderLayout();
	JPanel jPanel7 = new JPanel();
	BorderLayout borderLayout6 = new BorderLayout();
	JPanel jPanel8 = new JPanel();
	JPanel jPanel9 = new JPanel();
	BorderLayout borderLayout7 = new BorderLayout();
	BorderLayout borderLayout8 = new BorderLayout();
	JPanel jPanel13 = new JPanel();
	JPanel jPanel14 = new JPanel();
	JPanel jPanel15 = new JPanel();
	XYLayout xYLayout1 = new XYLayout();
	JLabel jLabel1 = new JLabel();
	JTextField jTextFieldPanid = new JTextField();
	JLabel jLabel2 = new JLabel();
	JTextField jTextFieldId = new JTextField();
	JLabel jLabel3 = new JLabel();
	/**
	 * Lowered bevel border built from fixed colors; jbInit does not apply it to any component.
	 */
	Border border1 = BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.white,Color.white,new Color(115, 114, 105),new Color(165, 163, 151));
	JTextField jTextFieldStatus = new JTextField();
	JLabel jLabel11 = new JLabel();
	JTextField jTextFieldSignal = new JTextField();
	JLabel jLabel22 = new JLabel();
	JTextField jTextFieldCalidad = new JTextField();
	JButton jButton11 = new JButton();
	JLabel jLabel40 = new JLabel();
	JLabel jLabel41 = new JLabel();
	JLabel jLabel42 = new JLabel();
	JTextField jTextField40 = new JTextField();
	JTextField jTextField41 = new JTextField();
	JTextField jTextField42 = new JTextField();

	/**
	 * Refresca las listas y los datos de estado de la red
	 */
	public void actualizar()
	{
		// The lists refresh first, then the status fields, which are read from the singleton's
		// current Network.
		listaInputs.actualizar();
		listaOutputs.actualizar();
		listaAnalogInputs.actualizar();
		listaAnalogOutputs.actualizar();
		listaPulses.actualizar();
		listaModbus.actualizar();
		

		Network nw = SingletonConfiguracion.getInstancia().getNetwork();

		// A connect value of 0 means disconnected, and every status field then shows "-"; any
		// other value is shown as the PAN ID.
		if (nw.getConnect()==0)
		{
			//Si desconectada
			jTextFieldStatus.setText("Disconnected");
			jTextFieldPanid.setText("-");
			jTextFieldId.setText("-");
			jTextField40.setText("-");
		    jTextField41.setText("-");
		    jTextField42.setText("-");

		}
		else
		{
			//Si conectada
			jTextFieldPanid.setText(nw.getConnect()+"");

			// Whether the node is attached decides the status text and whether its ID is shown.
			if (!nw.getAttached())
			{
				jTextFieldStatus.setText("Connected only");
				jTextFieldId.setText("-");
			}
			else
			{
				jTextFieldStatus.setText("Connected and Attached");
				jTextFieldId.setText(nw.getZid()+"");
			}

			jTextField40.setText(SingletonConfiguracion.getInstancia().getSenal()+"");
			// Quality is scaled to a percentage by multiplying by 100 and then dividing by 256;
			// for example 128 gives 128*100/256 = 50 % and 192 gives 75 %.
			jTextField41.setText(SingletonConfiguracion.getInstancia().getCalidad()*100/256+" %");
			jTextField42.setText(SingletonConfiguracion.getInstancia().getParent()+"");
		}



	}


	/**
	 * Solicita el refresco de la señal
	 * @param e Evento
	 */
	public void jButton1_actionPerformed(ActionEvent e)
	{
		// Only sends the request; the low-power Signal and Quality fields are filled later, in
		// eventoComuncacion, when com reports MONITOREO_FINALIZADO.
		com.refreshSenial();
	}
	
	/**
	 * Al finalizar el monitoreo muestra la calidad y la señal leídas
	 * @param	evento Evento de comunicacion
	 */
	public void eventoComuncacion(EventosComunicacion evento)
	{
		// Other communication events are ignored.
		if(evento==EventosComunicacion.MONITOREO_FINALIZADO)
		{
			// Values are read back from com and shown with "%" and "dB" appended.
			jTextFieldCalidad.setText(com.leerCalidad()+"%");
			jTextFieldSignal.setText(com.leerSenial()+"dB");
		}
		
		
	}

}
