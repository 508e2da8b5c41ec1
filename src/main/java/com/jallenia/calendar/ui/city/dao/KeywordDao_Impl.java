/*
 * Carries out KeywordDao's five queries on the calling thread. Each method builds and binds a
 * statement, and the shared query helper maps the cursor rows to JiemengKeyword, then closes the
 * cursor and releases the statement. getKeyword keeps only the first row. The list methods return
 * rows ordered by id, or an empty list when nothing matches.
 */
package com.jallenia.calendar.ui.city.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.jallenia.base.data.model.JiemengKeyword;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Written as Room's generator writes it (the project commits its _Impl classes). */
public final class KeywordDao_Impl implements KeywordDao {
    private final RoomDatabase __db;

    public KeywordDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public JiemengKeyword getKeyword(int id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM jiemeng_keywords WHERE id = ?", 1);
        _statement.bindLong(1, id);
        final List<JiemengKeyword> _result = query(_statement);
        // A missing id yields an empty list and therefore null.
        return _result.isEmpty() ? null : _result.get(0);
    }

    @Override
    public List<JiemengKeyword> getListByClassId(int classId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM jiemeng_keywords WHERE class_id = ? ORDER BY id", 1);
        _statement.bindLong(1, classId);
        return query(_statement);
    }

    @Override
    public List<JiemengKeyword> getListByGroupIdAndLimit(int groupId, int limit) {
        // The two placeholders are bound by position: the group id first, then the limit.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM jiemeng_keywords WHERE group_id = ? ORDER BY id LIMIT ?", 2);
        _statement.bindLong(1, groupId);
        // SQLite treats a negative LIMIT as no limit, and a limit of 0 returns no rows.
        _statement.bindLong(2, limit);
        return query(_statement);
    }

    @Override
    public List<JiemengKeyword> getListByKeyword(String keyword) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM jiemeng_keywords WHERE keyword LIKE '%' || ? || '%' ORDER BY id", 1);
        // The keyword goes through bindString, so a null keyword binds NULL instead of failing.
        bindString(_statement, 1, keyword);
        return query(_statement);
    }

    @Override
    public List<JiemengKeyword> getListByKeywordAndLimit(String keyword, int limit) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM jiemeng_keywords WHERE keyword LIKE '%' || ? || '%' ORDER BY id LIMIT ?", 2);
        bindString(_statement, 1, keyword);
        _statement.bindLong(2, limit);
        return query(_statement);
    }

    private static void bindString(RoomSQLiteQuery _statement, int index, String value) {
        // With NULL bound, '%' || NULL || '%' is NULL and LIKE NULL is never true, so the search
        // returns an empty list.
        if (value == null) {
            _statement.bindNull(index);
        } else {
            _statement.bindString(index, value);
        }
    }

    private List<JiemengKeyword> query(RoomSQLiteQuery _statement) {
        // The caller must not be inside a suspending transaction; Room checks this before running
        // the blocking query.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
            final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "class_id");
            final int _cursorIndexOfKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "keyword");
            // The list is sized from the row count up front, and an empty result gives an empty
            // list.
            final List<JiemengKeyword> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final JiemengKeyword _item = new JiemengKeyword();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                // group_id, class_id and keyword may be NULL and map to null; id is read as a
                // plain int.
                _item.setGroupId(_cursor.isNull(_cursorIndexOfGroupId) ? null : _cursor.getInt(_cursorIndexOfGroupId));
                _item.setClassId(_cursor.isNull(_cursorIndexOfClassId) ? null : _cursor.getInt(_cursorIndexOfClassId));
                _item.setKeyword(_cursor.isNull(_cursorIndexOfKeyword) ? null : _cursor.getString(_cursorIndexOfKeyword));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // This runs even if mapping throws, and it returns the statement to Room's pool, so
            // the statement is not used after query returns.
            _statement.release();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
