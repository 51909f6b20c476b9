/*
 * Serializable server address; an ip or port missing from input takes the default below.
 */
package gg.galrazo.pixelmongo.data.configuration.models

import kotlinx.serialization.Serializable

@Serializable
data class ServerModel(
    val ip: String = "play.server.example",
    val port: Int = 25565,
)
