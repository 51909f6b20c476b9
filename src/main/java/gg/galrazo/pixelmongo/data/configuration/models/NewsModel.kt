/*
 * Serializable news entry holding a title, image URL and link, which toNewsItemData turns into the
 * UI's news item.
 */
package gg.galrazo.pixelmongo.data.configuration.models

import gg.galrazo.pixelmongo.ui.components.news.NewsItemData
import kotlinx.serialization.Serializable

@Serializable
data class NewsModel(
    val title: String,
    val imageURL: String,
    val link: String
) {
    /**
     * Copies each field by name, unchanged.
     */
    fun toNewsItemData() = NewsItemData(
        imageURL = imageURL,
        title = title,
        link = link
    )
}
