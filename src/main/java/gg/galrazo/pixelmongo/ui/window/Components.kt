/*
 * Draws a centered row with minimize and close buttons for a frame window. Minimize sets the
 * window's minimized flag through the passed scope, while close ends the whole process with status
 * 0.
 */
package gg.galrazo.pixelmongo.ui.window

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.FrameWindowScope
import gg.galrazo.pixelmongo.ui.components.ButtonStyle
import gg.galrazo.pixelmongo.ui.components.Icons
import gg.galrazo.pixelmongo.ui.components.ThemeButton
import gg.galrazo.pixelmongo.ui.theme.LauncherTheme
import kotlin.system.exitProcess

@Composable
fun WindowActions(
    modifier: Modifier = Modifier,
    windowScope: FrameWindowScope
) {
    // Keeps a 14dp gap between the buttons and centers the pair when the row is wider than them.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(14.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Zero padding and a fixed 38×38 size keep the 21dp icon centered in a square button.
        ThemeButton(
            icon = Icons.minus,
            iconSize = 21.dp,
            buttonStyle = ButtonStyle.Window,
            color = LauncherTheme.colors.yellow,
            onClick = { windowScope.window.isMinimized = true },
            contentPadding = PaddingValues(0.dp),
            modifier = Modifier.width(38.dp).height(38.dp)
        )
        // exitProcess(0) stops the JVM through System.exit, so no window close event is sent
        // first.
        ThemeButton(
            icon = Icons.close,
            iconSize = 21.dp,
            buttonStyle = ButtonStyle.Window,
            color = LauncherTheme.colors.error,
            onClick = { exitProcess(0) },
            contentPadding = PaddingValues(0.dp),
            modifier = Modifier.width(38.dp).height(38.dp)
        )
    }
}
