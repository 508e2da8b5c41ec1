/*
 * Room database over the group, class and keyword tables at schema version 1, shared through one
 * static instance. Companion.getDatabase builds it on first use from the bundled asset
 * "database/jiemeng.db", stored as "database_jiemeng.db", and returns the same instance
 * afterwards.
 */
package com.jallenia.calendar.ui.city.dao;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.jallenia.base.data.model.JiemengClass;
import com.jallenia.base.data.model.JiemengGroup;
import com.jallenia.base.data.model.JiemengKeyword;
import com.jallenia.base.util.Utils;

import java.util.Objects;


@Database(entities = {JiemengGroup.class, JiemengClass.class, JiemengKeyword.class}, version = 1, exportSchema = false)
public abstract class JiemengDataBase extends RoomDatabase {

    public abstract GroupDao groupDao();

    public abstract ClassDao classDao();

    public abstract KeywordDao keywordDao();

    // Holds the shared database; written only through setInstance, by getDatabase in this code.
    public static JiemengDataBase INSTANCE;

    public static final JiemengDataBase getInstance() {
        return INSTANCE;
    }

    public static final void setInstance(JiemengDataBase jiemengDataBase) {
        INSTANCE = jiemengDataBase;
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {

        public Companion() {
        }

        /**
         * Checks the instance twice, once without the lock and once inside it, so two threads
         * racing on first use build only one database.
         */
        public final JiemengDataBase getDatabase() {
            if (JiemengDataBase.getInstance() == null) {
                synchronized (JiemengDataBase.class) {
                    if (JiemengDataBase.getInstance() == null) {
                        JiemengDataBase.setInstance(Room.databaseBuilder(Utils.Companion.getApp(), JiemengDataBase.class,
                                        "database_jiemeng.db").createFromAsset("database/jiemeng.db")
                                .build());
                    }
                }
            }
            JiemengDataBase jiemengDataBase = JiemengDataBase.getInstance();
            Objects.requireNonNull(jiemengDataBase);
            return jiemengDataBase;
        }
    }
}
