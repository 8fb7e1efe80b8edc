/*
 * Edits how the analog reading behind one SMS message is scaled, and its alarm limits, in a modal
 * dialog. jbInit reads the message, its analog channel and that channel's source from
 * SingletonConfiguracion. It picks the raw range of the source and shows the channel's raw alarm
 * limits and hysteresis converted to scaled units. OK validates the input, converts the limits
 * back to raw units, writes them to the channel, and copies the scaling to every message sharing
 * the same input and input type. A Swing timer started at the end of jbInit recomputes the
 * resolution label every 500 ms until OK or Cancel stops it.
 */
package com.cylalio.configurator.frames.sms.editores;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.AnalogInputs;
import com.cylalio.configurator.intermedio.componentes.ChannelAnalogInputs;
import com.cylalio.configurator.intermedio.componentes.MensajeSMS;
import com.cylalio.configurator.intermedio.componentes.Queries;
import com.cylalio.configurator.intermedio.componentes.enums.ScaledType;
import com.cylalio.configurator.intermedio.componentes.enums.TipoEntradaAnalogica;
import com.cylalio.configurator.intermedio.componentes.enums.TipoSourceEntradaAnalogica;
import com.cylalio.configurator.intermedio.componentes.enums.VarTypes;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class PanelConfigAndScaled extends JDialog implements ActionListener{
  /**
   * 1-based position of the edited message in getMensajesSMS(); every lookup in this class uses
   * entrada-1.
   */
  int entrada;

  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel1 = new JPanel();
  JPanel jPanel2 = new JPanel();
  JButton jButtonOK = new JButton();
  JButton jButtonCancel = new JButton();
  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel3 = new JPanel();
  Border border1 = BorderFactory.createEtchedBorder(EtchedBorder.RAISED,Color.white,new Color(165, 163, 151));
  XYLayout xYLayout2 = new XYLayout();
  JLabel jLabelLow = new JLabel();
  JLabel jLabelUp = new JLabel();
  JTextField jTextFieldA = new JTextField();
  JTextField jTextFieldB = new JTextField();
  JLabel jLabel4 = new JLabel();
  JPanel jPanel4 = new JPanel();
  Border border2 = BorderFactory.createEtchedBorder(EtchedBorder.RAISED,Color.white,new Color(165, 163, 151));
  Border border3 = new TitledBorder(border2,"Alarm Limits");
  JLabel jLabel5 = new JLabel();
  XYLayout xYLayout3 = new XYLayout();
  JLabel jLabel6 = new JLabel();
  JTextField jTextFieldLowLimit = new JTextField();
  JTextField jTextFieldUpLimit = new JTextField();
  JComboBox jComboBoxScale = new JComboBox();
  JLabel jLabel7 = new JLabel();
  JLabel jLabel1 = new JLabel();
  JTextField jTextFieldHist = new JTextField();
  JLabel jLabel2 = new JLabel();
  JComboBox jComboBoxDecimales = new JComboBox();
  JLabel jLabelResol = new JLabel();
  /**
   * Fires every 500 ms with this dialog as its listener, so actionPerformed refreshes the
   * resolution label while the user types. jbInit starts it, and both OK and Cancel stop it before
   * disposing.
   */
  Timer timer=new Timer(500,this);
  
  /**
   * entrada must be stored before jbInit, because jbInit uses it to find the message. An exception
   * during setup is only printed, which can leave the dialog partly built.
   */
  public PanelConfigAndScaled(int entrada) {
    try {
      this.entrada=entrada;
      jbInit();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }
  /**
   * Configurador de la entrada analogica.
   * @throws Exception
   */
  private void jbInit() throws Exception {
	  
	// The message's getEntrada() is 1-based, so subtracting one gives the 0-based index into
	// getChannelAnalogInputs() that the rest of the method uses.
	int canalAnalogica=((MensajeSMS)SingletonConfiguracion.getInstancia().getMensajesSMS().get(entrada-1)).getEntrada()-1;
    // Replaces the untitled border from the field initializer with one titled "Scaling" before it
    // is applied to jPanel3.
    border1 = new TitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED,Color.white,new Color(165, 163, 151)),"Scaling");
    this.getContentPane().setLayout(borderLayout1);
    // Being modal, showing the dialog blocks the caller until OK or Cancel calls dispose.
    this.setModal(true);
    this.setResizable(false);
    this.setTitle("AN - Scale & Config Alarm");
    jPanel1.setLayout(xYLayout1);
    jPanel3.setBorder(border1);
    jPanel3.setLayout(xYLayout2);
    jLabelLow.setText("Value at 4mA:");
    jLabelUp.setText("Value at 20mA");
    jButtonOK.setText("OK");
    jButtonOK.addActionListener(new PanelConfigAndScaled_jButtonOK_actionAdapter(this));
    jLabel4.setText("Scale values");
    jPanel4.setBorder(border3);
    jPanel4.setLayout(xYLayout3);
    jLabel5.setText("Scaled lower limit:");
    jLabel6.setText("Scaled upper limit:");
    jButtonCancel.addActionListener(new PanelConfigAndScaled_jButtonCancel_actionAdapter(this));
    jLabel7.setText("Scale");
    jComboBoxScale.setPreferredSize(new Dimension(27, 19));
    jLabel1.setText("Hysteresis:");
    jPanel1.setPreferredSize(new Dimension(305, 315));
    jLabel2.setText("Decimals:");
    jComboBoxDecimales.setPreferredSize(new Dimension(27, 19));
    jLabelResol.setFont(new java.awt.Font("Tahoma", 0, 8));
    jLabelResol.setText("jLabel3");
    this.getContentPane().add(jPanel2, BorderLayout.SOUTH);
    jButtonCancel.setText("Cancel");
    jPanel2.add(jButtonOK);
    jPanel2.add(jButtonCancel);
    this.getContentPane().add(jPanel1, BorderLayout.WEST);
    jPanel3.add(jLabel7, new XYConstraints(13, 6, -1, -1));
    jPanel4.add( jLabel5,  new XYConstraints(13, 33, -1, -1));
    jPanel4.add( jLabel6,  new XYConstraints(13, 8, -1, -1));
    jPanel4.add(jLabel1, new XYConstraints(13, 58, -1, -1));
    jPanel4.add(jTextFieldUpLimit, new XYConstraints(116, 4, 97, -1));
    jPanel4.add(jTextFieldLowLimit, new XYConstraints(116, 31, 97, -1));
    jPanel4.add(jTextFieldHist, new XYConstraints(116, 58, 97, -1));
    jPanel4.add(jLabelResol, new XYConstraints(15, 81, -1, -1));
    jPanel3.add(jLabelUp, new XYConstraints(13, 87, -1, -1));
    jPanel3.add(jLabelLow, new XYConstraints(13, 112, -1, -1));
    jPanel3.add(jTextFieldA, new XYConstraints(116, 84, 97, -1));
    jPanel3.add(jTextFieldB, new XYConstraints(116, 111, 97, -1));
    jPanel3.add(jLabel4, new XYConstraints(127, 65, -1, -1));
    jPanel3.add(jComboBoxScale, new XYConstraints(116, 4, 99, -1));
    jPanel3.add(jLabel2, new XYConstraints(13, 36, -1, -1));
    jPanel3.add(jComboBoxDecimales, new XYConstraints(116, 34, 62, -1));
    jPanel1.add(jPanel4, new XYConstraints(27, 191, 245, 116));
    jPanel1.add(jPanel3, new XYConstraints(27, 17, 245, 165));

  MensajeSMS msj=(MensajeSMS)SingletonConfiguracion.getInstancia().getMensajesSMS().get(entrada-1);
  jTextFieldA.setText(""+msj.getPuntoA());
  jTextFieldB.setText(""+msj.getPuntoB());
  //Agrego los tipos de escalado segun si la entrada analogica es de tipo PT100
  
  if(((ChannelAnalogInputs)SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(canalAnalogica)).getTipoSource()==TipoSourceEntradaAnalogica.SOURCE_ANALOGINPUT){
	    // For an analog-input source, getSource() is a 1-based index into getEntradasAnalogicas().
	    // Only non-PT100 inputs are offered two-point scaling; PT100 inputs and every other source
	    // type get only axmb.
	    int fuente=((ChannelAnalogInputs)SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(canalAnalogica)).getSource();
	    TipoEntradaAnalogica tea=((AnalogInputs)SingletonConfiguracion.getInstancia().getEntradasAnalogicas().get(fuente-1)).getTipoEntrada();
	  if(tea!=TipoEntradaAnalogica.ENTRADA_PT100){
		  	jComboBoxScale.addItem(ScaledType.axmb);
		  	jComboBoxScale.addItem(ScaledType.dospuntos);
		  }else{
		  	jComboBoxScale.addItem(ScaledType.axmb);
		  }
  }else{
	  jComboBoxScale.addItem(ScaledType.axmb);
  }
  
  
  
  
  // Offers 0 to 5 decimals as Integer items, matched by equality when the stored value is selected
  // below.
  for(int i=0;i<6;i++)
	  jComboBoxDecimales.addItem(i);
  
  // Listeners are attached only after the items are added, so filling the lists does not call
  // actualizar before the rest of the dialog is set up.
  jComboBoxScale.addActionListener(new PanelConfigAndScaled_jComboBoxScale_actionAdapter(this));
  jComboBoxDecimales.addActionListener(new PanelConfigAndScaled_jComboBoxDecimales_actionAdapter(this));
  //inicializo los valores segun como se almacenaron previamente
  jComboBoxDecimales.setSelectedItem(((MensajeSMS)SingletonConfiguracion.getInstancia().getMensajesSMS().get(entrada-1)).getDecimales());
  // If the stored scaling is not one of the items added above, this non-editable combo keeps its
  // current selection, which is the first item, axmb.
  jComboBoxScale.setSelectedItem(((MensajeSMS)SingletonConfiguracion.getInstancia().getMensajesSMS().get(entrada-1)).getEscalado());
  jTextFieldA.setText(""+((MensajeSMS)SingletonConfiguracion.getInstancia().getMensajesSMS().get(entrada-1)).getPuntoA());
  jTextFieldB.setText(""+((MensajeSMS)SingletonConfiguracion.getInstancia().getMensajesSMS().get(entrada-1)).getPuntoB());
//Formateo los numeros.
DecimalFormat form=new DecimalFormat("#0.0####");
// "#0.0####" keeps at least one and at most five decimals: for example 100 becomes "100.0" and
// 1.234567 becomes "1.23457".
jTextFieldA.setText(form.format(Double.parseDouble(jTextFieldA.getText())));
jTextFieldB.setText(form.format(Double.parseDouble(jTextFieldB.getText())));
//Reemplazo la coma decimal por punto
jTextFieldA.setText(jTextFieldA.getText().replace(",","."));
jTextFieldB.setText(jTextFieldB.getText().replace(",","."));

  // Sets the point labels for the selected scaling; OK later builds its error messages from these
  // labels.
  actualizar();
  
  //Seteo el label de maxima resolucion
  double x_max=0;
  double x_min=0;
  int source=0;
  double x2=0;
  double x1=0;
  double a=0;
  double b=0;
  double val=0;
  double decimales=0;
  
  // Only an analog-input source takes its range and decimals from the input type. For mA inputs
  // the raw range starts at 4 instead of the type's minimum.
  if(((ChannelAnalogInputs)SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(canalAnalogica)).getTipoSource()==TipoSourceEntradaAnalogica.SOURCE_ANALOGINPUT){
		x_max=((ChannelAnalogInputs)SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(canalAnalogica)).getHistAlarmMax();
		x_min=((ChannelAnalogInputs)SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(canalAnalogica)).getHistAlarmMin();
		
	  source=((ChannelAnalogInputs)SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(canalAnalogica)).getSource();
		x2=((AnalogInputs)SingletonConfiguracion.getInstancia().getEntradasAnalogicas().get(source-1)).getTipoEntrada().getMaximo();
	  if(((AnalogInputs)SingletonConfiguracion.getInstancia().getEntradasAnalogicas().get(source-1)).getTipoEntrada()==TipoEntradaAnalogica.ENTRADA_MA_2D || ((AnalogInputs)SingletonConfiguracion.getInstancia().getEntradasAnalogicas().get(source-1)).getTipoEntrada()==TipoEntradaAnalogica.ENTRADA_MA_3D){
		 x1=4;
		  }else{
			 x1=((AnalogInputs)SingletonConfiguracion.getInstancia().getEntradasAnalogicas().get(source-1)).getTipoEntrada().getMinimo();
		  }
	  decimales=((AnalogInputs)SingletonConfiguracion.getInstancia().getEntradasAnalogicas().get(source-1)).getTipoEntrada().getDecimales();
  }else if(((ChannelAnalogInputs)SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(canalAnalogica)).getTipoSource()==TipoSourceEntradaAnalogica.SOURCE_VARIABLE){
	  //La fuente es una variable
	  x_max=((ChannelAnalogInputs)SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(canalAnalogica)).getHistAlarmMax();
	  x_min=((ChannelAnalogInputs)SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(canalAnalogica)).getHistAlarmMin();
	  // Variable, auxiliary-map and analogica sources use the full int range as raw bounds.
	  x2=Integer.MAX_VALUE;
	  x1=Integer.MIN_VALUE;
  }else if(((ChannelAnalogInputs)SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(canalAnalogica)).getTipoSource()==TipoSourceEntradaAnalogica.SOURCE_MAPA_AUXI){
	  //La fuente es una mapa auxiliar
	  x_max=((ChannelAnalogInputs)SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(canalAnalogica)).getHistAlarmMax();
	  x_min=((ChannelAnalogInputs)SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(canalAnalogica)).getHistAlarmMin();
	  x2=Integer.MAX_VALUE;
	  x1=Integer.MIN_VALUE;
  }else if(((ChannelAnalogInputs)SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(canalAnalogica)).getTipoSource()==TipoSourceEntradaAnalogica.SOURCE_ANALOGICA){
	  //La fuente es una analogica
	  x_max=((ChannelAnalogInputs)SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(canalAnalogica)).getHistAlarmMax();
	  x_min=((ChannelAnalogInputs)SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(canalAnalogica)).getHistAlarmMin();
	  x2=Integer.MAX_VALUE;
	  x1=Integer.MIN_VALUE;
	  
  }else{
	  //La fuente es una Query
	source=((ChannelAnalogInputs)SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(canalAnalogica)).getSource();
	  // Any source type not matched above is treated as a query, and source-1 indexes
	  // getQueries(). INTEGER queries span 0..65535; any other var type spans -32768..32767.
	  if(((Queries)SingletonConfiguracion.getInstancia().getQueries().get(source-1)).getVarType()==VarTypes.INTEGER){
		  //Es de tipo entero
		  x_max=((ChannelAnalogInputs)SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(canalAnalogica)).getHistAlarmMax();
		  x_min=((ChannelAnalogInputs)SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(canalAnalogica)).getHistAlarmMin();
		  x2=65535;
			  x1=0;
	  }else{
		  x_max=((ChannelAnalogInputs)SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(canalAnalogica)).getHistAlarmMax();
		  x_min=((ChannelAnalogInputs)SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(canalAnalogica)).getHistAlarmMin();
		  x2=32767;
		  x1=-32768;
		  
	  }
  }
		  // In axmb mode the stored points are the slope a and the offset b of y = a*x + b. In
		  // two-point mode they are the scaled values at x2 (point A) and x1 (point B).
		  if(((ScaledType)jComboBoxScale.getSelectedItem())==ScaledType.axmb){
			  a=((MensajeSMS)SingletonConfiguracion.getInstancia().getMensajesSMS().get(entrada-1)).getPuntoA();
			  b=((MensajeSMS)SingletonConfiguracion.getInstancia().getMensajesSMS().get(entrada-1)).getPuntoB();
			  // The numerator minus the offset cancels, so val reduces to a / 10^decimales. For
			  // example, a = 6.25 with decimales = 2 gives 0.0625.
			  val=((x2*a+b)-(x1*a+b))/((x2-x1)*Math.pow(10, decimales));
		  }else{
			  double y2=((MensajeSMS)SingletonConfiguracion.getInstancia().getMensajesSMS().get(entrada-1)).getPuntoA();
				  double y1=((MensajeSMS)SingletonConfiguracion.getInstancia().getMensajesSMS().get(entrada-1)).getPuntoB();
				  // The line through (x1,y1) and (x2,y2). For example, x1 = 4, x2 = 20, y2 = 100
				  // and y1 = 0 give a = 100/16 = 6.25 and b = (0*20 - 100*4)/16 = -25. Then x = 4
				  // maps to 0 and x = 20 maps to 100.
				  a=(y2-y1)/(x2-x1);
				  b=(y1*x2-y2*x1)/(x2-x1);
				  val=((x2*a+b)-(x1*a+b))/((x2-x1)*Math.pow(10, decimales));
		  }
  
  // Converts raw limits to scaled units. Hysteresis is a width, so it is multiplied by a with no
  // offset, because b cancels out of a difference.
  double aux1=(x_min*a+b);
  double aux2=(x_max*a+b);
  double aux3=(((ChannelAnalogInputs)SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(canalAnalogica)).getHistAlarmHist())*a;
  
  //Creo el objeto formateador
  form=new DecimalFormat("0.0##########");
  // With a negative slope the raw maximum maps to the smaller scaled value, so the two results are
  // swapped to keep the upper field above the lower one.
  if (a>0){
	  jTextFieldUpLimit.setText(form.format(aux2));
	  jTextFieldLowLimit.setText(form.format(aux1));
	  jTextFieldHist.setText(form.format(aux3));
  }else{
	  jTextFieldUpLimit.setText(form.format(aux1));
	  jTextFieldLowLimit.setText(form.format(aux2));
	  jTextFieldHist.setText(form.format(aux3));
  }
  jTextFieldUpLimit.setText(jTextFieldUpLimit.getText().replace(",","."));
  jTextFieldLowLimit.setText(jTextFieldLowLimit.getText().replace(",","."));
  jTextFieldHist.setText(jTextFieldHist.getText().replace(",","."));
  
  jLabelResol.setText("Maximum resolution: "+val);
  
  // Started only after every field is filled, so the first tick parses complete values.
  timer.start();
  
  }
  /**
   * Para configurar labels, segun el tipo de escalado escogido.
   *
   */
  public void actualizar(){
	  if(((ScaledType)jComboBoxScale.getSelectedItem())==ScaledType.axmb){
		  jLabelUp.setText("A Point:");
		  jLabelLow.setText("B Point:");
	  }else{
		  int canalAnalogica=((MensajeSMS)SingletonConfiguracion.getInstancia().getMensajesSMS().get(entrada-1)).getEntrada()-1;
		  int source=((ChannelAnalogInputs)SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(canalAnalogica)).getSource();
		  
		      switch(((ChannelAnalogInputs)SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(canalAnalogica)).getTipoSource()){
		      case SOURCE_ANALOGINPUT:{
		    	  // Input types not listed here, such as PT100, leave the labels unchanged; PT100
		    	  // only offers axmb anyway.
		    	  switch(((AnalogInputs)SingletonConfiguracion.getInstancia().getEntradasAnalogicas().get(source-1)).getTipoEntrada()){
		    	  case ENTRADA_MA_2D:{
		    		  jLabelLow.setText("Value at 4mA:");
					  jLabelUp.setText("Value at 20mA:");
					  break;
		    	  }
		      	  case ENTRADA_MA_3D:{
		   		  jLabelLow.setText("Value at 4mA:");
		   		  jLabelUp.setText("Value at 20mA:");
		   		  break;
		      	  }
		      	  case ENTRADA_V_2D :{
		   		  jLabelLow.setText("Value at 0V:");
		   		  jLabelUp.setText("Value at 10V:");
		   		  break;
		      	  }
		      	  case ENTRADA_V_3D :{
		   		  jLabelLow.setText("Value at 0V:");
		   		  jLabelUp.setText("Value at 10V:");
		   		  break;
		      	  }
		      	  case ENTRADA_MV_3D :{
		   		  jLabelLow.setText("Value at 0V:");
		   		  jLabelUp.setText("Value at 1V:");
		   		  break;
		      	  }
		      	  case ENTRADA_MV_4D:{
		   		  jLabelLow.setText("Value at 0V:");
		   		  jLabelUp.setText("Value at 1V:");
		   		  break;
		      	  }
		    	  }
		    	  // Ends the outer SOURCE_ANALOGINPUT case so it does not fall through into
		    	  // SOURCE_MODBUS.
		    	  break;
		      }
		      case SOURCE_MODBUS :{
		    		  jLabelLow.setText("Value at 0:");
		    		  jLabelUp.setText("Value at 65535:");
		    		  break;
		      	  }
		      case SOURCE_VARIABLE:{
                  jLabelLow.setText("Value at -2147483648:");
                  jLabelUp.setText("Value at 2147483647:");
                  break;
            }
		      case SOURCE_ANALOGICA: {
                  jLabelLow.setText("Value at 0:");
                  jLabelUp.setText("Value at 65535:");
                  break;
		      }
		      case SOURCE_MAPA_AUXI: {
                  jLabelLow.setText("Value at -2147483648:");
                  jLabelUp.setText("Value at 2147483647:");
                  break;
              }
		      }
		  }
  }
  /**
   * Boton OK del panel.
   * @param e
   */
  public void jButtonOK_actionPerformed(ActionEvent e) {
	//VERIFICACION DE LOS PUNTOS INGRESADOS
	int nroDecimales=Integer.parseInt(""+(Integer)jComboBoxDecimales.getSelectedItem());
	// Each field is parsed in turn, and the first failure shows an error and returns, so nothing
	// in the configuration changes unless every check below passes.
	double puntoA=0;
	try{
		puntoA=Double.parseDouble(jTextFieldA.getText());
	}catch(Exception ex){
		// The substring drops the label's trailing colon, so "A Point:" is reported as "A Point is
		// wrong".
		JOptionPane.showMessageDialog(null,jLabelUp.getText().substring(0,jLabelUp.getText().length()-1)+" is wrong","ERROR",JOptionPane.ERROR_MESSAGE);
	    return;      
	}
	double puntoB=0;
	try{
		puntoB=Double.parseDouble(jTextFieldB.getText());
	}catch(Exception ex){
		JOptionPane.showMessageDialog(null,jLabelLow.getText().substring(0,jLabelLow.getText().length()-1)+" is wrong","ERROR",JOptionPane.ERROR_MESSAGE);
	    return;      
	}
	
	double limSup=0;
	try{
		limSup=Double.parseDouble(jTextFieldUpLimit.getText());
	}catch(Exception ex){
		JOptionPane.showMessageDialog(null,"Scaled upper limit is wrong","ERROR",JOptionPane.ERROR_MESSAGE);
	    return;      
	}
	
	double limInf=0;
	try{
		limInf=Double.parseDouble(jTextFieldLowLimit.getText());
	}catch(Exception ex){
		JOptionPane.showMessageDialog(null,"Scaled lower limit is wrong","ERROR",JOptionPane.ERROR_MESSAGE);
	    return;      
	}
	try{
		// Parsed here only to validate; the hysteresis is parsed again when the limits are
		// converted.
		Double.parseDouble(jTextFieldHist.getText());
	}catch(Exception ex){
		JOptionPane.showMessageDialog(null,"Hysteresis is wrong","ERROR",JOptionPane.ERROR_MESSAGE);
	    return;      
	}
	//Control de que el nro no exceda el límite de mis puntos
	
	if(puntoA>100000){
		// Together these four checks bound both points to -100000..100000, inclusive.
		JOptionPane.showMessageDialog(null,jLabelUp.getText().substring(0,jLabelUp.getText().length()-1)+" is out of range. Maximum value is 100000","ERROR",JOptionPane.ERROR_MESSAGE);
	    return;    
	}
	if(puntoA<-100000){
		JOptionPane.showMessageDialog(null,jLabelUp.getText().substring(0,jLabelUp.getText().length()-1)+" is out of range. Minimum value is -100000","ERROR",JOptionPane.ERROR_MESSAGE);
	    return;    
	}
	if(puntoB>100000){
		JOptionPane.showMessageDialog(null,jLabelLow.getText().substring(0,jLabelLow.getText().length()-1)+" is out of range. Maximum value is 100000","ERROR",JOptionPane.ERROR_MESSAGE);
	    return;    
	}
	if(puntoB<-100000){
		JOptionPane.showMessageDialog(null,jLabelLow.getText().substring(0,jLabelLow.getText().length()-1)+" is out of range. Minimum value is -100000","ERROR",JOptionPane.ERROR_MESSAGE);
	    return;    
	}
	//Formateo los numeros.
	DecimalFormat form=new DecimalFormat("#0.0####");
	// Rounds the points to at most five decimals in the text fields. The values saved to the
	// message are read back from this text, not from puntoA and puntoB.
	jTextFieldA.setText(form.format(Double.parseDouble(jTextFieldA.getText())));
	jTextFieldB.setText(form.format(Double.parseDouble(jTextFieldB.getText())));
	//Reemplazo la coma decimal por punto
	jTextFieldA.setText(jTextFieldA.getText().replace(",","."));
	jTextFieldB.setText(jTextFieldB.getText().replace(",","."));

	
if(((ScaledType)jComboBoxScale.getSelectedItem())==ScaledType.dospuntos){	
	// Equal points would give a zero slope in two-point mode, making every later division by a
	// produce infinities.
	if(puntoA==puntoB){
		JOptionPane.showMessageDialog(null,"\""+jLabelUp.getText().substring(0,jLabelUp.getText().length()-1)+"\" and \""+jLabelLow.getText().substring(0,jLabelLow.getText().length()-1)+"\" can not be equal","ERROR",JOptionPane.ERROR_MESSAGE);
	    return;    
	}
}
	
	// VERIFICACION DE LOS LIMITES ALARMANTES DE LOS VALORES ESCALADOS
	if(limSup<limInf){
		// Equal limits pass this check; only an upper limit strictly below the lower one is
		// rejected.
		JOptionPane.showMessageDialog(null,"Upper limit must be greater than the lower limit","ERROR",JOptionPane.ERROR_MESSAGE);
	    return;    
	}
	//Ahora verifico los valores en los limites de resolucion de los valores del canal analogico.
	
	  int canalAnalogica=((MensajeSMS)SingletonConfiguracion.getInstancia().getMensajesSMS().get(entrada-1)).getEntrada()-1;
	  double y_max=0;
	  double y_min=0;
	  double y_hist=0;
	  int source=0;
	  double x2=0;
	  double x1=0;
	  double a=0;
	  double b=0;
	  double decimales=0;
	  
	  if(((ChannelAnalogInputs)SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(canalAnalogica)).getTipoSource()==TipoSourceEntradaAnalogica.SOURCE_ANALOGINPUT){
			source=((ChannelAnalogInputs)SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(canalAnalogica)).getSource();
			x2=((AnalogInputs)SingletonConfiguracion.getInstancia().getEntradasAnalogicas().get(source-1)).getTipoEntrada().getMaximo();
		  if(((AnalogInputs)SingletonConfiguracion.getInstancia().getEntradasAnalogicas().get(source-1)).getTipoEntrada()==TipoEntradaAnalogica.ENTRADA_MA_2D || ((AnalogInputs)SingletonConfiguracion.getInstancia().getEntradasAnalogicas().get(source-1)).getTipoEntrada()==TipoEntradaAnalogica.ENTRADA_MA_3D){
			 x1=4;
			  }else{
				 x1=((AnalogInputs)SingletonConfiguracion.getInstancia().getEntradasAnalogicas().get(source-1)).getTipoEntrada().getMinimo();
			  }
		  decimales=((AnalogInputs)SingletonConfiguracion.getInstancia().getEntradasAnalogicas().get(source-1)).getTipoEntrada().getDecimales();
	  }else  if(((ChannelAnalogInputs)SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(canalAnalogica)).getTipoSource()==TipoSourceEntradaAnalogica.SOURCE_VARIABLE){
		  //ES UNA VARIABLE
		  x2=Integer.MAX_VALUE;
		  x1=Integer.MIN_VALUE;
	  }else  if(((ChannelAnalogInputs)SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(canalAnalogica)).getTipoSource()==TipoSourceEntradaAnalogica.SOURCE_MAPA_AUXI){
		  //ES UNA MAPA AUXILIAR
		  x2=Integer.MAX_VALUE;
		  x1=Integer.MIN_VALUE;
	  }else  if(((ChannelAnalogInputs)SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(canalAnalogica)).getTipoSource()==TipoSourceEntradaAnalogica.SOURCE_ANALOGICA){
		  //ES UNA ANALOGICA
		  x2=Integer.MAX_VALUE;
		  x1=Integer.MIN_VALUE;
	  }else{
		  //ES UNA QUERY
		source=((ChannelAnalogInputs)SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(canalAnalogica)).getSource();
		  if(((Queries)SingletonConfiguracion.getInstancia().getQueries().get(source-1)).getVarType()==VarTypes.INTEGER){
			  //Es de tipo entero
			  
			  x2=65535;
				  x1=0;
		  }else{
			  x2=32767;
			  x1=-32768;
			  
		  }
	  }
	  if(((ScaledType)jComboBoxScale.getSelectedItem())==ScaledType.axmb){
		  a=puntoA;
		  b=puntoB;
	  }else{
		  double y2=puntoA;
			  double y1=puntoB;
			  // Same two-point formula as in jbInit, but using the points just entered rather than
			  // the stored ones.
			  a=(y2-y1)/(x2-x1);
			  b=(y1*x2-y2*x1)/(x2-x1);
	  }

	  	  
  // The parses at 367–381 succeeded, so these re-reads of the same fields cannot fail here.
  y_min=Double.parseDouble(jTextFieldLowLimit.getText());
  y_max=Double.parseDouble(jTextFieldUpLimit.getText());
  y_hist=Double.parseDouble(jTextFieldHist.getText());
  
  //Convierto los valores 
  double aux1=((y_min-b)/a);
  double aux2=((y_max-b)/a);
  double aux3=((y_hist)/a);

  //Ahora formateo la cantidad de decimales
  //Creo el String formato
  String formato="#0";
  // Builds a pattern with exactly decimales fraction digits: 0 gives "#0", and 2 gives "#0.00".
  if(decimales!=0)formato+=".";
  
  for(int i=0;i<decimales;i++){
	  formato+="0";
  }
  form=new DecimalFormat(formato);
  // Rounds each raw value to the input's decimals. The comma swap lets parseDouble read the text
  // in locales that use ',' as the separator.
  aux1=Double.parseDouble(form.format(aux1).replace(",","."));
  aux2=Double.parseDouble(form.format(aux2).replace(",","."));
  aux3=Double.parseDouble(form.format(aux3).replace(",","."));
  
  // Rejects rounded raw limits outside the source's raw range. The message converts the bounds
  // back to scaled units for the user.
  double topeMax=x2;
  double topeMin=x1;
  if(aux1>topeMax || aux1<topeMin){
	  JOptionPane.showMessageDialog(null,"Scaled lower limit is out of range. Range between "+(topeMin*a+b)+" and "+(topeMax*a+b),"ERROR",JOptionPane.ERROR_MESSAGE);
	    return; 
  }
  if(aux2>topeMax || aux2<topeMin){
	  JOptionPane.showMessageDialog(null,"Scaled upper limit is out of range. Range between "+(topeMin*a+b)+" and "+(topeMax*a+b),"ERROR",JOptionPane.ERROR_MESSAGE);
	    return; 
  }
  // Compares in raw units. For example, raw limits 4 and 12 allow a raw hysteresis of at most 8 in
  // either sign.
  if(Math.abs(aux3)>Math.abs(aux2-aux1)){
	  JOptionPane.showMessageDialog(null,"Histeresys can't be greter than the difference between maximum and minumum","ERROR",JOptionPane.ERROR_MESSAGE);
	    return;
  }
  //INICIALIZO LOS VALORES DE A LIMITES ALARMANTES Y HISTERESIS
  if (a>0){
	  ((ChannelAnalogInputs)SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(canalAnalogica)).setHistAlarmMin(aux1);
	  ((ChannelAnalogInputs)SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(canalAnalogica)).setHistAlarmMax(aux2);
	  ((ChannelAnalogInputs)SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(canalAnalogica)).setHistAlarmHist(aux3);
  }else{
	  ((ChannelAnalogInputs)SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(canalAnalogica)).setHistAlarmMin(aux2);
	  ((ChannelAnalogInputs)SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(canalAnalogica)).setHistAlarmMax(aux1);
	  ((ChannelAnalogInputs)SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(canalAnalogica)).setHistAlarmHist(aux3);  
  }
	//INICIALIZO LOS VALORES
  ((MensajeSMS)SingletonConfiguracion.getInstancia().getMensajesSMS().get(entrada-1)).setEscalado((ScaledType)jComboBoxScale.getSelectedItem());
  ((MensajeSMS)SingletonConfiguracion.getInstancia().getMensajesSMS().get(entrada-1)).setPuntoA(Double.parseDouble(jTextFieldA.getText()));
  ((MensajeSMS)SingletonConfiguracion.getInstancia().getMensajesSMS().get(entrada-1)).setPuntoB(Double.parseDouble(jTextFieldB.getText()));
    
    // Shows the stored points in Double.toString form, replacing the formatted text.
    jTextFieldA.setText(""+((MensajeSMS)SingletonConfiguracion.getInstancia().getMensajesSMS().get(entrada-1)).getPuntoA());
    jTextFieldB.setText(""+((MensajeSMS)SingletonConfiguracion.getInstancia().getMensajesSMS().get(entrada-1)).getPuntoB());

    //Reemplazo la coma decimal por punto
    jTextFieldA.setText(jTextFieldA.getText().replace(",","."));
    jTextFieldB.setText(jTextFieldB.getText().replace(",","."));
    
    /**
     * Para que queden sincronizados todos los mensajes vinculados a esa misma entrada analógica
     */
    for(int i=0; i<SingletonConfiguracion.getInstancia().getMensajesSMS().size();i++){
    	MensajeSMS ms=(MensajeSMS)SingletonConfiguracion.getInstancia().getMensajesSMS().get(i);
    	if(ms.getEntrada()==((MensajeSMS)SingletonConfiguracion.getInstancia().getMensajesSMS().get(entrada-1)).getEntrada() && ms.getTipoEntrada()==((MensajeSMS)SingletonConfiguracion.getInstancia().getMensajesSMS().get(entrada-1)).getTipoEntrada()){
    		ms.setEscalado(((MensajeSMS)SingletonConfiguracion.getInstancia().getMensajesSMS().get(entrada-1)).getEscalado());
    		ms.setPuntoA(((MensajeSMS)SingletonConfiguracion.getInstancia().getMensajesSMS().get(entrada-1)).getPuntoA());
    		ms.setPuntoB(((MensajeSMS)SingletonConfiguracion.getInstancia().getMensajesSMS().get(entrada-1)).getPuntoB());
    		ms.setDecimales((Integer)jComboBoxDecimales.getSelectedItem());
    	}
    }
    	
      // The timer is stopped first so it does not keep firing against a disposed dialog.
      timer.stop();
    this.dispose();
  }
  
  /**
   * Closes without writing anything to the configuration.
   */
  public void jButtonCancel_actionPerformed(ActionEvent e) {
    timer.stop();
    this.dispose();

  }
  
  /**
   * Switching scaling only relabels the point fields; the values already typed are kept as they
   * are.
   */
  public void jComboBoxScale_actionPerformed(ActionEvent e) {
    actualizar();
  }
  
  public void jComboBoxDecimales_actionPerformed(ActionEvent e) {

  }
  
  /**
   * Timer tick that recomputes the resolution from the current field text, without saving
   * anything. It uses the same range rules as OK.
   */
  @Override
  public void actionPerformed(ActionEvent e){
	  //Seteo el label de maxima resolucion
	  double val=0;
	  // Any failure, such as a half-typed number that parseDouble rejects, is caught and shows a
	  // dash instead of a value.
	  try{
		  	int canalAnalogica=((MensajeSMS)SingletonConfiguracion.getInstancia().getMensajesSMS().get(entrada-1)).getEntrada()-1;
			  int source=0;
			  double x2=0;
			  double x1=0;
			  double a=0;
			  double b=0;
			  double decimales=0;
		  	
		  	if(((ChannelAnalogInputs)SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(canalAnalogica)).getTipoSource()==TipoSourceEntradaAnalogica.SOURCE_ANALOGINPUT){
		  		source=((ChannelAnalogInputs)SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(canalAnalogica)).getSource();
				x2=((AnalogInputs)SingletonConfiguracion.getInstancia().getEntradasAnalogicas().get(source-1)).getTipoEntrada().getMaximo();
			  if(((AnalogInputs)SingletonConfiguracion.getInstancia().getEntradasAnalogicas().get(source-1)).getTipoEntrada()==TipoEntradaAnalogica.ENTRADA_MA_2D || ((AnalogInputs)SingletonConfiguracion.getInstancia().getEntradasAnalogicas().get(source-1)).getTipoEntrada()==TipoEntradaAnalogica.ENTRADA_MA_3D){
				 x1=4;
			  }else{
				 x1=((AnalogInputs)SingletonConfiguracion.getInstancia().getEntradasAnalogicas().get(source-1)).getTipoEntrada().getMinimo();
			  }
			  decimales=((AnalogInputs)SingletonConfiguracion.getInstancia().getEntradasAnalogicas().get(source-1)).getTipoEntrada().getDecimales();
		  	}else if(((ChannelAnalogInputs)SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(canalAnalogica)).getTipoSource()==TipoSourceEntradaAnalogica.SOURCE_VARIABLE){
				  //Es una variable
			  x2=Integer.MAX_VALUE;
			  x1=Integer.MIN_VALUE;
		  	}else if(((ChannelAnalogInputs)SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(canalAnalogica)).getTipoSource()==TipoSourceEntradaAnalogica.SOURCE_MAPA_AUXI){
				  //Es una mapa auxiliar
			  x2=Integer.MAX_VALUE;
			  x1=Integer.MIN_VALUE;
		  	}else if(((ChannelAnalogInputs)SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(canalAnalogica)).getTipoSource()==TipoSourceEntradaAnalogica.SOURCE_ANALOGICA){
				  //Es una analogica
			  x2=Integer.MAX_VALUE;
			  x1=Integer.MIN_VALUE;
		  	}else{
				  //Es una query
				source=((ChannelAnalogInputs)SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(canalAnalogica)).getSource();
				  if(((Queries)SingletonConfiguracion.getInstancia().getQueries().get(source-1)).getVarType()==VarTypes.INTEGER){
					  //Es de tipo entero
					  
					  x2=65535;
						  x1=0;
				  }else{
					  x2=32767;
					  x1=-32768;
					  
				  }
			  }
		  
		  // Round-trips each point through the five-decimal format, so the label reflects the
		  // value OK would save.
		  DecimalFormat form=new DecimalFormat("#0.0####");
		  double valA=(Double.parseDouble(form.format(Double.parseDouble(jTextFieldA.getText())).replace(",",".")));
		  double valB=(Double.parseDouble(form.format(Double.parseDouble(jTextFieldB.getText())).replace(",",".")));
		  if(((ScaledType)jComboBoxScale.getSelectedItem())==ScaledType.axmb){
			  a=valA;
			  b=valB;
			  // As in jbInit, this reduces to a / 10^decimales; for example, a = 2 with decimales
			  // = 1 gives 0.2.
			  val=((x2*a+b)-(x1*a+b))/((x2-x1)*Math.pow(10, decimales));
		 }else{
			 double y2=valA;
				  double y1=valB;
				  a=(y2-y1)/(x2-x1);
				  b=(y1*x2-y2*x1)/(x2-x1);
				  val=((x2*a+b)-(x1*a+b))/((x2-x1)*Math.pow(10, decimales));
		  }
		  // Double.toString is used here, so a very small resolution may be shown in exponent
		  // notation.
		  jLabelResol.setText("Maximum resolution: "+val);
	  }catch(Exception ex){
		  jLabelResol.setText("Maximum resolution:  - ");
		  
	  }
  }
}
