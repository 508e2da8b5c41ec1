/*
 * Room database over the Place table at schema version 1, shared through one static instance. On
 * first use getDatabase builds it from the bundled asset "database/city.db", stored as
 * "database_city.db", and later calls return that same instance.
 */
package com.jallenia.calendar.ui.city.dao;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.jallenia.base.data.model.Place;
import com.jallenia.base.util.Utils;

import java.util.Objects;



@Database(entities = Place.class, version = 1, exportSchema = false)
public abstract class PlaceDataBase extends RoomDatabase {

    public abstract PlaceDao placeDao();

    /**
     * Holds the shared database; written through setInstance, which getDatabase uses on first use.
     */
    public static PlaceDataBase INSTANCE;

    public static final PlaceDataBase getInstance() {
        return INSTANCE;
    }

    public static final void setInstance(PlaceDataBase placeDataBase) {
        INSTANCE = placeDataBase;
    }

    public static final Companion Companion = new Companion();

    /**
     * Static shortcut so callers need not go through the Companion object.
     */
    public static PlaceDataBase getDatabase() {
        return Companion.getDatabase();
    }

    public static final class Companion {
        /**
         * The second null check inside the lock stops two threads that both saw null from each
         * building a database; requireNonNull then guarantees a non-null result.
         */
        public final PlaceDataBase getDatabase() {
            if (PlaceDataBase.getInstance() == null) {
                synchronized (PlaceDataBase.class) {
                    if (PlaceDataBase.getInstance() == null) {
                        //使用createFromAsset()方法，指定Asset目录下的数据库文件：
                        PlaceDataBase.setInstance(Room.databaseBuilder(Utils.Companion.getApp(), PlaceDataBase.class,
                                        "database_city.db").createFromAsset("database/city.db")
                                .build());
                    }
                }
            }
            PlaceDataBase placeDataBase = PlaceDataBase.getInstance();
            Objects.requireNonNull(placeDataBase);
            return placeDataBase;
        }

        public Companion() {
        }
    }
}
