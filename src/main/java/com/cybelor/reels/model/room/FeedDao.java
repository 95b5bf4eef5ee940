package com.cybelor.reels.model.room;

import androidx.room.Dao;
import androidx.room.Query;

/** The cached shelves of dramas, which depend on the app's language. */
@Dao
public interface FeedDao {
    @Query("DELETE FROM ApiRecommendEntity")
    void deleteAll();
}
