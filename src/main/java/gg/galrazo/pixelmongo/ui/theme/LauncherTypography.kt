/*
 * Bundles the text styles the launcher theme hands out, one per weight or use.
 */
package gg.galrazo.pixelmongo.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle

@Immutable
data class LauncherTypography(
    val text: TextStyle,
    val textField: TextStyle,
    val textLight: TextStyle,
    val textMedium: TextStyle,
    val textSemiBold: TextStyle,
    val textBold: TextStyle,
    val textBlack: TextStyle,
)
