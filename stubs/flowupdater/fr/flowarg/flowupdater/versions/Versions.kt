/*
 * Replacement for FlowUpdater's version builders, which no registry serves here. The versions only
 * carry what the update needs: the names, and for Forge its mod list and mod deleter.
 */
package fr.flowarg.flowupdater.versions

import fr.flowarg.flowupdater.download.json.ExternalFile
import fr.flowarg.flowupdater.utils.ModFileDeleter

class VanillaVersion private constructor(val name: String) {
    class VanillaVersionBuilder {
        private var name = ""

        fun withName(name: String) = apply { this.name = name }

        fun build() = VanillaVersion(name)
    }
}

enum class ForgeVersionType {
    OLD,
    NEW
}

class ForgeVersion(
    val type: ForgeVersionType,
    val forgeVersion: String,
    val fileDeleter: ModFileDeleter,
    val mods: List<ExternalFile>
)

class ForgeVersionBuilder(private val type: ForgeVersionType) {
    private var forgeVersion = ""
    private var fileDeleter = ModFileDeleter(false, arrayOf())
    private var mods = emptyList<ExternalFile>()

    fun withForgeVersion(forgeVersion: String) = apply { this.forgeVersion = forgeVersion }
    fun withFileDeleter(fileDeleter: ModFileDeleter) = apply { this.fileDeleter = fileDeleter }

    // The mod list is fetched from the launcher server, in the same format as the external files
    fun withMods(jsonUrl: String) = apply { this.mods = ExternalFile.getExternalFilesFromJson(jsonUrl) }

    fun build() = ForgeVersion(type, forgeVersion, fileDeleter, mods)
}
