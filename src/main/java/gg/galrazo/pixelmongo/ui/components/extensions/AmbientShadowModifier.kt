/*
 * Adds a hover-aware shadow modifier. composed gives each element its own hover state, and the
 * elevation doubles from 8 to 16 dp while hovered.
 */
package gg.galrazo.pixelmongo.ui.components.extensions

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import gg.galrazo.pixelmongo.ui.theme.LauncherTheme

// Casts a shadow in the given colour, deeper while the pointer hovers the element.
fun Modifier.ambientShadow(color: Color, interactionSource: MutableInteractionSource) = composed {
    // Reports hover only if the same interactionSource is also given to a hoverable or clickable
    // part of the element; otherwise it stays false.
    val isHovered by interactionSource.collectIsHoveredAsState()

    // clip = false leaves the content unclipped by the shape.
    this.shadow(
        elevation = if (isHovered) 16.dp else 8.dp,
        shape = LauncherTheme.shapes.component,
        clip = false,
        ambientColor = color,
        spotColor = color
    )
}
