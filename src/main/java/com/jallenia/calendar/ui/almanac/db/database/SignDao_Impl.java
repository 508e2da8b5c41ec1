/*
 * Implements the lot query directly against Room's runtime. It binds the id into a pooled
 * statement, runs it on the database given to the constructor, and copies each cursor row into a
 * new Sign. Column indexes are resolved by name once, before the loop, so a table missing any of
 * the eleven columns throws before any row is read. The cursor and the statement are released in a
 * finally block, whether the mapping succeeds or throws.
 */
package com.jallenia.calendar.ui.almanac.db.database;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.jallenia.base.data.model.Sign;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Written as Room's generator writes it (the project commits its _Impl classes). */
public final class SignDao_Impl implements SignDao {
    private final RoomDatabase __db;

    public SignDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public List<Sign> queryDateById(int id) {
        // The statement comes from Room's shared pool, sized for one argument, and must be
        // released after use, which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM huangdaxian WHERE id = ?", 1);
        _statement.bindLong(1, id);
        // Fails at once when this blocking query is called from inside a suspending Room
        // transaction, because it does not join that transaction.
        __db.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory first, and null means no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // A missing column makes getColumnIndexOrThrow throw IllegalArgumentException.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
            final int _cursorIndexOfBiaoti = CursorUtil.getColumnIndexOrThrow(_cursor, "biaoti");
            final int _cursorIndexOfJixiong = CursorUtil.getColumnIndexOrThrow(_cursor, "jixiong");
            final int _cursorIndexOfQianshi = CursorUtil.getColumnIndexOrThrow(_cursor, "qianshi");
            final int _cursorIndexOfQianshiZhu = CursorUtil.getColumnIndexOrThrow(_cursor, "qianshi_zhu");
            final int _cursorIndexOfJieqianshi = CursorUtil.getColumnIndexOrThrow(_cursor, "jieqianshi");
            final int _cursorIndexOfXianji = CursorUtil.getColumnIndexOrThrow(_cursor, "xianji");
            final int _cursorIndexOfShiyi = CursorUtil.getColumnIndexOrThrow(_cursor, "shiyi");
            final int _cursorIndexOfJieshuoBiaoti = CursorUtil.getColumnIndexOrThrow(_cursor, "jieshuo_biaoti");
            final int _cursorIndexOfJieshuo = CursorUtil.getColumnIndexOrThrow(_cursor, "jieshuo");
            // getCount sizes the list up front; zero matching rows give an empty list, never null.
            final List<Sign> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Sign _item = new Sign();
                // id is read without a null check, unlike num on the next line.
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                // num is the only nullable number: a NULL column becomes null instead of a getInt
                // value.
                _item.setNum(_cursor.isNull(_cursorIndexOfNum) ? null : _cursor.getInt(_cursorIndexOfNum));
                _item.setBiaoti(string(_cursor, _cursorIndexOfBiaoti));
                _item.setJixiong(string(_cursor, _cursorIndexOfJixiong));
                _item.setQianshi(string(_cursor, _cursorIndexOfQianshi));
                _item.setQianshiZhu(string(_cursor, _cursorIndexOfQianshiZhu));
                _item.setJieqianshi(string(_cursor, _cursorIndexOfJieqianshi));
                _item.setXianji(string(_cursor, _cursorIndexOfXianji));
                _item.setShiyi(string(_cursor, _cursorIndexOfShiyi));
                _item.setJieshuoBiaoti(string(_cursor, _cursorIndexOfJieshuoBiaoti));
                _item.setJieshuo(string(_cursor, _cursorIndexOfJieshuo));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * One NULL-to-null read shared by the nine text columns.
     */
    private static String string(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    /**
     * Room asks this for the type converters the DAO needs; the query maps only ints and strings,
     * so there are none.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
