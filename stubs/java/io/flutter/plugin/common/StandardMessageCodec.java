// Stand-in for the Flutter engine's StandardMessageCodec (the engine is not served): a binary codec
// for null, booleans, numbers, strings, byte/int/long/double arrays, lists and maps, each value a
// type byte and its bytes (little-endian; sizes take 1, 3 or 5 bytes). Subclasses add types by
// overriding writeValue and readValueOfType, as Pigeon's codecs do.
package io.flutter.plugin.common;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandardMessageCodec implements MessageCodec<Object> {
  public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();

  private static final byte NULL = 0, TRUE = 1, FALSE = 2, INT = 3, LONG = 4, DOUBLE = 6,
      STRING = 7, BYTES = 8, INTS = 9, LONGS = 10, DOUBLES = 11, LIST = 12, MAP = 13;

  @Override
  public ByteBuffer encodeMessage(Object message) {
    if (message == null) {
      return null;
    }
    ByteArrayOutputStream stream = new ByteArrayOutputStream();
    writeValue(stream, message);
    ByteBuffer buffer = ByteBuffer.allocateDirect(stream.size());
    buffer.put(stream.toByteArray());
    return buffer;
  }

  @Override
  public Object decodeMessage(ByteBuffer message) {
    if (message == null) {
      return null;
    }
    message.order(ByteOrder.nativeOrder());
    message.rewind();
    Object value = readValue(message);
    if (message.hasRemaining()) {
      throw new IllegalArgumentException("Message corrupted");
    }
    return value;
  }

  protected static void writeSize(ByteArrayOutputStream stream, int size) {
    if (size < 254) {
      stream.write(size);
    } else if (size <= 0xffff) {
      stream.write(254);
      stream.write(size & 0xff);
      stream.write((size >>> 8) & 0xff);
    } else {
      stream.write(255);
      writeInt(stream, size);
    }
  }

  protected static void writeInt(ByteArrayOutputStream stream, int value) {
    for (int i = 0; i < 4; i++) {
      stream.write((value >>> (8 * i)) & 0xff);
    }
  }

  protected static void writeLong(ByteArrayOutputStream stream, long value) {
    for (int i = 0; i < 8; i++) {
      stream.write((int) ((value >>> (8 * i)) & 0xff));
    }
  }

  protected static void writeBytes(ByteArrayOutputStream stream, byte[] bytes) {
    writeSize(stream, bytes.length);
    stream.write(bytes, 0, bytes.length);
  }

  protected void writeValue(ByteArrayOutputStream stream, Object value) {
    if (value == null) {
      stream.write(NULL);
    } else if (value instanceof Boolean) {
      stream.write((Boolean) value ? TRUE : FALSE);
    } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
      stream.write(INT);
      writeInt(stream, ((Number) value).intValue());
    } else if (value instanceof Long) {
      stream.write(LONG);
      writeLong(stream, (Long) value);
    } else if (value instanceof Float || value instanceof Double) {
      stream.write(DOUBLE);
      // Flutter's codec pads with zero bytes to an 8-byte boundary before a double's bytes; this
      // stub writes none, so its output can differ from the engine's.
      writeLong(stream, Double.doubleToLongBits(((Number) value).doubleValue()));
    } else if (value instanceof CharSequence) {
      stream.write(STRING);
      writeBytes(stream, value.toString().getBytes(StandardCharsets.UTF_8));
    } else if (value instanceof byte[]) {
      stream.write(BYTES);
      writeBytes(stream, (byte[]) value);
    } else if (value instanceof int[]) {
      int[] array = (int[]) value;
      stream.write(INTS);
      // Flutter pads to a 4-byte boundary after the size of an int[], and to 8 bytes for long[]
      // and double[]; this stub adds no padding before the elements.
      writeSize(stream, array.length);
      for (int v : array) {
        writeInt(stream, v);
      }
    } else if (value instanceof long[]) {
      long[] array = (long[]) value;
      stream.write(LONGS);
      writeSize(stream, array.length);
      for (long v : array) {
        writeLong(stream, v);
      }
    } else if (value instanceof double[]) {
      double[] array = (double[]) value;
      stream.write(DOUBLES);
      writeSize(stream, array.length);
      for (double v : array) {
        writeLong(stream, Double.doubleToLongBits(v));
      }
    } else if (value instanceof List) {
      List<?> list = (List<?>) value;
      stream.write(LIST);
      writeSize(stream, list.size());
      for (Object o : list) {
        writeValue(stream, o);
      }
    } else if (value instanceof Map) {
      Map<?, ?> map = (Map<?, ?>) value;
      stream.write(MAP);
      writeSize(stream, map.size());
      for (Map.Entry<?, ?> entry : map.entrySet()) {
        writeValue(stream, entry.getKey());
        writeValue(stream, entry.getValue());
      }
    } else {
      throw new IllegalArgumentException(
          "Unsupported value: '" + value + "' of type '" + value.getClass() + "'");
    }
  }

  protected static int readSize(ByteBuffer buffer) {
    // Flutter's readSize first throws IllegalArgumentException on an exhausted buffer; here one
    // gives BufferUnderflowException from get.
    int size = buffer.get() & 0xff;
    if (size == 254) {
      return (buffer.get() & 0xff) | ((buffer.get() & 0xff) << 8);
    } else if (size == 255) {
      return readInt(buffer);
    }
    return size;
  }

  private static int readInt(ByteBuffer buffer) {
    int value = 0;
    for (int i = 0; i < 4; i++) {
      value |= (buffer.get() & 0xff) << (8 * i);
    }
    return value;
  }

  private static long readLong(ByteBuffer buffer) {
    long value = 0;
    for (int i = 0; i < 8; i++) {
      value |= (long) (buffer.get() & 0xff) << (8 * i);
    }
    return value;
  }

  protected static byte[] readBytes(ByteBuffer buffer) {
    byte[] bytes = new byte[readSize(buffer)];
    buffer.get(bytes);
    return bytes;
  }

  protected final Object readValue(ByteBuffer buffer) {
    if (!buffer.hasRemaining()) {
      throw new IllegalArgumentException("Message corrupted");
    }
    return readValueOfType(buffer.get(), buffer);
  }

  protected Object readValueOfType(byte type, ByteBuffer buffer) {
    switch (type) {
      case NULL:
        return null;
      case TRUE:
        return true;
      case FALSE:
        return false;
      case INT:
        return readInt(buffer);
      case LONG:
        return readLong(buffer);
      case DOUBLE:
        // Flutter skips alignment padding before a double or array elements; this stub reads the
        // value bytes straight after the type byte.
        return Double.longBitsToDouble(readLong(buffer));
      case STRING:
        return new String(readBytes(buffer), StandardCharsets.UTF_8);
      case BYTES:
        return readBytes(buffer);
      case INTS: {
        int[] array = new int[readSize(buffer)];
        for (int i = 0; i < array.length; i++) {
          array[i] = readInt(buffer);
        }
        return array;
      }
      case LONGS: {
        long[] array = new long[readSize(buffer)];
        for (int i = 0; i < array.length; i++) {
          array[i] = readLong(buffer);
        }
        return array;
      }
      case DOUBLES: {
        double[] array = new double[readSize(buffer)];
        for (int i = 0; i < array.length; i++) {
          array[i] = Double.longBitsToDouble(readLong(buffer));
        }
        return array;
      }
      case LIST: {
        int size = readSize(buffer);
        List<Object> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
          list.add(readValue(buffer));
        }
        return list;
      }
      case MAP: {
        int size = readSize(buffer);
        Map<Object, Object> map = new HashMap<>();
        for (int i = 0; i < size; i++) {
          map.put(readValue(buffer), readValue(buffer));
        }
        return map;
      }
      default:
        // Flutter's codec decodes type 5 as a BigInteger; this stub rejects it here.
        throw new IllegalArgumentException("Message corrupted, type " + type);
    }
  }
}
