/*
 * Callback interface with one method, cambioAplicado, that takes no arguments.
 */
package com.cylalio.configurator.frames.modelos;

public interface ListenerApply {
  void cambioAplicado();
}
