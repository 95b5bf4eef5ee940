/*
 * Fills a lazy grid (kind 0) or a lazy column (any other kind) with up to two sections followed by
 * a footer. Each section is a header plus one entry per element, with a LazyContentBuilder and a
 * GridItemContent both built over the same list. The primary section appears only when items is
 * non-empty and the secondary one only when secondaryItems is non-empty, but the footer is always
 * added. Both sections share highlighted and onItemClick.
 */
package app.reels.ui

import content.LazyContentBuilder

class LazyListContent(
    val items: ArrayList<*>,
    val secondaryItems: ArrayList<*>,
    val highlighted: Boolean,
    val onItemClick: (Any?) -> Any?,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(receiver: Any?): Any? {
        when (kind) {
            0 -> {
                // LazyVerticalGrid content
                val scope = receiver as ooaeoooae.aoeeoeaoea_2
                val items = this.items
                val empty = items.isEmpty()
                val highlighted = this.highlighted
                val onItemClick = this.onItemClick
                if (!empty) {
                    ooaeoooae.aoeeoeaoea_2.eaoaa(scope, HeaderSpan(0), ListSingletons.gridHeader, 5)
                    val size = items.size
                    val builder = LazyContentBuilder(3, items)
                    val itemContent = GridItemContent(items, highlighted, onItemClick, 1)
                    // The kinds pair up as GridItemContent 1 with LazyContentBuilder 3 here, 0
                    // with 4 for the secondary grid, and 2 with 5 and 3 with 6 in the column;
                    // changing one number without its partner pairs the content with a different
                    // builder.
                    scope.oooa(size, builder, aeao.eaoaa_2(699646206, itemContent, true))
                }
                val secondaryItems = this.secondaryItems
                if (!secondaryItems.isEmpty()) {
                    val span = HeaderSpan(1)
                    // The section header is given the primary items, not secondaryItems.
                    val header = SectionHeader(0, items)
                    ooaeoooae.aoeeoeaoea_2.eaoaa(scope, span, aeao.eaoaa_2(330043082, header, true), 5)
                    val size = secondaryItems.size
                    val builder = LazyContentBuilder(4, secondaryItems)
                    val itemContent = GridItemContent(secondaryItems, highlighted, onItemClick, 0)
                    scope.oooa(size, builder, aeao.eaoaa_2(699646206, itemContent, true))
                }
                // The footer is added even when both lists are empty: empty lists give a footer
                // alone, while 2 items and 3 secondary items give header, 2 cells, section header,
                // 3 cells and footer.
                ooaeoooae.aoeeoeaoea_2.eaoaa(scope, null, ListSingletons.gridFooter, 7)
                return Unit
            }
            else -> {
                // LazyColumn content
                val scope = receiver as aeeeoaeo.ooaaoo_2
                val items = this.items
                val empty = items.isEmpty()
                val highlighted = this.highlighted
                val onItemClick = this.onItemClick
                if (!empty) {
                    // The column repeats the grid's order but uses the ListSingletons list header
                    // and footer and passes no span.
                    aeeeoaeo.ooaaoo_2.aaaeaoeo(scope, ListSingletons.listHeader)
                    val size = items.size
                    val builder = LazyContentBuilder(5, items)
                    val itemContent = GridItemContent(items, highlighted, onItemClick, 2)
                    val contentLambda = aeao.eaoaa_2(-632812321, itemContent, true)
                    (scope as aeeeoaeo.eoooeea_2).eaoaa(size, null, builder, contentLambda)
                }
                val secondaryItems = this.secondaryItems
                if (!secondaryItems.isEmpty()) {
                    val header = SectionHeader(1, items)
                    aeeeoaeo.ooaaoo_2.aaaeaoeo(scope, aeao.eaoaa_2(629212506, header, true))
                    val size = secondaryItems.size
                    val builder = LazyContentBuilder(6, secondaryItems)
                    val itemContent = GridItemContent(secondaryItems, highlighted, onItemClick, 3)
                    val contentLambda = aeao.eaoaa_2(-632812321, itemContent, true)
                    (scope as aeeeoaeo.eoooeea_2).eaoaa(size, null, builder, contentLambda)
                }
                aeeeoaeo.ooaaoo_2.aaaeaoeo(scope, ListSingletons.listFooter)
                return Unit
            }
        }
    }
}
