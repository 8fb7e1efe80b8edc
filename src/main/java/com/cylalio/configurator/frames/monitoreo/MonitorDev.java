/*
 * A monitoring panel with a dark top bar, a tab column on the west and a central area that shows
 * one of two lists built from the same Comunicacion. The constructor stores the connection and
 * calls jbInit, which builds both lists once, lays out the panels and shows tab 1.
 * solapaSeleccionada swaps the central content and then calls the overridden repaint, which
 * refreshes the I/O list before repainting.
 */
package com.cylalio.configurator.frames.monitoreo;

import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.comunicacion.Comunicacion;
import com.cylalio.configurator.frames.monitoreo.frames.ListaIOs;
import com.cylalio.configurator.frames.monitoreo.frames.ListaMB;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class MonitorDev extends JPanel{
    private Comunicacion com;
    private ListaIOs listaIOs; 
    private ListaMB listaMb; 
    
	public MonitorDev(Comunicacion comunicacion){
		try {
			
		    this.com = comunicacion;
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
	    
	    // listaIOs and listaMb must exist before solapaSeleccionada adds them, and listaIOs before
	    // repaint() refreshes it.
	    listaIOs = new ListaIOs(com);
	    listaMb = new ListaMB(com);
		// The layout fields are declared below this method but are initialised before the
		// constructor body runs, so they already exist here.
		this.setLayout(borderLayout1);
		jPanelCentral.setLayout(borderLayout8);
		jPanelCentral.setBackground(Color.white);
		jPanelMenuUp.setBackground(new Color(70,70,70));
		jPanelMenuUp.setPreferredSize(new Dimension(10, 10));
		jPanelMenuUp.setLayout(xYLayout1);
		jPanelMainSolapas.setLayout(borderLayout6);
		jPanelSolapas.setBackground(new Color(40,40,40));
		jPanelSolapas.setLayout(xYLayout2);
		jPanel5.setBackground(new Color(40,40,40));
		jPanel3.setBackground(new Color(40,40,40));
		jPanel11.setPreferredSize(new Dimension(10, 1));

		this.add(jPanelCentral, BorderLayout.CENTER);
		this.add(jPanelMainSolapas, BorderLayout.WEST);
		this.add(jPanelMenuUp, BorderLayout.NORTH);
				
		jPanelMainSolapas.add(jPanelSolapas, BorderLayout.CENTER);
		jPanelMainSolapas.add(jPanel3, java.awt.BorderLayout.EAST);
		jPanelMainSolapas.add(jPanel5, java.awt.BorderLayout.WEST);
		jPanelMainSolapas.add(jPanel11, java.awt.BorderLayout.SOUTH);
		
		solapaSeleccionada(1);
	}	

	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanelCentral = new JPanel();
	BorderLayout borderLayout8 = new BorderLayout();
	JPanel jPanelMainSolapas = new JPanel();
	JPanel jPanelMenuUp = new JPanel();
	JPanel jPanel11 = new JPanel();
	XYLayout xYLayout1 = new XYLayout();
	JPanel jPanel3 = new JPanel();
	JPanel jPanelSolapas = new JPanel();
	JPanel jPanel5 = new JPanel();
	BorderLayout borderLayout6 = new BorderLayout();
	XYLayout xYLayout2 = new XYLayout();
	
	public void jButtonDelete_actionPerformed(ActionEvent e) {
		int n = JOptionPane.showConfirmDialog(
				null, "Historical records will be deleted. Continue anyway?.\r\n"+
				"This may take several minutes", "Historical erase",
				JOptionPane.YES_NO_OPTION);
		// A result of 0 is JOptionPane.YES_OPTION; monitoring is switched off before the memory
		// erase is started.
		if (n == 0){
			com.desactivarMonitoreo();
			com.activarBorradoMemoria();
		}
	}

	public void solapaSeleccionada(int idSolapa){
		jPanelCentral.removeAll();
		// Tab 1 shows listaIOs and tab 2 shows listaMb; any other id leaves the central area empty
		// after removeAll.
		switch (idSolapa){
			case 1:{
				jPanelCentral.add(listaIOs,BorderLayout.CENTER);
			}
			break;
			
			
			case 2:{
			    jPanelCentral.add(listaMb,BorderLayout.CENTER);
			}
			break;
		}
		this.repaint();
		this.setVisible(true);
	}
	
	public void repaint(){
	    try{
			// This runs on every repaint, even while listaMb is shown; any exception, including
			// listaIOs still being null if Swing repaints before jbInit, is dropped so the panel
			// still repaints.
			listaIOs.actualizar();
	    }catch(Exception e){
	    }
		super.repaint();
	}

}
