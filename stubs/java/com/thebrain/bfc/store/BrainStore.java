// Stand-in for TheBrain's BFC library, which no registry serves: written from its callers in KNav2.
package com.thebrain.bfc.store;

import com.thebrain.bfc.id.ID;
import com.thebrain.bfc.model.BrainData;
import com.thebrain.bfc.model.Generations;
import com.thebrain.bfc.model.Link;
import com.thebrain.bfc.model.Thought;

public interface BrainStore {
  Link createLink(ID parent, ID child, byte type) throws Exception;
  Thought createThought(Thought active, Thought parent, byte generation) throws Exception;
  void deleteLink(ID parent, ID child) throws Exception;
  void deleteThought(ID id) throws Exception;
  void saveLink(Link link) throws Exception;
  void saveThought(Thought thought) throws Exception;
  boolean isReadOnly();
  void setReadOnly(boolean readOnly);
  Generations getGenerations(ID parent, int depth, boolean includeChildren, boolean includeParents, boolean includeJumps) throws Exception;
  ID getID();
  void setID(ID id);
  BrainData open() throws Exception;
  BrainData open(String id) throws Exception;
  void close() throws Exception;
}
