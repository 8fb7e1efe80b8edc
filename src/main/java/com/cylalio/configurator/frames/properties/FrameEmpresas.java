/*
 * An undecorated, fixed-size popup that lists carrier entries from CarriersINI, sorted by name
 * without regard to case. A left double-click on an entry copies its APN, user and password into
 * the SIM at position sim-1 of the shared SingletonConfiguracion, sets the change flag and
 * disposes the dialog. Losing focus also disposes it, so it behaves like a drop-down that closes
 * when the user clicks elsewhere. Callers read isChange() after it closes to learn whether a SIM
 * was updated.
 */
package com.cylalio.configurator.frames.properties;

import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.Sim;
import com.cylalio.configurator.utiles.CarriersINI;
import com.cylalio.configurator.utiles.Empresas;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JScrollPane;

public class FrameEmpresas extends JDialog  {
  /**
   * One-based SIM number: the click handler reads getSims() at sim - 1, so 1 selects the first
   * SIM.
   */
  private int sim=0;   
  private boolean change=false;
  
  /**
   * Any exception from jbInit is printed and swallowed, which leaves a dialog that may be only
   * partly built.
   */
  public FrameEmpresas(int i) {
    try {
      sim=i;
      
      jbInit();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }
  private void jbInit() throws Exception  {


    this.getContentPane().setLayout(borderLayout1);
    this.setResizable(false);
    this.setUndecorated(true);
    this.addWindowListener(new FrameEmpresas_this_windowAdapter(this));
    this.addWindowFocusListener(new FrameEmpresas_this_windowFocusAdapter(this));
    jScrollPane1.setMaximumSize(new Dimension(180, 110));
    jScrollPane1.setMinimumSize(new Dimension(180, 110));
    jScrollPane1.setPreferredSize(new Dimension(180, 110));
    jList1.addMouseListener(new FrameEmpresas_jList1_mouseAdapter(this));
    jScrollPane1.getViewport().add(jList1, null);
    this.getContentPane().add(jScrollPane1, BorderLayout.CENTER);
    Vector<Empresas> empAux=CarriersINI.getInstancia().getEmpresas();
    Vector<Empresas> emp=new Vector<Empresas>();
    int index=0;
    
    // insert a copy of each carrier in case-insensitive alphabetical order
    for(Empresas nuevo:empAux){
    	index=0;
    	// The list holds these new Empresas objects, built field by field, rather than the objects
    	// in the CarriersINI vector.
    	Empresas aux=new Empresas();
    	// emp stays sorted, so index ends one past the last name that sorts lower, which is the
    	// insertion point: with emp = [alpha, delta] and "Beta", alpha sorts lower (index 1) and
    	// delta does not, giving [alpha, Beta, delta]; an equal name is not lower, so the new
    	// entry lands before it.
    	for(Empresas empLocal:emp){
    		if(empLocal.getName().toLowerCase().compareTo(nuevo.getName().toLowerCase())<0)
    			index=emp.indexOf(empLocal)+1;
    	}
    	
    	aux.setName(nuevo.getName());
    	aux.setApn(nuevo.getApn());
    	aux.setUser(nuevo.getUser());
    	aux.setPass(nuevo.getPass());
    	emp.add(index, aux);
    	
    }
    jList1.setListData(emp);
    
  }
  BorderLayout borderLayout1 = new BorderLayout();
  JScrollPane jScrollPane1 = new JScrollPane();
  JList jList1 = new JList();
  public void this_windowClosed(WindowEvent e) {
    
  }
  /**
   * Closing on focus loss is what dismisses the popup when the user clicks outside it.
   */
  public void this_windowLostFocus(WindowEvent e) {

    this.dispose();
  }
  public void jList1_mouseClicked(MouseEvent e) {
    // Only a left-button double-click applies a carrier; single clicks just move the selection.
    if(e.getButton()==MouseEvent.BUTTON1 && e.getClickCount()==2){
      Empresas emp=(Empresas) (jList1.getSelectedValue());
      
      ((Sim)SingletonConfiguracion.getInstancia().getSims().get(sim - 1)).setApn(emp.getApn());
      ((Sim)SingletonConfiguracion.getInstancia().getSims().get(sim - 1)).setUser(emp.getUser());
      ((Sim)SingletonConfiguracion.getInstancia().getSims().get(sim - 1)).setPassword(emp.getPass());
      // Set only after all three SIM fields are written, so isChange() true means the SIM holds
      // the chosen carrier's values.
      change=true;
      this.dispose();
    }
  }
  public boolean isChange() {
    return change;
  }
}
