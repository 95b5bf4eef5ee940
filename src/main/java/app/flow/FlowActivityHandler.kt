/*
 * Serves as a one-argument callback that runs a FlowActivity action picked by the index fixed at
 * construction, casting p1 to whatever that branch expects. Index 0 checks whether a drama is the
 * current one. Index 1 shows a fragment in the container. Indexes 2 and 5 open the flow for
 * another drama and close this activity. Index 3 pauses playback and appends episodes, 4 closes
 * the activity, and 6 requests a review. Any other index applies a playback speed. Only index 0
 * returns something other than Unit.
 */
package app.flow

import com.cybelor.reels.R
import android.widget.FrameLayout
import events.EventParam
import app.reels.ReelDrama
import app.reels.ShortPlayReelFragment
import com.cybelor.reels.AppPreferences
import com.cybelor.reels.EventReporter
import com.cybelor.reels.activity.FlowActivity
import com.cybelor.reels.data.VideoSpeedEnum

class FlowActivityHandler(
    private val activity: FlowActivity,
    private val index: Int
) : (Any?) -> Any? {
    
    override fun invoke(p1: Any?): Any {
        var unit: Any = Unit
        when (index) {
            0 -> {
                val drama = p1 as ReelDrama
                val current = activity.currentDrama
                // True only when a current drama exists and the ids match; for example, ids 7 and
                // 7 give true, while no current drama gives false.
                unit = current != null && drama.id == current.id
            }
            1 -> {
                if (p1 != null) {
                    val detailFragment = p1 as ShortPlayReelFragment
                    val supportFragmentManager = activity.supportFragmentManager
                    val commitHolder = supportFragmentManager.beginTransaction()
                    val binding = activity.binding
                    val view = binding.container as FrameLayout
                    // Replace puts this fragment in place of whatever the container held; a null
                    // argument skips the transaction entirely.
                    commitHolder.replace(view.id, detailFragment)
                    commitHolder.commit()
                }
            }
            2 -> {
                val drama2 = p1 as ReelDrama
                FlowActivity.startFlow(activity, drama2.id, "end_continue", "", isContinue = true)
                activity.finish()
            }
            3 -> {
                val newData = p1 as List<ReelDrama>
                val current = activity.currentPlayer.value
                if (current != null) {
                    current.pausePlay()
                }
                activity.episodeInfo.addAll(newData)
            }
            4 -> {
                val back = p1 as Boolean
                activity.finish()
            }
            5 -> {
                val drama3 = p1 as ReelDrama
                FlowActivity.startFlow(activity, drama3.id, "end_recommend", "")
                activity.finish()
            }
            6 -> {
                val callback = p1 as () -> Unit
                // The review flow's end runs the callback, whether or not a card was shown.
                EventReporter.requestReview(activity) { callback() }
            }
            else -> {
                val speed = p1 as VideoSpeedEnum
                // Picking the speed already in use skips logging, saving and applying it, but
                // still closes the dialog and reschedules message 1002.
                if (activity.videoSpeed != speed) {
                    val speedStart = activity.videoSpeed.name
                    val speedEnd = speed.name
                    EventReporter.logParamEvent("speed_change", EventParam("speed_start", speedStart), EventParam("speed_end", speedEnd))
                    
                    // Stored by enum name under selectVideoSpeed, so the choice outlives this
                    // activity.
                    AppPreferences.store.putString("selectVideoSpeed", speed.name)
                    activity.videoSpeed = speed
                    
                    val currentQJ = activity.currentPlayer.value
                    if (currentQJ != null) {
                        val spv = speed.speedValue
                        // The numeric speedValue goes to the player and to each of its two
                        // fragments that currently exists.
                        currentQJ.videoSpeed = spv
                        
                        val shortPlayFragment = currentQJ.detailFragmentHolder.value
                        if (shortPlayFragment != null) {
                            shortPlayFragment.setVideoSpeed(spv)
                        }
                        val episodeFragment = currentQJ.playerHolder.value
                        if (episodeFragment != null) {
                            episodeFragment.setVideoSpeed(spv)
                        }
                    }
                    
                    val current2 = activity.currentPlayer.value
                    if (current2 != null) {
                        current2.startPlay()
                    }
                    
                    activity.mTopToast = activity.getString(R.string.speed_changed, speed.speedName)
                }
                activity.showVideoSpeedDialog = false
                if (!activity.isPurePage) {
                    // Removing pending 1002 messages before posting one with a 3000 ms delay
                    // leaves a single pending message and restarts its wait.
                    activity.mHandler.removeMessages(1002)
                    activity.mHandler.sendEmptyMessageDelayed(1002, 3000L)
                }
            }
        }
        return unit
    }
}
