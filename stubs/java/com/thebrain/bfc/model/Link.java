// Stand-in for TheBrain's BFC library, which no registry serves: written from its callers in KNav2.
package com.thebrain.bfc.model;

import com.thebrain.bfc.id.ID;

public class Link {
  private final ID _from;
  private final ID _to;
  private final byte _type;

  public Link(ID from, ID to, byte type) {
    _from = from;
    _to = to;
    _type = type;
  }
}
