/*
 * Shows the configuration's analog input channels in a table under two stacked header tables, and
 * lets the user add, edit and delete channels through modal dialogs. The data table's model wraps
 * the channel list held by SingletonConfiguracion, and each add or delete rebuilds that model from
 * the shared list. Header column widths are computed from the data table's columns so the three
 * tables line up, and a scroll listener keeps them aligned horizontally. Add and Del are hidden
 * for some device models and disabled while monitoring is on. A delete also drops or renumbers SMS
 * messages tied to analog inputs and then notifies the ListenerApply instances held by
 * panelPrincipal.
 */
package com.cylalio.configurator.frames.channels;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.frames.channels.editores.PanelEditarChannelEntradasAnalogicas;
import com.cylalio.configurator.frames.channels.model.ModelTablaCanalEntradasAnalogicas;
import com.cylalio.configurator.frames.channels.model.ModelTablaCanalEntradasAnalogicasSup;
import com.cylalio.configurator.frames.channels.model.ModelTablaCanalEntradasAnalogicasSup2;
import com.cylalio.configurator.frames.channels.renderer.MiTablaCanalEntradasAnalogicas;
import com.cylalio.configurator.frames.modelos.ListenerApply;
import com.cylalio.configurator.frames.properties.MsjNoEnvio;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.ChannelAnalogInputs;
import com.cylalio.configurator.intermedio.componentes.MensajeSMS;
import com.cylalio.configurator.intermedio.componentes.Queries;
import com.cylalio.configurator.intermedio.componentes.enums.TipoEntradaSalida;
import com.cylalio.configurator.intermedio.componentes.enums.TipoSourceEntradaAnalogica;
import com.cylalio.configurator.utiles.ConfigINI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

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

public class PanelCanalEntradasAnalogicas extends JPanel {
	int estado = 0;
	/**
	 * Owner panel that supplies the monitoring state and the listenerApply list handed to every
	 * dialog opened here.
	 */
	Channels panelPrincipal;

