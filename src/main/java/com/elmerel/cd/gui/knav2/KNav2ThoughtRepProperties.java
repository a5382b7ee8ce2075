/*
 * Controls how a topic's thought is drawn. Its text color follows the relationship it was reached
 * by, its icon marks topics that have an article, and its ordering follows KNav2Node.compareTo.
 * Each method casts the thought to KNav2Thought and its ID to KNav2Node, so it expects thoughts
 * built by KNav2Model.
 */
package com.elmerel.cd.gui.knav2;

import com.elmerel.cd.util.ResourceUtil;
import com.thebrain.bfc.model.Thought;
import com.thebrain.bfc.view.ThoughtRep;
import com.thebrain.bfc.view.ThoughtRepProperties;

import java.awt.Color;
import java.awt.Image;

public class KNav2ThoughtRepProperties extends ThoughtRepProperties {
  private static final Color PERSON_COLOR  = new Color(153,230,243);
  private static final Color PLACE_COLOR   = new Color(51,230,51);
  private static final Color THING_COLOR   = new Color(255,204,51);
  
	/**
	 * Used for every other relationship, including null and the parent, child and related kinds.
	 */
	private static final Color DEFAULT_COLOR = new Color(230,230,230);
	public KNav2ThoughtRepProperties() {
	}
	
  public Color getDefaultTextColor() {   
    KNav2Thought thought      = (KNav2Thought)getThought();
    KNav2Node    node         = (KNav2Node)thought.getID();
    KNav2Relationship relation= node.getRelationship();
    
    if (KNav2Relationship.PERSON.equals(relation)) {
      return PERSON_COLOR;
    } else if (KNav2Relationship.PLACE.equals(relation)) {
      return PLACE_COLOR;      
    } else if (KNav2Relationship.THING.equals(relation)) {
      return THING_COLOR;
    }
    
    return DEFAULT_COLOR;	  
	}
  
	public Color getTextActivatedColor() {
	  // The activated text uses the same color as the default text.
	  return getDefaultTextColor();
	}
	
  protected Image getHasArticleIcon() {
    return ResourceUtil.instance().getImageIconResource("BrainStormer.artIcon").getImage();
  }
  
  public Image getIconImage() {
    KNav2Thought thought = (KNav2Thought)getThought();
    KNav2Node    node    = (KNav2Node)thought.getID();
    
    Image image = null;
    
    if (node.hasArticle()) {
      try {
        // A failed resource lookup falls back to the inherited icon instead of failing the draw.
        image = getHasArticleIcon();
      } catch (Exception ex) {
        //Swallow it..
        image = super.getIconImage();
      }
    } else {
      image = super.getIconImage();
    }
    
    return image;
  }
  
  public int compareTo(ThoughtRep thoughtRep) {
      Thought thisThought = this.getThought();
      Thought anotherThought = thoughtRep.getThought();
      KNav2Node thisNode = (KNav2Node)thisThought.getID();
      KNav2Node anotherNode = (KNav2Node)anotherThought.getID();
      
      int n = thisNode.compareTo(anotherNode);

      // Clamps the result of compareToIgnoreCase, for example -13 becomes -1 and 4 becomes 1.
      if (n <= -1) {
          return -1;
      }
      else if (n >= 1) {
          return 1;
      }
      else {
          return 0;
      }
  }

  public boolean getSorted() {
    return true;
  }
}
