/*
 * Works out the per-OS launcher folder and the config and log file paths under it.
 */
package gg.galrazo.pixelmongo.data.os

import fr.flowarg.flowcompat.Platform
import java.nio.file.Path
import java.nio.file.Paths

class PathConstant {

    companion object {
        /**
         * Get PixelmonGo installation folder
         */
        val LAUNCHER_PATH: Path
            get() {
                val path: Path
                val name = "PixelmonGo"

                // Windows uses APPDATA with a dotted folder, macOS uses Application Support
                // without a dot, and any other OS uses a dotted folder in the home directory; for
                // example, home /home/u gives /home/u/.PixelmonGo.
                when (Platform.getCurrentPlatform()) {
                    Platform.EnumOS.WINDOWS -> path = Paths.get(System.getenv("APPDATA"), ".$name")
                    Platform.EnumOS.MAC -> path = Paths.get(
                        System.getProperty("user.home"),
                        "Library",
                        "Application Support",
                        name
                    )
                    else -> path = Paths.get(System.getProperty("user.home"), ".$name")
                }

                // The getter reruns on each read, but CONFIG_PATH and LOGGER_PATH keep the value
                // computed at class load.
                return path.toAbsolutePath()
            }

        /**
         * Get PixelmonGo configuration file
         */
        val CONFIG_PATH: Path = LAUNCHER_PATH.resolve("config.json")

        /**
         * Get PixelmonGo logger file
         */
        val LOGGER_PATH: Path = LAUNCHER_PATH.resolve(Paths.get("logs", "launcher.log"))
    }

}
