// Stand-in for TTVideoEngine's DirectUrlSource: a video id with the URLs it plays from.
package com.ss.ttvideoengine.source;

import java.util.ArrayList;
import java.util.List;

public class DirectUrlSource {
    public final String vid;
    public final List<UrlItem> items;

    DirectUrlSource(String vid, List<UrlItem> items) {
        this.vid = vid;
        this.items = items;
    }

    public static class Builder {
        private String vid;
        private final List<UrlItem> items = new ArrayList<>();

        public Builder setVid(String vid) {
            this.vid = vid;
            return this;
        }

        public Builder addItem(UrlItem item) {
            items.add(item);
            return this;
        }

        public DirectUrlSource build() {
            return new DirectUrlSource(vid, items);
        }
    }

    public static class UrlItem {
        public final String url;
        public final String cacheKey;

        UrlItem(String url, String cacheKey) {
            this.url = url;
            this.cacheKey = cacheKey;
        }

        public static class Builder {
            private String url;
            private String cacheKey;

            public Builder setUrl(String url) {
                this.url = url;
                return this;
            }

            public Builder setCacheKey(String cacheKey) {
                this.cacheKey = cacheKey;
                return this;
            }

            public UrlItem build() {
                return new UrlItem(url, cacheKey);
            }
        }
    }
}
