/*
 * Room DAO that reads huangdaxian rows by id; every matching row is returned, so the list may be
 * empty.
 */
package com.jallenia.calendar.ui.almanac.db.database;

import androidx.room.Dao;
import androidx.room.Query;

import com.jallenia.base.data.model.Sign;

import java.util.List;

/** Lots (签) of huangdaxian.db. */
@Dao
public interface SignDao {
    @Query("SELECT * FROM huangdaxian WHERE id = :id")
    List<Sign> queryDateById(int id);
}
