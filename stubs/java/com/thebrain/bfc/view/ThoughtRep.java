// Stand-in for TheBrain's BFC library, which no registry serves: written from its callers in KNav2.
package com.thebrain.bfc.view;

import com.thebrain.bfc.model.Thought;

public interface ThoughtRep {
  Thought getThought();
}
