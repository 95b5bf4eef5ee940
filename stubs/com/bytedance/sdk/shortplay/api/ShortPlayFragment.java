// Stand-in for the Pangle short-play SDK's detail page fragment; PSSDK.createDetailFragment makes
// none here, so only the members the app calls on one exist.
package com.bytedance.sdk.shortplay.api;

import androidx.fragment.app.Fragment;

public class ShortPlayFragment extends Fragment {
    public void setMuted(boolean muted) {}

    public void startPlay() {}

    public void pausePlay() {}

    public void startPlayIndex(int index) {}

    public void setVideoSpeed(float speed) {}

    public void setResolution(com.ss.ttvideoengine.Resolution resolution) {}
}
