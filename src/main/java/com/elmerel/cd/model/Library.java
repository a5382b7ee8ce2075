package com.elmerel.cd.model;

/**
 * Fixed set of libraries, each with the id of its content bundle.
 */
public final class Library {
  public static final Library EB = new Library("EB");

  private final String _id;

  private Library(String id) {
    _id = id;
  }

  public String getId() {
    return _id;
  }
}
