package com.cylalio.configurator.frames;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.Main;
import com.cylalio.configurator.comunicacion.Comunicacion;
import com.cylalio.configurator.comunicacion.MaquinaComunicacion;
import com.cylalio.configurator.comunicacion.canal.SerieFtdi;
import com.cylalio.configurator.comunicacion.canal.SerieNew;
import com.cylalio.configurator.comunicacion.canal.Tcp;
import com.cylalio.configurator.comunicacion.canal.TcpMqtt;
import com.cylalio.configurator.comunicacion.canal.TcpSSL;
import com.cylalio.configurator.comunicacion.interprete.EventosComunicacion;
import com.cylalio.configurator.comunicacion.interprete.ListenerComunicacionEvents;
import com.cylalio.configurator.files.ExportFile;
import com.cylalio.configurator.files.FiltroArchivos;
import com.cylalio.configurator.files.ImportFile;
import com.cylalio.configurator.frames.carrier.Carrier;
import com.cylalio.configurator.frames.certificados.FrameCertificados;
import com.cylalio.configurator.frames.channels.Channels;
import com.cylalio.configurator.frames.consola.Consola;
import com.cylalio.configurator.frames.download.ManualDownload;
import com.cylalio.configurator.frames.frameSec.FrameCnxMqtt;
import com.cylalio.configurator.frames.frameSec.FrameCnxMw;
import com.cylalio.configurator.frames.frameSec.FrameListaCnx;
import com.cylalio.configurator.frames.frameSec.FrameListaCnxMQTT;
import com.cylalio.configurator.frames.ios.Ios;
import com.cylalio.configurator.frames.modbus.MenuMB;
import com.cylalio.configurator.frames.modelos.JDoubleButton;
import com.cylalio.configurator.frames.modelos.JPanelPpal;
import com.cylalio.configurator.frames.modelos.ListenerApply;
import com.cylalio.configurator.frames.modelos.ListenerSolapa;
import com.cylalio.configurator.frames.modelos.MiJLabel;
import com.cylalio.configurator.frames.modelos.PanelSec;
import com.cylalio.configurator.frames.monitoreo.DialogBorrado;
import com.cylalio.configurator.frames.monitoreo.Monitor;
import com.cylalio.configurator.frames.mqtt.GeneralMqtt;
import com.cylalio.configurator.frames.properties.EtheGrds;
import com.cylalio.configurator.frames.properties.MsjNoEnvio;
import com.cylalio.configurator.frames.properties.Properties;
import com.cylalio.configurator.frames.serial.GeneralSerial;
import com.cylalio.configurator.frames.serie.ConfSerie;
import com.cylalio.configurator.frames.serie.ConfSerieCOM;
import com.cylalio.configurator.frames.sms.Sms;
import com.cylalio.configurator.frames.snmp.Snmp;
import com.cylalio.configurator.frames.subframes.ConvertModel2;
import com.cylalio.configurator.frames.subframes.IntercambioConfig;
import com.cylalio.configurator.frames.subframes.NewGrd2;
import com.cylalio.configurator.frames.subframes.PasswordConfigDialog;
import com.cylalio.configurator.frames.subframes.VentanaEnviandoComando;
import com.cylalio.configurator.frames.subframes.enums.EstadoPantallaIntercambio;
import com.cylalio.configurator.frames.wifi.FrameSolapaWifi;
import com.cylalio.configurator.frames.wifi_esp.FrameSolapaWifiESP;
import com.cylalio.configurator.imagenes.Imagenes;
import com.cylalio.configurator.intermedio.SingletonComandosConsola;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.SingletonSoftConfig;
import com.cylalio.configurator.intermedio.componentes.ComandoConsola;
import com.cylalio.configurator.intermedio.modelos.DataModel;
import com.cylalio.configurator.utiles.Advapi32Access;
import com.cylalio.configurator.utiles.ConfigINI;
import com.cylalio.configurator.utiles.LimitarSerie;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.LogManager;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.event.PopupMenuEvent;
import javax.swing.filechooser.FileFilter;

import logconfiguration.LoggerConf;

/**
 * The frame is the single listener for three callbacks. ListenerSolapa delivers solapaSeleccionada
 * when a selector label is chosen, ListenerComunicacionEvents delivers eventoComuncacion from the
 * current Comunicacion, and ListenerApply delivers cambioAplicado from the panels. The static
 * instancia field holds the constructed frame so that other code can reach it through getThis.
 */
public class Configurator extends JFrame implements ListenerSolapa, ListenerComunicacionEvents, ListenerApply {

    /**
     * Base window title. Open and Save As set the title to this text plus " - " and the file name.
     * estadosPantallas(0), New and Read put it back unchanged, so the title shows whether the
     * screen is tied to a file.
     */
    private static String TITULO = "GRD Config - V11.0";
    /**
     * Canonical path of the file last opened or saved as. An empty value makes Save go through
     * Save As. estadosPantallas(0) and New set it empty, and so does Read when it replaces a
     * configuration that came from a file or from New.
     */
    private String ultimoArchivo = "";

    /**
     * Returns the Comunicacion built by the last successful connect handler, or null before any
     * connection. A new object replaces it on every connection, so callers should fetch it again
     * rather than keep an old reference.
     */
    public Comunicacion getComunicacion() {
        return com;
    }

    /**
     * Static access to the frame, filled at the start of the constructor; it stays null until a
     * Configurator has been constructed. jMenuItemMW_actionPerformed and
     * jMenuItemMqtt_actionPerformed use it to center their dialogs.
     */
    public static Configurator getThis() {
        return instancia;
    }
    /**
     * Window icon loaded once for the class from the Imagenes resource folder. jbInit first clears
     * the frame icon and then sets this image.
     */
    public final static Image imageIco = Toolkit.getDefaultToolkit().getImage(Imagenes.class.getResource("ico.png"));

    //LOGGER
    private Logger log;
    /**
     * Working directory of the process, resolved by the static block below and ending with the
     * path separator, so a file name can be appended directly. For example, when the program is
     * started from a folder named app, the value is that folder's canonical path followed by the
     * separator, and the constructor then loads logging.properties from that folder.
     */
    public static String APPLICATION_PATH;
    /**
     * Logger name, read from the logging configuration through LoggerConf.getName once the
     * constructor has loaded it. The constructor then looks up the logger under this name.
     */
    public static String NAME_LOG;

    static {
        /**
         * Obtenemos la ruta de la aplicacion
         */
        try {
            // File(".") resolves against the directory the JVM was started in, not against the
            // location of the application files. getCanonicalPath can throw IOException, and the
            // empty catch then leaves APPLICATION_PATH null.
            File path = new File(".");
            APPLICATION_PATH = path.getCanonicalPath() + File.separator;
        } catch (IOException e) {
        }

    }

    /**
     * Imagenes de la barra de herramientas.
     */
    ImageIcon imageNew = new ImageIcon(Imagenes.class.getResource("nuevo.png"));
    ImageIcon imageOpen = new ImageIcon(Imagenes.class.getResource("abrir.png"));
    ImageIcon imageSave = new ImageIcon(Imagenes.class.getResource("guardar.png"));
    ImageIcon imageConnect = new ImageIcon(Imagenes.class.getResource("conectado.png"));
    ImageIcon imageConnectRemoto = new ImageIcon(Imagenes.class.getResource("conectadoremoto.png"));
    ImageIcon imageDisconnect = new ImageIcon(Imagenes.class.getResource("desconectado.png"));
    ImageIcon imageFlecha = new ImageIcon(Imagenes.class.getResource("flechaConnect.png"));
    ImageIcon imagen = new ImageIcon(Imagenes.class.getResource("cylalio-logo.png"));
    ImageIcon mw = new ImageIcon(Imagenes.class.getResource("MW.png"));
    ImageIcon carrierPres = new ImageIcon(Imagenes.class.getResource("carrier.png"));
    ImageIcon puertoSerie = new ImageIcon(Imagenes.class.getResource("serialport.png"));
    ImageIcon inouts = new ImageIcon(Imagenes.class.getResource("input-output.png"));
    ImageIcon descripcion = new ImageIcon(Imagenes.class.getResource("description.png"));
    ImageIcon channel = new ImageIcon(Imagenes.class.getResource("channel.png"));
    ImageIcon carrierConf = new ImageIcon(Imagenes.class.getResource("carrierconf.png"));
    ImageIcon modbusImagen = new ImageIcon(Imagenes.class.getResource("modbus.png"));
    ImageIcon smsImagen = new ImageIcon(Imagenes.class.getResource("sms.png"));
    ImageIcon imageConsola = new ImageIcon(Imagenes.class.getResource("consola.png"));
    /**
     * Loads the same consola.png resource as imageConsola, so the certificate button built with it
     * shows the console picture.
     */
    ImageIcon imageCertificado = new ImageIcon(Imagenes.class.getResource("consola.png"));
    ImageIcon imageKey = new ImageIcon(Imagenes.class.getResource("key.png"));
    //Deficion de Variables
    JPanel contentPane;
    BorderLayout borderLayout1 = new BorderLayout();
    JMenuBar jMenuBar1 = new JMenuBar();
    JMenu jMenuFile = new JMenu();
    JMenuItem jMenuFileExit = new JMenuItem();
    JPopupMenu jPopupMenu = new JPopupMenu();
    JMenu jMenuHelp = new JMenu();
    JMenu jMenuTools = new JMenu();
    JMenuItem jMenuManualDownload = new JMenuItem();
    JMenuItem jMenuManualConvert = new JMenuItem();
    JMenuItem jMenuHelpAbout = new JMenuItem();

    JMenu jMenuHelpManualGRD = new JMenu();
    JMenu jMenuHelpManualEspaniol = new JMenu();
    JMenu jMenuHelpManualIngles = new JMenu();
    JMenu jSubMenuHelpManualEspaniolGRD = new JMenu();
    JMenu jSubMenuHelpManualEspaniolCLAN = new JMenu();
    JMenu jSubMenuHelpManualEnglishGRD = new JMenu();
    JMenu jSubMenuHelpManualEnglishCLAN = new JMenu();

    JMenuItem jMenuHelpManualEspaniolGRD = new JMenuItem();
    JMenuItem jMenuHelpManualEspaniolGRD3G = new JMenuItem();
    JMenuItem jMenuHelpManualEspaniolGRDMQ = new JMenuItem();
    JMenuItem jMenuHelpManualEnglishGRD = new JMenuItem();
    JMenuItem jMenuHelpManualEnglishGRD3G = new JMenuItem();
    JMenuItem jMenuHelpManualEnglishGRDMQ = new JMenuItem();

    JMenuItem jMenuHelpManualEspaniolERD = new JMenuItem();
    JMenuItem jMenuHelpManualEnglishERD = new JMenuItem();

    JMenuItem jMenuHelpManualEspaniolCLAN = new JMenuItem();
    JMenuItem jMenuHelpManualEspaniolCLANV2 = new JMenuItem();
    JMenuItem jMenuHelpManualEspaniolCLANMQ = new JMenuItem();
    JMenuItem jMenuHelpManualEnglishCLAN = new JMenuItem();
    JMenuItem jMenuHelpManualEnglishCLANV2 = new JMenuItem();
    JMenuItem jMenuHelpManualEnglishCLANMQ = new JMenuItem();

    /**
     * Toolbar and its buttons. jbInit adds them from left to right: New, Open, Save, a spacer,
     * connect, arrow, disconnect, a spacer, the optional console button, a spacer, the hidden key
     * button, and then the connection status label.
     */
    JToolBar jToolBar = new JToolBar();
    JButton jButtonToolNew = new JButton();
    JButton jButtonToolOpen = new JButton();
    JButton jButtonToolSave = new JButton();
    JButton jButtonToolConnect = new JButton();
    JButton jButtonToolExtended = new JButton();
    JButton jButtonToolEthernetConnect = new JButton();
    JButton jButtonToolRemoteConnect = new JButton();
    JButton jButtonToolDisconnect = new JButton();
    JButton jButtonToolConsola = new JButton();
    JButton jButtonToolCertificado = new JButton();
    JButton jButtonToolKey = new JButton();
    /**
     * Root of the central area. jbInit gives it a BorderLayout that holds the selector column on
     * the west, the logo and action buttons on the north, and jPanel2 in the center.
     */
    JPanel jPanelPpal = new JPanelPpal();
    BorderLayout borderLayout2 = new BorderLayout();
    JPanel jPanel3 = new JPanel();
    BorderLayout borderLayout4 = new BorderLayout();
    Border border1 = BorderFactory.createEmptyBorder();
    JPanel jPanel4 = new JPanel();
    JPanel jPanel5 = new JPanel();
    JPanel jPanel6 = new JPanel();
    XYLayout xYLayout1 = new XYLayout();
    /**
     * Content area whose only child is swapped by solapaSeleccionada. removeAll clears it, and the
     * panel for the chosen selector is then added at BorderLayout.CENTER.
     */
    JPanel jPanel2 = new PanelSec();

    /**
     * Eight selector labels. The number passed to each MiJLabel matches the idSolapa value that
     * solapaSeleccionada and aplicarCambios switch on: 1 description, 2 carrier or WiFi, 3 MW or
     * MQTT, 4 serial port, 5 inputs/outputs, 6 channels, 7 Modbus, 8 SMS or SNMP.
     */
    MiJLabel solapa1 = new MiJLabel(1, false);
    MiJLabel solapa2 = new MiJLabel(2, false);
    MiJLabel solapa3 = new MiJLabel(3, false);
    MiJLabel solapa4 = new MiJLabel(4, false);
    MiJLabel solapa5 = new MiJLabel(5, false);
    MiJLabel solapa6 = new MiJLabel(6, false);
    MiJLabel solapa7 = new MiJLabel(7, false);
    MiJLabel solapa8 = new MiJLabel(8, false);

    BorderLayout borderLayout3 = new BorderLayout();
    JPanel jPanel7 = new JPanel();
    BorderLayout borderLayout5 = new BorderLayout();
    JPanel jPanel8 = new JPanel();
    FlowLayout flowLayout1 = new FlowLayout();
    JButton jButtonTransfer = new JButton();
    JButton jButtonTransferBand = new JButton();
    JButton jButtonMonitor = new JButton();
    JPanel jPanel9 = new JPanel();
    JLabel jLabelLogo = new JLabel();
    JPanel jPanel10 = new JPanel();
    JPanel jPanel11 = new JPanel();
    XYLayout xYLayout2 = new XYLayout();
    XYLayout xYLayout3 = new XYLayout();
    BorderLayout borderLayout6 = new BorderLayout();

    //Paneles
    int idSolapaActual = 0;
    /**
     * Panels shown in jPanel2. These instances exist from construction, so estadosPantallas(0) can
     * display description. Each time estadosPantallas(1) runs, all of them except description are
     * replaced with new objects, and carrier then receives the current com instead of the null
     * passed here.
     */
    Description description = new Description(this);
    Carrier carrier = new Carrier(this, null);
    FrameSolapaWifi wifi = new FrameSolapaWifi(this);
    FrameSolapaWifiESP wifiESP = new FrameSolapaWifiESP(this);
    Connection connection = new Connection();
    GeneralSerial generalSerial = new GeneralSerial(this);
    GeneralMqtt generalMqtt = new GeneralMqtt(this);
    MenuMB modbus = new MenuMB(this);
    Ios ios = new Ios(this);
    Channels channels = new Channels(this);
    Sms sms = new Sms(this);
    Snmp snmp = new Snmp();

    /**
     * Raised etched border, used only on the toolbar.
     */
    Border border2 = BorderFactory.createEtchedBorder(EtchedBorder.RAISED, Color.white, new Color(165, 163, 151));
    JMenuItem jMenuItemNew = new JMenuItem();
    JMenuItem jMenuItemOpen = new JMenuItem();
    JMenuItem jMenuItemSaveAs = new JMenuItem();
    JMenuItem jMenuItemSave = new JMenuItem();
    JMenu jMenuSoftCfg = new JMenu();
    JMenuItem jMenuItemSerial = new JMenuItem();
    JMenuItem jMenuItem6 = new JMenuItem();
    /**
     * Software Configuration items. jMenuItemMW and jMenuItemMQTTCfg open the lists of MW and MQTT
     * connections, while jMenuItemSerial and jMenuItemPaths are hidden, by jbInit and by the
     * constructor respectively.
     */
    JMenuItem jMenuItemMW = new JMenuItem();
    JMenuItem jMenuItemMQTTCfg = new JMenuItem();
    JMenuItem jMenuItemPaths = new JMenuItem();
    JMenu jMenuGRD = new JMenu();
    JMenuItem jMenuItemLocal = new JMenuItem();
    JMenuItem jMenuItemLocalBP = new JMenuItem();
    JMenuItem jMenuItemEther = new JMenuItem();
    JMenuItem jMenuItemRemote = new JMenuItem();
    JMenuItem jMenuItemMQTT = new JMenuItem();
    JMenuItem jMenuItemDisc = new JMenuItem();
    /**
     * Connection chooser popup, shown under the toolbar connect button by the arrow button. Its
     * entries start the same connections as the Communication menu, and the entry matching
     * ultimoCnxSeleccionado is drawn in bold.
     */
    JPopupMenu jPopupMenuCnx = new JPopupMenu();

    //Objeto comunicacion unico
    MaquinaComunicacion cnx;
    /**
     * cnx is the raw channel (SerieNew, SerieFtdi, Tcp, TcpSSL or TcpMqtt) and com wraps it.
     * Reads, writes, monitoring and manual download go through com, while the console, key,
     * certificate and command dialogs receive cnx directly. com stays null until the first
     * successful connection.
     */
    Comunicacion com = null;
    /**
     * Monitor window while monitoring runs. monitor_windowClosing sets it back to null, and
     * PUERTO_CERRADO disposes it only when it is not null.
     */
    Monitor mm;
    /**
     * Progress dialog for an erase started during monitoring. It is created on BORRADO_INICIADO
     * and disposed on BORRADO_FINALIZADO, on MONITOREO_FINALIZADO or on a communication error.
     */
    DialogBorrado dialogBorrado;
    JButton jButtonRead = new JButton();
    JPanel jPanel1 = new JPanel();
    JLabel jLabelConexion = new JLabel();
    JLabel jLabel2 = new JLabel();
    JLabel jLabel3 = new JLabel();
    JLabel jLabel4 = new JLabel();
    JLabel jLabel5 = new JLabel();
    /**
     * Modal progress dialog of the current read or write. Each handler starts the operation on com
     * before making the dialog visible, because setVisible on a modal dialog blocks until
     * eventoComuncacion disposes it on a finish or error event.
     */
    IntercambioConfig intercambioConfig;
    /**
     * Set by the band-change menu item just before a write. ESCRITURA_FINALIZADA clears it and
     * then calls activarCambioDeBanda, so the band change follows only that one write.
     */
    private boolean flagBanda = false;
    /**
     * Band-change item inside jPopupMenu, created at the end of jbInit. The USB and USB-BP
     * handlers enable it; Ethernet, MW and MQTT connections disable it.
     */
    JMenuItem jMenuItem1;
    JMenuItem jMenuItemCnxUSB;
    JMenuItem jMenuItemCnxUSBBP;
    JMenuItem jMenuItemCnxEhternet;
    JMenuItem jMenuItemCnxRemote;
    JMenuItem jMenuItemCnxMQTT;

    /**
     * Split button under the panels. Its main part sends the configuration through
     * jButtonTransfer_actionPerformed, and its arrow opens jPopupMenu. The main part is enabled
     * only when a configuration is loaded and a connection is open; the arrow also requires
     * isShowBand on the model.
     */
    JDoubleButton botonDoble = new JDoubleButton();

