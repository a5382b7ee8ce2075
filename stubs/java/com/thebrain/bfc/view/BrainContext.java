// Stand-in for TheBrain's BFC library, which no registry serves: written from its callers in KNav2.
package com.thebrain.bfc.view;

import com.thebrain.bfc.model.Thought;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;

/**
 * The panel's drawing settings: area 0 is the plex, area 3 the breadcrumb band along the bottom;
 * colour 0 is the plex background.
 */
public class BrainContext {
  private static final int BREADCRUMB_HEIGHT = 20;

  private final Component _panel;
  private final Color[] _colors = new Color[32];
  private String _thoughtRepPropertiesName = ThoughtRepProperties.class.getName();

  BrainContext(Component panel) {
    _panel = panel;
  }

  public void setThoughtRepPropertiesName(String name) {
    _thoughtRepPropertiesName = name;
  }

  public void setColor(int key, Color color) {
    _colors[key] = color;
  }

  Color getColor(int key) {
    return _colors[key];
  }

  /**
   * This stand-in has no preferences to set.
   */
  public void setBooleanPref(int key, boolean value) {
  }

  public Rectangle getRectangle(int area) {
    int plexHeight = _panel.getHeight() - BREADCRUMB_HEIGHT;
    if (area == 3)
      return new Rectangle(0, plexHeight, _panel.getWidth(), BREADCRUMB_HEIGHT);
    return new Rectangle(0, 0, _panel.getWidth(), plexHeight);
  }

  ThoughtRepProperties createThoughtRepProperties(Thought thought) throws ReflectiveOperationException {
    ThoughtRepProperties properties = (ThoughtRepProperties) Class.forName(_thoughtRepPropertiesName).getDeclaredConstructor().newInstance();
    properties.setThought(thought);
    return properties;
  }
}
