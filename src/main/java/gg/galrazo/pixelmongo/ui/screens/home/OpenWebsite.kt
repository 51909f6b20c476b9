/*
 * Object usable as a plain () -> Unit that opens WebConstant.WEBSITE_URL in the browser.
 */
package gg.galrazo.pixelmongo.ui.screens.home

import gg.galrazo.pixelmongo.data.web.WebConstant
import gg.galrazo.pixelmongo.data.web.WebHelper

internal object OpenWebsite : () -> Unit {
    override fun invoke() {
        WebHelper.openInBrowser(WebConstant.WEBSITE_URL)
    }
}
