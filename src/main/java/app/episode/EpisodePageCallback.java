package app.episode;

import androidx.viewpager2.widget.ViewPager2;

import com.cybelor.reels.model.room.entity.VaseEpDetailEntity;

import app.reels.ui.DispatchLambda;

import listutil.ListUtils;

import session.SessionHolder;

import app.reels.ShortPlayPlaybackListener;
import app.reels.ShortPlayReelFragment;

import app.vase.api.VaseDrama;
import app.vase.api.VaseHelper;

public final class EpisodePageCallback extends ViewPager2.OnPageChangeCallback {
    /**
     * True only in scroll state 1 (dragging). States 0 (idle) and 2 (settling) clear it, and other
     * values leave it as it is.
     */
    public boolean isDragging;
    public final EpisodeFragment host;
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
        // Fires when the user drags while resting exactly on the last page, that is, pulling past
        // the end. The owner is cast to ShortPlayReelFragment, so any other owner type throws
        // ClassCastException.
        if (position == pageCount - 1 && positionOffset == 0.0f && isDragging) {
            SessionHolder sessionHolder = host.session;
            if (sessionHolder != null) {
                ShortPlayReelFragment shortPlayReelFragment = (ShortPlayReelFragment) sessionHolder.owner;
                ShortPlayPlaybackListener shortPlayPlaybackListener = shortPlayReelFragment.listener;
                if (shortPlayPlaybackListener != null) {
                    shortPlayPlaybackListener.onShowDetail(shortPlayReelFragment.dramaData);
                }
            }
        }
    }

    @Override
    public final void onPageSelected(int position) {
        EpisodeFragment vaseEpisodeFragment = host;
        // A position without an entry changes nothing. An entry without ep leaves currentPage and
        // the listener untouched, but the expiry check below still runs.
        VaseEpDetailEntity vaseEpDetailEntity = (VaseEpDetailEntity) ListUtils.getOrNull(position, vaseEpisodeFragment.episodes);
        Integer ep = vaseEpDetailEntity != null ? vaseEpDetailEntity.getEp() : null;
        if (ep != null) {
            int intValue = ep.intValue();
            vaseEpisodeFragment.currentPage = Integer.valueOf(intValue);
            SessionHolder sessionHolder = vaseEpisodeFragment.session;
            if (sessionHolder != null) {
                ShortPlayReelFragment shortPlayReelFragment = (ShortPlayReelFragment) sessionHolder.owner;
                ShortPlayPlaybackListener shortPlayPlaybackListener = shortPlayReelFragment.listener;
                if (shortPlayPlaybackListener != null) {
                    shortPlayPlaybackListener.onItemSelected(intValue);
                }
            }
        }
        if (vaseEpDetailEntity != null) {
            Number expireTime = vaseEpDetailEntity.getExpireTime();
            if (expireTime != null) {
                // expireTime is compared with System.currentTimeMillis(), so it is read as epoch
                // milliseconds.
                long longValue = expireTime.longValue();
                // The episode's play URL has expired, so its details are requested again.
                if (System.currentTimeMillis() > longValue) {
                    VaseDrama vaseDrama = vaseEpisodeFragment.playInfo;
                    if (vaseDrama != null) {
                        String dramaId = vaseDrama.dramaId;
                        // Without playInfo or dramaId no refresh is requested. A missing language
                        // is sent as an empty string.
                        if (dramaId != null) {
                            String tag = VaseHelper.TAG;
                            String language = vaseDrama.language;
                            VaseHelper.refreshEpisodes(language == null ? "" : language, dramaId,
                                    new EpisodeFragmentCallback(vaseEpisodeFragment, 3), new DispatchLambda(19));
                        }
                    }
                }
            }
        }
    }
}
