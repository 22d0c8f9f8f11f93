package app.util3

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

/**
 * A simple preferences store for saving small data persistently using [SharedPreferences].
 *
 * @property mApplication The application context used to access shared preferences.
 */
class PrefsStore(private val mApplication: Application) {
    /**
     * Holds the SharedPreferences instance lazily initialized.
     *
     * The preferences are accessed only when first needed.
     */
    private val prefs: SharedPreferences by lazy {
        // The preferences file is opened on first access, not when the store is constructed.
        // MODE_PRIVATE keeps it readable only by this app.
        this.mApplication.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Stores a long value associated with the specified key in shared preferences.
     *
     * @param key The key to store the value.
     * @param value The long value to be saved.
     */
    @Synchronized
    fun putLong(key: String, value: Long) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        prefs.edit().putLong(key, value).apply()
    }

    /**
     * Retrieves a long value associated with the specified key from shared preferences.
     * If the key does not exist, returns 0L.
     *
     * @param key The key to retrieve the value.
     * @return The long value associated with the key or 0L if the key does not exist.
     */
    @Synchronized
    fun getLong(key: String): Long {
        // A missing key and a stored 0 both read back as 0L.
        return prefs.getLong(key, 0L)
    }

    companion object {
        // The name of the preferences file
        private const val PREF_NAME = "APP_PREF"
    }
}
