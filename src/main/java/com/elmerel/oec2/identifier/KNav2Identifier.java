package com.elmerel.oec2.identifier;

import com.elmerel.contentfactory.ContentIdentifier;

/**
 * The knowledge navigator opened on an article's topic; -1 for none.
 */
public class KNav2Identifier extends ContentIdentifier {
  public KNav2Identifier(int articleId) {
    super(Integer.valueOf(articleId));
  }

  public int getArticleId() {
    return ((Integer) getValue()).intValue();
  }
}
