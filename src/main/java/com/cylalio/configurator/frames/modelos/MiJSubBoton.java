/*
 * A rounded, self-painted tab button that keeps its own selected state and passes its tab id to
 * registered listeners when it is chosen. A mouse press or seleccionar() sets the selected
 * background and notifies every listener, while seleccionar(boolean) changes the state without
 * notifying anyone. Because the button is itself a ListenerSolapa, any notification it receives
 * deselects it. The background follows a fixed priority: the disabled colour first, then selected,
 * then hover or normal.
 */
package com.cylalio.configurator.frames.modelos;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class MiJSubBoton extends JLabel implements ListenerSolapa {
	boolean seleccionada = false;
	int idSolapa = 0;
	Vector<ListenerSolapa> listener = new Vector<ListenerSolapa>();
	Color colorFondo = new Color(85, 85, 85);
	Color colorSeleccionado = Color.black;
	Color colorApuntado = new Color(110, 110, 110);
	/**
	 * This is the same RGB as colorFondo, so a disabled tab differs from an unselected one only in
	 * its grey bold-italic text.
	 */
	Color colorDisable = new Color(85, 85, 85);
	Color colorLetraDisable = new Color(150, 150, 150);

	Font letra = new Font("Tahoma", 1, 13);
	Font letraSelec = new Font("Tahoma", 1, 13);
	Font letraDis = new Font("Tahoma", 3, 13);

	ImageIcon icon;

	BufferedImage Imagen_Grises;

	public MiJSubBoton(int idSolapa, boolean select) {
		super();
		try {
			this.idSolapa = idSolapa;
			seleccionada = select;
			this.setFont(letra);
			this.jbInit();
			if (seleccionada) {
				this.setBackground(colorSeleccionado);
			} else {
				this.setBackground(colorFondo);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	protected void paintComponent(Graphics g) {
		// With opacity off, Swing paints the parent behind this label, so the corners outside the
		// 8-pixel rounded rectangle show the parent.
		super.setOpaque(false);
		g.setColor(getBackground());
		g.setClip(0, 0, this.getWidth() + 10, this.getHeight() + 10);
		g.fillRoundRect(0, 0, this.getWidth(), this.getHeight(), 8, 8);
		g.drawRoundRect(0, 0, this.getWidth(), this.getHeight(), 8, 8);

		if (super.isEnabled()) {
			if (seleccionada) {
				this.setFont(letraSelec);
				g.setColor(new Color(7, 106, 254));
			} else {
				this.setFont(letra);
				g.setColor(Color.black);
			}
			// The text is drawn directly at x 20, baseline 15, because super.paintComponent is not
			// called; the label's own alignment and icon settings have no effect here.
			g.drawString(this.getText(), 20, 15);
		} else {
			this.setFont(letraDis);
			g.setColor(colorLetraDisable);
			g.drawString(this.getText(), 20, 15);
		}
	}

	public void addListenerSeleccion(ListenerSolapa solapa) {
		listener.add(solapa);
	}

	public void jLabel1_mouseEntered(MouseEvent e) {
		if (super.isEnabled()) {
			if (!seleccionada) {
				this.setBackground(colorApuntado);
			}
		} else
			this.setBackground(colorDisable);
	}
	
	public void setEnabled(boolean enabled) {
		if (!enabled)
			this.setBackground(colorDisable);
		else{
			if (seleccionada)
				this.setBackground(colorSeleccionado);
			else
				this.setBackground(colorFondo);
		}
		super.setEnabled(enabled);
	}

	public void jLabel1_mouseExited(MouseEvent e) {
		if (super.isEnabled()) {
			if (!seleccionada) {
				this.setBackground(colorFondo);
			}
		}else
			this.setBackground(colorDisable);
	}

	public void this_mousePressed(MouseEvent e) {
		if (super.isEnabled()) {
			this.setBackground(colorSeleccionado);
			seleccionada = true;
			for (ListenerSolapa ls : listener) {
				ls.solapaSeleccionada(idSolapa);
			}
		} else
			this.setBackground(colorDisable);
	}

	/**
	 * This updates the state and background without notifying listeners, unlike seleccionar().
	 */
	public void seleccionar(boolean sel) {
		seleccionada = sel;
		if (super.isEnabled()) {
			if (seleccionada) {
				this.setBackground(colorSeleccionado);
			} else {
				this.setBackground(colorFondo);
			}
		} else
			this.setBackground(colorDisable);
	}

	public void seleccionar() {
		if (super.isEnabled()) {
			this.setBackground(colorSeleccionado);
			seleccionada = true;
			for (ListenerSolapa ls : listener) {
				ls.solapaSeleccionada(idSolapa);
			}
		} else
			this.setBackground(colorDisable);
	}

	private void jbInit() throws Exception {
		this.addMouseListener(new MiJSubBoton_this_mouseAdapter(this));
	}

	@Override
	public void solapaSeleccionada(int idSolapa) {
		// Selection is cleared whatever idSolapa is, including this tab's own id.
		seleccionada = false;
		if (super.isEnabled()) {
			this.setBackground(colorFondo);
		} else
			this.setBackground(colorDisable);
	}
}
