/*
 * Declares the calls Dart can make into the host and binds each one to its own
 * BasicMessageChannel. setUp builds one channel per method from a fixed prefix, the method name
 * and an optional suffix, and every channel shares the same codec. With a non-null api, each
 * channel gets a handler that reads the argument list, calls the method and replies. With null,
 * every handler is cleared. The synchronous methods reply straight away, either with listOf(null)
 * or with a wrapped error, while the two jump methods reply only once their callback is invoked,
 * so the Dart future stays pending until then.
 */
package com.example.flutter_feture_ai

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/** FeatureAi 接口，与 Dart 端一一对应 */
interface FeatureAiApi {
    fun initialize()
    /**
     * The answer comes through callback, not a return value; the channel reply is sent from inside
     * callback, so if it is never called the Dart side never gets an answer.
     */
    fun jumpConvTrans(deviceId: String, license: String, callback: (Result<Unit>) -> Unit)
    fun jumpSimulInterp(deviceId: String, license: String, callback: (Result<Unit>) -> Unit)
    fun setDeviceId(deviceId: String)
    fun setAuthLicense(license: String)
    fun finishAll()
    fun unInit()

    companion object {
        // One codec instance, created on first use and shared by all seven channels; both ends
        // must agree on its encoding.
        val codec: MessageCodec<Any> by lazy {
            MessagesPigeonCodec()
        }
        /** Sets up an instance of `FeatureAiApi` to handle messages through the `binaryMessenger`. */
        @JvmOverloads
        fun setUp(binaryMessenger: BinaryMessenger, api: FeatureAiApi?, messageChannelSuffix: String = "") {
            // With suffix "a" the initialize channel becomes "...FeatureAiApi.initialize.a", and
            // with the empty default no dot is added, so separate instances can be registered
            // under distinct suffixes.
            val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
            run {
                val channel = BasicMessageChannel<Any>(binaryMessenger, "dev.flutter.pigeon.flutter_feture_ai.FeatureAiApi.initialize$separatedMessageChannelSuffix", codec)
                if (api != null) {
                    channel.setMessageHandler { _, reply ->
                        var wrapped: List<Any?>
                        // Any Throwable is caught so that a failure goes back to Dart as an error
                        // reply instead of escaping the handler.
                        try {
                            api.initialize()
                            // The success envelope is a one-element list whose result is null;
                            // error envelopes are the three-element lists built by wrapError.
                            wrapped = listOf(null)
                        } catch (exception: Throwable) {
                            wrapped = MessagesPigeonUtils.wrapError(exception)
                        }
                        reply.reply(wrapped)
                    }
                } else {
                    // Clearing the handler stops messages on this channel from reaching an earlier
                    // api; the plugin passes null when it detaches.
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channel = BasicMessageChannel<Any>(binaryMessenger, "dev.flutter.pigeon.flutter_feture_ai.FeatureAiApi.jumpConvTrans$separatedMessageChannelSuffix", codec)
                if (api != null) {
                    channel.setMessageHandler { message, reply ->
                        val args = message as List<Any?>
                        // Arguments arrive as a list in declared order: index 0 is deviceId and
                        // index 1 is license.
                        val deviceIdArg = args[0] as String
                        val licenseArg = args[1] as String
                        // No try wraps this call; the reply is sent from the callback instead,
                        // with wrapError on failure or wrapResult(null) on success, which is the
                        // same one-element envelope as listOf(null).
                        api.jumpConvTrans(deviceIdArg, licenseArg) { callbackResult ->
                            val error = callbackResult.exceptionOrNull()
                            if (error != null) {
                                reply.reply(MessagesPigeonUtils.wrapError(error))
                            } else {
                                reply.reply(MessagesPigeonUtils.wrapResult(null))
                            }
                        }
                    }
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channel = BasicMessageChannel<Any>(binaryMessenger, "dev.flutter.pigeon.flutter_feture_ai.FeatureAiApi.jumpSimulInterp$separatedMessageChannelSuffix", codec)
                if (api != null) {
                    channel.setMessageHandler { message, reply ->
                        val args = message as List<Any?>
                        val deviceIdArg = args[0] as String
                        val licenseArg = args[1] as String
                        api.jumpSimulInterp(deviceIdArg, licenseArg) { callbackResult ->
                            val error = callbackResult.exceptionOrNull()
                            if (error != null) {
                                reply.reply(MessagesPigeonUtils.wrapError(error))
                            } else {
                                reply.reply(MessagesPigeonUtils.wrapResult(null))
                            }
                        }
                    }
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channel = BasicMessageChannel<Any>(binaryMessenger, "dev.flutter.pigeon.flutter_feture_ai.FeatureAiApi.setDeviceId$separatedMessageChannelSuffix", codec)
                if (api != null) {
                    channel.setMessageHandler { message, reply ->
                        val args = message as List<Any?>
                        // setDeviceId receives a single argument, so the list holds only index 0.
                        val deviceIdArg = args[0] as String
                        var wrapped: List<Any?>
                        try {
                            api.setDeviceId(deviceIdArg)
                            wrapped = listOf(null)
                        } catch (exception: Throwable) {
                            wrapped = MessagesPigeonUtils.wrapError(exception)
                        }
                        reply.reply(wrapped)
                    }
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channel = BasicMessageChannel<Any>(binaryMessenger, "dev.flutter.pigeon.flutter_feture_ai.FeatureAiApi.setAuthLicense$separatedMessageChannelSuffix", codec)
                if (api != null) {
                    channel.setMessageHandler { message, reply ->
                        val args = message as List<Any?>
                        val licenseArg = args[0] as String
                        var wrapped: List<Any?>
                        try {
                            api.setAuthLicense(licenseArg)
                            wrapped = listOf(null)
                        } catch (exception: Throwable) {
                            wrapped = MessagesPigeonUtils.wrapError(exception)
                        }
                        reply.reply(wrapped)
                    }
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channel = BasicMessageChannel<Any>(binaryMessenger, "dev.flutter.pigeon.flutter_feture_ai.FeatureAiApi.finishAll$separatedMessageChannelSuffix", codec)
                if (api != null) {
                    channel.setMessageHandler { _, reply ->
                        var wrapped: List<Any?>
                        try {
                            api.finishAll()
                            wrapped = listOf(null)
                        } catch (exception: Throwable) {
                            wrapped = MessagesPigeonUtils.wrapError(exception)
                        }
                        reply.reply(wrapped)
                    }
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channel = BasicMessageChannel<Any>(binaryMessenger, "dev.flutter.pigeon.flutter_feture_ai.FeatureAiApi.unInit$separatedMessageChannelSuffix", codec)
                if (api != null) {
                    channel.setMessageHandler { _, reply ->
                        var wrapped: List<Any?>
                        try {
                            api.unInit()
                            wrapped = listOf(null)
                        } catch (exception: Throwable) {
                            wrapped = MessagesPigeonUtils.wrapError(exception)
                        }
                        reply.reply(wrapped)
                    }
                } else {
                    channel.setMessageHandler(null)
                }
            }
        }
    }
}
