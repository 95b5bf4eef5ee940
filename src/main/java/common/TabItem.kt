package common

/**
 * One tab of the Home tab bar: its title, the category ids its page lists (none for the Find
 * page), and the page's name in the events.
 */
class TabItem(val titleRes: Int, val channelIds: List<Long>, val pageLogName: String)
