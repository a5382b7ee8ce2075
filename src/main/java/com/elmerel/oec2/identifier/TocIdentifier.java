/*
 * Names a table of contents by an integer id. Its toString gives TocIdentifier(id).
 */
package com.elmerel.oec2.identifier;

import com.elmerel.contentfactory.ContentIdentifier;

/**
 * A table of contents.
 */
public class TocIdentifier extends ContentIdentifier {
  public TocIdentifier(int tocId) {
    super(Integer.valueOf(tocId));
  }
}
