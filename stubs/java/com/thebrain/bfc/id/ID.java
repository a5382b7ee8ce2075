// Stand-in for TheBrain's BFC library, which no registry serves: written from its callers in KNav2.
package com.thebrain.bfc.id;

public abstract class ID {
  public abstract ID copy();
}
