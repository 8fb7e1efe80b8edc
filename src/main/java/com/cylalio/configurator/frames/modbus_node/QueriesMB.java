/*
 * Shows the Modbus master's queries in a table and lets the user add, delete and edit them; the
 * query list itself lives in SingletonConfiguracion and is shared. Each handler changes or reads
 * that shared list, then builds a new ModelTablaQueries2 from it for the table. Add and edit open
 * a modal PanelEditarQueries dialog centred on screen; after it closes, hayCambio decides whether
 * the owning ModbusMaster is told through enviarAvisoApply. While monitoring is reported, adding,
 * deleting and double-click editing are blocked.
 */
package com.cylalio.configurator.frames.modbus_node;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.frames.modbus_node.editores.PanelEditarQueries;
import com.cylalio.configurator.frames.modbus_node.model.ModelTablaQueries2;
import com.cylalio.configurator.frames.modbus_node.renderer.MiTablaQueries;
import com.cylalio.configurator.intermedio.Queries;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.Timer;

public class QueriesMB extends JPanel {

	/**
	 * Owning panel, notified after a delete and after an add or edit that the dialog reports as
	 * changed.
	 */
	private ModbusMaster panelPrincipal = null;
    boolean change = false;

    public QueriesMB(ModbusMaster panelPrincipal) {
        try {
            this.panelPrincipal = panelPrincipal;
            // A failure while building the UI is only printed, so the panel may be left partly
            // built.
            jbInit();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Recarga la tabla con las queries de la configuracion
     */
    public void actualizar() {
    	// A new model is built from the shared list, so any row selection is not carried over by
    	// this call.
    	jTable.setModel(new ModelTablaQueries2(SingletonConfiguracion.getInstancia().getQueries()));
    }
    
    public void anularCambios() {
        change = false;
    }

    /**
     * Guarda el estado de monitoreo y deshabilita los botones
     * de agregar y borrar mientras se monitorea
     * @param conectado
     */
	public void informarMonitoreo(boolean conectado) {
		// Read by jTable_mouseClicked, so double-click editing is also blocked while monitoring.
		estadoMonitoreo = conectado;
		jButtonAdd.setEnabled(!conectado);
		jButtonDel.setEnabled(!conectado);
	}
	
	/**
	 * Connection changes have no effect on this panel; only the monitoring state matters.
	 */
	public void informarConexion(boolean conectado) {}

    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel2 = new JPanel();
    JPanel jPanel3 = new JPanel();
    JLabel jLabel1 = new JLabel();
    JPanel jPanel4 = new JPanel();
    JPanel jPanel5 = new JPanel();
    JScrollPane jScrollPane1 = new JScrollPane();
    MiTablaQueries jTable = new MiTablaQueries();
    JButton jButtonAdd = new JButton();
    JButton jButtonDel = new JButton();
    JPanel jPanel1 = new JPanel();
    JPanel jPanel6 = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    XYLayout xYLayout1 = new XYLayout();
    FlowLayout flowLayout1 = new FlowLayout();
    JLabel jLabel2 = new JLabel();

    public void jButtonAdd_actionPerformed(ActionEvent e) {
    	// The limit is 20 queries; at 20 or more the dialog is not opened and an error message is
    	// shown instead.
    	if (SingletonConfiguracion.getInstancia().getQueries().size() < 20) {
    		PanelEditarQueries frame = new PanelEditarQueries(false,jTable);

    		Dimension frameSize = frame.getPreferredSize();
    		Dimension frmSize = Toolkit.getDefaultToolkit().getScreenSize();
    		// Centres the dialog using its preferred size, taken before pack: a 1920x1080 screen
    		// and a 400x300 dialog give (760, 390).
    		frame.setLocation((frmSize.width - frameSize.width) / 2, (frmSize.height - frameSize.height) / 2);
    		frame.setModal(true);
    		frame.pack();

    		// The dialog is modal, so this call blocks until it closes and the code below sees its
    		// result.
    		frame.setVisible(true);
    		
    		// Si se encontraron cambios entonces se efectuan
    		if (frame.hayCambio()) {
    			jTable.setModel(new ModelTablaQueries2(SingletonConfiguracion.getInstancia().getQueries()));
    			// Selects the last row, so a new query is expected at the end of the list.
    			jTable.setRowSelectionInterval(jTable.getRowCount() - 1, jTable.getRowCount() - 1);
    			jTable.repaint();
    			// One-shot timer, so the scroll runs 100 ms later, after the table has grown by
    			// the new row.
    			timer.setRepeats(false);
    			timer.start();
    			panelPrincipal.enviarAvisoApply();
    		}
    	}
    	else {
    		JOptionPane.showMessageDialog(null,"You can not add more queries","ERROR",JOptionPane.ERROR_MESSAGE);
    	}
    }

    // Desplaza la tabla hasta la ultima fila luego de agregar una query
    private Timer timer = new Timer(100, new ActionListener() {
    	@Override
    	public void actionPerformed(ActionEvent e) {
    		// The value is past the last row: with 20 px rows and 10 rows it is 220. The scroll
    		// bar limits it to its maximum, so the view ends at the bottom.
    		jScrollPane1.getVerticalScrollBar().setValue(jTable.getRowHeight() * (jTable.getRowCount() + 1));
    	}
    });
        
	@SuppressWarnings("unused")
	private String determinarNombre(int indice, Queries queries) {
		String texto = "";
		return texto + indice;
	}

	/**
	 * Always returns true; nothing is held back in this panel waiting to be applied.
	 */
	public boolean aplicar() {
		return true;
	}

	public void jButtonDel_actionPerformed(ActionEvent e) {
		// -1 means no row is selected, and then nothing is removed.
		int sel = jTable.getSelectedRow();
		if (sel != -1) {
			boolean rta = true;
			if (rta) {
				((Queries) SingletonConfiguracion.getInstancia().getQueries().get(sel)).getReference();
				// The selected table row index is used directly as the list index, so table rows
				// must stay in list order.
				SingletonConfiguracion.getInstancia().getQueries().remove(sel);
				jTable.setModel(new ModelTablaQueries2(SingletonConfiguracion.getInstancia().getQueries()));
				jTable.repaint();
				// Keeps the same index if a row moved up into it, otherwise selects the row before
				// it. For example, deleting index 4 of 5 leaves 4 rows and selects 3. An empty
				// table is left with no selection.
				if (jTable.getRowCount() > 0) {
					if (jTable.getRowCount() > sel) {
						jTable.setRowSelectionInterval(sel, sel);
					}
					else {
						jTable.setRowSelectionInterval(sel - 1, sel - 1);
					}
				}
				panelPrincipal.enviarAvisoApply();
			}
		}
	}

	private boolean estadoMonitoreo = false;

	/**
	 * Puts the title and the Add/Del buttons on top and the scrolling table in the centre,
	 * surrounded by white padding panels. It then fills the table from the configuration.
	 */
	private void jbInit() throws Exception {
        this.setLayout(borderLayout1);
        jPanel2.setLayout(borderLayout2);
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
        jLabel2.setPreferredSize(new Dimension(25, 14));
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
        jPanel1.add(jLabel1, new XYConstraints(51, 0, -1, -1));
		jTable.setModel(new ModelTablaQueries2(SingletonConfiguracion.getInstancia().getQueries()));
		jTable.initTable();
    }

	public void jTable_mouseClicked(MouseEvent e) {
		// Only left-button double-clicks open the editor, and only while not monitoring.
		if (e.getButton() == MouseEvent.BUTTON1 && !estadoMonitoreo) {
			if (e.getClickCount() == 2) {
				PanelEditarQueries frame = new PanelEditarQueries(true, jTable);

				Dimension frameSize = frame.getPreferredSize();
				Dimension frmSize = Toolkit.getDefaultToolkit().getScreenSize();
				frame.setLocation((frmSize.width - frameSize.width) / 2, (frmSize.height - frameSize.height) / 2);
				frame.setModal(true);
				frame.pack();

				frame.setVisible(true);
				// The model is rebuilt even when nothing changed, but the apply notice is sent
				// only if the dialog reports a change.
				jTable.setModel(new ModelTablaQueries2(SingletonConfiguracion.getInstancia().getQueries()));
				jTable.repaint();
				// getUltimoSeleccionado must be a valid row index, otherwise JTable throws
				// IllegalArgumentException.
				jTable.setRowSelectionInterval(frame.getUltimoSeleccionado(), frame.getUltimoSeleccionado());
				if (frame.hayCambio()) {
					panelPrincipal.enviarAvisoApply();
				}
			}
		}
	}    
}
