/*
 * Room queries for My List, keyed by uuid; insert replaces any row with the same uuid rather than
 * failing.
 */
package com.cybelor.reels.model.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.cybelor.reels.model.room.entity.CollectEntity;

import java.util.List;

/** My List. */
@Dao
public interface CollectDao {
    // Adding a drama again only moves it up the list.
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(CollectEntity entity);

    /**
     * A uuid that is not on the list deletes no row.
     */
    @Query("DELETE FROM `CollectEntity` WHERE `uuid` = :uuid")
    void delete(String uuid);

    /**
     * Room returns null when the uuid is not on the list.
     */
    @Query("SELECT * FROM CollectEntity WHERE uuid = :uuid")
    CollectEntity find(String uuid);

    @Query("SELECT * FROM CollectEntity")
    List<CollectEntity> getAll();
}
