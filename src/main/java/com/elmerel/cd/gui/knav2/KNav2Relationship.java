/*
 * Fixed set of relationship kinds between topics, each pairing the short text code with the
 * integer code stored in the relationship table. The constructor is private, so only the ten
 * constants exist. fromString and fromInt map database values back to them and return null for
 * anything unknown. Equality and hashing use the integer code, so instances with equal codes act
 * as one in maps and comparisons.
 */
package com.elmerel.cd.gui.knav2;

public final class KNav2Relationship {
	public static final KNav2Relationship PRIMARY_BROADER_TOPIC   = new KNav2Relationship("BT"     , 1);
	public static final KNav2Relationship PRIMARY_NARROWER_TOPIC  = new KNav2Relationship("NT"     , 2);
	public static final KNav2Relationship SECONDARY_BROADER_TOPIC = new KNav2Relationship("2BT"    , 3);
	public static final KNav2Relationship SECONDARY_NARROWER_TOPIC= new KNav2Relationship("2NT"    , 4);
	public static final KNav2Relationship RELATED_TOPIC           = new KNav2Relationship("RT"     , 5);
	/**
	 * USED_FOR is in none of KNav2Model's three relationship groups, so generation queries never
	 * select it, though both lookups still map it.
	 */
	public static final KNav2Relationship USED_FOR                = new KNav2Relationship("UF"     , 6);
	public static final KNav2Relationship PERSON                  = new KNav2Relationship("PERSON" , 7);
	public static final KNav2Relationship PLACE                   = new KNav2Relationship("PLACE"  , 8);
	public static final KNav2Relationship THING                   = new KNav2Relationship("THING"  , 9);
	public static final KNav2Relationship CONCEPT                 = new KNav2Relationship("CONCEPT",10);
	
	/**
	 * Matching is exact and case-sensitive; null or an unknown code yields null.
	 */
	public static KNav2Relationship fromString(String s) {
		if ("BT".equals(s)) {
			return PRIMARY_BROADER_TOPIC;
		} else if ("NT".equals(s)) {
			return PRIMARY_NARROWER_TOPIC;
		} else if ("2BT".equals(s)) {
			return SECONDARY_BROADER_TOPIC;
		} else if ("2NT".equals(s)) {
			return SECONDARY_NARROWER_TOPIC;
		} else if ("RT".equals(s)) {
			return RELATED_TOPIC;
		} else if ("UF".equals(s)) {
			return USED_FOR; 
		} else if ("PERSON".equals(s)) {
      return PERSON; 
		} else if ("PLACE".equals(s)) {
      return PLACE; 
		} else if ("THING".equals(s)) {
      return THING; 
		} else if ("CONCEPT".equals(s)) {
      return CONCEPT; 
		}
		return null;
	}
	
	public static KNav2Relationship fromInt(int i) {
		switch (i) {
			case  1: return PRIMARY_BROADER_TOPIC;
			case  2: return PRIMARY_NARROWER_TOPIC;
			case  3: return SECONDARY_BROADER_TOPIC;
			case  4: return SECONDARY_NARROWER_TOPIC;
			case  5: return RELATED_TOPIC;
			case  6: return USED_FOR;
			case  7: return PERSON;
			case  8: return PLACE;
			case  9: return THING;
			case 10: return CONCEPT;
			default: break;
		}
		return null;
	}
	
	private final String _databaseString;
	private final int    _databaseInt;
	
	private KNav2Relationship(String databaseString, int databaseInt) {
		_databaseString = databaseString;
		_databaseInt    = databaseInt;
	}
	
	public int toInt() {
		return _databaseInt;
	}
	
	/**
	 * This code string is also the sort prefix that KNav2Node.compareTo puts before the topic
	 * text.
	 */
	public String toString() {
		return _databaseString;
	}

  public boolean equals(Object obj) {
    if (obj instanceof KNav2Relationship) {
      return toInt() == ((KNav2Relationship)obj).toInt();
    } else {
      return false;
    }
  }
  
  public int hashCode() {
    return toInt();
  }
}
