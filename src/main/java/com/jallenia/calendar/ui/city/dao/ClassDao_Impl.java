/*
 * Runs the ClassDao query on the calling thread. It binds the group id, opens a cursor and maps
 * each row to a JiemengClass. It always closes the cursor and returns the statement to Room's
 * pool, even when mapping throws.
 */
package com.jallenia.calendar.ui.city.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.jallenia.base.data.model.JiemengClass;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Written as Room's generator writes it (the project commits its _Impl classes). */
public final class ClassDao_Impl implements ClassDao {
    private final RoomDatabase __db;

    public ClassDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public List<JiemengClass> getListByGroupId(int groupId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM jiemeng_class WHERE group_id = ? ORDER BY id", 1);
        _statement.bindLong(1, groupId);
        // Room's check that this blocking call is not made from inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // getColumnIndexOrThrow fails at once if a column is absent from the result.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final List<JiemengClass> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final JiemengClass _item = new JiemengClass();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                // group_id and name are nullable and map NULL to null; id is read directly as an
                // int.
                _item.setGroupId(_cursor.isNull(_cursorIndexOfGroupId) ? null : _cursor.getInt(_cursorIndexOfGroupId));
                _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // After release the statement belongs to Room's pool again, so nothing touches it past
            // this point.
            _statement.release();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
