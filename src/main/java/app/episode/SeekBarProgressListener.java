/*
 * Seeks the video player when the user lets go of the seek bar. Progress changes and touch starts
 * are ignored, so one seek happens per drag.
 */
package app.episode;

import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

public final class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoPlayerFragment presenter;

    public SeekBarProgressListener(VideoPlayerFragment episodePlayerPresenter) {
        this.presenter = episodePlayerPresenter;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        VideoPlayerFragment videoPlayerPresenter = presenter;
        // The float cast avoids integer division: progress 30 of max 120 gives 0.25f, which is
        // passed to seekToFraction.
        videoPlayerPresenter.seekToFraction((float) ((AppCompatSeekBar) videoPlayerPresenter.getBinding().seekBar).getProgress() / ((AppCompatSeekBar) videoPlayerPresenter.getBinding().seekBar).getMax());
    }
}
