package com.cylalio.configurator.frames.subframes;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.SingletonModels;
import com.cylalio.configurator.intermedio.modelos.DataModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;

/**
 * Modal dialog that lists the options of the current model that follow the current option in the
 * model list. OK stores the chosen one as the replacement model.
 */
public class ConvertModel extends JDialog {
	private ButtonGroup group = new ButtonGroup();
	// Almaceno el modelo seleccionado en el radio button, para devolverlo a la
	// pantalla principal si el usuario selecciona aceptar
	private DataModel seleccionado = null;
	private boolean estadoFinal = false;

	public ConvertModel() {

		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		getContentPane().setLayout(borderLayout1);
		jLabel1.setFont(new java.awt.Font("Tahoma", Font.BOLD, 11));
		jLabel1.setText("Convert to:");
		jPanel3.setPreferredSize(new Dimension(73, 35));
		jPanel3.setToolTipText("");
		jPanel3.setLayout(xYLayout1);
		jPanel2.setPreferredSize(new Dimension(280, 33));
		jButtonOK.addActionListener(new ConvertModel_jButtonOK_actionAdapter(
				this));
		jButtonCancel
				.addActionListener(new ConvertModel_jButtonCancel_actionAdapter(
						this));
		// Modal, so setVisible(true) blocks the caller until one of the buttons disposes the
		// dialog.
		setModal(true);
		setResizable(false);
		setTitle("Convert");
		jButtonOK.setText("OK");
		getContentPane().add(jPanel2, BorderLayout.SOUTH);
		jButtonCancel.setText("Cancel");
		jPanel2.add(jButtonOK);
		// OK starts disabled and only jCheck_actionPerformed enables it, so seleccionado is set
		// whenever OK can be pressed.
		jButtonOK.setEnabled(false);
		jPanel2.add(jButtonCancel);
		getContentPane().add(jPanel3, java.awt.BorderLayout.NORTH);
		jPanel3.add(jLabel1, new XYConstraints(17, 12, -1, -1));

		getContentPane().add(panel, BorderLayout.CENTER);
		panel.setLayout(new BorderLayout(0, 0));
		jPanel1.setBackground(Color.WHITE);
		panel.add(jPanel1, BorderLayout.CENTER);

		jPanel1.setLayout(xYLayout2);
		panel_1.setBackground(Color.WHITE);
		panel.add(panel_1, BorderLayout.SOUTH);
		panel_1.setLayout(new BorderLayout(0, 0));
		panel_1.add(label, BorderLayout.NORTH);
		panel_1.add(separator_1, BorderLayout.SOUTH);

		panel.add(separator, BorderLayout.NORTH);
		// Vertical offset of the next radio button. Each one goes 30 pixels lower, so the first
		// sits at y = 5 and the third at y = 65.
		int i = 0;
		// Becomes true once the entry with the current model and option is found. Only later
		// entries of the same model are offered, never earlier ones.
		boolean flag = false;
		for (DataModel mmd : SingletonModels.getInstancia().getDataModel()) {

			// Si el el modelo en curso y el elemento con que se compara son los
			// misiso
			if (mmd.getModelo().contentEquals(
					SingletonConfiguracion.getInstancia().getModelo()
							.getModelo())) {
				// Pregunto ahora si la opcion tambien es igual
				if (mmd.getOption().contentEquals(
						SingletonConfiguracion.getInstancia().getModelo()
								.getOption())) {
					// Significa que el elemento en curso es igual al elemento a
					// convertir, en consecuencia
					// el siguiente elemento debe ser mostrado
					flag = true;
				} else {
					// Si el flag es verdadero se deben mostrar estos elementos
					// ya que son la seccion
					// del modelo desde donde se permite convertir al elemento
					// actual
					if (flag == true) {
						JRadioButton check = new JRadioButton(mmd.getOption());
						jPanel1.add(check, new XYConstraints(50, i + 5, -1, -1));
						check.addActionListener(new ConvertModel_jCheck_actionAdapter(
								this, mmd));
						check.setFocusable(false);
						i = i + 30;
						check.setBackground(Color.WHITE);
						group.add(check);
						// Keeps every radio button unselected, so OK stays disabled until the user
						// clicks one.
						group.clearSelection();
					}
				}

			}
		}
	}

	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JButton jButtonOK = new JButton();
	JButton jButtonCancel = new JButton();
	JPanel jPanel3 = new JPanel();
	JLabel jLabel1 = new JLabel();
	XYLayout xYLayout1 = new XYLayout();
	XYLayout xYLayout2 = new XYLayout();
	private final JPanel panel = new JPanel();
	private final JPanel panel_1 = new JPanel();
	private final JSeparator separator = new JSeparator();
	private final JLabel label = new JLabel("   ");
	private final JSeparator separator_1 = new JSeparator();

	/**
	 * Accion de boton Ok. Se guarda el modelo seleccionado como reemplazo y se
	 * cierra el dialogo.
	 */
	public void jButtonOK_actionPerformed(ActionEvent e) {

		// Only this handler sets estadoFinal. Cancel or closing the window leaves it false.
		estadoFinal = true;
		SingletonConfiguracion.getInstancia().setModeloReemplazo(seleccionado);

		dispose();

	}

	/**
	 * Accion de boton cancel. Se devuele el control a la pantalla principal.
	 */
	public void jButtonCancel_actionPerformed(ActionEvent e) {
		dispose();
	}

	/**
	 * Click en el boton del check.
	 */
	public void jCheck_actionPerformed(ActionEvent e, DataModel modelo) {
		seleccionado = modelo;
		jButtonOK.setEnabled(true);
	}

	/**
	 * Read by the caller after the modal dialog returns. It is true only if OK was pressed.
	 */
	public boolean getEstadoFinal() {
		return estadoFinal;
	}

}
