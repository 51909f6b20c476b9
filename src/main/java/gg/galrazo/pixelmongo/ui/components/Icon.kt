package gg.galrazo.pixelmongo.ui.components

/**
 * Represents an icon with a name.
 *
 * @param name The name of the icon.
 */
data class Icon(val name: String)
