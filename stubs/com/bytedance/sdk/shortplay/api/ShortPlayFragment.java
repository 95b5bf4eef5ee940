// Stand-in for the Pangle short-play SDK's detail page fragment: a plain page that plays a drama's
// episodes in turn with the TTVideoEngine stand-in, asks its listener before a blocked episode, and
// reports to it as it plays (selected, played, state, progress, completed, failed).
package com.bytedance.sdk.shortplay.api;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.fragment.app.Fragment;
import com.ss.ttm.player.PlaybackParams;
import com.ss.ttvideoengine.Resolution;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.VideoEngineCallback;
import com.ss.ttvideoengine.source.DirectUrlSource;
import com.ss.ttvideoengine.utils.Error;

public class ShortPlayFragment extends Fragment {
    ShortPlay shortPlay;
    PSSDK.DetailPageConfig config;
    PSSDK.ShortPlayDetailPageListener listener;

    private TTVideoEngine engine;
    private int episode;
    private boolean paused;
    private boolean muted;
    private float speed = 1.0f;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unlike the SDK's detail page, which shows the playing video, this page is only a black
        // frame, and the engine is never given a surface to draw on.
        FrameLayout view = new FrameLayout(requireContext());
        view.setBackgroundColor(Color.BLACK);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (engine == null && episode == 0) startPlayIndex(config.startPlayIndex);
        else if (engine != null && !paused) engine.play();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (engine != null) engine.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        release();
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
        if (engine != null) engine.setIsMute(muted);
    }

    public void startPlay() {
        paused = false;
        if (engine != null) engine.play();
    }

    public void pausePlay() {
        paused = true;
        if (engine != null) engine.pause();
    }

    /** Moves to episode [index] (from 1); a blocked one plays once the listener reports it unlocked. */
    public void startPlayIndex(int index) {
        if (index < 1 || index > shortPlay.videos.size()) return;
        release();
        episode = index;
        listener.onItemSelected(index - 1, PSSDK.ShortPlayDetailPageListener.ItemType.VIDEO, index);
        if (listener.isNeedBlock(shortPlay, index)) {
            listener.showAdIfNeed(shortPlay, index, () -> {
                if (episode == index && engine == null) play(index);
            });
        } else {
            play(index);
        }
    }

    public void setVideoSpeed(float speed) {
        this.speed = speed;
        if (engine != null) engine.setPlaybackParams(new PlaybackParams().setSpeed(speed));
    }

    // Each episode is served in one resolution, so there is none to switch to.
    public void setResolution(Resolution resolution) {}

    private void play(int index) {
        TTVideoEngine player = new TTVideoEngine(requireContext(), 0);
        engine = player;
        player.setIsMute(muted);
        player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        player.setVideoEngineCallback(new VideoEngineCallback() {
            private boolean started;

            @Override
            public void onPrepared(TTVideoEngine engine) {
                PSSDK.VideoPlayInfo info = new PSSDK.VideoPlayInfo();
                info.currentResolution = Resolution.High;
                info.supportResolutions = new Resolution[] {Resolution.High};
                listener.onVideoInfoFetched(shortPlay, index, info);
            }

            @Override
            public void onRenderStart(TTVideoEngine engine) {
                if (started) return;
                started = true;
                listener.onShortPlayPlayed(shortPlay, index);
            }

            @Override
            public void onPlaybackStateChanged(TTVideoEngine engine, int playbackState) {
                listener.onVideoPlayStateChanged(shortPlay, index, playbackState);
            }

            @Override
            public void onCurrentPlaybackTimeUpdate(TTVideoEngine engine, int currentPlaybackTime) {
                listener.onProgressChange(shortPlay, index, currentPlaybackTime / 1000, engine.getDuration() / 1000);
            }

            @Override
            public void onCompletion(TTVideoEngine engine) {
                listener.onVideoPlayCompleted(shortPlay, index);
                if (config.autoPlayNext && !config.playSingleItem && index < shortPlay.videos.size()) startPlayIndex(index + 1);
            }

            @Override
            public void onError(Error error) {
                listener.onPlayFailed(new PSSDK.ErrorInfo(error.code, error.description));
            }
        });
        DirectUrlSource.UrlItem item = new DirectUrlSource.UrlItem.Builder().setUrl(shortPlay.videos.get(index - 1)).build();
        player.setStrategySource(new DirectUrlSource.Builder().setVid(shortPlay.id + "_" + index).addItem(item).build());
        player.prepare();
        if (!paused) player.play();
    }

    private void release() {
        if (engine != null) engine.releaseAsync();
        engine = null;
    }
}
