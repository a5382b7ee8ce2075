/*
 * A lazily created singleton that checks a bundle's folder exists on the classpath before making
 * its ContentBundle. A wrong id therefore fails here, not at the first lookup.
 */
package com.elmerel.contentbundle;

import com.elmerel.contentfactory.ContentFactoryException;

/**
 * Finds content bundles: each is the classpath folder named by its id.
 */
public class ContentManager {
  private static ContentManager _instance = null;

  public static ContentManager getInstance() {
    if (_instance == null) _instance = new ContentManager();
    return _instance;
  }

  private ContentManager() {
  }

  public ContentBundle getContentBundle(String id) throws ContentFactoryException {
    if (ContentManager.class.getResource("/" + id + "/") == null)
      throw new ContentFactoryException("No content bundle " + id + " on the classpath");
    return new ContentBundle(id);
  }
}
