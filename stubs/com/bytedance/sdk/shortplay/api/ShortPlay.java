// Stand-in for the Pangle short-play SDK's drama: the fields the app reads.
package com.bytedance.sdk.shortplay.api;

public class ShortPlay {
    public long id;
    public String title;
    public String desc;
    public String coverImage;
    public int total;
    public String language;
}
