/*
 * Room data access for Chunk rows in table EL, whose columns are id, sec4 and c. addAll inserts a
 * batch, add removes the row whose id equals a chunk's position, peek and observe read a single
 * row, and size counts rows. Each write runs in its own transaction on the shared RoomDatabase.
 * Each read takes a RoomSQLiteQuery from Room's pool, which is released once the read is done.
 */
package queue;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.rxjava3.RxRoom;

import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LogDao implements ChunkQueue {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Chunk> __insertionAdapterOfChunk;

  private final EntityDeletionOrUpdateAdapter<Chunk> __deletionAdapterOfChunk;

  public LogDao(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChunk = new EntityInsertionAdapter<Chunk>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) inserts a chunk with position 0 as a NULL id, while position 7 is inserted
        // with id 7. OR ABORT makes any constraint violation fail the statement.
        return "INSERT OR ABORT INTO `EL` (`id`,`sec4`,`c`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Chunk entity) {
        statement.bindLong(1, entity.getPosition());
        // A missing tag or data is bound as NULL, so sec4 and c must accept NULL or the insert
        // aborts.
        if (entity.getTag() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTag());
        }
        if (entity.getData() == null) {
          statement.bindNull(3);
        } else {
          statement.bindBlob(3, entity.getData());
        }
      }
    };
    this.__deletionAdapterOfChunk = new EntityDeletionOrUpdateAdapter<Chunk>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `EL` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Chunk entity) {
        // Only the position is bound, so deletion matches on id alone; a chunk whose position
        // matches no id deletes nothing.
        statement.bindLong(1, entity.getPosition());
      }
    };
  }

  /**
   * Deletes the given chunk from the EL table.
   */
  @Override
  public void add(final Chunk chunk) {
    // setTransactionSuccessful is reached only if the delete returns, so an exception makes
    // endTransaction roll the change back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfChunk.handle(chunk);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public io.reactivex.rxjava3.core.Flowable<Chunk> observe() {
    final String sql = "SELECT * FROM EL LIMIT 1;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
    // Room re-runs the callable whenever table EL is marked changed, so subscribers get the
    // current first row after each write to it.
    return RxRoom.createFlowable(__db, false, new String[]{"EL"}, new Callable<Chunk>() {
      @Override
      public Chunk call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPosition = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sec4");
          final int _cursorIndexOfData = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "c");
          final Chunk _result;
          // An empty table yields null instead of a Chunk.
          if(_cursor.moveToFirst()) {
            final byte[] _tmpData;
            _tmpData = _cursor.getBlob(_cursorIndexOfData);
            // Chunk is built from the blob alone; id and sec4 are filled in afterwards through
            // setters.
            _result = new Chunk(_tmpData);
            _result.setPosition(_cursor.getLong(_cursorIndexOfPosition));
            _result.setTag(_cursor.getString(_cursorIndexOfTag));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the query once the callable is no longer referenced.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void addAll(final List<Chunk> sent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction, so if any row aborts, the rows already inserted
      // are rolled back. An empty list commits with no change.
      __insertionAdapterOfChunk.insert(sent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Chunk peek() {
    // No ORDER BY is given, so SQLite alone decides which row LIMIT 1 returns; nothing here ties
    // it to insertion order.
    final String sql = "SELECT * FROM EL LIMIT 1;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPosition = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sec4");
      final int _cursorIndexOfData = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "c");
      final Chunk _result;
      if(_cursor.moveToFirst()) {
        final byte[] _tmpData;
        _tmpData = _cursor.getBlob(_cursorIndexOfData);
        _result = new Chunk(_tmpData);
        _result.setPosition(_cursor.getLong(_cursorIndexOfPosition));
        _result.setTag(_cursor.getString(_cursorIndexOfTag));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing in finally returns the statement to Room's pool even when reading the cursor
      // throws.
      _statement.release();
    }
  }

  @Override
  public long size() {
    final String sql = "SELECT COUNT(*) FROM EL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // COUNT(*) yields one row: 3 for three stored chunks, or 0 for an empty table. The else
      // branch only covers a cursor that has no row.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
