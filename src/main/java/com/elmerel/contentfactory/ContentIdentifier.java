package com.elmerel.contentfactory;

/**
 * Names one piece of content by a value: a number, or another identifier that it wraps.
 */
public abstract class ContentIdentifier {
  private final Object _value;

  protected ContentIdentifier(Object value) {
    _value = value;
  }

  protected Object getValue() {
    return _value;
  }

  /**
   * For example "PageIdentifier(TocIdentifier(9000042))".
   */
  public String toString() {
    return getClass().getSimpleName() + "(" + _value + ")";
  }
}
