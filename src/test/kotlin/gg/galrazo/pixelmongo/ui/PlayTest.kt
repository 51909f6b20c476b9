/*
 * Runs the full play path against the stub server: typing a name and pressing Jouer must update
 * the 1.16.5 folder and launch a game whose log records its arguments. The other tests check that
 * a blank name starts nothing, that the download screen renders before any progress report, and
 * that every FlowUpdater Step has a matching UpdaterStep.
 */
package gg.galrazo.pixelmongo.ui

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.transitions.SlideTransition
import fr.flowarg.flowupdater.download.Step
import gg.galrazo.pixelmongo.LauncherServer
import gg.galrazo.pixelmongo.data.configuration.ConfigurationManager
import gg.galrazo.pixelmongo.data.game.updater.UpdaterStep
import gg.galrazo.pixelmongo.data.os.PathConstant
import gg.galrazo.pixelmongo.ui.screens.home.DownloadingContainer
import gg.galrazo.pixelmongo.ui.screens.home.HomeScreen
import gg.galrazo.pixelmongo.ui.theme.LauncherTheme
import java.nio.file.Paths
import kotlin.io.path.copyTo
import kotlin.io.path.createDirectories
import kotlin.io.path.exists
import kotlin.io.path.listDirectoryEntries
import kotlin.io.path.name
import kotlin.io.path.readText
import kotlin.io.path.writeText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test

class PlayTest {

    @get:Rule
    val rule = createComposeRule()

    private val gameDir = PathConstant.LAUNCHER_PATH.resolve("1.16.5")

    private fun showLauncher() {
        rule.setContent { LauncherTheme { Navigator(HomeScreen) { SlideTransition(it) } } }
    }

    @Test
    fun playUpdatesThenLaunchesTheGame() {
        // Starts the stub server and empties the launcher folder before the files below are made.
        LauncherServer.address
        // A mod the list no longer names, a file already there whole, and an empty Java folder
        val removedMod = gameDir.resolve("mods").createDirectories().resolve("removed-mod.jar")
        removedMod.writeText("old")
        // Copied from the served file so it already matches. The request list is checked at the
        // end to show it was not downloaded again.
        Paths.get("stubs/launcher-server/1.16.5/files/options.txt").copyTo(gameDir.resolve("options.txt"))
        // An empty runtime folder; afterwards it must hold exactly one entry, a zulu build.
        val runtime = PathConstant.LAUNCHER_PATH.resolve("runtime").resolve("java-16").createDirectories()
        showLauncher()
        // With 2 Go saved, the reported max heap must fall between 1025 and 2048 MiB.
        ConfigurationManager.internalConfig.copy(ram = 2).save()

        // The only node with a set-text action is the name field.
        rule.onNode(hasSetTextAction()).performTextInput("Sacha")
        rule.onNodeWithText("Jouer").performClick()

        // Back on the login screen once the game has run and exited (Compose 1.7.3's waitUntil
        // never times out by itself)
        val log = gameDir.resolve("logs").resolve("latest.log")
        val deadline = System.currentTimeMillis() + 60_000
        rule.waitUntil {
            // check throws inside waitUntil, which ends the wait with a failure after 60 seconds.
            check(System.currentTimeMillis() < deadline) { "The game did not run and exit in time" }
            log.exists() && rule.onAllNodesWithText("Jouer").fetchSemanticsNodes().isNotEmpty()
        }
        // The field shows Sacha again, seeded from the saved config when the login screen returns.
        rule.onNodeWithText("Sacha").assertExists()
        assertEquals("Sacha", ConfigurationManager.internalConfig.username)

        val game = log.readText()
        // Passing the log as the message prints the whole game output when the assertion fails.
        assertTrue(game, "--username Sacha " in game && "--server 127.0.0.1 --port 25565" in game)
        val maxHeap = Regex("Max heap: (\\d+) MiB").find(game)!!.groupValues[1].toInt()
        assertTrue(game, maxHeap in 1025..2048)

        assertFalse(removedMod.exists())
        assertTrue(gameDir.resolve("mods").resolve("example-mod.jar").exists())
        assertTrue("/1.16.5/files/options.txt" !in LauncherServer.requests)
        assertTrue(runtime.listDirectoryEntries().single().name.contains("zulu"))
    }

    @Test
    fun emptyNameStartsNothing() {
        LauncherServer.address
        showLauncher()
        // Requests counted so far; pressing Jouer with an empty name must add none.
        val asked = LauncherServer.requests.size

        // Clears whatever name the saved config seeded.
        rule.onNode(hasSetTextAction()).performTextClearance()
        rule.onNodeWithText("Jouer").performClick()
        rule.waitForIdle()

        // No text containing "restant" means the downloading screen never appeared.
        rule.onNodeWithText("restant", substring = true).assertDoesNotExist()
        assertEquals(asked, LauncherServer.requests.size)
    }

    @Test
    fun downloadScreenBeforeTheFirstProgressReport() {
        // Both counts are still zero, as the downloading screen first shows them
        rule.setContent { LauncherTheme { DownloadingContainer() } }
        // With zero of zero done, the screen reports 100% remaining.
        rule.onNodeWithText("100% restant").assertExists()
    }

    @Test
    fun everyUpdaterStepHasALabel() {
        // valueOf throws for any Step name that UpdaterStep lacks, which fails the test.
        Step.values().forEach { UpdaterStep.valueOf(it.name) }
    }
}
