package gg.galrazo.pixelmongo.ui.components.news

/**
 * Negates its argument, for example 320 gives -320.
 */
internal object NewsContainerWidthNegate6 : Function1<Int, Int> {
    override fun invoke(p1: Int): Int = -p1
}
