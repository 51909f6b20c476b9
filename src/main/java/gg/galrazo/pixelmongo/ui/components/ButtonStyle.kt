package gg.galrazo.pixelmongo.ui.components

/**
 * Enum representing different button styles.
 */
enum class ButtonStyle {
    Primary,
    Secondary,
    Window;
}
