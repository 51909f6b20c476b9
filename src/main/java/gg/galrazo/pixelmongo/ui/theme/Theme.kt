/*
 * Wraps content in providers for the theme locals.
 */
package gg.galrazo.pixelmongo.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
fun LauncherTheme(content: @Composable () -> Unit) {
    // Each local is re-provided with what it already resolves to here, so outer values pass
    // through unchanged.
    CompositionLocalProvider(
        LocalLauncherColors provides LauncherTheme.colors,
        LocalLauncherTypography provides LauncherTheme.typography,
        LocalLauncherShapes provides LauncherTheme.shapes
    ) {
        content()
    }
}
