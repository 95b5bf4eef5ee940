// Stand-in for the Pangle short-play SDK's drama: the fields the app reads.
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

    public static class ShortPlayCategory {
        public long id;
        public String name;
    }
}
