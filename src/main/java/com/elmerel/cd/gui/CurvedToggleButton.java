/*
 * Paints a toggle button by hand: a rounded shape filled from one of three colour pairs chosen by
 * the model's state, with its text centred on it. The selected and rollover pairs come from the
 * setters and start null. The plain pair is the component's own background and foreground.
 */
package com.elmerel.cd.gui;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.ButtonModel;
import javax.swing.JToggleButton;

/**
 * A toggle button with rounded ends, painted in its selected, rollover or plain colours by its
 * state.
 */
public class CurvedToggleButton extends JToggleButton {
  private Color _selectedBackground = null;
  private Color _selectedForeground = null;
  private Color _rolloverBackground = null;
  private Color _rolloverForeground = null;

  public CurvedToggleButton(String text) {
    super(text);
    // The button paints its own fill, so the look and feel is told to paint no fill, border or
    // focus ring.
    setContentAreaFilled(false);
    setBorderPainted(false);
    setFocusPainted(false);
  }

  public void setSelectedBackground(Color color) {
    _selectedBackground = color;
  }

  public void setSelectedForeground(Color color) {
    _selectedForeground = color;
  }

  public void setRolloverBackground(Color color) {
    _rolloverBackground = color;
  }

  public void setRolloverForeground(Color color) {
    _rolloverForeground = color;
  }

  protected void paintComponent(Graphics g) {
    ButtonModel model = getModel();
    // A pressed button is drawn as selected, so the colour changes while the mouse is held down.
    // Selected wins over rollover.
    boolean selected = model.isSelected() || model.isPressed();
    boolean rollover = model.isRollover();
    ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    g.setColor(selected ? _selectedBackground : rollover ? _rolloverBackground : getBackground());
    // The arc size equals the full height, so each end is a half circle.
    g.fillRoundRect(0, 0, getWidth() - 1, getHeight() - 1, getHeight(), getHeight());
    g.setColor(selected ? _selectedForeground : rollover ? _rolloverForeground : getForeground());
    FontMetrics metrics = g.getFontMetrics();
    // x leaves equal space on each side of the text, and y puts the baseline so ascent and descent
    // split evenly. For example, height 30, ascent 12 and descent 4 give (30+12-4)/2 = 19.
    g.drawString(getText(), (getWidth() - metrics.stringWidth(getText())) / 2, (getHeight() + metrics.getAscent() - metrics.getDescent()) / 2);
  }
}
