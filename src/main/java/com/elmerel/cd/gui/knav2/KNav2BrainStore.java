/*
 * A read-only BrainStore that serves KNav2Model nodes to the brain view. open(String) parses the
 * topic ID as an integer and makes that node both the ID and the active thought. getGenerations
 * then builds the neighbourhood of one node, one level deep, by asking the model for children,
 * parents and jumps. The IDs passed in are cast to KNav2Node, so they must be nodes from this
 * model, such as those open puts into BrainData.
 */
package com.elmerel.cd.gui.knav2;

import com.thebrain.bfc.id.ID;
import com.thebrain.bfc.model.BrainData;
import com.thebrain.bfc.model.Generations;
import com.thebrain.bfc.model.Link;
import com.thebrain.bfc.model.Thought;
import com.thebrain.bfc.store.BrainStore;

public class KNav2BrainStore implements BrainStore {
  
  private ID _id = null;
  
  public static final String[] LINK_TYPES = { "Link.NA", "Link.CHILD", "Link.PARENT", "Link.JUMP", "Link.NEW" };
    
  public KNav2BrainStore() {
  }
  
  public Link createLink(ID parent, ID child, byte type) throws Exception {
    return null;
  }
  
  public Thought createThought(Thought active, Thought parent, byte generation) throws Exception {
    return null;
  }
  
  public void deleteLink(ID parent, ID child) throws Exception {
  }
  
  public void deleteThought(ID id) throws Exception {
  }
  
  public void saveLink(Link link) throws Exception {
  }
  
  public void saveThought(Thought thought) throws Exception {
  }
  
  public boolean isReadOnly() {
    return true;
  }
  
  public void setReadOnly(boolean readOnly) {
  }
  
  /**
   * Any depth other than 1 throws IndexOutOfBoundsException. The node itself is added with type 0,
   * and each flag then asks the model to add one group of related nodes.
   */
  public Generations getGenerations(ID parent, int depth, boolean includeChildren, boolean includeParents, boolean includeJumps) throws Exception {
    KNav2Node node = (KNav2Node) parent;
    
    if (depth != 1)
      throw new IndexOutOfBoundsException("Generation depth must equal one.");
    
    Generations generations = new Generations();
    KNav2Model model = KNav2Model.getInstance();
    
    Thought thought = new KNav2Thought(node);
    generations.addThoughtOfType(thought, 0);
    
    if (includeChildren)
      model.addChildrenGeneration(node, generations);
    
    if (includeParents)
      model.addParentsGeneration(node, generations);
    
    if (includeJumps)
      model.addJumpsGeneration(node, generations);
    
    return generations;
  }
  
  public ID getID() {
    return _id;
  }
  
  public void setID(ID id) {
    _id = id;
  }
  
  /**
   * Opening needs a topic; the no-argument form always throws, so callers must use open(String).
   */
  public BrainData open() throws Exception {
    throw new Exception("Brain store opened without a topicId string");
 }
    
    public BrainData open(String topicIdString) throws Exception {
      if(topicIdString == null || "".equals(topicIdString)) {
        throw new Exception("Brain store opened with a null topicId string");
      }
      BrainData brainData = new BrainData();
      // Integer.parseInt throws NumberFormatException for text that is not a number, such as
      // "abc". For "12" the result is node 12 from the model.
      brainData.id = brainData.active = KNav2Model.getInstance().getNode(Integer.parseInt(topicIdString));
      brainData.name = brainData.active.toString();
      return brainData;
    }

  public void close() throws Exception {
  }
  
}
