/*
 * Binds one DataModel to an action source, so that each event from it reports that same model to
 * ConvertModel2 as the user's selection.
 */
package com.cylalio.configurator.frames.subframes;

import com.cylalio.configurator.intermedio.modelos.DataModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConvertModel2_jCheck_actionAdapter implements ActionListener {
    private ConvertModel2 adaptee;
    private DataModel   modelo;

    ConvertModel2_jCheck_actionAdapter(ConvertModel2 adaptee, DataModel modelo) {
      this.adaptee = adaptee;
      this.modelo = modelo;}

    /**
     * The handler stores the bound model as seleccionado and enables the OK button.
     */
    public void actionPerformed(ActionEvent e) {
      adaptee.jCheck_actionPerformed(e, modelo);
    }
  }
