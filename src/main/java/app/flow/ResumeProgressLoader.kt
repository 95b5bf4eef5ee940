/*
 * Restores a drama's playback state onto the owning activity and then hands it a configured player
 * fragment. It sets collection state, unlock limit and start episode, copies played episodes from
 * history, and posts the new fragment last, after those activity fields are set.
 */
package app.flow

import app.database.DatabaseProvider
import app.reels.ReelDrama
import app.reels.ShortPlayManager
import app.reels.ShortPlayReelFragment
import com.cybelor.reels.EventReporter
import com.cybelor.reels.activity.FlowActivity

class ResumeProgressLoader(
    private val owner: FlowActivity,
    private val drama: ReelDrama
) {
    suspend fun load() {
        val uuid = drama.uuid
        owner.collect = ShortPlayManager.isCollected(uuid)
        // The unlock limit falls back from the stored value to the remote eps_watch, then to 6.
        owner.unlockIndex = (ShortPlayManager.getCurrentUnlockEp(uuid) ?: EventReporter.fetchDramaConfig()?.eps_watch ?: 6)
        owner.viewModel.maxUnlockIndex = owner.unlockIndex
        val entity = DatabaseProvider.getInstance().historyDao().findSync(uuid)
        var index = entity?.playingEp ?: 1
        val apIndex = owner.intent.getIntExtra("acceptIndex", -1)
        // An acceptIndex extra overrides the saved episode. A value of -1 means the extra is
        // absent, so the saved playingEp, or 1, is used.
        if (apIndex != -1) index = apIndex
        owner.playingIndex = index
        ShortPlayManager.parseJsonList(entity?.allPlayedEps)?.let { owner.playedEps.addAll(it) }
        val listener = owner.initListener()
        val speed = owner.videoSpeed.speedValue
        // postValue lets this run off the main thread, and the fragment starts at the resolved
        // index.
        ShortPlayReelFragment().apply {
            this.listener = listener
            dramaData = drama
            playSingleItem = false
            startIndex = index
            isProgressBarRaised = false
            videoSpeed = speed
        }.let { owner.currentPlayer.postValue(it) }
    }
}
