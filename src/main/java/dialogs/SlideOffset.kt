package dialogs

/** Where a player control slides from: above its place (10, 11) or below/beside it (12 and up). */
class SlideOffset(private val kind: Int) : (Int) -> Int {
    override fun invoke(size: Int): Int = if (kind < 12) -size else size
}
