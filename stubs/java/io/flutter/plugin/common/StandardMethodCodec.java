// Stand-in for the Flutter engine's method codec (the engine is not served): a call is
// [method, arguments], a reply is [0, result] or [1, code, message, details], through
// StandardMessageCodec.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

public final class StandardMethodCodec {
  public static final StandardMethodCodec INSTANCE = new StandardMethodCodec(StandardMessageCodec.INSTANCE);

  private final StandardMessageCodec messageCodec;

  public StandardMethodCodec(StandardMessageCodec messageCodec) {
    this.messageCodec = messageCodec;
  }

  public ByteBuffer encodeMethodCall(MethodCall call) {
    return messageCodec.encodeMessage(Arrays.asList(call.method, call.arguments));
  }

  public MethodCall decodeMethodCall(ByteBuffer message) {
    List<?> list = (List<?>) messageCodec.decodeMessage(message);
    if (list == null || list.size() != 2 || !(list.get(0) instanceof String)) {
      throw new IllegalArgumentException("Method call corrupted");
    }
    return new MethodCall((String) list.get(0), list.get(1));
  }

  public ByteBuffer encodeSuccessEnvelope(Object result) {
    return messageCodec.encodeMessage(Arrays.asList(0, result));
  }

  public ByteBuffer encodeErrorEnvelope(String code, String message, Object details) {
    return messageCodec.encodeMessage(Arrays.asList(1, code, message, details));
  }

  /** Returns the result of a success envelope; throws FlutterException for an error envelope. */
  public Object decodeEnvelope(ByteBuffer envelope) {
    List<?> list = (List<?>) messageCodec.decodeMessage(envelope);
    if (list != null && list.size() == 2 && Integer.valueOf(0).equals(list.get(0))) {
      return list.get(1);
    }
    if (list != null && list.size() == 4 && Integer.valueOf(1).equals(list.get(0))) {
      throw new FlutterException((String) list.get(1), (String) list.get(2), list.get(3));
    }
    throw new IllegalArgumentException("Envelope corrupted");
  }
}
