// Stand-in for TheBrain's BFC library, which no registry serves: written from its callers in KNav2.
package com.thebrain.bfc.view.accessories;

import com.thebrain.bfc.control.extensions.BrainListenerAdapter;
import com.thebrain.bfc.view.BrainContext;
import com.thebrain.bfc.view.Visual;

import java.awt.Graphics;

/**
 * This stand-in keeps and draws no list of past thoughts.
 */
public class PastThoughtListManager extends BrainListenerAdapter implements Visual {
  public void draw(Graphics g, BrainContext context) {
  }

  public void animate(BrainContext context) {
  }
}
