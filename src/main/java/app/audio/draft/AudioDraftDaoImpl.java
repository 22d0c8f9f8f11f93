package app.audio.draft;

import a4.k_2;

import android.database.Cursor;

import androidx.room.f0_2;

import app.converter.DateLongConverter;
import app.converter.LabelListConverter;

import fm.qingting.live.db.albumdraft.LabelData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import w3.f_2;
import w3.g_2;
import w3.l_2;

/**
 * DAO for the audio_draft table. Labels are stored as JSON text and the creation time as a Long,
 * both through the converter fields.
 */
public final class AudioDraftDaoImpl extends AudioDraftDao {
    private final f0_2 database;
    private final g_2<AudioDraft> insertionAdapter;
    private final f_2<AudioDraft> deletionAdapter;
    private final LabelListConverter labelConverter = new LabelListConverter();
    private final DateLongConverter timestampConverter = new DateLongConverter();

    public AudioDraftDaoImpl(f0_2 database) {
        this.database = database;
        this.insertionAdapter = new g_2<AudioDraft>(database) {
            @Override
            public String d() {
                // nullif turns an id of 0 into NULL, so a draft that has never been saved is not
                // written with key 0. Any other id replaces the row with that id.
                return "INSERT OR REPLACE INTO `audio_draft` (`id`,`user_id`,`path`,`title`,`duration`,`cover`,`intro`,`guide`,`labels`,`create_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void g(k_2 statement, AudioDraft draft) {
                // Indexes are 1-based and must follow the column order of the INSERT. id is always
                // bound; every other field binds NULL when absent.
                statement.T(1, draft.getId());
                if (draft.getUserId() == null) {
                    statement.E0(2);
                } else {
                    statement.p(2, draft.getUserId());
                }

                if (draft.getPath() == null) {
                    statement.E0(3);
                } else {
                    statement.p(3, draft.getPath());
                }

                if (draft.getTitle() == null) {
                    statement.E0(4);
                } else {
                    statement.p(4, draft.getTitle());
                }

                if (draft.getDuration() == null) {
                    statement.E0(5);
                } else {
                    statement.T(5, draft.getDuration());
                }

                if (draft.getCover() == null) {
                    statement.E0(6);
                } else {
                    statement.p(6, draft.getCover());
                }

                if (draft.getIntro() == null) {
                    statement.E0(7);
                } else {
                    statement.p(7, draft.getIntro());
                }

                if (draft.getGuide() == null) {
                    statement.E0(8);
                } else {
                    statement.p(8, draft.getGuide());
                }

                // A null result from the converter is stored as SQL NULL, not as text.
                String labelsJson = labelConverter.toJson(draft.getLabels());
                if (labelsJson == null) {
                    statement.E0(9);
                } else {
                    statement.p(9, labelsJson);
                }

                Long createAt = AudioDraftDaoImpl.this.timestampConverter.toMillis(draft.getCreatedAt());
                if (createAt == null) {
                    statement.E0(10);
                } else {
                    statement.T(10, createAt);
                }

            }
        };
        this.deletionAdapter = new f_2<AudioDraft>(database) {
            @Override
            public String d() {
                return "DELETE FROM `audio_draft` WHERE `id` = ?";
            }

            @Override
            public void g(k_2 statement, AudioDraft draft) {
                // Matches on id alone, so other fields of the passed draft are ignored.
                statement.T(1, draft.getId());
            }
        };
    }

    @Override
    public void delete(AudioDraft draft) {
        // i() runs in finally, so it is reached even when the deletion throws; C() is skipped in
        // that case.
        this.database.d();
        this.database.e();

        try {
            this.deletionAdapter.h(draft);
            this.database.C();
        } finally {
            this.database.i();
        }

    }

    @Override
    public io.reactivex.rxjava3.core.Flowable<List<AudioDraft>> queryByUserId(String userId) {
        // A null userId binds NULL, and "user_id = NULL" is never true in SQL. A null argument
        // therefore yields an empty list, not the drafts without a user.
        final l_2 query = l_2.b("SELECT * FROM audio_draft WHERE user_id = ?", 1);
        if (userId == null) {
            query.E0(1);
        } else {
            query.p(1, userId);
        }

        return y3.d_2.d(this.database, false, new String[]{"audio_draft"}, new Callable<List<AudioDraft>>() {
            @Override
            public List<AudioDraft> call() throws Exception {
                Cursor cursor = z3.c_2.b(AudioDraftDaoImpl.this.database, query, false, null);

                ArrayList<AudioDraft> drafts;
                try {
                    // Column positions are looked up by name once, so the column order of SELECT *
                    // does not matter.
                    int idIndex = z3.b_2.e(cursor, "id");
                    int userIdIndex = z3.b_2.e(cursor, "user_id");
                    int pathIndex = z3.b_2.e(cursor, "path");
                    int titleIndex = z3.b_2.e(cursor, "title");
                    int durationIndex = z3.b_2.e(cursor, "duration");
                    int coverIndex = z3.b_2.e(cursor, "cover");
                    int introIndex = z3.b_2.e(cursor, "intro");
                    int guideIndex = z3.b_2.e(cursor, "guide");
                    int labelsIndex = z3.b_2.e(cursor, "labels");
                    int createAtIndex = z3.b_2.e(cursor, "create_at");
                    drafts = new ArrayList<>(cursor.getCount());

                    while(cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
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

                        // labelsJson stays null for a NULL column, and the converter then receives
                        // null.
                        if (!cursor.isNull(labelsIndex)) {
                            labelsJson = cursor.getString(labelsIndex);
                        }

                        List<LabelData> labels = labelConverter.fromJson(labelsJson);
                        AudioDraft draft = new AudioDraft(id, rowUserId, path, title, duration, cover, intro, guide, labels);
                        // The constructor takes no creation time, so it is set after construction.
                        Long createAt;
                        if (cursor.isNull(createAtIndex)) {
                            createAt = null;
                        } else {
                            createAt = cursor.getLong(createAtIndex);
                        }

                        draft.setCreatedAt(AudioDraftDaoImpl.this.timestampConverter.toDate(createAt));
                        drafts.add(draft);
                    }
                } finally {
                    // The cursor is closed even when reading a row throws.
                    cursor.close();
                }

                return drafts;
            }

            @Override
            protected void finalize() {
                // k() on the query runs only when this callable is garbage-collected, so the query
                // stays usable for every call() before then.
                query.k();
            }
        });
    }

    @Override
    public long insert(AudioDraft draft) {
        // Same pattern as delete: i() in finally always runs, and the id is returned only if the
        // insert did not throw.
        this.database.d();
        this.database.e();

        long id;
        try {
            id = this.insertionAdapter.i(draft);
            this.database.C();
        } finally {
            this.database.i();
        }

        return id;
    }

    /**
     * Empty because both converters are created directly as fields of this class.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
