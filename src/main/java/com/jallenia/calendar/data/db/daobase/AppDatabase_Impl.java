/*
 * Builds the SQLite open helper for a version 1 schema holding smart_lot_record, and hands out the
 * CalendarDao. When the database is first created it builds the table and the Room master table.
 * On each open it checks the stored table against the expected columns and fails on any
 * difference. clearAllTables wipes all rows, and getCalendarDao lazily creates one shared DAO.
 */
package com.jallenia.calendar.data.db.daobase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.jallenia.calendar.data.db.dao.CalendarDao;
import com.jallenia.calendar.data.db.dao.CalendarDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of AppDatabase (written by hand, as Room's compiler would): the table
 * smart_lot_record of SmartLotRecord.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Marked volatile so that the unsynchronized first read in getCalendarDao sees a fully built
     * DAO published by another thread.
     */
    private volatile CalendarDao _calendarDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Version 1 is the schema version the helper opens against; createAllTables and
        // onValidateSchema describe that same version and must change together.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // AUTOINCREMENT keeps ids rising even after rows are deleted, so ORDER BY id DESC
                // in CalendarDao still lists the newest draws first.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `smart_lot_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `smartLotNum` INTEGER NOT NULL, `smartLotTitle` TEXT NOT NULL, `smartLotLevel` TEXT NOT NULL, `smartLotAddTime` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This stored hash must equal the strings passed to RoomOpenHelper below; Room
                // compares them when it opens an existing file.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '22c00085cc3b94aece10ecb5126c87f9')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Runs when the helper discards the schema, and registered callbacks learn of it
                // through onDestructiveMigration.
                _db.execSQL("DROP TABLE IF EXISTS `smart_lot_record`");
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase and the invalidation tracker are set before user callbacks run, so
                // those callbacks can already use the database and its change tracking.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected columns are all NOT NULL, and only id has primary-key position 1; the
                // type names must match createAllTables exactly.
                HashMap<String, TableInfo.Column> _columns = new HashMap<>(5);
                _columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("smartLotNum", new TableInfo.Column("smartLotNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("smartLotTitle", new TableInfo.Column("smartLotTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("smartLotLevel", new TableInfo.Column("smartLotLevel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("smartLotAddTime", new TableInfo.Column("smartLotAddTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet<TableInfo.ForeignKey> _foreignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> _indices = new HashSet<>(0);
                TableInfo _info = new TableInfo("smart_lot_record", _columns, _foreignKeys, _indices);
                TableInfo _existing = TableInfo.read(_db, "smart_lot_record");
                // Any difference in columns, foreign keys or indices fails validation, and the
                // message carries both the expected and the found schema.
                if (!_info.equals(_existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "smart_lot_record(com.jallenia.calendar.data.db.entity.SmartLotRecord).\n Expected:\n" + _info + "\n Found:\n" + _existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "22c00085cc3b94aece10ecb5126c87f9", "22c00085cc3b94aece10ecb5126c87f9");
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only smart_lot_record is observed; the empty maps mean there are no shadow tables and no
        // views.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "smart_lot_record");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread, since the delete, the checkpoint and VACUUM all block on disk
        // work.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // DELETE leaves the AUTOINCREMENT counter in sqlite_sequence, so new ids continue
            // after the old highest one.
            _db.execSQL("DELETE FROM `smart_lot_record`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint and VACUUM run after the transaction ends so that freed pages are
            // reclaimed; VACUUM is skipped inside an outer transaction, where SQLite refuses it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // CalendarDao needs no type converters, so its entry is an empty list.
        _typeConvertersMap.put(CalendarDao.class, CalendarDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public CalendarDao getCalendarDao() {
        // Double-checked locking: once the DAO exists, the fast path skips the lock, and the
        // second null check stops two threads from building two instances.
        if (_calendarDao != null) {
            return _calendarDao;
        }
        synchronized (this) {
            if (_calendarDao == null) {
                _calendarDao = new CalendarDao_Impl(this);
            }
            return _calendarDao;
        }
    }
}
