// Stand-in for TheBrain's BFC library, which no registry serves: written from its callers in KNav2.
package com.thebrain.bfc.control.extensions;

import com.thebrain.bfc.control.BrainEvent;

public class BrainListenerAdapter {
  public void onBrainInitialized(BrainEvent ev) {
  }

  public void onThoughtActivated(BrainEvent ev) {
  }

  public void onMouseClicked(BrainEvent ev) {
  }
}
