/*
 * A dialog that shows the saved middleware connections in a table and lets the user add, edit or
 * delete them. New opens an empty MWcnx editor, a double-click on a column other than 3 opens the
 * editor on that row's entry, and a single click in column 3 asks for confirmation and then
 * removes that entry from Prog_mw. After each action the table is revalidated and repainted to
 * show the changed list. Escape and Close both dispose the dialog.
 */
package com.cylalio.configurator.frames.frameSec;

import com.cylalio.configurator.files.ConexionesMW;
import com.cylalio.configurator.files.Prog_mw;
import com.cylalio.configurator.frames.Configurator;
import com.cylalio.configurator.frames.frameSec.tablacnx.MiTablaCnx;
import com.cylalio.configurator.frames.frameSec.tablacnx.ModelTablaCnx;
import com.cylalio.configurator.imagenes.Imagenes;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

public class FrameListaCnx extends JDialog implements MouseListener{
	
	/**
	 * The table's clicks are routed to this dialog's mouseClicked.
	 */
	MiTablaCnx tablaCnx=new MiTablaCnx();
	JScrollPane scrollPane=new JScrollPane();
	public static final Image imageIco=Toolkit.getDefaultToolkit().getImage(Imagenes.class.getResource("ico.png"));
	
	
	/*-- Constructor. Inicializa el frame --*/
	public FrameListaCnx(){
	    this.setTitle("MW Connection List");
	    this.setIconImage(imageIco);
	    this.setSize(new Dimension(700, 300));
	    this.setPreferredSize(new Dimension(700, 300));
	
	    // The model is set before initTable, which sets up the table using it.
	    tablaCnx.setModel(new ModelTablaCnx());
	    tablaCnx.initTable();
	
	    tablaCnx.addMouseListener(this);
	
	    JPanel panelGlobal = new JPanel();
	
	    this.getContentPane().setLayout(new BorderLayout(0, 0));
	    this.getContentPane().add(panelGlobal, BorderLayout.CENTER);
	    panelGlobal.setLayout(new BorderLayout(0, 0));
	    
	    JPanel panelTitulo = new JPanel();
	    panelGlobal.add(panelTitulo, BorderLayout.NORTH);
	    panelTitulo.setLayout(new BorderLayout(0, 0));
	    
	    JButton btnNew = new JButton("New Connection");
	    btnNew.addActionListener(new BtnNewActionListener());
	    
	    JPanel panel_aux1 = new JPanel();
	    panelTitulo.add(panel_aux1, BorderLayout.NORTH);
	    
	    JPanel panel_aux2 = new JPanel();
	    panelTitulo.add(panel_aux2, BorderLayout.SOUTH);
	    
	    JPanel panel_botones = new JPanel();
	    FlowLayout flowLayout = (FlowLayout) panel_botones.getLayout();
	    flowLayout.setAlignment(FlowLayout.RIGHT);
	    panelGlobal.add(panel_botones, BorderLayout.SOUTH);
	    
	    JButton btnClose = new JButton("Close");
	    btnClose.addActionListener(new BtnCloseActionListener());
	    panel_botones.add(btnNew);
	    panel_botones.add(btnClose);
	    
	    JPanel panel_central = new JPanel();
	    panelGlobal.add(panel_central);
	    panel_central.setLayout(new BorderLayout(0, 0));
	    panel_central.add(scrollPane);
	    scrollPane.setViewportView(tablaCnx);
	    
	    JPanel panel_aux3 = new JPanel();
	    this.getContentPane().add(panel_aux3, BorderLayout.WEST);
	    
	    JPanel panel_aux4 = new JPanel();
	    this.getContentPane().add(panel_aux4, BorderLayout.EAST);
	
	    JRootPane rootPane = getRootPane();
	    KeyStroke escapeKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
	    rootPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).
	            put(escapeKeyStroke, "ESCAPE");
	    rootPane.getActionMap().put("ESCAPE", new AbstractAction() {
	
	        public void actionPerformed(ActionEvent e) {
	            dispose();
	        }
	
	    });
	
	}
	private class BtnCloseActionListener implements ActionListener {
	    public void actionPerformed(ActionEvent e) {
	        dispose();
	    }
	}
	
	//AGREGO UNA NUEVA CONEXION
	private class BtnNewActionListener implements ActionListener {
	    /**
	     * The editor is modal, so setVisible blocks until it closes and the repaint then shows
	     * what it changed.
	     */
	    public void actionPerformed(ActionEvent e) {
	        MWcnx mw=new MWcnx();
	
	        mw.validate();
	        mw.setModal(true);
	        mw.pack();
	        mw.setLocationRelativeTo(Configurator.getThis());
	        mw.setVisible(true);
	        tablaCnx.revalidate();
	        tablaCnx.repaint();
	    }
	}
	
	//EVENTOS DE MOUSE
	@Override
	public void mouseClicked(MouseEvent e) {
	    //BORRO UN CANAL SI APRETO EL BOTON DE BORRAR
	    if (e.getClickCount()==1 && tablaCnx.getSelectedRow()!=-1){
	        // The selected row is used directly as the index into Prog_mw's list, which assumes
	        // the table rows follow list order.
	        int fila=tablaCnx.getSelectedRow();
	        int column=tablaCnx.getSelectedColumn();
	
	        // Column 3 serves as the delete button of each row.
	        if (column==3){
	            ConexionesMW conexion=(ConexionesMW)Prog_mw.getInstancia().getListaCnx().get(fila);
	
	            int opcion=JOptionPane.showConfirmDialog(tablaCnx, "Do you want to delete this connection?\nIdentification: "+conexion.getIdent(), "Confirm Deletion", JOptionPane.YES_NO_OPTION);
	            if (opcion==JOptionPane.YES_OPTION){
	                //remuevo la conexion
	                Prog_mw.getInstancia().remove(conexion);
	                Prog_mw.getInstancia().getListaCnx();
	                tablaCnx.revalidate();
	                tablaCnx.repaint();
	            }
	        }
	    }
	
	    //ELIJO UNA CONEXION PARA MODIFICAR
	    if (e.getClickCount()==2 && tablaCnx.getSelectedRow()!=-1){
	        int fila=tablaCnx.getSelectedRow();
	        int column=tablaCnx.getSelectedColumn();
	
	        if (column!=3){
	            ConexionesMW conexion=(ConexionesMW)Prog_mw.getInstancia().getListaCnx().get(fila);
	
	            MWcnx mw=new MWcnx(conexion);
	
	            mw.validate();
	            mw.setModal(true);
	            mw.pack();
	            mw.setLocationRelativeTo(Configurator.getThis());
	            mw.setVisible(true);
	
	            tablaCnx.revalidate();
	            tablaCnx.repaint();
	        }
	    }
	}
	/**
	 * The other MouseListener callbacks do nothing.
	 */
	@Override
	public void mousePressed(MouseEvent e) {}
	@Override
	public void mouseReleased(MouseEvent e) {}
	@Override
	public void mouseEntered(MouseEvent e) {}
	@Override
	public void mouseExited(MouseEvent e) {}
}
