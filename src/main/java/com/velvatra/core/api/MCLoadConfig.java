/*
 * Carries load settings built through a Builder: the list of MCLoadInfo entries plus a request
 * count, a cache count and a next-ad interval. The Builder starts from defaults of -1, 1 and 10 *
 * 1000, and keeps a default when a setter gets out-of-range input. build hands the Builder's own
 * list to the config by reference, so later edits through the Builder show through.
 */
package com.velvatra.core.api;

import java.util.List;

import objectutils.ObjectJoiner;

public class MCLoadConfig {
    public int cacheCount;
    public List<MCLoadInfo> loadInfoList;
    public long nextAdInterval;
    public int requestCount;

    public static final class Builder {
        public final List<MCLoadInfo> loadInfoList = com.adjust.sdk.aaaeaoeo_2.eeooooa();
        public int requestCount = -1;
        public long nextAdInterval = 10 * 1000;
        public int cacheCount = 1;

        public MCLoadConfig build() {
            return new MCLoadConfig(this);
        }

        @Deprecated
        public Builder addLoadInfo(MCLoadInfo mCLoadInfo) {
            if (mCLoadInfo != null) {
                this.loadInfoList.add(mCLoadInfo);
            }
            return this;
        }

        public Builder setCacheCount(int i) {
            // Zero or negative counts are ignored, so setCacheCount(0) leaves the previous value,
            // which is 1 by default.
            if (i > 0) {
                this.cacheCount = i;
            }
            return this;
        }

        public Builder setLoadInfoList(List<MCLoadInfo> list) {
            // Clearing first makes this replace the list rather than append to it. Passing [a,
            // null, b] leaves [a, b], and passing null leaves the list empty.
            this.loadInfoList.clear();
            if (list != null) {
                for (MCLoadInfo mCLoadInfo : list) {
                    if (mCLoadInfo != null) {
                        this.loadInfoList.add(mCLoadInfo);
                    }
                }
            }
            return this;
        }

        public Builder setNextAdInterval(long j) {
            if (j > 0) {
                this.nextAdInterval = j;
            }
            return this;
        }

        public Builder setRequestCount(int i) {
            // Unlike the other setters, this one accepts any value, including zero and negatives.
            this.requestCount = i;
            return this;
        }
    }

    private MCLoadConfig(Builder builder) {
        this.loadInfoList = builder.loadInfoList;
        this.requestCount = builder.requestCount;
        this.nextAdInterval = builder.nextAdInterval;
        this.cacheCount = builder.cacheCount;
    }

    public int getCacheCount() {
        return this.cacheCount;
    }

    public List<MCLoadInfo> getLoadInfoList() {
        return this.loadInfoList;
    }

    public long getNextAdInterval() {
        return this.nextAdInterval;
    }

    public int getRequestCount() {
        return this.requestCount;
    }

    @Override
    public String toString() {
        // Only the load info list is printed; the numeric settings are left out.
        return ObjectJoiner.appendObjectAndChar(new StringBuilder("MCLoadConfig{loadInfoList="), this.loadInfoList, '}');
    }
}
