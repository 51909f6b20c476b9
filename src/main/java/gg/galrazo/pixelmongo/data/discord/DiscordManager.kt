/*
 * Shows the selected server's player count as a Discord rich presence activity, using a dedicated
 * single thread. initializeRPC registers a ready handler and then connects. Once Discord reports
 * ready, the handler loops with no exit condition: it fetches player counts, builds the activity,
 * sends it and waits five minutes. shutdownRPC cancels the shared job and disconnects, and
 * initializeRPC also calls it when setup throws.
 */
package gg.galrazo.pixelmongo.data.discord

import dev.cbyrne.kdiscordipc.KDiscordIPC
import dev.cbyrne.kdiscordipc.core.event.impl.ReadyEvent
import dev.cbyrne.kdiscordipc.core.event.onEvent
import dev.cbyrne.kdiscordipc.data.activity.Activity
import dev.cbyrne.kdiscordipc.data.activity.button
import dev.cbyrne.kdiscordipc.data.activity.largeImage
import dev.cbyrne.kdiscordipc.data.activity.smallImage
import dev.cbyrne.kdiscordipc.data.activity.timestamps

import gg.galrazo.pixelmongo.data.configuration.ConfigurationManager
import gg.galrazo.pixelmongo.data.web.WebHelper

import java.time.Instant

import kotlin.time.Duration.Companion.minutes

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext

object DiscordManager : CoroutineScope by CoroutineScope(newSingleThreadContext("Discord-IPC-Thread")) {
    private val job = Job()
    private val ipc = KDiscordIPC(DiscordConstant.CLIENT_ID)
    /**
     * Captured once, when the object is first used, so every refresh shows elapsed time from that
     * same moment.
     */
    private val timestamp = Instant.now().epochSecond
    private var playerMax = ""
    private var playerOnline = ""

    fun initializeRPC() = launch(job) {
        try {
            // Registered before connect below, so the handler is already in place when the ready
            // event arrives.
            ipc.onEvent<ReadyEvent> {
                while (true) {
                    val version = ConfigurationManager.externalConfig.selectedVersion
                    val server = version.server
                    WebHelper.getServerPlayer(server.ip, server.port).also { serverPlayer ->
                        playerOnline = serverPlayer.online
                        playerMax = serverPlayer.max
                    }
                    val state = DiscordConstant.STATE.format(playerOnline, playerMax)

                    val activity = Activity().apply {
                        details = DiscordConstant.DETAILS
                        button("Rejoignez-nous", "https://server.example")
                        button("Discord", "https://discord.gg/example")
                        largeImage(DiscordConstant.LARGE_IMAGE_KEY, "https://server.example")
                        smallImage(DiscordConstant.SMALL_IMAGE_KEY, version.minecraftVersion)
                        timestamps(timestamp)
                        // When either count is NaN, state stays unset and only details appear;
                        // otherwise online 12 and max 100 give "En ligne : 12/100".
                        if (playerOnline == "NaN" || playerMax == "NaN") return@apply
                        this.state = state
                    }

                    ipc.activityManager.setActivity(activity)

                    delay(5.minutes)
                }
            }
            ipc.connect()
        } catch (exception: Exception) {
            shutdownRPC()
        }
    }

    fun shutdownRPC() {
        // Each step is checked first, so a call after a failed connect, or a repeated call, skips
        // whatever is already stopped.
        if (job.isActive) job.cancel()
        if (ipc.connected) ipc.disconnect()
    }
}
