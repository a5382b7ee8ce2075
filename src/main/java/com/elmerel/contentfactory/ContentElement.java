/*
 * Content that has been found: its MIME type and the identifier that named it.
 */
package com.elmerel.contentfactory;

public interface ContentElement {
  String getMimeType();
  ContentIdentifier getContentIdentifier();
}
