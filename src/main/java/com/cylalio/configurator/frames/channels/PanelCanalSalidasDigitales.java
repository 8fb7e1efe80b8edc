/*
 * Swing panel that lists the digital output channels kept in the shared configuration singleton. A
 * small upper table sits above the main table, and its horizontal scroll follows the main one.
 * Add, Del and a double-click on a row open a modal editor or delete a channel, and afterwards the
 * table model is rebuilt from the singleton's list. Deleting also drops SMS messages tied to the
 * removed output, renumbers the rest, renames the channels and notifies the parent's apply
 * listeners. The buttons stay disabled while the parent reports its monitoring state.
 */
package com.cylalio.configurator.frames.channels;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.frames.channels.editores.PanelEditarChannelSalidasDigitales;
import com.cylalio.configurator.frames.channels.model.ModelTablaCanalSalidasDigitales;
import com.cylalio.configurator.frames.channels.model.ModelTablaCanalSalidasDigitalesSup;
import com.cylalio.configurator.frames.channels.renderer.MiTablaCanalSalidasDigitales;
import com.cylalio.configurator.frames.modelos.ListenerApply;
import com.cylalio.configurator.frames.properties.MsjNoEnvio;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.ChannelDigitalOutputs;
import com.cylalio.configurator.intermedio.componentes.MensajeSMS;
import com.cylalio.configurator.intermedio.componentes.Queries;
import com.cylalio.configurator.intermedio.componentes.enums.TipoEntradaSalida;
import com.cylalio.configurator.intermedio.componentes.enums.TipoSourceSalidaDigital;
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

