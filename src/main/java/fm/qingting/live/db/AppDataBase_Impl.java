package fm.qingting.live.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import app.audio.draft.AudioDraftDao;
import app.audio.draft.AudioDraftDaoImpl;

import migration.MigrationSpec;
import migration.SchemaMigration;

import app.music.LocalMusicStore;
import music.LocalMusicStoreImpl;

import schema.DbUtil;
import schema.TableSchema;

import sqlite.Database;
import sqlite.OpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDataBase_Impl extends AppDataBase {
    /**
     * Volatile so the unlocked first check in the getter sees a fully built DAO.
     */
    private volatile AudioDraftDao audioDraftDao;

    private volatile LocalMusicStore localMusicDao;

    /**
     * Both getters lock on this database object, so each DAO is created at most once per instance.
     */
    @Override
    public AudioDraftDao getAudioDraftDao() {
        if (audioDraftDao != null) {
            return audioDraftDao;
        }
        synchronized (this) {
            if (audioDraftDao == null) {
                audioDraftDao = new AudioDraftDaoImpl(this);
            }
            return audioDraftDao;
        }
    }
    @Override
    public LocalMusicStore getLocalMusicDao() {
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
    protected InvalidationTracker g() {
        // There are no shadow tables or views. Only the two named tables are tracked, so a new
        // table must be added here too.
        final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "audio_draft","local_music_table");
    }

    @Override
    protected OpenHelper h(DatabaseConfiguration config) {
        // Schema version 5. The first hash matches the one that a() writes into room_master_table;
        // change both together with the schema.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
            @Override
            public void a(Database db) {
                // Creates both tables on a fresh database. These statements must agree with the
                // expected columns in g() below.
                db.execSql("CREATE TABLE IF NOT EXISTS `audio_draft` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT, `path` TEXT, `title` TEXT, `duration` INTEGER, `cover` TEXT, `intro` TEXT, `guide` TEXT, `labels` TEXT, `create_at` INTEGER NOT NULL)");
                db.execSql("CREATE TABLE IF NOT EXISTS `local_music_table` (`path` TEXT NOT NULL, `name` TEXT, `duration` INTEGER, PRIMARY KEY(`path`))");
                // Row 42 holds the identity hash that is compared against the schema on later
                // opens.
                db.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'de71205a35ba41b338ee5ceb270e42fa')");
            }

            @Override
            public void b(Database db) {
                // Drops both tables, then notifies each callback in h. Any added table must be
                // dropped here as well.
                db.execSql("DROP TABLE IF EXISTS `audio_draft`");
                db.execSql("DROP TABLE IF EXISTS `local_music_table`");
                // h is null-checked before each loop, so an unset list just skips the callbacks.
                if (AppDataBase_Impl.this.h != null) {
                    for (int _i = 0, _size = AppDataBase_Impl.this.h.size(); _i < _size; _i++) {
                        AppDataBase_Impl.this.h.get(_i).b(db);
                    }
                }
            }

            @Override
            protected void c(Database db) {
                if (AppDataBase_Impl.this.h != null) {
                    for (int _i = 0, _size = AppDataBase_Impl.this.h.size(); _i < _size; _i++) {
                        AppDataBase_Impl.this.h.get(_i).a(db);
                    }
                }
            }

            @Override
            public void d(Database db) {
                // The open database is stored first, so it is already set when v(db) and the
                // callbacks run.
                AppDataBase_Impl.this.a = db;
                AppDataBase_Impl.this.v(db);
                if (AppDataBase_Impl.this.h != null) {
                    for (int _i = 0, _size = AppDataBase_Impl.this.h.size(); _i < _size; _i++) {
                        AppDataBase_Impl.this.h.get(_i).c(db);
                    }
                }
            }

            @Override
            public void e(Database db) {
            }

            @Override
            public void f(Database db) {
                // Runs after migrations have finished.
                DbUtil.postMigrate(db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult g(Database db) {
                // Each Column mirrors the CREATE statement in a(). The boolean means NOT NULL and
                // the next number is the primary-key position. For example, id is (true, 1) and
                // create_at is (true, 0). Any difference fails validation.
                final HashMap<String, TableSchema.Column> _columnsAudioDraft = new HashMap<String, TableSchema.Column>(10);
                _columnsAudioDraft.put("id", new TableSchema.Column("id", "INTEGER", true, 1, null, 1));
                _columnsAudioDraft.put("user_id", new TableSchema.Column("user_id", "TEXT", false, 0, null, 1));
                _columnsAudioDraft.put("path", new TableSchema.Column("path", "TEXT", false, 0, null, 1));
                _columnsAudioDraft.put("title", new TableSchema.Column("title", "TEXT", false, 0, null, 1));
                _columnsAudioDraft.put("duration", new TableSchema.Column("duration", "INTEGER", false, 0, null, 1));
                _columnsAudioDraft.put("cover", new TableSchema.Column("cover", "TEXT", false, 0, null, 1));
                _columnsAudioDraft.put("intro", new TableSchema.Column("intro", "TEXT", false, 0, null, 1));
                _columnsAudioDraft.put("guide", new TableSchema.Column("guide", "TEXT", false, 0, null, 1));
                _columnsAudioDraft.put("labels", new TableSchema.Column("labels", "TEXT", false, 0, null, 1));
                _columnsAudioDraft.put("create_at", new TableSchema.Column("create_at", "INTEGER", true, 0, null, 1));
                final HashSet<TableSchema.ForeignKey> _foreignKeysAudioDraft = new HashSet<TableSchema.ForeignKey>(0);
                final HashSet<TableSchema.Index> _indicesAudioDraft = new HashSet<TableSchema.Index>(0);
                final TableSchema _infoAudioDraft = new TableSchema("audio_draft", _columnsAudioDraft, _foreignKeysAudioDraft, _indicesAudioDraft);
                final TableSchema _existingAudioDraft = TableSchema.read(db, "audio_draft");
                // Returns at the first mismatching table, so local_music_table is not checked when
                // audio_draft already differs. The message prints both the expected and the found
                // schema.
                if (!_infoAudioDraft.equals(_existingAudioDraft)) {
                    return new RoomOpenHelper.ValidationResult(false, "audio_draft(fm.qingting.live.db.albumdraft.AudioDraft).\n"
                            + " Expected:\n" + _infoAudioDraft + "\n"
                            + " Found:\n" + _existingAudioDraft);
                }
                final HashMap<String, TableSchema.Column> _columnsLocalMusic = new HashMap<String, TableSchema.Column>(3);
                _columnsLocalMusic.put("path", new TableSchema.Column("path", "TEXT", true, 1, null, 1));
                _columnsLocalMusic.put("name", new TableSchema.Column("name", "TEXT", false, 0, null, 1));
                _columnsLocalMusic.put("duration", new TableSchema.Column("duration", "INTEGER", false, 0, null, 1));
                final HashSet<TableSchema.ForeignKey> _foreignKeysLocalMusic = new HashSet<TableSchema.ForeignKey>(0);
                final HashSet<TableSchema.Index> _indicesLocalMusic = new HashSet<TableSchema.Index>(0);
                final TableSchema _infoLocalMusic = new TableSchema("local_music_table", _columnsLocalMusic, _foreignKeysLocalMusic, _indicesLocalMusic);
                final TableSchema _existingLocalMusic = TableSchema.read(db, "local_music_table");
                if (!_infoLocalMusic.equals(_existingLocalMusic)) {
                    return new RoomOpenHelper.ValidationResult(false, "local_music_table(fm.qingting.live.db.music.LocalMusic).\n"
                            + " Expected:\n" + _infoLocalMusic + "\n"
                            + " Found:\n" + _existingLocalMusic);
                }
                // Reached only when both tables match exactly.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "de71205a35ba41b338ee5ceb270e42fa", "46d52785557ff763ea10d0748f174b86");
        // Builds the helper around the open callback defined above.
        final OpenHelper.Configuration _sqliteConfig = OpenHelper.Configuration.builder(config.b).name(config.c).callback(_openCallback).build();
        final OpenHelper _helper = config.a.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> p() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Each DAO's required converters, keyed by its interface type.
        _typeConvertersMap.put(AudioDraftDao.class, AudioDraftDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(LocalMusicStore.class, LocalMusicStoreImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public List<SchemaMigration> j(
            Map<Class<? extends MigrationSpec>, MigrationSpec> autoMigrationSpecs) {
        // No schema migrations are listed and the spec map is unused. This stays consistent with
        // o() returning an empty set.
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends MigrationSpec>> o() {
        final HashSet<Class<? extends MigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends MigrationSpec>>();
        return _autoMigrationSpecsSet;
    }
}
