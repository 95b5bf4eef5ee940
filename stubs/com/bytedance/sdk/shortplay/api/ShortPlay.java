// Stand-in for the Pangle short-play SDK's drama: the fields the app reads, as the feed gives them.
package com.bytedance.sdk.shortplay.api;

import java.util.ArrayList;
import java.util.List;

public class ShortPlay {
    public long id;
    public String title;
    public String desc;
    public String coverImage;
    public int total;
    public String language;
    public List<ShortPlayCategory> categories = new ArrayList<>();
    // Each episode's video, in order (the detail page plays them).
    List<String> videos = new ArrayList<>();

    public static class ShortPlayCategory {
        public long id;
        public String name;
    }
}
