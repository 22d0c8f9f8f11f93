/*
 * Room implementation of the event log database, built around a single EL table. createOpenHelper
 * wraps a delegate whose hooks RoomOpenHelper calls as the file is created, migrated, validated
 * and opened. Opening stores the connection and starts the invalidation tracker, which
 * createInvalidationTracker limits to EL. clearAllTables and the lazily built DAO then work
 * through that helper.
 */
package fm.qingting.lib.log.db;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import queue.ChunkQueue;
import queue.LogDao;

public final class ELDatabase_Impl extends ELDatabase {
  /**
   * The cached DAO is volatile, so getDao's unlocked first read sees a fully built instance once
   * it has been published under the lock.
   */
  private volatile ChunkQueue eventLogDao;
  
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The first hash after the delegate must equal the one that createAllTables writes into room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // These columns must match the ones onValidateSchema expects. Otherwise validation rejects a database
        // this method created.
        db.execSQL("CREATE TABLE IF NOT EXISTS `EL` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sec4` TEXT, `c` BLOB NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e85828084a8633021c1bab55855dbc52')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // EL is dropped first, then each callback is told. A null list skips the loop.
        db.execSQL("DROP TABLE IF EXISTS `EL`");
        if (ELDatabase_Impl.this.mCallbacks != null) {
          int size = ELDatabase_Impl.this.mCallbacks.size();
          for (int i = 0; i < size; i++) {
            ((RoomDatabase.Callback) ELDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // onCreate only forwards to registered callbacks after the tables exist; a null list means
        // none are registered.
        if (ELDatabase_Impl.this.mCallbacks != null) {
          int size = ELDatabase_Impl.this.mCallbacks.size();
          for (int i = 0; i < size; i++) {
            ((RoomDatabase.Callback) ELDatabase_Impl.this.mCallbacks.get(i)).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase is assigned before the tracker is set up and before any callback's onOpen.
        ELDatabase_Impl.this.mDatabase = db;
        ELDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (ELDatabase_Impl.this.mCallbacks != null) {
          int size = ELDatabase_Impl.this.mCallbacks.size();
          for (int i = 0; i < size; i++) {
            ((RoomDatabase.Callback) ELDatabase_Impl.this.mCallbacks.get(i)).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
        // This runs after any migrations and removes Room's FTS sync triggers from the file.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The expected EL shape must describe the same three columns as the CREATE TABLE above,
        // with no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsEL = new HashMap<String, TableInfo.Column>(3);
        // The arguments are name, type, not-null flag, primary-key position, default and origin.
        // id is the sole key column at position 1, while sec4, at position 0, is no key and may be
        // null.
        _columnsEL.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsEL.put("sec4", new TableInfo.Column("sec4", "TEXT", false, 0, null, 1));
        _columnsEL.put("c", new TableInfo.Column("c", "BLOB", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEL = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEL = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEL = new TableInfo("EL", _columnsEL, _foreignKeysEL, _indicesEL);
        // This reads the live EL table, so the comparison checks what is actually stored.
        final TableInfo _existingEL = TableInfo.read(db, "EL");
        if (!_infoEL.equals(_existingEL)) {
          return new RoomOpenHelper.ValidationResult(false, "EL(fm.qingting.lib.log.db.EL).\n"
                  + " Expected:\n" + _infoEL + "\n"
                  + " Found:\n" + _existingEL);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e85828084a8633021c1bab55855dbc52", "db35498ea8502ddf52e057ca8c52b2fc");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _db = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _db;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only EL is tracked, with no shadow or view tables, so observers hear about writes to EL
    // alone.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "EL");
  }

  @Override
  public void clearAllTables() {
    // Room rejects this call on the main thread unless the configuration allows main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If the delete throws, setTransactionSuccessful is skipped and endTransaction in finally
      // rolls the delete back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `EL`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public ChunkQueue getDao() {
    // This is double-checked locking. The fast path skips the lock once the DAO exists, and the
    // second null test under the lock stops two threads from each creating a LogDao.
    if (eventLogDao != null) {
      return eventLogDao;
    } else {
      synchronized(this) {
        if(eventLogDao == null) {
          eventLogDao = new LogDao(this);
        }
        return eventLogDao;
      }
    }
  }
}
