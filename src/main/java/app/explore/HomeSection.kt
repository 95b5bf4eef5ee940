package app.explore

import app.reels.ReelDrama

/** One category row of the Find page: its title, the category ids it gathers and its dramas. */
class HomeSection(val titleRes: Int, val categoryIds: List<Long>, val items: ArrayList<ReelDrama>)
