/*
 * Shows the launcher's settings screen as a Voyager screen inside MainScreenContent. It stacks a
 * RAM control above a button that opens the game folder through the desktop shell, and adds a back
 * button that pops the navigator. When the screen is disposed, the value in ramValueConfigurable
 * is copied into the internal configuration, which is then saved.
 */
package gg.galrazo.pixelmongo.ui.screens.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.lifecycle.LifecycleEffect
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import gg.galrazo.pixelmongo.data.configuration.ConfigurationManager
import gg.galrazo.pixelmongo.data.logger.LoggerHelper
import gg.galrazo.pixelmongo.data.os.PathConstant
import gg.galrazo.pixelmongo.ui.components.ButtonStyle
import gg.galrazo.pixelmongo.ui.components.ThemeButton
import gg.galrazo.pixelmongo.ui.components.Icons
import gg.galrazo.pixelmongo.ui.screens.MainScreenContent
import gg.galrazo.pixelmongo.ui.theme.LauncherTheme
import java.awt.Desktop

/**
 * Declared as an object, so the navigator always pushes the same instance of this screen, which
 * takes no arguments.
 */
object SettingsScreen : Screen {

    @Composable
    override fun Content() {
        MainScreenContent {
            // currentOrThrow throws if no Navigator is provided above this composable; the
            // navigator is captured here so the back button's onClick can use it.
            val navigator = LocalNavigator.currentOrThrow

            // Persist the chosen RAM value when leaving the screen
            LifecycleEffect(onDisposed = {
                ConfigurationManager.internalConfig.copy(ram = ramValueConfigurable).save()
            })


            // spacedBy with CenterVertically puts 32dp between the children and centres the group
            // vertically when there is spare height.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(32.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Gets the same full width and 72dp height as the folder button, so the two rows
                // line up.
                RamContainer(modifier = Modifier.fillMaxWidth().height(72.dp))

                ThemeButton(
                    text = "Ouvrir le dossier du jeu",
                    buttonStyle = ButtonStyle.Secondary,
                    modifier = Modifier.fillMaxWidth().height(72.dp),
                    onClick = {
                        val desktop = Desktop.getDesktop()
                        if (desktop.isSupported(Desktop.Action.OPEN)) {
                            // Desktop.open throws if the folder does not exist or cannot be
                            // opened: the error is logged and the launcher goes on. The
                            // isSupported check only guards platforms without OPEN support.
                            try {
                                // Desktop.open takes a java.io.File, so the launcher path is
                                // converted from Path first.
                                desktop.open(PathConstant.LAUNCHER_PATH.toFile())
                            } catch (exception: Exception) {
                                LoggerHelper.logger.printStackTrace(exception)
                            }
                        }
                    }
                )
            }

            // Popping removes this screen from the navigator's stack, which disposes it and
            // triggers the RAM save above.
            ThemeButton(
                icon = Icons.arrowBack,
                color = LauncherTheme.colors.error,
                onClick = { navigator.pop() },
                modifier = Modifier.width(72.dp).height(72.dp)
            )
        }
    }
}
