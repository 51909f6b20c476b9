/*
 * Serializable list of versions and news that defaults to one VersionModel and no news;
 * selectedVersion matches entries against the internal config's game version.
 */
package gg.galrazo.pixelmongo.data.configuration.models

import gg.galrazo.pixelmongo.data.configuration.ConfigurationManager
import kotlinx.serialization.Serializable

//----------------------------------------------------------------------------------------------------------------------

@Serializable
data class ExternalConfigModel(
    val versions: List<VersionModel> = listOf(VersionModel()),
    val news: List<NewsModel> = emptyList()
) {
    /**
     * Falls back to the first entry when nothing matches, and an empty versions list makes first()
     * throw.
     */
    val selectedVersion: VersionModel
        get() = versions.firstOrNull { it.gameVersion == ConfigurationManager.internalConfig.gameVersion }
            ?: versions.first()
}

//----------------------------------------------------------------------------------------------------------------------
