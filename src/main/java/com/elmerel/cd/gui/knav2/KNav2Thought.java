/*
 * Names a thought by the topic text of the KNav2Node it wraps.
 */
package com.elmerel.cd.gui.knav2;

import com.thebrain.bfc.model.Thought;

public class KNav2Thought extends Thought{
	public KNav2Thought(KNav2Node node) {
		super(node);
	}
	
	public String getName() {
		KNav2Node node = (KNav2Node)getID();
		return node.getTopic();
	}
}
