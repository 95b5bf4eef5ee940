/*
 * The Room database with six tables: My List, watch history, unlocks, start order, cached shelves
 * and backend episodes, at schema version 4 with no exported schema. Room supplies the body of
 * each abstract accessor, and each accessor hands out the DAO for one of these tables.
 */
package com.cybelor.reels.model.room;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.cybelor.reels.model.room.entity.ApiRecommendEntity;
import com.cybelor.reels.model.room.entity.CollectEntity;
import com.cybelor.reels.model.room.entity.DramaOrderEntity;
import com.cybelor.reels.model.room.entity.HistoryEntity;
import com.cybelor.reels.model.room.entity.UnlockEntity;
import com.cybelor.reels.model.room.entity.VaseEpDetailEntity;

// Version 4: app.database.DatabaseProvider holds the migrations from 1, 2 and 3.
@Database(entities = {CollectEntity.class, HistoryEntity.class, UnlockEntity.class, DramaOrderEntity.class,
        ApiRecommendEntity.class, VaseEpDetailEntity.class}, version = 4, exportSchema = false)
public abstract class ReelDatabase extends RoomDatabase {
    // Callers reach every DAO through the one built database instance.
    public abstract FeedDao feedDao();

    public abstract CollectDao collectDao();

    public abstract HistoryDao historyDao();

    public abstract UnlockDao unlockDao();

    public abstract ReelDao reelDao();

    public abstract VaseEpDetailDao vaseEpDetailDao();
}
