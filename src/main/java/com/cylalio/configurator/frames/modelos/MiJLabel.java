package com.cylalio.configurator.frames.modelos;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.color.ColorSpace;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.image.ColorConvertOp;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * Tab header label. Pressing it selects it and notifies every registered listener; other tabs
 * clear their own selection in solapaSeleccionada.
 */
public class MiJLabel extends JLabel implements ListenerSolapa {

	// Selecion del panel que se desea mostrar
	boolean seleccionada = false;
	// Identificador del panel
	int idSolapa = 0;

	// Se almacenan los listeners para notificar la seleccion de las solapas
	Vector<ListenerSolapa> listener = new Vector<ListenerSolapa>();

	Color colorFondo = new Color(236, 236, 216);
	Color colorSeleccionado = Color.WHITE;
	Color colorApuntado = new Color(247, 247, 216);
	Color colorDisable = new Color(235, 235, 235);
	Color colorLetraDisable = new Color(150, 150, 150);
	Font letra = new Font("Tahoma", Font.BOLD, 13);
	Font letraDis = new Font("Tahoma", Font.BOLD | Font.ITALIC, 13);

	ImageIcon icon;
	BufferedImage Imagen_Grises;

	public MiJLabel(int idSolapa, boolean select) {
		try {
			this.idSolapa = idSolapa;
			seleccionada = select;
			this.setFont(letra);

			jbInit();
			if (seleccionada) {
				this.setBackground(colorSeleccionado);
			} else {
				this.setBackground(colorFondo);

			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * The left half is rounded and the right half is square, so only the left corners show as
	 * rounded. The two shapes overlap by 10 pixels.
	 */
	protected void paintComponent(Graphics g) {
		super.setOpaque(false);
		g.setColor(this.getBackground());
		// pinto el lado izquierdo redondanteado
		g.fillRoundRect(0, 0, this.getWidth() / 2 + 10, this.getHeight(), 10, 10);
		// pinto el rectangulo a la derecha
		g.fillRect(this.getWidth() / 2, 0, this.getWidth(), this.getHeight());
		// The icon and text sit at fixed offsets, (25,9) and (60,20). When enabled, the icon must
		// already be set.
		if (super.isEnabled()) {
			super.setFont(letra);
			g.setColor(Color.BLACK);
			icon.paintIcon(this, g, 25, 9);
			g.drawString(this.getText(), 60, 20);
		} else {
			// When disabled, the text is drawn twice, white and then grey one pixel right and up,
			// to give an engraved look. The grayscale icon is drawn instead of the color one.
			super.setFont(letraDis);
			g.setColor(Color.WHITE);
			g.drawString(this.getText(), 60, 20);
			g.setColor(this.colorLetraDisable);
			g.drawString(this.getText(), 61, 19);
			if (Imagen_Grises != null)
				g.drawImage(Imagen_Grises, 25, 9, this);
		}
	}

	/**
	 * This overloads JLabel.setIcon(Icon) rather than overriding it, so a call through an Icon
	 * reference skips the grayscale copy. That copy is built once here for the disabled state.
	 */
	public void setIcon(ImageIcon icon) {
		this.icon = icon;
		BufferedImage Imagen_Brf = toBufferedImage(icon.getImage());
		Imagen_Grises = convertToGrayscale(Imagen_Brf);

	}

	public void addListenerSeleccion(ListenerSolapa solapa) {
		listener.add(solapa);
	}

	public void jLabel1_mouseEntered(MouseEvent e) {
		if (super.isEnabled()) {
			if (!seleccionada) {
				this.setBackground(colorApuntado);
			}
		} else {
			this.setBackground(colorDisable);
		}
	}

	/**
	 * The background follows the state: grey when disabled, white when selected, otherwise the
	 * normal tab color.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		if (!enabled) {
			this.setBackground(colorDisable);
		} else {
			if (seleccionada) {
				this.setBackground(colorSeleccionado);
			} else {
				this.setBackground(colorFondo);
			}
		}
		super.setEnabled(enabled);
	}

	public void jLabel1_mouseExited(MouseEvent e) {
		if (super.isEnabled()) {
			if (!seleccionada) {
				this.setBackground(colorFondo);
			}
		} else {
			this.setBackground(colorDisable);
		}

	}

	/**
	 * If this label is in its own listener list, solapaSeleccionada clears the selection that was
	 * just set.
	 */
	public void this_mousePressed(MouseEvent e) {
		if (super.isEnabled()) {
			this.setBackground(colorSeleccionado);
			seleccionada = true;
			// Notificar a las otras solapas la seleccion
			for (ListenerSolapa ls : listener) {
				ls.solapaSeleccionada(idSolapa);
			}
		} else {
			this.setBackground(colorDisable);
		}

	}

	/**
	 * Sets the state and the color without notifying the listeners.
	 */
	public void seleccionar(boolean sel) {
		seleccionada = sel;
		if (super.isEnabled()) {
			if (seleccionada) {
				this.setBackground(colorSeleccionado);
			} else {
				this.setBackground(colorFondo);
			}
		} else {
			this.setBackground(colorDisable);

		}
	}

	public void seleccionar() {
		if (super.isEnabled()) {
			this.setBackground(colorSeleccionado);
			seleccionada = true;
			// Notificar a las otras solapas la seleccion
			for (ListenerSolapa ls : listener) {
				ls.solapaSeleccionada(idSolapa);
			}
		} else {
			this.setBackground(colorDisable);
		}

	}

	private void jbInit() throws Exception {

		// Agrego el listener para detectar el mouse sobre el panel
		this.addMouseListener(new MiJLabel_this_mouseAdapter(this));

	}

	/**
	 * Any notification clears this tab, whatever id arrives, including its own.
	 */
	public void solapaSeleccionada(int idSolapa) {
		seleccionada = false;
		if (super.isEnabled()) {
			this.setBackground(colorFondo);
		} else {
			this.setBackground(colorDisable);
		}
	}

	/**
	 * Returns the same object when the image is already a BufferedImage, so the caller gets no
	 * copy.
	 */
	private static BufferedImage toBufferedImage(Image image) {
		// Verificar si la imagen ya es del tipo BufferedImage
		if (image instanceof BufferedImage) {
			return (BufferedImage) image;
		}

		// Cargar la imagen (si se encuentra cargando)
		image = new ImageIcon(image).getImage();

		// Crear un buffer para la imagen
		BufferedImage bufferedImage = new BufferedImage(image.getWidth(null), image.getHeight(null),
				BufferedImage.TYPE_INT_ARGB);

		// Dibujar la imagen en el BufferedImage
		Graphics g = bufferedImage.createGraphics();
		g.drawImage(image, 0, 0, null);
		g.dispose();

		return bufferedImage;
	}

	/**
	 * Método encargado convertir un imagen a escala de gris.
	 * 
	 * @param source
	 *            La imagen origen.
	 * 
	 * @return BufferedImage Con la imagen en escala de gris.
	 * 
	 */
	private static BufferedImage convertToGrayscale(BufferedImage source) {

		// Convertir la imagen a escala de gris
		ColorConvertOp op = new ColorConvertOp(ColorSpace.getInstance(ColorSpace.CS_GRAY), null);

		// La imagen en escala de gris
		BufferedImage imagenGris = op.filter(source, null);

		return imagenGris;

	}

}
