// Stand-in for TheBrain's BFC library, which no registry serves: written from its callers in KNav2.
package com.thebrain.bfc.view;

import java.awt.Graphics;

public interface Visual {
  void draw(Graphics g, BrainContext context);
  void animate(BrainContext context);
}
