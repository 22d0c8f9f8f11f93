/*
 * Room database that holds the queue reached through getDao, built lazily once per process as a
 * singleton.
 */
package fm.qingting.lib.log.db

import android.app.Application
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import queue.ChunkQueue

abstract class ELDatabase : RoomDatabase() {

    abstract fun getDao(): ChunkQueue

    companion object {

        /**
         * Upgrades from version 1 use migration1To2, and any other version change without a
         * migration drops and recreates the tables instead of failing. Main-thread queries are
         * allowed.
         */
        private fun buildDatabase(application: Application): ELDatabase =
            Room.databaseBuilder(
                application,
                ELDatabase::class.java,
                "el"
            )
                .addMigrations(migration1To2)
                .fallbackToDestructiveMigration()
                .allowMainThreadQueries()
                .build()

        @Volatile
        private var INSTANCE: ELDatabase? = null

        fun getDatabase(application: Application): ELDatabase {
            // Uses double-checked locking: the unlocked read skips synchronization once the
            // database exists, and the second read inside the lock stops two threads from each
            // building one.
            val tempInstance = INSTANCE
            if (tempInstance != null) {
                return tempInstance
            }
            synchronized(this) {
                var instance = INSTANCE
                if (instance == null) {
                    instance = buildDatabase(application)
                    INSTANCE = instance
                }
                return instance
            }
        }

        private val migration1To2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Adds a nullable text column with a default value, so rows from version 1 get
                // that default.
                database.execSQL("ALTER TABLE `EL` ADD COLUMN `sec4` TEXT DEFAULT '2'")
            }
        }
    }
}
