package gg.galrazo.pixelmongo.ui.components.news

/**
 * Returns its argument unchanged, for example 320 gives 320.
 */
internal object NewsContainerWidthIdentity3 : Function1<Int, Int> {
    override fun invoke(p1: Int): Int  = p1
}
