/*
 * Message codec for the FeatureAiApi channels; both overrides defer unchanged to
 * StandardMessageCodec, so only its standard types are encoded.
 */
package com.example.flutter_feture_ai

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

internal class MessagesPigeonCodec() : StandardMessageCodec() {
    override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
        return (super.readValueOfType(type, buffer))
    }
    override fun writeValue(stream: ByteArrayOutputStream, value: Any?)   {
        super.writeValue(stream, value)
    }
}
