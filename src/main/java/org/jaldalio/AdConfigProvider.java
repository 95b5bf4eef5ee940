/*
 * Keeps one ad unit id per AD_TYPE in a private preference file, keyed by the type's name;
 * putAdUnit writes it and getAdUnit wraps it in an AdUnit.
 */
package org.jaldalio;

import android.content.Context;
import android.content.SharedPreferences;

/** The ad units of each type, kept in the application's preferences across runs. */
public class AdConfigProvider {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("om_ad_config", Context.MODE_PRIVATE);
    }

    public static AdConfig.AdUnit getAdUnit(Context context, AD_TYPE type) {
        // A null context yields null, the same result as a type with no stored id.
        if (context == null) {
            return null;
        }
        String unitId = prefs(context).getString(type.name(), null);
        return unitId == null ? null : new AdConfig.AdUnit(type, unitId);
    }

    public static void putAdUnit(Context context, AD_TYPE type, String unitId) {
        prefs(context).edit().putString(type.name(), unitId).apply();
    }
}
