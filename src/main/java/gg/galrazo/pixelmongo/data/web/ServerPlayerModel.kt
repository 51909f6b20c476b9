package gg.galrazo.pixelmongo.data.web

/**
 * Server player information
 */
data class ServerPlayerModel(var online: String = "NaN",
                             var max: String = "NaN")
