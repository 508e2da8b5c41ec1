/*
 * Implements CalendarDao on a RoomDatabase. insert binds a record into a prepared INSERT inside a
 * transaction, and query maps each cursor row back into a SmartLotRecord by column index. Both
 * assert that no suspending transaction is active before touching the database. AppDatabase_Impl
 * creates a single instance and also reads getRequiredConverters.
 */
package com.jallenia.calendar.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jallenia.calendar.data.db.entity.SmartLotRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of CalendarDao (written by hand, as Room's compiler would).
 */
public final class CalendarDao_Impl implements CalendarDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<SmartLotRecord> __insertionAdapterOfSmartLotRecord;

    public CalendarDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSmartLotRecord = new EntityInsertionAdapter<SmartLotRecord>(__db) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so SQLite assigns the next AUTOINCREMENT id.
                // A non-zero id that already exists makes OR ABORT fail the insert with an
                // exception.
                return "INSERT OR ABORT INTO `smart_lot_record` (`id`,`smartLotNum`,`smartLotTitle`,`smartLotLevel`,`smartLotAddTime`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SmartLotRecord value) {
                // Bind indices start at 1 and follow the column order of the INSERT; the Int id is
                // widened to long.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getSmartLotNum());
                // Title and level are non-null String in SmartLotRecord, which matches their NOT
                // NULL columns.
                stmt.bindString(3, value.getSmartLotTitle());
                stmt.bindString(4, value.getSmartLotLevel());
                stmt.bindLong(5, value.getSmartLotAddTime());
            }
        };
    }

    @Override
    public void insert(SmartLotRecord record) {
        __db.assertNotSuspendingTransaction();
        // If the insert throws, setTransactionSuccessful is skipped, and endTransaction in finally
        // rolls the row back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfSmartLotRecord.insert(record);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<SmartLotRecord> query() {
        final String _sql = "SELECT * FROM smart_lot_record ORDER BY id DESC";
        // The query takes zero bind arguments; the pooled query object is handed back through
        // release in finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indices are looked up once by name and throw if the table lacks a column.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "smartLotNum");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "smartLotTitle");
            final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "smartLotLevel");
            final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(_cursor, "smartLotAddTime");
            final List<SmartLotRecord> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Constructor arguments follow SmartLotRecord's parameter order; an empty table
                // gives an empty list.
                _result.add(new SmartLotRecord(
                        _cursor.getInt(_cursorIndexOfId),
                        _cursor.getInt(_cursorIndexOfNum),
                        _cursor.getString(_cursorIndexOfTitle),
                        _cursor.getString(_cursorIndexOfLevel),
                        _cursor.getLong(_cursorIndexOfAddTime)));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
