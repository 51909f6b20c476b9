/*
 * Supplies default corner shapes for components, window controls and the window itself through a
 * composition local.
 */
package gg.galrazo.pixelmongo.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp

/**
 * Static local: readers get these shapes when no provider sits above them.
 */
val LocalLauncherShapes = staticCompositionLocalOf {
    LauncherShapes(
        component = RoundedCornerShape(16.dp),
        windowComponent = RoundedCornerShape(5.dp),
        window = RoundedCornerShape(10.dp)
    )
}
