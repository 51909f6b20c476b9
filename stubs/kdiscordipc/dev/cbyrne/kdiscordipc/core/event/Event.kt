/*
 * Replacement for KDiscordIPC's events, which no registry serves here.
 */
package dev.cbyrne.kdiscordipc.core.event

import dev.cbyrne.kdiscordipc.KDiscordIPC

interface Event

/**
 * Registers a handler, run each time the client sends an event of type T.
 */
inline fun <reified T : Event> KDiscordIPC.onEvent(noinline consumer: suspend T.() -> Unit) {
    handlers += T::class to { event -> consumer(event as T) }
}
