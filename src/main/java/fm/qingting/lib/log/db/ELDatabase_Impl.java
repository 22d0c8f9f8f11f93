package fm.qingting.lib.log.db;

import a4.g_2;
import a4.h_2;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import queue.ChunkQueue;
import queue.LogDao;

/**
 * Room database with a single table EL. The DAO is created lazily in getDao.
 */
public final class ELDatabase_Impl extends ELDatabase {
  private volatile ChunkQueue eventLogDao;
  
  @Override
  protected h_2 h(DatabaseConfiguration configuration) {
    // The first hash after the delegate must equal the one that a writes into room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void a(g_2 db) {
        // These columns must match the ones g expects. Otherwise validation rejects a database
        // this method created.
        db.o("CREATE TABLE IF NOT EXISTS `EL` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sec4` TEXT, `c` BLOB NOT NULL)");
        db.o("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash. INSERT OR REPLACE keeps exactly one such row.
        db.o("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e85828084a8633021c1bab55855dbc52')");
      }

      @Override
      public void b(g_2 db) {
        // EL is dropped first, then each entry in h gets b. A null h skips the loop.
        db.o("DROP TABLE IF EXISTS `EL`");
        if (ELDatabase_Impl.this.h != null) {
          int size = ELDatabase_Impl.this.h.size();
          for (int i = 0; i < size; i++) {
            ((RoomDatabase.Callback) ELDatabase_Impl.this.h.get(i)).b(db);
          }
        }
      }

      @Override
      protected void c(g_2 db) {
        if (ELDatabase_Impl.this.h != null) {
          int size = ELDatabase_Impl.this.h.size();
          for (int i = 0; i < size; i++) {
            ((RoomDatabase.Callback) ELDatabase_Impl.this.h.get(i)).a(db);
          }
        }
      }

      @Override
      public void d(g_2 db) {
        // a is assigned before v(db) runs and before any callback's c is called.
        ELDatabase_Impl.this.a = db;
        ELDatabase_Impl.this.v(db);
        if (ELDatabase_Impl.this.h != null) {
          int size = ELDatabase_Impl.this.h.size();
          for (int i = 0; i < size; i++) {
            ((RoomDatabase.Callback) ELDatabase_Impl.this.h.get(i)).c(db);
          }
        }
      }

      @Override
      public void e(g_2 db) {
      }

      @Override
      public void f(g_2 db) {
        z3.c_2.a(db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult g(g_2 db) {
        // The expected EL shape must describe the same three columns as the CREATE TABLE in a,
        // with no foreign keys or indices.
        final HashMap<String, z3.f_2.a_2> _columnsEL = new HashMap<String, z3.f_2.a_2>(3);
        _columnsEL.put("id", new z3.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsEL.put("sec4", new z3.f_2.a_2("sec4", "TEXT", false, 0, null, 1));
        _columnsEL.put("c", new z3.f_2.a_2("c", "BLOB", true, 0, null, 1));
        final HashSet<z3.f_2.b_2> _foreignKeysEL = new HashSet<z3.f_2.b_2>(0);
        final HashSet<z3.f_2.d_2> _indicesEL = new HashSet<z3.f_2.d_2>(0);
        final z3.f_2 _infoEL = new z3.f_2("EL", _columnsEL, _foreignKeysEL, _indicesEL);
        final z3.f_2 _existingEL = z3.f_2.a(db, "EL");
        // A mismatch is returned as false with the expected and found shapes in the message. It is
        // not thrown here.
        if (!_infoEL.equals(_existingEL)) {
          return new RoomOpenHelper.ValidationResult(false, "EL(fm.qingting.lib.log.db.EL).\n"
                  + " Expected:\n" + _infoEL + "\n"
                  + " Found:\n" + _existingEL);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e85828084a8633021c1bab55855dbc52", "db35498ea8502ddf52e057ca8c52b2fc");
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(configuration.b)
        .c(configuration.c)
        .b(_openCallback)
        .a();
    final h_2 _db = configuration.a.a(_sqliteConfig);
    return _db;
  }

  @Override
  protected InvalidationTracker g() {
    // There are no shadow tables or views, so only EL is tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "EL");
  }

  @Override
  public ChunkQueue getDao() {
    // The field is volatile, so this unlocked read sees a fully built LogDao. The lock stops two
    // threads from each creating one.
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
