package gg.galrazo.pixelmongo.ui.components.news

import androidx.compose.runtime.MutableState

/**
 * Steps back one item and stops at 0, so calling it at index 0 leaves the index at 0.
 */
internal class NewsContainerPrevious(private val currentIndex: MutableState<Int>) : Function0<Unit> {
    override fun invoke() {
        setNewsContainerIndex(currentIndex, (getNewsContainerIndex(currentIndex) - 1).coerceAtLeast(0))
    }
}
