/*
 * Drives the knowledge navigator end to end on the event thread. One visible main window is built
 * over the sample database. Each test broadcasts requests or clicks components, then checks the
 * factory's package-visible fields and pixels of the plex painted into an image. The tests share
 * one frame and one factory, so each begins by closing the dialog or sending a fresh request.
 * Coloured text is found by its exact RGB value, and article icons as white pixels to the left of
 * that text.
 */
package com.elmerel.cd.gui.knav2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elmerel.cd.gui.CurvedToggleButton;
import com.elmerel.cd.gui.MainFrame;
import com.elmerel.message.Broadcaster;
import com.elmerel.message.cd.gui.content.RenderContentRequest;
import com.elmerel.oec2.identifier.KNav2Identifier;
import com.thebrain.bfc.model.Thought;
import com.thebrain.bfc.view.BrainPanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JToolBar;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The navigator's jobs, run from the main window on the sample topics.
 */
public class KNav2FactoryTest {
  private static final Color PERSON_COLOR = new Color(153, 230, 243);
  private static final Color PLACE_COLOR = new Color(51, 230, 51);
  private static final Color THING_COLOR = new Color(255, 204, 51);
  private static final Color DEFAULT_COLOR = new Color(230, 230, 230);

  private static MainFrame _frame;
  private static final KNav2Factory _factory = KNav2Factory.getInstance();

  interface Job {
    void run() throws Exception;
  }

  /**
   * Runs the job synchronously on the event thread and rethrows its failure on the test thread. A
   * checked exception arrives wrapped in a RuntimeException, while an AssertionError arrives
   * unwrapped as the cause.
   */
  private static void onEdt(Job job) throws Throwable {
    try {
      EventQueue.invokeAndWait(() -> {
        try {
          job.run();
        } catch (Exception ex) {
          throw new RuntimeException(ex);
        }
      });
    } catch (InvocationTargetException ex) {
      throw ex.getCause();
    }
  }

  @BeforeClass
  public static void startMainWindow() throws Throwable {
    KNav2BrainStoreTest.loadSample();
    onEdt(() -> {
      _frame = new MainFrame(-1);
      _frame.setVisible(true);
    });
  }

  /**
   * Sends the same message the toolbar button does. The broadcast is synchronous, so its effects
   * can be checked on the next line.
   */
  private static void request(int articleId) {
    Broadcaster.get().broadcastMessage(new RenderContentRequest(new KNav2Identifier(articleId)));
  }

  private static int activeTopic() {
    return ((KNav2Node) _factory._brain.getActiveThoughtID()).getTopicId();
  }

  private static void close() {
    // Sends a window-closing event, as the close box would, so the dialog's own close handling
    // runs. It does nothing before a dialog exists.
    if (_factory._dialog != null)
      _factory._dialog.dispatchEvent(new WindowEvent(_factory._dialog, WindowEvent.WINDOW_CLOSING));
  }

  /**
   * Depth-first search that tests each child before descending into it. Returns the first match,
   * or null.
   */
  private static <T> T find(Container container, Class<T> type) {
    for (Component component : container.getComponents()) {
      T found = type.isInstance(component) ? type.cast(component) : component instanceof Container ? find((Container) component, type) : null;
      if (found != null)
        return found;
    }
    return null;
  }

  private static BrainPanel panel() {
    return find(_factory._dialog, BrainPanel.class);
  }

  private static BufferedImage paintPlex() {
    BufferedImage image = new BufferedImage(panel().getWidth(), panel().getHeight(), BufferedImage.TYPE_INT_RGB);
    Graphics g = image.getGraphics();
    panel().paint(g);
    g.dispose();
    return image;
  }

  /**
   * The first pixel of the colour in the area, row by row, or null.
   */
  private static Point find(BufferedImage image, Color color, Rectangle area) {
    // Clips the area to the image, so a rectangle that reaches past an edge, as findIcon's can,
    // scans only real pixels.
    Rectangle inImage = area.intersection(new Rectangle(image.getWidth(), image.getHeight()));
    for (int y = inImage.y; y < inImage.y + inImage.height; y++)
      for (int x = inImage.x; x < inImage.x + inImage.width; x++)
        if (image.getRGB(x, y) == color.getRGB())
          return new Point(x, y);
    return null;
  }

