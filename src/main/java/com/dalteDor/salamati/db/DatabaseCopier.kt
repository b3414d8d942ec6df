/*
 * Gives the whole process one Room database backed by a prebuilt file. The first call puts the
 * file in place, and every later caller shares the same TebDatabase.
 */
package com.dalteDor.salamati.db

import android.content.Context
import androidx.room.Room

/**
 * Copies the database that ships in the assets to the app's database path on first use, then
 * opens it with Room.
 */
class DatabaseCopier private constructor(context: Context) {

    val roomDatabase: TebDatabase

    init {
        val databaseFile = context.getDatabasePath(DATABASE_NAME)
        // Only a missing file triggers the copy, so later launches keep the existing file and
        // never refresh it from the assets.
        if (!databaseFile.exists()) {
            // The databases directory may not exist yet on a fresh install, and the output stream
            // could not be opened without it.
            databaseFile.parentFile?.mkdirs()
            context.assets.open(DATABASE_NAME).use { input ->
                databaseFile.outputStream().use { input.copyTo(it) }
            }
        }
        roomDatabase = Room.databaseBuilder(context, TebDatabase::class.java, DATABASE_NAME).build()
    }

    companion object {
        private const val DATABASE_NAME = "salamati.db"

        @Volatile
        private var instance: DatabaseCopier? = null

        /**
         * Double-checked locking: the volatile read skips the lock once an instance exists, and
         * the second check inside the lock stops two threads from both building one. The
         * application context keeps the singleton from holding on to an activity.
         */
        fun getInstance(context: Context): DatabaseCopier =
            instance ?: synchronized(this) {
                instance ?: DatabaseCopier(context.applicationContext).also { instance = it }
            }
    }
}
