/*
 * Shows the name entry and play button. Pressing play with a non-blank name saves the name to the
 * local configuration, builds offline AuthInfos for GameManager and pushes DownloadingInnerScreen.
 * Until then the name lives only in composition state, so typing alone changes nothing on disk.
 */
package gg.galrazo.pixelmongo.ui.screens.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import fr.theshark34.openlauncherlib.minecraft.AuthInfos
import gg.galrazo.pixelmongo.data.configuration.ConfigurationManager
import gg.galrazo.pixelmongo.data.game.GameManager
import gg.galrazo.pixelmongo.ui.components.ThemeButton
import gg.galrazo.pixelmongo.ui.components.ThemeTextField
import gg.galrazo.pixelmongo.ui.theme.LauncherTheme
import java.util.UUID

object LoginInnerScreen : Screen {

    @Composable
    override fun Content() {
        // currentOrThrow throws when no Navigator encloses the screen. The push below goes to that
        // enclosing navigator.
        val navigator = LocalNavigator.currentOrThrow

        // Seeded from the stored name each time the screen comes back
        var username by remember { mutableStateOf(ConfigurationManager.internalConfig.username) }

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(
                text = "Pseudo",
                style = LauncherTheme.typography.textMedium,
                color = LauncherTheme.colors.text
            )
            // Edits only the local username state; nothing is saved until Jouer is pressed with a
            // non-blank name.
            ThemeTextField(
                value = username,
                onValueChange = { username = it },
                labelStyle = LauncherTheme.typography.textField,
                readOnly = false,
                modifier = Modifier.fillMaxWidth().height(72.dp)
            )
            // The order matters: the name is saved and GameManager.authInfo is set before
            // DownloadingInnerScreen is pushed, so that screen finds both ready. isBlank also
            // rejects a name of spaces only. A cleared field pushes nothing and sends no request,
            // as PlayTest's emptyNameStartsNothing checks.
            ThemeButton(
                text = "Jouer",
                modifier = Modifier.fillMaxWidth().height(72.dp),
                onClick = {
                    // An empty name starts nothing
                    if (username.isBlank()) return@ThemeButton

                    ConfigurationManager.internalConfig.copy(username = username).save()
                    // Offline session: the launcher only keeps a name, so the UUID is the one
                    // Minecraft derives for an offline player of that name.
                    val uuid = UUID.nameUUIDFromBytes("OfflinePlayer:$username".toByteArray())
                    GameManager.authInfo = AuthInfos(username, "0", uuid.toString())

                    navigator.push(DownloadingInnerScreen)
                }
            )
        }
    }
}