  private static Point find(BufferedImage image, Color color) {
    return find(image, color, new Rectangle(image.getWidth(), image.getHeight()));
  }

  /**
   * Where the article icon beside the first text in this colour is.
   */
  private static Point findIcon(BufferedImage image, Color textColor) {
    // Scans a 24-pixel band centred on the text's row, from the left edge up to the text, for
    // white. For example, text at (200, 150) scans x 0 to 199 and y 138 to 161.
    Point text = find(image, textColor);
    return find(image, Color.white, new Rectangle(0, text.y - 12, text.x, 24));
  }

  private static void click(Component component, Point point) {
    component.dispatchEvent(new MouseEvent(component, MouseEvent.MOUSE_CLICKED, 0, 0, point.x, point.y, 1, false, MouseEvent.BUTTON1));
  }

  private static List<String> names(int type) {
    List<String> names = new ArrayList<>();
    for (Thought thought : _factory._brain.getGenerations().getThoughtsOfType(type))
      names.add(thought.getName());
    Collections.sort(names);
    return names;
  }

  @Test
  public void opensOnTheRootOrTheArticlesTopic() throws Throwable {
    onEdt(() -> {
      // Closing first makes the toolbar click, and each later request, open a new dialog on the
      // topic asked for.
      close();
      ((AbstractButton) find(_frame.getContentPane(), JToolBar.class).getComponent(0)).doClick();
      assertTrue(_factory.isVisible());
      assertEquals(1, activeTopic());
      close();
      request(101);
      assertEquals(4, activeTopic());
      close();
      // An unknown article falls back to the root topic 1.
      request(999);
      assertEquals(1, activeTopic());
    });
  }

  @Test
  public void plexShowsChildrenParentsAndJumpsButNoUsedFor() throws Throwable {
    onEdt(() -> {
      request(-1);
      assertEquals(Arrays.asList("Comets", "Planets", "Stars"), names(1));
      assertEquals(Arrays.asList("Natural sciences", "Physics"), names(2));
      assertEquals(Arrays.asList("Cosmology", "Galileo Galilei", "Gravity", "Mauna Kea", "Telescope"), names(3));
    });
  }

  @Test
  public void clickingANameOrRequestingMovesTheBrain() throws Throwable {
    onEdt(() -> {
      request(-1);
      // The first pixel in the person colour lies on a person's name. Clicking it activates topic
      // 8, whose only jump is Telescope.
      click(panel(), find(paintPlex(), PERSON_COLOR));
      assertEquals(8, activeTopic());
      assertEquals(Arrays.asList("Telescope"), names(3));
      request(101);
      assertEquals(4, activeTopic());
      assertEquals(Arrays.asList("Mars"), names(1));
    });
  }

  @Test
  public void colorsIconsAndOrderFollowTheRelationship() throws Throwable {
    onEdt(() -> {
      close();
      request(-1);
      BufferedImage image = paintPlex();
      // Among the jumps, persons appear above places and places above things, judged by the first
      // row where each colour shows.
      assertNotNull(find(image, DEFAULT_COLOR));
      // The jumps column runs CONCEPT, PERSON, PLACE, RT, THING from the top.
      assertTrue(find(image, PERSON_COLOR).y < find(image, PLACE_COLOR).y);
      assertTrue(find(image, PLACE_COLOR).y < find(image, THING_COLOR).y);
      assertNotNull(findIcon(image, PERSON_COLOR));
      assertNull(findIcon(image, PLACE_COLOR));
    });
  }

