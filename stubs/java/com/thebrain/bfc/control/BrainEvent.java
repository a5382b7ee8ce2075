// Stand-in for TheBrain's BFC library, which no registry serves: written from its callers in KNav2.
package com.thebrain.bfc.control;

import com.thebrain.bfc.model.Thought;

public class BrainEvent {
  private final Thought _thought;
  private final int _target;

  public BrainEvent(Thought thought, int target) {
    _thought = thought;
    _target = target;
  }

  public Thought getThought() {
    return _thought;
  }

  public int getTarget() {
    return _target;
  }
}
