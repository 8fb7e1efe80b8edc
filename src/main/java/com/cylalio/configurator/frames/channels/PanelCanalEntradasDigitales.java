/*
 * Shows the configuration's digital input channels in an editable table, with a fixed second table
 * above it acting as a grouped column header, and lets the user add, edit and delete channels. The
 * constructor builds the layout through jbInit and then hides Add and Del for the GRD3301 model or
 * for low-power models. Double-clicking a row opens a modal editor in edit mode, while Add checks
 * the channel limit and the available sources before opening it in add mode. Del removes the
 * channel, drops and renumbers the SMS messages bound to digital inputs, renames the remaining
 * channels and notifies the parent's apply listeners. All data lives in SingletonConfiguracion,
 * and the table model is rebuilt from it after each change.
 */
package com.cylalio.configurator.frames.channels;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.frames.channels.editores.PanelEditarChannelEntradasDigitales;
import com.cylalio.configurator.frames.channels.model.ModelTablaCanalEntradasDigitales;
import com.cylalio.configurator.frames.channels.model.ModelTablaCanalEntradasDigitalesSup;
import com.cylalio.configurator.frames.channels.renderer.MiTablaCanalEntradasDigitales;
import com.cylalio.configurator.frames.modelos.ListenerApply;
import com.cylalio.configurator.frames.properties.MsjNoEnvio;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.ChannelDigitalInputs;
import com.cylalio.configurator.intermedio.componentes.MensajeSMS;
import com.cylalio.configurator.intermedio.componentes.Queries;
import com.cylalio.configurator.intermedio.componentes.enums.TipoEntradaSalida;
import com.cylalio.configurator.intermedio.componentes.enums.TipoSourceEntradaDigital;
import com.cylalio.configurator.utiles.ConfigINI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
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
import javax.swing.Timer;
import javax.swing.border.Border;