  @Test
  public void thumbnailIsCentredAndHalfTransparent() throws Throwable {
    onEdt(() -> {
      request(-1);
      BufferedImage thumbnail = new BufferedImage(120, 120, BufferedImage.TYPE_INT_ARGB);
      // Draws the thumbnail onto a clear 120 by 120 canvas, where getRGB >>> 24 keeps only the
      // alpha byte. 0x80 at the centre means half opacity.
      thumbnail.getGraphics().drawImage(new ImageIcon(_factory._currentThumbnail).getImage(), 0, 0, null);
      assertEquals(0x80, thumbnail.getRGB(60, 60) >>> 24);
      assertEquals("the round thumbnail's corners stay transparent", 0, thumbnail.getRGB(0, 0) >>> 24);
      BufferedImage image = paintPlex();
      // Rectangle 0 is taken as the plex area. The pixel 40 above its centre differs from the
      // background colour, which MainFrame also stores for CurvedToggleButton, and the pixel 70
      // above matches it.
      Rectangle plex = panel().getBrainContext().getRectangle(0);
      Color background = new Color(62, 105, 148);
      assertNotEquals(background.getRGB(), image.getRGB(plex.width / 2, plex.height / 2 - 40));
      assertEquals(background.getRGB(), image.getRGB(plex.width / 2, plex.height / 2 - 70));
      request(101);
      assertNull(_factory._currentThumbnail);
    });
  }

  @Test
  public void articleIconAsksForTheArticlesTableOfContents() throws Throwable {
    onEdt(() -> {
      request(-1);
      click(panel(), findIcon(paintPlex(), PERSON_COLOR));
      // The icon click must broadcast a table-of-contents page request. The test reads it from
      // MainFrame's label.
      assertEquals("Page requested: PageIdentifier(TocIdentifier(9000102))", find(_frame.getContentPane(), JLabel.class).getText());
    });
  }

  @Test
  public void minimizeAndRestoreKeepTheThoughtAndTheRightEdge() throws Throwable {
    onEdt(() -> {
      request(-1);
      click(panel(), find(paintPlex(), PERSON_COLOR));
      // restoreBy 0 restores through the small window's toggle button, and restoreBy 1 by clicking
      // its label.
      JDialog dialog = _factory._dialog;
      for (int restoreBy = 0; restoreBy < 2; restoreBy++) {
        find(dialog, CurvedToggleButton.class).doClick();
        assertFalse(dialog.isVisible());
        JDialog hidden = null;
        for (Window window : _frame.getOwnedWindows())
          if (window.isVisible())
            hidden = (JDialog) window;
        assertEquals(dialog.getX() + dialog.getWidth(), hidden.getX() + hidden.getWidth());
        // Moves the hidden dialog so the restore has to place it again by the right edge.
        dialog.setLocation(0, 0);
        if (restoreBy == 0)
          find(hidden, CurvedToggleButton.class).doClick();
        else
          click(find(hidden, JLabel.class), new Point(1, 1));
        assertTrue(dialog.isVisible() && !hidden.isVisible());
        assertEquals(hidden.getX() + hidden.getWidth(), dialog.getX() + dialog.getWidth());
        assertEquals(8, activeTopic());
      }
    });
  }

  @Test
  public void advertisementOpensTheMarketingPage() throws Throwable {
    // Deleted first so a file left from an earlier run cannot pass the test.
    File browsed = new File("target/browsed-url");
    browsed.delete();
    onEdt(() -> {
      request(-1);
      // The indices tie the test to the layout: component 1 of the content pane, and component 2
      // within it.
      JComponent rightPanel = (JComponent) _factory._dialog.getContentPane().getComponent(1);
      click(rightPanel.getComponent(2), new Point(1, 1));
    });
    // The browser runs in another process, so this polls off the event thread, up to 50 checks 100
    // ms apart, about five seconds in all.
    for (int i = 0; i < 50 && !browsed.exists(); i++)
      Thread.sleep(100);
    assertEquals("http://www.reference-publisher.example/brain/2005", Files.readString(browsed.toPath()).trim());
  }

  @Test
  public void closingDisposesAndTheNextRequestRebuilds() throws Throwable {
    onEdt(() -> {
      request(-1);
      // Closing disposes the dialog, and the next request builds and shows a new one.
      JDialog dialog = _factory._dialog;
      close();
      assertFalse(dialog.isDisplayable());
      request(-1);
      assertNotSame(dialog, _factory._dialog);
      assertTrue(_factory.isVisible());
    });
  }
}
