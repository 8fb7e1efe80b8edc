/*
 * Shows the pulse-input channels held in the shared SingletonConfiguracion list in an editable
 * table, with two header tables stacked above it whose horizontal scrolling follows the main
 * table. Add opens a modal editor in new mode, a left double-click opens it in edit mode, and Del
 * removes the selected channel from the shared list after an optional confirmation. After an add
 * that changed something, or after a delete, the table model is rebuilt from the shared list. Add
 * and Del are hidden for the GRD3301 model or a low-power model, and disabled while panelPrincipal
 * reports monitoring.
 */
package com.cylalio.configurator.frames.channels;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.frames.channels.editores.PanelEditarChannelEntradasPulsos;
import com.cylalio.configurator.frames.channels.model.ModelTablaCanalEntradasPulsos;
import com.cylalio.configurator.frames.channels.model.ModelTablaCanalEntradasPulsosSup;
import com.cylalio.configurator.frames.channels.model.ModelTablaCanalEntradasPulsosSup2;
import com.cylalio.configurator.frames.channels.renderer.MiTablaCanalEntradasPulsos;
import com.cylalio.configurator.frames.modelos.ListenerApply;
import com.cylalio.configurator.frames.properties.MsjNoEnvio;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.Queries;
import com.cylalio.configurator.intermedio.componentes.enums.TipoSourceEntradaPulsos;
import com.cylalio.configurator.utiles.ConfigINI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.Timer;
import javax.swing.border.Border;

public class PanelCanalEntradasPulsos extends JPanel {
	
	/**
	 * Supplies the monitoring state and the listenerApply list; it must be assigned before jbInit
	 * runs, because jbInit reads getEstadoMonitoreo.
	 */
	Channels panelPrincipal;
	
	public PanelCanalEntradasPulsos(Channels panelPrincipal) {
		try {
			this.panelPrincipal = panelPrincipal;
			jbInit();
			// The buttons are hidden, not just disabled, so informarMonitoreo toggling enabled
			// state never makes them reappear.
			if (SingletonConfiguracion.getInstancia().getModelo().getModeloCrudo().contentEquals("GRD3301")) {
				jButtonAdd.setVisible(false);
				jButtonDel.setVisible(false);
			}
			if (SingletonConfiguracion.getInstancia().getModelo().getLowPower()){
				jButtonAdd.setVisible(false);
				jButtonDel.setVisible(false);
			}			
		}
		catch(Exception ex) {
			// Any exception during setup is only printed, so the panel can end up partly built.
			ex.printStackTrace();
		}
	}
	
