/*
 * Pairs an identifier with the URL its bytes are read from. The MIME type is always the generic
 * octet-stream one.
 */
package com.elmerel.contentfactory.elements;

import com.elmerel.contentfactory.ContentElement;
import com.elmerel.contentfactory.ContentIdentifier;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Content read as bytes, such as an image.
 */
public class BinaryElement implements ContentElement {
  private final ContentIdentifier _contentIdentifier;
  private final URL _url;

  public BinaryElement(ContentIdentifier contentIdentifier, URL url) {
    _contentIdentifier = contentIdentifier;
    _url = url;
  }

  public String getMimeType() {
    return "application/octet-stream";
  }

  public ContentIdentifier getContentIdentifier() {
    return _contentIdentifier;
  }

  /**
   * Opens a new stream on every call, and the caller must close it.
   */
  public InputStream getAsInputStream() throws IOException {
    return _url.openStream();
  }
}
