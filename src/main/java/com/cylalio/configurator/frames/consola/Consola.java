/*
 * Shows a fixed-size console dialog that sends typed text on a chosen channel through a
 * MaquinaComunicacion and logs both directions in a styled text pane. Sent lines are written as
 * the channel, "->" and the message in blue. Received packets arrive through paqueteRecibido and
 * are written as the channel, "<-" and the packet in red. A 100 ms timer keeps the Send button
 * enabled only while the message field holds text. Closing the window stops that timer and
 * unregisters the dialog from the connection.
 */
package com.cylalio.configurator.frames.consola;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.comunicacion.MaquinaComunicacion;
import com.cylalio.configurator.comunicacion.interprete.ListenerComunicacion;
import com.cylalio.configurator.imagenes.Imagenes;
import com.cylalio.configurator.intermedio.componentes.enums.CanalesXML;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.Timer;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * The class's own actionPerformed serves only the timer; the Send button goes through a separate
 * adapter and Clear through the inner listener.
 */
public class Consola extends JDialog implements ListenerComunicacion, ActionListener
{
	MaquinaComunicacion cnx;
	ImageIcon imageConsola = new ImageIcon(Imagenes.class.getResource("consola.png")); 
	/**
	 * Fires this dialog's actionPerformed every 100 ms; it is started at the end of jbInit and
	 * stopped in this_windowClosing.
	 */
	Timer timer = new Timer( 100, this);
	
