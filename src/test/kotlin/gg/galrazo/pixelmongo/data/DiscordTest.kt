/*
 * Drives DiscordManager against FakeDiscord and the stub server. The handshake must carry the
 * launcher's client id. The first activity after READY must hold the served player count, two
 * buttons, both image keys and a start time. After shutdown the socket must be closed.
 */
package gg.galrazo.pixelmongo.data

import gg.galrazo.pixelmongo.FakeDiscord
import gg.galrazo.pixelmongo.LauncherServer
import gg.galrazo.pixelmongo.data.discord.DiscordConstant
import gg.galrazo.pixelmongo.data.discord.DiscordManager
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class DiscordTest {

    @Test(timeout = 30_000)
    fun presenceShowsThePlayerCountUntilShutdown() {
        // Starts the stub server so the player count comes from its status file.
        LauncherServer.address
        FakeDiscord().use { discord ->
            DiscordManager.initializeRPC()

            assertEquals(DiscordConstant.CLIENT_ID, discord.accept()["client_id"]!!.jsonPrimitive.content)
            // ready answers with READY and returns the activity from the next frame the launcher
            // sends.
            val activity = discord.ready()
            assertEquals("Joue sur ServeurExemple !", activity["details"]!!.jsonPrimitive.content)
            assertEquals("En ligne : 3/20", activity["state"]!!.jsonPrimitive.content)
            assertEquals(2, activity["buttons"]!!.jsonArray.size)
            val assets = activity["assets"]!!.jsonObject
            assertEquals("icon", assets["large_image"]!!.jsonPrimitive.content)
            assertEquals("mc", assets["small_image"]!!.jsonPrimitive.content)
            // The start time is only checked to be positive, since its exact value depends on when
            // the presence was set.
            assertTrue(activity["timestamps"]!!.jsonObject["start"]!!.jsonPrimitive.long > 0)

            DiscordManager.shutdownRPC()
            // read returns null only when the launcher closes the socket. A null first read
            // therefore means shutdown sent no further frame and closed the connection.
            assertNull(discord.read())
        }
    }
}
