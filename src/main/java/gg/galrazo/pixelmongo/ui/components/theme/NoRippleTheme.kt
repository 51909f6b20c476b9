package gg.galrazo.pixelmongo.ui.components.theme

import androidx.compose.material.RippleConfiguration

/**
 * Provided as LocalRippleConfiguration, null makes Material draw no ripple at all.
 */
val NoRippleTheme: RippleConfiguration? = null
