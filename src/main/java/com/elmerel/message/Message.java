/*
 * Marker type for everything the Broadcaster delivers. It has no members.
 */
package com.elmerel.message;

public interface Message {
}
