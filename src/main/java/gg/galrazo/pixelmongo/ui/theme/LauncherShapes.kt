/*
 * Groups the three Shape values that LauncherTheme.shapes returns.
 */
package gg.galrazo.pixelmongo.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Shape

@Immutable
data class LauncherShapes(
    val component: Shape,
    val windowComponent: Shape,
    val window: Shape
)
