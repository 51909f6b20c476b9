/*
 * Home screen that places HomeScreenContent inside the layout provided by MainScreenContent.
 */
package gg.galrazo.pixelmongo.ui.screens.home

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import gg.galrazo.pixelmongo.ui.screens.MainScreenContent

object HomeScreen : Screen {
    @Composable
    override fun Content() {
        MainScreenContent {
            HomeScreenContent()
        }
    }
}
