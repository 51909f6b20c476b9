/*
 * Fixed Discord rich presence values; STATE takes the online count, then the maximum, through
 * format.
 */
package gg.galrazo.pixelmongo.data.discord

class DiscordConstant {
    companion object {
        const val CLIENT_ID = "YOUR_DISCORD_CLIENT_ID"
        const val LARGE_IMAGE_KEY = "icon"
        const val SMALL_IMAGE_KEY = "mc"
        const val DETAILS = "Joue sur ServeurExemple !"
        const val STATE = "En ligne : %s/%s"
    }
}
