/*
 * Reacts to page changes in a ViewPager2 of episodes owned by an EpisodeFragment. It tracks
 * whether the user is dragging, and opens the drama detail when the user keeps dragging on the
 * last page. On each selection it records the episode number and passes it to the reel fragment's
 * playback listener. When that episode's expire time has passed, it asks VaseHelper to reload the
 * drama's episodes.
 */
package app.episode;

import androidx.viewpager2.widget.ViewPager2;

import com.cybelor.reels.model.room.entity.VaseEpDetailEntity;

import listutil.ListUtils;

import session.PlayerSession;

import app.reels.ShortPlayPlaybackListener;
import app.reels.ShortPlayReelFragment;

import app.vase.api.VaseDrama;
import app.vase.api.VaseHelper;

public final class EpisodePageCallback extends ViewPager2.OnPageChangeCallback {
    /**
     * Set only in the dragging state (1); idle (0) and settling (2) clear it, so a settle onto the
     * last page does not count as a drag.
     */
    public boolean isDragging;
    public final EpisodeFragment host;
    /**
     * Only the last index, pageCount - 1, is derived from it.
     */
    public final int pageCount;

    public EpisodePageCallback(EpisodeFragment episodeFragment, int pageCount) {
        this.host = episodeFragment;
        this.pageCount = pageCount;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        if (state == 0) {
            this.isDragging = false;
        } else if (state == 1) {
            this.isDragging = true;
        } else if (state == 2) {
            this.isDragging = false;
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        // Example: with pageCount 5, a callback with position 4 and offset exactly 0.0 while
        // dragging calls onShowDetail; each callback meeting all three conditions calls it again.
        if (position == pageCount - 1 && positionOffset == 0.0f && isDragging) {
            PlayerSession sessionHolder = host.getSession();
            if (sessionHolder != null) {
                // The session's reelFragment is cast without a check; any other type there throws
                // ClassCastException.
                ShortPlayReelFragment shortPlayReelFragment = (ShortPlayReelFragment) sessionHolder.reelFragment;
                ShortPlayPlaybackListener shortPlayPlaybackListener = shortPlayReelFragment.getListener();
                if (shortPlayPlaybackListener != null) {
                    shortPlayPlaybackListener.onShowDetail(shortPlayReelFragment.getDramaData());
                }
            }
        }
    }

    @Override
    public final void onPageSelected(int position) {
        EpisodeFragment vaseEpisodeFragment = host;
        // The position is looked up in the host's current episode list; a null entity skips both
        // the selection step and the expiry step.
        VaseEpDetailEntity vaseEpDetailEntity = (VaseEpDetailEntity) ListUtils.getOrNull(position, vaseEpisodeFragment.getEpisodes());
        Integer ep = vaseEpDetailEntity != null ? vaseEpDetailEntity.getEp() : null;
        if (ep != null) {
            int intValue = ep.intValue();
            // The host stores the entity's episode number, not the pager position: position 0
            // holding ep 1 stores 1, and the listener also gets 1.
            vaseEpisodeFragment.setCurrentPage(intValue);
            PlayerSession sessionHolder = vaseEpisodeFragment.getSession();
            if (sessionHolder != null) {
                ShortPlayReelFragment shortPlayReelFragment = (ShortPlayReelFragment) sessionHolder.reelFragment;
                ShortPlayPlaybackListener shortPlayPlaybackListener = shortPlayReelFragment.getListener();
                if (shortPlayPlaybackListener != null) {
                    shortPlayPlaybackListener.onItemSelected(intValue);
                }
            }
        }
        // The expiry check runs even when the entity has no episode number.
        if (vaseEpDetailEntity != null) {
            Number expireTime = vaseEpDetailEntity.getExpireTime();
            if (expireTime != null) {
                // The value is compared with System.currentTimeMillis, so it is read as epoch
                // milliseconds; an equal time does not count as expired.
                long longValue = expireTime.longValue();
                // The episode's play URL has expired, so its details are requested again.
                if (System.currentTimeMillis() > longValue) {
                    VaseDrama vaseDrama = vaseEpisodeFragment.getPlayInfo();
                    if (vaseDrama != null) {
                        String dramaId = vaseDrama.getDramaId();
                        if (dramaId != null) {
                            // The fresh list replaces the episodes in place (kind 3); a failure keeps the old ones.
                            VaseHelper.INSTANCE.requestDramas(dramaId, vaseDrama.getEpDetailRequestId(),
                                    new EpisodeListHandler(vaseEpisodeFragment, 3), error -> kotlin.Unit.INSTANCE);
                        }
                    }
                }
            }
        }
    }
}
