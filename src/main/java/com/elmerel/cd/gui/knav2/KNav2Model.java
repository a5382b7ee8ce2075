/*
 * Serves topic data for the knowledge navigator. It reads topics and their related topics from a
 * relational database over JDBC, and it fetches thumbnail images from a content bundle. One
 * instance, created lazily by getInstance, builds three fixed SQL queries and gets the image
 * factory once. Every query method opens its own connection from the configured URL and closes it
 * before returning. getNode and toNode turn topic rows into KNav2Node values, and the
 * add...Generation methods append linked nodes into a Generations object supplied by the caller,
 * each as a KNav2Thought plus a Link from the source node.
 */
package com.elmerel.cd.gui.knav2;

import com.elmerel.cd.model.Library;
import com.elmerel.contentbundle.ContentBundle;
import com.elmerel.contentbundle.ContentManager;
import com.elmerel.contentfactory.ContentFactory;
import com.elmerel.contentfactory.ContentFactoryException;
import com.elmerel.contentfactory.elements.BinaryElement;
import com.elmerel.contentfactory.identifiers.PageIdentifier;
import com.elmerel.oec2.identifier.ThumbBinaryIdentifier;
import com.thebrain.bfc.model.Generations;
import com.thebrain.bfc.model.Link;
import com.thebrain.bfc.model.Thought;

import java.awt.Image;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.imageio.ImageIO;

public class KNav2Model {
	/**
	 * Relationship codes that children are drawn from; their ints become the IN list of the
	 * children query, and the parent and jump groups below work the same way.
	 */
	public static final KNav2Relationship[] CHILDREN_RELATIONSHIPS = {
		KNav2Relationship.PRIMARY_NARROWER_TOPIC, 
		KNav2Relationship.SECONDARY_NARROWER_TOPIC
	};
	public static final KNav2Relationship[] PARENT_RELATIONSHIPS =  {
		KNav2Relationship.PRIMARY_BROADER_TOPIC,
		KNav2Relationship.SECONDARY_BROADER_TOPIC
	};
	public static final KNav2Relationship[] JUMP_RELATIONSHIPS = {
	  KNav2Relationship.RELATED_TOPIC,
    KNav2Relationship.PERSON,
    KNav2Relationship.PLACE,
    KNav2Relationship.THING,
    KNav2Relationship.CONCEPT
	};
	
	/**
	 * Stays null until the first getInstance call builds the model.
	 */
	private static     KNav2Model _instance = null;
	
	private String                _childrenQuery = null;
	private String                _parentQuery   = null;
	private String                _jumpQuery     = null;
	
	private ContentFactory _imageFactory = null;
	
	private KNav2Model() {
	  // Columns come back as related topic id, relationship code, topic text, article id and
	  // binary id, in the order addGeneration reads them; the single parameter is the source topic
	  // id.
	  String baseJoin = "SELECT relationship.related_topic_id, relationship.relationship, topic.topic, topic.article_id, topic.binary_id FROM relationship INNER JOIN topic ON relationship.related_topic_id = topic.topic_id WHERE relationship.topic_id = ?";	  
	  // With codes 2 and 4 the children query ends in " AND relationship.relationship IN (2, 4)";
	  // parents get (1, 3) and jumps get (5, 7, 8, 9, 10).
	  _childrenQuery = baseJoin + createRelationshipClause(CHILDREN_RELATIONSHIPS);
	  _parentQuery   = baseJoin + createRelationshipClause(PARENT_RELATIONSHIPS);
	  _jumpQuery     = baseJoin + createRelationshipClause(JUMP_RELATIONSHIPS);
	  
	  ContentManager manager = ContentManager.getInstance();
    ContentBundle bundle = null;
    try {
	    // If the bundle cannot be obtained, construction fails with a NullPointerException
	    // carrying the factory exception's text, so getInstance throws it and leaves _instance
	    // null.
	    bundle = manager.getContentBundle(Library.EB.getId());
    } catch (ContentFactoryException e) {
      throw new NullPointerException(e.toString());
    }
	  _imageFactory = bundle.getChainedContentFactory();
	}
	
	public static KNav2Model getInstance() {
		if (_instance == null) {
			_instance = new KNav2Model();
		}
		return _instance;	
	}
	

	private String createRelationshipClause(KNav2Relationship[] relationships) {
	  StringBuffer relationshipClauseBuffer = new StringBuffer();
	  // The codes are written straight into the SQL text rather than bound as parameters; an empty
	  // array would yield "IN ()".
	  relationshipClauseBuffer.append(" AND relationship.relationship IN (");
	  for (int i = 0; i < relationships.length; i++) {
	    if (i > 0) { relationshipClauseBuffer.append(", "); }
	    relationshipClauseBuffer.append(relationships[i].toInt());
	  }
	  relationshipClauseBuffer.append(")");
	  return relationshipClauseBuffer.toString();
	}

	private Connection createConnection() throws SQLException {
	  // Each call opens a new connection from the URL the configurator holds; callers close it
	  // themselves.
	  String knav2DbUrl = KNav2Configurator.getInstance().getKNav2DbURL();
	  return DriverManager.getConnection(knav2DbUrl);
	}
	
