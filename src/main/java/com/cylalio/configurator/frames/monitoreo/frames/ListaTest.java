/*
 * Runs a repeated ping test against one remote device and logs each round trip in a read-only text
 * pane. Start stops the server and the monitoring on the shared Comunicacion. Three Swing timers
 * then drive the loop: a one-shot 1 s timer sends a ping to the selected ID, a 1 ms timer polls
 * for replies through recepcion, and a repeating 6 s timer logs a time-out and resends when no
 * accepted reply has restarted it. Each reply is checked against an expected sequence number. Stop
 * or detener undoes the Start steps, and actualizar fills the ID list and enables Start only when
 * it finds an ID.
 */
package com.cylalio.configurator.frames.monitoreo.frames;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.comunicacion.Comunicacion;
import com.cylalio.configurator.frames.modelos.Header;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.ValuesStateDevice;
import com.cylalio.configurator.intermedio.componentes.enums.TipoGRD;
import com.cylalio.configurator.remoto.SingletonServer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.Timer;

public class ListaTest extends JPanel {
	private Comunicacion com;
	private boolean flagPrincipal = true;


	public ListaTest(Comunicacion com) {
		try {
			this.com = com;
			jbInit();
			// Field initializers run before this body, so the timer already exists here; making it
			// one-shot means each accepted reply schedules exactly one next ping.
			timerEnvioLento.setRepeats(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Repeats every 6 s, but recepcion restarts it on each accepted reply, so it fires only after
	 * 6 s with none; it then keeps the elapsed time and the error mark for a later out-of-sequence
	 * line, and resends.
	 */
	private Timer timerEnvio = new Timer(6000, new ActionListener(){
		public void actionPerformed(ActionEvent e){
			Long horaLocal = System.currentTimeMillis();
			Long tiempo = horaLocal - hora;
			acomodarLinea();
			jTextPane1.setText(jTextPane1.getText()+ "Request time out" + "\r\n");
			anteriorError = true;
			tiempoAnterior = tiempo;
			envio(((Integer) jComboBox1.getSelectedItem()).intValue());

		}
	});

	/**
	 * Started by Start and after each accepted reply, so pings go out 1 s apart while replies keep
	 * arriving in sequence.
	 */
	private Timer timerEnvioLento = new Timer(1000, new ActionListener(){
		public void actionPerformed(ActionEvent e){
			envio(((Integer) jComboBox1.getSelectedItem()).intValue());
		}
	});

	/**
	 * Swing timers fire on the event thread, so recepcion, the log updates and the button handlers
	 * never run at the same time.
	 */
	private Timer timerRecep = new Timer(1, new ActionListener(){
		public void actionPerformed(ActionEvent e){
			recepcion();
		}
	});

	/**
	 * Next expected sequence number; -1 means no reply has been accepted since Start, so the first
	 * reply sets it instead of being checked.
	 */
	private int secuencia = 0;
	/**
	 * Time in ms when envio last sent a ping, the base for every logged time.
	 */
	private Long hora;
	/**
	 * Set by envio and cleared by Stop; reply lines are written to the log only while it is set.
	 */
	private boolean flagStart = false;
	private int linea = 0;
	/**
	 * Set by the time-out timer and cleared by an accepted reply; while set, an out-of-sequence
	 * reply adds tiempoAnterior to its time.
	 */
	private boolean anteriorError = false;
	private Long tiempoAnterior;
	/**
	 * Guards Start and Stop so each acts only once per run.
	 */
	private boolean activado = false;

	private Header header = new Header("Remote Device Test");
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel1 = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	JPanel jPanel2 = new JPanel();
	JPanel jPanel3 = new JPanel();
	JPanel jPanel4 = new JPanel();
	JPanel jPanel5 = new JPanel();
	BorderLayout borderLayout3 = new BorderLayout();
	JScrollPane jScrollPane1 = new JScrollPane();
	JTextPane jTextPane1 = new JTextPane();
	JPanel jPanel6 = new JPanel();
	JButton jButtonStart = new JButton();
	JButton jButtonStop = new JButton();
	JLabel jLabel1 = new JLabel();
	JComboBox<Integer> jComboBox1 = new JComboBox<Integer>();
	JPanel jPanel7 = new JPanel();
	XYLayout xYLayout2 = new XYLayout();
	BorderLayout borderLayout4 = new BorderLayout();
	JPanel jPanel8 = new JPanel();
	JButton jButton1 = new JButton();
	XYLayout xYLayout1 = new XYLayout();

	/**
	 * Builds the header at the top, 65 px spacers at the sides, and a top bar with the ID list,
	 * Start and Stop on the left and Clear on the right, above the scrolling log.
	 */
	private void jbInit() throws Exception {
		this.setLayout(borderLayout1);
		this.setBackground(Color.white);
		jPanel1.setLayout(borderLayout2);
		jPanel1.setBackground(Color.white);
		jPanel3.setOpaque(false);
		jPanel3.setPreferredSize(new Dimension(65, 10));
		jPanel2.setOpaque(false);
		jPanel2.setPreferredSize(new Dimension(65, 10));
		jPanel4.setOpaque(false);
		jPanel4.setLayout(borderLayout3);
		jPanel5.setOpaque(false);
		jPanel5.setPreferredSize(new Dimension(0, 40));
		jPanel5.setLayout(borderLayout4);
		jPanel6.setOpaque(false);
		jPanel6.setPreferredSize(new Dimension(0, 20));
		jButtonStart.setText("Start");
		jButtonStart.addActionListener(new ListaTest_jButtonStart_actionAdapter(this));
		jButtonStop.setOpaque(false);
		jButtonStop.setText("Stop");
		jButtonStop.addActionListener(new ListaTest_jButton2_actionAdapter(this));
		jTextPane1.setEditable(false);
		jLabel1.setFont(new Font("Tahoma", 1, 11));
		jLabel1.setText("ID:");
		jComboBox1.setPreferredSize(new Dimension(27, 18));
		jPanel7.setLayout(xYLayout2);
		jButton1.setText("Clear");
		jButton1.addActionListener(new ListaTest_jButton1_actionAdapter(this));
		jPanel8.setLayout(xYLayout1);
		jPanel7.setOpaque(false);
		jPanel8.setOpaque(false);
		this.add(header, BorderLayout.NORTH);
		this.add(jPanel1, BorderLayout.CENTER);
		jPanel1.add(jPanel2, BorderLayout.EAST);
		jPanel1.add(jPanel3, BorderLayout.WEST);
		jPanel1.add(jPanel4, BorderLayout.CENTER);
		jPanel4.add(jScrollPane1, BorderLayout.CENTER);
		jPanel4.add(jPanel5, BorderLayout.NORTH);
		jPanel4.add(jPanel6, BorderLayout.SOUTH);
		jScrollPane1.getViewport().add(jTextPane1, null);
		jPanel7.add(jLabel1, new XYConstraints(14, 13, -1, -1));
		jPanel7.add(jComboBox1, new XYConstraints(38, 10, 60, 19));
		jPanel7.add(jButtonStart, new XYConstraints(124, 10, 68, 21));
		jPanel7.add(jButtonStop, new XYConstraints(200, 10, 68, 21));
		jPanel5.add(jPanel7, BorderLayout.CENTER);
		jPanel5.add(jPanel8, BorderLayout.EAST);
		jPanel8.add(jButton1, new XYConstraints(10, 10, 68, 21));
		// Stop stays disabled until a run begins.
		jButtonStart.setEnabled(true);
		jButtonStop.setEnabled(false);
	}


	/**
	 * Rebuilds the ID list from the first 50 device entries, keeping the nonzero IDs of
	 * TIPO_GRD_COMUN devices; any exception, such as a shorter list, silently ends the scan and
	 * keeps the IDs found so far.
	 */
	public void actualizar(){
		boolean flag = false;
		try{
			jComboBox1.removeAllItems();
			for(int i = 0; i < 50; i++){
				if(((ValuesStateDevice) SingletonConfiguracion.getInstancia().getValuesStateDevice().get(i)).getTipoGRD() == TipoGRD.TIPO_GRD_COMUN){
					if(((ValuesStateDevice) SingletonConfiguracion.getInstancia().getValuesStateDevice().get(i)).getID() != 0){
						jComboBox1.addItem(((ValuesStateDevice) SingletonConfiguracion.getInstancia().getValuesStateDevice().get(i)).getID());
						flag = true;
					}
				}
			}
		}catch(Exception e){
		}
		// The list and Start are enabled only if at least one ID was found; after this,
		// flagPrincipal always equals that result.
		jComboBox1.setEnabled(flag);
		jButtonStart.setEnabled(flag);
		if(flag){
			flagPrincipal = true;
			jComboBox1.setSelectedIndex(0);
		}
		else{
			if(flagPrincipal){
				flagPrincipal = false;
			}
		}
	}


	/**
	 * Stops the server and monitoring, sets secuencia to -1 and calls pingRecibido once, ignoring
	 * its result, before polling begins; the first ping is sent when the 1 s timer fires.
	 */
	public void jButtonStart_actionPerformed(ActionEvent e) {
		if(!activado){
			activado = true;
			SingletonServer.getInstancia().detenerServidor();
			com.desactivarMonitoreo();
			secuencia = - 1;
			com.pingRecibido();
			timerRecep.start();
			timerEnvio.start();
			timerEnvioLento.start();
			jComboBox1.setEnabled(false);
			jButtonStart.setEnabled(false);
			jButtonStop.setEnabled(true);
			anteriorError = false;
		}
	}

	/**
	 * Undoes Start: it reactivates monitoring and the server, stops all three timers and clears
	 * flagStart, so the next run logs nothing until its first ping.
	 */
	public void jButton2_actionPerformed(ActionEvent e) {
		if(activado){
			activado = false;
			com.activarMonitoreo(false);
			SingletonServer.getInstancia().activarServidor();
			timerRecep.stop();
			timerEnvio.stop();
			timerEnvioLento.stop();
			jComboBox1.setEnabled(true);
			jButtonStart.setEnabled(true);
			jButtonStop.setEnabled(false);
			flagStart = false;
		}
	}

	/**
	 * The send time is taken before the ping call, so every measured delay includes the sending
	 * itself.
	 */
	public void envio(int id){
		hora = System.currentTimeMillis();
		com.enviarPing(id);
		flagStart = true;
	}

	/**
	 * Counts a line before each append; from the 151st on, the count stays at 151 and the oldest
	 * line is cut at its first CRLF, e.g. 150 lines shown, cut to 149, then the append brings it
	 * back to 150.
	 */
	public void acomodarLinea(){
		linea++;
		if(linea > 150){
			linea = 151;
			jTextPane1.setText(jTextPane1.getText().split("\r\n", 2)[1]);
		}
	}

	/**
	 * Does nothing until pingRecibido reports a reply. The sequence is the frame text between the
	 * first '-' and the next '<', e.g. a frame holding "-17<" gives 17, and 18 becomes expected.
	 * Any exception, such as from a malformed frame, is swallowed.
	 */
	public void recepcion(){
		try{
			if(com.pingRecibido()){
				String sec;
				// The first reply after Start is accepted whatever its number and sets the base
				// for later checks.
				if(secuencia == - 1){
					Long horaLocal = System.currentTimeMillis();
					Long tiempo = horaLocal - hora;
					if(flagStart){
						sec = com.getParamPing().getTrama().split("-")[1].split("<")[0];
						acomodarLinea();
						jTextPane1.setText(jTextPane1.getText()+ "Time= " + tiempo + " ms - Seq= " + sec + "\r\n");
						secuencia = Integer.parseInt(sec)+1;
					}
					// Restarting the 6 s timer cancels the pending time-out, and the one-shot
					// timer sends the next ping 1 s later.
					timerEnvio.restart();
					anteriorError = false;
					timerEnvioLento.start();
				}
				else{
					sec = com.getParamPing().getTrama().split("-")[1].split("<")[0];
					if(secuencia == Integer.parseInt(sec)){
						Long horaLocal = System.currentTimeMillis();
						Long tiempo = horaLocal - hora;
						acomodarLinea();
						if(flagStart){
							jTextPane1.setText(jTextPane1.getText()+ "Time= " + tiempo + " ms - Seq= " + sec + "\r\n");
						}
						secuencia = Integer.parseInt(sec)+1;
						timerEnvio.restart();
						timerEnvioLento.start();
						anteriorError = false;
					}
					else{
						// Out of sequence, e.g. 18 expected and 20 received: the line is marked
						// ERROR and 21 becomes expected; neither timer is restarted, so the
						// running 6 s time-out stays in force.
						Long horaLocal = System.currentTimeMillis();
						Long tiempo = horaLocal - hora;
						// After a time-out, the resend was timed from the time-out, so adding the
						// earlier elapsed time reports the delay since the ping that timed out.
						if(anteriorError){
							tiempo = tiempo + tiempoAnterior;
						}
						if(flagStart){
							acomodarLinea();
							jTextPane1.setText(jTextPane1.getText()+ "Time= " + tiempo + " ms - Seq= " + sec + " ERROR"+"\r\n");
						}
						secuencia = Integer.parseInt(sec)+1;
					}
				}
			}
		}
		catch(Exception e){
		}
	}

	/**
	 * Stops a running test through the same path as the Stop button, and does nothing when no test
	 * is running.
	 */
	public void detener(){
		jButton2_actionPerformed(null);
	}

	/**
	 * Resets linea along with the text, so trimming counts from the new empty pane.
	 */
	public void jButton1_actionPerformed(ActionEvent e) {
		jTextPane1.setText("");
		linea = 0;
	}
}
