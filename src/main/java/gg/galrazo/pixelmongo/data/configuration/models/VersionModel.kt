/*
 * Holds serializable launcher version settings, each with a default, and derives an updater path
 * and a GameVersion from the Minecraft version string.
 */
package gg.galrazo.pixelmongo.data.configuration.models

import gg.galrazo.pixelmongo.data.game.GameVersion
import gg.galrazo.pixelmongo.data.os.PathConstant
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable

/**
 * Every constructor field has a default, so missing fields in serialized input fall back to these
 * values.
 */
@Serializable
data class VersionModel(
    val minecraftVersion: String = "1.16.5",
    val forgeVersion: String = "36.2.42",
    val optifineVersion: String = "HD_U_G8",
    val server: ServerModel = ServerModel(),
    val updaterURL: UpdaterModel = UpdaterModel()
) {
    // Serialized, but kept out of equals, hashCode, toString and copy
    @Polymorphic
    val updaterPath = PathConstant.LAUNCHER_PATH.resolve(minecraftVersion)

    /**
     * Having no backing field, it is computed on each read and never serialized, so it always
     * follows minecraftVersion.
     */
    val gameVersion: GameVersion
        get() = GameVersion.getFromVersionName(minecraftVersion)
}
