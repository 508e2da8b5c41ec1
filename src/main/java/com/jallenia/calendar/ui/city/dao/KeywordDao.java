/*
 * Lookups in jiemeng_keywords by id, class, group or keyword text, some with a row limit;
 * KeywordDao_Impl binds and runs them.
 */
package com.jallenia.calendar.ui.city.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.jallenia.base.data.model.JiemengKeyword;

import java.util.List;

/** Dream keywords (jiemeng.db). */
@Dao
public interface KeywordDao {
    @Query("SELECT * FROM jiemeng_keywords WHERE id = :id")
    JiemengKeyword getKeyword(int id);

    @Query("SELECT * FROM jiemeng_keywords WHERE class_id = :classId ORDER BY id")
    List<JiemengKeyword> getListByClassId(int classId);

    @Query("SELECT * FROM jiemeng_keywords WHERE group_id = :groupId ORDER BY id LIMIT :limit")
    List<JiemengKeyword> getListByGroupIdAndLimit(int groupId, int limit);

    /**
     * '%' on both sides makes this a substring match, so the keyword may appear anywhere in the
     * text. A % or _ in the argument also acts as a wildcard.
     */
    @Query("SELECT * FROM jiemeng_keywords WHERE keyword LIKE '%' || :keyword || '%' ORDER BY id")
    List<JiemengKeyword> getListByKeyword(String keyword);

    @Query("SELECT * FROM jiemeng_keywords WHERE keyword LIKE '%' || :keyword || '%' ORDER BY id LIMIT :limit")
    List<JiemengKeyword> getListByKeywordAndLimit(String keyword, int limit);
}
