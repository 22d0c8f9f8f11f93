/*
 * Keeps the app's settings and session data, such as tokens, the signed-in user, the current room,
 * push state and per-permission flags, in one Preferences DataStore that takes over the old shared
 * preferences file of the same name. Reads come in four forms: suspending, blocking, Flow and
 * LiveData. Each falls back to a default chosen at the call site when the key is absent. Writes
 * and removals are launched on the injected scope and return at once. Rooms, users and folder
 * lists are stored as JSON strings and parsed again on every read.
 */
package app.util5

import android.app.Application
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.json.GsonBuilderProvider
import app.message2.UserProfile
import app.model.Room
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * The scope passed in runs every fire-and-forget write and the warm-up read, so those writes only
 * complete while that scope is active.
 */
class SharedPreferencesManager(
    private val application: Application,
    private val scope: CoroutineScope
) {

    // Preferences data store that migrates the old shared preferences file of the same name.
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = NAME,
        produceMigrations = { listOf(SharedPreferencesMigration(application, NAME)) }
    )

    /**
     * The string values are the names the entries are stored under. Changing one leaves data
     * already saved, or migrated from shared preferences, under the old name, and readers then get
     * their default.
     */
    private object PrefKeys {

        val accessTokenKey: Preferences.Key<String> = stringPreferencesKey(KEY_ACCESS_TOKEN)
        val userAgreeProtocolKey: Preferences.Key<Boolean> = booleanPreferencesKey(KEY_USER_AGREE_PROTOCOL)
        val lastLoginAccountKey: Preferences.Key<String> = stringPreferencesKey(KEY_LAST_LOGIN_ACCOUNT)
        val refreshTokenKey: Preferences.Key<String> = stringPreferencesKey(KEY_REFRESH_TOKEN)
        val accessTokenExpiredTimeKey: Preferences.Key<Long> = longPreferencesKey(KEY_ACCESS_TOKEN_EXPIRED_TIME)
        val papiKeyKey: Preferences.Key<String> = stringPreferencesKey(KEY_PAPI_KEY)
        val roomKey: Preferences.Key<String> = stringPreferencesKey(KEY_ROOM)
        val userKey: Preferences.Key<String> = stringPreferencesKey(KEY_USER)
        val msgTipKey: Preferences.Key<Boolean> = booleanPreferencesKey(KEY_MSG_TIP)
        val scanFoldersKey: Preferences.Key<String> = stringPreferencesKey(KEY_SCAN_FOLDERS)
        val bottomBarTutorialKey: Preferences.Key<Boolean> = booleanPreferencesKey(KEY_BOTTOM_BAR_TUTORIAL)
        val earBackOpenedKey: Preferences.Key<Boolean> = booleanPreferencesKey(KEY_EAR_BACK_OPENED)
        val lastRequestPermissionKey: Preferences.Key<Long> = longPreferencesKey(KEY_LAST_REQUEST_PERMISSION)
        val conversationEnteredKey: Preferences.Key<Set<String>> = stringSetPreferencesKey(KEY_CONVERSATION_ENTERED)
        val lastRequestNotifyPermissionKey: Preferences.Key<Long> = longPreferencesKey(KEY_LAST_REQUEST_NOTIFY_PERMISSION)
        val lastPushTokenKey: Preferences.Key<String> = stringPreferencesKey(KEY_LAST_PUSH_TOKEN)
        val lastPushStateKey: Preferences.Key<Boolean> = booleanPreferencesKey(KEY_LAST_PUSH_STATE)
        val openPushDialogTimeKey: Preferences.Key<Long> = longPreferencesKey(KEY_OPEN_PUSH_DIALOG_TIME)

        // Builds one boolean key per permission by prefixing its name, so
        // "android.permission.CAMERA" is stored under
        // "PermissionDenied:android.permission.CAMERA".
        fun getPermissionDeniedKey(permission: String): Preferences.Key<Boolean> {
            return booleanPreferencesKey("$KEY_PERMISSION_DENIED:$permission")
        }

        private const val KEY_PERMISSION_DENIED = "PermissionDenied"
        private const val KEY_CONVERSATION_ENTERED = "KEY_CONVERSATION_ENTERED"
        private const val KEY_EAR_BACK_OPENED = "KEY_EAR_BACK_OPENED"
        private const val KEY_SCAN_FOLDERS = "KEY_SCAN_FOLDERS"
        private const val KEY_ACCESS_TOKEN_EXPIRED_TIME = "KEY_ACCESS_TOKEN_EXPIRED_TIME"
        private const val KEY_ACCESS_TOKEN = "KEY_ACCESS_TOKEN"
        private const val KEY_USER_AGREE_PROTOCOL = "KEY_USER_AGREE_PROTOCOL"
        private const val KEY_LAST_LOGIN_ACCOUNT = "KEY_LAST_LOGIN_ACCOUNT"
        private const val KEY_BOTTOM_BAR_TUTORIAL = "KEY_BOTTOM_BAR_TUTORIAL"
        private const val KEY_REFRESH_TOKEN = "KEY_REFRESH_TOKEN"
        private const val KEY_PAPI_KEY = "KEY_PAPI_KEY"
        private const val KEY_ROOM = "KEY_ROOM"
        private const val KEY_USER = "KEY_USER"
        private const val KEY_MSG_TIP = "KEY_MSG_TIP"
        private const val KEY_LAST_REQUEST_PERMISSION = "KEY_LAST_REQUEST_PERMISSION"
        private const val KEY_LAST_REQUEST_NOTIFY_PERMISSION = "KEY_LAST_REQUEST_NOTIFY_PERMISSION"
        private const val KEY_LAST_PUSH_TOKEN = "KEY_LAST_PUSH_TOKEN"
        private const val KEY_LAST_PUSH_STATE = "KEY_LAST_PUSH_STATE"
        private const val KEY_OPEN_PUSH_DIALOG_TIME = "KEY_OPEN_PUSH_DIALOG_TIME"
    }

    companion object {

        /**
         * Serves both as the DataStore file name and as the shared preferences file the migration
         * reads from.
         */
        private const val NAME = "APP_PREF"
    }

    /**
     * The result is discarded. The read only makes the data store open, and run its migration,
     * before the first getter needs it.
     */
    init {
        // Loads the stored preferences once when the manager is created.
        scope.launch {
            application.dataStore.data.first()
        }
    }

    /**
     * Suspends until the current snapshot is available, then reads the key once. Later changes are
     * not observed.
     */
    private suspend fun <T> getValue(key: Preferences.Key<T>, defaultValue: T): T {
        val preferences = application.dataStore.data.first()
        return preferences[key] ?: defaultValue
    }

    /**
     * When reading the store fails, one empty snapshot is emitted, so collectors get the default
     * instead of an exception. Edits to other keys re-emit the data, but the equality filter drops
     * repeats of an unchanged value.
     */
    private fun <T> getValueAsFlow(key: Preferences.Key<T>, defaultValue: T): Flow<T> {
        val preferenceDataStore = application.dataStore
        return preferenceDataStore.data
            .catch { emit(emptyPreferences()) }
            .map { it[key] ?: defaultValue }
            .distinctUntilChangedBy { it }
    }

    /**
     * The LiveData collects the flow only while it has active observers.
     */
    private fun <T> getValueAsLiveData(key: Preferences.Key<T>, defaultValue: T): LiveData<T> {
        return getValueAsFlow(key, defaultValue).asLiveData()
    }

    /**
     * Blocks the calling thread until the first snapshot is read, so plain getters and callers
     * outside coroutines can use it.
     */
    private fun <T> getValueByBlocking(key: Preferences.Key<T>, defaultValue: T): T {
        return runBlocking {
            val preferences = application.dataStore.data.first()
            preferences[key] ?: defaultValue
        }
    }

    /**
     * After removal, every reader of this key returns its own default, as though the key had never
     * been written.
     */
    private suspend fun <T> removeValue(key: Preferences.Key<T>) {
        application.dataStore.edit { prefs ->
            prefs.remove(key)
        }
    }

    /**
     * Returns before the edit runs, so a blocking read right after it can still see the old value.
     */
    private fun <T> removeValueByScope(key: Preferences.Key<T>) {
        scope.launch { removeValue(key) }
    }

    /**
     * Each edit is applied as one transaction on the data store.
     */
    private suspend fun <T> setValue(key: Preferences.Key<T>, value: T) {
        application.dataStore.edit { preferences ->
            preferences[key] = value
        }
    }

    /**
     * Like removeValueByScope, this returns before the write lands.
     */
    private fun <T> setValueByScope(key: Preferences.Key<T>, value: T) {
        scope.launch { setValue(key, value) }
    }

    /**
     * Returns an empty string when no token has been stored or after clearAccessToken.
     */
    val accessToken: String
        get() = getValueByBlocking(PrefKeys.accessTokenKey, "")

    /**
     * Returns 0 when unset, including after clearAccessTokenExpiredTime.
     */
    val accessTokenExpiredTime: Long
        get() = getValueByBlocking(PrefKeys.accessTokenExpiredTimeKey, 0)

    /**
     * The room is parsed from its stored JSON on each access. The result is nullable, so callers
     * must handle no room.
     */
    val room: Room?
        get() = GsonBuilderProvider.fromJson(getValueByBlocking(PrefKeys.roomKey, ""), Room::class.java)

    val user: UserProfile?
        get() = GsonBuilderProvider.fromJson(getValueByBlocking(PrefKeys.userKey, ""), UserProfile::class.java)

    val isMsgTip: Boolean
        get() = getValueByBlocking(PrefKeys.msgTipKey, false)

    /**
     * When parsing yields null, an empty array is returned instead, so callers never get null.
     */
    val scanFolders: Array<String>
        get() = GsonBuilderProvider.fromJson(getValueByBlocking(PrefKeys.scanFoldersKey, ""), Array<String>::class.java) ?: arrayOf()

    /**
     * Reads the whole stored set and checks membership. A missing key counts as an empty set, so
     * the result is false.
     */
    fun containsConversationEntered(conversationId: String): Boolean {
        val value = getValueByBlocking(PrefKeys.conversationEnteredKey, emptySet())
        return conversationId in value
    }

    /**
     * Suspends until the write finishes, unlike the scope-launched setters, so the observers below
     * can be relied on afterwards.
     */
    suspend fun setEarBackOpened(isOpened: Boolean) = setValue(PrefKeys.earBackOpenedKey, isOpened)

    /**
     * The set read from preferences is copied into a mutable set, the id is added, and the whole
     * set is written back. The read and write are launched on the scope within one edit, so each
     * id is merged into the current stored set.
     */
    fun markConversationEntered(conversationId: String) {
        scope.launch {
            application.dataStore.edit { prefs ->
                val value = (prefs[PrefKeys.conversationEnteredKey] ?: emptySet()).toMutableSet()
                value.add(conversationId)
                prefs[PrefKeys.conversationEnteredKey] = value
            }
        }
    }

    /**
     * Defaults to true, the same default as observeEarBackOpenedLiveData and isEarBackOpened, so
     * all three agree when the key is unset.
     */
    val observeEarBackOpened: Flow<Boolean>
        get() = getValueAsFlow(PrefKeys.earBackOpenedKey, true)

    fun observeEarBackOpenedLiveData(): LiveData<Boolean> =
        getValueAsLiveData(PrefKeys.earBackOpenedKey, true)

    val lastLoginAccount: String
        get() = getValueByBlocking(PrefKeys.lastLoginAccountKey, "")

    /**
     * Returns -1 until a time has been set. The setter launches the write and does not wait for
     * it.
     */
    var lastRequestNotifyPermission: Long
        get() = getValueByBlocking(PrefKeys.lastRequestNotifyPermissionKey, -1)
        set(value) = setValueByScope(PrefKeys.lastRequestNotifyPermissionKey, value)

    /**
     * Returns -1 until the push dialog has been offered once.
     */
    var openPushDialogTime: Long
        get() = getValueByBlocking(PrefKeys.openPushDialogTimeKey, -1)
        set(value) = setValueByScope(PrefKeys.openPushDialogTimeKey, value)

    /**
     * Returns an empty string when unset or after clearLastPushToken.
     */
    val lastPushToken: String
        get() = getValueByBlocking(PrefKeys.lastPushTokenKey, "")

    val papiKey: String
        get() = getValueByBlocking(PrefKeys.papiKeyKey, "")

    val refreshToken: String
        get() = getValueByBlocking(PrefKeys.refreshTokenKey, "")

    /**
     * Returns false until setUserAgreeProtocol has stored true. No method in this class resets it.
     */
    fun isUserAgreeProtocol(): Boolean = getValueByBlocking(PrefKeys.userAgreeProtocolKey, false)

    suspend fun isEarBackOpened(): Boolean = getValue(PrefKeys.earBackOpenedKey, true)

    /**
     * A permission that was never recorded reads as not denied.
     */
    fun isPermissionDenied(permission: String): Boolean = getValueByBlocking(PrefKeys.getPermissionDeniedKey(permission), false)

    /**
     * Defaults to true when no push state has been stored.
     */
    val isLastPushState: Boolean
        get() = getValueByBlocking(PrefKeys.lastPushStateKey, true)

    fun setAccessToken(value: String) = setValueByScope(PrefKeys.accessTokenKey, value)

    fun setAccessTokenExpiredTime(value: Long) = setValueByScope(PrefKeys.accessTokenExpiredTimeKey, value)

    fun setBottomBarTutorialShown() = setValueByScope(PrefKeys.bottomBarTutorialKey, true)

    fun setLastLoginAccount(value: String) = setValueByScope(PrefKeys.lastLoginAccountKey, value)

    fun setLastPushState(value: Boolean) = setValueByScope(PrefKeys.lastPushStateKey, value)

    fun setLastPushToken(value: String) = setValueByScope(PrefKeys.lastPushTokenKey, value)

    fun setMsgTip(value: Boolean) = setValueByScope(PrefKeys.msgTipKey, value)

    fun setPapiKey(value: String) = setValueByScope(PrefKeys.papiKeyKey, value)

    /**
     * Writes to the same derived key that isPermissionDenied reads, so the permission string must
     * match exactly.
     */
    fun setPermissionDenied(permission: String, isDenied: Boolean) {
        setValueByScope(PrefKeys.getPermissionDeniedKey(permission), isDenied)
    }

    fun setUserAgreeProtocol() = setValueByScope(PrefKeys.userAgreeProtocolKey, true)

    fun setRefreshToken(value: String) = setValueByScope(PrefKeys.refreshTokenKey, value)

    /**
     * Stores the room as a JSON string that the room getter parses back.
     */
    fun setRoom(item: Room) = setValueByScope(PrefKeys.roomKey, GsonBuilderProvider.toJson(item))

    /**
     * The array is stored as one JSON string, not as a string set, so order and duplicates are
     * kept.
     */
    fun setScanFolders(value: Array<String>) = setValueByScope(PrefKeys.scanFoldersKey, GsonBuilderProvider.toJson(value))

    fun setUser(item: UserProfile) = setValueByScope(PrefKeys.userKey, GsonBuilderProvider.toJson(item))

    /**
     * After removal, accessTokenExpiredTime reads 0 again.
     */
    fun clearAccessTokenExpiredTime() = removeValueByScope(PrefKeys.accessTokenExpiredTimeKey)

    fun clearLastPushToken() = removeValueByScope(PrefKeys.lastPushTokenKey)

    fun clearPapiKey() = removeValueByScope(PrefKeys.papiKeyKey)

    fun clearRefreshToken() = removeValueByScope(PrefKeys.refreshTokenKey)

    fun clearRoom() = removeValueByScope(PrefKeys.roomKey)

    fun clearUser() = removeValueByScope(PrefKeys.userKey)

    /**
     * Removal is launched like the other clear methods, so accessToken may still return the old
     * token until the edit completes.
     */
    fun clearAccessToken() = removeValueByScope(PrefKeys.accessTokenKey)
}
