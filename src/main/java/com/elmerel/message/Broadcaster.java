package com.elmerel.message;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands each message at once to every listener whose key, a message class, the message is an
 * instance of, in the order they registered.
 */
public class Broadcaster {
  private static Broadcaster _instance = null;

  private final List<Class<?>> _keys = new ArrayList<>();
  private final List<MessageListener> _listeners = new ArrayList<>();

  public static Broadcaster get() {
    if (_instance == null) _instance = new Broadcaster();
    return _instance;
  }

  private Broadcaster() {
  }

  public void registerListener(Class<?> key, MessageListener listener) {
    _keys.add(key);
    _listeners.add(listener);
  }

  public void broadcastMessage(Message msg) {
    for (int i = 0; i < _keys.size(); i++) {
      if (_keys.get(i).isInstance(msg))
        _listeners.get(i).handleMessage(msg);
    }
  }
}
