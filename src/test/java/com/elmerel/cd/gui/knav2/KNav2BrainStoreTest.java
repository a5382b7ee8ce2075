/*
 * Tests the navigator's data layer against a database filled from a sample SQL script. It checks
 * that the store refuses bad ids and depths and stays read-only, that generations follow their
 * flags, and how the model looks up topics and articles. It also checks node ordering and
 * equality, and that relationship codes convert both ways. KNav2FactoryTest calls loadSample as
 * well.
 */
package com.elmerel.cd.gui.knav2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.thebrain.bfc.model.Generations;

import java.io.FileReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.h2.tools.RunScript;
import org.junit.BeforeClass;
import org.junit.Test;

public class KNav2BrainStoreTest {
  private static boolean _loaded = false;

  /**
   * Fills the test settings' in-memory database with the shipped schema and the sample topics.
   */
  @BeforeClass
  public static void loadSample() throws Exception {
    // Both test classes call this, so the static flag stops the script from running a second time
    // in one JVM.
    if (_loaded) return;
    try (Connection conn = DriverManager.getConnection(KNav2Configurator.getInstance().getKNav2DbURL())) {
      RunScript.execute(conn, new FileReader("stubs/sample.sql"));
    }
    _loaded = true;
  }

  /**
   * Passes if open throws anything at all, and fails if it returns.
   */
  private static void assertRefused(String topicIdString) {
    try {
      new KNav2BrainStore().open(topicIdString);
      fail("opened " + topicIdString);
    } catch (Exception expected) {
    }
  }

  @Test
  public void storeRefusesBadOpensAndDepthsAndStaysReadOnly() throws Exception {
    assertRefused(null);
    assertRefused("");
    assertRefused("one");
    KNav2BrainStore store = new KNav2BrainStore();
    try {
      store.open();
      fail("opened without an id");
    } catch (Exception expected) {
    }
    KNav2Node node = (KNav2Node) store.open("1").active;
    try {
      // The test expects IndexOutOfBoundsException for depth 2. Only depth 1 is used successfully.
      store.getGenerations(node, 2, true, true, true);
      fail("depth 2 accepted");
    } catch (IndexOutOfBoundsException expected) {
    }

    // Turning read-only off must have no effect: the creates return null, isReadOnly stays true,
    // and the child count below shows the deletes removed nothing.
    store.setReadOnly(false);
    assertNull(store.createThought(null, null, (byte) 1));
    assertNull(store.createLink(node, node, (byte) 1));
    store.deleteThought(node);
    store.deleteLink(node, node);
    assertTrue(store.isReadOnly());
    Generations generations = store.getGenerations(node, 1, true, true, true);
    assertEquals(3, generations.getThoughtsOfType(1).size());
    assertEquals("Astronomy", generations.getThoughtsOfType(0).get(0).getName());
  }

  @Test
  public void generationsFollowTheirFlags() throws Exception {
    KNav2Node node = KNav2Model.getInstance().getNode(1);
    // Only the middle flag is set, and only type 2, the parents, comes back filled.
    Generations generations = new KNav2BrainStore().getGenerations(node, 1, false, true, false);
    assertEquals(0, generations.getThoughtsOfType(1).size());
    assertEquals(2, generations.getThoughtsOfType(2).size());
    assertEquals(0, generations.getThoughtsOfType(3).size());
  }

  @Test
  public void modelLooksUpTopicsAndArticles() throws Exception {
    KNav2Model model = KNav2Model.getInstance();
    // getNode returns null for an unknown topic. toNode maps an article to its topic's node, for
    // example 101 to topic 4, and throws SQLException for an unknown article.
    assertNull(model.getNode(999));
    assertEquals(4, model.toNode(101).getTopicId());
    try {
      model.toNode(999);
      fail("found a topic for an unknown article");
    } catch (SQLException expected) {
    }
  }

  @Test
  public void nodesSortByRelationshipCodeThenTopicAndEqualByTopicId() {
    // Nodes with the same relationship sort by topic id, not by name: as Strings "galileo" sorts
    // after "Kepler", yet topic 8 comes first. Equality ignores both name and relationship.
    KNav2Node person = new KNav2Node(8, "galileo", 0, 0, KNav2Relationship.PERSON);
    KNav2Node place = new KNav2Node(9, "Athens", 0, 0, KNav2Relationship.PLACE);
    KNav2Node otherPerson = new KNav2Node(14, "Kepler", 0, 0, KNav2Relationship.PERSON);
    assertTrue(person.compareTo(place) < 0);
    assertTrue(person.compareTo(otherPerson) < 0);
    assertEquals(person, new KNav2Node(8, "other", 0, 0, null));
  }

  @Test
  public void relationshipCodesRoundTrip() {
    for (int i = 1; i <= 10; i++)
      assertEquals(i, KNav2Relationship.fromString(KNav2Relationship.fromInt(i).toString()).toInt());
    assertNull(KNav2Relationship.fromInt(11));
    assertNull(KNav2Relationship.fromString("XX"));
  }
}
