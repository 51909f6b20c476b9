/*
 * Replacement for FlowUpdater's options and mod deleter, which no registry serves here.
 */
package fr.flowarg.flowupdater.utils

import fr.flowarg.flowlogger.ILogger
import fr.flowarg.flowupdater.download.json.ExternalFile
import java.nio.file.Path
import kotlin.io.path.deleteIfExists
import kotlin.io.path.listDirectoryEntries
import kotlin.io.path.name

class UpdaterOptions private constructor(val javaPath: String, val versionChecker: Boolean) {
    class UpdaterOptionsBuilder {
        private var javaPath = "java"
        private var versionChecker = true

        fun withJavaPath(javaPath: String) = apply { this.javaPath = javaPath }
        fun withVersionChecker(versionChecker: Boolean) = apply { this.versionChecker = versionChecker }

        fun build() = UpdaterOptions(javaPath, versionChecker)
    }
}

/**
 * When in use, a jar in mods/ that the mod list no longer names, and that is not to be ignored, is
 * deleted.
 */
class ModFileDeleter(private val useFileDeleter: Boolean, private val modsToIgnore: Array<String>) {
    fun delete(modsDir: Path, mods: List<ExternalFile>, logger: ILogger) {
        if (!useFileDeleter) return
        val kept = mods.map { it.path } + modsToIgnore
        modsDir.listDirectoryEntries("*.jar").filter { it.name !in kept }.forEach {
            logger.info("Deleting $it")
            it.deleteIfExists()
        }
    }
}
