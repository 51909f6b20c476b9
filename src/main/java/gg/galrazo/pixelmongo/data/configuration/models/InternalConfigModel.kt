/*
 * Serializable user settings: save hands the whole instance to ConfigurationManager, and the game
 * version is derived from the stored version string.
 */
package gg.galrazo.pixelmongo.data.configuration.models

import gg.galrazo.pixelmongo.data.configuration.ConfigurationManager
import gg.galrazo.pixelmongo.data.game.GameVersion
import kotlinx.serialization.Serializable

//----------------------------------------------------------------------------------------------------------------------

@Serializable
data class InternalConfigModel(
    val username: String = "",
    val ram: Int = 4,
    val minecraftVersion: String = "1.16.5",
    val isFirstLaunched: Boolean = true
) {
    fun save() {
        ConfigurationManager.saveInternalConfig(this)
    }

    /**
     * Recomputed on each access and, having no backing field, not serialized; a copy with a
     * different minecraftVersion yields a different result.
     */
    val gameVersion: GameVersion
        get() = GameVersion.getFromVersionName(minecraftVersion)
}

//----------------------------------------------------------------------------------------------------------------------
