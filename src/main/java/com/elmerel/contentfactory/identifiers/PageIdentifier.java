package com.elmerel.contentfactory.identifiers;

import com.elmerel.contentfactory.ContentIdentifier;

/**
 * The page of the content that another identifier names.
 */
public class PageIdentifier extends ContentIdentifier {
  public PageIdentifier(ContentIdentifier contentIdentifier) {
    super(contentIdentifier);
  }

  public ContentIdentifier getContentIdentifier() {
    return (ContentIdentifier) getValue();
  }
}