    //Estados
    boolean flagConexion = false;
    /**
     * flagConexion is true while a channel is open. flagCargado is true while a configuration is
     * on screen: estadosPantallas(1) sets it and estadosPantallas(0) clears it. Connect handlers
     * use flagCargado, and state 1 uses flagConexion, to enable sending, so loading first or
     * connecting first both end with the send button enabled.
     */
    boolean flagCargado = false;
    /**
     * True once the configuration shown has been read from or written to the device in this
     * session; it gates the Monitor button. New, Open, Convert and disconnect clear it, and
     * LECTURA_FINALIZADA and ESCRITURA_FINALIZADA set it.
     */
    boolean flagLeido = false;
    /**
     * True while the Monitor window is open. BORRADO_FINALIZADO, PUESTO_EN_HORA,
     * CAMBIO_DE_SALIDA_FINALIZADO, CAMBIO_DE_CONTADOR_FINALIZADO and ESTADO_MODEM_HECHO call
     * activarMonitoreo again only when it is set.
     */
    boolean flagMonitoreo = false;
    /**
     * Unsaved-change flag. cambioAplicado, New, Convert and a finished read set it; Save, Save As
     * and a successful open clear it. When both flagCargado and this flag are true,
     * verificarCambioyGuardar asks about saving before the configuration is replaced or the
     * program closes.
     */
    boolean flagGuardar = false;
    /**
     * Set after New, Open, Convert and disconnect, and cleared at the start of each Read. While it
     * is set, Read first applies panel edits, offers to save, and detaches the screen from its
     * file before reading from the device.
     */
    boolean flagGuardarCargado = false;
    /**
     * Key reported by ImportFile for the file last opened, or by ExportFile in Save As. Save
     * passes it back to ExportFile.
     */
    String userKeyFile = "";
    /**
     * True for MW and MQTT connections, false for USB, USB-BP and Ethernet. It is passed to
     * escribirConfiguracion, and when it is true the transfer shows a warning that some parameters
     * are not sent.
     */
    boolean cnxRemoto = false;
    /**
     * Last connection type chosen, persisted through ConfigINI: 1 USB, 2 Ethernet, 3 MW, 4 USB-BP,
     * 5 MQTT. The toolbar connect button and the bold popup entry both follow this value.
     */
    int ultimoCnxSeleccionado = ConfigINI.getInstancia().getCnxSeleccionado();
    static Configurator instancia = null;
    /**
     * Tooltip of the toolbar connect button. actualizarListaCnx sets it to the label of the
     * connection type stored in ultimoCnxSeleccionado.
     */
    String textoCnx = "Open USB Connection";
    JMenuItem jMenuItemProp = new JMenuItem();

    /**
     * Menu item built for each console command in jbInit, keyed by the command. Connect handlers
     * use it to enable all of the items, or only those allowed on remote links.
     */
    private Map<ComandoConsola, JMenuItem> mapItemsComandos = new HashMap<ComandoConsola, JMenuItem>();

    //Construir el frame
    public Configurator() {
        // Stored before jbInit, so any code reached from setup or from later events can use
        // getThis. The field initializers, including the panel constructors, have already run
        // before this assignment.
        instancia = this;

        // Setup order: load logging from APPLICATION_PATH, resolve the named logger, build the
        // window in jbInit, copy the saved COM port into SingletonSoftConfig, and finally open a
        // file passed at startup. Any exception stops the remaining steps and is logged and
        // printed.
        try {
            // load properties from given file name
            LoggerConf.load(APPLICATION_PATH + "logging.properties");
            NAME_LOG = LoggerConf.getName();
            // create a logger instance
            log = LogManager.getLogManager().getLogger(NAME_LOG);
            // jbInit replaces this setting with DO_NOTHING_ON_CLOSE. The close box therefore no
            // longer exits the process directly, and closing is left to the window listener
            // registered there.
            setDefaultCloseOperation(EXIT_ON_CLOSE);
            jbInit();

            // Hides the Paths entry of the Software Configuration menu after jbInit has added it.
            jMenuItemPaths.setVisible(false);
            // The serial port saved in ConfigINI becomes the working value in SingletonSoftConfig.
            // monitor_windowClosing and this_windowClosing write it back to ConfigINI.
            SingletonSoftConfig.getInstancia().setSerialPort(ConfigINI.getInstancia().getPuertoCOM());
            // Only the first startup argument is used, as a file path for openInicial. That opens
            // the file without a chooser and without the save prompt, since nothing has been
            // loaded at this point.
            if ((Main.getEntrada() != null) && (Main.getEntrada().length > 0)) {
                openInicial(Main.getEntrada()[0]);
            }

        } catch (Exception ex) {
            log.severe(ex.getMessage());
            ex.printStackTrace();
        }
    }

    //Inicialización de componentes
    private void jbInit() throws Exception {
        // jbInit builds the whole window in this order: frame settings, menus, selector labels and
        // their listeners, action buttons, toolbar, layout, then estadosPantallas(0), the popups
        // and the console-command items. It relies on the component and panel fields already
        // created by the field initializers.
        contentPane = (JPanel) this.getContentPane();
        contentPane.setLayout(borderLayout1);
        jPanelPpal.setEnabled(false);
        this.setIconImage(null);
        this.setSize(new Dimension(1200, 700));
        this.setTitle(TITULO);
        this.addWindowListener(new Configurator_this_windowAdapter(this));
        // Overrides the EXIT_ON_CLOSE set in the constructor. Closing the window is then handled
        // by the window adapter added just above, instead of ending the process immediately.
        this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        this.setIconImage(imageIco);

        jMenuFile.setText("File");
        jMenuFileExit.setText("Exit");
        jMenuFileExit.addActionListener(new Configurator_jMenuFileExit_ActionAdapter(this));

        jMenuHelp.setText("Help");
        jMenuHelpAbout.setText("About");
        
        jMenuHelpManualGRD.setText("Docs  ");
        jMenuHelpManualEspaniol.setText("Español ");
        jMenuHelpManualIngles.setText("English ");

        //Menu GRD
        jSubMenuHelpManualEspaniolGRD.setText("GRD ");
        // Each documentation item gets its own adapter class that calls one handler, and each
        // handler passes a fixed relative path to abrir.
        jMenuHelpManualEspaniolGRD.addActionListener(new Configurator_jMenuHelpManualEspaniolGRD_actionAdapter(this));
        jMenuHelpManualEspaniolGRD3G.setText("GRD-XF 3G/4G ");
        jMenuHelpManualEspaniolGRD3G.addActionListener(new Configurator_jMenuHelpManualEspaniolGRD3G_actionAdapter(this));
        jMenuHelpManualEspaniolGRDMQ.setText("GRD-MQ ");
        jMenuHelpManualEspaniolGRDMQ.addActionListener(new Configurator_jMenuHelpManualEspaniolGRDMQ_actionAdapter(this));
        jSubMenuHelpManualEnglishGRD.setText("GRD ");
        jMenuHelpManualEnglishGRD.addActionListener(new Configurator_jMenuHelpManualEnglishGRD_actionAdapter(this));
        jMenuHelpManualEnglishGRD3G.setText("GRD-XF 3G/4G ");
        jMenuHelpManualEnglishGRD3G.addActionListener(new Configurator_jMenuHelpManualEnglishGRD3G_actionAdapter(this));
        jMenuHelpManualEnglishGRDMQ.setText("GRD-MQ ");
        jMenuHelpManualEnglishGRDMQ.addActionListener(new Configurator_jMenuHelpManualEnglishGRDMQ_actionAdapter(this));

        jMenuHelpManualEspaniolERD.setText("ERD");
        jMenuHelpManualEspaniolERD.addActionListener(new Configurator_jMenuHelpManualEspaniolERD_actionAdapter(this));
        jMenuHelpManualEnglishERD.setText("ERD");
        jMenuHelpManualEnglishERD.addActionListener(new Configurator_jMenuHelpManualEnglishERD_actionAdapter(this));

        //Menu CLAN
        jSubMenuHelpManualEspaniolCLAN.setText("cLAN ");
        jMenuHelpManualEspaniolCLAN.addActionListener(new Configurator_jMenuHelpManualEspaniolCLAN_actionAdapter(this));
        jMenuHelpManualEspaniolCLANV2.setText("cLAN-XF ");
        jMenuHelpManualEspaniolCLANV2.addActionListener(new Configurator_jMenuHelpManualEspaniolCLANV2_actionAdapter(this));
        jMenuHelpManualEspaniolCLANMQ.setText("cLAN MQ ");
        jMenuHelpManualEspaniolCLANMQ.addActionListener(new Configurator_jMenuHelpManualEspaniolCLANMQ_actionAdapter(this));
        jSubMenuHelpManualEnglishCLAN.setText("cLAN ");
        jMenuHelpManualEnglishCLAN.addActionListener(new Configurator_jMenuHelpManualEnglishCLAN_actionAdapter(this));
        jMenuHelpManualEnglishCLANV2.setText("cLAN-XF ");
        jMenuHelpManualEnglishCLANV2.addActionListener(new Configurator_jMenuHelpManualEnglishCLANV2_actionAdapter(this));
        jMenuHelpManualEnglishCLANMQ.setText("cLAN MQ ");
        jMenuHelpManualEnglishCLANMQ.addActionListener(new Configurator_jMenuHelpManualEnglishCLANMQ_actionAdapter(this));

        
        
        
        jMenuHelpAbout.addActionListener(new Configurator_jMenuHelpAbout_ActionAdapter(this));
        // The light blue background is set on jPanelPpal. Most inner panels get the same color but
        // are made non-opaque, so the background of jPanelPpal shows through them.
        jPanelPpal.setLayout(borderLayout2);
        jPanelPpal.setBackground(new Color(191, 237, 251));
        jPanel3.setLayout(borderLayout4);
        jPanel3.setBackground(new Color(191, 237, 251));
        jPanel3.setOpaque(false);
        jPanel4.setBackground(new Color(191, 237, 251));
        jPanel4.setOpaque(false);
        jPanel4.setPreferredSize(new Dimension(10, 100));
        jPanel4.setLayout(borderLayout3);
        jPanel5.setLayout(xYLayout1);
        jPanel5.setBackground(new Color(169, 214, 251));
        jPanel5.setOpaque(false);
        jPanel6.setBackground(new Color(191, 237, 251));
        jPanel6.setOpaque(false);
        jPanel6.setPreferredSize(new Dimension(30, 10));
        solapa1.setPreferredSize(new Dimension(45, 14));
        solapa1.setText("Description");
        solapa2.setPreferredSize(new Dimension(35, 14));
        solapa2.setText("GSM/GPRS");
        solapa3.setPreferredSize(new Dimension(35, 14));

        // ---------- MQTT o MW-----------
        try {
            // If reading the model throws, the label falls back to "MW". estadosPantallas(1) sets
            // the label again from the loaded model.
            if (SingletonConfiguracion.getInstancia().getModelo().getMqtt()) {
                solapa3.setText("MQTT");
            } else {
                solapa3.setText("MW");
            }
        } catch (Exception ex) {
            solapa3.setText("MW");
        }
        // --------------------------------

        solapa4.setPreferredSize(new Dimension(35, 14));
        solapa4.setText("Serial Port");
        solapa7.setPreferredSize(new Dimension(35, 14));
        solapa7.setText("Modbus");
        solapa5.setPreferredSize(new Dimension(35, 14));
        solapa5.setText("Inputs/Outputs");
        solapa6.setPreferredSize(new Dimension(35, 14));
        solapa6.setText("Channels");
        solapa8.setPreferredSize(new Dimension(35, 14));

        // ---------- SNMP o SMS-----------
        try {
            // Same pattern for the eighth selector: "SNMP" when the model reports SNMP, otherwise
            // "SMS", and "SMS" when the model cannot be read.
            if (SingletonConfiguracion.getInstancia().getModelo().getSnmp()) {
                solapa8.setText("SNMP");
            } else {
                solapa8.setText("SMS");
            }
        } catch (Exception ex) {
            solapa8.setText("SMS");
        }
        // --------------------------------

        solapa1.addListenerSeleccion(solapa2);
        solapa1.addListenerSeleccion(solapa3);
        solapa1.addListenerSeleccion(solapa4);
        solapa1.addListenerSeleccion(solapa5);
        solapa1.addListenerSeleccion(solapa6);
        solapa1.addListenerSeleccion(solapa7);
        solapa1.addListenerSeleccion(solapa8);
        solapa2.addListenerSeleccion(solapa1);
        solapa2.addListenerSeleccion(solapa3);
        solapa2.addListenerSeleccion(solapa4);
        solapa2.addListenerSeleccion(solapa5);
        solapa2.addListenerSeleccion(solapa6);
        solapa2.addListenerSeleccion(solapa7);
        solapa2.addListenerSeleccion(solapa8);
        solapa3.addListenerSeleccion(solapa1);
        solapa3.addListenerSeleccion(solapa2);
        solapa3.addListenerSeleccion(solapa4);
        solapa3.addListenerSeleccion(solapa5);
        solapa3.addListenerSeleccion(solapa6);
        solapa3.addListenerSeleccion(solapa7);
        solapa3.addListenerSeleccion(solapa8);
        solapa4.addListenerSeleccion(solapa1);
        solapa4.addListenerSeleccion(solapa2);
        solapa4.addListenerSeleccion(solapa3);
        solapa4.addListenerSeleccion(solapa5);
        solapa4.addListenerSeleccion(solapa6);
        solapa4.addListenerSeleccion(solapa7);
        solapa4.addListenerSeleccion(solapa8);
        solapa5.addListenerSeleccion(solapa1);
        solapa5.addListenerSeleccion(solapa2);
        solapa5.addListenerSeleccion(solapa3);
        solapa5.addListenerSeleccion(solapa4);
        solapa5.addListenerSeleccion(solapa6);
        solapa5.addListenerSeleccion(solapa7);
        solapa5.addListenerSeleccion(solapa8);
        solapa6.addListenerSeleccion(solapa1);
        solapa6.addListenerSeleccion(solapa2);
        solapa6.addListenerSeleccion(solapa3);
        solapa6.addListenerSeleccion(solapa4);
        solapa6.addListenerSeleccion(solapa5);
        solapa6.addListenerSeleccion(solapa7);
        solapa6.addListenerSeleccion(solapa8);
        solapa7.addListenerSeleccion(solapa1);
        solapa7.addListenerSeleccion(solapa2);
        solapa7.addListenerSeleccion(solapa3);
        solapa7.addListenerSeleccion(solapa4);
        solapa7.addListenerSeleccion(solapa5);
        solapa7.addListenerSeleccion(solapa6);
        solapa7.addListenerSeleccion(solapa8);
        solapa8.addListenerSeleccion(solapa1);
        solapa8.addListenerSeleccion(solapa2);
        solapa8.addListenerSeleccion(solapa3);
        solapa8.addListenerSeleccion(solapa4);
        solapa8.addListenerSeleccion(solapa5);
        solapa8.addListenerSeleccion(solapa6);
        solapa8.addListenerSeleccion(solapa7);
        // The frame is registered last on each label. This is how solapaSeleccionada, the
        // ListenerSolapa method of this class, is reached when a label is chosen.
        solapa1.addListenerSeleccion(this);
        solapa2.addListenerSeleccion(this);
        solapa3.addListenerSeleccion(this);
        solapa4.addListenerSeleccion(this);
        solapa5.addListenerSeleccion(this);
        solapa6.addListenerSeleccion(this);
        solapa7.addListenerSeleccion(this);
        solapa8.addListenerSeleccion(this);

        solapa1.setIcon(descripcion);
        solapa2.setIcon(carrierPres);
        solapa3.setIcon(mw);
        solapa4.setIcon(puertoSerie);
        solapa5.setIcon(inouts);
        solapa6.setIcon(channel);
        solapa7.setIcon(modbusImagen);
        solapa8.setIcon(smsImagen);

        jPanel2.setBackground(Color.WHITE);
        jPanel2.setLayout(borderLayout6);
        jPanel7.setLayout(borderLayout5);
        jPanel8.setLayout(flowLayout1);
        // The split button starts disabled with its arrow off. estadosPantallas(1) and the connect
        // handlers enable it later, according to flagConexion and flagCargado.
        botonDoble.setText("Send Configuration");
        // The main part sends the configuration. The secondary action, registered a few lines
        // below, opens the popup that holds the band-change item.
        botonDoble.addActionListenerBotonPrincipal(new Configurator_jButtonTransfer_actionAdapter(this));
        botonDoble.setPreferredSize(new Dimension(150, 30));
        botonDoble.setEnabled(false);
        botonDoble.setEnabledFlecha(false);
        botonDoble.addActionListenerBotonSec(new Configurator_jDobleBoton_ActionAdapter(this));

        // Monitor starts disabled. It is enabled only after a read or write of the configuration
        // has finished (flagLeido), and the low-power check can still keep it off.
        jButtonMonitor.setEnabled(false);
        jButtonMonitor.setMaximumSize(new Dimension(130, 30));
        jButtonMonitor.setMinimumSize(new Dimension(130, 30));
        jButtonMonitor.setOpaque(false);
        jButtonMonitor.setPreferredSize(new Dimension(130, 30));
        jButtonMonitor.setText("Monitor");
        jButtonMonitor.addActionListener(new Configurator_jButtonMonitor_actionAdapter(this));

        jPanel7.setBackground(new Color(191, 237, 251));
        jPanel7.setOpaque(false);
        jPanel8.setBackground(new Color(191, 237, 251));
        jPanel8.setOpaque(false);
        jPanel9.setOpaque(false);
        jPanel9.setPreferredSize(new Dimension(115, 200));
        jPanel9.setLayout(xYLayout3);
        jPanel10.setMinimumSize(new Dimension(125, 80));
        jPanel10.setOpaque(false);
        jPanel10.setPreferredSize(new Dimension(125, 80));
        jPanel10.setLayout(xYLayout2);
        jPanel11.setOpaque(false);
        jPanel11.setPreferredSize(new Dimension(10, 60));
        jToolBar.setBorder(border2);
        jToolBar.setFloatable(false);
        jMenuItemNew.setText("New");
        jMenuItemNew.addActionListener(new Configurator_jMenuItemNew_actionAdapter(this));
        jMenuItemOpen.setText("Open");
        jMenuItemOpen.addActionListener(new Configurator_jMenuItemOpen_actionAdapter(this));
        jMenuItemSaveAs.setText("Save as...");
        jMenuItemSaveAs.addActionListener(new Configurator_jMenuItemSaveAs_actionAdapter(this));
        jMenuItemSave.setText("Save");
        jMenuItemSave.addActionListener(new Configurator_jMenuItemSave_actionAdapter(this));
        jMenuSoftCfg.setText("Software Configuration");
        jMenuItemSerial.setText("Serial Port");
        jMenuItemSerial.addActionListener(new Configurator_jMenuItemSerial_actionAdapter(this));
        jMenuItemSerial.setVisible(false);

        jMenuItemMW.setText("MW Connection");
        jMenuItemMW.addActionListener(new Configurator_jMenuItemMW_actionAdapter(this));
        jMenuItemMQTTCfg.setText("MQTT Connection");
        // The listener class used here is named like a method, jMenuItemMqtt_actionPerformed. It
        // forwards to the frame method of the same name, which opens the MQTT connection list.
        jMenuItemMQTTCfg.addActionListener(new jMenuItemMqtt_actionPerformed(this));

        jMenuItemPaths.setText("Paths");
        jMenuGRD.setText("Communication");
        // Communication menu. Each open item calls its own connect handler directly, while the
        // toolbar connect button repeats the last type used.
        jMenuItemLocal.setText("Open USB Connection");
        jMenuItemLocal.addActionListener(new Configurator_jMenuItemLocal_actionAdapter(this));
        jMenuItemLocalBP.setText("Open USB-BP Connection");
        jMenuItemLocalBP.addActionListener(new Configurator_jMenuItemLocalBP_actionAdapter(this));
        jMenuItemEther.setText("Open Ethernet Connection");
        // The Ethernet item uses Configurator_jMenuItem2_actionAdapter, which calls
        // jMenuItemEther_actionPerformed and from there
        // jButtonToolEthernetConnect_actionPerformed.
        jMenuItemEther.addActionListener(new Configurator_jMenuItem2_actionAdapter(this));
        jMenuItemRemote.setText("Open MW Connection");
        jMenuItemRemote.addActionListener(new Configurator_jMenuItemRemote_actionAdapter(this));
        jMenuItemMQTT.setText("Open MQTT Connection");
        jMenuItemMQTT.addActionListener(new Configurator_jMenuItemMQTT_actionAdapter(this));

        jMenuItemDisc.setText("Close Connection");
        jMenuItemDisc.addActionListener(new Configurator_jMenuItemDisc_actionAdapter(this));
        // Get Configuration stays disabled until a connect handler enables it. It is disabled
        // again on disconnect and while monitoring.
        jButtonRead.setEnabled(false);
        jButtonRead.setOpaque(false);
        jButtonRead.setPreferredSize(new Dimension(130, 30));
        jButtonRead.setText("Get Configuration");
        jButtonRead.addActionListener(new Configurator_jButtonRead_actionAdapter(this));
        jLabelConexion.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabelConexion.setText("CONNECTION CLOSED");
        jLabel2.setText("    ");
        this.jButtonToolNew.addActionListener(new Configurator_jButtonToolNew_actionAdapter(this));
        contentPane.setMinimumSize(new Dimension(720, 450));
        jLabel3.setText("     ");
        jLabel4.setText("     ");
        jLabel5.setText("     ");
        this.jButtonToolOpen.addActionListener(new Configurator_jButtonToolOpen_actionAdapter(this));
        this.jButtonToolSave.addActionListener(new Configurator_jButtonToolSave_actionAdapter(this));
        this.jButtonToolDisconnect.addActionListener(new Configurator_jButtonToolDisconnect_actionAdapter(this));
        this.jButtonToolConsola.addActionListener(new Configurator_jButtonToolConsola_actionAdapter(this));
        this.jButtonToolKey.addActionListener(new Configurator_jButtonToolKey_actionAdapter(this));
        this.jButtonToolCertificado.addActionListener(new Configurator_jButtonToolCertificado_actionAdapter(this));
        jMenuItemProp.setText("Properties");
        jMenuItemProp.addActionListener(new Configurator_jMenuItemProp_actionAdapter(this));
        // jPopupMenu gets a listener that re-enables the split button when that popup is
        // cancelled. The listener on jPopupMenuCnx calls a handler that does nothing.
        jPopupMenu.addPopupMenuListener(new Configurator_jPopupMenu_popupMenuAdapter(this));
        jPopupMenuCnx.addPopupMenuListener(new Configurator_jPopupMenuCnx_popupMenuAdapter(this));
        jMenuTools.setText("Tools");
        jMenuManualDownload.setText("Manual Download");
        jMenuManualConvert.setText("Convert");
        jMenuManualConvert.addActionListener(new Configurator_jMenuManualConvert_actionAdapter(this));
        jMenuManualDownload.addActionListener(new Configurator_jMenuManualDownload_actionAdapter(this));
        jButtonToolExtended.addActionListener(new Configurator_jButtonToolExtended_actionAdapter(this));
        jButtonToolExtended.setPreferredSize(new Dimension(10, 23));
        jButtonToolExtended.setMargin(new Insets(0, 14, 0, 14));
        // The toolbar connect button does not always open USB. Its adapter calls
        // jButtonToolReConnect_actionPerformed, which repeats the connection type stored in
        // ultimoCnxSeleccionado.
        jButtonToolConnect.addActionListener(new Configurator_jButtonToolReConnect_actionAdapter(this));
        // Menu bar order: File, Software Configuration, Communication, Tools, Help. Tools receives
        // the console commands at the end of jbInit.
        jMenuBar1.add(jMenuFile);
        jMenuBar1.add(jMenuSoftCfg);
        jMenuBar1.add(jMenuGRD);
        jMenuFile.add(jMenuItemNew);
        jMenuFile.add(jMenuItemOpen);
        jMenuFile.add(jMenuItemSave);
        jMenuFile.add(jMenuItemSaveAs);
        jMenuFile.add(jMenuFileExit);

        jMenuBar1.add(jMenuTools);
        jMenuTools.add(jMenuManualDownload);
        jMenuTools.add(jMenuManualConvert);
        jMenuBar1.add(jMenuHelp);
                
        // Help > Docs holds one submenu per language, and each language submenu holds two further
        // submenus. Only the items added from here on are visible in the menus.
        jMenuHelpManualGRD.add(jMenuHelpManualEspaniol);
        jMenuHelpManualGRD.add(jMenuHelpManualIngles);

        jSubMenuHelpManualEspaniolGRD.add(jMenuHelpManualEspaniolGRD3G);
        jSubMenuHelpManualEspaniolGRD.add(jMenuHelpManualEspaniolGRDMQ);

        jSubMenuHelpManualEspaniolCLAN.add(jMenuHelpManualEspaniolCLANV2);
        jSubMenuHelpManualEspaniolCLAN.add(jMenuHelpManualEspaniolCLANMQ);

        jMenuHelpManualEspaniol.add(jSubMenuHelpManualEspaniolGRD);
        jMenuHelpManualEspaniol.add(jSubMenuHelpManualEspaniolCLAN);

        jSubMenuHelpManualEnglishGRD.add(jMenuHelpManualEnglishGRD3G);
        jSubMenuHelpManualEnglishGRD.add(jMenuHelpManualEnglishGRDMQ);

        jSubMenuHelpManualEnglishCLAN.add(jMenuHelpManualEnglishCLANV2);
        jSubMenuHelpManualEnglishCLAN.add(jMenuHelpManualEnglishCLANMQ);

        jMenuHelpManualIngles.add(jSubMenuHelpManualEnglishGRD);
        jMenuHelpManualIngles.add(jSubMenuHelpManualEnglishCLAN);

        jMenuHelp.add(jMenuHelpManualGRD);
        jMenuHelp.addSeparator();
        jMenuHelp.add(jMenuHelpAbout);
        this.setJMenuBar(jMenuBar1);
        jButtonToolNew.setIcon(imageNew);
        jButtonToolNew.setToolTipText("New");
        jButtonToolNew.setFocusable(false);
        jButtonToolSave.setIcon(imageSave);
        jButtonToolSave.setToolTipText("Save");
        jButtonToolSave.setFocusable(false);
        jButtonToolConnect.setIcon(imageConnect);
        // textoCnx still holds its initial value here. actualizarListaCnx, at the end of jbInit,
        // sets the tooltip again for the stored connection type.
        jButtonToolConnect.setToolTipText(textoCnx);
        jButtonToolConnect.setFocusable(false);
        jButtonToolExtended.setIcon(imageFlecha);
        jButtonToolExtended.setFocusable(false);
        jButtonToolDisconnect.setIcon(imageDisconnect);
        jButtonToolDisconnect.setToolTipText("Close Connection");
        jButtonToolDisconnect.setFocusable(false);
        jButtonToolOpen.setIcon(imageOpen);
        jButtonToolOpen.setToolTipText("Open");
        jButtonToolOpen.setFocusable(false);
        jButtonToolConsola.setIcon(imageConsola);
        jButtonToolConsola.setToolTipText("Console");
        jButtonToolConsola.setFocusable(false);

        jButtonToolCertificado.setIcon(imageCertificado);

        jToolBar.add(jButtonToolNew);
        jToolBar.add(jButtonToolOpen);
        jToolBar.add(jButtonToolSave);

        jToolBar.add(jLabel3);
        jToolBar.add(jButtonToolConnect);
        jToolBar.add(jButtonToolExtended);
        jToolBar.add(jButtonToolDisconnect);
        jToolBar.add(jLabel4);

        // The console button is put on the toolbar only when ConfigINI enables the console.
        // Otherwise the enable calls made on it elsewhere have no visible effect.
        if (ConfigINI.getInstancia().isConsoleActive()) {
            jToolBar.add(jButtonToolConsola);
        }

        jToolBar.add(jLabel5);
        jButtonToolKey.setIcon(imageKey);
        jButtonToolKey.setToolTipText("Set key");
        jButtonToolKey.setFocusable(false);
        // The key button is added but left hidden and disabled. Connect and disconnect handlers
        // later toggle only its enabled state.
        jToolBar.add(jButtonToolKey);
        jButtonToolKey.setEnabled(false);
        jButtonToolKey.setVisible(false);
        jToolBar.add(jPanel1);
        jToolBar.add(jLabelConexion);
        jToolBar.add(jLabel2);
        // The toolbar goes on top and jPanelPpal fills the rest. Inside jPanelPpal, jPanel3 (west)
        // carries the selector column jPanel5, jPanel4 (north) carries the logo and the action
        // buttons, and jPanel2 (center) carries the panel of the current selector.
        contentPane.add(jToolBar, BorderLayout.NORTH);
        contentPane.add(jPanelPpal, BorderLayout.CENTER);
        jPanel3.add(jPanel6, BorderLayout.CENTER);
        jPanel3.add(jPanel5, BorderLayout.EAST);
        jPanelPpal.add(jPanel3, BorderLayout.WEST);
        jPanel4.add(jPanel7, BorderLayout.EAST);
        jPanelPpal.add(jPanel2, BorderLayout.CENTER);
        jPanel7.add(jPanel8, BorderLayout.SOUTH);
        jPanel8.add(jButtonMonitor);
        jButtonMonitor.setFocusable(false);
        jButtonRead.setFocusable(false);

        jPanel8.add(botonDoble);
        jPanel8.add(jButtonRead, null);
        jPanelPpal.add(jPanel4, BorderLayout.NORTH);
        jPanel4.add(jPanel9, BorderLayout.CENTER);
        // XYLayout takes absolute bounds as x, y, width and height. jPanel10 spans 0 to 212, and
        // jPanel11 starts at 212 with width 228, so together they cover 440 pixels; the logo sits
        // at (7,34) inside jPanel10.
        jPanel9.add(jPanel10, new XYConstraints(0, 0, 212, 100));
        jPanel9.add(jPanel11, new XYConstraints(212, 0, 228, 100));
        jPanel10.add(jLabelLogo, new XYConstraints(7, 34, 198, 48));
        // Selector labels are stacked at x 0 in 182x32 slots, 40 pixels apart: 1 at y 50, 2 at 90,
        // 3 at 130, 4 at 170, 7 at 210, 5 at 250, 6 at 290 and 8 at 330. Modbus therefore appears
        // between the serial port and inputs/outputs, and solapa1, added further down, still takes
        // the top slot.
        jPanel5.add(solapa2, new XYConstraints(0, 90, 182, 32));
        jPanel5.add(solapa3, new XYConstraints(0, 130, 182, 32));
        jPanel5.add(solapa4, new XYConstraints(0, 170, 182, 32));
        jPanel5.add(solapa7, new XYConstraints(0, 210, 182, 32));
        jPanel5.add(solapa5, new XYConstraints(0, 250, 182, 32));
        jPanel5.add(solapa6, new XYConstraints(0, 290, 182, 32));
        jPanel5.add(solapa8, new XYConstraints(0, 330, 182, 32));
        jLabelLogo.setIcon(imagen);
        jMenuSoftCfg.add(jMenuItemSerial);
        jMenuSoftCfg.add(jMenuItemMW);
        jMenuSoftCfg.add(jMenuItemMQTTCfg);
        jMenuSoftCfg.add(jMenuItemPaths);
        jMenuSoftCfg.add(jMenuItemProp);
        jMenuGRD.add(jMenuItemLocal);
        jMenuGRD.add(jMenuItemLocalBP);
        jMenuGRD.add(jMenuItemEther);
        jMenuGRD.add(jMenuItemRemote);
        jMenuGRD.add(jMenuItemMQTT);
        jMenuGRD.add(jMenuItemDisc);
        jPanel5.add(solapa1, new XYConstraints(0, 50, 182, 32));
        // estadosPantallas(0) runs once the components exist, to disable everything and show the
        // description panel. idSolapaActual is still 0, so the aplicarCambios call inside
        // solapaSeleccionada hits its default branch and lets the switch go ahead.
        this.estadosPantallas(0);

        // These popup items are created after estadosPantallas(0) and before actualizarListaCnx,
        // which sets their texts and needs them to be assigned.
        jMenuItem1 = new JMenuItem();
        jMenuItem1.setText("Send Configuration with band");
        jMenuItem1.addActionListener(new Configurator_jMenuItem1_actionAdapter(this));

        // The popup's USB entry uses Configurator_jButtonToolConnect_actionAdapter, which always
        // opens a local USB connection, unlike the toolbar button, which repeats the last type.
        jMenuItemCnxUSB = new JMenuItem();
        jMenuItemCnxUSB.setText("Open USB Connection");
        jMenuItemCnxUSB.addActionListener(new Configurator_jButtonToolConnect_actionAdapter(this));
        jMenuItemCnxUSBBP = new JMenuItem();
        jMenuItemCnxUSBBP.setText("Open USB-BP Connection");
        jMenuItemCnxUSBBP.addActionListener(new Configurator_jButtonToolConnectUSBBP_actionAdapter(this));
        jMenuItemCnxEhternet = new JMenuItem();
        jMenuItemCnxEhternet.setText("Open Ethernet Connection");
        jMenuItemCnxEhternet.addActionListener(new Configurator_jButtonToolEthernetConnect_actionAdapter(this));
        jMenuItemCnxRemote = new JMenuItem();
        jMenuItemCnxRemote.setText("Open MW Connection");
        jMenuItemCnxRemote.addActionListener(new Configurator_jButtonToolRemoteConnect_actionAdapter(this));

        jMenuItemCnxMQTT = new JMenuItem();
        jMenuItemCnxMQTT.setText("Open MQTT Connection");
        jMenuItemCnxMQTT.addActionListener(new Configurator_jButtonToolMQTTConnect_actionAdapter(this));

        jPopupMenu.add(jMenuItem1);
        jPopupMenuCnx.add(jMenuItemCnxUSB);
        // The USB-BP entry is added to the popup only when ConfigINI enables it. The Communication
        // menu item for USB-BP is added regardless.
        if (ConfigINI.getInstancia().isHabLp()) {
            jPopupMenuCnx.add(jMenuItemCnxUSBBP);
        }
        jPopupMenuCnx.add(jMenuItemCnxEhternet);
        jPopupMenuCnx.add(jMenuItemCnxRemote);

        jPopupMenuCnx.add(jMenuItemCnxMQTT);

        // A stored USB-BP choice (4) becomes USB (1) when USB-BP is not enabled, because the popup
        // then has no USB-BP entry to highlight. For example, a saved value of 4 with isHabLp
        // false makes the toolbar button open USB.
        if ((ultimoCnxSeleccionado == 4) && (!ConfigINI.getInstancia().isHabLp())) {
            ultimoCnxSeleccionado = 1;
        }

        actualizarListaCnx();

        //Command Manager
        List<ComandoConsola> comandos = SingletonComandosConsola.getInstance().getComandos();
        if (comandos.size() > 0) {
            jMenuTools.addSeparator();
        }

        for (ComandoConsola comando : comandos) {
            JMenuItem jMenuItemComando = new JMenuItem();

            jMenuItemComando.setText(comando.getDesc());
            // Each lambda captures its own comando, so every item opens VentanaEnviandoComando for
            // that command.
            jMenuItemComando.addActionListener((ActionEvent evt) -> {
                jMenuItemComandoActionPerformed(evt, comando);
            });

            jMenuTools.add(jMenuItemComando);
            // Items start disabled. The USB, USB-BP and Ethernet handlers enable them all; the MW
            // and MQTT handlers enable only those not marked local-only.
            jMenuItemComando.setEnabled(false);

            mapItemsComandos.put(comando, jMenuItemComando);

        }

    }

