/*
 * Stand-in for JBuilder's com.borland.jbcl.layout.XYConstraints, which no
 * registry serves: the position and size of one child of an XYLayout.
 * A width or height of -1 (or less) means the child's preferred size.
 */
package com.borland.jbcl.layout;

public class XYConstraints {
  int x;
  int y;
  int width;
  int height;

  public XYConstraints() {
    this(0, 0, 0, 0);
  }

  public XYConstraints(int x, int y, int width, int height) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }
}
