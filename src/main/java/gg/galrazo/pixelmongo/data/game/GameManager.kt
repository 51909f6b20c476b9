/*
 * Checks, downloads and launches the configured game version. updateGame merges the resource pack,
 * external, options and mod asset lists into one external-file list. It then has JavaChecker
 * install or find the runtime, builds the vanilla, Forge and updater settings, and runs
 * FlowUpdater into the selected version's updaterPath. launchGame starts Forge from that same
 * folder with authInfo, which must be assigned first. It hides the launcher window while the game
 * runs and shows it again when the game exits or fails to start.
 */
package gg.galrazo.pixelmongo.data.game

import fr.flowarg.flowcompat.Platform
import fr.flowarg.flowupdater.FlowUpdater
import fr.flowarg.flowupdater.download.IProgressCallback
import fr.flowarg.flowupdater.download.json.ExternalFile
import fr.flowarg.flowupdater.utils.ModFileDeleter
import fr.flowarg.flowupdater.utils.UpdaterOptions
import fr.flowarg.flowupdater.versions.ForgeVersionBuilder
import fr.flowarg.flowupdater.versions.ForgeVersionType
import fr.flowarg.flowupdater.versions.VanillaVersion
import fr.flowarg.openlauncherlib.NoFramework
import fr.theshark34.openlauncherlib.JavaUtil
import fr.theshark34.openlauncherlib.minecraft.AuthInfos
import fr.theshark34.openlauncherlib.minecraft.GameFolder
import gg.galrazo.pixelmongo.data.configuration.ConfigurationManager
import gg.galrazo.pixelmongo.data.game.updater.JavaChecker
import gg.galrazo.pixelmongo.data.logger.LoggerHelper
import gg.galrazo.pixelmongo.ui.window.isWindowVisible
import gg.galrazo.pixelmongo.ui.window.windowScope
import java.util.concurrent.TimeUnit
import kotlin.io.path.absolutePathString

object GameManager {
    /**
     * Must be set before launchGame is called, or reading it throws
     * UninitializedPropertyAccessException; updateGame does not use it.
     */
    lateinit var authInfo: AuthInfos

    fun updateGame(progressCallback: IProgressCallback) {
        val externalConfig = ConfigurationManager.externalConfig

        val selectedVersion = externalConfig.selectedVersion
        val updaterUrl = selectedVersion.updaterURL
        val gameVersion = selectedVersion.gameVersion
        val gameVersionName = gameVersion.versionName
        val externalFiles = mutableListOf<ExternalFile>()

        externalFiles += ExternalFile.getExternalFilesFromJson(updaterUrl.resourcePacks)

        externalFiles += ExternalFile.getExternalFilesFromJson(updaterUrl.externals)

        externalFiles += ExternalFile.getExternalFilesFromJson(updaterUrl.options)

        externalFiles += ExternalFile.getExternalFilesFromJson(updaterUrl.modsAssets)

        // Must run before the options builder below, because JavaChecker sets the command that
        // JavaUtil.getJavaCommand() returns there.
        JavaChecker.checkJavaVersion(gameVersion)

        val vanillaVersion = VanillaVersion.VanillaVersionBuilder()
            .withName(gameVersionName)
            .build()

        val updaterOptions = UpdaterOptions.UpdaterOptionsBuilder()
            .withJavaPath(JavaUtil.getJavaCommand())
            .withVersionChecker(false)
            .build()

        // The mod file deleter is turned on with an empty ignore list, so only the mods listed in
        // updaterUrl.mods are meant to stay.
        val forgeVersion = ForgeVersionBuilder(ForgeVersionType.NEW)
            .withForgeVersion(selectedVersion.forgeVersion)
            .withFileDeleter(ModFileDeleter(true, arrayOf()))
            .withMods(updaterUrl.mods)
            .build()

        val updater = FlowUpdater.FlowUpdaterBuilder()
            .withLogger(logger)
            .withUpdaterOptions(updaterOptions)
            .withVanillaVersion(vanillaVersion)
            .withModLoaderVersion(forgeVersion)
            .withExternalFiles(externalFiles)
            .withProgressCallback(progressCallback)
            .build()

        // Installs into the same folder that launchGame later passes to NoFramework, so both must
        // resolve the same selectedVersion.
        updater.update(selectedVersion.updaterPath)
    }

    /**
     * Although declared after updateGame, this is set when the object is initialised, before any
     * method of it can run.
     */
    private val logger = LoggerHelper.logger

    fun launchGame() {
        val externalConfig = ConfigurationManager.externalConfig

        val selectedVersion = externalConfig.selectedVersion
        val server = selectedVersion.server
        val gameVersionName = selectedVersion.gameVersion.versionName

        // These arguments make the game connect to the configured server on startup, for example
        // "--server", ip, "--port", "25565".
        val gameArguments = mutableListOf(
            "--server", server.ip, "--port", server.port.toString()
        )
        // The heap starts at 1 GB and its maximum comes from the user's RAM setting, so ram = 4
        // gives "-Xmx4G".
        val vmArguments = mutableListOf(
            "-Xms1G", "-Xmx${ConfigurationManager.internalConfig.ram}G"
        )

        // On macOS the game gets extra JVM flags, and the LWJGL natives are read from the natives
        // folder inside updaterPath.
        if (Platform.isOnMac()) {
            vmArguments += "-XstartOnFirstThread"
            val nativesPath = selectedVersion.updaterPath.resolve("natives")
            vmArguments += "-Dorg.lwjgl.librarypath=${nativesPath.absolutePathString()}"
            vmArguments += "-Dfml.earlyprogresswindow=false"
        }

        NoFramework(
            selectedVersion.updaterPath,
            authInfo,
            GameFolder.FLOW_UPDATER,
            vmArguments,
            gameArguments
        ).apply {
            serverName = "PixelmonGo"
        }.run {
            try {
                // Hide the launcher window shortly after the game starts, until the game exits
                val process = launch(gameVersionName, selectedVersion.forgeVersion, NoFramework.ModLoader.FORGE).apply {
                    // This sleep blocks the calling thread for five seconds before the window is
                    // hidden.
                    TimeUnit.SECONDS.sleep(5)
                    windowScope?.isWindowVisible(false)
                }
                // Blocks until the game process exits, so the window is only shown again after the
                // game closes.
                process.waitFor()
            } catch (exception: Exception) {
                // Launch errors are logged and not rethrown, so control still reaches the line
                // that makes the window visible again.
                logger.printStackTrace(exception)
            }
        }

        // Runs on both the normal and the failure path; when windowScope is null, nothing happens.
        windowScope?.isWindowVisible(true)
    }
}
