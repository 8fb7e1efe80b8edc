/*
 * Stand-in for JBuilder's com.borland.jbcl.layout.VerticalFlowLayout, which no
 * registry serves: a FlowLayout that stacks its visible children top to
 * bottom, each at its preferred size, aligned by getAlignment().
 */
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

public class VerticalFlowLayout extends FlowLayout {

  public VerticalFlowLayout() {
    super(FlowLayout.LEFT, 5, 5);
  }

  public Dimension preferredLayoutSize(Container parent) {
    synchronized (parent.getTreeLock()) {
      Insets in = parent.getInsets();
      int w = 0;
      int h = getVgap();
      for (Component comp : parent.getComponents()) {
        if (comp.isVisible()) {
          Dimension d = comp.getPreferredSize();
          w = Math.max(w, d.width);
          h += d.height + getVgap();
        }
      }
      return new Dimension(w + 2 * getHgap() + in.left + in.right, h + in.top + in.bottom);
    }
  }

  public Dimension minimumLayoutSize(Container parent) {
    return preferredLayoutSize(parent);
  }

  public void layoutContainer(Container parent) {
    synchronized (parent.getTreeLock()) {
      Insets in = parent.getInsets();
      int room = parent.getWidth() - in.left - in.right - 2 * getHgap();
      int y = in.top + getVgap();
      for (Component comp : parent.getComponents()) {
        if (comp.isVisible()) {
          Dimension d = comp.getPreferredSize();
          int x = in.left + getHgap();
          int align = getAlignment();
          if (align == CENTER) {
            x += (room - d.width) / 2;
          } else if (align == RIGHT || (align == TRAILING && parent.getComponentOrientation().isLeftToRight())) {
            x += room - d.width;
          }
          comp.setBounds(x, y, d.width, d.height);
          y += d.height + getVgap();
        }
      }
    }
  }
}
