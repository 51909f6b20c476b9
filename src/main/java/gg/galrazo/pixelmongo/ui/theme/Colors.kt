/*
 * Holds the launcher's private colour constants and exposes them through a static composition
 * local whose default value is a LauncherColors built from them.
 */
package gg.galrazo.pixelmongo.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

// Blue
private val Blue = Color(0xFF4988C1)
private val LightBlue = Color(0xFF288AE4)

// Purple
private val Purple = Color(0xFF622BFF)
private val LightPurple = Color(0xFFFF52EE)

// Red
private val Red = Color(0xFFF0162C)

// Green
private val Green = Color(0xFF2AD04E)

// Yellow
private val LightYellow = Color(0xFFFFD976)
private val Yellow = Color(0xFFFFBD13)

// Gray
private val Gray = Color(0xFF1C1C1E)
private val DarkGray = Color(0xFF0B0B0C)
private val LightGray = Color(0xFF45454A)

/**
 * With no provider above, readers get this factory's value; because the local is static, providing
 * a new value recomposes the whole subtree under the provider, not only its readers.
 */
val LocalLauncherColors = staticCompositionLocalOf {
    LauncherColors(
        error = Red,
        success = Green,
        background = Gray.copy(alpha = 0.7f),
        secondaryBackground = DarkGray.copy(alpha = 0.55f),
        border = LightGray,
        text = Color.White,
        icon = Color.White,
        yellow = Yellow,
        lightYellow = LightYellow,
        purple = Purple,
        lightPurple = LightPurple,
        blue = Blue,
        lightBlue = LightBlue
    )
}
