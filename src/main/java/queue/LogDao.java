package queue;

import a4.k_2;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.h0_2;

import java.util.List;
import java.util.concurrent.Callable;

import w3.f_2;
import w3.g_2;
import w3.l_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LogDao implements ChunkQueue {
  private final RoomDatabase __db;

  private final g_2<Chunk> __insertionAdapterOfChunk;

  private final f_2<Chunk> __deletionAdapterOfChunk;

  public LogDao(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChunk = new g_2<Chunk>(__db) {
      @Override
      public String d() {
        // nullif turns a position of 0 into NULL for id, so 0 means no id. OR ABORT makes a
        // clashing id fail the statement rather than replace the row.
        return "INSERT OR ABORT INTO `EL` (`id`,`sec4`,`c`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void g(final k_2 statement, final Chunk entity) {
        statement.T(1, entity.getPosition());
        // A null tag or null data is bound as SQL NULL explicitly, not handed to the typed
        // binders.
        if (entity.getTag() == null) {
          statement.E0(2);
        } else {
          statement.p(2, entity.getTag());
        }
        if (entity.getData() == null) {
          statement.E0(3);
        } else {
          statement.b0(3, entity.getData());
        }
      }
    };
    this.__deletionAdapterOfChunk = new f_2<Chunk>(__db) {
      @Override
      public String d() {
        // Rows are matched on id alone. The tag and data of the chunk play no part.
        return "DELETE FROM `EL` WHERE `id` = ?";
      }

      @Override
      public void g(final k_2 statement, final Chunk entity) {
        statement.T(1, entity.getPosition());
      }
    };
  }

  /**
   * Deletes the given chunk from the EL table.
   */
  @Override
  public void add(final Chunk chunk) {
    __db.d();
    __db.e();
    // The finally makes i() run whether or not the delete throws. C() is reached only when it
    // succeeds.
    try {
      __deletionAdapterOfChunk.h(chunk);
      __db.C();
    } finally {
      __db.i();
    }
  }

  @Override
  public io.reactivex.rxjava3.core.Flowable<Chunk> observe() {
    // There is no ORDER BY, so which row comes first is left to SQLite. An empty table yields
    // null.
    final String sql = "SELECT * FROM EL LIMIT 1;";
    final l_2 _statement = l_2.b(sql, 0);
    return h0_2.a(__db, false, new String[]{"EL"}, new Callable<Chunk>() {
      @Override
      public Chunk call() throws Exception {
        // This statement is reused on every run of call(), so it is released in finalize, not
        // after each query.
        final Cursor _cursor = z3.c_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPosition = z3.b_2.e(_cursor, "id");
          final int _cursorIndexOfTag = z3.b_2.e(_cursor, "sec4");
          final int _cursorIndexOfData = z3.b_2.e(_cursor, "c");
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
        }
      }

      // Releases the query once the callable is no longer referenced.
      @Override
      protected void finalize() {
        _statement.k();
      }
    });
  }

  @Override
  public void addAll(final List<Chunk> sent) {
    __db.d();
    __db.e();
    try {
      // The whole list is written in one call before C(). If any row aborts, C() is skipped and
      // i() still runs.
      __insertionAdapterOfChunk.h(sent);
      __db.C();
    } finally {
      __db.i();
    }
  }

  @Override
  public Chunk peek() {
    // Same query as observe(): any one row, or null when EL is empty.
    final String sql = "SELECT * FROM EL LIMIT 1;";
    final l_2 _statement = l_2.b(sql, 0);
    __db.d();
    final Cursor _cursor = z3.c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPosition = z3.b_2.e(_cursor, "id");
      final int _cursorIndexOfTag = z3.b_2.e(_cursor, "sec4");
      final int _cursorIndexOfData = z3.b_2.e(_cursor, "c");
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
      // Here the statement is used once, so it is released right after the read.
      _statement.k();
    }
  }

  @Override
  public long size() {
    final String sql = "SELECT COUNT(*) FROM EL";
    final l_2 _statement = l_2.b(sql, 0);
    __db.d();
    final Cursor _cursor = z3.c_2.b(__db, _statement, false, null);
    try {
      final long _result;
      // COUNT(*) always returns one row. The 0 branch only covers a cursor that has none.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.k();
    }
  }
}
