/*
 * Maps an identifier to its element, or throws ContentFactoryException.
 */
package com.elmerel.contentfactory;

public interface ContentFactory {
  ContentElement getContentElement(ContentIdentifier contentIdentifier) throws ContentFactoryException;
}
