// Stand-in for Firebase Remote Config. Its values come from the stand-in drama server
// (stubs/server/remote_config.json at path remote_config, on the server the reels.server setting
// names): fetchAndActivate fetches them on the caller's thread, so the task it hands back is
// complete, and they stay active; a fetch within the settings' minimum fetch interval keeps them.
// A key that was not fetched answers with its default, else "" as Firebase does.
package com.google.firebase.remoteconfig

import com.cybelor.reels.ServerSettings
import com.google.android.gms.tasks.Task
import org.json.JSONObject

class FirebaseRemoteConfig private constructor() {
    private val defaults = HashMap<String, String>()

    @Volatile
    private var active: Map<String, String> = emptyMap()
    private var settings = FirebaseRemoteConfigSettings.Builder().build()
    private var fetchedAt = 0L

    fun getString(key: String): String = active[key] ?: defaults[key] ?: ""

    /** What a key answers with while no fetch has given it a value; tests set theirs here. */
    fun setDefaults(values: Map<String, String>) {
        defaults.putAll(values)
    }

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Task(null, true)
    }

    /** The task's result is true when this call activated newly fetched values. */
    fun fetchAndActivate(): Task<Boolean> {
        if (fetchedAt != 0L && System.currentTimeMillis() - fetchedAt < settings.minimumFetchIntervalInSeconds * 1000) {
            return Task(false, true)
        }
        return try {
            // Without a server setting the address has no host, and the fetch fails.
            val config = JSONObject(ServerSettings.redirect("remote_config").readText())
            // Firebase keeps every value as a string: a JSON value as its text.
            active = config.keys().asSequence().associateWith { config.optString(it) }
            fetchedAt = System.currentTimeMillis()
            Task(true, true)
        } catch (e: Exception) {
            Task(false, false)
        }
    }

    /** Drops the fetched values, the defaults and the settings, as a fresh install has none. */
    fun reset(): Task<Void?> {
        defaults.clear()
        active = emptyMap()
        settings = FirebaseRemoteConfigSettings.Builder().build()
        fetchedAt = 0L
        return Task(null, true)
    }

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
