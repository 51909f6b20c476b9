/*
 * Replacement for KDiscordIPC, which no registry serves here: only the members the launcher calls,
 * written from Discord's local IPC protocol. Frames are a little-endian opcode and length followed
 * by JSON, over the Unix socket discord-ipc-0 in $XDG_RUNTIME_DIR (else /tmp).
 */
package dev.cbyrne.kdiscordipc

import dev.cbyrne.kdiscordipc.core.event.Event
import dev.cbyrne.kdiscordipc.core.event.impl.ReadyEvent
import dev.cbyrne.kdiscordipc.data.activity.Activity
import java.io.EOFException
import java.net.UnixDomainSocketAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.channels.SocketChannel
import java.nio.file.Paths
import java.util.UUID
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

class KDiscordIPC(private val clientId: String) {
    private var channel: SocketChannel? = null

    @PublishedApi
    internal val handlers = mutableListOf<Pair<KClass<out Event>, suspend (Event) -> Unit>>()

    val activityManager = ActivityManager(this)

    val connected: Boolean
        get() = channel?.isOpen == true

    /**
     * Connects, says hello with the client id, then reads the client's frames until the socket
     * closes; the handlers of an event run beside the reading.
     */
    suspend fun connect() = coroutineScope {
        // Only a Unix socket named discord-ipc-0 is tried here; the library also reaches the
        // Discord client on Windows through its named pipe.
        val socketDir = System.getenv("XDG_RUNTIME_DIR") ?: "/tmp"
        val socket = withContext(Dispatchers.IO) {
            SocketChannel.open(UnixDomainSocketAddress.of(Paths.get(socketDir, "discord-ipc-0")))
        }
        channel = socket
        try {
            send(OP_HANDSHAKE, buildJsonObject { put("v", 1); put("client_id", clientId) }.toString())
            while (true) {
                val (opcode, payload) = withContext(Dispatchers.IO) { readFrame(socket) }
                // Of the client's dispatches, only READY reaches a handler here and all other
                // frames are dropped; the library turns further dispatches, such as errors, into
                // events of their own.
                when (opcode) {
                    OP_FRAME -> {
                        val message = Json.parseToJsonElement(payload).jsonObject
                        if (message["evt"] == JsonPrimitive("READY")) {
                            handlers.filter { it.first == ReadyEvent::class }.forEach { launch { it.second(ReadyEvent()) } }
                        }
                    }
                    OP_CLOSE -> break
                    OP_PING -> send(OP_PONG, payload)
                }
            }
        } finally {
            coroutineContext.cancelChildren()
            disconnect()
        }
    }

    fun disconnect() {
        channel?.close()
    }

    internal fun send(opcode: Int, payload: String) {
        val bytes = payload.toByteArray()
        val frame = ByteBuffer.allocate(8 + bytes.size).order(ByteOrder.LITTLE_ENDIAN)
        frame.putInt(opcode).putInt(bytes.size).put(bytes).flip()
        val socket = channel ?: throw IllegalStateException("Not connected")
        synchronized(socket) {
            while (frame.hasRemaining()) socket.write(frame)
        }
    }

    private fun readFrame(socket: SocketChannel): Pair<Int, String> {
        val header = readFully(socket, 8).order(ByteOrder.LITTLE_ENDIAN)
        val opcode = header.getInt()
        val payload = readFully(socket, header.getInt())
        return opcode to String(payload.array())
    }

    private fun readFully(socket: SocketChannel, size: Int): ByteBuffer {
        val buffer = ByteBuffer.allocate(size)
        while (buffer.hasRemaining()) {
            if (socket.read(buffer) < 0) throw EOFException("Discord closed the connection")
        }
        return buffer.flip()
    }

    internal companion object {
        const val OP_HANDSHAKE = 0
        const val OP_FRAME = 1
        const val OP_CLOSE = 2
        const val OP_PING = 3
        const val OP_PONG = 4
    }
}

class ActivityManager(private val ipc: KDiscordIPC) {
    suspend fun setActivity(activity: Activity?) {
        val command = buildJsonObject {
            put("cmd", "SET_ACTIVITY")
            put("args", buildJsonObject {
                put("pid", ProcessHandle.current().pid())
                put("activity", activityJson.encodeToJsonElement(activity))
            })
            put("nonce", UUID.randomUUID().toString())
        }
        withContext(Dispatchers.IO) { ipc.send(KDiscordIPC.OP_FRAME, command.toString()) }
    }

    private companion object {
        val activityJson = Json { explicitNulls = false }
    }
}
