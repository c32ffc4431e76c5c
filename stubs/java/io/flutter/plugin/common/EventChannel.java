// Stand-in for the Flutter engine's EventChannel (the engine is not served): Dart's "listen" and
// "cancel" calls reach the StreamHandler; events go back as success or error envelopes on the
// channel, and a null message ends the stream.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public final class EventChannel {
  private final BinaryMessenger messenger;
  private final String name;
  private final StandardMethodCodec codec = StandardMethodCodec.INSTANCE;

  public EventChannel(BinaryMessenger messenger, String name) {
    this.messenger = messenger;
    this.name = name;
  }

  public void setStreamHandler(StreamHandler handler) {
    messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
      MethodCall call = codec.decodeMethodCall(message);
      if ("listen".equals(call.method)) {
        handler.onListen(call.arguments, new EventSink() {
          @Override
          public void success(Object event) {
            messenger.send(name, codec.encodeSuccessEnvelope(event));
          }

          @Override
          public void error(String errorCode, String errorMessage, Object errorDetails) {
            messenger.send(name, codec.encodeErrorEnvelope(errorCode, errorMessage, errorDetails));
          }

          @Override
          public void endOfStream() {
            messenger.send(name, (ByteBuffer) null);
          }
        });
        reply.reply(codec.encodeSuccessEnvelope(null));
      } else if ("cancel".equals(call.method)) {
        handler.onCancel(call.arguments);
        reply.reply(codec.encodeSuccessEnvelope(null));
      } else {
        reply.reply(null);
      }
    });
  }

  public interface StreamHandler {
    void onListen(Object arguments, EventSink events);

    void onCancel(Object arguments);
  }

  public interface EventSink {
    void success(Object event);

    void error(String errorCode, String errorMessage, Object errorDetails);

    void endOfStream();
  }
}
