package gg.galrazo.pixelmongo

import java.net.StandardProtocolFamily
import java.net.UnixDomainSocketAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.channels.ServerSocketChannel
import java.nio.channels.SocketChannel
import java.nio.file.Paths
import kotlin.io.path.createDirectories
import kotlin.io.path.deleteIfExists
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

/**
 * Test helper: listens on the socket where the launcher looks for the Discord client and speaks
 * its framing (little-endian opcode and length, then JSON).
 */
class FakeDiscord : AutoCloseable {
    private val path = Paths.get(System.getenv("XDG_RUNTIME_DIR"), "discord-ipc-0")
    private val server: ServerSocketChannel
    private lateinit var client: SocketChannel

    init {
        path.parent.createDirectories()
        path.deleteIfExists()
        server = ServerSocketChannel.open(StandardProtocolFamily.UNIX).bind(UnixDomainSocketAddress.of(path))
    }

    /** Waits for the launcher and returns its handshake */
    fun accept(): JsonObject {
        client = server.accept()
        val (opcode, handshake) = read()!!
        check(opcode == 0) { "Expected a handshake, got opcode $opcode" }
        return handshake
    }

    /** Answers the handshake with READY and returns the first activity the launcher sets */
    fun ready(): JsonObject {
        val payload = """{"cmd":"DISPATCH","evt":"READY","data":{"v":1}}""".toByteArray()
        val frame = ByteBuffer.allocate(8 + payload.size).order(ByteOrder.LITTLE_ENDIAN)
        frame.putInt(1).putInt(payload.size).put(payload).flip()
        client.write(frame)
        val (_, command) = read()!!
        return command["args"]!!.jsonObject["activity"]!!.jsonObject
    }

    /** The next frame, or null once the launcher has closed the socket */
    fun read(): Pair<Int, JsonObject>? {
        val header = readFully(8)?.order(ByteOrder.LITTLE_ENDIAN) ?: return null
        val opcode = header.getInt()
        val payload = readFully(header.getInt()) ?: return null
        return opcode to Json.parseToJsonElement(String(payload.array())).jsonObject
    }

    private fun readFully(size: Int): ByteBuffer? {
        val buffer = ByteBuffer.allocate(size)
        while (buffer.hasRemaining()) {
            if (client.read(buffer) < 0) return null
        }
        return buffer.flip()
    }

    override fun close() {
        server.close()
        path.deleteIfExists()
    }
}
