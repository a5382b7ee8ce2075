// Stand-in for TheBrain's BFC library, which no registry serves: written from its callers in KNav2.
package com.thebrain.bfc.model;

import com.thebrain.bfc.id.ID;
import com.thebrain.bfc.store.BrainStore;
import com.thebrain.bfc.view.BrainPanel;

/**
 * Holds the generations around the active thought, as its store gives them, and tells its panel
 * when another thought is activated.
 */
public class Brain {
  private final BrainStore _store;
  private Generations _generations = new Generations();
  private BrainPanel _panel = null;

  public Brain(BrainStore store) {
    _store = store;
  }

  /**
   * This stand-in starts from the thought that open(String) names, so the root is not kept.
   */
  public void setRoot(String root) {
  }

  public void open(String id) throws Exception {
    BrainData data = _store.open(id);
    _generations = _store.getGenerations(data.active, 1, true, true, true);
  }

  public ID getActiveThoughtID() {
    return getActiveThought().getID();
  }

  public Thought getActiveThought() {
    return _generations.getThoughtsOfType(0).get(0);
  }

  public void setActiveThought(ID id) throws Exception {
    _generations = _store.getGenerations(id, 1, true, true, true);
    if (_panel != null)
      _panel.thoughtActivated(getActiveThought());
  }

  public Generations getGenerations() {
    return _generations;
  }

  public void setPanel(BrainPanel panel) {
    _panel = panel;
  }
}