public class PanelCanalEntradasDigitales extends JPanel{
	/**
	 * Parent panel that supplies the monitoring state, which blocks editing, and the listenerApply
	 * list that is passed to editors and notified after a delete.
	 */
	Channels panelPrincipal;
    public PanelCanalEntradasDigitales(Channels panelPrincipal) {
    	try {
    		this.panelPrincipal = panelPrincipal;
			jbInit();
			// This runs after jbInit because the buttons are only configured there; it compares
			// the raw model string exactly.
			if(SingletonConfiguracion.getInstancia().getModelo().getModeloCrudo().contentEquals("GRD3301")) {
				jButtonAdd.setVisible(false);
				jButtonDel.setVisible(false);
			}
			if(SingletonConfiguracion.getInstancia().getModelo().getLowPower()) {
				jButtonAdd.setVisible(false);
				jButtonDel.setVisible(false);
			}
    	}
    	catch(Exception ex) {
    		// A failure during construction is only printed, so the panel may be left partly
    		// built.
    		ex.printStackTrace();
    	}
    }
    private void jbInit() throws Exception {
    	border1=BorderFactory.createLineBorder(new Color(127, 157, 185), 1);
    	this.setLayout(borderLayout1);
    	jPanel3.setOpaque(false);
    	jPanel3.setPreferredSize(new Dimension(65, 10));
    	jPanel2.setOpaque(false);
    	jPanel2.setPreferredSize(new Dimension(10, 30));
    	jPanel4.setOpaque(false);
    	jPanel4.setPreferredSize(new Dimension(30, 10));
    	jPanel5.setOpaque(false);
    	jPanel5.setPreferredSize(new Dimension(84, 40));
    	jPanel5.setLayout(borderLayout3);
    	this.setBackground(Color.white);
    	jLabel1.setFont(new java.awt.Font("Tahoma", 1, 12));
        jLabel1.setText("Digital inputs channels");
        jPanel6.setLayout(borderLayout2);
        jPane2.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        jPane2.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        jPane2.setBorder(border2);
        jPane2.setPreferredSize(new Dimension(452, 20));
        jPanel1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        jPanel1.setBorder(border2);
        jPanel6.setBorder(border1);
        jPanel7.setLayout(xYLayout1);
        jButtonDel.setText("Del");
        jButtonDel.setOpaque(false);
        // Initial enabled state comes from the parent's monitoring flag; informarMonitoreo updates
        // it later.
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
        jLabel2.setPreferredSize(new Dimension(25, 14));
        jPanel7.setOpaque(false);
        jPanel8.setOpaque(false);
        jPanel8.setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.RIGHT);
    	this.add(jPanel3, BorderLayout.WEST);
        this.add(jPanel4, BorderLayout.EAST);
        // The header table sits in the north scroll pane and the data table in the center one, so
        // they share a border and line up column by column.
        jPane2.getViewport().add(tablaCanalEntradasDigitalesSup, null);
        jPanel1.getViewport().add(tablaCanalEntradasDigitales,null);
        tablaCanalEntradasDigitales.setModel(new ModelTablaCanalEntradasDigitales(SingletonConfiguracion.getInstancia().getChannelDigitalInputs()));
        jPanel6.add(jPane2, java.awt.BorderLayout.NORTH);
        jPanel6.add(jPanel1, java.awt.BorderLayout.CENTER);
        this.add(jPanel5, java.awt.BorderLayout.NORTH);
        this.add(jPanel2, java.awt.BorderLayout.SOUTH);
        this.add(jPanel6, java.awt.BorderLayout.CENTER);
        jPanel5.add(jPanel7, java.awt.BorderLayout.CENTER);
        jPanel5.add(jPanel8, java.awt.BorderLayout.EAST);
        jPanel8.add(jButtonAdd, null);
        jPanel8.add(jButtonDel, null);
        jPanel8.add(jLabel2, null);
        jPanel7.add(jLabel1,  new XYConstraints(51, 0, -1, -1));
        // initTable must run before the widths below are copied from the data table's columns.
        tablaCanalEntradasDigitales.initTable();
        // Turning off automatic column creation keeps the header table's four columns fixed even
        // if its model fires structure changes.
        tablaCanalEntradasDigitalesSup.setAutoCreateColumnsFromModel(false);
        tablaCanalEntradasDigitalesSup.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tablaCanalEntradasDigitalesSup.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tablaCanalEntradasDigitalesSup.getTableHeader().setReorderingAllowed(false);
        tablaCanalEntradasDigitalesSup.getColumnModel().getColumn(0).setPreferredWidth(tablaCanalEntradasDigitales.getColumnModel().getColumn(0).getPreferredWidth());
        tablaCanalEntradasDigitalesSup.getColumnModel().getColumn(1).setPreferredWidth(tablaCanalEntradasDigitales.getColumnModel().getColumn(1).getPreferredWidth());
        // Header column 2 spans data columns 2 and 3, so its width is their sum; for example 100
        // and 80 give 180.
        tablaCanalEntradasDigitalesSup.getColumnModel().getColumn(2).setPreferredWidth(tablaCanalEntradasDigitales.getColumnModel().getColumn(2).getPreferredWidth()+tablaCanalEntradasDigitales.getColumnModel().getColumn(3).getPreferredWidth());
        // Header column 3 lines up with data column 4, so the header has one column fewer than the
        // data table.
        tablaCanalEntradasDigitalesSup.getColumnModel().getColumn(3).setPreferredWidth(tablaCanalEntradasDigitales.getColumnModel().getColumn(4).getPreferredWidth());
        tablaCanalEntradasDigitalesSup.getColumnModel().getColumn(0).setResizable(false);
        tablaCanalEntradasDigitalesSup.getColumnModel().getColumn(1).setResizable(false);
        tablaCanalEntradasDigitalesSup.getColumnModel().getColumn(2).setResizable(false);
        tablaCanalEntradasDigitalesSup.getColumnModel().getColumn(3).setResizable(false);
        // The header pane never shows its own horizontal bar, so its scroll position is driven
        // from the data pane's bar to keep the columns aligned.
        jPanel1.getHorizontalScrollBar().addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				jPane2.getHorizontalScrollBar().setValue(jPanel1.getHorizontalScrollBar().getValue());
			}
        });
        tablaCanalEntradasDigitales.addMouseListener(new java.awt.event.MouseAdapter() {
        	public void mouseClicked(MouseEvent e) {
				tablaCanalEntradasDigitales_mouseClicked(e);
			}
        });
    }	  
	/**
	 * Only the enabled state changes here, so buttons hidden in the constructor stay hidden
	 * whatever the state.
	 */
	public void informarMonitoreo(boolean state) {
		jButtonAdd.setEnabled(!state);
		jButtonDel.setEnabled(!state);
	}
      
	BorderLayout borderLayout1 = new BorderLayout();
	JScrollPane jPanel1 = new JScrollPane();
	JPanel jPanel2 = new JPanel();
	JPanel jPanel3 = new JPanel();
	JPanel jPanel4 = new JPanel();
	JPanel jPanel5 = new JPanel();
	MiTablaCanalEntradasDigitales tablaCanalEntradasDigitales = new MiTablaCanalEntradasDigitales();
	JTable tablaCanalEntradasDigitalesSup= new JTable (new ModelTablaCanalEntradasDigitalesSup());
    JLabel jLabel1 = new JLabel();
    JPanel jPanel6 = new JPanel();
    JScrollPane jPane2 = new JScrollPane();
    BorderLayout borderLayout2 = new BorderLayout();
    Border border1=BorderFactory.createLineBorder(new Color(127, 157, 185), 2);
    Border border2=BorderFactory.createEmptyBorder();
    JPanel jPanel7= new JPanel();
    JPanel jPanel8=new JPanel();
    BorderLayout borderLayout3 = new BorderLayout();
    XYLayout xYLayout1 = new XYLayout();
    JButton jButtonDel= new JButton();
    JButton jButtonAdd= new JButton();
    JLabel jLabel2= new JLabel();
    FlowLayout flowLayout1 = new FlowLayout();
    
    /**
     * The editor opens only on a left double-click while not monitoring; true puts it in edit mode
     * on the clicked table.
     */
    public void tablaCanalEntradasDigitales_mouseClicked(MouseEvent e) {
    	if (e.getButton() == MouseEvent.BUTTON1 && !panelPrincipal.getEstadoMonitoreo() && e.getClickCount() == 2) {
			PanelEditarChannelEntradasDigitales frame = new PanelEditarChannelEntradasDigitales(true,tablaCanalEntradasDigitales);
			for(ListenerApply la : panelPrincipal.listenerApply) {
				frame.addListenerApply(la);
			}
		    Dimension frameSize = frame.getPreferredSize();
		    Dimension frmSize = Toolkit.getDefaultToolkit().getScreenSize();
		    // Centers the dialog on the screen; for a 1920-wide screen and a 400-wide dialog, x is
		    // (1920-400)/2 = 760.
		    frame.setLocation((frmSize.width - frameSize.width) / 2,
		        (frmSize.height - frameSize.height) / 2);
		    // Being modal, setVisible blocks until the dialog closes, so the repaint and
		    // reselection below see the edited data.
		    frame.setModal(true);
		    frame.pack();
		    frame.setVisible(true);
	        tablaCanalEntradasDigitales.repaint();
	        tablaCanalEntradasDigitales.setRowSelectionInterval(frame.getUltimoSeleccionado(), frame.getUltimoSeleccionado());

		}
    }
    // scrolls the table down to its last row
    private Timer timer = new Timer(100, new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			// The target is one row past the end, so the scroll bar clamps to its maximum; with
			// 16-pixel rows and 10 rows it asks for 176. The 100 ms delay lets the rebuilt model
			// lay out before scrolling.
			jPanel1.getVerticalScrollBar().setValue((tablaCanalEntradasDigitales.getRowHeight()*(tablaCanalEntradasDigitales.getRowCount()+1)));
		}
	});
    
    /**
     * cantidad counts the sources a new channel could use: the configured digital inputs, plus
     * each query whose reference starts with the text of SOURCE_MODBUS, plus 21 on script models.
     * Adding is refused once 100 channels exist, or when the count is zero.
     */
    public void jButtonAdd_actionPerformed(ActionEvent e) {
    	int cantidad=SingletonConfiguracion.getInstancia().getEntradasDigitales().size();
		if(SingletonConfiguracion.getInstancia().getChannelDigitalInputs().size()<100){
			for(Queries qr : SingletonConfiguracion.getInstancia().getQueries()) {
				// The reference is matched against the enum constant's string form, so only that
				// prefix counts as a Modbus source.
				if( qr.getReference().startsWith(""+TipoSourceEntradaDigital.SOURCE_MODBUS)) {
					cantidad++;
				}	
			}
			if(SingletonConfiguracion.getInstancia().getModelo().getScript()) {
				cantidad +=21;
			}
	    	if(cantidad>0) {
	    		PanelEditarChannelEntradasDigitales frame = new PanelEditarChannelEntradasDigitales(false,tablaCanalEntradasDigitales);
			    for(ListenerApply la : panelPrincipal.listenerApply) {
					frame.addListenerApply(la);
				}
			    Dimension frameSize = frame.getPreferredSize();
			    Dimension frmSize = Toolkit.getDefaultToolkit().getScreenSize();
			    frame.setLocation((frmSize.width - frameSize.width) / 2,
			        (frmSize.height - frameSize.height) / 2);
			    frame.setModal(true);
			    frame.pack();
			    frame.setVisible(true);
			    // The model is rebuilt and the last row selected only if the editor reports a
			    // change; cancelling leaves the table as it was.
			    if(frame.hayCambio()) {
			    	tablaCanalEntradasDigitales.setModel(new ModelTablaCanalEntradasDigitales(SingletonConfiguracion.getInstancia().getChannelDigitalInputs()));
			    	tablaCanalEntradasDigitales.setRowSelectionInterval(tablaCanalEntradasDigitales.getRowCount()-1,tablaCanalEntradasDigitales.getRowCount()-1);
			    	tablaCanalEntradasDigitales.repaint();
					// setRepeats(false) makes the timer fire once per add, scrolling the new last
					// row into view.
					timer.setRepeats(false);
			    	timer.start();
			    }
	    	}
	    	else
	    	{
		        JOptionPane.showMessageDialog(null,"There is no any digital input associated to device","ERROR",JOptionPane.ERROR_MESSAGE);
	    	}
	    }
	    else {
	    	JOptionPane.showMessageDialog(null,"You can not add more digital input channels","ERROR",JOptionPane.ERROR_MESSAGE);
	    }
	}
	/**
	 * Deletes the selected channel, doing nothing when no row is selected (sel is -1).
	 */
	public void jButtonDel_actionPerformed(ActionEvent e) {
		int sel=tablaCanalEntradasDigitales.getSelectedRow();
		if(sel!=-1) {
			boolean rta=true;
			// The confirmation appears only while message 4 is active in ConfigINI; otherwise rta
			// stays true and the delete goes ahead without asking.
			if(ConfigINI.getInstancia().isMenssageActive(4)) {
				// Channel labels are 1-based, so row index 2 is shown as I3.
				MsjNoEnvio frame=new MsjNoEnvio("Warning","Are you sure you want to delete digital input channel I"+(sel+1)+" ?",4,true);
				Dimension frameSize = frame.getPreferredSize();    
			    Dimension frmSize = Toolkit.getDefaultToolkit().getScreenSize();
			    frame.setLocation((frmSize.width - frameSize.width) / 2,
			        (frmSize.height - frameSize.height) / 2);
			    frame.setModal(true);
			    frame.pack();
			    frame.setVisible(true);
			    rta=frame.getResultado();
			}
			if(rta) {
				// Matches are gathered first and removed afterwards, so the list is not changed
				// while the for-each is iterating over it.
				Vector<MensajeSMS> borrar = new Vector<MensajeSMS>();
				for(MensajeSMS msj : SingletonConfiguracion.getInstancia().getMensajesSMS()) {
					// getEntrada is 1-based while sel is a 0-based row, hence the minus one;
					// deleting row 2 removes messages for input 3.
					if(msj.getTipoEntrada() == TipoEntradaSalida.ENTRADA_DIGITAL && msj.getEntrada()-1 == sel) {
						borrar.add(msj);
					}
				}
				for(MensajeSMS msj : borrar) {
					SingletonConfiguracion.getInstancia().getMensajesSMS().remove(msj);
				}
				int i=0;
				// Messages for higher inputs move down by one; deleting I3 (sel 2) turns input 5
				// into 4. Every message is renamed SMS1, SMS2 and so on by its position in the
				// list.
				for(MensajeSMS msj : SingletonConfiguracion.getInstancia().getMensajesSMS()) {
					i++;
					if(msj.getTipoEntrada() == TipoEntradaSalida.ENTRADA_DIGITAL) {
						if(msj.getEntrada()> sel) {
							msj.setEntrada(msj.getEntrada()-1);
						}
						msj.setNombre("SMS"+i);
					}
					else {
						msj.setNombre("SMS"+i);
					}
				}
				// The channel is removed only after the SMS fixup, which relies on sel still
				// referring to the row being deleted.
				SingletonConfiguracion.getInstancia().getChannelDigitalInputs().remove(sel);
				tablaCanalEntradasDigitales.setModel(new ModelTablaCanalEntradasDigitales(SingletonConfiguracion.getInstancia().getChannelDigitalInputs()));
				tablaCanalEntradasDigitales.repaint();
				// The same index is reselected when rows remain after it, otherwise the one
				// before; deleting row 4 of 5 leaves 4 rows and selects row 3. An empty table gets
				// no selection.
				if(tablaCanalEntradasDigitales.getRowCount()>0) {
					if(tablaCanalEntradasDigitales.getRowCount()>sel) {
						tablaCanalEntradasDigitales.setRowSelectionInterval(sel,sel);
					}
					else {
						tablaCanalEntradasDigitales.setRowSelectionInterval(sel-1,sel-1);
					}
				}
				for(i=0;i<SingletonConfiguracion.getInstancia().getChannelDigitalInputs().size();i++) {
					if(!((ChannelDigitalInputs)SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(i)).getName().endsWith(""+(i+1))) {
						((ChannelDigitalInputs)SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(i)).setName("I"+(i+1));
					}
				}
				// Each apply listener is told that the configuration changed, as the editors do
				// after an edit.
				for(ListenerApply la : panelPrincipal.listenerApply) {
					la.cambioAplicado();
				}
			}
		}
	}
}