    /**
     * Enables or disables the menu item of one command. A command that has no item in
     * mapItemsComandos is ignored.
     */
    private void setHabilitadoComando(ComandoConsola comando, boolean habilitado) {

        JMenuItem item = mapItemsComandos.get(comando);

        if (item != null) {
            item.setEnabled(habilitado);
        }

    }

    /**
     * Used for MW and MQTT connections: each command is enabled exactly when isLocalOnly is false.
     * For instance, with one local-only command and one general command, the first item becomes
     * disabled and the second enabled. It walks the singleton's list and looks up the items
     * through the map.
     */
    private void setHabilitadoComandosSoloRemotos() {

        List<ComandoConsola> comandos = SingletonComandosConsola.getInstance().getComandos();

        for (ComandoConsola comando : comandos) {
            setHabilitadoComando(comando, !comando.isLocalOnly());

        }

    }

    /**
     * Applies the same enabled state to every command item. The USB, USB-BP and Ethernet handlers
     * call it with true.
     */
    private void setHabilitadoTodosComandos(boolean habilitado) {

        for (JMenuItem item : mapItemsComandos.values()) {
            item.setEnabled(habilitado);
        }

    }




    /**
     * Opens VentanaEnviandoComando with the frame, the raw channel cnx and the chosen command;
     * sending is left to that dialog. The command description and text are also printed to
     * standard output.
     */
    private void jMenuItemComandoActionPerformed(ActionEvent evt, ComandoConsola comando) {
        //Ejecutar comando
        
        System.out.println("Ejecutando: " + comando.getDesc() + " -> " + comando.getCmd());
        VentanaEnviandoComando ventana;
        ventana = new VentanaEnviandoComando(this, cnx, comando);

        ventana.setVisible(true);

    }

    /**
     * Draws the popup entry for ultimoCnxSeleccionado in bold through HTML text, and copies that
     * entry's label into textoCnx and the connect button tooltip. For example, the value 3 bolds
     * the MW entry and sets the tooltip to "Open MW Connection". An unknown value changes no entry
     * text but applies the current textoCnx again.
     */
    private void actualizarListaCnx() {
        //Avtualizar efecto visual segun seleccion
        switch (ultimoCnxSeleccionado) {
            case 1:
                textoCnx = "Open USB Connection";
                jMenuItemCnxUSB.setText("<HTML><b>Open USB Connection</b></HTML>");
                // The USB-BP entry is retitled only when USB-BP is enabled, except in case 4,
                // where it is always set in bold.
                if (ConfigINI.getInstancia().isHabLp()) {
                    jMenuItemCnxUSBBP.setText("<HTML>Open USB-BP Connection</HTML>");
                }

                jMenuItemCnxEhternet.setText("<HTML>Open Ethernet Connection</HTML>");
                jMenuItemCnxRemote.setText("<HTML>Open MW Connection</HTML>");

                jMenuItemCnxMQTT.setText("<HTML>Open MQTT Connection</HTML>");

                break;
            case 2:
                textoCnx = "Open Ethernet Connection";
                jMenuItemCnxUSB.setText("<HTML>Open USB Connection</HTML>");
                if (ConfigINI.getInstancia().isHabLp()) {
                    jMenuItemCnxUSBBP.setText("<HTML>Open USB-BP Connection</HTML>");
                }
                jMenuItemCnxEhternet.setText("<HTML><b>Open Ethernet Connection</b></HTML>");
                jMenuItemCnxRemote.setText("<HTML>Open MW Connection</HTML>");

                jMenuItemCnxMQTT.setText("<HTML>Open MQTT Connection</HTML>");
                break;
            case 3:
                textoCnx = "Open MW Connection";
                jMenuItemCnxUSB.setText("<HTML>Open USB Connection</HTML>");
                if (ConfigINI.getInstancia().isHabLp()) {
                    jMenuItemCnxUSBBP.setText("<HTML>Open USB-BP Connection</HTML>");
                }
                jMenuItemCnxEhternet.setText("<HTML>Open Ethernet Connection</HTML>");
                jMenuItemCnxRemote.setText("<HTML><b>Open MW Connection</b></HTML>");

                jMenuItemCnxMQTT.setText("<HTML>Open MQTT Connection</HTML>");
                break;
            case 4:
                textoCnx = "Open USB-BP Connection";
                jMenuItemCnxUSB.setText("<HTML>Open USB Connection</HTML>");
                jMenuItemCnxUSBBP.setText("<HTML><b>Open USB-BP Connection</b></HTML>");
                jMenuItemCnxEhternet.setText("<HTML>Open Ethernet Connection</HTML>");
                jMenuItemCnxRemote.setText("<HTML>Open MW Connection</HTML>");

                jMenuItemCnxMQTT.setText("<HTML>Open MQTT Connection</HTML>");
                break;
            case 5:
                textoCnx = "Open MQTT Connection";
                jMenuItemCnxUSB.setText("<HTML>Open USB Connection</HTML>");
                if (ConfigINI.getInstancia().isHabLp()) {
                    jMenuItemCnxUSBBP.setText("<HTML>Open USB-BP Connection</HTML>");
                }

                jMenuItemCnxEhternet.setText("<HTML>Open Ethernet Connection</HTML>");
                jMenuItemCnxRemote.setText("<HTML>Open MW Connection</HTML>");

                jMenuItemCnxMQTT.setText("<HTML><b>Open MQTT Connection</b></HTML>");
                break;

            default:
                break;
        }

        jButtonToolConnect.setToolTipText(textoCnx);

    }

