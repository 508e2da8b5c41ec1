/*
 * Runs GroupDao's two queries on the calling thread through one private helper. Each method
 * acquires and binds its own statement. The helper, query, maps the cursor rows into JiemengGroup
 * objects and then closes the cursor and releases the statement.
 */
package com.jallenia.calendar.ui.city.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.jallenia.base.data.model.JiemengGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Written as Room's generator writes it (the project commits its _Impl classes). */
public final class GroupDao_Impl implements GroupDao {
    private final RoomDatabase __db;

    public GroupDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public List<JiemengGroup> getAll() {
        // There are zero placeholders, so nothing is bound before the query runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM jiemeng_group ORDER BY id", 0);
        return query(_statement);
    }

    @Override
    public JiemengGroup getGroup(int id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM jiemeng_group WHERE id = ?", 1);
        _statement.bindLong(1, id);
        final List<JiemengGroup> _result = query(_statement);
        // An unknown id gives an empty list and therefore null; otherwise only the first row is
        // returned.
        return _result.isEmpty() ? null : _result.get(0);
    }

    /**
     * query takes ownership of the statement and releases it in finally, so callers must not use
     * the statement afterwards.
     */
    private List<JiemengGroup> query(RoomSQLiteQuery _statement) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
            final List<JiemengGroup> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final JiemengGroup _item = new JiemengGroup();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                // name and icon map NULL to null, while id is read without a null check.
                _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
                _item.setIcon(_cursor.isNull(_cursorIndexOfIcon) ? null : _cursor.getString(_cursorIndexOfIcon));
                _result.add(_item);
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
