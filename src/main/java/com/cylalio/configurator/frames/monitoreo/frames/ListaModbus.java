/*
 * Builds a read-only grid with one row per configured query and six columns that show the same
 * 32-bit value as hex, signed and unsigned 16-bit, signed and unsigned 32-bit, and float. jbInit
 * creates the rows once from the query count at construction time and keeps each column's fields
 * in its own Vector, indexed by row. actualizar later reads each row's status and value from
 * SingletonConfiguracion, colours the row and rewrites its text. A row-bound action adapter and
 * jButton_actionPerformed toggle a field in texto between editing and sending its number through
 * Comunicacion.
 */
package com.cylalio.configurator.frames.monitoreo.frames;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.comunicacion.Comunicacion;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.ValuesModbus;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ListaModbus extends JPanel {

	Comunicacion comunicacion;
	int borderTop1 = 10;
	int borderTopMiddle = 1;
	int borderTop3 = 10;
    Color colorBorderTopMiddle = Color.GRAY;
    int borderLeft = 20;

	/**
	 * Exceptions from jbInit are only printed, which leaves the grid partly built.
	 */
	public ListaModbus(Comunicacion comunicacion) {
		try {
			this.comunicacion = comunicacion;
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		this.setLayout(xYLayout1);
        // The nested borders stack from the outside in: 10 px white, a 1 px gray line, another 10
        // px white, then a 20 px white left margin, so a thin separator sits above the indented
        // grid.
        this.setBorder(BorderFactory.createCompoundBorder(BorderFactory.
            createMatteBorder(borderTop1, 0, 0, 0, Color.WHITE),
                                                          BorderFactory.
            createCompoundBorder(BorderFactory.
                                 createMatteBorder(borderTopMiddle, 0, 0, 0,
            colorBorderTopMiddle),
                                 BorderFactory.createCompoundBorder(BorderFactory.
            createMatteBorder(borderTop3, 0, 0, 0, Color.WHITE),
                                                                    BorderFactory.
            createMatteBorder(0, borderLeft, 0, 0, Color.WHITE)))));

		//creado elemento
		int cant = SingletonConfiguracion.getInstancia().getQueries().size();
		Font headerFont = new Font("SansSerif", Font.BOLD, 14);
		JLabel lbMB = new JLabel("MB");lbMB.setFont(headerFont);
		JLabel lbHex32 = new JLabel("Hex32");lbHex32.setFont(headerFont);
		JLabel lbS16 = new JLabel("S16");lbS16.setFont(headerFont);
		JLabel lbU16 = new JLabel("U16");lbU16.setFont(headerFont);
		JLabel lbS32 = new JLabel("S32");lbS32.setFont(headerFont);
		JLabel lbU32 = new JLabel("U32");lbU32.setFont(headerFont);
		JLabel lbFloat = new JLabel("Float");lbFloat.setFont(headerFont);
		// Header x positions and widths match the field columns added in the loop below, so
		// changing one column means changing both.
		add(lbMB, new XYConstraints(0, 0, 30, -1));
		add(lbHex32, new XYConstraints(35, 0, 100, -1));
		add(lbS16, new XYConstraints(140, 0, 60, -1));
		add(lbU16, new XYConstraints(205, 0, 60, -1));
		add(lbS32, new XYConstraints(270, 0, 80, -1));
		add(lbU32, new XYConstraints(355, 0, 100, -1));
		add(lbFloat, new XYConstraints(460, 0, 100, -1));

		// Row i sits at y = 20 + i*26, below the header; for example, the third row (i=2) is at
		// y=72, and its label is shifted 2 px down to line up with the field text.
		for (int i = 0 ; i < cant ; i++) {
			int y= 20 + i*26;
			label.add(new JLabel(i+1 + ":"));
			add(label.get(i), new XYConstraints(0, y + 2, 30, -1));

			txtHex32.add(new JTextField(""));
			txtHex32.get(i).setEditable(false);
			txtHex32.get(i).setFont(new Font("Monospaced",Font.PLAIN,12));
			add(txtHex32.get(i), new XYConstraints(35, y, 100, -1));

			txtS16.add(new JTextField(""));
			txtS16.get(i).setEditable(false);
			txtS16.get(i).setFont(new Font("Monospaced",Font.PLAIN,12));
			add(txtS16.get(i), new XYConstraints(140, y, 60, -1));

			txtU16.add(new JTextField(""));
			txtU16.get(i).setEditable(false);
			txtU16.get(i).setFont(new Font("Monospaced",Font.PLAIN,12));
			add(txtU16.get(i), new XYConstraints(205, y, 60, -1));

			txtS32.add(new JTextField(""));
			txtS32.get(i).setEditable(false);
			txtS32.get(i).setFont(new Font("Monospaced",Font.PLAIN,12));
			add(txtS32.get(i), new XYConstraints(270, y, 80, -1));

			txtU32.add(new JTextField(""));
			txtU32.get(i).setEditable(false);
			txtU32.get(i).setFont(new Font("Monospaced",Font.PLAIN,12));
			add(txtU32.get(i), new XYConstraints(355, y, 100, -1));

			txtFloat.add(new JTextField(""));
			txtFloat.get(i).setEditable(false);
			txtFloat.get(i).setFont(new Font("Monospaced",Font.PLAIN,12));
			add(txtFloat.get(i), new XYConstraints(460, y, 100, -1));
		}
		this.setOpaque(false);
	}

	/**
	 * Field initializers run before the constructor body, so these vectors and xYLayout1 already
	 * exist when jbInit uses them, even though they are declared after it.
	 */
	Vector<JTextField> texto = new Vector<JTextField>();
	Vector<JLabel> label = new Vector<JLabel>();
	Vector<JTextField> txtHex32 = new Vector<JTextField>();
	Vector<JTextField> txtS16 = new Vector<JTextField>();
	Vector<JTextField> txtU16 = new Vector<JTextField>();
	Vector<JTextField> txtS32 = new Vector<JTextField>();
	Vector<JTextField> txtU32 = new Vector<JTextField>();
	Vector<JTextField> txtFloat = new Vector<JTextField>();
	XYLayout xYLayout1 = new XYLayout();

	public void actualizar() {
		try{
			// The count is read again here, while the vectors hold only as many rows as existed at
			// construction.
			int cant = SingletonConfiguracion.getInstancia().getQueries().size();

			for (int i = 0 ; i < cant; i++) {
				try {
					// Status -1 greys the row and shows "-"; status 0 tints it pink and leaves the
					// previous text; any other status tints it green and formats the value.
					int val = ((ValuesModbus) SingletonConfiguracion.getInstancia().getValuesModbus().get(i)).getStatus();

					if(val == -1) {
						txtHex32.get(i).setBackground(Color.lightGray);
						txtS16.get(i).setBackground(Color.lightGray);
						txtU16.get(i).setBackground(Color.lightGray);
						txtS32.get(i).setBackground(Color.lightGray);
						txtU32.get(i).setBackground(Color.lightGray);
						txtFloat.get(i).setBackground(Color.lightGray);
						txtHex32.get(i).setText("-");
						txtS16.get(i).setText("-");
						txtU16.get(i).setText("-");
						txtS32.get(i).setText("-");
						txtU32.get(i).setText("-");
						txtFloat.get(i).setText("-");
					}
					else if (val == 0) {
						final Color c = new Color(255, 196, 180);
						txtHex32.get(i).setBackground(c);
						txtS16.get(i).setBackground(c);
						txtU16.get(i).setBackground(c);
						txtS32.get(i).setBackground(c);
						txtU32.get(i).setBackground(c);
						txtFloat.get(i).setBackground(c);
					} else {
						final Color c = new Color(196, 255, 216);
						txtHex32.get(i).setBackground(c);
						txtS16.get(i).setBackground(c);
						txtU16.get(i).setBackground(c);
						txtS32.get(i).setBackground(c);
						txtU32.get(i).setBackground(c);
						txtFloat.get(i).setBackground(c);
						int valor = ((ValuesModbus) SingletonConfiguracion.getInstancia().getValuesModbus().get(i)).getValor();
						// Example: valor 0x3F800000 shows "0x3F800000", S16 0, U16 0, S32
						// 1065353216, U32 1065353216 and Float 1.000000. The long mask keeps U32
						// non-negative, so 0xFFFF8000 shows -32768 as S16 and S32, 32768 as U16
						// and 4294934528 as U32.
						txtHex32.get(i).setText(String.format("0x%08X", valor));
						txtS16.get(i).setText(String.valueOf((short) (valor & 0xFFFF)));
						txtU16.get(i).setText(String.valueOf(valor  & 0x0000FFFF));
						txtS32.get(i).setText(String.valueOf(valor));
						txtU32.get(i).setText(String.valueOf(valor  & 0xFFFFFFFFL));
						txtFloat.get(i).setText(String.format("%.6f", Float.intBitsToFloat(valor)));
					}
				}catch(Exception ex){
					txtHex32.get(i).setText("-");
					txtS16.get(i).setText("-");
					txtU16.get(i).setText("-");
					txtS32.get(i).setText("-");
					txtU32.get(i).setText("-");
					txtFloat.get(i).setText("-");
				}
			}

		}catch(Exception e){
		}
	}

	/**
	 * Binds a fixed row index to the shared handler, so one listener class serves every row.
	 */
	class ListaModbus_jButton_actionAdapter implements ActionListener{
		private ListaModbus adaptee;
		private int indice;
		ListaModbus_jButton_actionAdapter(ListaModbus adaptee, int indice){
			this.adaptee = adaptee;
			this.indice = indice;
		}
		public void actionPerformed(ActionEvent e) {
			adaptee.jButton_actionPerformed(e, indice);
		}
	}

	/**
	 * The first click makes the field editable, tints it yellow and selects its text. The next
	 * click parses the text, stops monitoring, sends the number through activarEnvioEntradaPulsos
	 * and locks the field again.
	 */
	public void jButton_actionPerformed(ActionEvent e, int indice) {
		if(texto.get(indice).isEditable()) {
			try{
				Integer.parseInt(texto.get(indice).getText());//Controlo que sea un numero...

				comunicacion.desactivarMonitoreo();
				comunicacion.activarEnvioEntradaPulsos(indice, Integer.parseInt(texto.get(indice).getText()));

				texto.get(indice).setEditable(false);
				texto.get(indice).setBackground(new Color(255, 255, 255));
				requestFocus(true);
			}
			catch(Exception ex){
				JOptionPane.showMessageDialog(null, "Number error (MB"+(indice+1)+")", "ERROR", JOptionPane.ERROR_MESSAGE);
			}
		}else{
			texto.get(indice).setEditable(true);
			texto.get(indice).setBackground(new Color(255,255,200));
			requestFocus(true);
			texto.get(indice).requestFocus(true);
			texto.get(indice).setSelectionStart(0);
			texto.get(indice).setSelectionEnd(texto.get(indice).getText().length());
		}
	}
}