    /**
     * Puts the screen in one of two states. State 0 clears flags, disables every selector, button
     * and file action, and shows the description panel without a file title. State 1 enables the
     * selectors the loaded model supports, rebuilds every panel except description from the model,
     * and enables the file actions. Any other value changes nothing.
     */
    void estadosPantallas(int estado) {
        // The model is read before the switch; state 0 never uses it.
        DataModel modelo = SingletonConfiguracion.getInstancia().getModelo();

        switch (estado) {
            //Apagado
            case 0:
                // State 0 clears flagConexion and flagCargado and disables everything that needs a
                // configuration, including Send, Monitor, Save, Save As, disconnect, console, key,
                // manual download and Convert.
                flagConexion = false;
                flagCargado = false;
                //Habilito o deshabilito todo
                botonDoble.setEnabled(false);
                botonDoble.setEnabledFlecha(false);
                jButtonMonitor.setEnabled(false);
                solapa1.setEnabled(false);
                solapa2.setEnabled(false);
                solapa3.setEnabled(false);
                solapa4.setEnabled(false);
                solapa5.setEnabled(false);
                solapa6.setEnabled(false);
                solapa7.setEnabled(false);
                solapa8.setEnabled(false);
                // With everything disabled, selecting 1 shows the description panel, after
                // aplicarCambios has checked whichever panel was visible.
                solapaSeleccionada(1);
                description.setEnabled(false);
                jLabelLogo.setEnabled(false);
                jMenuItemSave.setEnabled(false);
                jButtonToolSave.setEnabled(false);
                jMenuItemSaveAs.setEnabled(false);
                jMenuItemDisc.setEnabled(false);
                jButtonToolDisconnect.setEnabled(false);
                jButtonToolConsola.setEnabled(false);
                jButtonToolKey.setEnabled(false);

                jPanelPpal.setEnabled(false);

                jMenuManualDownload.setEnabled(false);
                jMenuManualConvert.setEnabled(false);

                // Resetting the title and ultimoArchivo detaches the screen from any file, so a
                // later Save starts with Save As.
                setTitle(TITULO);
                ultimoArchivo = "";
                break;
            //Configuracion importada o desde GSM
            case 1:
                // All selectors are disabled first and then enabled one by one below only if the
                // model supports them, so selectors left over from a previous model do not stay
                // enabled.
                flagCargado = true;
                solapa1.setEnabled(false);
                solapa2.setEnabled(false);
                solapa3.setEnabled(false);
                solapa4.setEnabled(false);
                solapa5.setEnabled(false);
                solapa6.setEnabled(false);
                solapa7.setEnabled(false);
                solapa8.setEnabled(false);
                // Sending needs both a loaded configuration and an open connection. flagCargado is
                // true at this point, so the button follows flagConexion.
                botonDoble.setEnabled(flagConexion);
                try {
                    // The arrow for the band popup is available only when the model has isShowBand
                    // set. If reading the model throws, the arrow falls back to the connection
                    // state.
                    if (!SingletonConfiguracion.getInstancia().getModelo().isShowBand()) {
                        botonDoble.setEnabledFlecha(false);
                    } else {
                        botonDoble.setEnabledFlecha(flagConexion);
                    }
                } catch (Exception ex) {
                    botonDoble.setEnabledFlecha(flagConexion);
                }
                try {
                    // When the model is low power and SingletonConfiguracion does not report it as
                    // turned on, Monitor stays disabled; otherwise it follows flagLeido. flagLeido
                    // may still hold its old value here, so the callers compute the state again
                    // after they set it.
                    if ((SingletonConfiguracion.getInstancia().getModelo().getLowPower()) && (!SingletonConfiguracion.getInstancia().getTurnOn())) {
                        jButtonMonitor.setEnabled(false);
                    } else {
                        jButtonMonitor.setEnabled(flagLeido);
                    }
                } catch (Exception ex) {
                    jButtonMonitor.setEnabled(flagLeido);
                }

                solapa1.setEnabled(true);
                // Second selector: a non-zero carrier value enables it as "GSM/GPRS"; carrier 0
                // with WiFi enables it as "WiFi"; carrier 0 without WiFi leaves it disabled and
                // labelled "GSM/GPRS".
                if (modelo.getCarrier() != 0) {
                    solapa2.setEnabled(true);
                    solapa2.setText("GSM/GPRS");
                } else {
                    if (modelo.getWifi()) {
                        solapa2.setEnabled(true);
                        solapa2.setText("WiFi");
                    } else {
                        solapa2.setText("GSM/GPRS");
                    }
                }

                // The third selector is always enabled for a loaded model, and its label reads
                // MQTT or MW according to getMqtt.
                solapa3.setEnabled(true);

                if (SingletonConfiguracion.getInstancia().getModelo().getMqtt()) {
                    solapa3.setText("MQTT");
                } else {
                    solapa3.setText("MW");
                }

                // The serial selector is enabled for any non-zero serial value, and the Modbus
                // selector only when getModbus is true.
                if (modelo.getSerial() != 0) {
                    solapa4.setEnabled(true);
                }
                if (modelo.getModbus()) {
                    solapa7.setEnabled(true);
                }

                // Inputs/outputs are enabled when getANs, getDIs and getDOs add up to more than
                // zero. For example, 0, 2 and 0 give 2, which enables both this selector and the
                // channels selector below.
                if (modelo.getANs() + modelo.getDIs() + modelo.getDOs() > 0) {
                    solapa5.setEnabled(true);
                }
                // Channels are enabled by Modbus, by a non-zero input/output count, or by
                // ConfigINI.isOriginEnabled(3) even when the model has neither.
                if (modelo.getModbus() || (modelo.getANs() + modelo.getDIs() + modelo.getDOs() > 0) || ConfigINI.getInstancia().isOriginEnabled(3)) {
                    solapa6.setEnabled(true);
                }

                // Eighth selector: SNMP models always enable it as "SNMP". Otherwise it reads
                // "SMS" and is enabled only when getSms is true.
                if (SingletonConfiguracion.getInstancia().getModelo().getSnmp()) {
                    solapa8.setEnabled(true);
                    solapa8.setText("SNMP");
                } else {
                    solapa8.setText("SMS");
                    if (modelo.getSms()) {
                        solapa8.setEnabled(true);
                    }
                }

                // The first selector is selected before the panels are rebuilt. The aplicarCambios
                // call inside solapaSeleccionada therefore checks the panel objects still in
                // place, and the screen ends on the description panel.
                solapa1.seleccionar();
                solapaSeleccionada(1);

                // All panels except description are replaced with new objects, so the new ones
                // start from the model and the state kept in the old objects is dropped. carrier
                // receives com, which is null when no connection has been opened yet.
                carrier = new Carrier(this, com);
                wifi = new FrameSolapaWifi(this);
                wifiESP = new FrameSolapaWifiESP(this);
                connection = new Connection();
                generalSerial = new GeneralSerial(this);
                modbus = new MenuMB(this);
                ios = new Ios(this);
                channels = new Channels(this);
                sms = new Sms(this);
                snmp = new Snmp();
                generalMqtt = new GeneralMqtt(this);

                // The new panels must be told the connection state, because they did not exist
                // when the connect handler informed the previous objects.
                carrier.informarConexion(flagConexion);
                connection.informarConexion(flagConexion);
                generalSerial.informarConexion(flagConexion);
                ios.informarConexion(flagConexion);
                channels.informarConexion(flagConexion);
                modbus.informarConexion(flagConexion);
                sms.informarConexion(flagConexion);
                wifi.informarConexion(flagConexion);
                wifiESP.informarConexion(flagConexion);
                snmp.informarConexion(flagConexion);
                generalMqtt.informarConexion(flagConexion);

                // Registering the frame as ListenerApply on the new panels lets their applied
                // edits reach cambioAplicado, which marks the configuration unsaved and disables
                // Monitor.
                carrier.addListenerApply(this);
                connection.addListenerApply(this);
                generalSerial.addListenerApply(this);
                ios.addListenerApply(this);
                channels.addListenerApply(this);
                modbus.addListenerApply(this);
                generalMqtt.addListenerApply(this);
                sms.addListenerApply(this);
                snmp.addListenerApply(this);

                // Panels whose feature the model lacks are not refreshed: serial only when
                // getSerial is non-zero, connection and carrier only with a carrier, both WiFi
                // panels only with WiFi, and generalMqtt only with MQTT.
                description.actualizar();
                if (modelo.getSerial() != 0) {
                    generalSerial.actualizar();
                }
                if (modelo.getCarrier() != 0) {
                    connection.actualizar();
                    carrier.actualizar();
                }
                if (modelo.getWifi()) {
                    wifi.actualizar();
                    wifiESP.actualizar();
                }

                if (modelo.getMqtt()) {
                    generalMqtt.actualizar();
                }

                // Save follows flagGuardar, while Save As is always enabled once something is
                // loaded.
                description.setEnabled(true);
                jLabelLogo.setEnabled(true);
                jMenuItemSave.setEnabled(flagGuardar);
                jMenuItemSaveAs.setEnabled(true);
                jButtonToolSave.setEnabled(flagGuardar);
                jPanelPpal.setEnabled(true);

                // Convert becomes available once a configuration is loaded; estadosPantallas(0)
                // disables it again.
                jMenuManualConvert.setEnabled(true);

                break;
        }
    }

    //Bot?n Salir de configuraci?n
    void jMenuFileExit_actionPerformed(ActionEvent actionEvent) {
        //Terminar con cualquier proceso
        System.exit(0);
    }

    //Men?Acerca de la aplicaci?n
    void jMenuHelpAbout_actionPerformed(ActionEvent actionEvent) {
        // Centers the dialog over the frame. With the frame at (100,50), sized 1200x700, and a
        // 400x300 dialog, the location is ((1200-400)/2+100, (700-300)/2+50) = (500, 250). Most
        // dialogs below use the same formula.
        Configurator_AboutBox dlg = new Configurator_AboutBox(this);
        // Centrar la ventana
        Dimension dlgSize = dlg.getPreferredSize();
        Dimension frmSize = this.getSize();
        Point loc = this.getLocation();
        dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
        dlg.setModal(true);
        dlg.pack();
        dlg.setVisible(true);
    }

    //Click en la flecha del boton compuesto de transmision y lectura
    void jMenuDobleBoton_actionPerformed(ActionEvent actionEvent) {
        // Shows the band popup inside jPanel8 at the split button's x and 30 pixels below its y,
        // which matches the 30-pixel preferred height given to the button.
        jPopupMenu.show(this.jPanel8, botonDoble.getX(), botonDoble.getY() + 30);
    }

