package com.cybelor.reels

import com.tencent.mmkv.MMKV
import java.util.UUID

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

    fun getInt(defaultValue: Int, key: String): Int = kv.decodeInt(key, defaultValue)

    fun putLong(value: Long, key: String) {
        kv.encode(key, value)
    }

    fun getLong(key: String): Long = kv.decodeLong(key, 0L)

    fun getString(key: String): String? = kv.decodeString(key)

    fun putBoolean(key: String, value: Boolean) {
        kv.encode(key, value)
    }

    fun getBoolean(key: String): Boolean = kv.decodeBool(key, false)

    fun putDouble(key: String, value: Double) {
        kv.encode(key, value)
    }

    fun getDouble(key: String): Double = kv.decodeDouble(key, 0.0)

    companion object {
        @JvmStatic
        val store: AppPreferences
            get() = AppPreferences(mmkv())

        @JvmStatic
        fun mmkv(): MMKV = MMKV.defaultMMKV()

        /** The language the user picked; empty until a language is chosen. */
        @JvmStatic
        fun languageCode(): String = store.kv.decodeString("appLanguage") ?: ""

        /** This install's id, made on first use and kept. */
        @JvmStatic
        fun getDeviceId(): String = store.getString("deviceId")
            ?: UUID.randomUUID().toString().also { store.putString("deviceId", it) }

        @JvmStatic
        fun countryCode(): String = store.kv.decodeString("appCountry") ?: ""
    }
}
