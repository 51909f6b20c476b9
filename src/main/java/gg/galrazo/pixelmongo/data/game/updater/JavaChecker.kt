/*
 * Makes sure a matching Java runtime exists under the launcher's runtime folder, then points
 * JavaUtil's java command at it. The platform and game version choose the folder and the Azul JRE
 * request. A missing folder triggers a download. An empty folder is deleted and checked again.
 * Afterwards, the first subfolder named with "zulu" or "jre" gives bin/java. If no such subfolder
 * exists, the command is left unchanged.
 */
package gg.galrazo.pixelmongo.data.game.updater

import fr.flowarg.azuljavadownloader.AzulJavaDownloader
import fr.flowarg.azuljavadownloader.AzulJavaType
import fr.flowarg.azuljavadownloader.RequestedJavaInfo
import fr.flowarg.flowcompat.Platform
import fr.theshark34.openlauncherlib.JavaUtil
import gg.galrazo.pixelmongo.data.game.GameVersion
import gg.galrazo.pixelmongo.data.logger.LoggerHelper
import gg.galrazo.pixelmongo.data.os.PathConstant
import java.nio.file.Files
import java.nio.file.Paths
import kotlin.io.path.ExperimentalPathApi
import kotlin.io.path.absolutePathString
import kotlin.io.path.deleteRecursively
import kotlin.io.path.listDirectoryEntries
import kotlin.io.path.name

object JavaChecker {
    @OptIn(ExperimentalPathApi::class)
    fun checkJavaVersion(minecraftVersion: GameVersion) {
        // Any platform other than Windows or Mac is requested as "linux".
        val os = when (Platform.getCurrentPlatform()) {
            Platform.EnumOS.WINDOWS -> "windows"
            Platform.EnumOS.MAC -> "macosx"
            Platform.EnumOS.LINUX -> "linux"
            else -> "linux"
        }

        // For example, MINECRAFT_1_16_5 resolves to LAUNCHER_PATH/runtime/java-16, and it must
        // match the major version "16" requested from getVersionFromMinecraftVersion.
        val versionDirectory = when (minecraftVersion) {
            GameVersion.MINECRAFT_1_12_2 -> "java-8"
            GameVersion.MINECRAFT_1_16_5 -> "java-16"
        }

        val javaPath = PathConstant.LAUNCHER_PATH.resolve(Paths.get("runtime", versionDirectory))
        if (Files.notExists(javaPath)) {
            val javaDownloader = AzulJavaDownloader()
            // Asks for a JRE build for the detected OS; the architecture is always "x64".
            val buildInfo = javaDownloader.getBuildInfo(
                RequestedJavaInfo(
                    getVersionFromMinecraftVersion(minecraftVersion),
                    AzulJavaType.JRE, os, "x64", false
                )
            )
            // A failed download is logged and rethrown, so the update stops on its own cause.
            try {
                javaDownloader.downloadAndInstall(buildInfo, javaPath)
            } catch (exception: Exception) {
                logger.printStackTrace(exception)
                throw exception
            }
        } else {
            val javaDirectories = javaPath.listDirectoryEntries()
            if (javaDirectories.isEmpty()) {
                // An empty runtime folder means a broken install: remove it and download again
                javaPath.deleteRecursively()
                // After the deletion the folder no longer exists, so the recursive call goes
                // straight to the download branch.
                return checkJavaVersion(minecraftVersion)
            }
        }

        // The "*" pattern lists every entry, and firstOrNull takes the first match in the order
        // the directory stream returns.
        Files.newDirectoryStream(javaPath, "*").use { paths ->
            val javaDir = paths.firstOrNull { path ->
                Files.isDirectory(path) && (path.name.contains("zulu") || path.name.contains("jre"))
            } ?: return

            // For example, runtime/java-16/zulu…/bin/java becomes the command used by the updater
            // and the launch.
            JavaUtil.setJavaCommand(javaDir.resolve(Paths.get("bin", "java")).absolutePathString())
        }
    }

    private val logger = LoggerHelper.logger

    /**
     * These major versions are sent in the Azul request and must agree with the java-8 and java-16
     * folder names above.
     */
    private fun getVersionFromMinecraftVersion(minecraftVersion: GameVersion): String {
        return when (minecraftVersion) {
            GameVersion.MINECRAFT_1_12_2 -> "8"
            GameVersion.MINECRAFT_1_16_5 -> "16"
        }
    }
}
