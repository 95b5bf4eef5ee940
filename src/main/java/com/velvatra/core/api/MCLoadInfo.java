/*
 * Describes one placement to request: mediation id, placement id, weight, fetch timeout and two
 * parameter maps. One constructor takes these values from a MediationUnitInfo. The other takes
 * just a placement id and leaves the mediation id at 0 and the weight at 1.0. Both maps are filled
 * by copying entries in, and the getters return fresh HashMap copies, so callers never hold the
 * internal maps.
 */
package com.velvatra.core.api;

import com.velvatra.core.info.MediationUnitInfo;
import com.velvatra.core.util.MapUtils;
import com.velvatra.core.util.PlacementUtils;

import java.util.HashMap;
import java.util.Map;

import numberutils.NumberAppender;

public class MCLoadInfo {
    public Map<String, String> extraParameter;
    public int fetchTimeout;
    public Map<String, Object> loadExtraParameter;
    public int mediationId;
    public MediationUnitInfo mediationUnitInfo;
    public String placementId;
    public double weight;

    public MCLoadInfo(MediationUnitInfo lVar, Map<String, Object> map, Map<String, String> map2, int i) {
        this.weight = 1.0d;
        this.loadExtraParameter = new HashMap();
        this.extraParameter = new HashMap();
        // With a null unit info, the mediation id stays 0, the placement id stays null and the
        // weight keeps its 1.0 default. The timeout and both maps are still set.
        if (lVar != null) {
            this.mediationId = lVar.getMediationId();
            this.placementId = PlacementUtils.getPlacementId(lVar.getServerParams());
            this.weight = lVar.getWeight();
        }
        this.mediationUnitInfo = lVar;
        this.fetchTimeout = i;
        setLoadExtraParameter(map);
        setExtraParameter(map2);
    }

    public MCLoadInfo(String str) {
        this.weight = 1.0d;
        this.loadExtraParameter = new HashMap();
        this.extraParameter = new HashMap();
        this.placementId = str;
    }

    public final void setExtraParameter(Map<String, String> map) {
        // Clearing first means a null map leaves no parameters. Each put has its own catch, so one
        // failing entry is printed and skipped while the rest are still copied. The outer catch
        // covers failures while iterating the source map.
        this.extraParameter.clear();
        if (map != null) {
            try {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    try {
                        this.extraParameter.put(entry.getKey(), entry.getValue());
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
            } catch (Throwable th2) {
                th2.printStackTrace();
            }
        }
    }

    public final void setLoadExtraParameter(Map<String, Object> map) {
        this.loadExtraParameter.clear();
        if (map != null) {
            try {
                for (Map.Entry entry : map.entrySet()) {
                    try {
                        // The key is cast to String. A non-String key throws inside the inner try,
                        // so only that entry is dropped.
                        this.loadExtraParameter.put((String) entry.getKey(), entry.getValue());
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
            } catch (Throwable th2) {
                th2.printStackTrace();
            }
        }
    }

    public final Map<String, String> getExtraParameter() {
        // Each call builds a new map, so edits to the result never reach this object.
        return new HashMap(this.extraParameter);
    }

    public int getFetchTimeout() {
        return this.fetchTimeout;
    }

    public final Map<String, Object> getLoadExtraParameter() {
        // This is a shallow copy: key changes on the result stay local, but the Object values
        // themselves are shared.
        return new HashMap(this.loadExtraParameter);
    }

    public int getMediationId() {
        return this.mediationId;
    }

    public String getMediationName() {
        return MCAdConst.MediationId.getMediationName(this.mediationId);
    }

    public MediationUnitInfo getMediationUnitInfo() {
        return this.mediationUnitInfo;
    }

    public final String getPlacementId() {
        return this.placementId;
    }

    public Map<String, Object> getServerMap() {
        // Without unit info, this returns a new empty map instead of null.
        return this.mediationUnitInfo != null ? MapUtils.toMap(this.mediationUnitInfo.getServerParams()) : new HashMap();
    }

    public final double getWeight() {
        return this.weight;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append("{mediationId=");
        sb.append(getMediationId());
        sb.append(", mediationName='");
        sb.append(getMediationName());
        sb.append("', placementId='");
        sb.append(this.placementId);
        sb.append("', weight=");
        sb.append(this.weight);
        sb.append(", loadExtraParameter=");
        sb.append(this.loadExtraParameter);
        sb.append(", extraParameter=");
        return NumberAppender.appendValueAndChar(sb, this.extraParameter, '}');
    }
}
