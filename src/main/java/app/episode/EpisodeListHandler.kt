/*
 * Serves as one callable type for four roles, picked by kind, that all act on the owning
 * EpisodeFragment. The drama request's success and failure callbacks (kinds 1 and 2) never touch
 * views. They post a list or null to episodesLiveData, and the kind-0 observer then updates the
 * loading state, the episodes list and the pager on the main thread. Any other kind only replaces
 * owner.episodes, using the same single-episode rule, and leaves the pager as it is.
 */
package app.episode

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.cybelor.reels.model.room.entity.VaseEpDetailEntity
import app.reels.ShortPlayReelFragment

/**
 * kind 0: observer of the episode list; 1: episode detail request succeeded;
 * 2: episode detail request failed; otherwise: replaces the episode list.
 */
class EpisodeListHandler(
    val `owner`: EpisodeFragment,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * Every branch returns Unit.
     */
    public override operator fun invoke(value: Any?): Any = when (kind) {
        0 -> {
            @Suppress("UNCHECKED_CAST")
            val list: List<VaseEpDetailEntity>? = value as List<VaseEpDetailEntity>?
            owner.binding.loading.visibility = View.GONE
            // A null or empty list shows the error view, whose retry calls loadVideo again.
            if (list != null && list.isNotEmpty()) {
                owner.binding.cover.visibility = View.GONE
                owner.episodes.clear()
                if (owner.singleEpisode) {
                    // If no entry matches episodeNumber, episodes stays empty and the adapter gets
                    // size 0.
                    val entity = list.firstOrNull { it.ep == owner.episodeNumber }
                    if (entity != null) {
                        owner.episodes.add(entity)
                    }
                } else {
                    owner.episodes.addAll(list)
                }
                // Since currentPage now equals episodeNumber, scrollToEpisode sees a distance of 0
                // and jumps to the page without animation.
                owner.currentPage = owner.episodeNumber
                val size: Int = owner.episodes.size
                owner.binding.pager.orientation = ViewPager2.ORIENTATION_VERTICAL
                // Keeps one page on each side of the current one created.
                owner.binding.pager.offscreenPageLimit = 1
                owner.binding.pager.isSaveEnabled = false
                val episodePagerAdapter =
                    EpisodePagerAdapter(size, owner, owner.childFragmentManager, owner.lifecycle)
                owner.binding.pager.adapter = episodePagerAdapter
                owner.binding.pager.registerOnPageChangeCallback(EpisodePageCallback(owner, size))
                if (!owner.singleEpisode) {
                    // In single-episode mode the only page is index 0, so no scroll is needed.
                    owner.scrollToEpisode(owner.episodeNumber)
                }
            } else {
                owner.showErrorView { owner.loadVideo() }
            }
            Unit
        }

        1 -> {
            @Suppress("UNCHECKED_CAST")
            val details: List<VaseEpDetailEntity> = value as List<VaseEpDetailEntity>
            // postValue hands the list to the main thread, where the kind-0 observer handles it.
            owner.episodesLiveData.postValue(details)
            Unit
        }

        2 -> {
            val error: String = value as String
            val session = owner.session
            if (session != null) {
                val errorMessage: String = "ApiEpDetailError:" + error
                // Throws ClassCastException if reelFragment is not a ShortPlayReelFragment; the
                // error goes out only when both session and listener exist.
                val listener = (session.reelFragment as ShortPlayReelFragment).listener
                if (listener != null) {
                    listener.onError(errorMessage)
                }
            }
            // Posting null makes the kind-0 observer hide the loading view and show the error
            // view.
            owner.episodesLiveData.postValue(null)
            Unit
        }

        else -> {
            @Suppress("UNCHECKED_CAST")
            val details: List<VaseEpDetailEntity> = value as List<VaseEpDetailEntity>
            val selected: MutableList<VaseEpDetailEntity> = ArrayList<VaseEpDetailEntity>()
            if (owner.singleEpisode) {
                val entity = details.firstOrNull { it.ep == owner.episodeNumber }
                if (entity != null) {
                    selected.add(entity)
                }
            } else {
                selected.addAll(details)
            }
            // The list is replaced in place, so the pager adapter keeps the page count it was
            // built with.
            owner.episodes.clear()
            owner.episodes.addAll(selected)
            Unit
        }
    }
}
