/*
 * Defines the launcher's default text styles as a static composition local, read through
 * LauncherTheme.typography.
 */
package gg.galrazo.pixelmongo.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Static local, like the colours and shapes: these defaults apply without a provider.
 */
val LocalLauncherTypography = staticCompositionLocalOf {
    // Sizes run from 14 to 24 sp. textField and textSemiBold share 18 sp and differ only in
    // weight, Medium against SemiBold. No font family is set, so the platform default applies.
    LauncherTypography(
        text = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal),
        textField = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Medium),
        textLight = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Light),
        textMedium = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium),
        textSemiBold = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.SemiBold),
        textBold = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold),
        textBlack = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Black)
    )
}
