// Stand-in for Firebase Remote Config: nothing is fetched, so every key answers with the default
// the code gives, and a key without one answers "" as Firebase does.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfig private constructor() {
    private val defaults = HashMap<String, String>()

    fun getString(key: String): String = defaults[key] ?: ""

    /** Tests set the values a key answers with, as the code's own defaults would. */
    fun setDefaults(values: Map<String, String>) {
        defaults.putAll(values)
    }

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