	public KNav2Node getNode(int topicId, KNav2Relationship asRelationship) throws SQLException {
	  Connection conn         = null;
	  PreparedStatement pstmt = null;
	  ResultSet resultSet     = null;
	  try {
	    conn = createConnection();
	    pstmt = conn.prepareStatement("SELECT topic_id, topic, article_id, binary_id FROM topic WHERE topic_id = ?");
	    pstmt.setInt(1, topicId);
	    resultSet = pstmt.executeQuery();
	    
	    // Only the first row is used, and a missing topic gives null; the relationship is the
	    // caller's because the topic table holds none.
	    if (resultSet.next()) {
	      return new KNav2Node(resultSet.getInt(1),
	                           resultSet.getString(2),
	                           resultSet.getInt(3),
	                           resultSet.getInt(4),
	                           asRelationship);
	    }
	    return null;
	  } finally {
	    // If an earlier step threw, the later handles are still null and close throws
	    // NullPointerException; the empty catch absorbs it so the original exception propagates.
	    try { resultSet.close(); } catch (Exception e) {}
	    try { pstmt.close();     } catch (Exception e) {}
	    try { conn.close();      } catch (Exception e) {}
	  }
	}
	
	public KNav2Node getNode(int topicId) throws SQLException {
	  return getNode(topicId, null);
	}
	
	/**
	 * Maps an article id to its topic through the first matching row and throws SQLException when
	 * there is none; the node it returns has no relationship.
	 */
	public KNav2Node toNode(int articleId) throws SQLException {
	  String articleQuery = "SELECT topic_id FROM topic WHERE article_id = ?";
	  ResultSet resultSet     = null;
    Connection conn         = null;
    PreparedStatement pstmt = null;
    try {
      conn = createConnection();
      pstmt = conn.prepareStatement(articleQuery);
      pstmt.setInt(1, articleId);
      resultSet = pstmt.executeQuery();
      if (resultSet.next()) {
        int topicId = resultSet.getInt(1);
        // getNode opens a second connection while this one is still open, so each lookup briefly
        // holds two.
        return getNode(topicId);
      }
      throw new SQLException("Could not retrieve node with article_id #" + articleId);
    } finally {
      try { resultSet.close(); } catch (Exception e) {}
      try { pstmt.close();     } catch (Exception e) {}
      try { conn.close();      } catch (Exception e) {}
    }
	}
	
	private void addGeneration(KNav2Node node, Generations generations, String query, byte linkType) throws SQLException {
	  Connection conn         = null;
	  PreparedStatement pstmt = null;
	  ResultSet resultSet     = null;
	  try {
      conn = createConnection();
      pstmt = conn.prepareStatement(query);
      pstmt.setInt(1, node.getTopicId());
      resultSet = pstmt.executeQuery();
      while(resultSet.next()) {
        // Column 1 is the related topic id and column 2 the relationship; an unknown relationship
        // code gives the node a null relationship.
        KNav2Node targetNode     = new KNav2Node(resultSet.getInt(1),        // topic_id
                                                 resultSet.getString(3),     // topic
                                                 resultSet.getInt(4),        // article_id
                                                 resultSet.getInt(5),        // binary_id
                                                 KNav2Relationship.fromInt(resultSet.getInt(2))); // relationship
        Thought targetThought     = new KNav2Thought(targetNode);
        // The link runs from the source node to the new node, and the same linkType keys both the
        // thought and the link in generations.
        Link    targetLink        = new Link(node, targetNode, linkType);
        
        generations.addThoughtOfType(targetThought, linkType);
        generations.addLinkOfType(targetLink, linkType);
      }
    } finally {
      try { resultSet.close(); } catch (Exception e) {}
      try { pstmt.close();     } catch (Exception e) {}
      try { conn.close();      } catch (Exception e) {}
    }
	}
	
	public void addChildrenGeneration(KNav2Node parentNode, Generations generations) throws SQLException {
	  // Link type 1 marks children, 2 marks parents and 3 marks jumps.
	  addGeneration(parentNode, generations, _childrenQuery, (byte) 1);
	}
  
  public void addParentsGeneration(KNav2Node childNode, Generations generations) throws SQLException {
    addGeneration(childNode, generations, _parentQuery, (byte) 2);
  }

  public void addJumpsGeneration(KNav2Node sourceNode, Generations generations) throws SQLException {
    addGeneration(sourceNode, generations, _jumpQuery, (byte) 3);
  }
  
  /**
   * Loads the thumbnail for a binary id through the chained factory; a non-binary element fails
   * the cast, and ImageIO.read returns null when no reader recognises the data.
   */
  public Image getImage(int binaryId) throws Exception {
    PageIdentifier id = new PageIdentifier(new ThumbBinaryIdentifier(binaryId));
    BinaryElement element = (BinaryElement)_imageFactory.getContentElement(id);
    return ImageIO.read(element.getAsInputStream());
  }
}
