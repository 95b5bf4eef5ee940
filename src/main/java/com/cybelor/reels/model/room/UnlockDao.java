/*
 * Room access to unlocked episodes, one row per uuid; insertAll aborts on an existing uuid, so a
 * stored row changes through update.
 */
package com.cybelor.reels.model.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.cybelor.reels.model.room.entity.UnlockEntity;

/** The episodes unlocked, one row per drama. */
@Dao
public interface UnlockDao {
    /**
     * Null when no row exists for this uuid.
     */
    @Query("SELECT * FROM UnlockEntity WHERE uuid = :uuid")
    UnlockEntity find(String uuid);

    @Update
    void update(UnlockEntity entity);

    @Insert
    void insertAll(UnlockEntity... entities);
}
