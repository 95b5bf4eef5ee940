/*
 * Room access to the watch history, one row per uuid; insertAll keeps Room's default abort on
 * conflict, so a stored row is changed through update.
 */
package com.cybelor.reels.model.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.cybelor.reels.model.room.entity.HistoryEntity;

import java.util.List;

/** The dramas watched, one row each. */
@Dao
public interface HistoryDao {
    /**
     * Null when no row has this uuid.
     */
    @Query("SELECT * FROM HistoryEntity WHERE uuid = :uuid")
    HistoryEntity findSync(String uuid);

    /**
     * Matches by the uuid key; an unstored uuid changes nothing.
     */
    @Update
    void update(HistoryEntity entity);

    @Insert
    void insertAll(HistoryEntity... entities);

    @Query("SELECT * FROM HistoryEntity")
    List<HistoryEntity> getAll();
}
