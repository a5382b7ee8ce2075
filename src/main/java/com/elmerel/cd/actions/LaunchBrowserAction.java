package com.elmerel.cd.actions;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.net.URI;

import javax.swing.AbstractAction;

/**
 * Opens the URL in the action command in the web browser: the command that the BROWSER
 * environment variable names, else the desktop's browser.
 */
public class LaunchBrowserAction extends AbstractAction {
  private static LaunchBrowserAction _instance = null;

  public static LaunchBrowserAction getInstance() {
    if (_instance == null) _instance = new LaunchBrowserAction();
    return _instance;
  }

  private LaunchBrowserAction() {
  }

  public void actionPerformed(ActionEvent ev) {
    String browser = System.getenv("BROWSER");
    try {
      if (browser != null && browser.length() > 0)
        new ProcessBuilder(browser, ev.getActionCommand()).inheritIO().start();
      else
        Desktop.getDesktop().browse(new URI(ev.getActionCommand()));
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    }
  }
}
