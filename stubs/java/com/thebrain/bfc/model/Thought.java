// Stand-in for TheBrain's BFC library, which no registry serves: written from its callers in KNav2.
package com.thebrain.bfc.model;

import com.thebrain.bfc.id.ID;

public class Thought {
  private final ID _id;

  public Thought(ID id) {
    _id = id;
  }

  public ID getID() {
    return _id;
  }

  public String getName() {
    return _id.toString();
  }
}
