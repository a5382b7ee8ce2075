/*
 * Names a thumbnail by an integer id, which is stored boxed and unboxed again by getBinaryId.
 */
package com.elmerel.oec2.identifier;

import com.elmerel.contentfactory.ContentIdentifier;

/**
 * A thumbnail image.
 */
public class ThumbBinaryIdentifier extends ContentIdentifier {
  public ThumbBinaryIdentifier(int binaryId) {
    super(Integer.valueOf(binaryId));
  }

  public int getBinaryId() {
    return ((Integer) getValue()).intValue();
  }
}
