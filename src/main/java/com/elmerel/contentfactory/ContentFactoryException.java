package com.elmerel.contentfactory;

/**
 * Content that cannot be found or read.
 */
public class ContentFactoryException extends Exception {
  public ContentFactoryException(String message) {
    super(message);
  }
}
