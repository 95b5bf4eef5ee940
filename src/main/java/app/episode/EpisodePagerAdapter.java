/*
 * Supplies one VideoPlayerFragment per pager position. Each is built from the host
 * EpisodeFragment's episode at that position and from its drama play info, with the values passed
 * as Bundle arguments. The host's controller is set directly on the fragment. The page count is
 * fixed when the adapter is built.
 */
package app.episode;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.cybelor.reels.model.room.entity.VaseEpDetailEntity;

import listutil.ListUtils;

import app.vase.api.VaseDrama;

public final class EpisodePagerAdapter extends FragmentStateAdapter {
    public final EpisodeFragment adapterState;
    /**
     * Returned unchanged as the page count; it is not re-read from the host's episode list.
     */
    public final int itemCount;

    public EpisodePagerAdapter(int itemCount, EpisodeFragment episodeFragment, FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.itemCount = itemCount;
        this.adapterState = episodeFragment;
    }

    @Override
    public final Fragment createFragment(int position) {
        EpisodeFragment vaseEpisodeFragment = adapterState;

        // A null entity makes playUrl, vid and ep all null; the cover still comes from the drama
        // play info.
        VaseEpDetailEntity vaseEpDetailEntity = (VaseEpDetailEntity) ListUtils.getOrNull(position, vaseEpisodeFragment.getEpisodes());
        String playUrl = vaseEpDetailEntity != null ? vaseEpDetailEntity.getPlayUrl() : null;
        String vid = vaseEpDetailEntity != null ? vaseEpDetailEntity.getVid() : null;
        Integer ep = vaseEpDetailEntity != null ? vaseEpDetailEntity.getEp() : null;
        VaseDrama vaseDrama = vaseEpisodeFragment.getPlayInfo();

        String coverUrl = null;
        if (vaseDrama != null) {
            coverUrl = vaseDrama.getCovrUrl();
        }

        // A new fragment is built on every call, from the host's state at that moment.
        VideoPlayerFragment fragment = new VideoPlayerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("playUrl", playUrl);
        bundle.putString("vid", vid);
        // A missing episode number falls back to 1: ep 7 stores 7, and no entity stores 1.
        bundle.putInt("playEp", ep != null ? ep.intValue() : 1);
        bundle.putString("coverUrl", coverUrl);
        // The progress bar starts hidden while the host reports it is loading.
        bundle.putBoolean("isHideProgressBar", vaseEpisodeFragment.isLoading());
        // The host's speed is copied into the arguments when the page is created.
        bundle.putFloat("initSpeed", vaseEpisodeFragment.getVideoSpeed());
        fragment.setArguments(bundle);
        // The pager's controller is handed over as a field, not through the Bundle.
        fragment.controller = vaseEpisodeFragment.getController();
        return fragment;
    }

    @Override
    public final int getItemCount() {
        return itemCount;
    }
}
