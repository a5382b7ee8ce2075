// Stand-in for TheBrain's BFC library, which no registry serves: written from its callers in KNav2.
package com.thebrain.bfc.model;

import com.thebrain.bfc.id.ID;

public class BrainData {
  public ID id;
  public ID active;
  public String name;
}