    /**
     * Asks the panel of the current selector to apply its edits, and returns false if it refuses.
     * On refusal the labels are marked again so that only the current one is selected, and callers
     * abort their action, leaving the user on the failing panel. Selectors 1, 5 and 6, the SMS
     * panel, and a version check that throws all return true.
     */
    private boolean aplicarCambios() {
        switch (idSolapaActual) {
            case 2:
                if (!SingletonConfiguracion.getInstancia().getModelo().getWifi()) {
                    if (!carrier.aplicar()) {
                        solapa1.seleccionar(false);
                        solapa2.seleccionar(true);
                        solapa3.seleccionar(false);
                        solapa4.seleccionar(false);
                        solapa5.seleccionar(false);
                        solapa6.seleccionar(false);
                        solapa7.seleccionar(false);
                        solapa8.seleccionar(false);
                        return false;
                    }
                } else {
                    try {
                        // Uses the same version rule as solapaSeleccionada: a negative result from
                        // verificarVersion("10.0", getVersionLow()) picks FrameSolapaWifi, and any
                        // other result picks FrameSolapaWifiESP. An exception from the check is
                        // swallowed and the method returns true.
                        if (SingletonConfiguracion.getInstancia().verificarVersion("10.0", SingletonConfiguracion.getInstancia().getModelo().getVersionLow()) < 0) {
                            if (!wifi.aplicar()) {
                                solapa1.seleccionar(false);
                                solapa2.seleccionar(true);
                                solapa3.seleccionar(false);
                                solapa4.seleccionar(false);
                                solapa5.seleccionar(false);
                                solapa6.seleccionar(false);
                                solapa7.seleccionar(false);
                                solapa8.seleccionar(false);
                                return false;
                            }
                        } else {
                            if (!wifiESP.aplicar()) {
                                solapa1.seleccionar(false);
                                solapa2.seleccionar(true);
                                solapa3.seleccionar(false);
                                solapa4.seleccionar(false);
                                solapa5.seleccionar(false);
                                solapa6.seleccionar(false);
                                solapa7.seleccionar(false);
                                solapa8.seleccionar(false);
                                return false;
                            }
                        }
                    } catch (Exception e) {
                    }
                }

                break;

            case 3:
                // The third selector validates generalMqtt for MQTT models and connection
                // otherwise, matching the panel that solapaSeleccionada shows.
                if (SingletonConfiguracion.getInstancia().getModelo().getMqtt()) {
                    if (!generalMqtt.aplicar()) {
                        solapa1.seleccionar(false);
                        solapa2.seleccionar(false);
                        solapa3.seleccionar(true);
                        solapa4.seleccionar(false);
                        solapa5.seleccionar(false);
                        solapa6.seleccionar(false);
                        solapa7.seleccionar(false);
                        solapa8.seleccionar(false);
                        return false;
                    }
                } else {
                    if (!connection.aplicar()) {
                        solapa1.seleccionar(false);
                        solapa2.seleccionar(false);
                        solapa3.seleccionar(true);
                        solapa4.seleccionar(false);
                        solapa5.seleccionar(false);
                        solapa6.seleccionar(false);
                        solapa7.seleccionar(false);
                        solapa8.seleccionar(false);
                        return false;
                    }
                }
                break;
            // The serial port and Modbus panels are validated whenever they are the current
            // selector, without checking the model's flags.
            case 4:
                if (!generalSerial.aplicar()) {
                    solapa1.seleccionar(false);
                    solapa2.seleccionar(false);
                    solapa3.seleccionar(false);
                    solapa4.seleccionar(true);
                    solapa5.seleccionar(false);
                    solapa6.seleccionar(false);
                    solapa7.seleccionar(false);
                    solapa8.seleccionar(false);
                    return false;
                }
                break;
            case 7:
                if (!modbus.aplicar()) {
                    solapa1.seleccionar(false);
                    solapa2.seleccionar(false);
                    solapa3.seleccionar(false);
                    solapa4.seleccionar(false);
                    solapa5.seleccionar(false);
                    solapa6.seleccionar(false);
                    solapa7.seleccionar(true);
                    solapa8.seleccionar(false);
                    return false;
                }
                break;
            case 8:
                // Only the SNMP panel is validated; when the eighth selector shows SMS, nothing is
                // checked.
                if (SingletonConfiguracion.getInstancia().getModelo().getSnmp()) {
                    if (!snmp.aplicar()) {
                        solapa1.seleccionar(false);
                        solapa2.seleccionar(false);
                        solapa3.seleccionar(false);
                        solapa4.seleccionar(false);
                        solapa5.seleccionar(false);
                        solapa6.seleccionar(false);
                        solapa7.seleccionar(false);
                        solapa8.seleccionar(true);
                        return false;
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    //Caso en el que se haga clic sobre una nueva solapa
    @Override
    public void solapaSeleccionada(int idSolapa) {
        // The edits of the panel being left must apply before the switch. If they are rejected,
        // the content area is left unchanged and idSolapaActual keeps its old value.
        if (!aplicarCambios()) {
            return;
        }
        DataModel modelo = SingletonConfiguracion.getInstancia().getModelo();

        // removeAll clears the previous panel before the new one is added, so jPanel2 holds a
        // single panel in its center.
        jPanel2.removeAll();
        // idSolapaActual is updated before the switch, so the next aplicarCambios validates the
        // panel added here. Values outside 1 to 8 leave jPanel2 empty.
        idSolapaActual = idSolapa;
        switch (idSolapa) {
            case 1:
                jPanel2.add(description, BorderLayout.CENTER);

                break;
            case 2:
                // WiFi models show FrameSolapaWifi or FrameSolapaWifiESP by the same version rule
                // that aplicarCambios uses; if the version check throws, nothing is added. Other
                // models show the carrier panel.
                if (modelo.getWifi()) {
                    try {
                        if (SingletonConfiguracion.getInstancia().verificarVersion("10.0", SingletonConfiguracion.getInstancia().getModelo().getVersionLow()) < 0) {
                            wifi.actualizar();
                            jPanel2.add(wifi, BorderLayout.CENTER);
                        } else {
                            wifiESP.actualizar();
                            jPanel2.add(wifiESP, BorderLayout.CENTER);
                        }
                    } catch (Exception e) {
                    }

                } else {
                    carrier.menuPrincipal();
                    jPanel2.add(carrier, BorderLayout.CENTER);
                }
                break;

            case 3:
                if (SingletonConfiguracion.getInstancia().getModelo().getMqtt()) {
                    generalMqtt.menuPrincipal();
                    jPanel2.add(generalMqtt, BorderLayout.CENTER);
                } else {
                    // Non-MQTT models show connection after actualizar has refreshed it.
                    connection.actualizar();
                    jPanel2.add(connection, BorderLayout.CENTER);
                }

                break;
            case 4:
                generalSerial.menuPrincipal();
                jPanel2.add(generalSerial, BorderLayout.CENTER);
                break;
            case 5:
                ios.menuPrincipal();
                jPanel2.add(ios, BorderLayout.CENTER);
                break;
            case 6:
                channels.menuPrincipal();
                jPanel2.add(channels, BorderLayout.CENTER);
                break;
            case 7:
                modbus.menuPrincipal();
                jPanel2.add(modbus, BorderLayout.CENTER);
                break;
            case 8:
                if (SingletonConfiguracion.getInstancia().getModelo().getSnmp()) {
                    snmp.actualizar();
                    jPanel2.add(snmp, BorderLayout.CENTER);
                } else {
                    sms.menuPrincipal();
                    jPanel2.add(sms, BorderLayout.CENTER);
                }

                break;

        }

        // repaint redraws the frame with the new panel. setVisible(true) also makes the frame
        // visible when this runs from jbInit, before the frame has been shown.
        repaint();
        this.setVisible(true);
    }

    /**
     * Si se realizo un cambio en los parametros modificables se pregunta si
     * desea guardar o no los cambios
     *
     * @return true si se guardaron los cambios; lanza una excepcion si se
     * cancelo
     */
    private boolean verificarCambioyGuardar() throws Exception {
        // Only a loaded configuration with unsaved changes triggers the prompt. Yes saves through
        // jMenuItemSave_actionPerformed and returns true; Cancel throws, which every caller
        // catches to abandon its action; No, or closing the prompt, returns false and the caller
        // continues.
        if (flagCargado && flagGuardar) {
            int respuesta = JOptionPane.showConfirmDialog(this, "Do you wish to save changes?", "Modified file", JOptionPane.YES_NO_CANCEL_OPTION);
            if (respuesta == JOptionPane.YES_OPTION) {
                this.jMenuItemSave_actionPerformed(null);
                return true;
            } else if (respuesta == JOptionPane.CANCEL_OPTION) {
                throw new Exception();
            }
        }
        return false;
    }

    /**
     * Manejo de eventos de botones del menu principal, Boton New. Crea una
     * nueva configuracion
     *
     * @param e
     */
    public void jMenuItemNew_actionPerformed(ActionEvent e) {

        // New runs the same guards as Open: apply the visible panel's edits, then offer to save. A
        // cancelled prompt throws into the empty catch, which ends the action without closing the
        // program.
        try {
            if (!aplicarCambios()) {
                return;
            }

            // The boolean result is not used. Yes and No both go on to the NewGrd2 dialog; only
            // Cancel stops here, by throwing.
            verificarCambioyGuardar();
            NewGrd2 newGrd = new NewGrd2();

            // Centrar la ventana
            Dimension dlgSize = newGrd.getPreferredSize();
            Dimension frmSize = this.getSize();
            Point loc = this.getLocation();
            newGrd.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
            newGrd.pack();
            newGrd.setModal(true);
            newGrd.setVisible(true);

            // getEstadoFinal is true when the NewGrd2 dialog finished with a configuration, and
            // only then is the screen rebuilt. The new configuration belongs to no file and counts
            // as unsaved, so flagGuardar is set and Save leads to Save As.
            if (newGrd.getEstadoFinal()) {
                solapa1.setEnabled(false);
                solapa2.setEnabled(false);
                solapa3.setEnabled(false);
                solapa4.setEnabled(false);
                solapa5.setEnabled(false);
                solapa6.setEnabled(false);
                solapa7.setEnabled(false);
                solapa8.setEnabled(false);
                // flagLeido is cleared first, so Monitor stays off until this configuration has
                // been sent to or read from the device.
                flagLeido = false;
                estadosPantallas(1);
                flagGuardarCargado = true;
                ultimoArchivo = "";
                this.setTitle(TITULO);
                flagGuardar = true;
                jButtonToolSave.setEnabled(flagGuardar);
                jMenuItemSave.setEnabled(flagGuardar);
            }
        } catch (Exception e1) {
            //No cerrar el programa
        }
    }

    /**
     * Menu local
     *
     * @param e
     */
    public void jMenuItemLocal_actionPerformed(ActionEvent e) {
        // The choice is stored and the popup updated even if the connection later fails, so the
        // toolbar button keeps offering USB.
        ultimoCnxSeleccionado = 1;
        ConfigINI.getInstancia().setCnxSeleccionado(ultimoCnxSeleccionado);
        actualizarListaCnx();
        // Verificar en el registro si el driver USB esta instalado
        boolean flagDriver = true;
        try {
            // enumKey on this HKEY_LOCAL_MACHINE USB key serves only as an existence test. Any
            // exception means the key is missing, and flagDriver becomes false, which skips the
            // port-limiting step.
            Advapi32Access.enumKey(Advapi32Access.HKEY_LOCAL_MACHINE, "SYSTEM\\CurrentControlSet\\Enum\\USB\\Vid_114f&Pid_1234", 0);
        } catch (Exception ex) {
            //Si tira excepcion el valor pasado, es porque no existe y por lo tanto no esta instalado el driver
            flagDriver = false;
        }

        // Port limiting runs only when the key exists, ConfigINI enables registry handling, and
        // LimitarSerie reports that the ports are not limited yet.
        if (flagDriver && ConfigINI.getInstancia().isRegistry() && (!LimitarSerie.verificarLimitacionDePuertos())) {
            boolean flag = false;
            do {
                flag = false;
                //Se verifica la escritura en el registro
                //Registry
                String value;
                // Probes the SerialComm values with suffixes 0 through 99, 100 tries in all; a
                // non-null value for any of them sets flag. Each missing value throws and is
                // ignored.
                for (int intento = 0; intento < 100; intento++) {
                    try {
                        value = (String) Advapi32Access.getRegistryValue(Advapi32Access.HKEY_LOCAL_MACHINE, "Hardware\\Devicemap\\SerialComm", "\\Device\\WCM_USB_SER" + intento);
                        if (value != null) {
                            //Si hay una sola direccion de registro con un puerto, se indica esto
                            flag = true;
                        }
                    } catch (Exception e1) {

                    }
                }

                // While any such value exists, the user is asked to disconnect the devices and the
                // probe repeats. When none is found, limitarPuertos runs and the method returns
                // without opening a connection, so the user must start the connection again.
                if (flag) {
                    //Se deben desconectar todos los equipos antes de continuar
                    JOptionPane.showMessageDialog(this, "Disconnect all devices and press the OK button", "ATTENTION", JOptionPane.INFORMATION_MESSAGE);
                } else {
                    //Limitar los puertos
                    LimitarSerie.limitarPuertos();
                    return;
                }
            } while (flag);

        }

        // ConfSerie reports how many devices it found. With more than one, a modal chooser is
        // shown and isPortSelected tells whether the user picked one; with exactly one, the dialog
        // is disposed and that device is used; with none, an error is shown.
        ConfSerie frame = new ConfSerie();
        boolean isSelected = false;
        int cant = frame.getCantidadEquipos();
        if (cant > 1) {
            Dimension frameSize = frame.getPreferredSize();
            Dimension frmSize = this.getSize();
            Point loc = this.getLocation();
            frame.setLocation((frmSize.width - frameSize.width) / 2 + loc.x, (frmSize.height - frameSize.height) / 2 + loc.y);
            frame.setModal(true);
            frame.pack();
            frame.setVisible(true);
            isSelected = frame.isPortSelected();
        } else {
            frame.dispose();
        }

        if ((cant == 1) || (isSelected)) {
            try {

                // getTipoUSB 1 opens SerieNew on a COM name built from SingletonSoftConfig, so
                // port 3 gives "COM3", and a false result is turned into an exception. Any other
                // type opens SerieFtdi by the serial number of the selected device.
                if (frame.getTipoUSB() == 1) {
                    cnx = new SerieNew();
                    if (!cnx.connect("COM" + SingletonSoftConfig.getInstancia().getSerialPort())) {
                        throw new Exception("");
                    }
                } else {
                    cnx = new SerieFtdi();
                    cnx.connect(frame.getDeviceSelected().getSerialNumber());
                }
                // On success the connect items are disabled and the device actions enabled. Send
                // depends on flagCargado, because no configuration may be loaded yet.
                flagConexion = true;
                jMenuItemLocal.setEnabled(false);
                jMenuItemLocalBP.setEnabled(false);
                jButtonToolConnect.setEnabled(false);
                jButtonToolExtended.setEnabled(false);

                jMenuItemRemote.setEnabled(false);
                jMenuItemEther.setEnabled(false);
                jMenuItemMQTT.setEnabled(false);

                jButtonToolRemoteConnect.setEnabled(false);
                jButtonToolEthernetConnect.setEnabled(false);
                jButtonToolDisconnect.setEnabled(true);
                jButtonToolConsola.setEnabled(true);
                jButtonToolKey.setEnabled(true);
                jMenuItemDisc.setEnabled(true);
                jButtonRead.setEnabled(true);
                botonDoble.setEnabled(flagCargado);
                try {
                    if (!SingletonConfiguracion.getInstancia().getModelo().isShowBand()) {
                        botonDoble.setEnabledFlecha(false);
                    } else {
                        botonDoble.setEnabledFlecha(flagCargado);
                    }
                } catch (Exception ex) {
                    botonDoble.setEnabledFlecha(flagCargado);
                }

                // Unlike the USB-BP path, plain USB enables Monitor from flagLeido alone, without
                // the low-power check.
                jButtonMonitor.setEnabled(flagLeido);
                if (frame.getTipoUSB() == 1) {
                    jLabelConexion.setText("USB Connection Opened (COM " + SingletonSoftConfig.getInstancia().getSerialPort() + ")");
                } else {
                    jLabelConexion.setText("USB Connection Opened");
                }

                // A new Comunicacion wraps the channel and replaces any earlier one. The frame
                // registers for its events, which is how reads, writes and monitoring report back
                // to eventoComuncacion. Both USB paths pass type 0 to indicarTipoComunicacion.
                com = new Comunicacion(cnx);
                com.indicarTipoComunicacion(0);
                com.addListenerEvents(this);
                //Informar conexion a las solapas
                carrier.informarConexion(true);
                ios.informarConexion(true);
                channels.informarConexion(true);
                connection.informarConexion(true);
                generalMqtt.informarConexion(true);
                generalSerial.informarConexion(true);
                modbus.informarConexion(true);
                wifi.informarConexion(true);
                wifiESP.informarConexion(true);

                // A local link: cnxRemoto is false, the band-change item and manual download are
                // enabled, and all console commands are allowed.
                cnxRemoto = false;
                jMenuItem1.setEnabled(true);
                jMenuManualDownload.setEnabled(true);
                this.setHabilitadoTodosComandos(true);
            } catch (Exception ex) {
                // Any failure in the block clears flagConexion and shows an error naming the COM
                // port from SingletonSoftConfig.
                flagConexion = false;
                JOptionPane.showMessageDialog(this, "COM " + SingletonSoftConfig.getInstancia().getSerialPort() + " doesn’t exit o is in use", "ERROR", JOptionPane.ERROR_MESSAGE);
            }
        } else if (cant == 0) {
            // Reached only when no device was found. A multi-device chooser closed without a
            // selection ends without a message.
            JOptionPane.showMessageDialog(this, "There is no device connected. Try again", "ERROR", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Menu local BP
     *
     * @param e
     */
    public void jMenuItemLocalBP_actionPerformed(ActionEvent e) {
        // USB-BP always shows the ConfSerieCOM chooser, even for a single device, and connects
        // SerieFtdi by the serial number of the chosen device. The enabling that follows matches
        // the USB path but adds the low-power check for Monitor.
        ultimoCnxSeleccionado = 4;
        ConfigINI.getInstancia().setCnxSeleccionado(ultimoCnxSeleccionado);
        actualizarListaCnx();
        ConfSerieCOM frame = new ConfSerieCOM();

        Dimension frameSize = frame.getPreferredSize();
        Dimension frmSize = this.getSize();
        Point loc = this.getLocation();
        frame.setLocation((frmSize.width - frameSize.width) / 2 + loc.x, (frmSize.height - frameSize.height) / 2 + loc.y);
        frame.setModal(true);
        frame.pack();
        frame.setVisible(true);
        // isPortSelected is false when the chooser closed without a device; nothing else changes
        // in that case.
        boolean isSelected = frame.isPortSelected();

        if (isSelected) {
            cnx = new SerieFtdi();
            cnx.connect(frame.getDeviceSelected().getSerialNumber());

            flagConexion = true;
            jMenuItemLocal.setEnabled(false);
            jMenuItemLocalBP.setEnabled(false);
            jButtonToolConnect.setEnabled(false);
            jButtonToolExtended.setEnabled(false);

            jMenuItemRemote.setEnabled(false);
            jMenuItemEther.setEnabled(false);
            jMenuItemMQTT.setEnabled(false);

            jButtonToolRemoteConnect.setEnabled(false);
            jButtonToolEthernetConnect.setEnabled(false);
            jButtonToolDisconnect.setEnabled(true);
            jButtonToolConsola.setEnabled(true);
            jButtonToolKey.setEnabled(true);
            jMenuItemDisc.setEnabled(true);
            jButtonRead.setEnabled(true);
            botonDoble.setEnabled(flagCargado);
            try {
                if (!SingletonConfiguracion.getInstancia().getModelo().isShowBand()) {
                    botonDoble.setEnabledFlecha(false);
                } else {
                    botonDoble.setEnabledFlecha(flagCargado);
                }
            } catch (Exception ex) {
                botonDoble.setEnabledFlecha(flagCargado);
            }

            try {
                // Monitor is disabled for a low-power model that SingletonConfiguracion does not
                // report as turned on; otherwise it follows flagLeido. An exception from the model
                // also falls back to flagLeido.
                if ((SingletonConfiguracion.getInstancia().getModelo().getLowPower()) && (!SingletonConfiguracion.getInstancia().getTurnOn())) {
                    jButtonMonitor.setEnabled(false);
                } else {
                    jButtonMonitor.setEnabled(flagLeido);
                }
            } catch (Exception ex) {
                jButtonMonitor.setEnabled(flagLeido);
            }
            jLabelConexion.setText("USB-BP Connection Opened");

            com = new Comunicacion(cnx);
            com.indicarTipoComunicacion(0);
            com.addListenerEvents(this);
            //Informar conexion a las solapas
            carrier.informarConexion(true);
            ios.informarConexion(true);
            channels.informarConexion(true);
            connection.informarConexion(true);
            generalMqtt.informarConexion(true);
            generalSerial.informarConexion(true);
            modbus.informarConexion(true);
            wifi.informarConexion(true);
            wifiESP.informarConexion(true);

            cnxRemoto = false;
            jMenuItem1.setEnabled(true);
            jMenuManualDownload.setEnabled(true);
            this.setHabilitadoTodosComandos(true);
        }

    }

    /**
     * Menu MQTT
     *
     * @param e
     */
    public void jMenuItemMQTT_actionPerformed(ActionEvent e) {
        // MQTT connection. FrameCnxMqtt returns a connection string, and an empty one means no
        // choice was made, so the method returns with the channel and controls untouched.
        ultimoCnxSeleccionado = 5;
        ConfigINI.getInstancia().setCnxSeleccionado(ultimoCnxSeleccionado);
        actualizarListaCnx();
        String s = "";
        FrameCnxMqtt mw = new FrameCnxMqtt();
        mw.validate();
        mw.setModal(true);
        mw.pack();
        // Centrar la ventana
        mw.setLocationRelativeTo(this);
        mw.setVisible(true);

        if (mw.getConexion().length() == 0) {
            return;
        }

        try {
            cnx = new TcpMqtt();

            // A false connect result is turned into an exception, so the catch shows "Connection
            // fail" and clears flagConexion.
            if (!cnx.connect(mw.getConexion())) {
                throw new Exception("");
            }

            flagConexion = true;
            jMenuItemLocal.setEnabled(false);
            jMenuItemLocalBP.setEnabled(false);
            jButtonToolExtended.setEnabled(false);

            jButtonToolConnect.setEnabled(false);

            jMenuItemRemote.setEnabled(false);
            jMenuItemEther.setEnabled(false);
            jMenuItemMQTT.setEnabled(false);

            jButtonToolRemoteConnect.setEnabled(false);

            jButtonToolEthernetConnect.setEnabled(false);
            jButtonToolDisconnect.setEnabled(true);
            jButtonToolConsola.setEnabled(true);
            jButtonToolKey.setEnabled(true);
            jMenuItemDisc.setEnabled(true);
            jButtonRead.setEnabled(true);
            botonDoble.setEnabled(flagCargado);
            try {
                if (!SingletonConfiguracion.getInstancia().getModelo().isShowBand()) {
                    botonDoble.setEnabledFlecha(false);
                } else {
                    botonDoble.setEnabledFlecha(flagCargado);
                }
            } catch (Exception ex) {
                botonDoble.setEnabledFlecha(flagCargado);
            }

            jButtonMonitor.setEnabled(flagLeido);
            // The status label shows the server index and client id stored in ConfigINI, not
            // values read from the dialog.
            jLabelConexion.setText("MQTT Connection Opened (Server: " + ConfigINI.getInstancia().getMqttIndexId() + ") - ID: " + ConfigINI.getInstancia().getMqttIdCl());

            com = new Comunicacion(cnx);
            // MQTT and MW both pass type 1 to indicarTipoComunicacion and mark the link as remote,
            // which disables the band-change item and limits console commands to those not marked
            // local-only.
            com.indicarTipoComunicacion(1);
            com.addListenerEvents(this);
            //Informar conexion a las solapas
            carrier.informarConexion(true);
            ios.informarConexion(true);
            channels.informarConexion(true);
            connection.informarConexion(true);
            generalMqtt.informarConexion(true);
            generalSerial.informarConexion(true);
            modbus.informarConexion(true);
            wifi.informarConexion(true);
            wifiESP.informarConexion(true);

            cnxRemoto = true;
            jMenuItem1.setEnabled(false);
            this.setHabilitadoComandosSoloRemotos();
        } catch (Exception ex) {
            flagConexion = false;
            JOptionPane.showMessageDialog(this, "Connection fail", "ERROR", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Menu Remoto
     *
     * @param e
     */
    public void jMenuItemRemote_actionPerformed(ActionEvent e) {
        ultimoCnxSeleccionado = 3;
        ConfigINI.getInstancia().setCnxSeleccionado(ultimoCnxSeleccionado);
        actualizarListaCnx();
        String s = "";
        try {
            // MW uses TcpSSL when ConfigINI has MW SSL enabled and Tcp otherwise. The channel is
            // handed to FrameCnxMw, and when the dialog reports a selection, cnx is replaced with
            // the channel the dialog returns.
            if (ConfigINI.getInstancia().isMwSsl()) {
                cnx = new TcpSSL();
            } else {
                cnx = new Tcp();
            }
            FrameCnxMw mw = new FrameCnxMw(cnx);
            mw.validate();
            mw.setModal(true);
            mw.pack();
            // Centrar la ventana
            mw.setLocationRelativeTo(this);
            mw.setVisible(true);

            if (mw.isPortSelected()) {
                cnx = mw.getCanalComunicacion();

                flagConexion = true;
                jMenuItemLocal.setEnabled(false);
                jMenuItemLocalBP.setEnabled(false);

                jButtonToolConnect.setEnabled(false);
                jButtonToolExtended.setEnabled(false);

                jMenuItemRemote.setEnabled(false);
                jMenuItemEther.setEnabled(false);
                jMenuItemMQTT.setEnabled(false);

                jButtonToolRemoteConnect.setEnabled(false);

                jButtonToolEthernetConnect.setEnabled(false);
                jButtonToolDisconnect.setEnabled(true);
                jButtonToolConsola.setEnabled(true);
                jButtonToolKey.setEnabled(true);
                jMenuItemDisc.setEnabled(true);
                jButtonRead.setEnabled(true);
                botonDoble.setEnabled(flagCargado);
                try {
                    if (!SingletonConfiguracion.getInstancia().getModelo().isShowBand()) {
                        botonDoble.setEnabledFlecha(false);
                    } else {
                        botonDoble.setEnabledFlecha(flagCargado);
                    }
                } catch (Exception ex) {
                    botonDoble.setEnabledFlecha(flagCargado);
                }

                jButtonMonitor.setEnabled(flagLeido);
                // The status label shows the server and description chosen in FrameCnxMw.
                jLabelConexion.setText("MW Connection Opened (" + mw.getServer() + " - " + mw.getDescription() + ")");

                com = new Comunicacion(cnx);
                com.indicarTipoComunicacion(1);
                com.addListenerEvents(this);
                //Informar conexion a las solapas
                carrier.informarConexion(true);
                ios.informarConexion(true);
                channels.informarConexion(true);
                connection.informarConexion(true);
                generalMqtt.informarConexion(true);
                generalSerial.informarConexion(true);
                modbus.informarConexion(true);
                wifi.informarConexion(true);
                wifiESP.informarConexion(true);

                // cnxRemoto true makes jButtonTransfer_actionPerformed warn before sending, and is
                // passed to escribirConfiguracion.
                cnxRemoto = true;
                jMenuItem1.setEnabled(false);
                this.setHabilitadoComandosSoloRemotos();
            }
        } catch (Exception ex) {
            flagConexion = false;
            JOptionPane.showMessageDialog(this, "Connection fail", "ERROR", JOptionPane.ERROR_MESSAGE);
        }

    }

    /**
     * Menu Serial para cambiar entre Puerto Serie y USB
     *
     * @param e
     */
    public void jMenuItemSerial_actionPerformed(ActionEvent e) {
        // Shows the ConfSerie dialog centered on the frame; nothing is read back from it here. The
        // menu item that calls this handler is hidden in jbInit.
        ConfSerie frame = new ConfSerie();

        // Centrar la ventana
        Dimension frameSize = frame.getPreferredSize();
        Dimension frmSize = this.getSize();
        Point loc = this.getLocation();
        frame.setLocation((frmSize.width - frameSize.width) / 2 + loc.x, (frmSize.height - frameSize.height) / 2 + loc.y);
        frame.setModal(true);
        frame.pack();
        frame.setVisible(true);
    }

    /**
     * Manejo de eventos de botones del menu principal, Boton Read. Lee la
     * configuracion del equipo
     *
     * @param e
     */
    public void jButtonRead_actionPerformed(ActionEvent e) {
        // Reads the configuration from the device. A configuration from a file, New, Convert or a
        // previous disconnect is first validated and offered for saving, and its file association
        // is dropped because the read will replace it. Any exception, including a cancelled save
        // prompt, ends the handler silently.
        try {

            if (flagGuardarCargado) {
                if (!aplicarCambios()) {
                    return;
                }

                verificarCambioyGuardar();
                ultimoArchivo = "";
                this.setTitle(TITULO);

            }
            // Cleared before the read, so later reads from this device do not prompt again until
            // something sets it.
            flagGuardarCargado = false;

            // anularCambios runs on these five panels before the read starts; estadosPantallas(1)
            // rebuilds all panels once LECTURA_FINALIZADA arrives.
            connection.anularCambios();
            generalMqtt.anularCambios();
            carrier.anularCambios();
            generalSerial.anularCambios();
            modbus.anularCambios();

            // leerConfiguracion must be called before the modal dialog is shown, since setVisible
            // blocks until eventoComuncacion disposes the dialog on LECTURA_FINALIZADA or an error
            // event.
            com.leerConfiguracion();
            intercambioConfig = new IntercambioConfig(com, EstadoPantallaIntercambio.LEYENDO_CONFIG);
            Dimension frameSize = intercambioConfig.getPreferredSize();
            Dimension frmSize = this.getSize();
            Point loc = this.getLocation();
            intercambioConfig.setLocation((frmSize.width - frameSize.width) / 2 + loc.x, (frmSize.height - frameSize.height) / 2 + loc.y);
            intercambioConfig.setModal(true);
            intercambioConfig.pack();
            intercambioConfig.setVisible(true);
        } catch (Exception e1) {
        }
    }

    /**
     * Menu Cerrar Conexihn
     *
     * @param e
     */
    public void jMenuItemDisc_actionPerformed(ActionEvent e) {
        // Closes the channel and puts the controls back in the disconnected state.
        // flagGuardarCargado is set, so the next Read asks about saving the configuration still on
        // screen; an exception from close is ignored and the reset goes on.
        try {
            flagConexion = false;
            flagLeido = false;
            flagGuardarCargado = true;
            cnx.close();
        } catch (Exception e1) {
        }
        jMenuItemLocal.setEnabled(true);
        jMenuItemLocalBP.setEnabled(true);
        jButtonToolConnect.setEnabled(true);
        jButtonToolExtended.setEnabled(true);

        jMenuItemRemote.setEnabled(true);
        jMenuItemEther.setEnabled(true);
        jMenuItemMQTT.setEnabled(true);

        jButtonToolRemoteConnect.setEnabled(true);
        jButtonToolEthernetConnect.setEnabled(true);
        jButtonToolDisconnect.setEnabled(false);
        jButtonToolConsola.setEnabled(false);
        jButtonToolKey.setEnabled(false);
        jMenuItemDisc.setEnabled(false);
        jButtonMonitor.setEnabled(false);
        jButtonRead.setEnabled(false);
        botonDoble.setEnabled(false);
        botonDoble.setEnabledFlecha(false);
        jLabelConexion.setText("NO CONNECTION");
        //Informar conexion a las solapas
        carrier.informarConexion(false);
        ios.informarConexion(false);
        channels.informarConexion(false);
        connection.informarConexion(false);
        generalMqtt.informarConexion(false);
        generalSerial.informarConexion(false);
        modbus.informarConexion(false);
        wifi.informarConexion(false);
        wifiESP.informarConexion(false);

        // Manual download works on com and is disabled again here.
        jMenuManualDownload.setEnabled(false);
    }

    /**
     * Escucha eventos de comunicacion
     *
     * @param evento
     */
    @Override
    public void eventoComuncacion(EventosComunicacion evento) {
        // Runs for every event raised by the current Comunicacion. Model events prepare the read
        // or report why it stopped; LECTURA_FINALIZADA and ESCRITURA_FINALIZADA close the progress
        // dialog and rebuild the screen; several completion events restart monitoring while
        // flagMonitoreo is set; error and port events tear the connection down.
        switch (evento) {
            case MODELO_RECIBIDO:
                // Once the model is received, its commands are loaded into SingletonConfiguracion,
                // omitirSNIdeTCP and omitirMBLdeMODBUS are called on com, and the progress dialog
                // receives setLimits. Any exception is ignored.
                try {
                    SingletonConfiguracion.getInstancia().cargarComandos();
                    com.omitirSNIdeTCP();
                    com.omitirMBLdeMODBUS();
                    intercambioConfig.setLimits();
                } catch (Exception e) {
                }
                break;
            case MODELO_RECIBIDO_NO_EXISTE:
                // Model errors close the progress dialog before the message. The dispose sits in a
                // try because intercambioConfig is null until a read or write has created it.
                try {
                    intercambioConfig.dispose();
                } catch (Exception e) {
                }
                JOptionPane.showMessageDialog(this, "Model doesn't exist", "ERROR", JOptionPane.ERROR_MESSAGE);
                return;
            case MODELO_RECIBIDO_DIFERENTE:
                try {
                    intercambioConfig.dispose();
                } catch (Exception e) {
                }
                JOptionPane.showMessageDialog(this, "Wrong Model. Try again", "ERROR", JOptionPane.ERROR_MESSAGE);
                break;
            case MODELO_RECIBIDO_MAL_VERSION:
                try {
                    intercambioConfig.dispose();
                } catch (Exception e) {
                }
                JOptionPane.showMessageDialog(this, "Wrong version. Modify the version in menu Tools->Convert", "ERROR", JOptionPane.ERROR_MESSAGE);
                break;
            case LECTURA_FINALIZADA:
                try {
                    intercambioConfig.dispose();
                } catch (Exception e) {
                }
                // estadosPantallas(1) rebuilds the screen from the model just read. flagLeido is
                // set after that call, so Monitor's enabled state is computed again here with the
                // new value.
                estadosPantallas(1);
                flagLeido = true;
                try {
                    if ((SingletonConfiguracion.getInstancia().getModelo().getLowPower()) && (!SingletonConfiguracion.getInstancia().getTurnOn())) {
                        jButtonMonitor.setEnabled(false);
                    } else {
                        jButtonMonitor.setEnabled(flagLeido);
                    }
                } catch (Exception ex) {
                    jButtonMonitor.setEnabled(flagLeido);
                }

                // A configuration read from the device counts as unsaved, so Save is enabled.
                flagGuardar = true;
                jButtonToolSave.setEnabled(flagGuardar);
                jMenuItemSave.setEnabled(flagGuardar);
                break;
            case ESCRITURA_FINALIZADA:
                intercambioConfig.dispose();
                estadosPantallas(1);
                flagLeido = true;
                try {
                    if ((SingletonConfiguracion.getInstancia().getModelo().getLowPower()) && (!SingletonConfiguracion.getInstancia().getTurnOn())) {
                        jButtonMonitor.setEnabled(false);
                    } else {
                        jButtonMonitor.setEnabled(flagLeido);
                    }
                } catch (Exception ex) {
                    jButtonMonitor.setEnabled(flagLeido);
                }

                // A write started by the band-change item is followed by activarCambioDeBanda.
                // flagBanda is cleared first, so later writes do not repeat it;
                // CAMBIO_DE_BANDA_FINALIZADO then informs the user and disconnects.
                if (flagBanda) {
                    flagBanda = false;
                    com.activarCambioDeBanda();
                }
                break;
            case MONITOREO_FINALIZADO:
                try {
                    // MONITOREO_FINALIZADO closes any erase dialog and repaints the Monitor
                    // window.
                    dialogBorrado.dispose();
                } catch (Exception e) {
                }
                mm.repaint();
                break;
            case BORRADO_INICIADO:
                //Permiten ciclar, se detiene
                mm.setEnableChange(false);
                // During an erase, the Monitor window has just been told not to change, and a
                // DialogBorrado is centered over the frame with the same formula used for the
                // other dialogs.
                dialogBorrado = new DialogBorrado();

                Dimension frameSize = dialogBorrado.getPreferredSize();
                Dimension frmSize = this.getSize();
                Point loc = this.getLocation();
                dialogBorrado.setLocation((frmSize.width - frameSize.width) / 2 + loc.x, (frmSize.height - frameSize.height) / 2 + loc.y);
                dialogBorrado.pack();
                dialogBorrado.setVisible(true);
                break;
            case BORRADO_FINALIZADO:
                // After the erase, the Monitor window may change again, monitoring is activated
                // again if the window is still open, and the erase dialog is closed.
                mm.setEnableChange(true);
                //Chequear si activo o no monitoreo
                if (flagMonitoreo) {
                    com.activarMonitoreo();
                }
                dialogBorrado.dispose();
                break;
            case PUESTO_EN_HORA:
                // PUESTO_EN_HORA, CAMBIO_DE_SALIDA_FINALIZADO, CAMBIO_DE_CONTADOR_FINALIZADO and
                // ESTADO_MODEM_HECHO all restart monitoring in the same way when flagMonitoreo is
                // set.
                if (flagMonitoreo) {
                    com.activarMonitoreo();
                }
                break;
            case NO_HAY_RESPUESTA_DEL_EQUIPO:
                // A device that stops answering closes the open dialogs, reports the error, closes
                // the Monitor window, resets the monitoring state through monitor_windowClosing
                // and then runs the disconnect handler. Each step has its own try, so a dialog
                // that was never opened does not stop the rest.
                try {
                    try {
                        dialogBorrado.dispose();
                    } catch (Exception e) {
                    }
                    intercambioConfig.dispose();
                } catch (Exception e) {
                }
                JOptionPane.showMessageDialog(this, "Communication error. Try again", "ERROR", JOptionPane.ERROR_MESSAGE);
                try {
                    mm.dispose();
                } catch (Exception e) {
                }
                try {
                    monitor_windowClosing(null);
                } catch (Exception e) {
                }
                this.jMenuItemDisc_actionPerformed(null);
                break;
            case CAMBIO_DE_BANDA_FINALIZADO:
                // The message states that the device reboots after a band change, so the frame
                // disconnects and the user must connect again.
                JOptionPane.showMessageDialog(this, "GSM frequency band successfully modified. Wait until the GRD reboots and connect again.", "Band change information", JOptionPane.INFORMATION_MESSAGE);
                this.jMenuItemDisc_actionPerformed(null);
                break;
            case CAMBIO_DE_SALIDA_FINALIZADO:
                if (flagMonitoreo) {
                    com.activarMonitoreo();
                }
                break;
            case CAMBIO_DE_CONTADOR_FINALIZADO:
                if (flagMonitoreo) {
                    com.activarMonitoreo();
                }
                break;
            case PUERTO_CERRADO:
                // When the port closes, an open Monitor window is disposed and the connect and
                // disconnect controls go back to the disconnected state.
                if (mm != null) mm.dispose();

                flagConexion = false;
                jMenuItemLocal.setEnabled(true);
                jMenuItemLocalBP.setEnabled(true);
                jButtonToolConnect.setEnabled(true);
                jButtonToolExtended.setEnabled(true);
                jMenuItemRemote.setEnabled(true);
                jMenuItemEther.setEnabled(true);
                jMenuItemMQTT.setEnabled(true);

                jButtonToolRemoteConnect.setEnabled(true);
                jButtonToolDisconnect.setEnabled(false);
                jButtonToolConsola.setEnabled(false);
                jButtonToolKey.setEnabled(false);
                jMenuItemDisc.setEnabled(false);
                jButtonMonitor.setEnabled(false);
                jButtonRead.setEnabled(false);
                botonDoble.setEnabled(false);
                botonDoble.setEnabledFlecha(false);
                jLabelConexion.setText("NO CONNECTION");
                break;
            case ESTADO_MODEM_HECHO:
                if (flagMonitoreo) {
                    com.activarMonitoreo();
                }
                break;
        }
    }

    /**
     * Menu principal de transferencia
     *
     * @param e
     */
    public void jButtonTransfer_actionPerformed(ActionEvent e) {

        // Sends the configuration. The visible panel's edits must apply first; on remote links a
        // warning follows while ConfigINI message 1 is active. escribirConfiguracion(cnxRemoto)
        // starts before the blocking progress dialog, which eventoComuncacion closes.
        if (!aplicarCambios()) {
            return;
        }

        if ((cnxRemoto) && (ConfigINI.getInstancia().isMenssageActive(1))) {
            MsjNoEnvio frame = new MsjNoEnvio("Warning", "In remote configuration both GSM/GPRS and MW parameters will not be sent", 1, false);
            // Centrar la ventana
            Dimension frameSize = frame.getPreferredSize();
            // This warning is centered on the screen, not on the frame: on a 1920x1080 screen, a
            // 400x200 dialog goes to (760, 440).
            Dimension frmSize = Toolkit.getDefaultToolkit().getScreenSize();
            frame.setLocation((frmSize.width - frameSize.width) / 2, (frmSize.height - frameSize.height) / 2);
            frame.setModal(true);
            frame.pack();
            frame.setVisible(true);
        }

        com.escribirConfiguracion(cnxRemoto);
        intercambioConfig = new IntercambioConfig(com, EstadoPantallaIntercambio.TRANSFIRIENDO_CONFIG);
        Dimension frameSize = intercambioConfig.getPreferredSize();
        Dimension frmSize = this.getSize();
        Point loc = this.getLocation();
        intercambioConfig.setLocation((frmSize.width - frameSize.width) / 2 + loc.x, (frmSize.height - frameSize.height) / 2 + loc.y);
        intercambioConfig.setModal(true);
        intercambioConfig.pack();
        intercambioConfig.setVisible(true);
    }

    /**
     * Menu principal de monitoreo
     *
     * @param e
     */
    public void jButtonMonitor_actionPerformed(ActionEvent e) {
        //Informar conexion a las solapas para que se desactiven (No pueda enviar cambios, etc.)
        carrier.informarMonitoreo(true);
        // Together with carrier above, eleven panels are told that monitoring is on, and the read,
        // send, New and Open actions are then disabled, so the configuration cannot be replaced
        // while the Monitor window is open.
        ios.informarMonitoreo(true);
        channels.informarMonitoreo(true);
        connection.informarMonitoreo(true);
        generalMqtt.informarMonitoreo(true);
        generalSerial.informarMonitoreo(true);
        modbus.informarMonitoreo(true);
        sms.informarMonitoreo(true);
        wifi.informarMonitoreo(true);
        wifiESP.informarMonitoreo(true);
        snmp.informarMonitoreo(true);

        jButtonMonitor.setEnabled(false);
        jButtonRead.setEnabled(false);
        botonDoble.setEnabled(false);
        botonDoble.setEnabledFlecha(false);
        jButtonToolNew.setEnabled(false);
        jMenuItemNew.setEnabled(false);
        jMenuItemOpen.setEnabled(false);
        jButtonToolOpen.setEnabled(false);

        // Monitoring is activated on com before the Monitor window is created with it. The window
        // adapter routes the window's closing to monitor_windowClosing.
        com.activarMonitoreo();

        mm = new Monitor(com);
        mm.addWindowListener(new Monitor_this_windowAdapterOther(this));
        mm.pack();
        // Centrar la ventana
        Dimension frameSize = mm.getPreferredSize();
        Dimension frmSize = Toolkit.getDefaultToolkit().getScreenSize();
        mm.setLocation((frmSize.width - frameSize.width) / 2, (frmSize.height - frameSize.height) / 2);
        mm.setVisible(true);
        
        // Disconnect, console and key stay disabled until monitor_windowClosing enables them
        // again.
        flagMonitoreo = true;
        jMenuItemDisc.setEnabled(false);
        jButtonToolDisconnect.setEnabled(false);
        jButtonToolConsola.setEnabled(false);
        jButtonToolKey.setEnabled(false);
    }

    /**
     * Boton Nuevo
     *
     * @param e
     */
    public void jButtonToolNew_actionPerformed(ActionEvent e) {
        // The toolbar New button runs the menu handler with a null event.
        jMenuItemNew_actionPerformed(null);
    }

    /**
     * Evento al cerrar ventana monitoreo
     *
     * @param e
     */
    public void monitor_windowClosing(WindowEvent e) {
        // Reverses jButtonMonitor_actionPerformed: monitoring is deactivated on com, every panel
        // is told it has ended, and the disabled actions come back.
        com.desactivarMonitoreo();
        carrier.informarMonitoreo(false);
        ios.informarMonitoreo(false);
        channels.informarMonitoreo(false);
        connection.informarMonitoreo(false);
        generalMqtt.informarMonitoreo(false);
        generalSerial.informarMonitoreo(false);
        modbus.informarMonitoreo(false);
        sms.informarMonitoreo(false);
        wifi.informarMonitoreo(false);
        wifiESP.informarMonitoreo(false);
        snmp.informarMonitoreo(false);

        jButtonMonitor.setEnabled(true);
        jButtonRead.setEnabled(true);
        botonDoble.setEnabled(true);
        botonDoble.setEnabledFlecha(true);
        jButtonToolNew.setEnabled(true);
        jMenuItemNew.setEnabled(true);
        jMenuItemOpen.setEnabled(true);
        jButtonToolOpen.setEnabled(true);
        // The Monitor reference is cleared, so PUERTO_CERRADO sees no open window, and
        // flagMonitoreo is cleared, so completion events stop restarting monitoring.
        mm = null;
        flagMonitoreo = false;
        jMenuItemDisc.setEnabled(true);
        jButtonToolDisconnect.setEnabled(true);
        jButtonToolConsola.setEnabled(true);
        jButtonToolKey.setEnabled(true);

        // The working COM port is saved to ConfigINI each time monitoring ends.
        ConfigINI.getInstancia().setPuertoCOM(SingletonSoftConfig.getInstancia().getSerialPort());
    }

    //Trato de cierre de aplicacion
    public void this_windowClosing(WindowEvent e) {

        // Closing follows the same guards as New and Open: a rejected panel edit or a cancelled
        // save prompt keeps the window open. Otherwise the COM port is saved, any Monitor window
        // and monitoring are stopped, and the process exits with status -1.
        try {
            if (!aplicarCambios()) {
                return;
            }
            verificarCambioyGuardar();

            ConfigINI.getInstancia().setPuertoCOM(SingletonSoftConfig.getInstancia().getSerialPort());
            try {
                mm.dispose();
            } catch (Exception e1) {
            }
            try {
                com.desactivarMonitoreo();
            } catch (Exception e1) {
            }
            this.dispose();
            System.exit(-1);
        } catch (Exception e1) {
        }

    }

    /**
     * Menu guardar como
     *
     * @param actionEvent
     * @param con_pass
     */
    public void jMenuItemSaveAs_actionPerformed(ActionEvent actionEvent, boolean con_pass) {
        // Saves to a file chosen by the user; con_pass is forwarded to ExportFile unchanged. The
        // chooser opens in the folder stored by the previous Save As.
        if (!aplicarCambios()) {
            return;
        }
        File dataFile = null;
        JFileChooser export = new JFileChooser();
        export.setDialogTitle("Save File");
        export.setMultiSelectionEnabled(false);
        // The chooser's default filter is removed, so only FiltroArchivos("grd") is offered.
        FileFilter aux = export.getFileFilter();
        export.removeChoosableFileFilter(aux);
        export.addChoosableFileFilter(new FiltroArchivos("grd"));
        export.setCurrentDirectory(new File(ConfigINI.getInstancia().getFolderSave()));
        int rta = export.showSaveDialog(this);
        if (rta == JFileChooser.APPROVE_OPTION) {
            ExportFile exportFile = null;
            // A name without an extension gets ".grd" appended to its canonical path, so typing
            // cfg saves cfg.grd in the chosen folder. If the canonical path fails, the selection
            // is used as typed. A name that already has an extension is used unchanged.
            if (FiltroArchivos.getExtension(export.getSelectedFile().getName()) == null) {
                try {
                    dataFile = new File(export.getSelectedFile().getCanonicalPath() + "." + "grd");
                    exportFile = new ExportFile(dataFile, con_pass, null);
                } catch (IOException ex1) {
                    dataFile = export.getSelectedFile();
                    exportFile = new ExportFile(export.getSelectedFile(), con_pass, null);
                }

            } else {
                dataFile = export.getSelectedFile();
                exportFile = new ExportFile(export.getSelectedFile(), con_pass, null);
            }
            // The ExportFile dialog is centered on the screen and shown modally; the steps below
            // run after it closes.
            Dimension dlgSize = exportFile.getPreferredSize();
            Dimension frmSize = Toolkit.getDefaultToolkit().getScreenSize();
            exportFile.setLocation((frmSize.width - dlgSize.width) / 2, (frmSize.height - dlgSize.height) / 2);
            exportFile.setModal(true);
            exportFile.pack();
            exportFile.setVisible(true);
            // The title, folder, ultimoArchivo and flags are updated after the dialog closes, so
            // later Saves write to this file without asking.
            this.setTitle(TITULO + " - " + dataFile.getName());
            // Later saves through jMenuItemSave_actionPerformed keep the key chosen here.
            userKeyFile = exportFile.getKey() == null ? "" : exportFile.getKey();
            try {
                ConfigINI.getInstancia().setFolderSave(dataFile.getCanonicalPath());
                ultimoArchivo = dataFile.getCanonicalPath();
            } catch (IOException e) {
            }
            // The configuration now matches the file, so Save stays disabled until cambioAplicado
            // or another action marks it changed.
            flagGuardar = false;
            jButtonToolSave.setEnabled(flagGuardar);
            jMenuItemSave.setEnabled(flagGuardar);
        }
    }

    /**
     * Importa una configuracion desde el archivo indicado
     *
     * @param archivo
     */
    public void openInicial(String archivo) {
        // Opens a configuration file given by path, without a chooser or save prompt; the
        // constructor uses it for the startup argument. A null or empty path does nothing, and any
        // exception is swallowed.
        try {
            if (archivo != null && archivo.length() > 0) {

                File file = new File(archivo);
                // The file path is stored as the folder the Open chooser starts in.
                ConfigINI.getInstancia().setFolder(file.getCanonicalPath());
                ImportFile importacion = new ImportFile(file);
                Dimension dlgSize = importacion.getPreferredSize();
                Dimension frmSize = Toolkit.getDefaultToolkit().getScreenSize();
                importacion.setLocation((frmSize.width - dlgSize.width) / 2, (frmSize.height - dlgSize.height) / 2);
                importacion.setModal(true);
                importacion.pack();
                importacion.setVisible(true);
                // getResultado drives the screen: -1 clears it, 0 loads the file, 1 reports an
                // unsupported model and 2 a file made by a newer version, and 1 and 2 also clear
                // the screen. Other values change nothing.
                switch (importacion.getResultado()) {
                    case -1:
                        estadosPantallas(0);
                        break;
                    // A loaded file is shown through estadosPantallas(1). It is tied to the file
                    // path and its key, counts as saved, and sets flagGuardarCargado, so a later
                    // Read offers to save first.
                    case 0:
                        solapa1.setEnabled(false);
                        solapa2.setEnabled(false);
                        solapa3.setEnabled(false);
                        solapa4.setEnabled(false);
                        solapa5.setEnabled(false);
                        solapa6.setEnabled(false);
                        solapa7.setEnabled(false);
                        flagLeido = false;
                        estadosPantallas(1);
                        this.setTitle(TITULO + " - " + file.getName());
                        try {
                            ultimoArchivo = file.getCanonicalPath();
                        } catch (IOException e1) {
                        }
                        flagGuardarCargado = true;
                        userKeyFile = importacion.getKey();
                        flagGuardar = false;
                        jButtonToolSave.setEnabled(flagGuardar);
                        jMenuItemSave.setEnabled(flagGuardar);
                        break;
                    case 1:
                        JOptionPane.showMessageDialog(this, "The model you are trying to add is no supported by this software version", "ERROR", JOptionPane.ERROR_MESSAGE);
                        estadosPantallas(0);
                        break;
                    case 2:
                        JOptionPane.showMessageDialog(this, "<html>This files was created with a newer version of GRDconfig.<br>Please download the latest version from here: <a href='www.vendor.example/grdconfig'>www.vendor.example/grdconfig</a></br></html>", "ERROR", JOptionPane.ERROR_MESSAGE);
                        estadosPantallas(0);
                        break;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Menu importar una configuracion
     *
     * @param e
     */
    public void jMenuItemOpen_actionPerformed(ActionEvent e) {

        // File > Open: apply the visible panel's edits, offer to save, then choose a .grd file
        // starting from the folder stored in ConfigINI and import it. The result handling matches
        // openInicial, except that the error messages have no parent window.
        try {
            if (!aplicarCambios()) {
                return;
            }
            verificarCambioyGuardar();

            JFileChooser importar = new JFileChooser();
            importar.setDialogTitle("Open File");
            importar.setMultiSelectionEnabled(false);
            FileFilter aux = importar.getFileFilter();
            importar.removeChoosableFileFilter(aux);
            importar.addChoosableFileFilter(new FiltroArchivos("grd"));
            importar.setCurrentDirectory(new File(ConfigINI.getInstancia().getFolder()));
            int rta = importar.showOpenDialog(this);
            if (rta == JFileChooser.APPROVE_OPTION) {
                // The chosen path is remembered before the import, even when the import later
                // fails.
                ConfigINI.getInstancia().setFolder(importar.getSelectedFile().getCanonicalPath());
                ImportFile importacion = new ImportFile(importar.getSelectedFile());
                Dimension dlgSize = importacion.getPreferredSize();
                Dimension frmSize = Toolkit.getDefaultToolkit().getScreenSize();
                importacion.setLocation((frmSize.width - dlgSize.width) / 2, (frmSize.height - dlgSize.height) / 2);
                importacion.setModal(true);
                importacion.pack();
                importacion.setVisible(true);
                switch (importacion.getResultado()) {
                    case -1:
                        estadosPantallas(0);
                        break;
                    case 0:
                        solapa1.setEnabled(false);
                        solapa2.setEnabled(false);
                        solapa3.setEnabled(false);
                        solapa4.setEnabled(false);
                        solapa5.setEnabled(false);
                        solapa6.setEnabled(false);
                        solapa7.setEnabled(false);
                        flagLeido = false;
                        estadosPantallas(1);
                        this.setTitle(TITULO + " - " + importar.getSelectedFile().getName());
                        try {
                            ultimoArchivo = importar.getSelectedFile().getCanonicalPath();
                        } catch (IOException e1) {
                        }
                        flagGuardarCargado = true;
                        userKeyFile = importacion.getKey();
                        flagGuardar = false;
                        jButtonToolSave.setEnabled(flagGuardar);
                        jMenuItemSave.setEnabled(flagGuardar);
                        break;
                    case 1:
                        JOptionPane.showMessageDialog(null, "The model you are trying to add is no supported by this software version", "ERROR", JOptionPane.ERROR_MESSAGE);
                        estadosPantallas(0);
                        break;
                    case 2:
                        JOptionPane.showMessageDialog(null, "<html>This files was created with a newer version of GRDconfig.<br>Please download the latest version from here: <a href='www.vendor.example/grdconfig'>www.vendor.example/grdconfig</a></br></html>", "ERROR", JOptionPane.ERROR_MESSAGE);
                        estadosPantallas(0);
                        break;
                }
            }
        } catch (Exception e1) {
        }
    }

    /**
     * Saves to ultimoArchivo through ExportFile, or hands over to Save As. Panel edits are applied
     * first, and a rejected edit cancels the save.
     */
    public void jMenuItemSave_actionPerformed(ActionEvent e) {
        if (!aplicarCambios()) {
            return;
        }
        // With no file path remembered, Save falls back to Save As without a password. Otherwise
        // the key from the last opened or saved-as file is reused, and password protection is on
        // exactly when that key is not empty.
        if (ultimoArchivo.length() != 0) {
            File file = null;
            file = new File(ultimoArchivo);
            // For example, an empty userKeyFile passes false and "", and a key k1 passes true and
            // "k1".
            ExportFile exportFile = new ExportFile(file, !(userKeyFile.length() == 0), userKeyFile);
            Dimension dlgSize = exportFile.getPreferredSize();
            Dimension frmSize = Toolkit.getDefaultToolkit().getScreenSize();
            exportFile.setLocation((frmSize.width - dlgSize.width) / 2, (frmSize.height - dlgSize.height) / 2);
            exportFile.setModal(true);
            exportFile.pack();
            exportFile.setVisible(true);
            // Unlike Save As, Save does not update the title or the remembered folder, since both
            // already refer to this file.
            flagGuardar = false;
            jButtonToolSave.setEnabled(flagGuardar);
            jMenuItemSave.setEnabled(flagGuardar);
        } else {
            jMenuItemSaveAs_actionPerformed(null, false);
        }
    }

    /**
     * Manejo de eventos de botones del menu principal, Boton Open. Importa un
     * .grd
     *
     * @param e
     */
    public void jButtonToolOpen_actionPerformed(ActionEvent e) {
        jMenuItemOpen_actionPerformed(null);
    }

    /**
     * Manejo de eventos de botones del menu principal, Boton Save. Guarda la
     * configuracion
     *
     * @param e
     */
    public void jButtonToolSave_actionPerformed(ActionEvent e) {
        jMenuItemSave_actionPerformed(null);
    }

    /**
     * Direct USB handler, reached from the popup's USB entry.
     */
    public void jButtonToolConnect_actionPerformed(ActionEvent e) {
        jMenuItemLocal_actionPerformed(null);
    }

    public void jButtonToolConnectUSBBP_actionPerformed(ActionEvent e) {
        jMenuItemLocalBP_actionPerformed(null);
    }

    public void jButtonToolRemoteConnect_actionPerformed(ActionEvent e) {
        jMenuItemRemote_actionPerformed(null);
    }

    public void jButtonToolMQTTConnect_actionPerformed(ActionEvent e) {
        jMenuItemMQTT_actionPerformed(null);
    }

    /**
     * Repeats the last connection type: 1 USB, 2 Ethernet, 3 MW, 4 USB-BP, 5 MQTT. For example,
     * once MQTT has been chosen, ultimoCnxSeleccionado is 5 and the button opens the MQTT dialog;
     * any other value does nothing.
     */
    public void jButtonToolReConnect_actionPerformed(ActionEvent e) {
        switch (ultimoCnxSeleccionado) {
            case 1:
                jMenuItemLocal_actionPerformed(null);
                break;
            case 2:
                jButtonToolEthernetConnect_actionPerformed(null);
                break;
            case 3:
                jMenuItemRemote_actionPerformed(null);
                break;

            case 4:
                jMenuItemLocalBP_actionPerformed(null);
                break;
            case 5:
                jMenuItemMQTT_actionPerformed(null);
                break;
            default:
                break;
        }
    }

    public void jButtonToolConsola_actionPerformed(ActionEvent e) {
        // The console, key and certificate dialogs all work on the raw channel cnx, bypassing com;
        // console and certificate open modally, centered on the frame.
        Consola console = new Consola(cnx);
        Dimension frameSize = console.getPreferredSize();
        Dimension frmSize = this.getSize();
        Point loc = this.getLocation();
        console.setLocation((frmSize.width - frameSize.width) / 2 + loc.x, (frmSize.height - frameSize.height) / 2 + loc.y);
        console.setModal(true);
        console.pack();
        console.setVisible(true);
    }

    /**
     * PasswordConfigDialog gets the frame and cnx; this handler sets no location or modality
     * before showing it.
     */
    public void jButtonToolKey_actionPerformed(ActionEvent e) {
        //Mostrar el dialogo de configuracion de password
        PasswordConfigDialog dialog = new PasswordConfigDialog(this, cnx);
        dialog.setVisible(true);
    }

    /**
     * Opens FrameCertificados on cnx, centered over the frame with the same formula as the
     * console.
     */
    public void jButtonToolCertificado_actionPerformed(ActionEvent e) {
        FrameCertificados console = new FrameCertificados(cnx);
        Dimension frameSize = console.getPreferredSize();
        Dimension frmSize = this.getSize();
        Point loc = this.getLocation();
        console.setLocation((frmSize.width - frameSize.width) / 2 + loc.x, (frmSize.height - frameSize.height) / 2 + loc.y);
        console.setModal(true);
        console.pack();
        console.setVisible(true);
    }

    public void jButtonToolDisconnect_actionPerformed(ActionEvent e) {
        jMenuItemDisc_actionPerformed(null);
    }

    /**
     * Called when a panel registered through addListenerApply applies an edit. The configuration
     * now differs from the file and from the device, so Save is enabled and Monitor is disabled
     * until it is sent again.
     */
    @Override
    public void cambioAplicado() {
        flagGuardar = true;
        jButtonToolSave.setEnabled(flagGuardar);
        jMenuItemSave.setEnabled(flagGuardar);
        //No se puede monitorear si se modifico y no se envio la configuracihn al equipo
        jButtonMonitor.setEnabled(false);
    }

    /**
     * Opens the Properties dialog modally, centered over the frame.
     */
    public void jMenuItemProp_actionPerformed(ActionEvent e) {
        Properties prop = new Properties();

        // Centrar la ventana
        Dimension dlgSize = prop.getPreferredSize();
        Dimension frmSize = this.getSize();
        Point loc = this.getLocation();
        prop.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
        prop.setModal(true);
        prop.pack();
        prop.setVisible(true);
    }

    /**
     * Cancelling the band popup enables both parts of the split button without checking any flag.
     */
    public void jPopupMenu_popupMenuCanceled(PopupMenuEvent e) {
        botonDoble.setEnabled(true);
        botonDoble.setEnabledFlecha(true);
    }

    public void jPopupMenu_popupMenuCnxCanceled(PopupMenuEvent e) {
    }

    /**
     * Band change. After the visible panel's edits apply and the user confirms, flagBanda is set
     * and a normal configuration write starts; ESCRITURA_FINALIZADA then triggers
     * activarCambioDeBanda. Answering No only leaves the split button enabled.
     */
    public void jMenuItem1_actionPerformed(ActionEvent e) {
        if (!aplicarCambios()) {
            return;
        }

        botonDoble.setEnabled(true);
        botonDoble.setEnabledFlecha(true);
        int respuesta = JOptionPane.showConfirmDialog(this, "GSM frequency band will be modified. This will reboot the GRD.\r\nAre you sure you want to continue?", "Band change", JOptionPane.YES_NO_OPTION);

        if (respuesta == JOptionPane.YES_OPTION) {
            flagBanda = true;
            com.escribirConfiguracion(cnxRemoto);

            intercambioConfig = new IntercambioConfig(com, EstadoPantallaIntercambio.TRANSFIRIENDO_CONFIG);
            Dimension frameSize = intercambioConfig.getPreferredSize();
            Dimension frmSize = this.getSize();
            Point loc = this.getLocation();
            intercambioConfig.setLocation((frmSize.width - frameSize.width) / 2 + loc.x, (frmSize.height - frameSize.height) / 2 + loc.y);
            intercambioConfig.setModal(true);
            intercambioConfig.pack();
            intercambioConfig.setVisible(true);
        }
    }

    /**
     * Opens the MW connection list modally, centered on the frame through getThis.
     */
    public void jMenuItemMW_actionPerformed(ActionEvent e) {

        FrameListaCnx mw = new FrameListaCnx();
        mw.validate();
        // Centrar la ventana
        mw.setLocationRelativeTo(Configurator.getThis());
        mw.setModal(true);
        mw.pack();
        mw.setVisible(true);

    }

    /**
     * Same as the MW list, for the MQTT connection list.
     */
    public void jMenuItemMqtt_actionPerformed(ActionEvent e) {

        FrameListaCnxMQTT mw = new FrameListaCnxMQTT();
        mw.validate();
        // Centrar la ventana
        mw.setLocationRelativeTo(Configurator.getThis());
        mw.setModal(true);
        mw.pack();
        mw.setVisible(true);

    }

    /**
     * Manual download runs on com. Connect handlers enable it, and disconnect and
     * estadosPantallas(0) disable it.
     */
    public void jMenuManualDownload_actionPerformed(ActionEvent e) {
        ManualDownload md = new ManualDownload(com);
        Dimension dlgSize = md.getPreferredSize();
        Dimension frmSize = Toolkit.getDefaultToolkit().getScreenSize();
        md.setLocation((frmSize.width - dlgSize.width) / 2, (frmSize.height - dlgSize.height) / 2);
        md.setModal(true);
        md.pack();
        md.setVisible(true);
    }

    /**
     * Ethernet connection. The EtheGrds dialog picks a device address; once one is selected, the
     * controls switch to connected, and Tcp then connects to the selected address followed by
     * ":1001".
     */
    public void jButtonToolEthernetConnect_actionPerformed(ActionEvent e) {
        ultimoCnxSeleccionado = 2;
        ConfigINI.getInstancia().setCnxSeleccionado(ultimoCnxSeleccionado);
        actualizarListaCnx();
        try {
            cnx = new Tcp();
            EtheGrds eg = new EtheGrds(cnx);
            Dimension frameSize = eg.getPreferredSize();
            Dimension frmSize = this.getSize();
            Point loc = this.getLocation();
            eg.setLocation((frmSize.width - frameSize.width) / 2 + loc.x, (frmSize.height - frameSize.height) / 2 + loc.y);
            eg.setModal(true);
            eg.pack();
            eg.setVisible(true);
            // When the dialog closes without a selection, nothing else happens and cnx keeps the
            // new, unconnected Tcp.
            if (eg.isPortSelected()) {

                flagConexion = true;
                jMenuItemLocal.setEnabled(false);
                jMenuItemLocalBP.setEnabled(false);
                jButtonToolConnect.setEnabled(false);
                jButtonToolExtended.setEnabled(false);

                jMenuItemRemote.setEnabled(false);
                jMenuItemEther.setEnabled(false);
                jMenuItemMQTT.setEnabled(false);

                jButtonToolRemoteConnect.setEnabled(false);
                jButtonToolEthernetConnect.setEnabled(false);
                jButtonToolDisconnect.setEnabled(true);
                jButtonToolConsola.setEnabled(true);
                jButtonToolKey.setEnabled(true);
                jMenuItemDisc.setEnabled(true);
                jButtonRead.setEnabled(true);
                botonDoble.setEnabled(flagCargado);
                try {
                    if (!SingletonConfiguracion.getInstancia().getModelo().isShowBand()) {
                        botonDoble.setEnabledFlecha(false);
                    } else {
                        botonDoble.setEnabledFlecha(flagCargado);
                    }
                } catch (Exception ex) {
                    botonDoble.setEnabledFlecha(flagCargado);
                }

                jButtonMonitor.setEnabled(flagLeido);
                jLabelConexion.setText("Ethernet Connection Opened (" + eg.getIPSelected() + ")");

                // A false connect result, or an exception from setTimeout(4000), shows a message
                // and returns before com is created.
                boolean state = cnx.connect(eg.getIPSelected() + ":1001");
                if (!state) {
                    JOptionPane.showMessageDialog(this, "Connection fail. Try again with refresh button", "ERROR", JOptionPane.ERROR_MESSAGE);
                    return;
                }

                try {
                    cnx.setTimeout(4000);
                } catch (Exception ex) {
                    JOptionPane.showMessageDialog(this, "Communication fail. Try again with refresh button", "ERROR", JOptionPane.ERROR_MESSAGE);
                    return;
                }
                com = new Comunicacion(cnx);
                // Ethernet passes type 2. Unlike the other paths, it also informs snmp of the
                // connection; it disables the band-change item and enables all console commands.
                com.indicarTipoComunicacion(2);
                com.addListenerEvents(this);
                //Informar conexion a las solapas
                carrier.informarConexion(true);
                ios.informarConexion(true);
                channels.informarConexion(true);
                connection.informarConexion(true);
                generalMqtt.informarConexion(true);
                generalSerial.informarConexion(true);
                modbus.informarConexion(true);
                wifi.informarConexion(true);
                wifiESP.informarConexion(true);
                snmp.informarConexion(true);

                cnxRemoto = false;
                jMenuItem1.setEnabled(false);
                jMenuManualDownload.setEnabled(true);
                this.setHabilitadoTodosComandos(true);

            }

        } catch (Exception ex) {
            flagConexion = false;
            JOptionPane.showMessageDialog(this, "Connection fail", "ERROR", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Menu path into the Ethernet connect handler.
     */
    public void jMenuItemEther_actionPerformed(ActionEvent e) {
        jButtonToolEthernetConnect_actionPerformed(null);
    }

    /**
     * Opens a documentation file relative to the working directory. A missing file shows "File not
     * found", any other failure shows "The file could not be opened", and nothing happens when
     * Desktop is not supported.
     */
    private void abrir(String archivo) {
        try {
            if (Desktop.isDesktopSupported()) {
                File fl = new File(archivo);
                if (fl.exists()) {

                    // The OS test lowercases os.name, so any name containing windows runs rundll32
                    // url.dll,FileProtocolHandler with the canonical path; every other system uses
                    // Desktop.open.
                    if (System.getProperty("os.name").toLowerCase().contains("windows")) {
                        String cmd = "rundll32 url.dll,FileProtocolHandler " + fl.getCanonicalPath();
                        Runtime.getRuntime().exec(cmd);
                    } else {
                        Desktop.getDesktop().open(fl);
                    }

                } else {
                    JOptionPane.showMessageDialog(this, "File not found", "ERROR", JOptionPane.ERROR_MESSAGE);
                }
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this, "The file could not be opened", "ERROR", JOptionPane.ERROR_MESSAGE);
        }
    }

    
    /**
     * Each help handler passes a fixed path under Docs, written with backslash separators, to
     * abrir.
     */
    public void jMenuHelpManualEspaniolGRD_actionPerformed(ActionEvent e) {
        abrir("Docs\\Espaniol\\GRD_UM_SPA.chm");
    }
    
    public void jMenuHelpManualEspaniolGRD3G_actionPerformed(ActionEvent e) {
        abrir("Docs\\Espaniol\\GRD_UM_SPA_V2.chm");
    }

    public void jMenuHelpManualEspaniolGRDMQ_actionPerformed(ActionEvent e) {
        abrir("Docs\\Espaniol\\GRD_MQ_UM_SPA.chm");
    }

    public void jMenuHelpManualEnglishGRD_actionPerformed(ActionEvent e) {
        abrir("Docs\\English\\GRD_UM_ENG.chm");
    }

    public void jMenuHelpManualEnglishGRD3G_actionPerformed(ActionEvent e) {
        abrir("Docs\\English\\GRD_UM_ENG_V2.chm");
    }

    public void jMenuHelpManualEnglishGRDMQ_actionPerformed(ActionEvent e) {
        abrir("Docs\\English\\GRD_MQ_UM_ENG.chm");
    }

    public void jMenuHelpManualEspaniolERD_actionPerformed(ActionEvent e) {
        abrir("Docs\\Espaniol\\ERD_UM_SPA.chm");
    }
    
    public void jMenuHelpManualEnglishERD_actionPerformed(ActionEvent e) {
        abrir("Docs\\English\\ERD_UM_ENG.chm");
    }

    public void jMenuHelpManualEspaniolCLAN_actionPerformed(ActionEvent e) {
        abrir("Docs\\Espaniol\\CLAN_UM_SPA.chm");
    }

    public void jMenuHelpManualEspaniolCLANV2_actionPerformed(ActionEvent e) {
        abrir("Docs\\Espaniol\\CLAN_UM_SPA_V2.chm");
    }

    public void jMenuHelpManualEspaniolCLANMQ_actionPerformed(ActionEvent e) {
        abrir("Docs\\Espaniol\\CLAN_MQ_UM_SPA.chm");
    }

    public void jMenuHelpManualEnglishCLAN_actionPerformed(ActionEvent e) {
        abrir("Docs\\English\\CLAN_UM_ENG.chm");
    }

    public void jMenuHelpManualEnglishCLANV2_actionPerformed(ActionEvent e) {
        abrir("Docs\\English\\CLAN_UM_ENG_V2.chm");
    }

    public void jMenuHelpManualEnglishCLANMQ_actionPerformed(ActionEvent e) {
        abrir("Docs\\English\\CLAN_MQ_UM_ENG.chm");
    }


    /**
     * Shows the connection popup just below the toolbar connect button, at the button's x and at
     * its y plus its height.
     */
    public void jButtonToolExtended_actionPerformed(ActionEvent e) {
        jPopupMenuCnx.show(jToolBar, jButtonToolConnect.getX(), jButtonToolConnect.getY() + jButtonToolConnect.getHeight());
    }

    /**
     * Convert is refused when the model's getMigracion list is empty. Otherwise ConvertModel2 runs
     * modally and, when it ends with getEstadoFinal true, the screen is rebuilt from the converted
     * model and marked unsaved, with Monitor blocked until the result has been written to or read
     * from the device.
     */
    public void jMenuManualConvert_actionPerformed(ActionEvent e) {
        if (SingletonConfiguracion.getInstancia().getModelo().getMigracion().size() == 0) {
            JOptionPane.showMessageDialog(this, "It is not possible to migrate this model", "ATTENTION", JOptionPane.INFORMATION_MESSAGE);
        } else {
            ConvertModel2 convertModel = new ConvertModel2();

            Dimension dlgSize = convertModel.getPreferredSize();
            Dimension frmSize = this.getSize();
            Point loc = this.getLocation();
            convertModel.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
            convertModel.pack();
            convertModel.setModal(true);
            convertModel.setVisible(true);

            if (convertModel.getEstadoFinal()) {
                solapa1.setEnabled(false);
                solapa2.setEnabled(false);
                solapa4.setEnabled(false);
                solapa5.setEnabled(false);
                solapa6.setEnabled(false);
                solapa7.setEnabled(false);
                solapa8.setEnabled(false);
                flagLeido = false;
                estadosPantallas(1);
                flagGuardarCargado = true;
                flagGuardar = true;
                jButtonToolSave.setEnabled(flagGuardar);
                jMenuItemSave.setEnabled(flagGuardar);
            }
        }
    }

}


/**
 * Adapter classes: each keeps the frame in adaptee and forwards one Swing event to one frame
 * method, so the wiring in jbInit stays at one line per control.
 */
class Configurator_jMenuFileExit_ActionAdapter implements ActionListener {

    Configurator adaptee;

    Configurator_jMenuFileExit_ActionAdapter(Configurator adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        adaptee.jMenuFileExit_actionPerformed(actionEvent);
    }
}

class Configurator_jMenuHelpAbout_ActionAdapter implements ActionListener {

    Configurator adaptee;

    Configurator_jMenuHelpAbout_ActionAdapter(Configurator adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        adaptee.jMenuHelpAbout_actionPerformed(actionEvent);
    }
}

/**
 * Wired to the main part of the split button through addActionListenerBotonPrincipal; forwards to
 * the send handler.
 */
class Configurator_jButtonTransfer_actionAdapter implements java.awt.event.ActionListener {

    Configurator adaptee;

    Configurator_jButtonTransfer_actionAdapter(Configurator adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.jButtonTransfer_actionPerformed(e);
    }
}

/**
 * Wired to the split button's arrow through addActionListenerBotonSec; opens the band popup.
 */
class Configurator_jDobleBoton_ActionAdapter implements java.awt.event.ActionListener {

    Configurator adaptee;

    Configurator_jDobleBoton_ActionAdapter(Configurator adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.jMenuDobleBoton_actionPerformed(e);
    }
}

/**
 * Forwards the Communication menu's USB item to the local USB handler.
 */
class Configurator_jMenuItemLocal_actionAdapter implements java.awt.event.ActionListener {

    Configurator adaptee;

    Configurator_jMenuItemLocal_actionAdapter(Configurator adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.jMenuItemLocal_actionPerformed(e);
    }
}

/**
 * Forwards the Communication menu's USB-BP item to the USB-BP handler.
 */
class Configurator_jMenuItemLocalBP_actionAdapter implements java.awt.event.ActionListener {

    Configurator adaptee;

    Configurator_jMenuItemLocalBP_actionAdapter(Configurator adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.jMenuItemLocalBP_actionPerformed(e);
    }
}

/**
 * Despite its name, this adapter forwards to jMenuItemEther_actionPerformed, the Ethernet connect
 * path.
 */
class Configurator_jMenuItem2_actionAdapter implements java.awt.event.ActionListener {

    Configurator adaptee;

    Configurator_jMenuItem2_actionAdapter(Configurator adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.jMenuItemEther_actionPerformed(e);
    }
}

/**
 * Forwards the Close Connection menu item to the disconnect handler.
 */
class Configurator_jMenuItemDisc_actionAdapter implements java.awt.event.ActionListener {

    Configurator adaptee;

    Configurator_jMenuItemDisc_actionAdapter(Configurator adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.jMenuItemDisc_actionPerformed(e);
    }
}

/**
 * Forwards Get Configuration to the read handler.
 */
class Configurator_jButtonRead_actionAdapter implements java.awt.event.ActionListener {

    Configurator adaptee;

    Configurator_jButtonRead_actionAdapter(Configurator adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.jButtonRead_actionPerformed(e);
    }
}

/**
 * Forwards the Monitor button to the handler that starts monitoring.
 */
class Configurator_jButtonMonitor_actionAdapter implements java.awt.event.ActionListener {

    Configurator adaptee;

    Configurator_jButtonMonitor_actionAdapter(Configurator adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.jButtonMonitor_actionPerformed(e);
    }
}

class Configurator_jButtonToolNew_actionAdapter implements java.awt.event.ActionListener {

    Configurator adaptee;

    Configurator_jButtonToolNew_actionAdapter(Configurator adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.jButtonToolNew_actionPerformed(e);
    }
}

class Configurator_jButtonToolOpen_actionAdapter implements java.awt.event.ActionListener {

    Configurator adaptee;

    Configurator_jButtonToolOpen_actionAdapter(Configurator adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.jButtonToolOpen_actionPerformed(e);
    }
}

class Configurator_jButtonToolSave_actionAdapter implements java.awt.event.ActionListener {

    Configurator adaptee;

    Configurator_jButtonToolSave_actionAdapter(Configurator adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.jButtonToolSave_actionPerformed(e);
    }
}

/**
 * Forma de cerrar ventana de monitoreo
 */
class Monitor_this_windowAdapterOther extends WindowAdapter {

    /**
     * Forwards the Monitor window's closing to monitor_windowClosing, which stops monitoring and
     * restores the controls.
     */
    Configurator adaptee;

    Monitor_this_windowAdapterOther(Configurator adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        adaptee.monitor_windowClosing(e);
    }
}

/**
 * Bound to the popup's USB entry; always opens a local USB connection.
 */
class Configurator_jButtonToolConnect_actionAdapter implements java.awt.event.ActionListener {

    Configurator adaptee;

    Configurator_jButtonToolConnect_actionAdapter(Configurator adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.jButtonToolConnect_actionPerformed(e);
    }
}

/**
 * Bound to the popup's USB-BP entry, which exists only when ConfigINI enables USB-BP.
 */
class Configurator_jButtonToolConnectUSBBP_actionAdapter implements java.awt.event.ActionListener {

    Configurator adaptee;

    Configurator_jButtonToolConnectUSBBP_actionAdapter(Configurator adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.jButtonToolConnectUSBBP_actionPerformed(e);
    }
}

/**
 * Bound to the popup's MW entry; forwards to the MW connect handler.
 */
class Configurator_jButtonToolRemoteConnect_actionAdapter implements java.awt.event.ActionListener {

    Configurator adaptee;

    Configurator_jButtonToolRemoteConnect_actionAdapter(Configurator adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.jButtonToolRemoteConnect_actionPerformed(e);
    }
}

/**
 * Bound to the popup's MQTT entry; forwards to the MQTT connect handler.
 */
class Configurator_jButtonToolMQTTConnect_actionAdapter implements java.awt.event.ActionListener {

    Configurator adaptee;

    Configurator_jButtonToolMQTTConnect_actionAdapter(Configurator adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.jButtonToolMQTTConnect_actionPerformed(e);
    }
}

/**
 * Forwards the toolbar disconnect button to the same handler as the Close Connection menu item.
 */
class Configurator_jButtonToolDisconnect_actionAdapter implements java.awt.event.ActionListener {

    Configurator adaptee;

    Configurator_jButtonToolDisconnect_actionAdapter(Configurator adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.jButtonToolDisconnect_actionPerformed(e);
    }
}


/**
 * Forwards the console button, which is present only when ConfigINI enables the console.
 */
class Configurator_jButtonToolConsola_actionAdapter implements java.awt.event.ActionListener {

    Configurator adaptee;

    Configurator_jButtonToolConsola_actionAdapter(Configurator adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.jButtonToolConsola_actionPerformed(e);
    }
}

/**
 * Forwards the certificate button to jButtonToolCertificado_actionPerformed, which opens
 * FrameCertificados on cnx.
 */
class Configurator_jButtonToolCertificado_actionAdapter implements java.awt.event.ActionListener {

    Configurator adaptee;

    Configurator_jButtonToolCertificado_actionAdapter(Configurator adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.jButtonToolCertificado_actionPerformed(e);
    }
}

/**
 * Forwards the key button to the handler that opens PasswordConfigDialog.
 */
class Configurator_jButtonToolKey_actionAdapter implements java.awt.event.ActionListener {

    Configurator adaptee;

    Configurator_jButtonToolKey_actionAdapter(Configurator adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.jButtonToolKey_actionPerformed(e);
    }
}

/**
 * Only the cancel callback does anything; it re-enables the split button after jPopupMenu is
 * dismissed.
 */
class Configurator_jPopupMenu_popupMenuAdapter implements javax.swing.event.PopupMenuListener {

    Configurator adaptee;

    Configurator_jPopupMenu_popupMenuAdapter(Configurator adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void popupMenuCanceled(PopupMenuEvent e) {
        adaptee.jPopupMenu_popupMenuCanceled(e);
    }

    @Override
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
    }

    @Override
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
    }
}

/**
 * The cancel callback calls jPopupMenu_popupMenuCnxCanceled, which is empty, and the other two
 * callbacks are empty as well.
 */
class Configurator_jPopupMenuCnx_popupMenuAdapter implements javax.swing.event.PopupMenuListener {

    Configurator adaptee;

    Configurator_jPopupMenuCnx_popupMenuAdapter(Configurator adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void popupMenuCanceled(PopupMenuEvent e) {
        adaptee.jPopupMenu_popupMenuCnxCanceled(e);
    }

    @Override
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
    }

    @Override
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
    }
}

/**
 * Forwards the arrow button next to the connect button, which shows the connection popup.
 */
class Configurator_jButtonToolExtended_actionAdapter implements java.awt.event.ActionListener {

    Configurator adaptee;

    Configurator_jButtonToolExtended_actionAdapter(Configurator adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.jButtonToolExtended_actionPerformed(e);
    }
}

/**
 * Forwards the band-change popup item to jMenuItem1_actionPerformed.
 */
class Configurator_jMenuItem1_actionAdapter implements java.awt.event.ActionListener {

    Configurator adaptee;

    Configurator_jMenuItem1_actionAdapter(Configurator adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.jMenuItem1_actionPerformed(e);
    }
}

/**
 * Listener class named like a method. It forwards the MQTT Connection item of Software
 * Configuration to jMenuItemMqtt_actionPerformed.
 */
class jMenuItemMqtt_actionPerformed implements java.awt.event.ActionListener {

    Configurator adaptee;

    jMenuItemMqtt_actionPerformed(Configurator adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.jMenuItemMqtt_actionPerformed(e);
    }
}

/**
 * Help adapters: each forwards one documentation item to its handler, which opens a fixed file
 * through abrir.
 */
class Configurator_jMenuHelpManualEspaniolGRD_actionAdapter implements java.awt.event.ActionListener {

    Configurator adaptee;

    Configurator_jMenuHelpManualEspaniolGRD_actionAdapter(Configurator adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.jMenuHelpManualEspaniolGRD_actionPerformed(e);
    }
}

class Configurator_jMenuHelpManualEspaniolGRD3G_actionAdapter implements java.awt.event.ActionListener {

    Configurator adaptee;

    Configurator_jMenuHelpManualEspaniolGRD3G_actionAdapter(Configurator adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.jMenuHelpManualEspaniolGRD3G_actionPerformed(e);
    }
}

class Configurator_jMenuHelpManualEspaniolGRDMQ_actionAdapter implements java.awt.event.ActionListener {

    Configurator adaptee;

    Configurator_jMenuHelpManualEspaniolGRDMQ_actionAdapter(Configurator adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.jMenuHelpManualEspaniolGRDMQ_actionPerformed(e);
    }
}

class Configurator_jMenuHelpManualEnglishGRD_actionAdapter implements java.awt.event.ActionListener {

    Configurator adaptee;

    Configurator_jMenuHelpManualEnglishGRD_actionAdapter(Configurator adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.jMenuHelpManualEnglishGRD_actionPerformed(e);
    }
}

class Configurator_jMenuHelpManualEnglishGRD3G_actionAdapter implements java.awt.event.ActionListener {

    Configurator adaptee;

    Configurator_jMenuHelpManualEnglishGRD3G_actionAdapter(Configurator adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.jMenuHelpManualEnglishGRD3G_actionPerformed(e);
    }
}

class Configurator_jMenuHelpManualEnglishGRDMQ_actionAdapter implements java.awt.event.ActionListener {

    Configurator adaptee;

    Configurator_jMenuHelpManualEnglishGRDMQ_actionAdapter(Configurator adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.jMenuHelpManualEnglishGRDMQ_actionPerformed(e);
    }
}

class Configurator_jMenuHelpManualEspaniolERD_actionAdapter implements java.awt.event.ActionListener {

    Configurator adaptee;

    Configurator_jMenuHelpManualEspaniolERD_actionAdapter(Configurator adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.jMenuHelpManualEspaniolERD_actionPerformed(e);
    }
}

class Configurator_jMenuHelpManualEnglishERD_actionAdapter implements java.awt.event.ActionListener {

    Configurator adaptee;

    Configurator_jMenuHelpManualEnglishERD_actionAdapter(Configurator adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.jMenuHelpManualEnglishERD_actionPerformed(e);
    }
}

class Configurator_jMenuHelpManualEspaniolCLAN_actionAdapter implements java.awt.event.ActionListener {

    Configurator adaptee;

    Configurator_jMenuHelpManualEspaniolCLAN_actionAdapter(Configurator adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.jMenuHelpManualEspaniolCLAN_actionPerformed(e);
    }
}

class Configurator_jMenuHelpManualEspaniolCLANV2_actionAdapter implements java.awt.event.ActionListener {

    Configurator adaptee;

    Configurator_jMenuHelpManualEspaniolCLANV2_actionAdapter(Configurator adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.jMenuHelpManualEspaniolCLANV2_actionPerformed(e);
    }
}

class Configurator_jMenuHelpManualEspaniolCLANMQ_actionAdapter implements java.awt.event.ActionListener {

    Configurator adaptee;

    Configurator_jMenuHelpManualEspaniolCLANMQ_actionAdapter(Configurator adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.jMenuHelpManualEspaniolCLANMQ_actionPerformed(e);
    }
}

class Configurator_jMenuHelpManualEnglishCLAN_actionAdapter implements java.awt.event.ActionListener {

    Configurator adaptee;

    Configurator_jMenuHelpManualEnglishCLAN_actionAdapter(Configurator adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.jMenuHelpManualEnglishCLAN_actionPerformed(e);
    }
}

class Configurator_jMenuHelpManualEnglishCLANV2_actionAdapter implements java.awt.event.ActionListener {

    Configurator adaptee;

    Configurator_jMenuHelpManualEnglishCLANV2_actionAdapter(Configurator adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.jMenuHelpManualEnglishCLANV2_actionPerformed(e);
    }
}

class Configurator_jMenuHelpManualEnglishCLANMQ_actionAdapter implements java.awt.event.ActionListener {

    Configurator adaptee;

    Configurator_jMenuHelpManualEnglishCLANMQ_actionAdapter(Configurator adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.jMenuHelpManualEnglishCLANMQ_actionPerformed(e);
    }
}


/**
 * Forwards the popup's Ethernet entry straight to jButtonToolEthernetConnect_actionPerformed.
 */
class Configurator_jButtonToolEthernetConnect_actionAdapter implements java.awt.event.ActionListener {

    Configurator adaptee;

    Configurator_jButtonToolEthernetConnect_actionAdapter(Configurator adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.jButtonToolEthernetConnect_actionPerformed(e);
    }
}

/**
 * Forwards the toolbar connect button to jButtonToolReConnect_actionPerformed, so the button
 * repeats the stored connection type.
 */
class Configurator_jButtonToolReConnect_actionAdapter implements java.awt.event.ActionListener {

    Configurator adaptee;

    Configurator_jButtonToolReConnect_actionAdapter(Configurator adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.jButtonToolReConnect_actionPerformed(e);
    }
}
