package gg.galrazo.pixelmongo.ui.window

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.FrameWindowScope
import androidx.compose.ui.window.WindowScope
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.transitions.SlideTransition
import gg.galrazo.pixelmongo.ui.components.Background
import gg.galrazo.pixelmongo.ui.screens.home.HomeScreen
import gg.galrazo.pixelmongo.ui.theme.LauncherTheme
import java.awt.EventQueue

/**
 * The launcher window, set by Application; GameManager hides it while the game runs.
 */
var windowScope: WindowScope? = null

/**
 * Shows or hides the window on the AWT thread, whichever thread asks.
 */
fun WindowScope.isWindowVisible(visible: Boolean) {
    EventQueue.invokeLater { window.isVisible = visible }
}

@Composable
fun Application(frameWindowScope: FrameWindowScope, launcherWindowScope: WindowScope) {
    windowScope = launcherWindowScope

    LauncherTheme {
        Box(modifier = Modifier.fillMaxSize()) {
            Background(modifier = Modifier.fillMaxSize())

            // Home and settings slide into each other.
            Navigator(HomeScreen) {
                SlideTransition(it)
            }

            WindowActions(
                modifier = Modifier.align(Alignment.TopEnd).padding(24.dp),
                windowScope = frameWindowScope
            )
        }
    }
}
