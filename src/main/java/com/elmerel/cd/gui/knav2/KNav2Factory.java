/*
 * Owns a single KNav2 browsing dialog built around a BrainPanel. initListeners stores the parent
 * frame and listens for render requests that carry a KNav2Identifier. Each such request picks a
 * node, stores it with setActiveNode and calls setVisible(true). setVisible builds the dialog with
 * initBrain when none is displayable, and otherwise shows it again and moves the brain to the
 * stored active node. Minimize swaps the dialog for a small dialog aligned at its right edge, and
 * Restore swaps back. initListeners must run first so the dialogs get their parent, and an active
 * node must be set before the first show, because initBrain roots the brain at it.
 */
package com.elmerel.cd.gui.knav2;

import com.elmerel.cd.actions.LaunchBrowserAction;
import com.elmerel.cd.gui.CurvedToggleButton;
import com.elmerel.cd.util.ResourceUtil;
import com.elmerel.contentfactory.identifiers.PageIdentifier;
import com.elmerel.message.Broadcaster;
import com.elmerel.message.Message;
import com.elmerel.message.MessageListener;
import com.elmerel.message.cd.gui.content.RenderContentRequest;
import com.elmerel.oec2.identifier.KNav2Identifier;
import com.elmerel.oec2.identifier.TocIdentifier;
import com.thebrain.bfc.control.BrainEvent;
import com.thebrain.bfc.control.extensions.BrainListenerAdapter;
import com.thebrain.bfc.model.Brain;
import com.thebrain.bfc.view.BrainContext;
import com.thebrain.bfc.view.BrainPanel;
import com.thebrain.bfc.view.ScrollBarManager;
import com.thebrain.bfc.view.Visual;
import com.thebrain.bfc.view.accessories.PastThoughtListManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageProducer;
import java.awt.image.RGBImageFilter;
import java.sql.SQLException;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * A singleton class responsible for managing the KNav2 UI.
 */
public class KNav2Factory {
    
  /**
   * Size in pixels of the full dialog; initBrain also uses it to centre the dialog.
   */
  private static final int FRAME_WIDTH = 654;
  private static final int FRAME_HEIGHT = 406;

  /**
   * Size in pixels of the minimized dialog; it enters the right-edge alignment in both directions.
   */
  private static final int HIDDEN_FRAME_WIDTH = 125;
  private static final int HIDDEN_FRAME_HEIGHT = 105;

  private static final String BRAIN_MARKETING_URL = "http://www.reference-publisher.example/brain/2005";
  
  /**
   * Colour of the one-pixel separator lines at the right panel's left edge and above the
   * breadcrumb area.
   */
  static final Color COLOR_NEAR_WHITE = new Color(229, 229, 229);

  /**
   * Fallback node, used when a request has no article or its article cannot be resolved.
   */
  private static final int DEFAULT_ROOT_TOPIC_ID = 1;
  private static KNav2Factory _instance = null;
  private Frame _parent = null;
  JDialog _dialog = null;
  private JDialog _hiddenDialog = null;
  Brain _brain = null;
  private KNav2Node _activeNode = null;
  /**
   * Written by the thought-activation listener and read by the thumbnail visual on each draw; null
   * means draw nothing.
   */
  Image _currentThumbnail = null;

  /**
   * Lazy and unsynchronized, so it is meant to be reached from a single thread.
   */
  public static KNav2Factory getInstance() {
    if (_instance == null) _instance = new KNav2Factory();
    return _instance;
  }

  private KNav2Factory() {
  }

  public void initListeners(Frame parent) {
    _parent = parent;

    Broadcaster.get().registerListener(RenderContentRequest.INSTANCEOF, new MessageListener() {
      public void handleMessage(final Message msg) {
        RenderContentRequest req = (RenderContentRequest)msg;
        
        // Other content types are left to other listeners.
        if (!(req.getContentIdentifier() instanceof KNav2Identifier)) {
          return;
        }
        
        KNav2Identifier knav2Identifier = (KNav2Identifier)req.getContentIdentifier();
        int articleId = knav2Identifier.getArticleId();
        KNav2Node node = null;
        try {
          KNav2Model model = KNav2Model.getInstance();
          // The root node is fetched first so it remains the choice if the article lookup below
          // fails.
          node = model.getNode(DEFAULT_ROOT_TOPIC_ID);

          // -1 means no article. For any other ID a failed lookup keeps the root node instead of
          // dropping the request.
          if (articleId != -1) {
            try {
              node = model.toNode(articleId);
            } catch (final SQLException ex) {
              // this doesn't have to be fatal
            }
          }
          KNav2Factory.getInstance().setActiveNode(node);
          // setVisible(true) passes viaHiddenDialog=false, so an already open brain is moved to
          // this node.
          KNav2Factory.getInstance().setVisible(true);
        } catch (final SQLException ex) {
          // Reached only when the root node itself cannot be loaded; nothing is shown.
          ex.printStackTrace();
        }
      }
    });
  }
  
