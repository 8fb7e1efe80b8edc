/*
 * A Swing panel for editing MQTT publish settings. It holds a topic and a format for six report
 * channels, a remote-config topic, and the start, end and delimiter strings used in multi-send.
 * actualizar copies the values from the shared MqttPublish object in SingletonConfiguracion into
 * the text fields. It then enables or disables them from the monitoring state and the MQTT
 * connection's enable flag. Edit handlers set the change flag and notify every registered
 * ListenerApply. aplicar validates each field and, only if all pass, writes the text back into the
 * same MqttPublish object and notifies the listeners again. Callers load with actualizar before
 * editing and commit with aplicar.
 */
package com.cylalio.configurator.frames.mqtt;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.frames.modelos.ListenerApply;
import com.cylalio.configurator.frames.subframes.Onclock;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.MqttPublish;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * The panel itself is left non-opaque and split in two: a title strip in the NORTH slot and a
 * scroll pane in CENTER that wraps the XY-positioned form.
 */
public class Publish extends JPanel {
    /**
     * Last value passed to informarConexion. The enable rules in actualizar and informarMonitoreo
     * take the connection state from the MqttCnx settings, not from this field.
     */
    boolean estadoConexion=false;
    /**
     * When true, actualizar and informarMonitoreo disable every topic and format field and its
     * label, whatever the MqttCnx enable flag says.
     */
    boolean estadoMonitoreo=false;
    /**
     * Listeners are called in the order they were added. addListenerApply does no duplicate check,
     * so a listener added twice is called twice per notification.
     */
    Vector<ListenerApply> listenerApply = new Vector<ListenerApply>();
    /**
     * Set by every edit handler, and cleared by actualizar, by a successful aplicar and by
     * anularCambios. While it is false, aplicar skips both validation and the write.
     */
    boolean change=false;
    /**
     * True only while actualizar is running. Handlers still set change but skip the notification
     * while it is set, and actualizar clears change before clearing this flag.
     */
    boolean flag_actualizo=false;
    
    /**
     * Appends without checks. The class has no matching remove method.
     */
    public void addListenerApply(ListenerApply listener)
    {
        listenerApply.add(listener);
    }
    /**
     * The same callback serves both "an edit happened" and "changes were applied". A listener can
     * tell them apart with getChange(): it returns true after an edit handler and false after
     * aplicar, because aplicar clears change before notifying.
     */
    private void enviarAvisoApply()
    {
        for(ListenerApply la:listenerApply)
            la.cambioAplicado();
    }
    
