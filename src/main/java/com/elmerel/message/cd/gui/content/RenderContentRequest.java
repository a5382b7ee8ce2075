/*
 * A message carrying the identifier of the content to show. Listeners register under INSTANCEOF,
 * so Broadcaster's isInstance test picks out these requests.
 */
package com.elmerel.message.cd.gui.content;

import com.elmerel.contentfactory.ContentIdentifier;
import com.elmerel.message.Message;

/**
 * Asks for a piece of content to be shown.
 */
public class RenderContentRequest implements Message {
  public static final Class<RenderContentRequest> INSTANCEOF = RenderContentRequest.class;

  private final ContentIdentifier _contentIdentifier;

  public RenderContentRequest(ContentIdentifier contentIdentifier) {
    _contentIdentifier = contentIdentifier;
  }

  public ContentIdentifier getContentIdentifier() {
    return _contentIdentifier;
  }
}
