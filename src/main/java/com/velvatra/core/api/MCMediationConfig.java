/*
 * Gathers per-network MCMediationInfo entries through a Builder into two collections: a list kept
 * in insertion order and a ConcurrentHashMap keyed by mediation id. It also holds an init timeout
 * that defaults to 5 * 1000. build passes the Builder's collections by reference, so the config
 * and the Builder share them.
 */
package com.velvatra.core.api;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;


public class MCMediationConfig {
    public long initTimeout;
    public List<MCMediationInfo> mediationInfoList;
    public Map<Integer, MCMediationInfo> mediationInfoMap;

    public static final class Builder {
        public long initTimeout = 5 * 1000;
        /**
         * 初始平台信息列表
         */
        public List<MCMediationInfo> mediationInfoList = new java.util.ArrayList<>();
        /**
         * 将平台信息存放入map中
         */
        public Map<Integer, MCMediationInfo> mediationInfoMap = new ConcurrentHashMap<>();

        public Builder addMediationInfo(MCMediationInfo mCMediationInfo) {
            // Null entries and ids of zero or less are skipped. Duplicates are judged by the
            // list's equals check, so two distinct infos with the same id both enter the list,
            // while the map keeps only the later one.
            if (mCMediationInfo != null && mCMediationInfo.getMediationId() > 0) {
                // 判断存入的此平台信息是否包含在内
                if (!this.mediationInfoList.contains(mCMediationInfo)) {
                    this.mediationInfoList.add(mCMediationInfo);
                    this.mediationInfoMap.put(mCMediationInfo.getMediationId(), mCMediationInfo);
                }
            }
            return this;
        }

        /**
         * velvatra config的工厂对象
         */
        public MCMediationConfig build() {
            return new MCMediationConfig(this);
        }

        public Builder initTimeout(long j) {
            // Non-positive timeouts are ignored and the previous value is kept.
            if (j > 0) {
                this.initTimeout = j;
            }
            return this;
        }
    }

    private MCMediationConfig(Builder builder) {
        this.mediationInfoList = builder.mediationInfoList;
        this.mediationInfoMap = builder.mediationInfoMap;
        this.initTimeout = builder.initTimeout;
    }

    public long getInitTimeout() {
        return this.initTimeout;
    }

    public Set<Integer> getMediationIdSet() {
        // Returns the map's live key view, so the set changes whenever the map changes.
        return this.mediationInfoMap.keySet();
    }

    public MCMediationInfo getMediationInfo(int i) {
        // Returns null for an id that was never added.
        return (MCMediationInfo) this.mediationInfoMap.get(Integer.valueOf(i));
    }

    public List<MCMediationInfo> getMediationInfoList() {
        return this.mediationInfoList;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MCMediationConfig{mediationInfoList=");
        sb.append(this.mediationInfoList);
        sb.append(", mediationInfoMap=");
        sb.append(this.mediationInfoMap);
        sb.append(", initTimeout=");
        return sb.append(this.initTimeout).append('}').toString();
    }

}
