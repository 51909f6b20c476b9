/*
 * Draws a named icon from a bundled SVG resource under /Assets/Icons, sized as a square and
 * optionally tinted.
 */
package gg.galrazo.pixelmongo.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The icon's name serves as both the file name and the content description, so Icon("Plus") loads
 * /Assets/Icons/Plus.svg.
 */
@Composable
fun CustomIcon(icon: Icon, size: Dp = 38.dp, modifier: Modifier = Modifier, color: Color? = null) {
    // With no color given, the tint is left out so Material's default content-color tint applies.
    if (color != null) {
        Icon(
            painterResource("/Assets/Icons/${icon.name}.svg"),
            contentDescription = icon.name,
            modifier = modifier.size(size),
            tint = color
        )
    } else {
        Icon(
            painterResource("/Assets/Icons/${icon.name}.svg"),
            contentDescription = icon.name,
            modifier = modifier.size(size)
        )
    }
}