	public Consola(MaquinaComunicacion cnx)
	{
		try
		{
			// Must be assigned before jbInit runs, because jbInit registers this dialog with the
			// connection.
			this.cnx = cnx;
			jbInit();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception
	{
		this.getContentPane().setLayout(borderLayout1);
		this.setIconImage(imageConsola.getImage());
		jPanelBack.setLayout(borderLayout2);
		jPanelCenter.setLayout(xYLayout1);

		jLabel1.setText("Mode:");
		jLabel2.setText("Message:");
		jLabel3.setText("Received:");
		jButtonSend.setText("Send");
		jButtonSend.addActionListener(new Consola_jButtonSend_actionAdapter(this));
		jTextArea1.setBorder(new LineBorder(new Color(127, 157, 185), 0));
	    jTextArea1.setEditable(false);
	    jPanelCenter.setMinimumSize(new Dimension(579, 355));
	    jPanelCenter.setPreferredSize(new Dimension(579, 355));
	    this.setResizable(false);
	    this.setTitle("Command Console");
    	this.addWindowListener(new Consola_this_windowAdapter(this));
		this.getContentPane().add(jPanelBack, BorderLayout.CENTER);
		jPanelBack.add(jPanelCenter, BorderLayout.CENTER);
		jPanelCenter.add(jLabel2,    new XYConstraints(13, 61, -1, -1));
		jPanelCenter.add(jLabel3,        new XYConstraints(13, 92, -1, -1));
		scrollPane.setViewportView(jTextArea1);
		jPanelCenter.add(scrollPane,           new XYConstraints(77, 92, 469, 236));
		jPanelCenter.add(jTextFieldMessage,   new XYConstraints(77, 59, 398, -1));
		jPanelCenter.add(jLabel1,   new XYConstraints(14, 32, -1, -1));
	    jPanelCenter.add(jComboBoxMode, new XYConstraints(77, 29, 150, 19));
	    jPanelCenter.add(jButtonSend, new XYConstraints(483, 58, 63, 20));
	    button.addActionListener(new ButtonActionListener());
	    jPanelCenter.add(button, new XYConstraints(14,305, 60, 22));
	    jComboBoxMode.setFocusable(false);
	    jButtonSend.setFocusable(false);
	    // Once registered, the connection can call paqueteRecibido, which appends to the log.
	    cnx.addListener(this);
	    // Starts disabled because the message field is empty; the first timer tick re-evaluates
	    // it.
	    jButtonSend.setEnabled(false);
	    timer.start();
	}
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanelBack = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	JPanel jPanelCenter = new JPanel();
	JTextField jTextFieldMessage = new JTextField();
	XYLayout xYLayout1 = new XYLayout();
	/**
	 * Lists every CanalesXML constant; the selected one is both the log prefix and the channel
	 * passed to send.
	 */
	JComboBox jComboBoxMode = new JComboBox(CanalesXML.values());
	JLabel jLabel1 = new JLabel();
	JLabel jLabel2 = new JLabel();
	JLabel jLabel3 = new JLabel();
	JTextPane jTextArea1 = new JTextPane();
	JButton jButtonSend = new JButton();
	Border border1 = BorderFactory.createLineBorder(new Color(127, 157, 185), 1);
	JScrollPane scrollPane = new JScrollPane();
	JButton button = new JButton("Clear");

	/**
	 * Logs the message before sending it, then scrolls to the bottom. For channel C and text
	 * "abc", the log gains "C->abc" followed by CRLF.
	 */
	public void jButtonSend_actionPerformed(ActionEvent e)
	{
	    StyledDocument doc = jTextArea1.getStyledDocument();
	    SimpleAttributeSet keyWord = new SimpleAttributeSet();
		StyleConstants.setForeground(keyWord, Color.BLACK);
		try {
	        // Inserting at getLength appends at the end; a BadLocationException is ignored and the
	        // line is simply not written.
	        doc.insertString( doc.getLength(), (CanalesXML)jComboBoxMode.getSelectedItem() + "->", keyWord);
	      } catch(BadLocationException e1) {}
		StyleConstants.setForeground(keyWord, Color.BLUE);
		try {
	        doc.insertString( doc.getLength(), jTextFieldMessage.getText()+"\r\n", keyWord );
	      } catch(BadLocationException e1) {}
		// Sends the raw field text; the CRLF is added only to the log copy. The field is not
		// cleared, so the same text can be resent.
		cnx.send(jTextFieldMessage.getText(), (CanalesXML)jComboBoxMode.getSelectedItem());    
        JScrollBar vertical = scrollPane.getVerticalScrollBar();
        vertical.setValue( vertical.getMaximum() );
	}

	/**
	 * Mirrors the send format with "<-" and red text so incoming packets stand apart from outgoing
	 * ones.
	 */
	@Override
	public void paqueteRecibido(String paquete, CanalesXML canal)
	{
		StyledDocument doc = jTextArea1.getStyledDocument();
	    SimpleAttributeSet keyWord = new SimpleAttributeSet();
		StyleConstants.setForeground(keyWord, Color.BLACK);
		try {
	        doc.insertString( doc.getLength(), canal + "<-", keyWord);
	      } catch(BadLocationException e) {}
		StyleConstants.setForeground(keyWord, Color.RED);
		try {
	        doc.insertString( doc.getLength(), paquete+"\r\n", keyWord );
	      } catch(BadLocationException e) {}
    	// Moving to the scrollbar's maximum keeps the newest line in view.
    	JScrollBar vertical = scrollPane.getVerticalScrollBar();
    	vertical.setValue( vertical.getMaximum() );
	}

	
	/**
	 * A port-closed notice is ignored; the console stays open and still registered.
	 */
	@Override
	public void puertoCerrado()
	{
		
	}

	public void this_windowClosing(WindowEvent e)
	{
		// Stopping the timer and removing the listener keep a closed dialog from being polled or
		// receiving packets.
		timer.stop();
		cnx.removeListener(this);
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// Any non-empty text, even spaces, enables Send.
		if(jTextFieldMessage.getText().length() != 0)
		{
			jButtonSend.setEnabled(true);
		}
		else
		{
			jButtonSend.setEnabled(false);
		}
	}
	/**
	 * Clears only the log pane; the message field and selected mode are kept.
	 */
	private class ButtonActionListener implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent e)
		{
			jTextArea1.setText("");
		}
	}

}
