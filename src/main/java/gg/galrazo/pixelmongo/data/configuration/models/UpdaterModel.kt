/*
 * Holds five download URLs for the updater, each with a fixed default address.
 */
package gg.galrazo.pixelmongo.data.configuration.models

import kotlinx.serialization.Serializable

/**
 * Because every property has a default, kotlinx.serialization fills in any key missing from the
 * decoded input.
 */
@Serializable
data class UpdaterModel(
    val modsAssets : String = "https://dl.launcher.example/1.16.5/mods-assets.php",
    val mods : String = "https://dl.launcher.example/1.16.5/mods.php",
    val resourcePacks : String = "https://dl.launcher.example/1.16.5/resourcepacks.php",
    val externals : String = "https://dl.launcher.example/1.16.5/externals.php",
    val options : String = "https://dl.launcher.example/1.16.5/options.php"
)
