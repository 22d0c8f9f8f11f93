/*
 * Stores, deletes and streams audio draft rows in the audio_draft table through Room. insert and
 * delete each run one statement inside their own transaction, using adapters built once in the
 * constructor that bind an AudioDraft's fields to SQL placeholders. queryByUserId returns a
 * Flowable that reruns the SELECT whenever the table changes and maps every row back into an
 * AudioDraft. Two converters are shared by both directions: labels travel as JSON text and the
 * creation date as a long of milliseconds, so a change to either format must stay readable in both
 * the binders and the cursor mapping.
 */
package app.audio.draft;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.converter.DateLongConverter;
import app.converter.LabelListConverter;

import fm.qingting.live.db.albumdraft.LabelData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

public final class AudioDraftDaoImpl extends AudioDraftDao {
    private final RoomDatabase database;
    /**
     * Built once per DAO; each insert reuses its SQL and binder, which fill ten placeholders in
     * the column order of the INSERT.
     */
    private final EntityInsertionAdapter<AudioDraft> insertionAdapter;
    /**
     * Used only by delete; it binds just the id, so every other field of the passed draft is
     * ignored.
     */
    private final EntityDeletionOrUpdateAdapter<AudioDraft> deletionAdapter;
    /**
     * Turns the labels list into JSON text and back; the insert binder and the query mapping must
     * both use it so stored text stays readable.
     */
    private final LabelListConverter labelConverter = new LabelListConverter();
    /**
     * Converts the creation Date to and from a long of milliseconds for the create_at column.
     */
    private final DateLongConverter timestampConverter = new DateLongConverter();

    public AudioDraftDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<AudioDraft>(database) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so a draft with id 0 is inserted with a NULL
                // id rather than 0, while OR REPLACE makes a row that conflicts on a unique key be
                // overwritten instead of failing the insert.
                return "INSERT OR REPLACE INTO `audio_draft` (`id`,`user_id`,`path`,`title`,`duration`,`cover`,`intro`,`guide`,`labels`,`create_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AudioDraft draft) {
                statement.bindLong(1, draft.getId());
                // Each nullable field is bound as SQL NULL when its getter returns null; indices 2
                // to 10 must keep matching the column list in createQuery.
                if (draft.getUserId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, draft.getUserId());
                }

                if (draft.getPath() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, draft.getPath());
                }

                if (draft.getTitle() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, draft.getTitle());
                }

                if (draft.getDuration() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, draft.getDuration());
                }

                if (draft.getCover() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, draft.getCover());
                }

                if (draft.getIntro() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, draft.getIntro());
                }

                if (draft.getGuide() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, draft.getGuide());
                }

                // Labels are bound as the converter's JSON string, or as NULL when the converter
                // returns null.
                String labelsJson = labelConverter.toJson(draft.getLabels());
                if (labelsJson == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, labelsJson);
                }

                Long createAt = AudioDraftDaoImpl.this.timestampConverter.toMillis(draft.getCreateAt());
                if (createAt == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, createAt);
                }

            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<AudioDraft>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `audio_draft` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AudioDraft draft) {
                statement.bindLong(1, draft.getId());
            }
        };
    }

    @Override
    public void delete(AudioDraft draft) {
        // endTransaction() runs in finally, even when the deletion throws; setTransactionSuccessful() is skipped in
        // that case.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            // handle runs the DELETE by id; a draft whose id matches no row changes nothing.
            this.deletionAdapter.handle(draft);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public io.reactivex.rxjava3.core.Flowable<List<AudioDraft>> queryByUserId(String userId) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM audio_draft WHERE user_id = ?", 1);
        // A null userId binds NULL, and since user_id = NULL is never true in SQL, the stream then
        // emits empty lists.
        if (userId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, userId);
        }

        // The Flowable runs the callable on subscribe and again each time Room reports a change to
        // audio_draft, emitting a fresh full list each time; false means the read is not wrapped
        // in a transaction.
        return androidx.room.rxjava3.RxRoom.createFlowable(this.database, false, new String[]{"audio_draft"}, new Callable<List<AudioDraft>>() {
            @Override
            public List<AudioDraft> call() throws Exception {
                Cursor cursor = androidx.room.util.DBUtil.query(AudioDraftDaoImpl.this.database, query, false, null);

                ArrayList<AudioDraft> drafts;
                try {
                    // Columns are located by name once per run, throwing if one is missing, so the
                    // loop does not depend on the column order of SELECT *.
                    int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int userIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
                    int pathIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "path");
                    int titleIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int durationIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    int coverIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "cover");
                    int introIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "intro");
                    int guideIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "guide");
                    int labelsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "labels");
                    int createAtIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "create_at");
                    drafts = new ArrayList<>(cursor.getCount());

                    while(cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        // Stays null when the labels column is NULL, so the converter receives
                        // null for that row.
                        String labelsJson = null;
                        String rowUserId;
                        if (cursor.isNull(userIdIndex)) {
                            rowUserId = null;
                        } else {
                            rowUserId = cursor.getString(userIdIndex);
                        }

                        String path;
                        if (cursor.isNull(pathIndex)) {
                            path = null;
                        } else {
                            path = cursor.getString(pathIndex);
                        }

                        String title;
                        if (cursor.isNull(titleIndex)) {
                            title = null;
                        } else {
                            title = cursor.getString(titleIndex);
                        }

                        Long duration;
                        if (cursor.isNull(durationIndex)) {
                            duration = null;
                        } else {
                            duration = cursor.getLong(durationIndex);
                        }

                        String cover;
                        if (cursor.isNull(coverIndex)) {
                            cover = null;
                        } else {
                            cover = cursor.getString(coverIndex);
                        }

                        String intro;
                        if (cursor.isNull(introIndex)) {
                            intro = null;
                        } else {
                            intro = cursor.getString(introIndex);
                        }

                        String guide;
                        if (cursor.isNull(guideIndex)) {
                            guide = null;
                        } else {
                            guide = cursor.getString(guideIndex);
                        }

                        if (!cursor.isNull(labelsIndex)) {
                            labelsJson = cursor.getString(labelsIndex);
                        }

                        List<LabelData> labels = labelConverter.fromJson(labelsJson);
                        // create_at is not a constructor argument, so it is read and set on the
                        // draft after construction.
                        AudioDraft draft = new AudioDraft(id, rowUserId, path, title, duration, cover, intro, guide, labels);
                        Long createAt;
                        if (cursor.isNull(createAtIndex)) {
                            createAt = null;
                        } else {
                            createAt = cursor.getLong(createAtIndex);
                        }

                        draft.setCreateAt(AudioDraftDaoImpl.this.timestampConverter.toDate(createAt));
                        drafts.add(draft);
                    }
                } finally {
                    // Closes the cursor even when a column lookup or a conversion throws.
                    cursor.close();
                }

                return drafts;
            }

            @Override
            protected void finalize() {
                // release() of the query runs only when this callable is garbage-collected, so the query
                // stays usable for every call() before then.
                query.release();
            }
        });
    }

    @Override
    public long insert(AudioDraft draft) {
        // Same pattern as delete: endTransaction() in finally always runs, and the id is returned only if the
        // insert did not throw.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        long id;
        try {
            // insertAndReturnId gives the rowid SQLite reports for the written row, which is how a
            // draft inserted with id 0 learns its stored id.
            id = this.insertionAdapter.insertAndReturnId(draft);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

        return id;
    }

    /**
     * Empty because the DAO creates its own two converter instances instead of receiving them from
     * the database.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
