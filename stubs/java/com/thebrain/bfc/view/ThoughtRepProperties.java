// Stand-in for TheBrain's BFC library, which no registry serves: written from its callers in KNav2.
package com.thebrain.bfc.view;

import com.thebrain.bfc.model.Thought;

import java.awt.Color;
import java.awt.Image;

/**
 * How one thought is drawn: its icon, its text colours and the order of its row.
 */
public class ThoughtRepProperties implements ThoughtRep {
  private Thought _thought = null;

  public Thought getThought() {
    return _thought;
  }

  void setThought(Thought thought) {
    _thought = thought;
  }

  public Image getIconImage() {
    return null;
  }

  public Color getDefaultTextColor() {
    return Color.white;
  }

  public Color getTextActivatedColor() {
    return getDefaultTextColor();
  }

  public int compareTo(ThoughtRep thoughtRep) {
    return getThought().getName().compareTo(thoughtRep.getThought().getName());
  }

  public boolean getSorted() {
    return false;
  }
}
