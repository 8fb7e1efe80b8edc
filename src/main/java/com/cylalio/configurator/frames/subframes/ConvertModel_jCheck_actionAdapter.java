/*
 * ConvertModel creates one adapter per option radio button, carrying that button's DataModel, so a
 * click reports which model the user picked.
 */
package com.cylalio.configurator.frames.subframes;

import com.cylalio.configurator.intermedio.modelos.DataModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConvertModel_jCheck_actionAdapter implements ActionListener {
    private ConvertModel adaptee;
    private DataModel   modelo;

    ConvertModel_jCheck_actionAdapter(ConvertModel adaptee, DataModel modelo) {
      this.adaptee = adaptee;
      this.modelo = modelo;}

    /**
     * The handler records the model as seleccionado and enables OK, so the last radio clicked
     * decides the result.
     */
    public void actionPerformed(ActionEvent e) {
      adaptee.jCheck_actionPerformed(e, modelo);
    }
  }
