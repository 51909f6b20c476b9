/*
 * Checks that when the status endpoint answers without player counts, getServerPlayer yields NaN
 * for both counts. The Discord activity then keeps its details but has no state line.
 */
package gg.galrazo.pixelmongo.data

import gg.galrazo.pixelmongo.FakeDiscord
import gg.galrazo.pixelmongo.LauncherServer
import gg.galrazo.pixelmongo.data.discord.DiscordManager
import gg.galrazo.pixelmongo.data.web.ServerPlayerModel
import gg.galrazo.pixelmongo.data.web.WebHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class DiscordShortStatusTest {

    @Test(timeout = 30_000)
    fun statusWithoutCountsLeavesTheStateOut() {
        // LauncherServer matches on path only, so the query string built from serverApi doesn't
        // stop this answer from applying.
        LauncherServer.answers["/status.txt"] = "false"
        assertEquals(ServerPlayerModel("NaN", "NaN"), WebHelper.getServerPlayer("127.0.0.1", 25565))

        FakeDiscord().use { discord ->
            DiscordManager.initializeRPC()
            discord.accept()
            val activity = discord.ready()
            assertTrue("details" in activity)
            assertFalse("state" in activity)
            DiscordManager.shutdownRPC()
        }
    }
}
