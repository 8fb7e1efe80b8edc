/*
 * Builds a channel-configuration panel with four category buttons (digital inputs, digital
 * outputs, analog inputs, pulse inputs), each enabled only when the shared configuration in
 * SingletonConfiguracion or ConfigINI holds something of that kind. Clicking an enabled button
 * swaps the content of the central jPanel1 for the matching sub-panel. It records that panel in
 * one of the pced, pcsd, pcea or pcep fields, nulls the other three and shows Back. Back and
 * menuPrincipal put the button row back, and menuPrincipal first recomputes the enables.
 * Connection and monitoring flags are stored here, and monitoring changes are forwarded to
 * whichever sub-panel field is set.
 */
package com.cylalio.configurator.frames.channels;

import com.cylalio.configurator.frames.modelos.Header;
import com.cylalio.configurator.frames.modelos.ListenerApply;
import com.cylalio.configurator.imagenes.Imagenes;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.AnalogInputs;
import com.cylalio.configurator.intermedio.componentes.DigitalInputs;
import com.cylalio.configurator.intermedio.componentes.DigitalOutputs;
import com.cylalio.configurator.intermedio.componentes.Queries;
import com.cylalio.configurator.intermedio.componentes.enums.TipoSourceEntradaAnalogica;
import com.cylalio.configurator.intermedio.componentes.enums.TipoSourceEntradaDigital;
import com.cylalio.configurator.intermedio.componentes.enums.TipoSourceEntradaPulsos;
import com.cylalio.configurator.intermedio.componentes.enums.TipoSourceSalidaDigital;
import com.cylalio.configurator.utiles.ConfigINI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class Channels extends JPanel {

    /**
     * Icons are loaded from resources located relative to the Imagenes class and become the faces
     * of the category buttons in jbInit.
     */
    private ImageIcon chanalog = new ImageIcon(Imagenes.class.getResource(
            "analog_inputs_channel.png"));
    private ImageIcon chinput = new ImageIcon(Imagenes.class.getResource(
            "digital_inputs_channel.png"));
    private ImageIcon choutput = new ImageIcon(Imagenes.class.getResource(
            "digital_outputs_channel.png"));
    private ImageIcon chpulse = new ImageIcon(Imagenes.class.getResource(
            "pulse_inputs_channel.png"));
    private JFrame parent;

    private boolean estadoConexion = false;
    private boolean estadoMonitoreo = false;
    Vector<ListenerApply> listenerApply = new Vector<ListenerApply>();

    public void addListenerApply(ListenerApply listener) {
        listenerApply.add(listener);
    }


    /**
     * A failure inside jbInit is caught and printed, so the constructor still returns, possibly
     * with only part of the layout built.
     */
    public Channels(JFrame parent) {
        try {
            this.parent = parent;
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    /**
     * The components used here are fields declared after this method, but Java runs all field
     * initializers before the constructor body, so they already exist when the constructor calls
     * jbInit.
     */
    private void jbInit() throws Exception {
        this.setBackground(Color.white);
        this.setOpaque(false);
        this.setLayout(borderLayout1);
        jPanel1.setOpaque(false);
        jPanel1.setLayout(borderLayout2);
        jButtonEntradasDigitales.setOpaque(false);
        jButtonEntradasDigitales.setPreferredSize(new Dimension(170, 80));
        jButtonEntradasDigitales.setContentAreaFilled(false);
        jButtonEntradasDigitales.setIcon(chinput);        
        jButtonEntradasDigitales. addActionListener(new Channels_jButtonEntradasDigitales_actionAdapter(this));
        jButtonSalidasDigitales.setOpaque(false);
        jButtonSalidasDigitales.setPreferredSize(new Dimension(170, 80));
        jButtonSalidasDigitales.setContentAreaFilled(false);
        jButtonSalidasDigitales.setIcon(choutput);
        jButtonSalidasDigitales.addActionListener(new Channels_jButtonSalidasDigitales_actionAdapter(this));
        flowLayout1.setAlignment(FlowLayout.LEFT);
        jPanel2.setLayout(flowLayout1);
        jPanel4.setOpaque(false);
        jPanel4.setPreferredSize(new Dimension(60, 10));
        jPanel2.setOpaque(false);
        jButtonEntradasAnalogicas.setPreferredSize(new Dimension(170, 80));
        jButtonEntradasAnalogicas.setContentAreaFilled(false);
        jButtonEntradasAnalogicas.setIcon(chanalog);
        jButtonEntradasAnalogicas . addActionListener(new Channels_jButtonEntradasAnalogicas_actionAdapter(this));
        jButtonEntradasPulsos.setPreferredSize(new Dimension(170, 80));
        jButtonEntradasPulsos.setContentAreaFilled(false);
        jButtonEntradasPulsos.setIcon(chpulse);
        jButtonEntradasPulsos . addActionListener(new Channels_jButtonEntradasPulsos_actionAdapter(this));
        jButtonBack.setPreferredSize(new Dimension(130, 25));
        jButtonBack.setText("Back");
        // Back starts hidden and is shown only while a sub-panel replaces the button row.
        jButtonBack.setVisible(false);
        jButtonBack . addActionListener(new Channels_jButtonBack_actionAdapter(this));
        jPanel5.setLayout(flowLayout2);
        jLabel1.setPreferredSize(new Dimension(30, 14));
        jPanel5.setOpaque(false);
        flowLayout2.setAlignment(FlowLayout.RIGHT);
        // The panel is a BorderLayout with the header on top, Back at the bottom and jPanel1 in
        // the center; jPanel1 holds the button row jPanel2, with jPanel4 as a 60-pixel left
        // margin.
        this.add(jPanel1, BorderLayout.CENTER);
        jPanel2.add(jButtonEntradasDigitales, null);
        jPanel2.add(jButtonSalidasDigitales, null);
        jPanel2.add(jButtonEntradasAnalogicas, null);
        jPanel2.add(jButtonEntradasPulsos, null);
        this.add(header, BorderLayout.NORTH);
        this.add(jPanel5, BorderLayout.SOUTH);
        jPanel5.add(jButtonBack, null);
        jPanel5.add(jLabel1, null);
        jPanel1.add(jPanel2, BorderLayout.CENTER);
        jPanel1.add(jPanel4, BorderLayout.WEST);


        // Each button's flag is rebuilt from false: the for-each loop over a list sets it as soon
        // as any element exists, so an empty list leaves it false, and any query whose reference
        // starts with the category's SOURCE_MODBUS text also sets it.
        boolean flag=false;
        
        flag=false;
        for(DigitalInputs in:SingletonConfiguracion.getInstancia().getEntradasDigitales())
        	flag=true;
        for(Queries qr:SingletonConfiguracion.getInstancia().getQueries())
        	if(qr.getReference().startsWith(TipoSourceEntradaDigital.SOURCE_MODBUS+""))
        		flag=true;

        jButtonEntradasDigitales.setEnabled(flag);
        
        flag=false;
        for(DigitalOutputs in:SingletonConfiguracion.getInstancia().getSalidasDigitales())
        	flag=true;
        for(Queries qr:SingletonConfiguracion.getInstancia().getQueries())
        	if(qr.getReference().startsWith(TipoSourceSalidaDigital.SOURCE_MODBUS+""))
        		flag=true;

        jButtonSalidasDigitales.setEnabled(flag);
        
        flag=false;
        // The analog button is also enabled when ConfigINI reports origin 3 as enabled, even with
        // no analog inputs or matching queries.
        if(ConfigINI.getInstancia().isOriginEnabled(3))
        	flag=true;
        for(AnalogInputs in:SingletonConfiguracion.getInstancia().getEntradasAnalogicas())
        	flag=true;
        for(Queries qr:SingletonConfiguracion.getInstancia().getQueries())
        	if(qr.getReference().startsWith(TipoSourceEntradaAnalogica.SOURCE_MODBUS+""))
        		flag=true;        
        
        jButtonEntradasAnalogicas.setEnabled(flag);

        flag=false;
        // Pulse inputs have no list of their own; only digital inputs whose getIsPulso is true
        // count, so digital inputs with none flagged as pulse leave this button disabled unless a
        // query matches.
        for(DigitalInputs dt:SingletonConfiguracion.getInstancia().getEntradasDigitales()) 
        	if(dt.getIsPulso()) 
        		flag=true;
        for(Queries qr:SingletonConfiguracion.getInstancia().getQueries())
        	if(qr.getReference().startsWith(TipoSourceEntradaPulsos.SOURCE_MODBUS+""))
        		flag=true;
        
        jButtonEntradasPulsos.setEnabled(flag);
    }
    JPanel jPanel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    Header header = new Header("Channels configuration");
    JPanel jPanel2 = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JButton jButtonEntradasDigitales = new JButton();
    JButton jButtonSalidasDigitales = new JButton();
    FlowLayout flowLayout1 = new FlowLayout();
    JPanel jPanel4 = new JPanel();
    JButton jButtonEntradasAnalogicas = new JButton();
    JButton jButtonEntradasPulsos = new JButton();
    JPanel jPanel5 = new JPanel();
    JButton jButtonBack = new JButton();
    FlowLayout flowLayout2 = new FlowLayout();
    JLabel jLabel1 = new JLabel();
    /**
     * These fields hold the sub-panel currently shown; each category handler leaves at most one of
     * them non-null, so informarMonitoreo reaches only that panel.
     */
    PanelCanalEntradasDigitales pced = null;
    PanelCanalSalidasDigitales pcsd = null;
    PanelCanalEntradasAnalogicas pcea = null;
    PanelCanalEntradasPulsos pcep = null;
    

    public void jButtonEntradasDigitales_actionPerformed(ActionEvent e) {
        // Clearing jPanel1 drops both the button row and any earlier sub-panel before the new one
        // is added; the new panel receives this Channels instance.
        jPanel1.removeAll();
        pced = new PanelCanalEntradasDigitales(this);
        pcsd = null;
        pcea = null;
        pcep = null;
        jPanel1.add(pced, BorderLayout.CENTER);
        parent.repaint();
        parent.setVisible(true);
        jButtonBack.setVisible(true);
    }

    public void jButtonSalidasDigitales_actionPerformed(ActionEvent e) {
        jPanel1.removeAll();
        pced = null;
        pcsd = new PanelCanalSalidasDigitales(this);
        pcea = null;
        pcep = null;
        jPanel1.add(pcsd, BorderLayout.CENTER);
        parent.repaint();
        parent.setVisible(true);
        jButtonBack.setVisible(true);
    }

    public void jButtonEntradasAnalogicas_actionPerformed(ActionEvent e) {
        jPanel1.removeAll();
        pced = null;
        pcsd = null;
        pcea = new PanelCanalEntradasAnalogicas(this);
        pcep = null;
        jPanel1.add(pcea, BorderLayout.CENTER);
        parent.repaint();
        parent.setVisible(true);
        jButtonBack.setVisible(true);
    }

    /**
     * Only stores the flag, which getEstadoConexion returns; unlike informarMonitoreo, it is not
     * passed on to any sub-panel.
     */
    public void informarConexion(boolean state) {
        estadoConexion = state;
    }

    /**
     * Stores the flag and passes it to every sub-panel field that is set; Back leaves the last one
     * in place, so that panel keeps receiving changes until another category replaces it.
     */
    public void informarMonitoreo(boolean state) {
        estadoMonitoreo = state;
        if (pced!=null)pced.informarMonitoreo(state);
        if (pcsd!=null)pcsd.informarMonitoreo(state);
        if (pcea!=null)pcea.informarMonitoreo(state);
        if (pcep!=null)pcep.informarMonitoreo(state);
        

    }


    public boolean getEstadoConexion() {
        return estadoConexion;
    }

    public boolean getEstadoMonitoreo() {
        return estadoMonitoreo;
    }

    public void jButtonEntradasPulsos_actionPerformed(ActionEvent e) {
        jPanel1.removeAll();
        pced = null;
        pcsd = null;
        pcea = null;
        pcep = new PanelCanalEntradasPulsos(this);
        jPanel1.add(pcep, BorderLayout.CENTER);
        parent.repaint();
        parent.setVisible(true);
        jButtonBack.setVisible(true);
    }

    /**
     * Re-adds the button row and margin panel that the category handlers removed, then hides Back;
     * the sub-panel fields are left unchanged.
     */
    public void jButtonBack_actionPerformed(ActionEvent e) {
        jPanel1.removeAll();
        jPanel1.add(jPanel2, BorderLayout.CENTER);
        jPanel1.add(jPanel4, BorderLayout.WEST);
        parent.repaint();
        parent.setVisible(true);
        jButtonBack.setVisible(false);
    }

    /**
     * Recomputes all four enables with the same tests as jbInit, plus the model's script flag from
     * SingletonConfiguracion, which when true enables every button regardless of the lists and
     * queries.
     */
    public void menuPrincipal() {
		boolean flag=false;
		for(DigitalInputs in:SingletonConfiguracion.getInstancia().getEntradasDigitales())
			flag=true;

		for(Queries qr:SingletonConfiguracion.getInstancia().getQueries())
        	if(qr.getReference().startsWith(TipoSourceEntradaDigital.SOURCE_MODBUS+""))
        		flag=true;

        
        if(SingletonConfiguracion.getInstancia().getModelo().getScript()) 
        	flag=true;
        
        jButtonEntradasDigitales.setEnabled(flag);
        
        flag=false;
        for(DigitalOutputs in:SingletonConfiguracion.getInstancia().getSalidasDigitales())
        	flag=true;

        for(Queries qr:SingletonConfiguracion.getInstancia().getQueries())
        	if(qr.getReference().startsWith(TipoSourceSalidaDigital.SOURCE_MODBUS+""))
        		flag=true;
        
        if(SingletonConfiguracion.getInstancia().getModelo().getScript()) 
        	flag=true;

        jButtonSalidasDigitales.setEnabled(flag);
        
        flag=false;
        if(ConfigINI.getInstancia().isOriginEnabled(3))
        	flag=true;
        for(AnalogInputs in:SingletonConfiguracion.getInstancia().getEntradasAnalogicas())
        	flag=true;
        
        for(Queries qr:SingletonConfiguracion.getInstancia().getQueries())
        	if(qr.getReference().startsWith(TipoSourceEntradaAnalogica.SOURCE_MODBUS+""))
        		flag=true;
        
        if(SingletonConfiguracion.getInstancia().getModelo().getScript()) 
        	flag=true;
        
        jButtonEntradasAnalogicas.setEnabled(flag);

        flag=false;
        for(DigitalInputs dt:SingletonConfiguracion.getInstancia().getEntradasDigitales()) 
        	if(dt.getIsPulso()) 
        		flag=true;
        
        for(Queries qr:SingletonConfiguracion.getInstancia().getQueries())
        	if(qr.getReference().startsWith(TipoSourceEntradaPulsos.SOURCE_MODBUS+""))
        		flag=true;

        
        if(SingletonConfiguracion.getInstancia().getModelo().getScript()) 
        	flag=true;
        
        jButtonEntradasPulsos.setEnabled(flag);

        
		// The Back handler never reads its event argument, so passing null is enough to restore
		// the button row and hide Back.
		jButtonBack_actionPerformed(null);
	}

}
