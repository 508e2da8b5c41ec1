/*
 * Reads jiemeng_group: getAll lists every group by id, getGroup fetches one group by id, and
 * GroupDao_Impl runs both.
 */
package com.jallenia.calendar.ui.city.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.jallenia.base.data.model.JiemengGroup;

import java.util.List;

/** Dream groups (jiemeng.db). */
@Dao
public interface GroupDao {
    @Query("SELECT * FROM jiemeng_group ORDER BY id")
    List<JiemengGroup> getAll();

    @Query("SELECT * FROM jiemeng_group WHERE id = :id")
    JiemengGroup getGroup(int id);
}
