// Stand-in for Flutter's message channels and codec, which no reachable registry serves.
package io.flutter.plugin.common

import java.nio.ByteBuffer

interface BinaryMessenger {
    interface TaskQueue

    fun interface BinaryReply {
        fun reply(reply: ByteBuffer?)
    }

    fun interface BinaryMessageHandler {
        fun onMessage(message: ByteBuffer?, reply: BinaryReply)
    }

    fun send(channel: String, message: ByteBuffer?, callback: BinaryReply?)

    fun setMessageHandler(channel: String, handler: BinaryMessageHandler?)
}

interface MessageCodec<T> {
    fun encodeMessage(message: T?): ByteBuffer?

    fun decodeMessage(message: ByteBuffer?): T?
}

/** Carries null and strings, the values that the app's channel sends, as UTF-8 bytes. */
class StandardMessageCodec private constructor() : MessageCodec<Any?> {
    /**
     * A value that is not a String fails this cast, whereas Flutter's codec writes type-tagged
     * bytes for numbers, lists, maps and more.
     */
    override fun encodeMessage(message: Any?): ByteBuffer? =
        (message as String?)?.let { ByteBuffer.wrap(it.toByteArray()) }

    override fun decodeMessage(message: ByteBuffer?): Any? =
        message?.let { String(ByteArray(it.remaining()).also { bytes -> it.get(bytes) }) }

    companion object {
        @JvmField
        val INSTANCE = StandardMessageCodec()
    }
}

/**
 * taskQueue is ignored here, whereas Flutter's channel passes it to the messenger so that handlers
 * run on that queue.
 */
class BasicMessageChannel<T>(
    private val messenger: BinaryMessenger,
    private val name: String,
    private val codec: MessageCodec<T>,
    taskQueue: BinaryMessenger.TaskQueue?,
) {
    fun interface Reply<T> {
        fun reply(reply: T?)
    }

    fun interface MessageHandler<T> {
        fun onMessage(message: T?, reply: Reply<T>)
    }

    fun setMessageHandler(handler: MessageHandler<T>?) {
        messenger.setMessageHandler(name, handler?.let {
            BinaryMessenger.BinaryMessageHandler { message, reply ->
                it.onMessage(codec.decodeMessage(message)) { answer -> reply.reply(codec.encodeMessage(answer)) }
            }
        })
    }
}
