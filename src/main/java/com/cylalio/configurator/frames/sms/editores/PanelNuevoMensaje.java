/*
 * Modal dialog that lists one check box per SMS message the current configuration allows. Digital
 * inputs and outputs with SMS-on-change enabled get two entries each, and analog inputs with SMS
 * alarms enabled get three. Boxes whose message already exists in the singleton's message vector
 * start checked. A 100 ms Swing timer polls the channel-type combo and number field and rebuilds
 * the visible subset when either changes. OK rewrites the shared message vector from the checked
 * boxes and sets a flag read through hayCambio, while Cancel only disposes.
 */
package com.cylalio.configurator.frames.sms.editores;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.frames.sms.componentes.MensajesSMSdisponibles;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.ChannelAnalogInputs;
import com.cylalio.configurator.intermedio.componentes.ChannelDigitalInputs;
import com.cylalio.configurator.intermedio.componentes.ChannelDigitalOutputs;
import com.cylalio.configurator.intermedio.componentes.MensajeSMS;
import com.cylalio.configurator.intermedio.componentes.enums.Alarmas;
import com.cylalio.configurator.intermedio.componentes.enums.TipoEntradaSalida;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class PanelNuevoMensaje extends JDialog  implements ActionListener
{                                          
	/**
	 * Every candidate message, in build order: digital inputs, then digital outputs, then analog
	 * inputs; filtering only picks which of these are shown, it never removes entries.
	 */
	Vector<MensajesSMSdisponibles> vd = new Vector<MensajesSMSdisponibles>();
	
	/**
	 * Fires actionPerformed on this dialog every 100 ms; started at the end of jbInit and stopped
	 * by OK or when the window is closed.
	 */
	Timer timer = new Timer(100, this);
	/**
	 * Last filter applied; -1 never equals a combo index, so the first tick always builds the
	 * list.
	 */
	int itemSeleccionado = -1;
	String texto = "";
	
	public PanelNuevoMensaje()
	{
		try
		{
			jbInit();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception
	{
		// Being modal, setVisible blocks the caller until dispose, after which hayCambio can be
		// read.
		this.setModal(true);
		this.setResizable(false);
		this.setTitle("Add / Remove SMS");
		this.addWindowListener(new PanelNuevoMensaje_this_windowAdapter(this));
		this.getContentPane().setLayout(borderLayout1);
		jPanel1.setLayout(xYLayout1);
		jPanel3.setBorder(border2);
		jPanel3.setLayout(borderLayout2);
		jPanel1.setPreferredSize(new Dimension(350, 450));
		jPanelCont.setLayout(xYLayout2);
		jPanel4.setPreferredSize(new Dimension(10, 50));
		jPanel4.setLayout(xYLayout3);
		jLabel2.setText("Channel:");
		jLabel3.setText("Number:");
		jPanelCont.setBackground(Color.white);
		jButtonClose.addActionListener(new PanelNuevoMensaje_jButtonClose_actionAdapter(this));
		jLabel1.setPreferredSize(new Dimension(22, 14));
		jButtonCancel.setText("Cancel");
		jButtonCancel.addActionListener(new PanelNuevoMensaje_jButtonCancel_actionAdapter(this));
		this.getContentPane().add(jPanel1,  BorderLayout.CENTER);
		jButtonClose.setText("OK");
		this.getContentPane().add(jPanel2, BorderLayout.SOUTH);
		jPanel2.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		jPanel2.add(jButtonClose, null);
		jPanel2.add(jButtonCancel, null);
		jPanel2.add(jLabel1, null);
		jPanel3.add(jScrollPane1, BorderLayout.CENTER);
		jScrollPane1.getViewport().add(jPanelCont, null);
		jPanel3.add(jPanel4, BorderLayout.SOUTH);
		jPanel4.add(jLabel2, new XYConstraints(9, 18, -1, -1));
		jPanel4.add(jLabel3, new XYConstraints(145, 18, -1, -1));
		jPanel4.add(jTextNumber, new XYConstraints(193, 16, 48, -1));
		jPanel4.add(jComboBoxChannel, new XYConstraints(58, 16, 70, 19));
		jPanel1.add(jPanel3, new XYConstraints(29, 24, 295, 408));
		
		
		
		// Each enabled digital channel contributes an off and an on message with the same name and
		// type.
		for (ChannelDigitalInputs chi : SingletonConfiguracion.getInstancia().getChannelDigitalInputs()) 
		{
			if (chi.getHistoricalByChangeSms())
			{
				vd.add(new MensajesSMSdisponibles(chi.getName(), TipoEntradaSalida.ENTRADA_DIGITAL, Alarmas.APAGADO));
				vd.add(new MensajesSMSdisponibles(chi.getName(), TipoEntradaSalida.ENTRADA_DIGITAL, Alarmas.ENCENDIDO));
			}
		}
		
		for (ChannelDigitalOutputs cho : SingletonConfiguracion.getInstancia().getChannelDigitalOutputs()) 
		{
			if (cho.getHistoricalByChangeSms())
			{
				vd.add(new MensajesSMSdisponibles(cho.getName(), TipoEntradaSalida.SALIDA_DIGITAL, Alarmas.APAGADO));
				vd.add(new MensajesSMSdisponibles(cho.getName(), TipoEntradaSalida.SALIDA_DIGITAL, Alarmas.ENCENDIDO));
			}
		}
		// Each enabled analog channel contributes normal, minimum and maximum alarm messages.
		for (ChannelAnalogInputs cha : SingletonConfiguracion.getInstancia().getChannelAnalogInputs()) 
		{
			if (cha.getHistAlarmSmsHab())
			{
				vd.add(new MensajesSMSdisponibles(cha.getName(), TipoEntradaSalida.ENTRADA_ANALOGICA, Alarmas.ALARMA_NORMAL));
				vd.add(new MensajesSMSdisponibles(cha.getName(), TipoEntradaSalida.ENTRADA_ANALOGICA, Alarmas.ALARMA_MINIMO));
				vd.add(new MensajesSMSdisponibles(cha.getName(), TipoEntradaSalida.ENTRADA_ANALOGICA, Alarmas.ALARMA_MAXIMO));
			}
		}
		
		// "All" is the only String item; every other item is a TipoEntradaSalida constant, and
		// actionPerformed relies on that to tell the two apart.
		jComboBoxChannel.addItem("All");
		for (TipoEntradaSalida tes :TipoEntradaSalida.values()) 
		{
			jComboBoxChannel.addItem(tes);
		}
		jComboBoxChannel.setSelectedIndex(0);
		
		// Row counter for the layout: box i sits at y = 5 + 25*i, so the third box is placed at y
		// = 55.
		int i = 0;
		
		Vector<MensajeSMS> aux = SingletonConfiguracion.getInstancia().getMensajesSMS();
		
		for (MensajesSMSdisponibles md : vd) 
		{
			// A box starts checked when the saved messages already hold one with the same channel,
			// type and alarm.
			MensajeSMS mensaje = existeMensaje(aux, md.getNumeroCanal(), md.getTipoEntradaSalida(), md.getAlarmas());
			if ( mensaje != null)
			{
				md.getJCheckBox().setSelected(true);
			}
			jPanelCont.add(md.getJCheckBox(), new XYConstraints(15, 5+(i*25), -1, -1));
			i++;
		}
		timer.start();
		
	}

	JPanel jPanel1 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel2 = new JPanel();
	JButton jButtonClose = new JButton();
	FlowLayout flowLayout1 = new FlowLayout();
	JLabel jLabel1 = new JLabel();
	XYLayout xYLayout1 = new XYLayout();
	JPanel jPanel3 = new JPanel();
	Border border1 = BorderFactory.createEtchedBorder(EtchedBorder.RAISED,new Color(255, 255, 255), new Color(165, 163, 151));
	Border border2 = new TitledBorder(border1, "Messages to Add");
	BorderLayout borderLayout2 = new BorderLayout();
	JScrollPane jScrollPane1 = new JScrollPane();
	JPanel jPanelCont = new JPanel();
	XYLayout xYLayout2 = new XYLayout();
	JPanel jPanel4 = new JPanel();
	JLabel jLabel2 = new JLabel();
	XYLayout xYLayout3 = new XYLayout();
	JComboBox<Object> jComboBoxChannel = new JComboBox<Object>();
	JLabel jLabel3 = new JLabel();
	JTextField jTextNumber = new JTextField();
	/**
	 * Set only by OK when a new message is added or the message count changes; Cancel leaves it
	 * false.
	 */
	private boolean change = false;
	JButton jButtonCancel = new JButton();

	/**
	 * OK handler: counts checked boxes first, and with more than 50 shows an error and returns,
	 * leaving the dialog open and the timer running.
	 */
	public void jButtonClose_actionPerformed(ActionEvent e) 
	{
		int i = 0;
		for (MensajesSMSdisponibles md : vd) 
		{
			if (md.getJCheckBox().isSelected())
			{
				i++;
			}
		}
		
		if (i > 50)
		{
			JOptionPane.showMessageDialog(null, "Maximum messages number if 50", "ERROR", JOptionPane.ERROR_MESSAGE);
			return;
		}
		 i = 0;
		// Timer stops before the shared vector is touched so no filter rebuild runs while OK is
		// applying.
		timer.stop();
		
		// A copy is taken before clearing so existing messages can still be found and reused
		// below.
		Vector<MensajeSMS> aux = (Vector<MensajeSMS>)SingletonConfiguracion.getInstancia().getMensajesSMS().clone();
		SingletonConfiguracion.getInstancia().getMensajesSMS().removeAllElements();
		// Rebuilds the vector in vd order, naming by position among the checked boxes, so the 2nd
		// and 5th boxes checked become SMS1 and SMS2. Existing message objects are kept and only
		// renamed.
		for (MensajesSMSdisponibles md : vd) 
		{
			if (md.getJCheckBox().isSelected())
			{
				i++;
				MensajeSMS mensaje = existeMensaje(aux, md.getNumeroCanal(), md.getTipoEntradaSalida(), md.getAlarmas());
				if ( mensaje == null)
				{
					change = true;
					MensajeSMS ms = new MensajeSMS();
					ms.setEntrada(md.getNumeroCanal());
					ms.setTipoEntrada(md.getTipoEntradaSalida());
					ms.setTipoHistorico(md.getAlarmas().getValue());
					ms.setNombre("SMS"+i);
					SingletonConfiguracion.getInstancia().getMensajesSMS().add(ms);
				}
				else
				{
					mensaje.setNombre("SMS"+i);
					SingletonConfiguracion.getInstancia().getMensajesSMS().add(mensaje);
				}	
			}
		}
		
		// A size difference catches deselected messages, which the loop above never marks as a
		// change.
		if (SingletonConfiguracion.getInstancia().getMensajesSMS().size() != aux.size())
		{
			change = true;
		}
		
	    this.dispose();  
	    
	}
	
	/**
	 * Linear search returning the first message with matching channel, type and alarm, or null.
	 * The stored tipoHistorico is an int, so it is mapped back through Alarmas.getAlarmas with the
	 * message's type before comparing.
	 */
	private MensajeSMS existeMensaje (Vector<MensajeSMS> vec, int entrada,TipoEntradaSalida tipoEntrada , Alarmas alarmas)
	{
	
		for (MensajeSMS sms : vec) 
		{
			if ((sms.getEntrada() == entrada) && (sms.getTipoEntrada() == tipoEntrada) && (Alarmas.getAlarmas(sms.getTipoHistorico(), sms.getTipoEntrada()) == alarmas))
			{
				return sms;
			}
		}
		return null;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// Rebuilds only when the combo index or the number text differs from the last applied
		// filter, so idle ticks do nothing.
		if ((itemSeleccionado != jComboBoxChannel.getSelectedIndex()) || !(texto.contentEquals(jTextNumber.getText())))
		{
			itemSeleccionado = jComboBoxChannel.getSelectedIndex();
			texto = jTextNumber.getText();
			jPanelCont.removeAll();
			// "All" branch: the type is ignored and only the number filter applies.
			if (jComboBoxChannel.getSelectedItem() instanceof String)
			{
				int i = 0;
				
				int numero = 0;
				boolean valido = false;
				try 
				{
					// Text that is not an integer, including empty text, sets valido false and
					// turns the number filter off. For example, "3" shows only channel 3, while ""
					// or "x" shows every entry.
					numero = Integer.parseInt(jTextNumber.getText());
					valido = true;
				}
				catch (Exception ex) 
				{
					valido = false;
				}
				
				for (MensajesSMSdisponibles md : vd) 
				{
					if ((md.getNumeroCanal() == numero) || !valido)
					{
						jPanelCont.add(md.getJCheckBox(), new XYConstraints(15, 5+(i*25), -1, -1));
						i++;
					}
				}
			}
			else
			{
				int i = 0;
				int numero = 0;
				boolean valido = false;
				try 
				{
					numero = Integer.parseInt(jTextNumber.getText());
					valido = true;
				}
				catch (Exception ex) 
				{
					valido = false;
				}
				
				for (MensajesSMSdisponibles md : vd) 
				{
					// A specific type is chosen: an entry needs that type and, when the number is
					// valid, the same channel number.
					if (((md.getTipoEntradaSalida() == (TipoEntradaSalida)jComboBoxChannel.getSelectedItem()) && ((md.getNumeroCanal() == numero) || !valido)))
					{
						jPanelCont.add(md.getJCheckBox(), new XYConstraints(15, 5+(i*25), -1, -1));
						i++;
					}
				}				
			}
			
			// Revalidation is needed after removeAll and add, or the new boxes would not be laid
			// out or painted.
			this.validate();
			this.repaint();
			jPanelCont.validate();
			jPanelCont.repaint();
		}
		
		
		
	}

	/**
	 * dispose from OK or Cancel fires windowClosed, which stops the polling timer here.
	 */
	public void this_windowClosed(WindowEvent e) {
	timer.stop();
		
	}

	/**
	 * True only after OK added a new message or changed the count.
	 */
	public boolean hayCambio() {
		return change;
	}

	/**
	 * Cancel discards the choices: the shared vector is untouched and change stays false.
	 */
	public void jButtonCancel_actionPerformed(ActionEvent e) {
		dispose();		
	}
}
