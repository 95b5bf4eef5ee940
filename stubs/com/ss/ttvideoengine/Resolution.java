// Stand-in for TTVideoEngine's Resolution: the renditions a video may offer.
package com.ss.ttvideoengine;

public enum Resolution {
    Standard,
    High,
    SuperHigh,
    ExtremelyHigh
}
