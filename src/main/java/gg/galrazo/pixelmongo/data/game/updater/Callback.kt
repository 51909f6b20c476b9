/*
 * Adapts two lambdas to the updater's IProgressCallback, passing each step change and each
 * download progress report to the caller.
 */
package gg.galrazo.pixelmongo.data.game.updater

import fr.flowarg.flowupdater.download.DownloadList
import fr.flowarg.flowupdater.download.IProgressCallback
import fr.flowarg.flowupdater.download.Step

class Callback(
    private val onUpdate: (DownloadList.DownloadInfo) -> Unit,
    private val onStep: (Step) -> Unit
) : IProgressCallback {
    override fun step(step: Step) {
        onStep(step)
    }

    override fun update(info: DownloadList.DownloadInfo) {
        onUpdate(info)
    }
}
