/*
 * Keeps LocalMusic rows in a Room database and streams them back as lists. The insertion adapter
 * and the delete statement are built once in the constructor and reused by every write. Each write
 * runs in a transaction that commits only when setTransactionSuccessful is reached, so an
 * exception rolls it back. observeAll re-runs its SELECT whenever local_music_table changes.
 */
package music;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.music.LocalMusic;
import app.music.LocalMusicStore;

import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * DAO for local_music_table, keyed by path: inserting a known path replaces its row.
 */
public final class LocalMusicStoreImpl extends LocalMusicStore {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<LocalMusic> insertionAdapter;
    private final SharedSQLiteStatement clearStatement;

    public LocalMusicStoreImpl(RoomDatabase database) {
        this.database = database;
        // Placeholders bind in the query's column order: 1 is path, 2 is name, 3 is duration.
        this.insertionAdapter = new EntityInsertionAdapter<LocalMusic>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `local_music_table` (`path`,`name`,`duration`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LocalMusic music) {
                statement.bindString(1, music.getPath());
                // An absent name or duration is stored as SQL NULL, and observeAll reads NULL back
                // as null.
                if (music.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, music.getName());
                }
                if (music.getDuration() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, music.getDuration());
                }
            }
        };
        // One compiled DELETE is shared, so clear must release it after each use.
        this.clearStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM local_music_table";
            }
        };
    }

    @Override
    public void insert(LocalMusic localMusic) {
        // A null entity returns before any transaction is opened.
        if (localMusic == null) {
            return;
        }
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls
            // the transaction back.
            insertionAdapter.insert(localMusic);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insertAll(List<LocalMusic> localMusics) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The whole list is written in one transaction or not at all. Under INSERT OR REPLACE
            // a repeated path keeps its last entry, so [a.mp3 "x", a.mp3 "y"] leaves one row named
            // "y".
            insertionAdapter.insert(localMusics);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void replaceAll(List<LocalMusic> list) {
        // Clear and insert commit together, so observers never see the empty table in between.
        database.beginTransaction();
        try {
            // Transactions opened inside this call nest in this one, and nothing commits until the
            // outer endTransaction.
            super.replaceAll(list);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void clear() {
        database.assertNotSuspendingTransaction();
        // The statement is taken before the transaction and released in finally after it ends, so
        // it is handed back even when the delete throws.
        SupportSQLiteStatement statement = clearStatement.acquire();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            clearStatement.release(statement);
        }
    }

    @Override
    public Flowable<List<LocalMusic>> observeAll() {
        // Acquired once per observeAll call, with no bind arguments, and reused on every re-run of
        // the callable.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM local_music_table", 0);
        // The table list tells Room which invalidations re-run the callable. Each run emits a
        // fresh full list.
        return RxRoom.createFlowable(database, false, new String[]{"local_music_table"}, () -> {
            Cursor cursor = DBUtil.query(database, query, false, null);
            try {
                int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
                int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                List<LocalMusic> musics = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                    // The isNull check keeps a NULL duration as null instead of reading it as a
                    // number.
                    Long duration = cursor.isNull(durationIndex) ? null : cursor.getLong(durationIndex);
                    musics.add(new LocalMusic(cursor.getString(pathIndex), name, duration));
                }
                return musics;
            } finally {
                // Closed in finally, so a missing column still frees the cursor.
                cursor.close();
            }
        });
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
