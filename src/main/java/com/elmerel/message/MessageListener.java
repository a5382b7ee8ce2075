/*
 * Called by Broadcaster, on the broadcasting thread, for each message that matches.
 */
package com.elmerel.message;

public interface MessageListener {
  void handleMessage(Message msg);
}
