/*
 * A modal dialog that picks a saved middleware connection from a combo box, connects to it, logs
 * in and lists the devices the server reports, so that one can be chosen by double-click. The
 * constructor fills the combo from Prog_mw's connection list and preselects the entry whose ident
 * matches the one stored in ConfigINI. Changing the combo updates interf and that stored ident.
 * The refresh button defers, through a one-shot Swing timer, a call to actualizaGRDs, which opens
 * a new Tcp or TcpSSL channel and runs conectar to read and show the device list. A double-click
 * sends the chosen id on the open channel and closes the dialog, after which callers read the
 * channel, description and server through the getters.
 */
package com.cylalio.configurator.frames.frameSec;

import com.cylalio.configurator.comunicacion.MaquinaComunicacion;
import com.cylalio.configurator.comunicacion.canal.Tcp;
import com.cylalio.configurator.comunicacion.canal.TcpSSL;
import com.cylalio.configurator.files.ConexionesMW;
import com.cylalio.configurator.files.Prog_mw;
import com.cylalio.configurator.frames.Configurator;
import com.cylalio.configurator.frames.properties.GRDsConfig;
import com.cylalio.configurator.imagenes.Imagenes;
import com.cylalio.configurator.utiles.ConfigINI;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Collection;
import java.util.Map;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Ventana que permite seleccionar el GRD al cual se conectará el configurador.
 * En un primer momento se debe seleccionar el ID de la conexión con el cual
 * se conectará.
 */
public class FrameCnxMw extends JDialog {
    /**
     * The open channel; actualizaGRDs replaces it on every refresh, so getCanalComunicacion
     * returns whichever channel was created last.
     */
    private MaquinaComunicacion cnx=null;
    /**
     * Becomes true only when a device is double-clicked; Escape leaves it false.
     */
    private boolean isSelected=false;
    /**
     * One label per device from the last server reply; jList is given this same Vector, so after
     * clearing or filling it setListData is called again to redraw.
     */
    private Vector<MyJLabel> cantidadConectado=new Vector<MyJLabel>();
    private ImageIcon refresh=new ImageIcon(Imagenes.class.getResource("refresh.png"));
    private static final String NAME_XML="GRDConf";
    public static final Image imageIco=Toolkit.getDefaultToolkit().getImage(Imagenes.class.getResource("ico.png"));

