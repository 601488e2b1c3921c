/*
 * Opens private SharedPreferences files by name and writes single values through index-style
 * setters. Both PreferenceHelper[prefs, key] = value and prefs[key] = value store one entry.
 */
package ir.soldator.rishehkeshaverzan.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's named preference files (user_data, auth_data, deep_well_data) and a `set` that writes
 * one value with apply().
 */
object PreferenceHelper {

    fun customPrefs(context: Context, name: String): SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)

    operator fun set(prefs: SharedPreferences, key: String, value: Any?) = prefs.set(key, value)

    /**
     * A null value matches String? and is stored with putString(null), which removes the key.
     * Types such as Double or Set throw before anything is written, and apply() saves
     * asynchronously.
     */
    @JvmName("setValue")
    operator fun SharedPreferences.set(key: String, value: Any?) {
        edit().apply {
            when (value) {
                is String? -> putString(key, value)
                is Int -> putInt(key, value)
                is Boolean -> putBoolean(key, value)
                is Float -> putFloat(key, value)
                is Long -> putLong(key, value)
                else -> throw UnsupportedOperationException("Unsupported preference type")
            }
        }.apply()
    }
}
