/*
 * A settings row lets the user step a RAM amount, counted in Go, down or up with two buttons on
 * either side of a read-only text field. The top-level variable starts from the configured RAM
 * value, and RamContainer copies it into Compose state when it first composes. Each click changes
 * that state, which redraws the field, and writes the same number back to the top-level variable.
 */
package gg.galrazo.pixelmongo.ui.screens.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import gg.galrazo.pixelmongo.data.configuration.ConfigurationManager
import gg.galrazo.pixelmongo.ui.components.ButtonStyle
import gg.galrazo.pixelmongo.ui.components.Icons
import gg.galrazo.pixelmongo.ui.components.ThemeButton
import gg.galrazo.pixelmongo.ui.components.ThemeTextField
import gg.galrazo.pixelmongo.ui.theme.LauncherTheme

/**
 * Read once, when the file's class is initialized; the buttons below assign it after that.
 */
var ramValueConfigurable = ConfigurationManager.internalConfig.ram

@Composable
fun RamContainer(
    modifier: Modifier = Modifier
) {
    // Compose state makes each click redraw the field, and remember seeds it only on first
    // composition, so later outside changes to ramValueConfigurable are not picked up.
    var ramValue by remember { mutableStateOf(ramValueConfigurable) }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(22.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        val iconSize = 21.dp
        // Kept as an Int and turned into dp at each use, so both buttons get the same width.
        val width = 72

        ThemeButton(
            icon = Icons.minus,
            iconSize = iconSize,
            buttonStyle = ButtonStyle.Secondary,
            modifier = Modifier.width(width.dp).fillMaxHeight(),
            onClick = {
                // RAM never goes below 4 Go
                if(ramValue <= 4) {
                    // Also pulls a value already below 4 up to 4.
                    ramValue = 4
                } else {
                    // From 5 this gives 4, and from then on the first branch holds it at 4.
                    ramValue--
                }

                ramValueConfigurable = ramValue
            }
        )
        // With readOnly set and an empty onValueChange, the field only displays text, such as "Ram
        // : 8Go".
        ThemeTextField(
            value = "Ram : ${ramValue}Go",
            onValueChange = { },
            labelStyle = LauncherTheme.typography.textSemiBold,
            readOnly = true,
            modifier = Modifier.width(235.dp).fillMaxHeight(),
        )
        // There is no upper bound: each click adds 1, so 8 becomes 9.
        ThemeButton(
            icon = Icons.plus,
            iconSize = iconSize,
            buttonStyle = ButtonStyle.Secondary,
            modifier = Modifier.width(width.dp).fillMaxHeight(),
            onClick = {
                ramValue++

                ramValueConfigurable = ramValue
            }
        )
    }
}
