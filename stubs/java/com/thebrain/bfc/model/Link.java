// Stand-in for TheBrain's BFC library, which no registry serves: written from its callers in KNav2.
package com.thebrain.bfc.model;

import com.thebrain.bfc.id.ID;

/**
 * This stand-in draws no links, so a link keeps nothing.
 */
public class Link {
  public Link(ID from, ID to, byte type) {
  }
}
