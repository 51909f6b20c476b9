/*
 * Holds the launcher's two configurations: one decoded from the JSON that WebHelper fetches at
 * CONFIGURATION_URL, the other from the JSON file at CONFIG_PATH. Both load once, when the object
 * is first touched. saveInternalConfig writes a new local model to disk before making it the
 * current one, so internalConfig changes only after the write succeeds.
 */
package gg.galrazo.pixelmongo.data.configuration

import gg.galrazo.pixelmongo.data.configuration.models.ExternalConfigModel
import gg.galrazo.pixelmongo.data.configuration.models.InternalConfigModel
import gg.galrazo.pixelmongo.data.logger.LoggerHelper
import gg.galrazo.pixelmongo.data.os.PathConstant
import gg.galrazo.pixelmongo.data.web.WebConstant
import gg.galrazo.pixelmongo.data.web.WebHelper
import java.net.http.HttpResponse
import kotlin.io.path.createDirectories
import kotlin.io.path.exists
import kotlin.io.path.readText
import kotlin.io.path.writeText
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

object ConfigurationManager {

    /**
     * ignoreUnknownKeys lets the served or stored JSON carry keys the models lack. encodeDefaults
     * writes every field, even unchanged defaults, so the saved file is complete. prettyPrint
     * gives the spaced "key": value form.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
        prettyPrint = true
    }

    /**
     * The launcher server's configuration, fetched once; when it can't be had the launcher still
     * opens on the model's defaults.
     */
    val externalConfig: ExternalConfigModel = try {
        json.decodeFromString<ExternalConfigModel>(
            WebHelper.request(WebConstant.CONFIGURATION_URL, HttpResponse.BodyHandlers.ofString()).body()
        )
    } catch (exception: Exception) {
        LoggerHelper.logger.printStackTrace(exception)
        ExternalConfigModel()
    }

    /**
     * The local configuration, read from CONFIG_PATH, or the defaults when the file is absent.
     */
    var internalConfig: InternalConfigModel =
        if (PathConstant.CONFIG_PATH.exists()) json.decodeFromString(PathConstant.CONFIG_PATH.readText())
        else InternalConfigModel()
        private set

    fun saveInternalConfig(config: InternalConfigModel) {
        // The folder is created first, since writeText fails when the parent directory doesn't
        // exist.
        PathConstant.CONFIG_PATH.parent.createDirectories()
        PathConstant.CONFIG_PATH.writeText(json.encodeToString(config))
        // Assigned only after the write returns, so a write that throws leaves the in-memory
        // config as it was.
        internalConfig = config
    }
}
