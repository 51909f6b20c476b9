/*
 * Replacement for FlowUpdater's ExternalFile, which no registry serves here. Every list the launcher
 * server gives (mods, mods assets, resource packs, externals, options) is a JSON array of
 * {"path": ..., "url": ..., "size": ...}, path being relative to the game folder, or to mods/ for mods.
 */
package fr.flowarg.flowupdater.download.json

import fr.flowarg.flowlogger.ILogger
import fr.flowarg.flowupdater.download.DownloadList
import fr.flowarg.flowupdater.download.IProgressCallback
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.StandardCopyOption
import kotlin.io.path.createDirectories
import kotlin.io.path.fileSize
import kotlin.io.path.isRegularFile
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class ExternalFile(val path: String, val url: String, val size: Long) {

    // A file already there whole is not fetched again
    fun isUpToDate(dir: Path): Boolean {
        val file = dir.resolve(path)
        return file.isRegularFile() && file.fileSize() == size
    }

    fun download(dir: Path, info: DownloadList.DownloadInfo, callback: IProgressCallback, logger: ILogger) {
        val file = dir.resolve(path)
        file.parent.createDirectories()
        logger.info("Downloading $url to $file")
        get(url, HttpResponse.BodyHandlers.ofInputStream()).use {
            Files.copy(it, file, StandardCopyOption.REPLACE_EXISTING)
        }
        info.downloadedBytes += size
        callback.update(info)
    }

    companion object {
        private val client = HttpClient.newBuilder().followRedirects(HttpClient.Redirect.NORMAL).build()
        private val json = Json { ignoreUnknownKeys = true }

        private fun <T> get(url: String, handler: HttpResponse.BodyHandler<T>): T {
            val response = client.send(HttpRequest.newBuilder(URI.create(url)).GET().build(), handler)
            if (response.statusCode() != 200) throw IllegalStateException("$url answered ${response.statusCode()}")
            return response.body()
        }

        fun getExternalFilesFromJson(url: String): List<ExternalFile> =
            json.decodeFromString(get(url, HttpResponse.BodyHandlers.ofString()))
    }
}
