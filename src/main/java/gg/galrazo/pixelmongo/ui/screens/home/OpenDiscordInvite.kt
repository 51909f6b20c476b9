/*
 * Object usable as a plain () -> Unit that opens a fixed invite link in the browser.
 */
package gg.galrazo.pixelmongo.ui.screens.home

import gg.galrazo.pixelmongo.data.web.WebHelper

internal object OpenDiscordInvite : () -> Unit {
    override fun invoke() {
        WebHelper.openInBrowser("https://discord.gg/examplecommunity")
    }
}
