/*
 * Lists the supported game versions and their version strings, and maps a string back to its
 * constant.
 */
package gg.galrazo.pixelmongo.data.game

enum class GameVersion(
    val versionName: String
) {
    MINECRAFT_1_12_2("1.12.2"),
    MINECRAFT_1_16_5("1.16.5");

    companion object {
        /**
         * An unknown name, such as "1.18", gives MINECRAFT_1_16_5 instead of an error.
         */
        fun getFromVersionName(versionName: String): GameVersion {
            return when (versionName) {
                "1.12.2" -> MINECRAFT_1_12_2
                "1.16.5" -> MINECRAFT_1_16_5
                else -> MINECRAFT_1_16_5
            }
        }
    }
}
