// Stand-in for TheBrain's BFC library, which no registry serves: written from its callers in KNav2.
package com.thebrain.bfc.view;

import com.thebrain.bfc.control.extensions.BrainListenerAdapter;

import java.awt.Graphics;

/**
 * This stand-in draws no scroll bars.
 */
public class ScrollBarManager extends BrainListenerAdapter implements Visual {
  public ScrollBarManager(BrainContext context) {
  }

  public ScrollBarManager(BrainContext context, int area) {
  }

  public void setListener(BrainListenerAdapter listener) {
  }

  public void draw(Graphics g, BrainContext context) {
  }

  public void animate(BrainContext context) {
  }
}
