// Stand-in for TheBrain's BFC library, which no registry serves: written from its callers in KNav2.
package com.thebrain.bfc.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The thoughts and links around one thought, by type: 0 the thought itself, 1 children, 2 parents,
 * 3 jumps.
 */
public class Generations {
  private final List<List<Thought>> _thoughts = List.of(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
  private final List<List<Link>> _links = List.of(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>());

  public void addThoughtOfType(Thought thought, int type) {
    _thoughts.get(type).add(thought);
  }

  public void addLinkOfType(Link link, int type) {
    _links.get(type).add(link);
  }

  public List<Thought> getThoughtsOfType(int type) {
    return _thoughts.get(type);
  }
}
