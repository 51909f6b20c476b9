/*
 * Opens links in the user's browser and runs blocking HTTP GET requests through one shared client,
 * which getServerPlayer uses to read a server's player counts from the status API.
 */
package gg.galrazo.pixelmongo.data.web

import java.awt.Desktop
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse

object WebHelper {

    /**
     * Get the host environment OS
     */
    private val osName = System.getProperty("os.name").lowercase()

    /**
     * Initialize HTTP client instance
     */
    private val httpClient = HttpClient.newHttpClient()

    /**
     * Open URL in browser on both desktop environments
     */
    fun openInBrowser(url: String) {
        val urlAddress = URI(url)

        // Desktop browsing is tried first; without it, macOS falls back to open and Linux/Unix to
        // xdg-open, and any other OS does nothing.
        if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
            Desktop.getDesktop().browse(urlAddress)
        } else if (osName.contains("mac")) {
            Runtime.getRuntime().exec("open $urlAddress")
        } else if (osName.contains("nix") || osName.contains("nux")) {
            Runtime.getRuntime().exec("xdg-open $urlAddress")
        }
    }

    /**
     * Simple GET request method
     */
    fun <T> request(url: String, handler: HttpResponse.BodyHandler<T>): HttpResponse<T> {
        val request = HttpRequest.newBuilder()
            .uri(URI.create(url))
            .GET()
            .build()
        // send blocks the calling thread until the response body is handled.
        return httpClient.send(request, handler)
    }

    /**
     * Parse online/max players from API server response
     */
    fun getServerPlayer(ip: String, port: Int): ServerPlayerModel {
        val response: String = request(
            String.format(WebConstant.MINECRAFT_SERVER_API, ip, port),
            HttpResponse.BodyHandlers.ofString()
        ).body()!!
        // A reply such as true,5,20 yields online 5 and max 20; fewer than three fields throws
        // inside the try and gives the NaN defaults.
        val responses: List<String> = response.split(",")

        return try {
            ServerPlayerModel(responses[1], responses[2])
        } catch (e: Exception) {
            ServerPlayerModel()
        }
    }
}
