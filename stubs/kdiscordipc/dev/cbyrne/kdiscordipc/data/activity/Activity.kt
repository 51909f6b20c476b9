/*
 * Replacement for KDiscordIPC's activity, which no registry serves here: the fields are sent as
 * the activity of Discord's SET_ACTIVITY command, unset ones left out.
 */
package dev.cbyrne.kdiscordipc.data.activity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Unlike the library's activity, this one has no party or secrets fields, so those parts of
 * SET_ACTIVITY can't be sent.
 */
@Serializable
data class Activity(
    var details: String? = null,
    var state: String? = null,
    var timestamps: Timestamps? = null,
    var assets: Assets? = null,
    var buttons: MutableList<Button>? = null
)

@Serializable
data class Timestamps(val start: Long)

@Serializable
data class Assets(
    @SerialName("large_image") val largeImage: String? = null,
    @SerialName("large_text") val largeText: String? = null,
    @SerialName("small_image") val smallImage: String? = null,
    @SerialName("small_text") val smallText: String? = null
)

@Serializable
data class Button(val label: String, val url: String)

fun Activity.button(label: String, url: String) {
    buttons = (buttons ?: mutableListOf()).apply { add(Button(label, url)) }
}

fun Activity.largeImage(key: String, text: String? = null) {
    assets = (assets ?: Assets()).copy(largeImage = key, largeText = text)
}

fun Activity.smallImage(key: String, text: String? = null) {
    assets = (assets ?: Assets()).copy(smallImage = key, smallText = text)
}

fun Activity.timestamps(start: Long) {
    timestamps = Timestamps(start)
}
