/*
 * Replacement for FlowUpdater's progress types, which no registry serves here.
 */
package fr.flowarg.flowupdater.download

interface IProgressCallback {
    fun step(step: Step)

    fun update(info: DownloadList.DownloadInfo)
}

enum class Step {
    INTEGRATION,
    MOD_PACK,
    READ,
    DL_LIBS,
    DL_ASSETS,
    EXTRACT_NATIVES,
    MOD_LOADER,
    MODS,
    EXTERNAL_FILES,
    POST_EXECUTIONS,
    END
}

class DownloadList {
    class DownloadInfo(val totalToDownloadBytes: Long) {
        var downloadedBytes = 0L
    }
}
