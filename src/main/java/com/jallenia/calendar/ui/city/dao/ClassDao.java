/*
 * Reads the dream classes of one group from jiemeng_class, sorted by id; ClassDao_Impl carries out
 * the query.
 */
package com.jallenia.calendar.ui.city.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.jallenia.base.data.model.JiemengClass;

import java.util.List;

/** Dream classes of a group (jiemeng.db). */
@Dao
public interface ClassDao {
    @Query("SELECT * FROM jiemeng_class WHERE group_id = :groupId ORDER BY id")
    List<JiemengClass> getListByGroupId(int groupId);
}
