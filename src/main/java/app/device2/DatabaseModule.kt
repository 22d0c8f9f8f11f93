/*
 * Builds the single Room database under the app's files directory, with hand-written migrations
 * for schema versions 2 to 5, and exposes its two DAOs. Room applies these migrations in version
 * order when it opens an older file. Any other version gap drops and recreates the database.
 */
package app.device2

import android.app.Application
import androidx.room.Room
import app.audio.draft.AudioDraftDao
import app.music.LocalMusicStore
import app.util.FileHelper
import dagger.Module
import dagger.Provides
import fm.qingting.live.db.AppDataBase
import androidx.room.migration.Migration as SchemaMigration
import androidx.sqlite.db.SupportSQLiteDatabase as SqlDatabase
import javax.inject.Singleton

/**
 * The Room database and its DAOs.
 */
@Module
class DatabaseModule {
    @Provides
    @Singleton
    fun provideDatabase(app: Application): AppDataBase {
        // If FileHelper.ensureDir reports failure, only the bare file name is passed, and Room
        // then places it in the default databases directory.
        var name = app.filesDir.absolutePath + "/DataBase"
        name = if (FileHelper.ensureDir(name)) name + "/qtfm_zhibo.db" else "qtfm_zhibo.db"

        return Room.databaseBuilder(app, AppDataBase::class.java, name)
            .addMigrations(object : Migration2To3() {
                override fun migrate(database: SqlDatabase) {
                    database.execSQL("CREATE TABLE IF NOT EXISTS `audio_draft` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT, `path` TEXT, `title` TEXT, `duration` INTEGER, `create_at` INTEGER NOT NULL)")
                    database.execSQL("CREATE TABLE IF NOT EXISTS `local_music_table` (`path` TEXT NOT NULL, `name` TEXT, `duration` INTEGER, PRIMARY KEY(`path`))")
                    // INSERT with SELECT * copies by column position. The old alubm_draft columns
                    // must therefore match audio_draft's six columns in the same order. The same
                    // holds for local_music.
                    database.execSQL("INSERT INTO audio_draft SELECT * FROM alubm_draft")
                    database.execSQL("DROP TABLE IF EXISTS alubm_draft")
                    database.execSQL("INSERT INTO local_music_table SELECT * FROM local_music")
                    database.execSQL("DROP TABLE IF EXISTS local_music")
                }
            })
            .addMigrations(object : Migration3To4() {
                override fun migrate(database: SqlDatabase) {
                    // The added columns are nullable TEXT, so existing draft rows read them as
                    // null.
                    database.execSQL("ALTER TABLE `audio_draft` ADD COLUMN `cover` TEXT")
                    database.execSQL("ALTER TABLE `audio_draft` ADD COLUMN `intro` TEXT")
                    database.execSQL("ALTER TABLE `audio_draft` ADD COLUMN `labels` TEXT")
                }
            })
            .addMigrations(object : Migration4To5() {
                override fun migrate(database: SqlDatabase) {
                    database.execSQL("ALTER TABLE `audio_draft` ADD COLUMN `guide` TEXT")
                }
            })
            .fallbackToDestructiveMigration()
            .build()
    }

    @Provides
    fun provideAudioDraftDao(db: AppDataBase): AudioDraftDao {
        // This provider is unscoped, so every request asks the singleton database for its DAO.
        return db.audioDraftDao()

    }

    @Provides
    fun provideLocalMusicDao(db: AppDataBase): LocalMusicStore {
        return db.localMusicStore()
    }

    /**
     * Each abstract subclass fixes its start and end versions, so the anonymous objects above only
     * supply the SQL.
     */
    private abstract class Migration2To3 : SchemaMigration(2, 3) {
        abstract override fun migrate(database: SqlDatabase)
    }

    private abstract class Migration3To4 : SchemaMigration(3, 4) {
        abstract override fun migrate(database: SqlDatabase)
    }

    private abstract class Migration4To5 : SchemaMigration(4, 5) {
        abstract override fun migrate(database: SqlDatabase)
    }
}