    /**
     * Field initializers run before this body, so every component that jbInit uses already exists.
     * An exception from jbInit is printed and swallowed, so the panel may come back only partly
     * built.
     */
    public Publish() {
        try {
            jbInit();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sets the label texts, attaches input listeners to each editable field, then places the title
     * strip and the form rows. Labels and fields are positioned with absolute XYConstraints.
     */
    private void jbInit() throws Exception {
        this.setBackground(Color.white);
        this.setOpaque(false);
        this.setLayout(borderLayout1);
        jPanel1.setBorder(null);
        jPanel1.setLayout(xYLayout1);
        jLabelKa.setText("Keep Alive:");

        jLabelDIC.setText("- Digital Input Channel Report");
        jLabelDOC.setText("- Digital Output Channel Report");
        jLabelAIC.setText("- Analog Input Channel Report");
        jLabelPIC.setText("- Pulse Input Channel Report");
        jLabelHist.setText("- Historical");
        jLabelSerie.setText("- Serial Channel");
        jLabelConfig.setText("- Remote Config Base (Same as in subscribe)");
        
        jLabelMultiple.setText("- Format in Multi-send");
        
        jLabelTopicReportDIC.setText("Topic:");
        jLabelFormatDIC.setText("Format:");
        
        jLabelTopicReportDOC.setText("Topic:");
        jLabelFormatDOC.setText("Format:");
        
        jLabelTopicReportAIC.setText("Topic:");
        jLabelFormatAIC.setText("Format:");
        
        jLabelTopicReportPIC.setText("Topic:");
        jLabelFormatPIC.setText("Format:");
        
        jLabelTopicReportHist.setText("Topic:");
        jLabelFormatHist.setText("Format:");
        
        jLabelTopicReportSerie.setText("Topic:");
        jLabelFormatSerie.setText("Format:");
        
        jLabelTopicConfig.setText("Topic:");
        
        jLabelFormatStart.setText("Start:");
        jLabelFormatEnd.setText("End:");
        jLabelFormatDelimiter.setText("Delimiter:");
        
        jPanel1.setBackground(Color.white);
        flowLayout1.setAlignment(FlowLayout.RIGHT);
        
        jButtonCancel.setPreferredSize(new Dimension(130, 25));
        jButtonCancel.setText("Cancel");
        // The adapter is handed this panel so it can reach its handlers.
        // jButtonCancel_actionPerformed reloads the stored values through actualizar.
        jButtonCancel.addActionListener(new Publish_jButtonCancel_actionAdapter(this));
        jLabel7.setPreferredSize(new Dimension(30, 14));
        
        // Every topic and format field gets its own adapter instance bound to this panel, all of
        // the same adapter class. Key events only come from real typing, so the setText calls in
        // actualizar do not reach these listeners.
        jTextFormatDIC.addKeyListener(new Publish_jTextIp_keyAdapter(this));
        jTextTopicReportDIC.addKeyListener(new Publish_jTextIp_keyAdapter(this));
        
        jTextFormatDOC.addKeyListener(new Publish_jTextIp_keyAdapter(this));
        jTextTopicReportDOC.addKeyListener(new Publish_jTextIp_keyAdapter(this));
        
        jTextFormatAIC.addKeyListener(new Publish_jTextIp_keyAdapter(this));
        jTextTopicReportAIC.addKeyListener(new Publish_jTextIp_keyAdapter(this));
        
        jTextFormatPIC.addKeyListener(new Publish_jTextIp_keyAdapter(this));
        jTextTopicReportPIC.addKeyListener(new Publish_jTextIp_keyAdapter(this));
        
        jTextFormatHist.addKeyListener(new Publish_jTextIp_keyAdapter(this));
        jTextTopicReportHist.addKeyListener(new Publish_jTextIp_keyAdapter(this));
        
        jTextFormatSerie.addKeyListener(new Publish_jTextIp_keyAdapter(this));
        jTextTopicReportSerie.addKeyListener(new Publish_jTextIp_keyAdapter(this));
        
        jTextTopicConfig.addKeyListener(new Publish_jTextIp_keyAdapter(this));
        
        jTextFormatStart.addKeyListener(new Publish_jTextIp_keyAdapter(this));
        jTextFormatEnd.addKeyListener(new Publish_jTextIp_keyAdapter(this));
        jTextFormatDelimiter.addKeyListener(new Publish_jTextIp_keyAdapter(this));
        
        jLabel13.setText("Watchdog Timer:");
        jLabel14.setText("min.");
        // The watchdog and keep-alive fields get dedicated adapter classes instead of the shared
        // one used above.
        jTextWtime.addKeyListener(new Publish_jTextWtime_keyAdapter(this));
        jTextKa.addKeyListener(new Publish_jTextKa_keyAdapter(this));
        // The clock widget gets a listener bound to this panel, following the same adapter pattern
        // as the text fields.
        clock.setListener(new Publish_Clock_listener(this));
        jPanel4.setLayout(xYLayout2);
        jPanel4.setOpaque(false);
        jPanel4.setPreferredSize(new Dimension(33, 30));
        jLabel11.setFont(new Font("Tahoma", 1, 12));
        jLabel11.setText("Publish Configuration");
        // In XYConstraints the arguments are x, y, width and height, and a width or height of -1
        // means the component's preferred size.
        jPanel4.add(jLabel11, new XYConstraints(51, 0, -1, -1));
        this.add(jPanel4, BorderLayout.NORTH);
        this.add(jPanelScroll, BorderLayout.CENTER);
        jPanelScroll.setViewportView(jPanel1);
        jPanelScroll.setBorder(null);
        
        // Vertical pitch between channel blocks. Block k starts at y = 85*k, its Topic row sits 25
        // below and its Format row 50 below. For the analog block (k = 2) that gives 170, 195 and
        // 220.
        int x = 85;
        // First block at k = 0, written without the x term. Headers are indented to x 65, row
        // labels to 75 and fields to 155.
        jPanel1.add(jLabelDIC, new XYConstraints(65, 0, -1, 19));
        jPanel1.add(jLabelTopicReportDIC, new XYConstraints(75, 25, -1, 19));
        jPanel1.add(jTextTopicReportDIC, new XYConstraints(155, 25, 240, -1));
        jPanel1.add(jLabelFormatDIC, new XYConstraints(75, 50, -1, 19));
        jPanel1.add(jTextFormatDIC, new XYConstraints(155, 50, 240, -1));
        
        jPanel1.add(jLabelDOC, new XYConstraints(65, 0+x*1, -1, 19));
        jPanel1.add(jLabelTopicReportDOC, new XYConstraints(75, 25+x*1, -1, 19));
        jPanel1.add(jTextTopicReportDOC, new XYConstraints(155, 25+x*1, 240, -1));
        jPanel1.add(jLabelFormatDOC, new XYConstraints(75, 50+x*1, -1, 19));
        jPanel1.add(jTextFormatDOC, new XYConstraints(155, 50+x*1, 240, -1));
        
        jPanel1.add(jLabelAIC, new XYConstraints(65, 0+x*2, -1, 19));
        jPanel1.add(jLabelTopicReportAIC, new XYConstraints(75, 25+x*2, -1, 19));
        // This topic field alone gets a fixed height of 19 instead of the preferred height used by
        // the other topic fields.
        jPanel1.add(jTextTopicReportAIC, new XYConstraints(155, 25+x*2, 240, 19));
        jPanel1.add(jLabelFormatAIC, new XYConstraints(75, 50+x*2, -1, 19));
        jPanel1.add(jTextFormatAIC, new XYConstraints(155, 50+x*2, 240, -1));
        
        jPanel1.add(jLabelPIC, new XYConstraints(65, 0+x*3, -1, 19));
        jPanel1.add(jLabelTopicReportPIC, new XYConstraints(75, 25+x*3, -1, 19));
        jPanel1.add(jTextTopicReportPIC, new XYConstraints(155, 25+x*3, 240, -1));
        jPanel1.add(jLabelFormatPIC, new XYConstraints(75, 50+x*3, -1, 19));
        jPanel1.add(jTextFormatPIC, new XYConstraints(155, 50+x*3, 240, -1));
        
        jPanel1.add(jLabelHist, new XYConstraints(65, 0+x*4, -1, 19));
        jPanel1.add(jLabelTopicReportHist, new XYConstraints(75, 25+x*4, -1, 19));
        jPanel1.add(jTextTopicReportHist, new XYConstraints(155, 25+x*4, 240, -1));
        jPanel1.add(jLabelFormatHist, new XYConstraints(75, 50+x*4, -1, 19));
        jPanel1.add(jTextFormatHist, new XYConstraints(155, 50+x*4, 240, -1));
        
        jPanel1.add(jLabelSerie, new XYConstraints(65, 0+x*5, -1, 19));
        jPanel1.add(jLabelTopicReportSerie, new XYConstraints(75, 25+x*5, -1, 19));
        jPanel1.add(jTextTopicReportSerie, new XYConstraints(155, 25+x*5, 240, -1));
        jPanel1.add(jLabelFormatSerie, new XYConstraints(75, 50+x*5, -1, 19));
        jPanel1.add(jTextFormatSerie, new XYConstraints(155, 50+x*5, 240, -1));
        
        // The remote-config block (k = 6) has a header at 510 and a topic row at 535, with no
        // format row.
        jPanel1.add(jLabelConfig, new XYConstraints(65, 0+x*6, -1, 19));
        jPanel1.add(jLabelTopicConfig, new XYConstraints(75, 25+x*6, -1, 19));
        jPanel1.add(jTextTopicConfig, new XYConstraints(155, 25+x*6, 240, -1));
        
        
        // The multi-send header goes at 85*7 - 25 = 570. That is 35 below the config topic row and
        // 25 above the Start row at 595, which keeps the usual 25-pixel spacing before Start.
        jPanel1.add(jLabelMultiple, new XYConstraints(65,0+x*7-25, -1, 19));
        
        jPanel1.add(jLabelFormatStart, new XYConstraints(75, 0+x*7, -1, 19));
        // These fields are 50 pixels wide, against 240 for topics and formats, since aplicar caps
        // start, end and delimiter at 10 characters. End lands at 620 and Delimiter at 645.
        jPanel1.add(jTextFormatStart, new XYConstraints(155, 0+x*7, 50, 19));
        jPanel1.add(jLabelFormatEnd, new XYConstraints(75, 25+x*7, -1, 19));
        jPanel1.add(jTextFormatEnd, new XYConstraints(155, 25+x*7, 50, 19));
        jPanel1.add(jLabelFormatDelimiter, new XYConstraints(75, 50+x*7, -1, 19));
        jPanel1.add(jTextFormatDelimiter, new XYConstraints(155, 50+x*7, 50, 19));

        // A selection change in the combo marks the panel changed through the inner listener
        // below.
        comboWifi.addActionListener(new ComboWifiActionListener());
        // A JTextField fires an action event when Enter is pressed. Enter in the analog topic
        // field therefore marks a change through ComboEncripActionListener, on top of its key
        // adapter.
        jTextTopicReportAIC.addActionListener(new ComboEncripActionListener());

        // The watchdog row starts hidden. jButton1_actionPerformed flips its visibility.
        jTextWtime.setVisible(false);
        jLabel13.setVisible(false);
        jLabel14.setVisible(false);
    }
    /**
     * These component fields are declared after jbInit but are still initialized before the
     * constructor body calls it.
     */
    JLabel jLabelTopicReportPIC = new JLabel();
    JPanel jPanel1 = new JPanel();
    JScrollPane jPanelScroll = new JScrollPane();
    JTextField jTextTopicReportAIC = new JTextField();
    BorderLayout borderLayout1 = new BorderLayout();
    XYLayout xYLayout1 = new XYLayout();
    JLabel jLabelKa = new JLabel();

    JLabel jLabelFormatDIC = new JLabel();
    JLabel jLabelFormatDOC = new JLabel();
    JLabel jLabelFormatAIC = new JLabel();
    JLabel jLabelFormatPIC = new JLabel();
    JLabel jLabelFormatHist = new JLabel();
    JLabel jLabelFormatSerie = new JLabel();
    
    JLabel jLabelFormatStart = new JLabel();
    JLabel jLabelFormatEnd = new JLabel();
    JLabel jLabelFormatDelimiter = new JLabel();
    
    
    JLabel jLabelDIC = new JLabel();
    JLabel jLabelDOC = new JLabel();
    JLabel jLabelAIC = new JLabel();
    JLabel jLabelPIC = new JLabel();
    JLabel jLabelHist = new JLabel();
    JLabel jLabelSerie = new JLabel();
    JLabel jLabelConfig = new JLabel();
    JLabel jLabelMultiple = new JLabel();
    
    JLabel jLabelTopicReportDIC = new JLabel();
    JLabel jLabelTopicReportDOC = new JLabel();
    JLabel jLabelTopicReportHist = new JLabel();
    JLabel jLabelTopicReportSerie = new JLabel();
    JLabel jLabelTopicConfig = new JLabel();
    JLabel jLabelTopicReportAIC= new JLabel();
    
    JComboBox comboWifi = new JComboBox();

    JTextField jTextTopicReportPIC = new JTextField();
    JTextField jTextFormatDIC = new JTextField();
    JTextField jTextFormatDOC = new JTextField();
    JTextField jTextFormatAIC = new JTextField();
    JTextField jTextFormatPIC = new JTextField();
    JTextField jTextFormatHist = new JTextField();
    JTextField jTextFormatSerie = new JTextField();
    
    JTextField jTextFormatStart = new JTextField();
    JTextField jTextFormatEnd= new JTextField();
    JTextField jTextFormatDelimiter = new JTextField();
    
    JTextField jTextKa = new JTextField();
    JTextField jTextTopicReportHist = new JTextField();
    JTextField jTextTopicReportSerie = new JTextField();
    JTextField jTextTopicConfig = new JTextField();
    JTextField jTextTopicReportDIC = new JTextField();
    JTextField jTextTopicReportDOC = new JTextField();
    
    /**
     * Toggle shared by jButton1_actionPerformed and jButton2_actionPerformed. Since both flip it,
     * the visibility set by the next jButton1 press depends on how many times either handler ran
     * before.
     */
    boolean flag = false;

    FlowLayout flowLayout1 = new FlowLayout();
    JButton jButtonCancel = new JButton();
    JLabel jLabel7 = new JLabel();
    JLabel jLabel13 = new JLabel();
    JTextField jTextWtime = new JTextField();
    JLabel jLabel14 = new JLabel();
    JLabel jLabel11 = new JLabel();
    JPanel jPanel4 = new JPanel();
    XYLayout xYLayout2 = new XYLayout();
    /**
     * Its enabled state follows setEnabled on this panel.
     */
    Onclock clock = new Onclock();
    
    /**
     * Reloads every field from the stored configuration and discards unapplied edits, because
     * change is cleared at the end. The enable pass that follows uses the current estadoMonitoreo
     * value.
     */
    public void actualizar() {
        flag_actualizo=true;
        // The same instance that aplicar writes to, so a reload right after a successful aplicar
        // shows the applied text.
        MqttPublish dt = SingletonConfiguracion.getInstancia().getMqttPublish();
        
        // String concatenation turns each getter result into text. A null result would show as the
        // four letters "null", and aplicar would then store that text.
        jTextTopicReportDIC.setText(dt.getTopicDIC() + "");
        jTextFormatDIC.setText(dt.getFormatDIC() + "");
        
        jTextTopicReportDOC.setText(dt.getTopicDOC() + "");
        jTextFormatDOC.setText(dt.getFormatDOC() + "");
        
        jTextTopicReportAIC.setText(dt.getTopicAIC() + "");
        jTextFormatAIC.setText(dt.getFormatAIC()+ "");
        
        jTextTopicReportPIC.setText(dt.getTopicPIC() + "");
        jTextFormatPIC.setText(dt.getFormatPIC() + "");
        
        jTextTopicReportHist.setText(dt.getTopicHist() + "");
        jTextFormatHist.setText(dt.getFormatHist()+"");
        
        jTextTopicReportSerie.setText(dt.getTopicSerie() + "");
        jTextFormatSerie.setText(dt.getFormatSerie() + "");
        
        jTextTopicConfig.setText(dt.getTopicConfig() + "");
        
        
        jTextFormatStart.setText(dt.getFormatStart()+"");
        jTextFormatEnd.setText(dt.getFormatEnd()+"");
        jTextFormatDelimiter.setText(dt.getSeparator()+"");
        
        
        // Each field and label is enabled only when monitoring is off and the MQTT connection
        // settings report isEnable() true. For example, with monitoring off but isEnable() false,
        // everything below is greyed out.
        jTextTopicReportDIC.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        jTextFormatDIC.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        
        jTextTopicReportDOC.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        jTextFormatDOC.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        
        jTextTopicReportAIC.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        jTextFormatAIC.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        
        jTextTopicReportPIC.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        jTextFormatPIC.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        
        jTextTopicReportHist.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        jTextFormatHist.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        
        jTextTopicReportSerie.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        jTextFormatSerie.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        
        jTextFormatStart.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        jTextFormatEnd.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        jTextFormatDelimiter.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        
        jLabelFormatDIC.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        jLabelFormatDOC.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        jLabelFormatAIC.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        jLabelFormatPIC.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        jLabelFormatHist.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        jLabelFormatSerie.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        
        jLabelFormatStart.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        jLabelFormatEnd.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        jLabelFormatDelimiter.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        
        jLabelTopicReportDIC.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        jLabelTopicReportDOC.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        jLabelTopicReportHist.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        jLabelTopicReportSerie.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        jLabelTopicReportAIC.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        jLabelTopicReportPIC.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        jLabelHist.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        jLabelSerie.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        jLabelConfig.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        jLabelTopicConfig.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        jTextTopicConfig.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        jLabelDIC.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        jLabelDOC.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        jLabelAIC.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        jLabelPIC.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        jLabelMultiple.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        
        // Clears change first, so that when flag_actualizo drops, later edits start from a clean
        // state.
        change=false;
        flag_actualizo=false;
    }

    /**
     * Shows or hides the watchdog label, field and unit together, using the shared flag as the new
     * visibility.
     */
    public void jButton1_actionPerformed(ActionEvent e) {
        flag = !flag;
        jTextWtime.setVisible(flag);
        jLabel13.setVisible(flag);
        jLabel14.setVisible(flag);
    }
    /**
     * Records an edit and notifies listeners unless a reload is in progress.
     */
    public void jCheckBoxEnable_actionPerformed(ActionEvent e) {
        change=true;
        if(!flag_actualizo)enviarAvisoApply();
    }

    /**
     * Overrides JComponent.setEnabled without calling super, so the panel's own enabled property
     * is left unchanged. Only the widgets listed here are switched.
     */
    @Override
    public void setEnabled(boolean enabled) {
        // The other topic and format fields (the serial channel, remote-config and multi-send
        // rows, for example) are not switched here. They keep the state set by actualizar or
        // informarMonitoreo.
        jTextTopicReportPIC.setEnabled(enabled);
        
        jTextFormatDIC.setEnabled(enabled);
        
        jTextKa.setEnabled(enabled);
        
        jTextTopicReportDIC.setEnabled(enabled);
        
        jTextTopicReportDOC.setEnabled(enabled);
        
        jTextWtime.setEnabled(enabled);
        
        jLabelTopicReportPIC.setEnabled(enabled);
        
        jLabelFormatDIC.setEnabled(enabled);
        
        jLabelKa.setEnabled(enabled);
        
        jLabelTopicReportDIC.setEnabled(enabled);
        jLabelTopicReportDOC.setEnabled(enabled);
        
        jLabel13.setEnabled(enabled);
        
        jLabel14.setEnabled(enabled);
        
        jTextWtime.setEnabled(enabled);
        
        // The clock and combo follow the same enabled value as the text fields.
        clock.setEnabled(enabled);
        
        comboWifi.setEnabled(enabled);
        jTextTopicReportAIC.setEnabled(enabled);
        jLabelTopicReportAIC.setEnabled(enabled);
        
        jLabelTopicReportHist.setEnabled(enabled);
        jTextTopicReportHist.setEnabled(enabled);
    }

    /**
     * All the keyTyped handlers below follow one pattern: mark the panel changed, then notify
     * listeners unless actualizar is running.
     */
    public void jTextId_keyTyped(KeyEvent e) {
        change=true;
        if(!flag_actualizo)enviarAvisoApply();
    }

    public void jTextPass_keyTyped(KeyEvent e) {
        change=true;
        if(!flag_actualizo)enviarAvisoApply();
    }

    public void jTextKa_keyTyped(KeyEvent e) {
        change=true;
        if(!flag_actualizo)enviarAvisoApply();
    }

    public void jTextIp_keyTyped(KeyEvent e) {
        change=true;
        if(!flag_actualizo)enviarAvisoApply();
    }

    public void jTextPort_keyTyped(KeyEvent e) {
        change=true;
        if(!flag_actualizo)enviarAvisoApply();
    }

    public void jTextInac_keyTyped(KeyEvent e) {
        change=true;
        if(!flag_actualizo)enviarAvisoApply();
    }

    public void jTextRetry_keyTyped(KeyEvent e) {
        change=true;
        if(!flag_actualizo)enviarAvisoApply();
    }

    /**
     * Same pattern, for an edit made through the clock widget.
     */
    public void clock_change() {
        change=true;
        if(!flag_actualizo)enviarAvisoApply();
    }
    /**
     * Lets callers and ListenerApply implementations check for unapplied edits. It is false right
     * after actualizar or a successful aplicar.
     */
    public boolean getChange() {
        return change;
    }

    /**
     * Clears only the flag and leaves the edited text in the fields. For example: type in a topic,
     * call this, then call aplicar. aplicar returns true and writes nothing until another edit
     * sets change again.
     */
    public void anularCambios() {
        change=false;
    }
    // aplicar cambios.....
    public boolean aplicar() {
        // With no recorded change the method returns true at once, without validating or writing.
        if (change) {
            // Checks run field by field in display order, length first, then characters. The first
            // failure shows an error dialog and returns false, which leaves change true and writes
            // nothing. For example, a 61-character digital input topic stops here and no later
            // field is checked.
            if (jTextTopicReportDIC.getText().length() > 60) {
                JOptionPane.showMessageDialog(null, "Invalid Digital input channel Topic, maximum lenght 60 characters","ERROR",JOptionPane.ERROR_MESSAGE);
                return false;
            }            
            // An empty string passes both the length and character checks, so blank topics and
            // formats are accepted. "plant/dic" passes, while "plant dic" fails on the space.
            if (!checkCaracteres(jTextTopicReportDIC.getText())) {
                JOptionPane.showMessageDialog(null, "Invalid Digital input channel Topic value.","ERROR",JOptionPane.ERROR_MESSAGE);
                return false;
            }
            // Format strings are capped at 50 characters, against 60 for topics.
            if (jTextFormatDIC.getText().length() > 50) {
                JOptionPane.showMessageDialog(null, "Invalid Digital input channel Format, maximum lenght 50 characters","ERROR",JOptionPane.ERROR_MESSAGE);
                return false;
            }
            if (!checkCaracteres(jTextFormatDIC.getText())) {
                JOptionPane.showMessageDialog(null, "Invalid Digital input channel Format value.","ERROR",JOptionPane.ERROR_MESSAGE);
                return false;
            }
            if (jTextTopicReportDOC.getText().length() > 60) {
                JOptionPane.showMessageDialog(null, "Invalid Digital Output channel Topic, maximum lenght 60 characters","ERROR",JOptionPane.ERROR_MESSAGE);
                return false;
            }
            if (!checkCaracteres(jTextTopicReportDOC.getText())) {
                JOptionPane.showMessageDialog(null, "Invalid Digital Output channel Topic value.","ERROR",JOptionPane.ERROR_MESSAGE);
                return false;
            }
            if (jTextFormatDOC.getText().length() > 50) {
                JOptionPane.showMessageDialog(null, "Invalid Digital Output channel Format, maximum lenght 50 characters","ERROR",JOptionPane.ERROR_MESSAGE);
                return false;
            }
            if (!checkCaracteres(jTextFormatDOC.getText())) {
                JOptionPane.showMessageDialog(null, "Invalid Digital Output channel Format value.","ERROR",JOptionPane.ERROR_MESSAGE);
                return false;
            }            
            if (jTextTopicReportAIC.getText().length() > 60) {
                JOptionPane.showMessageDialog(null, "Invalid Analog Input channel Topic, maximum lenght 60 characters","ERROR",JOptionPane.ERROR_MESSAGE);
                return false;
            }
            if (!checkCaracteres(jTextTopicReportAIC.getText())) {
                JOptionPane.showMessageDialog(null, "Invalid Analog Input channel Topic value.","ERROR",JOptionPane.ERROR_MESSAGE);
                return false;
            }            
            if (jTextFormatAIC.getText().length() > 50) {
                JOptionPane.showMessageDialog(null, "Invalid Analog Input channel Format, maximum lenght 50 characters","ERROR",JOptionPane.ERROR_MESSAGE);
                return false;
            }
            if (!checkCaracteres(jTextFormatAIC.getText())) {
                JOptionPane.showMessageDialog(null, "Invalid Analog Input channel Format value.","ERROR",JOptionPane.ERROR_MESSAGE);
                return false;
            }            
            
            if (jTextTopicReportPIC.getText().length() > 60) {
                JOptionPane.showMessageDialog(null, "Invalid Pulse Input channel Topic, maximum lenght 60 characters","ERROR",JOptionPane.ERROR_MESSAGE);
                return false;
            }
            if (!checkCaracteres(jTextTopicReportPIC.getText())) {
                JOptionPane.showMessageDialog(null, "Invalid Pulse Input channel Topic value.","ERROR",JOptionPane.ERROR_MESSAGE);
                return false;
            }
            if (jTextFormatPIC.getText().length() > 50) {
                JOptionPane.showMessageDialog(null, "Invalid Pulse Input channel Format, maximum lenght 50 characters","ERROR",JOptionPane.ERROR_MESSAGE);
                return false;
            }
            if (!checkCaracteres(jTextFormatPIC.getText())) {
                JOptionPane.showMessageDialog(null, "Invalid Pulse Input channel Format value.","ERROR",JOptionPane.ERROR_MESSAGE);
                return false;
            }
            if (jTextTopicReportHist.getText().length() > 60) {
                JOptionPane.showMessageDialog(null, "Invalid Historical channel Topic, maximum lenght 60 characters","ERROR",JOptionPane.ERROR_MESSAGE);
                return false;
            }
            if (!checkCaracteres(jTextTopicReportHist.getText())) {
                JOptionPane.showMessageDialog(null, "Invalid Historical channel Topic value.","ERROR",JOptionPane.ERROR_MESSAGE);
                return false;
            }
            if (jTextFormatHist.getText().length() > 50) {
                JOptionPane.showMessageDialog(null, "Invalid Historical channel Format, maximum lenght 50 characters","ERROR",JOptionPane.ERROR_MESSAGE);
                return false;
            }
            if (!checkCaracteres(jTextFormatHist.getText())) {
                JOptionPane.showMessageDialog(null, "Invalid Historical channel Format value.","ERROR",JOptionPane.ERROR_MESSAGE);
                return false;
            }
            if (jTextTopicReportSerie.getText().length() > 60) {
                JOptionPane.showMessageDialog(null, "Invalid Serial channel Topic, maximum lenght 60 characters","ERROR",JOptionPane.ERROR_MESSAGE);
                return false;
            }
            if (!checkCaracteres(jTextTopicReportSerie.getText())) {
                JOptionPane.showMessageDialog(null, "Invalid Serial channel Topic value.","ERROR",JOptionPane.ERROR_MESSAGE);
                return false;
            }
            if (jTextFormatSerie.getText().length() > 50) {
                JOptionPane.showMessageDialog(null, "Invalid Serial channel Format, maximum lenght 50 characters","ERROR",JOptionPane.ERROR_MESSAGE);
                return false;
            }
            if (!checkCaracteres(jTextFormatSerie.getText())) {
                JOptionPane.showMessageDialog(null, "Invalid Serial channel Format value.","ERROR",JOptionPane.ERROR_MESSAGE);
                return false;
            }
            
            if (jTextTopicConfig.getText().length() > 60) {
                JOptionPane.showMessageDialog(null, "Invalid Config channel Topic, maximum lenght 60 characters","ERROR",JOptionPane.ERROR_MESSAGE);
                return false;
            }
            if (!checkCaracteres(jTextTopicConfig.getText())) {
                JOptionPane.showMessageDialog(null, "Invalid Config channel Topic value.","ERROR",JOptionPane.ERROR_MESSAGE);
                return false;
            }
            
            
            // The start, end and delimiter strings are capped at 10 characters each.
            if (jTextFormatStart.getText().length() > 10) {
                JOptionPane.showMessageDialog(null, "Invalid Start Format, maximum lenght 10 characters","ERROR",JOptionPane.ERROR_MESSAGE);
                return false;
            }
            if (!checkCaracteres(jTextFormatStart.getText())) {
                JOptionPane.showMessageDialog(null, "Invalid Start Format value.","ERROR",JOptionPane.ERROR_MESSAGE);
                return false;
            }
            
            if (jTextFormatEnd.getText().length() > 10) {
                JOptionPane.showMessageDialog(null, "Invalid End Format, maximum lenght 10 characters","ERROR",JOptionPane.ERROR_MESSAGE);
                return false;
            }
            if (!checkCaracteres(jTextFormatEnd.getText())) {
                JOptionPane.showMessageDialog(null, "Invalid End Format value.","ERROR",JOptionPane.ERROR_MESSAGE);
                return false;
            }
            
            if (jTextFormatDelimiter.getText().length() > 10) {
                JOptionPane.showMessageDialog(null, "Invalid Delimiter Format, maximum lenght 10 characters","ERROR",JOptionPane.ERROR_MESSAGE);
                return false;
            }
            if (!checkCaracteres(jTextFormatDelimiter.getText())) {
                JOptionPane.showMessageDialog(null, "Invalid Delimiter Format value.","ERROR",JOptionPane.ERROR_MESSAGE);
                return false;
            }
            
            // Cleared before the writes and the notification, so listeners notified at the end see
            // getChange() as false.
            change = false;
            // Writes go straight into the shared configuration object. No copy is made and there
            // is nothing to roll back.
            MqttPublish dt = SingletonConfiguracion.getInstancia().getMqttPublish();
            
            dt.setFormatDIC(jTextFormatDIC.getText());
            dt.setTopicDIC(jTextTopicReportDIC.getText());
            
            dt.setFormatDOC(jTextFormatDOC.getText());
            dt.setTopicDOC(jTextTopicReportDOC.getText());
            
            dt.setFormatAIC(jTextFormatAIC.getText());
            dt.setTopicAIC(jTextTopicReportAIC.getText());
            
            dt.setFormatPIC(jTextFormatPIC.getText());
            dt.setTopicPIC(jTextTopicReportPIC.getText());
            
            dt.setFormatHist(jTextFormatHist.getText());
            dt.setTopicHist(jTextTopicReportHist.getText());
            
            dt.setFormatSerie(jTextFormatSerie.getText());
            dt.setTopicSerie(jTextTopicReportSerie.getText());
            
            // The remote-config entry has only a topic, so nothing else is stored for it.
            dt.setTopicConfig(jTextTopicConfig.getText());
            
            dt.setFormatStart(jTextFormatStart.getText());
            dt.setFormatEnd(jTextFormatEnd.getText());
            // The delimiter text is stored as the separator, the same property actualizar reads
            // back into this field.
            dt.setSeparator(jTextFormatDelimiter.getText());
            
            // Listeners are notified only after every value has been stored.
            enviarAvisoApply();
        }
        // Returns true both when there was nothing to apply and when all values were written.
        // Returns false only on a validation failure.
        return true;
    }
    /**
     * Only records the state.
     */
    public void informarConexion(boolean state)
    {
        estadoConexion=state;
    }

    /**
     * The check uses character codes, so letters, digits and punctuation such as '/', '#' and '+'
     * pass. Space (32), tab (9) and any non-ASCII character such as 'é' (233) return false at the
     * first occurrence.
     */
    private boolean checkCaracteres(String val) {
        // solo ASCII imprimible sin espacio ('!' a '~')
        for (int i=0;i<val.length();i++){
            char chr = val.charAt(i);
            if (chr<33 || chr>126 ) {
                return false;
            }
        }
        return true;
    }

     /**
      * actualizar runs first, with the old monitoring state: it reloads the text, drops unapplied
      * edits and applies the old enable rule. The field is then updated and the enable rule is
      * applied again, so the new state wins.
      */
     public void informarMonitoreo(boolean state) {
        actualizar();
        estadoMonitoreo = state;
        // Same rule as in actualizar: enabled only when not monitoring and the MQTT connection
        // settings are enabled.
        jLabelTopicReportDIC.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        jLabelTopicReportDOC.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        jLabelTopicReportAIC.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        jLabelTopicReportPIC.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        jLabelTopicReportHist.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        jLabelTopicReportSerie.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        
        jLabelFormatDIC.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        jLabelFormatDOC.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        jLabelFormatAIC.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        jLabelFormatPIC.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        jLabelFormatHist.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        jLabelFormatSerie.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        
        jLabelTopicConfig.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        jTextTopicConfig.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        
        jLabelFormatStart.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        jLabelFormatEnd.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        jLabelFormatDelimiter.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        
        jTextTopicReportDIC.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        jTextTopicReportDOC.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        jTextTopicReportAIC.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        jTextTopicReportPIC.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        jTextTopicReportHist.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        jTextTopicReportSerie.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        
        jTextFormatDIC.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        jTextFormatDOC.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        jTextFormatAIC.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        jTextFormatPIC.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        jTextFormatHist.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        jTextFormatSerie.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        
        jTextFormatStart.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        jTextFormatEnd.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        jTextFormatDelimiter.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        
        jLabelDIC.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        jLabelDOC.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        jLabelAIC.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        jLabelPIC.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        jLabelMultiple.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        jLabelConfig.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        jLabelHist.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
        jLabelSerie.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
    }

    /**
     * Cancelling reloads the stored values through actualizar, which also clears change.
     */
    public void jButtonCancel_actionPerformed(ActionEvent actionEvent) {
         actualizar();
    }
    /**
     * Flips the shared flag without touching visibility, so the next jButton1 press shows or hides
     * the watchdog row based on the flipped value.
     */
    public void jButton2_actionPerformed(ActionEvent e) {
        flag = !flag;
    }
    /**
     * Mail, byte-count and send-time handlers use the same mark-and-notify pattern as the other
     * edit handlers.
     */
    public void jTextFieldMail_keyTyped(KeyEvent e) {
        change=true;
        if(!flag_actualizo)enviarAvisoApply();
    }
    public void jTextFieldBytes_keyTyped(KeyEvent e) {
        change=true;
        if(!flag_actualizo)enviarAvisoApply();
    }
    public void jTextFieldSendTime_keyTyped(KeyEvent e) {
        change=true;
        if(!flag_actualizo)enviarAvisoApply();
    }
    /**
     * Edits to the watchdog field are recorded the same way, even though aplicar neither validates
     * nor stores that field.
     */
    public void jTextWtime_keyTyped(KeyEvent e) {
        change=true;
        if(!flag_actualizo)enviarAvisoApply();
    }
    
    /**
     * As an inner class it shares change and flag_actualizo with the panel, so a combo selection
     * behaves exactly like a typed edit.
     */
    private class ComboWifiActionListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            change=true;
            if(!flag_actualizo)enviarAvisoApply();
        }
    }

    /**
     * Attached to the analog input topic field, not to a combo. Pressing Enter there marks a
     * change and notifies listeners unless a reload is running.
     */
    private class ComboEncripActionListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            change=true;
            if(!flag_actualizo)enviarAvisoApply();
        }
    }
}
