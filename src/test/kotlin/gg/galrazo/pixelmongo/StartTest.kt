/*
 * Starts the real launcher on a daemon thread. Once it connects to the fake Discord socket, the
 * test checks that the launcher folder exists without the pre-made 1.12.2 folder. It then polls
 * for a shown frame and checks its title, its 1280 by 720 size and that it can't be resized.
 */
package gg.galrazo.pixelmongo

import gg.galrazo.pixelmongo.data.os.PathConstant
import java.awt.Frame
import kotlin.concurrent.thread
import kotlin.io.path.createDirectories
import kotlin.io.path.exists
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Runs the launcher's own main(), so it needs a display (Xvfb under .ci/run).
 */
class StartTest {

    @Test(timeout = 60_000)
    fun startPreparesTheFolderAndOpensTheWindow() {
        // Touching the address initialises LauncherServer, which empties the launcher folder and
        // points the configuration URLs at itself before main reads them.
        LauncherServer.address
        // A version folder that the launcher must have removed by the time it contacts Discord.
        PathConstant.LAUNCHER_PATH.resolve("1.12.2").resolve("mods").createDirectories()

        FakeDiscord().use { discord ->
            thread(isDaemon = true) { main() }

            discord.accept()
            assertTrue(PathConstant.LAUNCHER_PATH.exists())
            assertFalse(PathConstant.LAUNCHER_PATH.resolve("1.12.2").exists())

            var window: Frame? = null
            while (window == null) {
                Thread.sleep(200)
                // Polls every 200 ms; if no frame ever shows, only the 60 second timeout ends the
                // loop.
                window = Frame.getFrames().firstOrNull { it.isShowing }
            }
            assertEquals("PixelmonGo - Launcher", window.title)
            assertEquals(1280 to 720, window.width to window.height)
            assertFalse(window.isResizable)
        }
    }
}
