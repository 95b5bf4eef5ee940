// Stand-in for TTVideoEngine's VideoEngineCallback: the engine's play events, all optional.
package com.ss.ttvideoengine;

import com.ss.ttvideoengine.utils.Error;

public interface VideoEngineCallback {
    default void onPrepare(TTVideoEngine engine) {}

    default void onPrepared(TTVideoEngine engine) {}

    default void onBufferStart(int reason, int afterFirstFrame, int action) {}

    default void onBufferEnd(int code) {}

    default void onRenderStart(TTVideoEngine engine) {}

    default void onVideoStatusException(int status) {}

    default void onError(Error error) {}

    default void onPlaybackStateChanged(TTVideoEngine engine, int playbackState) {}

    default void onLoadStateChanged(TTVideoEngine engine, int loadState) {}

    default void onCompletion(TTVideoEngine engine) {}

    default void onCurrentPlaybackTimeUpdate(TTVideoEngine engine, int currentPlaybackTime) {}
}
