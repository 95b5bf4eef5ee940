/*
 * Room access to the drama start order, read back by uuid.
 */
package com.cybelor.reels.model.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.cybelor.reels.model.room.entity.DramaOrderEntity;

/** The order in which dramas were first started. */
@Dao
public interface ReelDao {
    @Query("SELECT * FROM DramaOrderEntity WHERE uuid = :uuid LIMIT 1")
    DramaOrderEntity getDramaOrder(String uuid);

    /**
     * The order key is generated, so each insert takes the next number; uuid is not the key, so a
     * repeat adds a row.
     */
    @Insert
    void insertDramaOrder(DramaOrderEntity entity);
}
