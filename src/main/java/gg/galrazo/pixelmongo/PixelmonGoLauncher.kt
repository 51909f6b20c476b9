/*
 * Runs the desktop launcher. Before any UI is shown, it ensures the launcher directory exists,
 * removes a leftover version folder and starts Discord Rich Presence. It then opens a centered,
 * non-resizable 1280x720 window that hosts Application. Closing that window stops Rich Presence
 * before the app exits.
 */
package gg.galrazo.pixelmongo

import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.WindowPosition
import androidx.compose.ui.window.WindowState
import androidx.compose.ui.window.application
import androidx.compose.runtime.remember
import gg.galrazo.pixelmongo.data.discord.DiscordManager
import gg.galrazo.pixelmongo.data.logger.LoggerHelper
import gg.galrazo.pixelmongo.data.os.PathConstant
import gg.galrazo.pixelmongo.ui.window.Application
import kotlin.io.path.ExperimentalPathApi
import kotlin.io.path.createDirectories
import kotlin.io.path.deleteRecursively
import kotlin.io.path.exists
import kotlin.io.path.notExists

fun main() {
	try {
		initialize()

		application {
			val icon = painterResource("/Assets/Images/icon.png")
			val state = WindowState(width = 1280.dp, height = 720.dp, position = WindowPosition(Alignment.Center))
			// The lambda is remembered with the application scope as its key, so the same close
			// handler is reused across recompositions. The RPC shutdown runs before
			// exitApplication.
			val onClose = remember(this) {
				{
					DiscordManager.shutdownRPC()
					this.exitApplication()
				}
			}

			Window(
				onCloseRequest = onClose,
				title = "PixelmonGo - Launcher",
				state = state,
				icon = icon,
				undecorated = false,
				transparent = false,
				resizable = false,
				focusable = true
			) {
				Application(this, this)
			}
		}
	} catch (exception : Exception) {
		// An exception from initialize or from application setup is logged here instead of being
		// rethrown.
		LoggerHelper.logger.printStackTrace(exception)
	}
}

private fun initialize() {
	System.setProperty("PIXELUI_DONT_FECTH_ASSETS", "")

	// createDirectories also creates any missing parent directories.
	if (PathConstant.LAUNCHER_PATH.notExists()) {
		PathConstant.LAUNCHER_PATH.createDirectories()
	}

	deleteOldVersionDirectories()

	// Init the Discord Rich Presence.
	DiscordManager.initializeRPC()
}

@OptIn(ExperimentalPathApi::class)
private fun deleteOldVersionDirectories() {
	// Only the "1.12.2" folder under the launcher path is targeted. If deletion fails, the error
	// is logged and startup continues.
	val oldVersionToDeletePath = PathConstant.LAUNCHER_PATH.resolve("1.12.2")

	if (oldVersionToDeletePath.exists()) {
		try {
			oldVersionToDeletePath.deleteRecursively()
		} catch (exception : Exception) {
			LoggerHelper.logger.printStackTrace(exception)
		}
	}
}