	private void jbInit() throws Exception {
		this.setLayout(borderLayout1);
		jPanel3.setOpaque(false);
		jPanel3.setPreferredSize(new Dimension(65, 10));
		jPanel2.setOpaque(false);
		jPanel2.setPreferredSize(new Dimension(10, 30));
		jPanel4.setOpaque(false);
		jPanel4.setPreferredSize(new Dimension(30, 10));
		jPanel5.setOpaque(false);
		jPanel5.setPreferredSize(new Dimension(84, 40));
		jPanel5.setLayout(borderLayout4);
		this.setBackground(Color.white);
		jLabel1.setFont(new Font("Tahoma", 1, 12));
		jLabel1.setText("Pulses inputs channels");
		jPanel6.setLayout(borderLayout2);
		// All three scroll panes always show a vertical bar, so with equal pane widths their
		// viewports share one width and the header columns stay over the data columns.
		jPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		jPane1.setPreferredSize(new Dimension(469, 30));
		jPanel7.setLayout(borderLayout3);
		
		// The header panes never show a horizontal bar; their horizontal position is driven only
		// by the listener on jPane1's bar.
		jPane3.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		jPane3.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		jPane3.setPreferredSize(new Dimension(469, 20));
		
		jPane2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		jPane2.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		jPane2.setPreferredSize(new Dimension(469, 20));
		
		jPanel7.setPreferredSize(new Dimension(469, 40));
		jPanel6.setBorder(border6);
		jButtonDel.setText("Del");
		jButtonDel.setOpaque(false);
		jButtonDel.setEnabled(!panelPrincipal.getEstadoMonitoreo());
		jButtonDel.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButtonDel_actionPerformed(e);
			}
		});
		jButtonAdd.setText("Add");
		jButtonAdd.setOpaque(false);
		jButtonAdd.setEnabled(!panelPrincipal.getEstadoMonitoreo());
		jButtonAdd.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButtonAdd_actionPerformed(e);
			}
		});
		jPanel1.setLayout(xYLayout1);
		jPanel1.setOpaque(false);
		jPanel8.setOpaque(false);
		jLabel2.setPreferredSize(new Dimension(25, 14));
		this.add(jPanel2, BorderLayout.SOUTH);
		this.add(jPanel3, BorderLayout.WEST);
		this.add(jPanel4, BorderLayout.EAST);
		// The model is set while auto-creation of columns is still on, so the main table gets its
		// columns here; the width copying below reads columns 0 to 5, so this model must provide
		// at least six.
		tablaCanalEntradasPulsos.setModel(new ModelTablaCanalEntradasPulsos(SingletonConfiguracion.getInstancia().getChannelPulseInputs()));
		tablaCanalEntradasPulsos.initTable();
		this.add(jPanel6, BorderLayout.CENTER);
		this.add(jPanel5, BorderLayout.NORTH);
		jPanel8.add(jButtonAdd, null);
		jPanel8.add(jButtonDel, null);
		jPanel8.add(jLabel2, null);
		jPane1.getViewport().add(tablaCanalEntradasPulsos, null);
		jPanel6.add(jPanel7, BorderLayout.NORTH);
		jPanel6.add(jPane1, BorderLayout.CENTER);
		
		jPane1.setBorder(border1);
		jPane2.setBorder(border1);
		jPane3.setBorder(border1);
		
		jPane2.getViewport().add(tablaHeaderMedio, null);
		jPane3.getViewport().add(tablaHeaderSuperior, null);
		jPanel7.add(jPane2, BorderLayout.CENTER);
		jPanel7.add(jPane3, BorderLayout.NORTH);
		jPanel5.add(jPanel1, BorderLayout.CENTER);
		jPanel5.add(jPanel8, BorderLayout.EAST);
		jPanel1.add(jLabel1, new XYConstraints(51, 0, -1, -1));
		// With auto-creation off, the later setModel calls in add and delete keep the existing
		// columns and their widths instead of rebuilding them.
		tablaCanalEntradasPulsos.setAutoCreateColumnsFromModel(false);
		tablaCanalEntradasPulsos.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		tablaCanalEntradasPulsos.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		tablaCanalEntradasPulsos.getTableHeader().setReorderingAllowed(false);
		tablaHeaderMedio.setAutoCreateColumnsFromModel(false);
		tablaHeaderMedio.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		tablaHeaderMedio.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		tablaHeaderMedio.getTableHeader().setReorderingAllowed(false);
		tablaHeaderSuperior.setAutoCreateColumnsFromModel(false);
		tablaHeaderSuperior.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		tablaHeaderSuperior.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		tablaHeaderSuperior.getTableHeader().setReorderingAllowed(false);
		tablaHeaderMedio.getColumnModel().getColumn(0).setPreferredWidth(tablaCanalEntradasPulsos.getColumnModel().getColumn(0).getPreferredWidth());
		tablaHeaderMedio.getColumnModel().getColumn(1).setPreferredWidth(tablaCanalEntradasPulsos.getColumnModel().getColumn(1).getPreferredWidth());
		tablaHeaderMedio.getColumnModel().getColumn(2).setPreferredWidth(tablaCanalEntradasPulsos.getColumnModel().getColumn(2).getPreferredWidth());
		tablaHeaderMedio.getColumnModel().getColumn(3).setPreferredWidth(tablaCanalEntradasPulsos.getColumnModel().getColumn(3).getPreferredWidth());
		// Middle-header column 4 spans data columns 4 and 5; for example data widths
		// 50,60,70,80,40,40 give middle widths 50,60,70,80,80.
		tablaHeaderMedio.getColumnModel().getColumn(4).setPreferredWidth(tablaCanalEntradasPulsos.getColumnModel().getColumn(4).getPreferredWidth() + tablaCanalEntradasPulsos.getColumnModel().getColumn(5).getPreferredWidth());		
		tablaHeaderMedio.getColumnModel().getColumn(0).setResizable(false);
		tablaHeaderMedio.getColumnModel().getColumn(1).setResizable(false);
		tablaHeaderMedio.getColumnModel().getColumn(2).setResizable(false);
		tablaHeaderMedio.getColumnModel().getColumn(3).setResizable(false);
		tablaHeaderMedio.getColumnModel().getColumn(4).setResizable(false);
		tablaHeaderSuperior.getColumnModel().getColumn(0).setPreferredWidth(tablaHeaderMedio.getColumnModel().getColumn(0).getPreferredWidth());
		tablaHeaderSuperior.getColumnModel().getColumn(1).setPreferredWidth(tablaHeaderMedio.getColumnModel().getColumn(1).getPreferredWidth());
		// Upper-header column 2 spans middle columns 2 and 3 and upper column 3 matches middle
		// column 4; with the widths above the upper row becomes 50,60,150,80.
		tablaHeaderSuperior.getColumnModel().getColumn(2).setPreferredWidth(tablaHeaderMedio.getColumnModel().getColumn(2).getPreferredWidth() + tablaHeaderMedio.getColumnModel().getColumn(3).getPreferredWidth());
		tablaHeaderSuperior.getColumnModel().getColumn(3).setPreferredWidth(tablaHeaderMedio.getColumnModel().getColumn(4).getPreferredWidth());
		tablaHeaderSuperior.getColumnModel().getColumn(0).setResizable(false);
		tablaHeaderSuperior.getColumnModel().getColumn(1).setResizable(false);
		tablaHeaderSuperior.getColumnModel().getColumn(2).setResizable(false);
		tablaHeaderSuperior.getColumnModel().getColumn(3).setResizable(false);
		// Sync is one way: moving the main table's horizontal bar moves both header panes, but
		// nothing moves the main table from the headers.
		jPane1.getHorizontalScrollBar().addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				jPane2.getHorizontalScrollBar().setValue(jPane1.getHorizontalScrollBar().getValue());
				jPane3.getHorizontalScrollBar().setValue(jPane1.getHorizontalScrollBar().getValue());
			}
		});
		tablaCanalEntradasPulsos.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				tablaCanalEntradasPulsos_mouseClicked(e);
			}
		});
	}
	/**
	 * Called with the monitoring state; while it is true both buttons are disabled, matching the
	 * check in the double-click handler.
	 */
	public void informarMonitoreo(boolean state) {
		jButtonAdd.setEnabled(!state);
		jButtonDel.setEnabled(!state);
	}
	
	BorderLayout borderLayout1 = new BorderLayout();
	JScrollPane jPane1 = new JScrollPane();
	JPanel jPanel2 = new JPanel();
	JPanel jPanel3 = new JPanel();
	JPanel jPanel4 = new JPanel();
	JPanel jPanel5 = new JPanel();
	MiTablaCanalEntradasPulsos tablaCanalEntradasPulsos = new MiTablaCanalEntradasPulsos();
	JLabel jLabel1 = new JLabel();
	JPanel jPanel6 = new JPanel();

	JScrollPane jPane2 = new JScrollPane();
	BorderLayout borderLayout2 = new BorderLayout();
	JPanel jPanel7 = new JPanel();
	BorderLayout borderLayout3 = new BorderLayout();
	
	JTable tablaHeaderMedio = new JTable(new ModelTablaCanalEntradasPulsosSup());
	JScrollPane jPane3 = new JScrollPane();
	JTable tablaHeaderSuperior = new JTable(new ModelTablaCanalEntradasPulsosSup2());
	
	Border border1 = BorderFactory.createEmptyBorder();
	Border border6 = BorderFactory.createLineBorder(new Color(127, 157, 185),1);
	JPanel jPanel1 = new JPanel();
	JPanel jPanel8 = new JPanel();
	JButton jButtonDel = new JButton();
	JButton jButtonAdd = new JButton();
	BorderLayout borderLayout4 = new BorderLayout();
	XYLayout xYLayout1 = new XYLayout();
	JLabel jLabel2 = new JLabel();
	
	/**
	 * Scrolls the table to its bottom after an add; the value rowHeight*(rowCount+1), e.g.
	 * 16*(10+1)=176, may exceed the bar's maximum and is clamped by the scroll model. It runs
	 * once, 100 ms after start, because add sets repeats to false.
	 */
	private Timer timer = new Timer(100, new ActionListener() {
        public void actionPerformed(ActionEvent e) {
        	jPane1.getVerticalScrollBar().setValue(tablaCanalEntradasPulsos.getRowHeight() * (tablaCanalEntradasPulsos.getRowCount()+1));
        }
    });
	
	public void tablaCanalEntradasPulsos_mouseClicked(MouseEvent e) {
		// Only a left-button double click outside monitoring opens the editor; true puts it in
		// edit mode on the table's current row.
		if(e.getButton()==1 && !panelPrincipal.getEstadoMonitoreo() && e.getClickCount()==2) { //Edicion
			PanelEditarChannelEntradasPulsos frame = new PanelEditarChannelEntradasPulsos(true, tablaCanalEntradasPulsos);
			for(ListenerApply la:panelPrincipal.listenerApply) {
				frame.addListenerApply(la);
			}
			Dimension frameSize = frame.getPreferredSize();
		    Dimension frmSize = Toolkit.getDefaultToolkit().getScreenSize();
			// Centres the dialog on the screen from its preferred size taken before pack, e.g.
			// screen width 1920 and dialog width 600 give x = 660.
			frame.setLocation((frmSize.width - frameSize.width) / 2,
			 			(frmSize.height - frameSize.height) / 2);
			frame.setModal(true);
			frame.pack();
			frame.setVisible(true);
			// Unlike add, the model is not rebuilt here; the table is only repainted and the
			// editor's last selected row is reselected.
			tablaCanalEntradasPulsos.repaint();			
			tablaCanalEntradasPulsos.setRowSelectionInterval(frame.getUltimoSeleccionado(), frame.getUltimoSeleccionado());
		}
	}
	
	public void jButtonAdd_actionPerformed(ActionEvent e) {
		// cantidad counts the sources a new channel could use: digital inputs, plus queries whose
		// reference starts with the SOURCE_MODBUS text, plus 21 when the model has a script.
		int cantidad = SingletonConfiguracion.getInstancia().getEntradasDigitales().size();
		// At most 100 pulse-input channels; the source count is only computed below this limit.
		if(SingletonConfiguracion.getInstancia().getChannelPulseInputs().size() < 100)	{
			for(Queries qr: SingletonConfiguracion.getInstancia().getQueries()) {
				if(qr.getReference().startsWith(""+TipoSourceEntradaPulsos.SOURCE_MODBUS)) {
					cantidad++;
				}
			}
			if(SingletonConfiguracion.getInstancia().getModelo().getScript()) {
				cantidad+=21;
			}
			// With, for example, no digital inputs, two matching queries and no script, cantidad
			// is 2 and the editor opens; with all three at zero the error message is shown
			// instead.
			if(cantidad > 0) {
				PanelEditarChannelEntradasPulsos frame = new PanelEditarChannelEntradasPulsos(false, tablaCanalEntradasPulsos);
				for(ListenerApply la:panelPrincipal.listenerApply) {
					frame.addListenerApply(la);
				}

				Dimension frameSize = frame.getPreferredSize();
				Dimension frmSize = Toolkit.getDefaultToolkit().getScreenSize();
				frame.setLocation((frmSize.width - frameSize.width) / 2,
							(frmSize.height - frameSize.height) / 2);
				frame.setModal(true);
				frame.pack();
				frame.setVisible(true);
				if(frame.hayCambio()) { //Solo se refresca la tabla si el editor aplico un cambio
					tablaCanalEntradasPulsos.setModel(new ModelTablaCanalEntradasPulsos(SingletonConfiguracion.getInstancia().getChannelPulseInputs()));
					// Selects the last row, which expects the editor to have appended the new
					// channel at the end of the shared list.
					tablaCanalEntradasPulsos.setRowSelectionInterval(tablaCanalEntradasPulsos.getRowCount()-1, tablaCanalEntradasPulsos.getRowCount()-1);
					tablaCanalEntradasPulsos.repaint();
					timer.setRepeats(false);
					timer.start();
				}
			}
			else 
				JOptionPane.showMessageDialog(null, "There is no any pulses input associated to device","ERROR", JOptionPane.ERROR_MESSAGE);
		}
		else {
			JOptionPane.showMessageDialog(null, "You can not add more pulses input channels", "ERROR", JOptionPane.ERROR_MESSAGE);
		}
	}

	public void jButtonDel_actionPerformed(ActionEvent e) {
		// getSelectedRow returns -1 with no selection, in which case nothing happens.
		int sel = tablaCanalEntradasPulsos.getSelectedRow();
		if(sel != -1) {
			boolean rta = true;
			// Confirmation is asked only while message 5 is active in ConfigINI; otherwise rta
			// stays true and the channel is deleted directly.
			if(ConfigINI.getInstancia().isMenssageActive(5)) {
				// The prompt numbers channels from one, so row 0 is shown as P1.
				MsjNoEnvio frame = new MsjNoEnvio("Warning", "Are you sure you want to delete pulse input channel channel P"+(sel+1)+" ?", 5, true);
				Dimension frameSize = frame.getPreferredSize();
				Dimension frmSize = Toolkit.getDefaultToolkit().getScreenSize();
				frame.setLocation((frmSize.width - frameSize.width) / 2, (frmSize.height - frameSize.height) / 2);
				frame.setModal(true);
				frame.pack();
				frame.setVisible(true);
				rta = frame.getResultado();
			}
			if(rta) {
				// Removes from the shared list itself, so every holder of that list sees the
				// deletion.
				SingletonConfiguracion.getInstancia().getChannelPulseInputs().remove(sel);
				tablaCanalEntradasPulsos.setModel(new ModelTablaCanalEntradasPulsos(SingletonConfiguracion.getInstancia().getChannelPulseInputs()));
				tablaCanalEntradasPulsos.repaint();
				if(tablaCanalEntradasPulsos.getRowCount() > 0) {
					// Keeps the selection near the deleted row: deleting row 1 of 3 selects the
					// row that moved up into index 1, while deleting row 2 of 3 leaves 2 rows and
					// selects row 1; an empty table gets no selection.
					if(tablaCanalEntradasPulsos.getRowCount() > sel) {
						tablaCanalEntradasPulsos.setRowSelectionInterval(sel, sel);
					}
					else {
						tablaCanalEntradasPulsos.setRowSelectionInterval(sel-1, sel-1);
					}
				}

				// Renumbers names by position: an entry whose name does not end with its one-based
				// index is renamed PI plus that index, so deleting PI2 from PI1, PI2, PI3 turns
				// the old PI3, now at index 1, into PI2.
				for(int i=0; i<SingletonConfiguracion.getInstancia().getChannelPulseInputs().size(); i++) {
					if(!SingletonConfiguracion.getInstancia().getChannelPulseInputs().get(i).getName().endsWith((i+1)+"")) {
						SingletonConfiguracion.getInstancia().getChannelPulseInputs().get(i).setName("PI"+(i+1));
					}
			}
			
				// Listeners are told of the change here directly; in the add and edit paths they
				// are only passed to the editor dialog.
				for(ListenerApply la:panelPrincipal.listenerApply) {
					la.cambioAplicado();
				}
			}
		}
	}
	
}
