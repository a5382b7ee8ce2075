// Stand-in for TheBrain's BFC library, which no registry serves: written from its callers in KNav2.
package com.thebrain.bfc.view;

import com.thebrain.bfc.control.BrainEvent;
import com.thebrain.bfc.control.extensions.BrainListenerAdapter;
import com.thebrain.bfc.model.Brain;
import com.thebrain.bfc.model.Generations;
import com.thebrain.bfc.model.Thought;

import java.awt.Canvas;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * Draws the plex: the visuals in the order added, then the active thought in the centre, parents in
 * a row above, children in a row below and jumps in a column at the left. A click on a thought's
 * icon is reported to the listeners with target 264; a click on its name activates it.
 */
public class BrainPanel extends Canvas {
  private static final int ICON_TARGET = 264;

  private final BrainContext _context = new BrainContext(this);
  private final List<BrainListenerAdapter> _listeners = new ArrayList<>();
  private final List<Visual> _visuals = new ArrayList<>();
  // Each drawn thought with the bounds of its icon and of its name.
  private final List<Object[]> _drawn = new ArrayList<>();
  private Brain _brain = null;

  public BrainPanel() {
    addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent ev) {
        click(ev.getPoint());
      }
    });
  }

  public void showDefaultBrainLogo(boolean show) {
  }

  public void showDefaultMessage(boolean show) {
  }

  public BrainContext getBrainContext() {
    return _context;
  }

  public void addBrainListener(BrainListenerAdapter listener) {
    _listeners.add(listener);
  }

  public void addInternalListener(BrainListenerAdapter listener) {
    _listeners.add(listener);
  }

  public void addVisual(Visual visual) {
    _visuals.add(visual);
  }

  public void setPlexOrder(int order) {
  }

  public void start() {
  }

  public void setBrain(Brain brain) {
    _brain = brain;
    brain.setPanel(this);
  }

  public void initComponents() {
    SwingUtilities.getWindowAncestor(this).validate();
    fire(0, _brain.getActiveThought(), 0);
    repaint();
  }

  public void thoughtActivated(Thought thought) {
    fire(1, thought, 0);
    repaint();
  }

  private void fire(int kind, Thought thought, int target) {
    BrainEvent ev = new BrainEvent(thought, target);
    for (BrainListenerAdapter listener : new ArrayList<>(_listeners)) {
      if (kind == 0)
        listener.onBrainInitialized(ev);
      else if (kind == 1)
        listener.onThoughtActivated(ev);
      else
        listener.onMouseClicked(ev);
    }
  }

  private void click(Point point) {
    for (Object[] drawn : new ArrayList<>(_drawn)) {
      Thought thought = (Thought) drawn[0];
      if (((Rectangle) drawn[1]).contains(point)) {
        fire(2, thought, ICON_TARGET);
        return;
      }
      if (((Rectangle) drawn[2]).contains(point)) {
        try {
          _brain.setActiveThought(thought.getID());
        } catch (Exception ex) {
          throw new RuntimeException(ex);
        }
        return;
      }
    }
  }

  public void paint(Graphics g) {
    Rectangle plex = _context.getRectangle(0);
    if (_context.getColor(0) != null) {
      g.setColor(_context.getColor(0));
      g.fillRect(0, 0, getWidth(), getHeight());
    }
    for (Visual visual : _visuals)
      visual.draw(g, _context);
    _drawn.clear();
    if (_brain == null)
      return;
    Generations generations = _brain.getGenerations();
    int w = plex.width, h = plex.height;
    drawLine(g, generations.getThoughtsOfType(0), 0, h / 2, w, h / 2, true);
    drawLine(g, generations.getThoughtsOfType(2), w / 4, h / 8, w, h / 8, false);
    drawLine(g, generations.getThoughtsOfType(1), w / 4, h * 7 / 8, w, h * 7 / 8, false);
    drawLine(g, generations.getThoughtsOfType(3), w / 8, h / 8, w / 8, h * 7 / 8, false);
  }

  /**
   * Spreads the thoughts evenly between two points, each centred on its place.
   */
  private void drawLine(Graphics g, List<Thought> thoughts, int x0, int y0, int x1, int y1, boolean active) {
    List<ThoughtRepProperties> reps = new ArrayList<>();
    try {
      for (Thought thought : thoughts)
        reps.add(_context.createThoughtRepProperties(thought));
    } catch (ReflectiveOperationException ex) {
      throw new IllegalStateException(ex);
    }
    if (!reps.isEmpty() && reps.get(0).getSorted())
      reps.sort((a, b) -> a.compareTo(b));
    FontMetrics metrics = g.getFontMetrics();
    for (int i = 0; i < reps.size(); i++) {
      ThoughtRepProperties rep = reps.get(i);
      int x = x0 + (x1 - x0) * (i + 1) / (reps.size() + 1);
      int y = y0 + (y1 - y0) * (i + 1) / (reps.size() + 1);
      String name = rep.getThought().getName();
      Image icon = rep.getIconImage();
      int iconWidth = icon == null ? 0 : icon.getWidth(this);
      int iconHeight = icon == null ? 0 : icon.getHeight(this);
      Rectangle nameBounds = new Rectangle(x - (iconWidth + metrics.stringWidth(name)) / 2 + iconWidth + 2, y - metrics.getHeight() / 2, metrics.stringWidth(name), metrics.getHeight());
      Rectangle iconBounds = new Rectangle(nameBounds.x - iconWidth - 2, y - iconHeight / 2, iconWidth, iconHeight);
      if (icon != null)
        g.drawImage(icon, iconBounds.x, iconBounds.y, this);
      g.setColor(active ? rep.getTextActivatedColor() : rep.getDefaultTextColor());
      g.drawString(name, nameBounds.x, nameBounds.y + metrics.getAscent());
      _drawn.add(new Object[] { rep.getThought(), iconBounds, nameBounds });
    }
  }
}