  /**
   * Builds the right-aligned, transparent strip with one toggle button, coloured from the
   * CurvedToggleButton UIManager keys. Both Minimize and Restore use it.
   */
  private JPanel createHideShowButtonPanel(final String label, final ActionListener actionListener) {
    JPanel hideShowButtonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 2, 2));
    hideShowButtonPanel.setOpaque(false);
    final CurvedToggleButton hideShowButton = new CurvedToggleButton(label);
    hideShowButton.setSelectedBackground(UIManager.getColor("CurvedToggleButton.selectedBackground"));
    hideShowButton.setSelectedForeground(UIManager.getColor("CurvedToggleButton.selectedForeground"));
    hideShowButton.setForeground(UIManager.getColor("CurvedToggleButton.foreground"));
    hideShowButton.setBackground(UIManager.getColor("CurvedToggleButton.background"));
    hideShowButton.setRolloverForeground(UIManager.getColor("CurvedToggleButton.rolloverForeground"));
    hideShowButton.setRolloverBackground(UIManager.getColor("CurvedToggleButton.rolloverBackground"));
    hideShowButton.setRolloverEnabled(true);
    hideShowButton.addActionListener(actionListener);
    hideShowButtonPanel.add(hideShowButton);
    return hideShowButtonPanel;
  }
  
  /**
   * Show a minimized dialog window.
   */
  private void showHiddenDialog() {
    // Built once and reused; later calls only reposition and show it.
    if (_hiddenDialog == null) {
      _hiddenDialog = new JDialog(_parent);
      JComponent pane = (JComponent)_hiddenDialog.getContentPane();
      pane.setLayout(new BorderLayout());
      final ActionListener showActionListener = new ActionListener() {
        public void actionPerformed(ActionEvent ev) {
          // Restore lines up the right edges: hidden dialog at x=800, width 125, and main width
          // 654 give x = 800+125-654 = 271. setVisible(true, true) then reshows the dialog without
          // resetting the active thought.
          Rectangle hiddenDialogBounds = _hiddenDialog.getBounds();
          _hiddenDialog.setVisible(false);
          _hiddenDialog.dispose();
          int x = (int)(hiddenDialogBounds.getX() + hiddenDialogBounds.getWidth() - _dialog.getWidth());
          int y = (int)(hiddenDialogBounds.getY());
          _dialog.setLocation(x, y);
          setVisible(true, true);
        }
      };
      // The icon is a second Restore target. It passes a null event, which the listener never
      // reads.
      JLabel fakeIconButton = new JLabel(ResourceUtil.instance().getImageIconResource("ToolBar.knowledgeNavigatorIcon"));
      fakeIconButton.addMouseListener(new MouseAdapter() {
        public void mouseClicked(MouseEvent ev) {
          showActionListener.actionPerformed(null);
        }
      });
      pane.add(createHideShowButtonPanel("Restore", showActionListener), BorderLayout.NORTH);
      pane.add(fakeIconButton, BorderLayout.CENTER);
      pane.setBackground(UIManager.getColor("Library.darkBackground"));
      _hiddenDialog.setSize(HIDDEN_FRAME_WIDTH, HIDDEN_FRAME_HEIGHT);
      _hiddenDialog.setResizable(false);
    }
    
    // Bounds are read before hiding. The dialog at x=300, width 654, puts the hidden dialog at x =
    // 300+654-125 = 829 with the same top.
    Rectangle dialogBounds = _dialog.getBounds();
    // Make the dialog invisible without changing the visibility state of
    //  the hidden dialog.
    
    setVisible(false, true);
    
    int x = (int)(dialogBounds.getX() + dialogBounds.getWidth() - _hiddenDialog.getWidth());
    int y = (int)(dialogBounds.getY());
    
    _hiddenDialog.setLocation(x,y);
    _hiddenDialog.setVisible(true);
  }
  
  /**
   * Builds the right column: Minimize at the top, instructions in the centre, a clickable
   * advertisement at the bottom.
   */
  private JPanel createRightPanel() {
    JPanel panel = new JPanel(new BorderLayout()) {
      // Draws a one-pixel near-white line down x=0 as a left border over the children.
      public void paint(Graphics g) {
        super.paint(g);
        g.setColor(COLOR_NEAR_WHITE);
        g.drawLine(0, 0, 0, getHeight() - 1);
      }
    };
    // Only the width of 160 matters in the EAST slot of BorderLayout; the height follows the
    // dialog.
    panel.setPreferredSize(new Dimension(160, Integer.MAX_VALUE));
    panel.setBackground(UIManager.getColor("Library.darkBackground"));
    JPanel hideButtonPanel = createHideShowButtonPanel("Minimize", new ActionListener() {
      public void actionPerformed(ActionEvent ev) {
        showHiddenDialog();
      }
    });
    
    final Image instructionImage = ResourceUtil.instance().getImageIconResource("BrainStormer.instructions").getImage();
    JComponent instructionComponent = new JComponent() {
      public void paint(Graphics g) {
        g.drawImage(instructionImage, 5, 7, panel);
      }
    };
    // The image is drawn at (5,7), so the extra 9 leaves 5 pixels left and 4 right, and the extra
    // 7 matches the top offset.
    instructionComponent.setPreferredSize(new Dimension(instructionImage.getWidth(panel) + 9, instructionImage.getHeight(panel) + 7));

    final Image advertisementImage = ResourceUtil.instance().getImageIconResource("BrainStormer.advertisement").getImage();
    final JComponent advertisementLinkComponent = new JComponent() {
      public void paint(Graphics g) {
        g.drawImage(advertisementImage, 5, 0, panel);
      }
    };
    advertisementLinkComponent.setPreferredSize(new Dimension(advertisementImage.getWidth(panel) + 10, advertisementImage.getHeight(panel) + 4));
    
    // A click passes BRAIN_MARKETING_URL as the action command to LaunchBrowserAction. Hover
    // switches to a hand cursor and back.
    advertisementLinkComponent.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent ev) {
        LaunchBrowserAction.getInstance().actionPerformed(new ActionEvent(_dialog, ActionEvent.ACTION_FIRST, BRAIN_MARKETING_URL));        
      }
      public void mouseEntered(MouseEvent ev) {
        advertisementLinkComponent.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
      }
      public void mouseExited(MouseEvent ev) {
        advertisementLinkComponent.setCursor(Cursor.getDefaultCursor());
      }
    });
    
    panel.add(hideButtonPanel, BorderLayout.NORTH);
    panel.add(instructionComponent, BorderLayout.CENTER);
    panel.add(advertisementLinkComponent, BorderLayout.SOUTH);
    return panel;
  }
  
  /**
   * Creates the dialog, configures a BrainPanel with thumbnail, click, scroll and breadcrumb
   * visuals, then opens a Brain on KNav2BrainStore rooted at the active node. Any failure
   * propagates to setVisible.
   */
  private void initBrain() throws Exception {
    // Draw the dialog window
    _dialog = new JDialog(_parent, "Reference BrainStormer");
    // DISPOSE_ON_CLOSE makes the dialog non-displayable when closed, which makes the next
    // setVisible(true) rebuild it.
    _dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    _dialog.setSize(FRAME_WIDTH, FRAME_HEIGHT);
    Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
    // Centres the dialog: a 1280x1024 screen gives x = 640-327 = 313 and y = 512-203 = 309.
    int x = (size.width / 2) - (_dialog.getSize().width / 2);
    int y = (size.height / 2) - (_dialog.getSize().height / 2);
    _dialog.setLocation(x, y);

    _dialog.setVisible(true);

    // Construct a BrainPanel instance and customize the look and feel
    final BrainPanel brainPanel = new BrainPanel();
    
    brainPanel.showDefaultBrainLogo(false);
    brainPanel.showDefaultMessage(false);
    
    BrainContext brainContext = brainPanel.getBrainContext();
    
    // Customize the thought representation
    brainContext.setThoughtRepPropertiesName(KNav2ThoughtRepProperties.class.getName());
    
    // Colours for thoughts, labels and links, and display preferences
    brainContext.setColor(1, Color.black);
    brainContext.setColor(0, new Color(62, 105, 148));
    brainContext.setColor(22, new Color(255, 255, 128));
    brainContext.setColor(21, new Color(178, 178, 178));
    brainContext.setColor(30, new Color(178, 178, 178));
    brainContext.setColor(29, new Color(178, 178, 178));
    brainContext.setColor(26, new Color(255, 255, 128));
    brainContext.setColor(25, new Color(178, 178, 178));
    brainContext.setColor(7, new Color(255, 87, 51));
    brainContext.setColor(9, new Color(0, 204, 44));
    brainContext.setBooleanPref(25, false);
    
    // Add a visual representation of the currently active topic's thumbnail
    Visual thumbnailVisual = new Visual() {
      
      // Centres the thumbnail in rectangle 0 of the context: bounds of 500x300 and an image of
      // 100x80 give (200, 110).
      public void draw(Graphics g, BrainContext context) {
        if (_currentThumbnail == null) return;
        Rectangle bounds = context.getRectangle(0);
        int thumbnailWidth = _currentThumbnail.getWidth(brainPanel);
        int thumbnailHeight = _currentThumbnail.getHeight(brainPanel);
        int thumbnailX = (int)((bounds.getWidth() - thumbnailWidth) / 2.0d);
        int thumbnailY = (int)((bounds.getHeight() - thumbnailHeight) / 2.0d);
        g.drawImage(_currentThumbnail, thumbnailX, thumbnailY, brainPanel);
      }
      
      public void animate(BrainContext context) {
      }
      
    };
    
    BrainListenerAdapter thumbnailListener = new BrainListenerAdapter() {
      // Treats initialization as activating the first thought, so a thumbnail appears from the
      // start.
      public void onBrainInitialized(BrainEvent ev) {
        onThoughtActivated(ev);
      }
      public void onThoughtActivated(BrainEvent ev) {
        // A missing event or thought leaves the previous thumbnail in place.
        if (ev == null || ev.getThought() == null) return;
        // Thought IDs are KNav2Node instances because the store builds thoughts from model nodes.
        KNav2Node node = (KNav2Node)ev.getThought().getID();
        if (node.hasImage()) {
          try {
            RGBImageFilter alphaFilter = new RGBImageFilter() {
              public int filterRGB(int x, int y, int rgb) {
                // Subtracts 0x7f from the alpha byte, so an opaque pixel 0xFF336699 becomes
                // 0x80336699, about half transparent; an alpha below 0x7f becomes 0.
                return (Math.max((rgb >>> 24) - 0x7f, 0) << 24) | (rgb & 0xffffff);
              }
            };
            ImageProducer imageProducer = new FilteredImageSource(node.getImage().getSource(), alphaFilter);
            _currentThumbnail = Toolkit.getDefaultToolkit().createImage(imageProducer);
          } catch (Exception ex) {
            // Any failure while building the faded image means no thumbnail rather than an error
            // in the listener.
            _currentThumbnail = null;
          }
        } else {
          _currentThumbnail = null;
        }
      }
    };
    brainPanel.addBrainListener(thumbnailListener);
    brainPanel.addVisual(thumbnailVisual);

    brainPanel.addBrainListener(new BrainListenerAdapter() {
      public void onMouseClicked(BrainEvent ev) {
        if (ev.getTarget() == 264) {
          KNav2Node node = (KNav2Node)ev.getThought().getID();
          // Opens the clicked topic's table-of-contents page, with the article ID offset by
          // 9000000; article 42 gives 9000042.
          Broadcaster.get().broadcastMessage(new RenderContentRequest(new PageIdentifier(new TocIdentifier(node.getArticleId() + 9000000))));
        }
      }
    });
    
    // Add scroll bars
    ScrollBarManager scrollBarManager = new ScrollBarManager(brainContext);
    // Each manager is added both as a visual that draws and as an internal listener that receives
    // input.
    brainPanel.addVisual(scrollBarManager);
    brainPanel.addInternalListener(scrollBarManager);
    
    // Add a list to manage past thoughts
    PastThoughtListManager pastThoughts = new PastThoughtListManager();
    brainPanel.addVisual(pastThoughts);
    brainPanel.addInternalListener(pastThoughts);
    
    // Add the breadcrumb scroll bars
    ScrollBarManager breadcrumbScrollBarManager = new ScrollBarManager(brainContext, 3);
    // The breadcrumb scroll bars report to the past-thought list, which they scroll.
    breadcrumbScrollBarManager.setListener(pastThoughts);
    brainPanel.addVisual(breadcrumbScrollBarManager);
    brainPanel.addInternalListener(breadcrumbScrollBarManager);
    
    brainPanel.addVisual(new Visual() {
      public void draw(Graphics g, BrainContext context) {
        // Rectangle 3 is the index the breadcrumb scroll bar manager was given; a near-white line
        // is drawn 2 pixels below its top, and the old colour is restored.
        Rectangle breadcrumbBounds = context.getRectangle(3);
        Color oldColor = g.getColor();
        g.setColor(COLOR_NEAR_WHITE);
        g.drawLine(breadcrumbBounds.x, breadcrumbBounds.y + 2, breadcrumbBounds.x + breadcrumbBounds.width, breadcrumbBounds.y + 2);
        g.setColor(oldColor);
      }
      public void animate(BrainContext context) {}
    });
    
    _dialog.getContentPane().setLayout(new BorderLayout());
    Panel brainPanelHolder = new Panel(new BorderLayout());
    brainPanelHolder.add(brainPanel, BorderLayout.CENTER);
    _dialog.getContentPane().add(brainPanelHolder, BorderLayout.CENTER);
    _dialog.getContentPane().add(createRightPanel(), BorderLayout.EAST);
    
    brainPanel.setPlexOrder(4);
    
    // Start the brainPanel
    brainPanel.start();
    
    // Construct, initialize and populate the brain with relationships
    KNav2BrainStore store = new KNav2BrainStore();
    _brain = new Brain(store);

    // getActiveNode must be non-null here. Its string form is both the root name and the topic
    // passed to open.
    KNav2Node rootNode = this.getActiveNode();
    _brain.setRoot(rootNode.toString());
    try {
      _brain.open(rootNode.toString());
    } catch (Exception ex) {
      throw new Exception("KNav2 could not open the root node", ex);
    }

    // The brain is attached only after it has opened without error, and the components are
    // initialized last.
    brainPanel.setBrain(_brain);
    brainPanel.initComponents();
  }
  
  /**
   * Showing with viaHiddenDialog=true hides the minimized dialog, which must already exist, and
   * keeps the current thought. Showing otherwise moves the brain to getActiveNode when it differs.
   * Hiding with viaHiddenDialog=true only hides the dialog, so Restore finds it intact; a plain
   * hide also disposes it, so the next show rebuilds the brain.
   */
  public void setVisible(boolean visible, final boolean viaHiddenDialog) {
    if (visible) {
      try {
        if (viaHiddenDialog) {
          _hiddenDialog.setVisible(false);
        }
        // A null dialog, or one disposed by closing or a plain hide, is rebuilt from scratch.
        if (_dialog == null || ! _dialog.isDisplayable()) {
          initBrain();
        } else {
          _dialog.setVisible(true);
        }
        if (!viaHiddenDialog) {
          KNav2Node currentActiveNode = (KNav2Node)_brain.getActiveThoughtID();
          KNav2Node activeNode = this.getActiveNode();
          if (!currentActiveNode.equals(activeNode)) {
            _brain.setActiveThought(activeNode);
          }
        }
      } catch (final Exception ex) {
        // Build or open failures surface as an unchecked RuntimeException to the caller, such as
        // the message listener.
        throw new RuntimeException(ex);
      }
    } else {
      if (_dialog != null)
        _dialog.setVisible(false);
      if (!viaHiddenDialog && _dialog != null)
        _dialog.dispose();
    }
  }
  
  public void setVisible(boolean visible) {
    setVisible(visible, false);
  }
  
  /**
   * False before the first show and after any hide, including while minimized.
   */
  public boolean isVisible() {
    return (_dialog != null && _dialog.isVisible());
  }
  
  public KNav2Node getActiveNode() {
    return _activeNode;
  }
  
  public void setActiveNode(KNav2Node node) {
    _activeNode = node;
  }
}
