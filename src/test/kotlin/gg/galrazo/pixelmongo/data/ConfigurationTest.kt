/*
 * Checks that ConfigurationManager decodes the served config and the local file, picks the
 * selected version and saves changes. Both configurations load when the object is first touched,
 * so the served answer and the file must be in place before the first read.
 */
package gg.galrazo.pixelmongo.data

import gg.galrazo.pixelmongo.LauncherServer
import gg.galrazo.pixelmongo.data.configuration.ConfigurationManager
import gg.galrazo.pixelmongo.data.configuration.models.ExternalConfigModel
import gg.galrazo.pixelmongo.data.configuration.models.InternalConfigModel
import gg.galrazo.pixelmongo.data.configuration.models.NewsModel
import gg.galrazo.pixelmongo.data.configuration.models.VersionModel
import gg.galrazo.pixelmongo.data.os.PathConstant
import kotlin.io.path.createDirectories
import kotlin.io.path.readText
import kotlin.io.path.writeText
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class ConfigurationTest {

    @Test
    fun servedConfigIsDecodedAndLocalConfigReadAndSaved() {
        // This answer takes the place of the stub file for /config.json. The first version has no
        // server block and the second has no forgeVersion, so the model defaults fill the gaps.
        LauncherServer.answers["/config.json"] = """
            {"motd": "unknown", "versions": [
              {"minecraftVersion": "1.12.2", "forgeVersion": "14.23.5.2860"},
              {"minecraftVersion": "1.16.5", "server": {"ip": "127.0.0.1", "port": 25566, "slots": 20}}
            ], "news": [{"title": "Titre", "imageURL": "http://image", "link": "http://lien", "date": "2026"}]}
        """
        PathConstant.CONFIG_PATH.parent.createDirectories()
        // Written before ConfigurationManager is first touched, because internalConfig is read
        // from disk only at that moment.
        PathConstant.CONFIG_PATH.writeText("""{"username": "Sacha", "ram": 6, "minecraftVersion": "1.16.5"}""")

        // Touching internalConfig initialises the whole object, so the served config is fetched
        // here too, before config is read below.
        assertEquals(InternalConfigModel(username = "Sacha", ram = 6), ConfigurationManager.internalConfig)

        val config = ConfigurationManager.externalConfig
        assertEquals(listOf("1.12.2", "1.16.5"), config.versions.map { it.minecraftVersion })
        assertEquals(listOf(NewsModel("Titre", "http://image", "http://lien")), config.news)
        // The version the local config names, else the first
        assertEquals(25566, config.selectedVersion.server.port)
        assertEquals("1.12.2", ExternalConfigModel(versions = listOf(VersionModel("1.12.2"))).selectedVersion.minecraftVersion)

        // ram 8 and version 1.12.2 replace ram 6 and 1.16.5. Equality is then checked in memory
        // and against the file decoded with a plain Json, which rejects unknown keys.
        val changed = ConfigurationManager.internalConfig.copy(minecraftVersion = "1.12.2", ram = 8)
        changed.save()
        assertEquals(changed, ConfigurationManager.internalConfig)
        assertEquals(changed, Json.decodeFromString<InternalConfigModel>(PathConstant.CONFIG_PATH.readText()))
        // The config obtained before the save now selects 1.12.2 instead of 1.16.5.
        // selectedVersion therefore follows the current local config on each read rather than
        // being fixed at decode.
        assertEquals("1.12.2", config.selectedVersion.minecraftVersion)
    }
}
