/*
 * Holds one news entry's image URL, title and link; the link defaults to empty.
 */
package gg.galrazo.pixelmongo.ui.components.news

data class NewsItemData(val imageURL: String, val title: String, val link: String = "")
