package com.elmerel.cd.util;

import javax.swing.ImageIcon;

/**
 * The program's images: the one for key K is the classpath file images/K.png.
 */
public class ResourceUtil {
  private static ResourceUtil _instance = null;

  public static ResourceUtil instance() {
    if (_instance == null) _instance = new ResourceUtil();
    return _instance;
  }

  private ResourceUtil() {
  }

  /**
   * Throws NullPointerException for an unknown key.
   */
  public ImageIcon getImageIconResource(String key) {
    return new ImageIcon(ResourceUtil.class.getResource("/images/" + key + ".png"));
  }
}