public class PanelCanalSalidasDigitales extends JPanel
{
	/**
	 * Parent panel; supplies the monitoring state and the apply listeners passed to every editor
	 * dialog and called after a delete.
	 */
	Channels panelPrincipal;
	/**
	 * Add and Del are hidden for the "GRD3301" model string or a low-power model. Any exception
	 * thrown during setup is printed and swallowed, leaving the panel as built up to that point.
	 */
	public PanelCanalSalidasDigitales(Channels panelPrincipal)
	{	  
		try {
			this.panelPrincipal=panelPrincipal;
			// Must run after panelPrincipal is assigned, because jbInit reads its monitoring state
			// to enable the buttons.
			jbInit();

			// contentEquals needs an exact, case-sensitive match of the whole raw model string.
			if(SingletonConfiguracion.getInstancia().getModelo().getModeloCrudo().contentEquals("GRD3301"))
			{
				jButtonAdd.setVisible(false);
				jButtonDel.setVisible(false);
			}
			if(SingletonConfiguracion.getInstancia().getModelo().getLowPower())
			{
				jButtonAdd.setVisible(false);
				jButtonDel.setVisible(false);
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}

	}

	/**
	 * Builds the layout: a title bar with the buttons at the top, the two tables in a bordered
	 * centre panel, and empty spacer panels on the other sides.
	 */
	private void jbInit() throws Exception
	{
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
		jLabel1.setText("Digital outputs channels");

		jPanel6.setLayout(borderLayout2);

		jPane2.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		jPane2.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		jPane2.setForeground(Color.black);
		jPane2.setBorder(border1);
		jPane2.setPreferredSize(new Dimension(452, 20));

		jPanel1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		jPanel1.setBorder(border1);
		jPanel6.setBorder(border2);

		jPanel7.setLayout(xYLayout1);
		jButtonAdd.setText("Add");
		jButtonAdd.setOpaque(false);
		// Buttons start disabled if the parent is already monitoring; informarMonitoreo keeps them
		// in step later.
		jButtonAdd.setEnabled(!panelPrincipal.getEstadoMonitoreo());

		jButtonAdd.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) {
				jButtonAdd_actionPerformed(e);
			}
		});
		jButtonDel.setText("Del");
		jButtonDel.setOpaque(false);
		jButtonDel.setEnabled(!panelPrincipal.getEstadoMonitoreo());

		jButtonDel.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) {
				jButtonDel_actionPerformed(e);
			}
		});

		jPanel7.setOpaque(false);
		jPanel8.setOpaque(false);
		jLabel2.setPreferredSize(new Dimension(25, 14));
		jLabel2.setDisplayedMnemonic('0');
		this.add(jPanel2, BorderLayout.SOUTH);
		this.add(jPanel3, BorderLayout.WEST);
		this.add(jPanel4, BorderLayout.EAST);
		jPanel1.getViewport().add(tablaCanalSalidasDigitales);
		jPane2.getViewport().add(tablaCanalSalidasDigitalesSup);


		// The model wraps the singleton's channel list as it is now; the add and delete handlers
		// build a new model after changing that list.
		tablaCanalSalidasDigitales.setModel(new ModelTablaCanalSalidasDigitales(SingletonConfiguracion.getInstancia().getChannelDigitalOutputs()));



		this.add(jPanel6, BorderLayout.CENTER);

		jPanel6.add(jPane2,  BorderLayout.NORTH);
		jPanel6.add(jPanel1,  BorderLayout.CENTER);

		this.add(jPanel5, BorderLayout.NORTH);
		jPanel5.add(jPanel7, BorderLayout.CENTER);
		jPanel5.add(jPanel8, BorderLayout.EAST);
		jPanel8.add(jButtonAdd, null);
		jPanel8.add(jButtonDel, null);
		jPanel8.add(jLabel2, null);


		jPanel7.add(jLabel1, new XYConstraints(51, 0, -1, -1));


		// With automatic column creation off, later setModel calls keep the columns set up here
		// instead of rebuilding them from the model.
		tablaCanalSalidasDigitales.setAutoCreateColumnsFromModel(false);
		tablaCanalSalidasDigitales.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		tablaCanalSalidasDigitales.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		tablaCanalSalidasDigitales.getTableHeader().setReorderingAllowed(false);
		tablaCanalSalidasDigitales.initTable();
		tablaCanalSalidasDigitalesSup.setAutoCreateColumnsFromModel(false);
		tablaCanalSalidasDigitalesSup.getTableHeader().setReorderingAllowed(false);
		tablaCanalSalidasDigitalesSup.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		tablaCanalSalidasDigitalesSup.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Upper columns are sized from the main table so they line up: upper column 2 spans main
		// columns 2 and 3 (e.g. 80 + 60 = 140) and upper column 3 matches main column 4. They are
		// made non-resizable so the alignment cannot drift.
		tablaCanalSalidasDigitalesSup.getColumnModel().getColumn(0).setPreferredWidth(tablaCanalSalidasDigitales.getColumnModel().getColumn(0).getPreferredWidth());
		tablaCanalSalidasDigitalesSup.getColumnModel().getColumn(1).setPreferredWidth(tablaCanalSalidasDigitales.getColumnModel().getColumn(1).getPreferredWidth());
		tablaCanalSalidasDigitalesSup.getColumnModel().getColumn(2).setPreferredWidth(tablaCanalSalidasDigitales.getColumnModel().getColumn(2).getPreferredWidth()+tablaCanalSalidasDigitales.getColumnModel().getColumn(3).getPreferredWidth());
		tablaCanalSalidasDigitalesSup.getColumnModel().getColumn(3).setPreferredWidth(tablaCanalSalidasDigitales.getColumnModel().getColumn(4).getPreferredWidth());
		tablaCanalSalidasDigitalesSup.getColumnModel().getColumn(0).setResizable(false);
		tablaCanalSalidasDigitalesSup.getColumnModel().getColumn(1).setResizable(false);
		tablaCanalSalidasDigitalesSup.getColumnModel().getColumn(2).setResizable(false);
		tablaCanalSalidasDigitalesSup.getColumnModel().getColumn(3).setResizable(false);

		// The upper pane never shows a horizontal bar, but its value is still set to the main
		// pane's so both tables scroll sideways together.
		this.jPanel1.getHorizontalScrollBar().addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				jPane2.getHorizontalScrollBar().setValue(jPanel1.getHorizontalScrollBar().getValue());
			}
		});

		tablaCanalSalidasDigitales.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				tablaCanalSalidasDigitales_mouseClicked(e);
			}
		});



	}
	/**
	 * Called with the parent's monitoring state; true disables Add and Del, false enables them.
	 */
	public void informarMonitoreo(boolean state)
	{
		jButtonAdd.setEnabled(!state);
		jButtonDel.setEnabled(!state);
	}
	BorderLayout borderLayout1 = new BorderLayout();
	/**
	 * Scroll pane that holds the main channel table.
	 */
	JScrollPane jPanel1 = new JScrollPane();
	JPanel jPanel2 = new JPanel();
	JPanel jPanel3 = new JPanel();
	JPanel jPanel4 = new JPanel();
	JPanel jPanel5 = new JPanel();

	MiTablaCanalSalidasDigitales tablaCanalSalidasDigitales	= new MiTablaCanalSalidasDigitales();
	JTable tablaCanalSalidasDigitalesSup = new JTable(new ModelTablaCanalSalidasDigitalesSup());


	JLabel jLabel1 = new JLabel();
	JPanel jPanel6 = new JPanel();
	/**
	 * Scroll pane that holds the upper table above the main one.
	 */
	JScrollPane jPane2 = new JScrollPane();
	BorderLayout borderLayout2 = new BorderLayout();
	Border border1 = BorderFactory.createEmptyBorder();
	Border border2 = BorderFactory.createLineBorder(new Color(127, 157, 185),1);
	JPanel jPanel7 = new JPanel();
	JPanel jPanel8 = new JPanel();
	BorderLayout borderLayout3 = new BorderLayout();
	XYLayout xYLayout1 = new XYLayout();
	JButton jButtonAdd = new JButton();
	JButton jButtonDel = new JButton();
	JLabel jLabel2 = new JLabel();
	/**
	 * One-shot after the add handler sets repeats to false. Firing 100 ms later, it scrolls to the
	 * bottom so the newly added last row is in view. The value rowHeight*(rowCount+1), e.g.
	 * 16*(5+1)=96, may exceed the scroll range; the scroll bar model clamps it to its maximum.
	 */
	private Timer timer = new Timer(100,new ActionListener()
	{
		public void actionPerformed(ActionEvent e)
		{
			jPanel1.getVerticalScrollBar().setValue(
					tablaCanalSalidasDigitales.getRowHeight()*(tablaCanalSalidasDigitales.getRowCount()+1));

		}
	});

	/**
	 * Only a left-button (button 1) double-click outside monitoring opens the editor; the true
	 * flag passed with the table opens it for the current row rather than a new one.
	 */
	public void tablaCanalSalidasDigitales_mouseClicked(MouseEvent e)
	{
		if(e.getButton()==1&&!panelPrincipal.getEstadoMonitoreo())
		{
			if(e.getClickCount()==2)
			{
				PanelEditarChannelSalidasDigitales frame   = new PanelEditarChannelSalidasDigitales(true,tablaCanalSalidasDigitales);
				for(ListenerApply la:panelPrincipal.listenerApply)
				{
					frame.addListenerApply(la);
				}
				// Centres the dialog on the screen: a 1920-wide screen and a 500-wide dialog give
				// x = (1920-500)/2 = 710. The size is read before pack.
				Dimension frameSize = frame.getPreferredSize();
				Dimension frmSize 	= Toolkit.getDefaultToolkit().getScreenSize();
				frame.setLocation(	(frmSize.width - frameSize.width) / 2,
						(frmSize.height - frameSize.height) / 2);
				frame.setModal(true);
				frame.pack();
				// A modal dialog blocks here until closed, so the repaint and reselection below
				// see its edits.
				frame.setVisible(true);
				tablaCanalSalidasDigitales.repaint();
				tablaCanalSalidasDigitales.setRowSelectionInterval(frame.getUltimoSeleccionado(), frame.getUltimoSeleccionado());
			}
		}

	}
	/**
	 * Refuses once 100 channels exist. It counts the available sources: the configured digital
	 * outputs, plus each query whose reference starts with the Modbus source prefix, plus 21 when
	 * the model has scripting. With 0 outputs and 2 Modbus queries the count is 2, so the editor
	 * opens; with nothing at all it shows an error.
	 */
	public void jButtonAdd_actionPerformed(ActionEvent e)
	{
		int cantidad=SingletonConfiguracion.getInstancia().getSalidasDigitales().size();

		if(SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().size()<100)
		{
			for(Queries qr:SingletonConfiguracion.getInstancia().getQueries())
			{
				if(qr.getReference().startsWith(TipoSourceSalidaDigital.SOURCE_MODBUS+""))
				{
					cantidad++;
				}
			}
			if(SingletonConfiguracion.getInstancia().getModelo().getScript())
			{
				cantidad+=21;
			}
			if(cantidad>0)
			{

				PanelEditarChannelSalidasDigitales frame   = new PanelEditarChannelSalidasDigitales(false,tablaCanalSalidasDigitales);
				for(ListenerApply la:panelPrincipal.listenerApply)
				{
					frame.addListenerApply(la);
				}
				Dimension frameSize = frame.getPreferredSize();
				Dimension frmSize 	= Toolkit.getDefaultToolkit().getScreenSize();
				frame.setLocation(	(frmSize.width - frameSize.width) / 2,
						(frmSize.height - frameSize.height) / 2);
				frame.setModal(true);
				frame.pack();
				frame.setVisible(true);
				// Only when the editor reports a change is the model rebuilt. The last row, taken
				// as the new channel, is then selected and the timer scrolls it into view.
				if(frame.hayCambio())
				{
					tablaCanalSalidasDigitales.setModel(new ModelTablaCanalSalidasDigitales(SingletonConfiguracion.getInstancia().getChannelDigitalOutputs()));

					tablaCanalSalidasDigitales.setRowSelectionInterval(tablaCanalSalidasDigitales.getRowCount()-1, tablaCanalSalidasDigitales.getRowCount()-1);
					tablaCanalSalidasDigitales.repaint();
					timer.setRepeats(false);
					timer.start();
				}
			}
			else
			{
				JOptionPane.showMessageDialog(null,"There is no any digital output associated to device","ERROR",JOptionPane.ERROR_MESSAGE);
			}
		}
		else
		{
			JOptionPane.showMessageDialog(null,"You can not add more digital output channels","ERROR",JOptionPane.ERROR_MESSAGE);
		}
	}
	/**
	 * Deletes the selected channel, doing nothing when no row is selected.
	 */
	public void jButtonDel_actionPerformed(ActionEvent e)
	{
		int sel=tablaCanalSalidasDigitales.getSelectedRow();
		if(sel!=-1)
		{
			// Defaults to true, so when message 6 is switched off in the INI settings the delete
			// proceeds without asking.
			boolean rta=true;
			if(ConfigINI.getInstancia().isMenssageActive(6))
			{
				MsjNoEnvio frame 	= new MsjNoEnvio("Warning","Are you sure you want to delete digital output channel O"+(sel+1)+" ?",6,true);
				Dimension frameSize = frame.getPreferredSize();
				Dimension frmSize 	= Toolkit.getDefaultToolkit().getScreenSize();
				frame.setLocation(	(frmSize.width - frameSize.width) / 2,
						(frmSize.height - frameSize.height) / 2);
				frame.setModal(true);
				frame.pack();
				frame.setVisible(true);
				rta=frame.getResultado();
			}
			if(rta==true)
			{
				// Matches are gathered first and removed in a second loop, because removing from
				// the list while iterating it with for-each would throw
				// ConcurrentModificationException.
				Vector<MensajeSMS> borrar=new Vector<MensajeSMS>();
				for(MensajeSMS msj:SingletonConfiguracion.getInstancia().getMensajesSMS())
				{
					// The message's output number is 1-based: entry sel+1 refers to row sel.
					if(msj.getTipoEntrada()==TipoEntradaSalida.SALIDA_DIGITAL&&msj.getEntrada()-1==sel)
					{
						borrar.add(msj);
					}
				}
				for(MensajeSMS msj:borrar)
				{
					SingletonConfiguracion.getInstancia().getMensajesSMS().remove(msj);
				}
				// i counts every message, so all are renamed SMS1..SMSn in list order.
				// Digital-output entries above the deleted one shift down by one: with sel=2 (O3),
				// entry 4 becomes 3 and entry 2 is unchanged.
				int i=0;
				for(MensajeSMS msj:SingletonConfiguracion.getInstancia().getMensajesSMS())
				{
					i++;
					if(msj.getTipoEntrada()==TipoEntradaSalida.SALIDA_DIGITAL)
					{
						if(msj.getEntrada()>sel)
						{
							msj.setEntrada(msj.getEntrada()-1);
						}
						msj.setNombre("SMS"+i);
					}
					else
					{
						msj.setNombre("SMS"+i);
					}
				}
				// The channel is removed only after the messages that refer to its index have been
				// adjusted.
				SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().remove(sel);

				tablaCanalSalidasDigitales.setModel(new ModelTablaCanalSalidasDigitales(SingletonConfiguracion.getInstancia().getChannelDigitalOutputs()));

				tablaCanalSalidasDigitales.repaint();
				// Keeps the same index selected, or the one before it if the last row was removed:
				// deleting row 4 of 5 leaves 4 rows, so row 3 is selected.
				if(tablaCanalSalidasDigitales.getRowCount()>0)
				{
					if(tablaCanalSalidasDigitales.getRowCount()>sel)
					{
						tablaCanalSalidasDigitales.setRowSelectionInterval(sel, sel);
					}
					else
					{
						tablaCanalSalidasDigitales.setRowSelectionInterval(sel-1, sel-1);
					}
				}
				// Channels whose name does not end with their new 1-based position are renamed "O"
				// plus that position.
				for(i=0;i<SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().size();i++)
				{
					if(!((ChannelDigitalOutputs)SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().get(i)).getName().endsWith((i+1)+""))
					{
						((ChannelDigitalOutputs)SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().get(i)).setName("O"+(i+1));
					}
				}
				// Lets the parent's listeners react to the changed configuration.
				for(ListenerApply la:panelPrincipal.listenerApply)
				{
					la.cambioAplicado();
				}
			}

		}
	}
}