    public FrameCnxMw(MaquinaComunicacion cnx){
        this.cnx=cnx;

        textFilter.setColumns(10);

        try {
            setIconImage(imageIco);

            // Built before jbInit because jbInit adds comboLista to the layout.
            comboLista=new JComboBox(Prog_mw.getInstancia().getListaCnx());
            comboLista.setFocusable(false);
            jbInit();

            // An empty stored ident skips the search and leaves index 0, the first connection.
            String identSeleccionado=ConfigINI.getInstancia().getMwIndexId();
            int indice=0;

            // If the lookup throws, indice stays 0. Example: list [A, B, C] with stored ident "B"
            // gives indice 1.
            try{
                if (identSeleccionado.length()!=0){
                    for (int i=0;i<Prog_mw.getInstancia().getListaCnx().size();i++){
                        if (((ConexionesMW)Prog_mw.getInstancia().getListaCnx().get(i)).getIdent().equals(identSeleccionado)){
                            indice=i;
                            break;
                        }
                    }
                }
            }catch (Exception ea){

            }
            // With an empty connection list this throws, the outer catch prints it, and interf
            // stays null.
            comboLista.setSelectedIndex(indice);
            interf=(ConexionesMW)Prog_mw.getInstancia().getListaCnx().get(indice);

            // Registered after the preselection, so setting the initial index does not fire
            // jComboList_actionPerformed.
            comboLista.addActionListener(new JComboList_Change_actionAdapter(this));
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
        // The list starts empty; nothing is connected until refresh is pressed.
        jList.setListData(cantidadConectado);
    }
    /**
     * Builds the fixed-size modal layout: the connection combo on top, the device list with its
     * refresh button in the centre.
     */
    private void jbInit() throws Exception {
        setModal(true);
        setResizable(false);
        setTitle("MW Connection");
        this.getContentPane().setLayout(borderLayout1);
        jPanel1.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED,new Color(255, 255, 255),new Color(160, 160, 160)),"",TitledBorder.LEADING, TitledBorder.TOP,null,new Color(0, 0, 0)));
        jPanel1.setMinimumSize(new Dimension(300, 250));
        jPanel1.setPreferredSize(new Dimension(300, 250));
        jButtonRefresh.setText("");
        jButtonRefresh.setFocusable(false);
        jButtonRefresh.addActionListener(new ConfSerie_jButtonRefresh_actionAdapter(this));
        jButtonRefresh.setToolTipText("Refresh");
        jButtonRefresh.setIcon(refresh);
        jToolBar1.setBounds(new Rectangle(0, 0, 50, 0));
        jToolBar1.setFloatable(false);
        jList.addMouseListener(new MWgrds_jList_mouseAdapter(this));
        jList.setCellRenderer( new SelectedListCellRenderer() );
        jPanel1.setLayout(new BorderLayout(0, 0));
        jPanel1.add(jScrollPane1, BorderLayout.CENTER);
        jScrollPane1.setViewportView(jList);
        jToolBar1.add(jButtonRefresh);
        this.getContentPane().add(jPanel1, BorderLayout.CENTER);
        jPanel1.add(panelTitDevice, BorderLayout.NORTH);
        panelTitDevice.setLayout(new BorderLayout(0, 0));
        FlowLayout flowLayout_1 = (FlowLayout) panelFilter.getLayout();
        flowLayout_1.setAlignment(FlowLayout.LEFT);
        jPanel1.add(panelFilter, BorderLayout.SOUTH);
        panelFilter.add(panel_3);
        panelTitDevice.add(panelRefresh, BorderLayout.CENTER);
        panelRefresh.setLayout(new BorderLayout(0, 0));
        panelRefresh.add(jToolBar1, BorderLayout.EAST);
        jLabelDevice.setText("Select a device");
        jLabelDevice.setFont(new Font("Tahoma", Font.PLAIN, 11));
        panelRefresh.add(jLabelDevice, BorderLayout.CENTER);
        panelRefresh.add(panel, BorderLayout.WEST);
        jPanel1.add(panel_1, BorderLayout.WEST);
        jPanel1.add(panel_2, BorderLayout.EAST);
        panelTop.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED,new Color(255, 255, 255),new Color(160, 160, 160)),"",TitledBorder.LEADING, TitledBorder.TOP,null,new Color(0, 0, 0)));
        this.getContentPane().add(panelTop, BorderLayout.NORTH);
        panelTop.setLayout(new BorderLayout(0, 0));

        FlowLayout fl_panel_cnx = (FlowLayout) panel_cnx.getLayout();
        fl_panel_cnx.setAlignment(FlowLayout.LEFT);
        panelTop.add(panel_cnx, BorderLayout.SOUTH);
        lblCnx.setFont(new Font("Tahoma", Font.PLAIN, 11));
        lblCnx.setHorizontalAlignment(SwingConstants.LEFT);
        panel_lista.setBorder(null);
        panel_lista.add(lblCnx);
        panelTop.add(panel_lista, BorderLayout.CENTER);
        panel_lista.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 5));
        comboLista.setPreferredSize(new Dimension(200,22));
        panel_lista.add(comboLista);

        // Escape disposes the dialog at window level without setting isSelected or textoMsj.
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
    /**
     * Counts the labels from the last listing, which may still hold entries after a combo change
     * has emptied the visible list.
     */
    public int getCantidadEquipos(){
          return cantidadConectado.size();
    }
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel1 = new JPanel();
    JScrollPane jScrollPane1 = new JScrollPane();
    JList jList = new JList();
    Border border1 = BorderFactory.createEmptyBorder();
    Border border2 = BorderFactory.createBevelBorder(BevelBorder.RAISED, Color.white, Color.white, new Color(115, 114, 105),new Color(165, 163, 151));
    Border border3 = BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.white, Color.white, new Color(115, 114, 105),new Color(165, 163, 151));
    JToolBar jToolBar1 = new JToolBar();
    JButton jButtonRefresh = new JButton();

    /**
     * The selected connection entry, which supplies the address, port, credentials and SSL flag.
     */
    ConexionesMW interf=null;
    /**
     * Empty until a device is chosen; then "ID: " followed by the sent id.
     */
    String textoMsj="";

    /**
     * Clears the list and closes the current channel, ignoring close errors, then disables the
     * controls and repaints. The blocking connect and read run inside a 200-unit one-shot Timer on
     * the event thread, so the disabled state is painted before the dialog stops responding.
     */
    public  void jButtonRefresh_actionPerformed(ActionEvent e) {
        textoMsj="";
        cantidadConectado.clear();
        try{
          cnx.close();
        }catch (Exception ef){}

        jButtonRefresh.setEnabled(false);
        jLabelDevice.setEnabled(false);
        comboLista.setEnabled(false);
        lblCnx.setEnabled(false);

        revalidate();repaint();

        jList.setListData(cantidadConectado);

        // Clears and closes again before rebuilding, then hands the refilled Vector to the list.
        new Timer(200,new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                textoMsj="";
                cantidadConectado.clear();
                try {
                  cnx.close();
                } catch (Exception e) {
                }

                actualizaGRDs();

                jList.setListData(cantidadConectado);
            }
        })
     {{setRepeats(false);start();}};
    }
     private JComboBox comboLista = new JComboBox();
     private final JPanel panelTop = new JPanel();
     private final JPanel panel_cnx = new JPanel();
     private final JLabel lblCnx = new JLabel("Connection:");
     private final JPanel panel_lista = new JPanel();
     private final JPanel panelTitDevice = new JPanel();
     private final JPanel panelFilter = new JPanel();
     private final JLabel lblFilter = new JLabel("Filter:");
     private final JTextField textFilter = new JTextField();
     private final JPanel panelRefresh = new JPanel();
     private final JLabel jLabelDevice = new JLabel();
     private final JPanel panel = new JPanel();
     private final JPanel panel_1 = new JPanel();
     private final JPanel panel_2 = new JPanel();
     private final JPanel panel_3 = new JPanel();
     
    /**
     * Stores the new ident, empties the visible list and finds the index of the first entry with
     * that ident, so duplicate idents resolve to the first match.
     */
    public void jComboList_actionPerformed(ActionEvent e) {
        //se ha cambiado el equipo seleccionado
        String seleccionado=((ConexionesMW)comboLista.getSelectedItem()).getIdent();
        ConfigINI.getInstancia().setMwIndexId(seleccionado);
        jList.setListData(new Object[0]);
        int indice=0;

        try{
            if (seleccionado.length()!=0){
                for (int i=0;i<Prog_mw.getInstancia().getListaCnx().size();i++){
                    if (((ConexionesMW)Prog_mw.getInstancia().getListaCnx().get(i)).getIdent().equals(seleccionado)){
                        indice=i;
                        break;
                    }
                }
            }
        }catch (Exception ea){

        }
        interf=(ConexionesMW)Prog_mw.getInstancia().getListaCnx().get(indice);
    }


    public boolean isPortSelected() {
        return isSelected;
    }

    /**
     * Acts only on a left double-click on an enabled row of an enabled list. Example: label " 12
     * (Pump)" trims to "12 (Pump)", splits to id "12", and "12\r" is sent.
     */
    public void jList_mouseClicked(MouseEvent e) {
          if (e.getButton()==MouseEvent.BUTTON1 && e.getClickCount()==2 && jList.isEnabled() && jList.getSelectedIndex()!=-1 && cantidadConectado.get(jList.getSelectedIndex()).isEnabled()){
              String texto=cantidadConectado.get(jList.getSelectedIndex()).toString().trim();
              String id=texto.split(" ",2)[0];
              cnx.sendData((id+"\r").getBytes());
              textoMsj="ID: "+id;
              isSelected=true;
              dispose();
          }
    }
    /**
     * Stores the current ident and always creates a fresh channel, TcpSSL when the entry's SSL
     * flag is set and Tcp otherwise, before connecting.
     */
    private void actualizaGRDs(){
        ConfigINI.getInstancia().setMwIndexId(interf.getIdent());
        textoMsj="";

        //si es SSL rocambio el socket
        if (interf.isSslBool())
            cnx=new TcpSSL();
        else
            cnx=new Tcp();

        conectar();
    }
    /**
     * Connects to "url:port". On failure it shows an error and disables the list. On success it
     * sends "user,pass\r", parses one GRDsConfig from the channel's input stream and adds a label
     * per device. The refresh controls are re-enabled on every path.
     */
    public void conectar(){
        boolean state=cnx.connect(interf.getUrl()+":"+interf.getPort());

        if (!state){
            JOptionPane.showMessageDialog(Configurator.getThis(),"Connection fail. Try again with refresh button","ERROR",JOptionPane.ERROR_MESSAGE);
            jList.setEnabled(false);
            jLabelDevice.setEnabled(false);
        }else{
            jList.setEnabled(true);
            try {
                cnx.sendData((interf.getUser()+","+interf.getPass()+"\r").getBytes());

                GRDsConfig gu=new GRDsConfig();
                // Starts from denying all types, then allows null, primitives, Collection and Map
                // hierarchies, GRDsConfig and String; the GRDConf root element maps to GRDsConfig.
                XStream xstream= new XStream();//SET LOS PERMISOS DECLASES PARA XSTREAM
                xstream.addPermission(NoTypePermission.NONE);
                xstream.addPermission(NullPermission.NULL);
                xstream.addPermission(PrimitiveTypePermission.PRIMITIVES);
                xstream.allowTypeHierarchy(Collection.class);
                xstream.allowTypeHierarchy(Map.class);
                xstream.allowTypes(new Class[]{GRDsConfig.class, String.class});
                // A timeout of 10000 bounds the XML read; it is reset to 0 afterwards and set to
                // 200 once the labels are built.
                cnx.setTimeout(10000);
                xstream.alias(NAME_XML, GRDsConfig.class);
                Object ff=xstream.fromXML(cnx.getInputStream());
                gu=(GRDsConfig)ff;

                cnx.setTimeout(0);

                // grds, descrip and enable are parallel lists read by the same index; a shorter
                // descrip or enable makes get(i) throw, which the catch below reports. Example:
                // grds "7" with descrip "" gives " 7", with descrip "Tank" gives " 7 (Tank)".
                if (gu.grds!=null){
                    for (int i=0;i<gu.grds.size();i++){
                        MyJLabel label=null;

                        if (gu.descrip.get(i).length()>0){
                            label=new MyJLabel(" "+gu.grds.get(i)+" ("+gu.descrip.get(i)+")");
                        }else{
                            label=new MyJLabel(" "+gu.grds.get(i));
                        }

                        // A device whose enable value is not 1 is shown disabled and cannot be
                        // picked by double-click.
                        label.setEnabled(gu.enable.get(i)==1);
                        // The Vector was cleared before the refresh, so inserting at i appends in
                        // order.
                        cantidadConectado.add(i,label);
                    }
                }
                cnx.setTimeout(200);
            }catch (Exception ex){
                // Covers the login send, the XML parse, the cast and a read timeout; the list
                // stays disabled until the next successful refresh.
                JOptionPane.showMessageDialog(Configurator.getThis(),"Communication fail. Try again with refresh button","ERROR",JOptionPane.ERROR_MESSAGE);
                jList.setEnabled(false);
                jLabelDevice.setEnabled(false);
            }
        }
        jButtonRefresh.setEnabled(true);
        comboLista.setEnabled(true);
        lblCnx.setEnabled(true);
        jLabelDevice.setEnabled(true);
    }


    /**
     * Always returns 0.
     */
    public int getStatus(){
        return 0;
    }
    public MaquinaComunicacion getCanalComunicacion(){
        return cnx;
    }
    public String getDescription(){
        return textoMsj;
    }
    /**
     * Prefixes the selected connection's ident, e.g. "Server: Main".
     */
    public String getServer(){
        return "Server: "+interf.getIdent();
    }
}
