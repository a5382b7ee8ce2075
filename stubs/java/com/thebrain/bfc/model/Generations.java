// Stand-in for TheBrain's BFC library, which no registry serves: written from its callers in KNav2.
package com.thebrain.bfc.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The thoughts around one thought, by type: 0 the thought itself, 1 children, 2 parents,
 * 3 jumps.
 */
public class Generations {
  private final List<List<Thought>> _thoughts = List.of(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>());

  public void addThoughtOfType(Thought thought, int type) {
    _thoughts.get(type).add(thought);
  }

  /**
   * This stand-in draws no links, so they are not kept.
   */
  public void addLinkOfType(Link link, int type) {
  }

  public List<Thought> getThoughtsOfType(int type) {
    return _thoughts.get(type);
  }
}
