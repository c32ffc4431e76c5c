// Stand-in for the Flutter engine's DartExecutor (the engine is not served). Channels work in
// process: what Dart sends (dartSend) reaches the handler that native code set on that channel,
// and its reply comes back; what native code sends toward Dart is kept (sentToDart) and handed to
// a handler that stands for Dart (setDartHandler), or answered with null as when Dart has none.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DartExecutor implements BinaryMessenger {
  /** One message that native code sent toward Dart. */
  public static final class Message {
    public final String channel;
    public final ByteBuffer data;

    Message(String channel, ByteBuffer data) {
      this.channel = channel;
      this.data = data;
    }
  }

  private final Map<String, BinaryMessageHandler> platformHandlers = new ConcurrentHashMap<>();
  private final Map<String, BinaryMessageHandler> dartHandlers = new ConcurrentHashMap<>();
  private final List<Message> sentToDart = Collections.synchronizedList(new ArrayList<>());

  @Override
  public void send(String channel, ByteBuffer message) {
    send(channel, message, null);
  }

  @Override
  public void send(String channel, ByteBuffer message, BinaryReply callback) {
    sentToDart.add(new Message(channel, copy(message)));
    BinaryMessageHandler dart = dartHandlers.get(channel);
    if (dart != null) {
      dart.onMessage(copy(message), callback == null ? reply -> { } : callback);
    } else if (callback != null) {
      callback.reply(null);
    }
  }

  @Override
  public void setMessageHandler(String channel, BinaryMessageHandler handler) {
    if (handler == null) {
      platformHandlers.remove(channel);
    } else {
      platformHandlers.put(channel, handler);
    }
  }

  /** Sends a message as Dart would; false when no native handler is set on the channel. */
  public boolean dartSend(String channel, ByteBuffer message, BinaryReply callback) {
    BinaryMessageHandler handler = platformHandlers.get(channel);
    if (handler == null) {
      return false;
    }
    handler.onMessage(copy(message), callback == null ? reply -> { } : callback);
    return true;
  }

  public void setDartHandler(String channel, BinaryMessageHandler handler) {
    if (handler == null) {
      dartHandlers.remove(channel);
    } else {
      dartHandlers.put(channel, handler);
    }
  }

  /** The engine is destroyed: no Dart runs, so what Dart would send reaches no handler (v1 plugins' too). */
  public void onDetachedFromJNI() {
    platformHandlers.clear();
  }

  public boolean hasPlatformHandler(String channel) {
    return platformHandlers.containsKey(channel);
  }

  /** Returns and forgets what native code sent toward Dart so far. */
  public List<Message> takeSentToDart() {
    synchronized (sentToDart) {
      List<Message> taken = new ArrayList<>(sentToDart);
      sentToDart.clear();
      return taken;
    }
  }

  private static ByteBuffer copy(ByteBuffer message) {
    if (message == null) {
      return null;
    }
    ByteBuffer source = message.duplicate();
    source.rewind();
    ByteBuffer copy = ByteBuffer.allocateDirect(source.capacity());
    copy.put(source);
    copy.rewind();
    return copy;
  }
}
