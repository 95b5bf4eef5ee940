/*
 * Namespace for ad configuration; AdUnit pairs an ad type with the unit id read from preferences.
 */
package org.jaldalio;

public class AdConfig {

    /** One configured ad unit of a type. */
    public static class AdUnit {
        public final AD_TYPE type;
        public final String adUnitId;

        public AdUnit(AD_TYPE type, String adUnitId) {
            this.type = type;
            this.adUnitId = adUnitId;
        }

        public String getAdUnitId() {
            return adUnitId;
        }
    }
}
