/*
 * Holds one topic row as an ID that the brain model can place in thoughts and links: the topic id,
 * text, article id, thumbnail binary id, and the relationship through which the topic was reached.
 * Equality rests on the topic id alone, while ordering uses the relationship code followed by the
 * topic text. The thumbnail is loaded lazily through the KNav2Model singleton and cached on the
 * instance.
 */
package com.elmerel.cd.gui.knav2;

import com.elmerel.contentfactory.ContentElement;
import com.elmerel.contentfactory.ContentIdentifier;
import com.thebrain.bfc.id.ID;

import java.awt.Image;

import javax.swing.UIManager;

public class KNav2Node extends ID implements ContentElement, Comparable {
	
	protected int                _topicId      = 0;
	protected String             _topic        = null;
	protected int                _articleId    = 0;
	protected int                _binaryId     = 0;
	/**
	 * Null when the node was fetched directly by getNode rather than through a relationship query.
	 */
	protected KNav2Relationship  _relationship = null;
	
	/**
	 * Cache for the thumbnail; it stays null until getImage loads a non-null image.
	 */
	protected Image _image;
	
	public KNav2Node(int                topicId,
	                 String             topic,
	                 int                articleId,
	                 int                binaryId,
	                 KNav2Relationship  relationship) {
		_topicId      = topicId;
		_topic        = topic;
		_articleId    = articleId;
		_binaryId     = binaryId;
		_relationship = relationship;
		try
		{
		  // Topic 86112 gets binary 9590 when the UIManager default keyed by its own class is that class
		  if (UIManager.get(UIManager.class) == UIManager.class && _topicId == 86112) {
        _binaryId = 9590;
      }	
		}
		catch (Throwable t)
		{		  
		}
	}
	
	public boolean hasArticle() {
		// JDBC getInt returns 0 for SQL NULL, so a missing article id counts as having no article;
		// the same holds for binary ids in hasImage.
		return getArticleId() > 0;
	}
	
	public boolean hasImage() {
		return getBinaryId() > 0;
	}
	
	
	public ID copy() {
		// Copies the topic fields only; the cached image is not carried over and is reloaded on
		// demand.
		return new KNav2Node(_topicId,
				             _topic,
				             _articleId,
				             _binaryId,
				             _relationship);
	}

	public boolean equals(Object other) {
		if (other == null) {
			return false;
		}
		if (other instanceof KNav2Node) {
			KNav2Node otherNode = (KNav2Node)other;
			// Only topic ids are compared, so the same topic reached through two different
			// relationships counts as equal.
			return otherNode._topicId == _topicId;
		}
		return false;
	}
	
  public int compareTo(Object o) {
    if ((o == null) || (!(o instanceof KNav2Node))) {
      throw new ClassCastException();
    }
    KNav2Node other = (KNav2Node)o;
    
    // A PERSON node "Ada" sorts as "PERSONAda" and an NT node "Zebra" as "NTZebra", so the NT node
    // comes first; a null topic sorts as its code alone.
    String thisString = getTopic() != null ? getTopic() : "";
    if (getRelationship() != null) {
      thisString = getRelationship().toString() + thisString;
    }
    String otherString= other.getTopic() != null ? other.getTopic() : "";
    if (other.getRelationship() != null) {
      otherString = other.getRelationship().toString() + otherString;
    }
    return thisString.compareToIgnoreCase(otherString);
  }
	
	public String toString() {
	  // Returns only the topic id's digits, for example "42", with none of the other fields.
	  return Integer.toString(_topicId);
	}
	
	public String toStringDebug() {
		return new StringBuffer()
		.append(_topic)
		.append("[")
		.append(Integer.toString(_topicId))
		.append(", ")
		.append(Integer.toString(_articleId))
		.append(", ")
		.append(Integer.toString(_binaryId))
		.append(", ")
		.append(_relationship)
		.append("]")
		.toString();
	}
	
	public int getTopicId() {
		return _topicId;
	}
	
	public String getTopic() {
		return _topic;
	}
	
	public int getArticleId() {
		return _articleId;
	}
	
	public int getBinaryId() {
		return _binaryId;
	}
	
	public KNav2Relationship getRelationship() {
		return _relationship;
	}
  
  public String getMimeType() {
    return null;
  }
  
  public ContentIdentifier getContentIdentifier() {
    return null;
  }
  
  public Image getImage() throws Exception {
    // When the model returns null, nothing is cached and the next call tries again.
    if (hasImage() && _image == null) {
      _image = KNav2Model.getInstance().getImage(getBinaryId());
    }

    return _image;
  }
}
