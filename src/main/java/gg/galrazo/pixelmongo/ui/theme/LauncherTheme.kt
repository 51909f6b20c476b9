/*
 * Gives composables one access point to the theme, where each getter returns its composition
 * local's current value.
 */
package gg.galrazo.pixelmongo.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

object LauncherTheme {
    /**
     * Callable only during composition, and these getters read without emitting groups.
     */
    val typography: LauncherTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalLauncherTypography.current

    val colors: LauncherColors
        @Composable
        @ReadOnlyComposable
        get() = LocalLauncherColors.current

    val shapes: LauncherShapes
        @Composable
        @ReadOnlyComposable
        get() = LocalLauncherShapes.current
}
