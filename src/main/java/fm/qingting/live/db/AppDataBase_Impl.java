/*
 * Room database implementation that backs two tables, audio_draft and local_music_table. Each DAO
 * getter builds its implementation on the first call while holding a lock on this database, then
 * returns that same instance. createOpenHelper wraps a delegate for schema version 5 that creates,
 * drops and validates both tables and forwards create, open and destructive-migration events to
 * any registered callbacks. onOpen also stores the database and starts the invalidation tracker,
 * which watches the same two tables. clearAllTables empties both tables in one transaction, and no
 * auto-migrations or specs are declared.
 */
package fm.qingting.live.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import app.audio.draft.AudioDraftDao;
import app.audio.draft.AudioDraftDaoImpl;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import app.music.LocalMusicStore;
import music.LocalMusicStoreImpl;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDataBase_Impl extends AppDataBase {
    /**
     * Set on the first call to audioDraftDao(). Volatile, so the unlocked null check sees a fully
     * published instance.
     */
    private volatile AudioDraftDao audioDraftDao;

    /**
     * Built lazily by localMusicStore() with the same pattern, under the same lock.
     */
    private volatile LocalMusicStore localMusicDao;

    @Override
    public AudioDraftDao audioDraftDao() {
        // Fast path once the DAO exists, with no locking.
        if (audioDraftDao != null) {
            return audioDraftDao;
        }
        // Both getters lock on the database object itself, so they share one lock. The second null
        // check stops two racing threads from each building a DAO.
        synchronized (this) {
            if (audioDraftDao == null) {
                audioDraftDao = new AudioDraftDaoImpl(this);
            }
            return audioDraftDao;
        }
    }
    @Override
    public LocalMusicStore localMusicStore() {
        if (localMusicDao != null) {
            return localMusicDao;
        }
        synchronized (this) {
            if (localMusicDao == null) {
                localMusicDao = new LocalMusicStoreImpl(this);
            }
            return localMusicDao;
        }
    }
    @Override
    public void clearAllTables() {
        // Room rejects this call on the main thread unless main-thread queries are allowed.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both DELETEs run in one transaction. If either throws, setTransactionSuccessful is
            // skipped and endTransaction in finally rolls back, so one table is never cleared
            // without the other.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `audio_draft`");
            _db.execSQL("DELETE FROM `local_music_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because there are no FTS shadow tables and no views. The tracker
        // watches only the two table names passed next.
        final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "audio_draft","local_music_table");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Schema version 5. The first hash matches the one that createAllTables() writes into room_master_table;
        // change both together with the schema.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Creates both tables on a fresh database. These statements must agree with the
                // expected columns in onValidateSchema() below.
                db.execSQL("CREATE TABLE IF NOT EXISTS `audio_draft` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT, `path` TEXT, `title` TEXT, `duration` INTEGER, `cover` TEXT, `intro` TEXT, `guide` TEXT, `labels` TEXT, `create_at` INTEGER NOT NULL)");
                // path is the primary key, so a second row with the same path violates the key
                // instead of adding a duplicate.
                db.execSQL("CREATE TABLE IF NOT EXISTS `local_music_table` (`path` TEXT NOT NULL, `name` TEXT, `duration` INTEGER, PRIMARY KEY(`path`))");
                // A single row with a fixed id stores the identity hash. INSERT OR REPLACE keeps
                // it to one row even if this runs again.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'de71205a35ba41b338ee5ceb270e42fa')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // IF EXISTS keeps the drop from failing when a table is already gone. All rows in
                // both tables are lost.
                db.execSQL("DROP TABLE IF EXISTS `audio_draft`");
                db.execSQL("DROP TABLE IF EXISTS `local_music_table`");
                // mCallbacks is null-checked before each loop, so an unset list just skips the callbacks.
                if (AppDataBase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AppDataBase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        AppDataBase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // Only notifies callbacks, because the tables were already made in
                // createAllTables.
                if (AppDataBase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AppDataBase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        AppDataBase_Impl.this.mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database is stored and the invalidation tracker started before any callback
                // is notified.
                AppDataBase_Impl.this.mDatabase = db;
                AppDataBase_Impl.this.internalInitInvalidationTracker(db);
                if (AppDataBase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AppDataBase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        AppDataBase_Impl.this.mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            // Nothing needs to happen before a migration.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
                // After a migration, removes Room's FTS sync triggers, even though neither table
                // here uses FTS.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Each Column mirrors the CREATE statement in createAllTables(). The boolean means NOT NULL and
                // the next number is the primary-key position. For example, id is (true, 1) and
                // create_at is (true, 0). Any difference fails validation.
                final HashMap<String, TableInfo.Column> _columnsAudioDraft = new HashMap<String, TableInfo.Column>(10);
                _columnsAudioDraft.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsAudioDraft.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, 1));
                _columnsAudioDraft.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
                _columnsAudioDraft.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsAudioDraft.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, 1));
                _columnsAudioDraft.put("cover", new TableInfo.Column("cover", "TEXT", false, 0, null, 1));
                _columnsAudioDraft.put("intro", new TableInfo.Column("intro", "TEXT", false, 0, null, 1));
                _columnsAudioDraft.put("guide", new TableInfo.Column("guide", "TEXT", false, 0, null, 1));
                _columnsAudioDraft.put("labels", new TableInfo.Column("labels", "TEXT", false, 0, null, 1));
                _columnsAudioDraft.put("create_at", new TableInfo.Column("create_at", "INTEGER", true, 0, null, 1));
                // No foreign keys or indices are expected, so an extra index on the table makes
                // the comparison fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysAudioDraft = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAudioDraft = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAudioDraft = new TableInfo("audio_draft", _columnsAudioDraft, _foreignKeysAudioDraft, _indicesAudioDraft);
                // Reads the table's real shape from the open database to compare with the expected
                // one.
                final TableInfo _existingAudioDraft = TableInfo.read(db, "audio_draft");
                // On a mismatch, returns false with both shapes in the message, and
                // local_music_table is never checked.
                if (!_infoAudioDraft.equals(_existingAudioDraft)) {
                    return new RoomOpenHelper.ValidationResult(false, "audio_draft(fm.qingting.live.db.albumdraft.AudioDraft).\n"
                            + " Expected:\n" + _infoAudioDraft + "\n"
                            + " Found:\n" + _existingAudioDraft);
                }
                final HashMap<String, TableInfo.Column> _columnsLocalMusic = new HashMap<String, TableInfo.Column>(3);
                // path is (true, 1): NOT NULL and the only primary-key column, matching PRIMARY
                // KEY(`path`).
                _columnsLocalMusic.put("path", new TableInfo.Column("path", "TEXT", true, 1, null, 1));
                _columnsLocalMusic.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsLocalMusic.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocalMusic = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocalMusic = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocalMusic = new TableInfo("local_music_table", _columnsLocalMusic, _foreignKeysLocalMusic, _indicesLocalMusic);
                final TableInfo _existingLocalMusic = TableInfo.read(db, "local_music_table");
                if (!_infoLocalMusic.equals(_existingLocalMusic)) {
                    return new RoomOpenHelper.ValidationResult(false, "local_music_table(fm.qingting.live.db.music.LocalMusic).\n"
                            + " Expected:\n" + _infoLocalMusic + "\n"
                            + " Found:\n" + _existingLocalMusic);
                }
                // Reached only when both tables match their expected shapes.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "de71205a35ba41b338ee5ceb270e42fa", "46d52785557ff763ea10d0748f174b86");
        // Builds the SQLite configuration from the caller's context and database name with this
        // callback. The factory in config decides which helper implementation is created.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes its implementation reports as required.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(AudioDraftDao.class, AudioDraftDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(LocalMusicStore.class, LocalMusicStoreImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No schema migrations are listed and the spec map is unused. This stays consistent with
        // getRequiredAutoMigrationSpecs() returning an empty set.
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty set, because no auto-migration specs are needed.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }
}
