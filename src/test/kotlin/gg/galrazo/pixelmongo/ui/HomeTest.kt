/*
 * Drives the home screen on the stub server's data: the news carousel, the social buttons and the
 * settings screen. Links open through a fake xdg-open that appends each URL to target/opened.txt.
 * Each test reads that file to learn what was opened and in what order.
 */
package gg.galrazo.pixelmongo.ui

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.transitions.SlideTransition
import gg.galrazo.pixelmongo.LauncherServer
import gg.galrazo.pixelmongo.data.configuration.ConfigurationManager
import gg.galrazo.pixelmongo.data.os.PathConstant
import gg.galrazo.pixelmongo.ui.screens.home.HomeScreen
import gg.galrazo.pixelmongo.ui.theme.LauncherTheme
import java.nio.file.Paths
import kotlin.io.path.createDirectories
import kotlin.io.path.deleteIfExists
import kotlin.io.path.exists
import kotlin.io.path.readLines
import kotlin.io.path.readText
import kotlin.io.path.writeText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test

class HomeTest {

    @get:Rule
    val rule = createComposeRule()

    // The browser opener under Linux without a desktop browser: an xdg-open of the test's own,
    // first on the PATH Surefire gives the tests
    private val opened = Paths.get("target", "opened.txt").toAbsolutePath()

    @Before
    fun showLauncher() {
        // Starts the stub server before the screen loads its configuration.
        LauncherServer.address
        Paths.get("target", "bin").createDirectories().resolve("xdg-open").apply {
            // $1 isn't a valid Kotlin template, so it reaches the shell as the script's first
            // argument, while $opened is filled in here with the absolute path.
            writeText("#!/bin/sh\necho \"$1\" >> $opened\n")
            toFile().setExecutable(true)
        }
        // Cleared so lines from an earlier run or test don't count.
        opened.deleteIfExists()
        rule.setContent { LauncherTheme { Navigator(HomeScreen) { SlideTransition(it) } } }
    }

    private fun waitForOpened(vararg links: String) {
        val deadline = System.currentTimeMillis() + 10_000
        // Waits up to 10 seconds for at least as many lines as expected links. The assert below
        // compares the exact list, so extra or reordered opens still fail.
        while (System.currentTimeMillis() < deadline && !(opened.exists() && opened.readLines().size >= links.size)) {
            Thread.sleep(100)
        }
        // When nothing was opened, the comparison runs against an empty list, so the failure shows
        // the expected links.
        assertEquals(links.toList(), if (opened.exists()) opened.readLines() else emptyList<String>())
    }

    @Test
    fun newsCarouselMovesOpensAndShowsThePlaceholder() {
        rule.onNodeWithText("News !").assertExists()
        rule.onNodeWithText("Bienvenue sur le serveur !").assertExists()
        // Arrow icons are found by content description, which CustomIcon sets to the icon name.
        rule.onNodeWithContentDescription("ArrowRight").performClick()
        rule.onNodeWithText("Nouvelle mise à jour").assertExists()
        rule.onNodeWithContentDescription("ArrowLeft").performClick()

        // Clicking a news title opens that entry's link.
        rule.onNodeWithText("Bienvenue sur le serveur !").performClick()
        waitForOpened("https://server.example/news/bienvenue")

        // The last entry's image can't be loaded
        repeat(3) { rule.onNodeWithContentDescription("ArrowRight").performClick() }
        // The placeholder text replaces the entry's content, while the News header stays.
        rule.onNodeWithText("Il n'y a rien ici !").assertExists()
        rule.onNodeWithText("News !").assertExists()
        rule.onNodeWithContentDescription("ArrowLeft").performClick()
        rule.onNodeWithText("Événement du week-end").assertExists()
    }

    @Test
    fun socialButtonsOpenTheirAddressesAndSettings() {
        rule.onNodeWithContentDescription("Discord").performClick()
        rule.onNodeWithContentDescription("Website").performClick()
        rule.onNodeWithContentDescription("Shop").performClick()
        // The expected list follows the click order, since each open appends one line.
        waitForOpened("https://discord.gg/examplecommunity", "https://launcher.example", "https://launcher.example/shop")

        // Settings is reached through its icon and recognised by its open-folder button.
        rule.onNodeWithContentDescription("Settings").performClick()
        rule.onNodeWithText("Ouvrir le dossier du jeu").assertExists()
    }

    @Test
    fun settingsKeepRamAtFourOrMoreAndSaveItOnLeaving() {
        rule.onNodeWithContentDescription("Settings").performClick()
        // One Minus press shows 4 Go; the count goes no lower than four.
        rule.onNodeWithContentDescription("Minus").performClick()
        rule.onNodeWithText("Ram : 4Go").assertExists()
        // Two Plus presses raise the value from 4 to 6, one gigabyte each.
        repeat(2) { rule.onNodeWithContentDescription("Plus").performClick() }
        rule.onNodeWithText("Ram : 6Go").assertExists()
        // The game folder isn't there yet and nothing here opens folders: the launcher stays on the
        // settings
        rule.onNodeWithText("Ouvrir le dossier du jeu").performClick()
        rule.onNodeWithText("Ram : 6Go").assertExists()

        // Going back shows the login button again.
        rule.onNodeWithContentDescription("ArrowBack").performClick()
        rule.onNodeWithText("Jouer").assertExists()
        assertEquals(6, ConfigurationManager.internalConfig.ram)
        // The check on the file relies on the "ram": 6 spacing that prettyPrint produces.
        assertTrue(PathConstant.CONFIG_PATH.readText().contains("\"ram\": 6"))
    }
}
