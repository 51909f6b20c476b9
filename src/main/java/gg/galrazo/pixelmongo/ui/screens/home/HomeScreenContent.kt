/*
 * Shows the home area: a nested navigator that starts at LoginInnerScreen and cross-fades between
 * its screens, above a 72dp row of social buttons. The navigator's content lambda writes whether
 * the top screen is a download into remembered state, which SocialButtons reads as its enabled
 * flag.
 */
package gg.galrazo.pixelmongo.ui.screens.home

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.transitions.FadeTransition

@Composable
fun HomeScreenContent() {
    // Remembered so the flag survives recomposition; it starts true because the first screen,
    // LoginInnerScreen, is not a download.
    var settingsButtonEnabled by remember { mutableStateOf(true) }

    Navigator(LoginInnerScreen) {
        FadeTransition(it, Modifier.fillMaxWidth())
        // The settings button stays disabled while a download is running.
        settingsButtonEnabled = it.lastItem !is DownloadingInnerScreen
    }

    SocialButtons(
        settingsButtonEnabled,
        Modifier.fillMaxWidth().height(72.dp)
    )
}