	/**
	 * Builds the layout first, then hides Add and Del for the "GRD3301" raw model name or a
	 * low-power model. Any exception during building is printed and swallowed, so the panel is
	 * still constructed.
	 */
	public PanelCanalEntradasAnalogicas(Channels panelPrincipal) {
		try {
			this.panelPrincipal = panelPrincipal;
			jbInit();
			
			// contentEquals needs the exact character sequence, so a name with extra characters
			// keeps the buttons visible.
			if (SingletonConfiguracion.getInstancia().getModelo().getModeloCrudo().contentEquals("GRD3301")){
				jButtonAdd.setVisible(false);
				jButtonDel.setVisible(false);
			}
			if (SingletonConfiguracion.getInstancia().getModelo().getLowPower()){
				jButtonAdd.setVisible(false);
				jButtonDel.setVisible(false);
			}						
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Order matters here: the data table gets its model and runs initTable before the header
	 * widths are copied from its column model. The copy reads data columns 0 to 11, the middle
	 * header's columns 0 to 5 and the top header's columns 0 to 3.
	 */
	private void jbInit() throws Exception {
		border6 = BorderFactory.createLineBorder(new Color(127, 157, 185), 1);
		this.setLayout(borderLayout1);
		jPanelWest.setOpaque(false);
		jPanelWest.setPreferredSize(new Dimension(65, 10));
		jPanelSouth.setOpaque(false);
		jPanelSouth.setPreferredSize(new Dimension(10, 30));
		jPanelEast.setOpaque(false);
		jPanelEast.setPreferredSize(new Dimension(30, 10));
		jPanelTitulo.setOpaque(false);
		jPanelTitulo.setPreferredSize(new Dimension(84, 40));
		jPanelTitulo.setLayout(borderLayout4);
		this.setBackground(Color.white);
		jLabel1.setFont(new java.awt.Font("Tahoma", 1, 12));
		jLabel1.setText("Analog inputs channels");
		jPanel6.setLayout(borderLayout2);
		jScrollPane1
				.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		jScrollPane1
				.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		jScrollPane1.setBorder(border1);
		jScrollPane1.setPreferredSize(new Dimension(469, 20));
		jPanel1
				.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		jPanel1.setBorder(border1);
		jPanel6.setBorder(border6);
		jPanel7.setLayout(borderLayout3);
		jScrollPane2
				.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		jScrollPane2
				.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		jScrollPane2.setBorder(border1);
		jScrollPane2.setPreferredSize(new Dimension(450, 20));
		jPanel7.setPreferredSize(new Dimension(469, 40));
		jPanel2.setLayout(xYLayout1);
		jPanel3.setLayout(flowLayout1);
		jButtonDel.setText("Del");
		jButtonDel.setOpaque(false);
		// Buttons start disabled when monitoring is already active; informarMonitoreo updates them
		// later.
		jButtonDel.setEnabled(!panelPrincipal.getEstadoMonitoreo());
		jButtonDel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButtonDel_actionPerformed(e);
			}
		});
		jButtonAdd.setText("Add");
		jButtonAdd.setOpaque(false);
		jButtonAdd.setEnabled(!panelPrincipal.getEstadoMonitoreo());
		jButtonAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButtonAdd_actionPerformed(e);
			}
		});
		jPanel2.setOpaque(false);
		jPanel3.setOpaque(false);
		jLabel2.setPreferredSize(new Dimension(25, 14));
		// Alignment 2 is FlowLayout.RIGHT, which keeps Add, Del and the spacer label at the right
		// edge of the title bar.
		flowLayout1.setAlignment(2);
		this.add(jPanelSouth, BorderLayout.SOUTH);
		this.add(jPanelWest, BorderLayout.WEST);
		this.add(jPanelEast, BorderLayout.EAST);
		// jPanel1 is a JScrollPane despite its name, and the data table lives in its viewport.
		jPanel1.getViewport().add(tablaCanalEntradasAnalogicas, null);
        tablaCanalEntradasAnalogicas.setModel(new ModelTablaCanalEntradasAnalogicas(
        		SingletonConfiguracion.getInstancia().getChannelAnalogInputs()));
        this.add(jPanel6, BorderLayout.CENTER);
		jPanel6.add(jPanel1, BorderLayout.CENTER);
		jPanel6.add(jPanel7, BorderLayout.NORTH);
		jPanel7.add(jScrollPane1, BorderLayout.CENTER);
		jPanel7.add(jScrollPane2, BorderLayout.NORTH);
		this.add(jPanelTitulo, BorderLayout.NORTH);
		jScrollPane2.getViewport().add(tablaHeaderSup);
		jScrollPane1.getViewport().add(tablaHeaderMedio);
		jPanelTitulo.add(jPanel2, BorderLayout.CENTER);
		jPanelTitulo.add(jPanel3, BorderLayout.EAST);
		jPanel3.add(jButtonAdd);
		jPanel3.add(jButtonDel);
		jPanel3.add(jLabel2);
		jPanel2.add(jLabel1, new XYConstraints(51, 0, -1, -1));
		tablaCanalEntradasAnalogicas.initTable();
 		// Turning off column auto-creation keeps the widths set below from being discarded if the
 		// header models fire structure changes.
 		tablaHeaderMedio.setAutoCreateColumnsFromModel(false);
 		tablaHeaderMedio.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
 		tablaHeaderMedio.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
 		tablaHeaderMedio.getTableHeader().setReorderingAllowed(false);
 		tablaHeaderSup.setAutoCreateColumnsFromModel(false);
 		tablaHeaderSup.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
 		tablaHeaderSup.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
 		tablaHeaderSup.getTableHeader().setReorderingAllowed(false);
 		tablaCanalEntradasAnalogicas.addMouseListener(new MouseAdapter(){
 			public void mouseClicked(MouseEvent e){
 				tablaCanalEntradasAnalogicas_mouseClicked(e);
 			}
 		});
 		// Middle header columns 0 to 3 match data columns 0 to 3 one to one.
 		tablaHeaderMedio.getColumnModel().getColumn(0)
				.setPreferredWidth(tablaCanalEntradasAnalogicas.getColumnModel().getColumn(0).getPreferredWidth());
 		tablaHeaderMedio.getColumnModel().getColumn(1)
				.setPreferredWidth(tablaCanalEntradasAnalogicas.getColumnModel().getColumn(1).getPreferredWidth());
 		tablaHeaderMedio.getColumnModel().getColumn(2)
				.setPreferredWidth(tablaCanalEntradasAnalogicas.getColumnModel().getColumn(2).getPreferredWidth());
 		tablaHeaderMedio.getColumnModel().getColumn(3)
				.setPreferredWidth(tablaCanalEntradasAnalogicas.getColumnModel().getColumn(3).getPreferredWidth());
 		// Middle header column 4 spans data columns 4 to 9, so its width is their sum; for example
 		// six columns of 50 give 300.
 		int ancho = 0;
 		for (int i = 4; i < 10; i++){
 			ancho = ancho + tablaCanalEntradasAnalogicas.getColumnModel().getColumn(i).getPreferredWidth();
			}
 		tablaHeaderMedio.getColumnModel().getColumn(4)
				.setPreferredWidth(ancho);
 		ancho = 0;
 		// Middle header column 5 spans data columns 10 and 11.
 		for (int i = 10; i < 12; i++){
 			ancho = ancho + tablaCanalEntradasAnalogicas.getColumnModel().getColumn(i).getPreferredWidth();
			}
 		tablaHeaderMedio.getColumnModel().getColumn(5)
				.setPreferredWidth(ancho);
 		// Fixed widths stop the user from dragging a header out of line with the data columns
 		// beneath it.
 		tablaHeaderMedio.getColumnModel().getColumn(0).setResizable(false);
 		tablaHeaderMedio.getColumnModel().getColumn(1).setResizable(false);
 		tablaHeaderMedio.getColumnModel().getColumn(2).setResizable(false);
 		tablaHeaderMedio.getColumnModel().getColumn(3).setResizable(false);
 		tablaHeaderMedio.getColumnModel().getColumn(4).setResizable(false);
 		tablaHeaderMedio.getColumnModel().getColumn(5).setResizable(false);
 		
 		// The top header groups one level further: columns 0 and 1 copy middle columns 0 and 1,
 		// column 2 covers middle 2 and 3, and column 3 covers middle 4 and 5, that is, data
 		// columns 4 to 11.
 		tablaHeaderSup.getColumnModel().getColumn(0)
 		.setPreferredWidth(tablaHeaderMedio.getColumnModel().getColumn(0).getPreferredWidth());
 		tablaHeaderSup.getColumnModel().getColumn(1)
 		.setPreferredWidth(tablaHeaderMedio.getColumnModel().getColumn(1).getPreferredWidth());
 		tablaHeaderSup.getColumnModel().getColumn(2)
 		.setPreferredWidth(tablaHeaderMedio.getColumnModel().getColumn(2).getPreferredWidth()+
 						   tablaHeaderMedio.getColumnModel().getColumn(3).getPreferredWidth());
 		tablaHeaderSup.getColumnModel().getColumn(3)
 		.setPreferredWidth(tablaHeaderMedio.getColumnModel().getColumn(4).getPreferredWidth()+
 						   tablaHeaderMedio.getColumnModel().getColumn(5).getPreferredWidth());
 		tablaHeaderSup.getColumnModel().getColumn(0).setResizable(false);
 		tablaHeaderSup.getColumnModel().getColumn(1).setResizable(false);
 		tablaHeaderSup.getColumnModel().getColumn(2).setResizable(false);
 		tablaHeaderSup.getColumnModel().getColumn(3).setResizable(false);
 		// Keep both header tables scrolled horizontally with the data table
 		jPanel1.getHorizontalScrollBar().addAdjustmentListener(new AdjustmentListener(){
			public void adjustmentValueChanged(AdjustmentEvent e) {
				jScrollPane1.getHorizontalScrollBar().setValue(jPanel1.getHorizontalScrollBar().getValue());
				jScrollPane2.getHorizontalScrollBar().setValue(jPanel1.getHorizontalScrollBar().getValue());
			}});
	}

	/**
	 * Called with the current monitoring state: Add and Del are enabled only while monitoring is
	 * off.
	 */
	public void informarMonitoreo(boolean state) {
		jButtonAdd.setEnabled(!state);
		jButtonDel.setEnabled(!state);
	}

	/**
	 * These field initializers run before the constructor body, so every component already exists
	 * when jbInit uses it.
	 */
	BorderLayout borderLayout1 = new BorderLayout();
	JScrollPane jPanel1 = new JScrollPane();
	JPanel jPanelSouth = new JPanel();
	JPanel jPanelWest = new JPanel();
	JPanel jPanelEast = new JPanel();
	JPanel jPanelTitulo = new JPanel();
	MiTablaCanalEntradasAnalogicas tablaCanalEntradasAnalogicas = new MiTablaCanalEntradasAnalogicas();
	JTable tablaHeaderMedio = new JTable(new ModelTablaCanalEntradasAnalogicasSup());
	JTable tablaHeaderSup = new JTable(new ModelTablaCanalEntradasAnalogicasSup2());
	JLabel jLabel1 = new JLabel();
	JPanel jPanel6 = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	JScrollPane jScrollPane1 = new JScrollPane();
	Border border1 = BorderFactory.createEmptyBorder();
	Border border2 = BorderFactory.createLineBorder(new Color(127, 157, 185), 2);
	Border border3 = BorderFactory.createEmptyBorder();
	Border border4 = BorderFactory.createEmptyBorder();
	Border border5 = BorderFactory.createEmptyBorder();
	/**
	 * jbInit replaces this with a width-1 border before adding it to jPanel6.
	 */
	Border border6 = BorderFactory.createLineBorder(SystemColor.inactiveCaption,2);
	JPanel jPanel7 = new JPanel();
	BorderLayout borderLayout3 = new BorderLayout();
	JScrollPane jScrollPane2 = new JScrollPane();
	Border border7 = BorderFactory.createEmptyBorder();
	BorderLayout borderLayout4 = new BorderLayout();
	JPanel jPanel2 = new JPanel();
	JPanel jPanel3 = new JPanel();
	XYLayout xYLayout1 = new XYLayout();
	FlowLayout flowLayout1 = new FlowLayout();
	JLabel jLabel2 = new JLabel();
	JButton jButtonDel = new JButton();
	JButton jButtonAdd = new JButton();
	// Scrolls the table to the last row after a channel is added
	private Timer timer = new Timer(100, new ActionListener(){
		public void actionPerformed( ActionEvent e){
			// The target is one row past the end. The scroll bar's model clamps it to the maximum,
			// so the view lands on the last row. The 100 ms delay lets the rebuilt table lay out
			// first.
			jPanel1.getVerticalScrollBar().setValue(
					tablaCanalEntradasAnalogicas.getRowHeight()*(tablaCanalEntradasAnalogicas.getRowCount()+1));
			}
	});
	
	/**
	 * Opens the editor only on a left-button double click while monitoring is off.
	 */
	public void tablaCanalEntradasAnalogicas_mouseClicked(MouseEvent e) {
		if ((e.getButton() == MouseEvent.BUTTON1)&& !panelPrincipal.getEstadoMonitoreo() && e.getClickCount() == 2 ) { // Boton izquierdo del mouse
			// Passes true here and false from the Add handler; both dialogs work on the same data
			// table.
			PanelEditarChannelEntradasAnalogicas frame = new PanelEditarChannelEntradasAnalogicas(true, tablaCanalEntradasAnalogicas);
			for (ListenerApply la : panelPrincipal.listenerApply){
				frame.addListenerApply(la);
			}
			// Centres the dialog from its preferred size. For example, a 1920-pixel-wide screen
			// and a 600-pixel dialog give x = 660.
			Dimension frameSize = frame.getPreferredSize();
			Dimension frmSize = Toolkit.getDefaultToolkit().getScreenSize();
			frame.setLocation( (frmSize.width - frameSize.width) / 2,
					(frmSize.height - frameSize.height) / 2);
			// Modal, so setVisible blocks until the dialog closes. Only then are the table
			// repainted and the dialog's last selected row reselected.
			frame.setModal(true);
			frame.pack();
			frame.setVisible(true);
			tablaCanalEntradasAnalogicas.repaint();
			tablaCanalEntradasAnalogicas.setRowSelectionInterval(frame.getUltimoSeleccionado(), frame.getUltimoSeleccionado());
		}		
	}

	/**
	 * Caps the list at 100 channels. It opens the dialog only when the device offers at least one
	 * analog source.
	 */
	public void jButtonAdd_actionPerformed(ActionEvent e) {
		// Sources are counted as device analog inputs, plus Modbus-referenced queries, plus 21
		// when the model supports scripting. For example, 0 inputs, 2 Modbus queries and no script
		// give 2, so the dialog opens.
		int cantidad = SingletonConfiguracion.getInstancia().getEntradasAnalogicas().size();
		if (SingletonConfiguracion.getInstancia().getChannelAnalogInputs().size() < 100 ){
			for(Queries qr : SingletonConfiguracion.getInstancia().getQueries()){
				// A query counts when its reference starts with the string form of SOURCE_MODBUS.
				if (qr.getReference().startsWith(TipoSourceEntradaAnalogica.SOURCE_MODBUS + "")){
					cantidad++;
				}
			}
			if (SingletonConfiguracion.getInstancia().getModelo().getScript()){
				cantidad=cantidad + 21;
			}
			if (cantidad > 0){
				PanelEditarChannelEntradasAnalogicas frame = new PanelEditarChannelEntradasAnalogicas(false, tablaCanalEntradasAnalogicas);
				for (ListenerApply la : panelPrincipal.listenerApply){
					frame.addListenerApply(la);
				}
				Dimension frameSize = frame.getPreferredSize();
				Dimension frmSize = Toolkit.getDefaultToolkit().getScreenSize();
				frame.setLocation( (frmSize.width - frameSize.width) / 2,
						(frmSize.height - frameSize.height) / 2);
				frame.setModal(true);
				frame.pack();
				frame.setVisible(true);
				// The model is rebuilt only when the dialog reports a change. The last row is then
				// selected, and the one-shot timer scrolls to it.
				if (frame.hayCambio()){
					tablaCanalEntradasAnalogicas.setModel(new ModelTablaCanalEntradasAnalogicas(SingletonConfiguracion.getInstancia().getChannelAnalogInputs()));
					tablaCanalEntradasAnalogicas.setRowSelectionInterval(tablaCanalEntradasAnalogicas.getRowCount()-1, tablaCanalEntradasAnalogicas.getRowCount()-1);
					tablaCanalEntradasAnalogicas.repaint();
					timer.setRepeats(false);
					timer.start();
				}
			}
			else {
				JOptionPane.showMessageDialog(null, "There is no any analog input associated to device", "ERROR", JOptionPane.ERROR_MESSAGE);
			}
		}
		else {
			JOptionPane.showMessageDialog(null, "You can not add more analog input channels", "ERROR", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Does nothing without a selection. The selected row is 0-based, while the channel is shown to
	 * the user as AN plus row+1.
	 */
	public void jButtonDel_actionPerformed(ActionEvent e) {
		int sel = tablaCanalEntradasAnalogicas.getSelectedRow();
		if (sel != -1){
			boolean rta = true;
			// Asks for confirmation only when message 3 is active in ConfigINI; otherwise rta
			// stays true and the delete goes ahead directly.
			if (ConfigINI.getInstancia().isMenssageActive(3)){
				MsjNoEnvio frame = new MsjNoEnvio("Warning", "Are you sure you want to delete analog input channel AN" + (sel+1) + " ?", 3, true);
				Dimension frameSize = frame.getPreferredSize();
				Dimension frmSize = Toolkit.getDefaultToolkit().getScreenSize();
				frame.setLocation( (frmSize.width - frameSize.width) / 2,
					(frmSize.height - frameSize.height) / 2);
				frame.setModal(true);
				frame.pack();
				frame.setVisible(true);
				rta = frame.getResultado();
			}
			if (rta){
				// Matching messages are collected first and removed in a second pass, because
				// removing during the for-each over the same list would throw
				// ConcurrentModificationException.
				Vector<MensajeSMS> borrar = new Vector<MensajeSMS>();
				for(MensajeSMS msj : SingletonConfiguracion.getInstancia().getMensajesSMS()){
					if (msj.getTipoEntrada() == TipoEntradaSalida.ENTRADA_ANALOGICA){
						// getEntrada is 1-based, so subtracting one compares it with the 0-based
						// row.
						if (msj.getEntrada() - 1 == sel){
							borrar.add(msj);
						}
					}
				}
				for(MensajeSMS msj : borrar){
					SingletonConfiguracion.getInstancia().getMensajesSMS().remove(msj);
				}
				// Messages that point at later analog channels shift down by one to follow the
				// removed row. For example, with sel = 1, entrada 3 becomes 2. Every message,
				// analog or not, is renamed SMS plus its 1-based position in the list.
				int i = 0;
				for(MensajeSMS msj : SingletonConfiguracion.getInstancia().getMensajesSMS()){
					i++;
					if (msj.getTipoEntrada() == TipoEntradaSalida.ENTRADA_ANALOGICA){
						if (msj.getEntrada() - 1 > sel){
							msj.setEntrada(msj.getEntrada()-1);
						}
						msj.setNombre("SMS" + i);
					}
					else {
						msj.setNombre("SMS" + i);
					}
				}
				// The channel is removed only after the SMS references are updated, and the model
				// is then rebuilt from the shortened list.
				SingletonConfiguracion.getInstancia().getChannelAnalogInputs().remove(sel);
				tablaCanalEntradasAnalogicas.setModel( new ModelTablaCanalEntradasAnalogicas(SingletonConfiguracion.getInstancia().getChannelAnalogInputs()));
				tablaCanalEntradasAnalogicas.repaint();	
				// Keeps the same index selected, or the one before it if the last row was removed.
				// For example, deleting row 2 of 3 leaves 2 rows, and row 1 is selected.
				if (tablaCanalEntradasAnalogicas.getRowCount()>0){
					if (tablaCanalEntradasAnalogicas.getRowCount() > sel){
						tablaCanalEntradasAnalogicas.setRowSelectionInterval(sel, sel);
					}
					else {
						tablaCanalEntradasAnalogicas.setRowSelectionInterval(sel-1, sel-1);
					}
				}
				// Renames a channel to AN plus its 1-based position when its current name does not
				// end with that number.
				for(i=0; i < SingletonConfiguracion.getInstancia().getChannelAnalogInputs().size(); i++){
					if (!((ChannelAnalogInputs) SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(i)).getName().endsWith((i+1)+"")){
						((ChannelAnalogInputs) SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(i)).setName("AN" + (i+1));		
					}
				}
				// Listeners are told of the change only after the channel list, SMS messages and
				// table are all updated.
				for (ListenerApply la : panelPrincipal.listenerApply){
					la.cambioAplicado();
				}
			}
		}
	}
}
