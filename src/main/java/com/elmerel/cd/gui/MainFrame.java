/*
 * Builds a window holding a toolbar button and a label, and connects both through the shared
 * Broadcaster. Pressing the button broadcasts a RenderContentRequest for a KNav2Identifier that
 * carries the start-up article id. The frame's own listener writes any other requested identifier
 * into the label. main reads the article id from the first argument and builds the frame on the
 * event thread.
 */
package com.elmerel.cd.gui;

import com.elmerel.cd.gui.knav2.KNav2Factory;
import com.elmerel.cd.util.ResourceUtil;
import com.elmerel.contentfactory.ContentIdentifier;
import com.elmerel.message.Broadcaster;
import com.elmerel.message.Message;
import com.elmerel.message.MessageListener;
import com.elmerel.message.cd.gui.content.RenderContentRequest;
import com.elmerel.oec2.identifier.KNav2Identifier;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.EventQueue;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JToolBar;
import javax.swing.UIManager;

/**
 * The program's main window: its toolbar button opens the knowledge navigator on an article's
 * topic, and its label shows the other pages that are asked for.
 */
public class MainFrame extends JFrame {
  /**
   * @param articleId the article the navigator opens on, or -1 for its root topic
   */
  public MainFrame(final int articleId) {
    super("Reference");
    // Stores shared colours under UIManager keys for other components to look up. This constructor
    // never reads them back.
    UIManager.put("CurvedToggleButton.selectedBackground", new Color(255, 255, 128));
    UIManager.put("CurvedToggleButton.selectedForeground", Color.black);
    UIManager.put("CurvedToggleButton.foreground", Color.white);
    UIManager.put("CurvedToggleButton.background", new Color(62, 105, 148));
    UIManager.put("CurvedToggleButton.rolloverForeground", Color.black);
    UIManager.put("CurvedToggleButton.rolloverBackground", new Color(178, 178, 178));
    UIManager.put("Library.darkBackground", new Color(40, 68, 96));

    final JLabel pageLabel = new JLabel("No page requested");
    JButton knowledgeNavigatorButton = new JButton(ResourceUtil.instance().getImageIconResource("ToolBar.knowledgeNavigatorIcon"));
    // This runs before the frame registers its own listener. Broadcaster calls listeners in
    // registration order, so any listener the factory adds here hears each request first.
    KNav2Factory.getInstance().initListeners(this);
    Broadcaster.get().registerListener(RenderContentRequest.INSTANCEOF, new MessageListener() {
      public void handleMessage(Message msg) {
        ContentIdentifier contentIdentifier = ((RenderContentRequest) msg).getContentIdentifier();
        // Navigator requests are skipped. For any other request the label shows the identifier's
        // toString, for example "Page requested: PageIdentifier(TocIdentifier(9000102))".
        if (!(contentIdentifier instanceof KNav2Identifier))
          pageLabel.setText("Page requested: " + contentIdentifier);
      }
    });
    // articleId is captured once, so every click asks for the same article. A value of -1 asks for
    // the root topic.
    knowledgeNavigatorButton.addActionListener(ev -> Broadcaster.get().broadcastMessage(new RenderContentRequest(new KNav2Identifier(articleId))));

    JToolBar toolBar = new JToolBar();
    toolBar.add(knowledgeNavigatorButton);
    getContentPane().add(toolBar, BorderLayout.NORTH);
    getContentPane().add(pageLabel, BorderLayout.CENTER);
    setDefaultCloseOperation(EXIT_ON_CLOSE);
    setSize(800, 600);
  }

  public static void main(String[] args) {
    // A non-numeric argument throws NumberFormatException here, before any window exists. With no
    // argument the id is -1.
    final int articleId = args.length > 0 ? Integer.parseInt(args[0]) : -1;
    EventQueue.invokeLater(() -> new MainFrame(articleId).setVisible(true));
  }
}
