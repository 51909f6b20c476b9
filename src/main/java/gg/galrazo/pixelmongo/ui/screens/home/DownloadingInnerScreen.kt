/*
 * Shows download progress while the game is updated, then launches the game. Content keeps three
 * remembered state values: bytes downloaded, total bytes and the current updater step. Two
 * remembered callbacks write these values, and they are wrapped in a Callback that is passed to
 * GameManager.updateGame. When the screen starts, an IO coroutine runs the update and then the
 * launch, each in its own try block. DownloadingContainer redraws from the state as it changes.
 */
package gg.galrazo.pixelmongo.ui.screens.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import cafe.adriel.voyager.core.lifecycle.LifecycleEffect
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import fr.flowarg.flowlogger.Logger
import fr.flowarg.flowupdater.download.DownloadList
import fr.flowarg.flowupdater.download.Step
import gg.galrazo.pixelmongo.data.game.GameManager
import gg.galrazo.pixelmongo.data.game.updater.Callback
import gg.galrazo.pixelmongo.data.game.updater.UpdaterStep
import gg.galrazo.pixelmongo.data.logger.LoggerHelper
import javax.swing.JOptionPane
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object DownloadingInnerScreen : Screen {

    private val logger: Logger = LoggerHelper.logger

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow

        // Both byte counters start at 0, so DownloadingContainer receives 0 of 0 until the first
        // progress report arrives.
        var downloadedBytes by remember { mutableStateOf(0L) }
        var totalBytes by remember { mutableStateOf(0L) }
        var updaterStep by remember { mutableStateOf(UpdaterStep.INTEGRATION) }

        // remember keeps one lambda instance across recompositions, and writing to the state
        // values makes the screen recompose.
        val progressCallback: (DownloadList.DownloadInfo) -> Unit = remember {
            {
                downloadedBytes = it.downloadedBytes
                totalBytes = it.totalToDownloadBytes
            }
        }

        val stepCallback: (Step) -> Unit = remember {
            {
                // Enum valueOf matches by name, so a Step name with no UpdaterStep constant of the
                // same name throws IllegalArgumentException.
                updaterStep = UpdaterStep.valueOf(it.name)
            }
        }

        val callback = Callback(progressCallback, stepCallback)

        LifecycleEffect(
            onStarted = {
                GlobalScope.launch(Dispatchers.IO) {
                    try {
                        GameManager.updateGame(callback)
                    } catch (e: Exception) {
                        JOptionPane.showMessageDialog(
                            null,
                            "Une erreur est survenue lors de la mise à jour du jeu !\n${e.stackTraceToString()}",
                            "Erreur",
                            JOptionPane.ERROR_MESSAGE
                        )
                        logger.printStackTrace(e)
                    }

                    // This block runs after the update block whether or not the update threw.
                    try {
                        GameManager.launchGame()
                        // The navigator stack is cleared only if launchGame returns without
                        // throwing.
                        navigator.popAll()
                    } catch (e: Exception) {
                        JOptionPane.showMessageDialog(
                            null,
                            "Une erreur est survenue lors du lancement du jeu !\n${e.stackTraceToString()}",
                            "Erreur",
                            JOptionPane.ERROR_MESSAGE
                        )
                        logger.printStackTrace(e)
                    }
                }
            }
        )

        DownloadingContainer(downloadedBytes, totalBytes, updaterStep)
    }
}
