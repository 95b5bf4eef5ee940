/*
 * Handles a click in one of two places, chosen by the constructor that built it and recorded in
 * kind. With kind 0 it logs a "more" click for a home section and asks the home pager, through the
 * event bus, to move to index. With kind 1 it decides whether tapping item index in the flow
 * activity plays that item or only shows a toast. first and second hold the two context objects
 * and are cast back in invoke according to kind, so they must match the constructor that set kind.
 */
package app.explore

import aaaoaoao.ActionCallback
import app.ads.mediation.EventBus
import aoaa.BooleanState
import com.cybelor.reels.AppConstants
import com.cybelor.reels.AppManager
import com.cybelor.reels.R
import com.cybelor.reels.activity.FlowActivity
import com.cybelor.reels.model.user.UserManager
import oeooaae.EventParam
import app.reels.ShortPlayReelFragment

class ContentClickAction : ActionCallback {
    val kind: Int         // 0 = FindPageFragment, 1 = FlowActivity
    val index: Int
    val first: Any
    val second: Any
    constructor(
        page: FindPageFragment,
        section: HomeSection,
        reelIndex: Int
    ) {
        this.kind = 0
        this.first = page
        this.second = section
        this.index = reelIndex
    }

    constructor(itemIndex: Int, isPlayerUIVisible: BooleanState, activity: FlowActivity) {
        this.kind = 1
        this.first = activity
        this.second = isPlayerUIVisible
        this.index = itemIndex
    }

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val vm = (first as FindPageFragment).viewModel
                val sections = vm.sections
                val section = second as HomeSection
                // Position of this section in the view model's list: 0 to 4 pick a label, and any
                // other value, including -1 when the section is absent, falls back to "man".
                val i = sections.indexOf(section)
                val category = when (i) {
                    0 -> "man"
                    1 -> "woman"
                    2 -> "city"
                    3 -> "backward"
                    4 -> "grudge"
                    else -> "man"
                }
                AppManager.logParamEvent("content_more_click", EventParam("content_id", category))
                EventBus.instance().post(EventParam("TAG_CHECK_HOME_PAGER", index))
                return Unit
            }

            else -> {
                val activity = first as FlowActivity
                val current = activity.playingIndex
                val state = second as BooleanState
                // Order matters: the current item is checked first, then items at most one past
                // unlockIndex, then VIP; with unlockIndex 4, items up to 5 play without the VIP
                // check.
                when {
                    index == current -> {
                        state.value = false
                    }

                    index <= activity.unlockIndex + 1 -> {
                        state.value = false
                        val current1 = activity.playerHolder.current() as ShortPlayReelFragment?
                        current1?.startPlayIndex(index)
                    }

                    UserManager.isVip() -> {
                        state.value = false
                        val current2 = activity.playerHolder.current() as ShortPlayReelFragment?
                        current2?.startPlayIndex(index)
                    }

                    // A null ads config counts as not true here, so the watch-ad toast shows.
                    AppManager.fetchAdsConfig()?.unlock_int != true -> {
                        AppConstants.showToast(activity, activity.getString(R.string.toast_watch_ad))
                    }

                    else -> {
                        AppConstants.showToast(activity, activity.getString(R.string.toast_unlocking))
                    }
                }

                return Unit
            }
        }

    }
}
