/*
 * Replacement for FlowUpdater, which no registry serves here: only the members the launcher calls.
 * It does the real work against the launcher's own server: the mods and the external files listed
 * in its JSON lists are downloaded, and mods the list no longer names are deleted. The vanilla game
 * and Forge come from the game's own servers, which are not rebuilt here: those steps are a plain
 * stand-in that reports its steps and downloads nothing.
 */
package fr.flowarg.flowupdater

import fr.flowarg.flowlogger.ILogger
import fr.flowarg.flowupdater.download.DownloadList
import fr.flowarg.flowupdater.download.IProgressCallback
import fr.flowarg.flowupdater.download.Step
import fr.flowarg.flowupdater.download.json.ExternalFile
import fr.flowarg.flowupdater.utils.UpdaterOptions
import fr.flowarg.flowupdater.versions.ForgeVersion
import fr.flowarg.flowupdater.versions.VanillaVersion
import java.nio.file.Path
import kotlin.io.path.createDirectories

class FlowUpdater private constructor(
    private val logger: ILogger,
    private val updaterOptions: UpdaterOptions,
    private val vanillaVersion: VanillaVersion,
    private val forgeVersion: ForgeVersion,
    private val externalFiles: List<ExternalFile>,
    private val callback: IProgressCallback
) {
    fun update(dir: Path) {
        dir.createDirectories()

        // Stand-in: the vanilla game and Forge are not downloaded
        for (step in listOf(Step.READ, Step.DL_LIBS, Step.DL_ASSETS, Step.EXTRACT_NATIVES, Step.MOD_LOADER)) {
            callback.step(step)
        }
        logger.info("Minecraft ${vanillaVersion.name} and Forge ${forgeVersion.forgeVersion} (Java ${updaterOptions.javaPath}) are not downloaded by this stand-in")

        val modsDir = dir.resolve("mods")
        val mods = forgeVersion.mods.filterNot { it.isUpToDate(modsDir) }
        val files = externalFiles.filterNot { it.isUpToDate(dir) }
        val info = DownloadList.DownloadInfo((mods + files).sumOf { it.size })
        callback.update(info)

        callback.step(Step.MODS)
        modsDir.createDirectories()
        forgeVersion.fileDeleter.delete(modsDir, forgeVersion.mods, logger)
        mods.forEach { it.download(modsDir, info, callback, logger) }

        callback.step(Step.EXTERNAL_FILES)
        files.forEach { it.download(dir, info, callback, logger) }

        callback.step(Step.POST_EXECUTIONS)
        callback.step(Step.END)
    }

    class FlowUpdaterBuilder {
        private var logger: ILogger? = null
        private var updaterOptions: UpdaterOptions? = null
        private var vanillaVersion: VanillaVersion? = null
        private var forgeVersion: ForgeVersion? = null
        private var externalFiles: List<ExternalFile> = emptyList()
        private var callback: IProgressCallback? = null

        fun withLogger(logger: ILogger) = apply { this.logger = logger }
        fun withUpdaterOptions(updaterOptions: UpdaterOptions) = apply { this.updaterOptions = updaterOptions }
        fun withVanillaVersion(vanillaVersion: VanillaVersion) = apply { this.vanillaVersion = vanillaVersion }
        fun withModLoaderVersion(forgeVersion: ForgeVersion) = apply { this.forgeVersion = forgeVersion }
        fun withExternalFiles(externalFiles: List<ExternalFile>) = apply { this.externalFiles = externalFiles }
        fun withProgressCallback(callback: IProgressCallback) = apply { this.callback = callback }

        fun build() = FlowUpdater(logger!!, updaterOptions!!, vanillaVersion!!, forgeVersion!!, externalFiles, callback!!)
    }
}
