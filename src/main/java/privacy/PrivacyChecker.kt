package privacy

import android.content.Context
import androidx.datastore.preferences.PreferencesProto
import java.io.File

/**
 * Reads whether the user agreed to the privacy terms while the application attaches its base
 * context, before anything is injected. The flag is the one SharedPreferencesManager keeps
 * (setUserAgreeProtocol): its preferences DataStore file, or the shared preferences file of the
 * same name that the DataStore migrates from, while no DataStore file exists yet. The file is only
 * read, so the manager's DataStore stays the one instance for it.
 */
object PrivacyChecker {
    // Both names must match SharedPreferencesManager's.
    private const val NAME = "APP_PREF"
    private const val KEY_USER_AGREE_PROTOCOL = "KEY_USER_AGREE_PROTOCOL"

    @JvmStatic
    fun isAgreed(context: Context): Boolean {
        val file = File(context.filesDir, "datastore/$NAME.preferences_pb")
        if (file.exists()) {
            // An unreadable file counts as not agreed, so the dialog asks again.
            return try {
                file.inputStream().use { input ->
                    PreferencesProto.PreferenceMap.parseFrom(input).preferencesMap[KEY_USER_AGREE_PROTOCOL]?.boolean ?: false
                }
            } catch (e: Exception) {
                false
            }
        }
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean(KEY_USER_AGREE_PROTOCOL, false)
    }
}
