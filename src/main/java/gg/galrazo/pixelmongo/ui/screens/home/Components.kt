/*
 * Renders two parts of the home screen: a row of colored icon buttons and a download progress
 * panel. SocialButtons lays out three or four equal-width buttons, and the optional settings
 * button pushes the settings screen onto the Voyager navigator. DownloadingContainer turns byte
 * counts into a fraction and a whole percentage. It then shows the step name, the percentage
 * remaining, the sizes in megabytes and two stacked progress bars.
 */
package gg.galrazo.pixelmongo.ui.screens.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import gg.galrazo.pixelmongo.data.game.updater.UpdaterStep
import gg.galrazo.pixelmongo.ui.components.ThemeButton
import gg.galrazo.pixelmongo.ui.components.Icons
import gg.galrazo.pixelmongo.ui.screens.settings.SettingsScreen
import gg.galrazo.pixelmongo.ui.theme.LauncherTheme

@Composable
fun SocialButtons(settingsButtonEnabled: Boolean, modifier: Modifier = Modifier) {

    // currentOrThrow is read even when the settings button is hidden, so this composable always
    // needs a Voyager Navigator above it.
    val navigator = LocalNavigator.currentOrThrow


    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {

        // Shadows the parameter, so the caller's modifier applies only to the Row while each
        // button fills its height at a fixed 72 dp width.
        val modifier = Modifier.fillMaxHeight().width(72.dp)

        ThemeButton(
            icon = Icons.discord,
            color = LauncherTheme.colors.lightBlue,
            modifier = modifier,
            onClick = OpenDiscordInvite,
        )
        ThemeButton(
            icon = Icons.website,
            color = LauncherTheme.colors.success,
            modifier = modifier,
            onClick = OpenWebsite,
        )
        ThemeButton(
            icon = Icons.shop,
            color = LauncherTheme.colors.yellow,
            modifier = modifier,
            onClick = OpenShop,
        )
        // When the flag is false only three buttons remain, and SpaceBetween spreads them across
        // the row.
        if (settingsButtonEnabled) {
            ThemeButton(
                icon = Icons.settings,
                color = LauncherTheme.colors.lightPurple,
                modifier = modifier,
                onClick = { navigator.push(SettingsScreen) },
            )
        }
    }
}

/**
 * With every argument left at its default, the panel shows the integration step at 0% progress.
 */
@Composable
fun DownloadingContainer(
    downloadedBytes: Long = 0,
    totalBytes: Long = 0,
    step: UpdaterStep = UpdaterStep.INTEGRATION
) {
    // With the default zero sizes nothing is known yet, so progress starts at 0.
    val progress = if (totalBytes > 0) downloadedBytes.toFloat() / totalBytes.toFloat() else 0f
    // Truncates toward zero: a progress of 0.4567 gives 45, not 46.
    val pourcent = (progress * 100).toInt()

    Column(
        modifier = Modifier.fillMaxWidth().height(76.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = step.stepName,
            style = LauncherTheme.typography.text,
            color = LauncherTheme.colors.text.copy(alpha = 0.65f),
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Uses the truncated percentage, so 45% done shows 55% restant, and unknown totals
            // show 100%.
            Text(
                text = "${100 - pourcent}% restant",
                style = LauncherTheme.typography.textSemiBold,
                color = LauncherTheme.colors.text
            )
            // Integer division by 1048576 floors each size, so 1.5 MiB shows as 1 and anything
            // under 1 MiB shows as 0.
            Text(
                text = "${downloadedBytes / (1L * 1024 * 1024)}/${totalBytes / (1L * 1024 * 1024)} Mo",
                style = LauncherTheme.typography.textSemiBold,
                color = Color.White
            )
        }

        // Both bars share the top-start corner, and the second is drawn over the first.
        Box(contentAlignment = Alignment.TopStart) {

            LinearProgressIndicator(
                progress = progress,
                modifier = Modifier.clip(LauncherTheme.shapes.component).fillMaxWidth()
                    .height(17.dp),
                color = LauncherTheme.colors.yellow,
                backgroundColor = LauncherTheme.colors.blue
            )

            // Without a progress value this is the animated indeterminate bar. Its width grows
            // from the left with the percentage: at 45 it is 418 × 45 / 100 = 188.1 dp.
            LinearProgressIndicator(
                modifier = Modifier.clip(LauncherTheme.shapes.component)
                    .width(418.dp * pourcent / 100).height(17.dp),
                color = LauncherTheme.colors.lightYellow,
                backgroundColor = LauncherTheme.colors.yellow
            )
        }
    }
}
