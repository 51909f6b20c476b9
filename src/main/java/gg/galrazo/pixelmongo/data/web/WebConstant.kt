package gg.galrazo.pixelmongo.data.web

/**
 * Contains constant used to build URLs to the platform and its services.
 */
class WebConstant {

    /**
     * MINECRAFT_SERVER_API takes host then port through String.format, e.g. "localhost" and 25565
     * give ".../status-http/localhost:25565".
     */
    companion object {
        /**
         * Contains PixelmonGo website URL
         */
        const val WEBSITE_URL: String = "https://launcher.example"

        /**
         * Contains PixelmonGo discord URL
         */
        const val DISCORD_URL: String = "https://discord.gg/example-server"

        /**
         * Contains PixelmonGo shop URL
         */
        const val SHOP_URL: String = "https://launcher.example/shop"

        /**
         * Contains Minecraft API server URL; the system property pixelmongo.serverApi overrides it
         */
        val MINECRAFT_SERVER_API: String =
            System.getProperty("pixelmongo.serverApi", "https://eu.mc-api.net/v3/server/status-http/%s:%s")

        /**
         * Contains PixelmonGo configuration URL; the system property pixelmongo.configurationUrl
         * overrides it
         */
        val CONFIGURATION_URL: String =
            System.getProperty("pixelmongo.configurationUrl", "https://dl.launcher.example/config.json")
    }
}
