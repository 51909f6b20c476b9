package gg.galrazo.pixelmongo

import com.sun.net.httpserver.HttpServer
import gg.galrazo.pixelmongo.data.os.PathConstant
import java.net.InetSocketAddress
import java.nio.file.Paths
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.io.path.ExperimentalPathApi
import kotlin.io.path.deleteRecursively
import kotlin.io.path.isRegularFile
import kotlin.io.path.readBytes

/**
 * Test helper: serves stubs/launcher-server as the README's http.server does, under its own port,
 * records the paths asked, and points the launcher's URLs at it. Each test class runs in a JVM of
 * its own, with an empty launcher folder.
 */
@OptIn(ExperimentalPathApi::class)
object LauncherServer {
    val requests = CopyOnWriteArrayList<String>()

    /** Bodies served in place of a file, by path */
    val answers = ConcurrentHashMap<String, String>()

    private val root = Paths.get("stubs", "launcher-server")
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val address = "http://127.0.0.1:${server.address.port}"

    init {
        // Not File.deleteRecursively: it would follow the Java runtime link into java.home
        PathConstant.LAUNCHER_PATH.deleteRecursively()
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            requests += path
            val file = root.resolve(path.removePrefix("/"))
            val body = answers[path]?.toByteArray() ?: when {
                !file.isRegularFile() -> null
                path.endsWith(".json") -> String(file.readBytes()).replace("http://127.0.0.1:8642", address).toByteArray()
                else -> file.readBytes()
            }
            if (body == null) {
                exchange.sendResponseHeaders(404, -1)
            } else {
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.write(body)
            }
            exchange.close()
        }
        server.start()
        System.setProperty("pixelmongo.configurationUrl", "$address/config.json")
        System.setProperty("pixelmongo.serverApi", "$address/status.txt?server=%s:%s")
    }
}
