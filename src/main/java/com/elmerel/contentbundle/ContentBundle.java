package com.elmerel.contentbundle;

import com.elmerel.contentfactory.ContentElement;
import com.elmerel.contentfactory.ContentFactory;
import com.elmerel.contentfactory.ContentFactoryException;
import com.elmerel.contentfactory.ContentIdentifier;
import com.elmerel.contentfactory.elements.BinaryElement;
import com.elmerel.contentfactory.identifiers.PageIdentifier;
import com.elmerel.oec2.identifier.ThumbBinaryIdentifier;

import java.net.URL;

/**
 * The content in one classpath folder: the page of thumbnail binary N is the file thumb/N in it.
 */
public class ContentBundle implements ContentFactory {
  private final String _id;

  ContentBundle(String id) {
    _id = id;
  }

  /**
   * A bundle serves its own content, so it is the only factory in its chain.
   */
  public ContentFactory getChainedContentFactory() {
    return this;
  }

  public ContentElement getContentElement(ContentIdentifier contentIdentifier) throws ContentFactoryException {
    if (contentIdentifier instanceof PageIdentifier) {
      ContentIdentifier pageOf = ((PageIdentifier) contentIdentifier).getContentIdentifier();
      if (pageOf instanceof ThumbBinaryIdentifier) {
        URL url = ContentBundle.class.getResource("/" + _id + "/thumb/" + ((ThumbBinaryIdentifier) pageOf).getBinaryId());
        if (url != null)
          return new BinaryElement(contentIdentifier, url);
      }
    }
    throw new ContentFactoryException("No content for " + contentIdentifier + " in bundle " + _id);
  }
}
