package session

/**
 * Ties an episode pager to the ShortPlayReelFragment that hosts it, whose playback listener the
 * pager's players report to.
 */
class PlayerSession(@JvmField val reelFragment: Any)
