/*
 * Points the configuration URL at a port that was just freed, so the fetch fails. The test then
 * checks that the external config equals the defaults and that the news box shows its empty
 * placeholder.
 */
package gg.galrazo.pixelmongo.data

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import gg.galrazo.pixelmongo.data.configuration.ConfigurationManager
import gg.galrazo.pixelmongo.data.configuration.models.ExternalConfigModel
import gg.galrazo.pixelmongo.ui.components.news.NewsContainer
import gg.galrazo.pixelmongo.ui.theme.LauncherTheme
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test

class OfflineTest {

    @get:Rule
    val rule = createComposeRule()

    @Test
    fun launcherOpensOnDefaultsWithoutItsServer() {
        // Binding port 0 and closing at once yields a local port that nothing listens on, so the
        // request is refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        // Must be set before ConfigurationManager is first touched. This class never touches
        // LauncherServer, whose init would overwrite the property.
        System.setProperty("pixelmongo.configurationUrl", "http://127.0.0.1:$closedPort/config.json")

        assertEquals(ExternalConfigModel(), ConfigurationManager.externalConfig)

        rule.setContent { LauncherTheme { NewsContainer() } }
        rule.onNodeWithText("Il n'y a rien ici !").assertExists()
    }
}
