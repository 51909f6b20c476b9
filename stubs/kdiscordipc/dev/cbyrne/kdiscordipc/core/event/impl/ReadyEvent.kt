/*
 * Replacement for KDiscordIPC's ready event: the client's READY dispatch after the handshake.
 */
package dev.cbyrne.kdiscordipc.core.event.impl

import dev.cbyrne.kdiscordipc.core.event.Event

class ReadyEvent : Event
