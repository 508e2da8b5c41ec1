/*
 * Room database over the Sign entity table, opened from a database file bundled as an app asset
 * and kept as one shared object in the static instance field. Companion.getDatabase builds it the
 * first time it is called and hands back the same object after that. Callers get their queries
 * through getSignDao.
 */
package com.jallenia.calendar.ui.almanac.db.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.jallenia.base.data.model.Sign;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;


@Database(entities = {Sign.class}, version = 1, exportSchema = false)
public abstract class SignDataBase extends RoomDatabase {
    // Companion.getDatabase and setInstance both write this field. A value passed to setInstance
    // is what later getDatabase calls return, because getDatabase only builds when the field is
    // null.
    public static SignDataBase instance;

    public static final SignDataBase.Companion Companion = new SignDataBase.Companion((DefaultConstructorMarker)null);

    public static final SignDataBase getInstance() {
        return instance;

    }

    public static final void setInstance(SignDataBase database) {
        instance = database;
    }

    public abstract SignDao getSignDao();

    // Kotlin callers (SignHelper) cannot reach the Companion field, which shares its name with the
    // nested class.
    public static SignDataBase getDatabase(Context context) {
        return Companion.getDatabase(context);
    }



    public static final class Companion{
        public Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final SignDataBase getDatabase(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // The first null check skips the lock once a database exists. The second check, made
            // under the class lock, stops two threads that both saw null from each building a
            // copy.
            if (instance == null) {
                synchronized(SignDataBase.class) {
                    if (SignDataBase.instance == null) {
                        // When no local file named database_huangdaxian.db exists yet, Room copies
                        // huangdaxian.db from the assets database folder. The copied file must
                        // match the schema that SignDataBase_Impl validates on open.
                        RoomDatabase.Builder<SignDataBase> builder = Room.databaseBuilder(context,SignDataBase.class, "database_huangdaxian.db").createFromAsset("database/huangdaxian.db");
                        instance = (SignDataBase)builder.build();
                    }
                }
            }

            return instance;
        }
    }
}
