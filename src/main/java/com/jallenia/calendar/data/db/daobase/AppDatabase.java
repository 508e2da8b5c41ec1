/*
 * Opens the app's single Room database, which is stored in the file "calendar.db", and hands out
 * one shared instance of it. The Companion's getDatabase builds the database on first use. It
 * guards that first build with the shared lock object and keeps the result in the volatile
 * instance field. The static getDatabase, getInstance and getLock methods forward to that shared
 * state, and setInstance replaces it directly.
 */
package com.jallenia.calendar.data.db.daobase;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.jallenia.calendar.data.db.dao.CalendarDao;
import com.jallenia.calendar.data.db.entity.SmartLotRecord;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Room schema version 1 with SmartLotRecord as the only table. Changing that entity's fields
 * without raising the version makes Room refuse to open an existing database.
 */
@Database(entities = {SmartLotRecord.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    // Created once when the class loads, so the static getDatabase can always delegate to it.
    public static final Companion Companion = new AppDatabase.Companion(null);

    public abstract CalendarDao getCalendarDao();

    // Null until the first getDatabase call; volatile so other threads see a fully built database
    // once it is assigned.
    public static volatile AppDatabase instance;

    public static final Object lock = new Object();

    // Returns whatever is cached, without building, so it gives null before any getDatabase call.
    public static final AppDatabase getInstance() {
        return instance;
    }

    // Kotlin callers reach the companion's builder here.
    public static AppDatabase getDatabase(Context context) {
        return Companion.getDatabase(context);
    }

    public static final Object getLock() {
        return lock;
    }

    // Writes the cached instance without taking the lock, so later getDatabase calls return this
    // value.
    public static final void setInstance(AppDatabase database) {
        instance = database;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Double-checked locking so only one database instance is built
        public final AppDatabase getDatabase(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // A single read of the volatile field lets the common case return without entering the
            // lock.
            AppDatabase appDatabase = instance;
            if (appDatabase == null) {
                Object monitor = lock;
                synchronized(monitor) {
                    // Re-read under the lock, because another thread may have built and stored the
                    // database between the first check and acquiring the monitor.
                    appDatabase = instance;
                    if (appDatabase == null) {
                        appDatabase = buildDatabase(context);
                        instance = appDatabase;
                    }
                }
            }

            return appDatabase;
        }

        public final AppDatabase buildDatabase(Context context) {
            // Builds only; it does not cache, so calling this directly creates a second, separate
            // database object.
            RoomDatabase database = androidx.room.Room.databaseBuilder(context, AppDatabase.class, "calendar.db").build();
            Intrinsics.checkNotNullExpressionValue(database, "databaseBuilder(context, AppDatabase::class.java, \"calendar.db\")\n                .build()");
            return (AppDatabase)database;
        }
    }
}
