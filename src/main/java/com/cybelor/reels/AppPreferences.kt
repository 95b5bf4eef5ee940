package com.cybelor.reels

import com.tencent.mmkv.MMKV

/**
 * The app's stored settings and counters, on MMKV. Values come first and keys last in the number
 * setters, as the callers write them.
 */
class AppPreferences private constructor(private val kv: MMKV) {

    fun putString(key: String, value: String?) {
        kv.encode(key, value)
    }

    fun putInt(value: Int, key: String) {
        kv.encode(key, value)
    }

    companion object {
        @JvmStatic
        val store: AppPreferences by lazy { AppPreferences(mmkv()) }

        @JvmStatic
        fun mmkv(): MMKV = MMKV.defaultMMKV()

        /** The language the user picked; empty until a language is chosen. */
        @JvmStatic
        fun languageCode(): String = store.kv.decodeString("appLanguage") ?: ""

        @JvmStatic
        fun countryCode(): String = store.kv.decodeString("appCountry") ?: ""
    }
}
