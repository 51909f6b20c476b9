package gg.galrazo.pixelmongo.ui.components.news

import androidx.compose.runtime.MutableState

/**
 * Steps forward one item and stops at the last index, so with 3 items an index of 2 stays 2.
 */
internal class NewsContainerNext(
    private val newsData: List<NewsItemData>,
    private val currentIndex: MutableState<Int>
) : Function0<Unit> {
    override fun invoke() {
        // With an empty list the cap is -1, so the index is set to -1.
        setNewsContainerIndex(currentIndex, (getNewsContainerIndex(currentIndex) + 1).coerceAtMost(newsData.size - 1))
    }
}
