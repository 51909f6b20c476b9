/*
 * Lists the icons that CustomIcon can draw, each named after its matching SVG file.
 */
package gg.galrazo.pixelmongo.ui.components

object Icons {
    /**
     * Each getter builds a new Icon on every read, but Icon is a data class, so two reads still
     * compare equal.
     */
    val arrowRight: Icon
        get() = Icon("ArrowRight")

    val arrowLeft: Icon
        get() = Icon("ArrowLeft")

    val arrowBack: Icon
        get() = Icon("ArrowBack")

    val error: Icon
        get() = Icon("Error")

    val close: Icon
        get() = Icon("Close")

    val minus: Icon
        get() = Icon("Minus")

    val plus: Icon
        get() = Icon("Plus")

    val nothing: Icon
        get() = Icon("Nothing")

    val settings: Icon
        get() = Icon("Settings")

    val shop: Icon
        get() = Icon("Shop")

    val website: Icon
        get() = Icon("Website")

    val discord: Icon
        get() = Icon("Discord")
}
