/*
 * Stand-in for JBuilder's com.borland.jbcl.layout.XYLayout, which no registry
 * serves: places each child at the XYConstraints it was added with. A width
 * or height of -1 takes the child's preferred size. The container's preferred
 * size is setWidth/setHeight when set, else the extent of its children.
 */
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;

public class XYLayout implements LayoutManager2 {
  private final Map<Component, XYConstraints> constraints = new HashMap<Component, XYConstraints>();
  private int width;
  private int height;

  public int getWidth() {
    return width;
  }

  public void setWidth(int width) {
    this.width = width;
  }

  public int getHeight() {
    return height;
  }

  public void setHeight(int height) {
    this.height = height;
  }

  public void addLayoutComponent(Component comp, Object constraint) {
    constraints.put(comp, constraint instanceof XYConstraints ? (XYConstraints) constraint : new XYConstraints());
  }

  public void addLayoutComponent(String name, Component comp) {
    constraints.put(comp, new XYConstraints());
  }

  public void removeLayoutComponent(Component comp) {
    constraints.remove(comp);
  }

  private Dimension size(Component comp, XYConstraints c) {
    Dimension pref = comp.getPreferredSize();
    return new Dimension(c.width < 0 ? pref.width : c.width, c.height < 0 ? pref.height : c.height);
  }

  private XYConstraints of(Component comp) {
    XYConstraints c = constraints.get(comp);
    return c == null ? new XYConstraints() : c;
  }

  public void layoutContainer(Container parent) {
    synchronized (parent.getTreeLock()) {
      Insets in = parent.getInsets();
      for (Component comp : parent.getComponents()) {
        XYConstraints c = of(comp);
        Dimension d = size(comp, c);
        comp.setBounds(in.left + c.x, in.top + c.y, d.width, d.height);
      }
    }
  }

  public Dimension preferredLayoutSize(Container parent) {
    synchronized (parent.getTreeLock()) {
      Insets in = parent.getInsets();
      int w = 0;
      int h = 0;
      for (Component comp : parent.getComponents()) {
        XYConstraints c = of(comp);
        Dimension d = size(comp, c);
        w = Math.max(w, c.x + d.width);
        h = Math.max(h, c.y + d.height);
      }
      if (width > 0) {
        w = width;
      }
      if (height > 0) {
        h = height;
      }
      return new Dimension(w + in.left + in.right, h + in.top + in.bottom);
    }
  }

  public Dimension minimumLayoutSize(Container parent) {
    return preferredLayoutSize(parent);
  }

  public Dimension maximumLayoutSize(Container parent) {
    return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
  }

  public float getLayoutAlignmentX(Container parent) {
    return 0.5f;
  }

  public float getLayoutAlignmentY(Container parent) {
    return 0.5f;
  }

  public void invalidateLayout(Container parent) {
  }
}
