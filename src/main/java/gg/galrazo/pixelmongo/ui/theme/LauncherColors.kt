/*
 * Bundles the thirteen colour roles read through LauncherTheme.colors; as a data class, two
 * instances are equal when every role matches.
 */
package gg.galrazo.pixelmongo.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class LauncherColors(
    val error: Color,
    val success: Color,
    val background: Color,
    val secondaryBackground: Color,
    val border: Color,
    val text: Color,
    val icon: Color,
    val yellow: Color,
    val lightYellow: Color,
    val purple: Color,
    val lightPurple: Color,
    val blue: Color,
    val lightBlue: Color
)
