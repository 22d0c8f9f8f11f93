/*
 * A Room database that exposes the local music store and audio draft DAOs. It is built once per
 * process as a double-checked singleton on the application context. Because of the destructive
 * migration fallback, a version change with no migration wipes and recreates the stored data.
 */
package fm.qingting.live.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.audio.draft.AudioDraftDao
import app.music.LocalMusicStore
import app.util.FileHelper

abstract class AppDataBase : RoomDatabase() {

    abstract fun localMusicStore(): LocalMusicStore

    abstract fun audioDraftDao(): AudioDraftDao

    companion object {
        @Volatile
        private var instance: AppDataBase? = null

        fun getAppDatabase(context: Context): AppDataBase? {
            if (instance == null) {
                synchronized(AppDataBase::class.java) {
                    // Checking again under the lock means two threads that both passed the first
                    // check still build only one database.
                    if (instance == null) {
                        instance = buildDatabase(context.applicationContext)
                    }
                }
            }
            return instance
        }

        private fun buildDatabase(context: Context): AppDataBase {
            var DB_PATH = context.filesDir.absolutePath + "/DataBase"
            val dbName: String
            // An absolute path is used only when FileHelper.exists reports the DataBase directory.
            // Otherwise the bare name puts the file in Room's default databases folder.
            dbName = if (FileHelper.exists(DB_PATH)) {
                "$DB_PATH/qtfm_zhibo.db"
            } else {
                "qtfm_zhibo.db"
            }
            return Room.databaseBuilder(context, AppDataBase::class.java, dbName)
                .fallbackToDestructiveMigration()
                .build()
        }
    }
}
