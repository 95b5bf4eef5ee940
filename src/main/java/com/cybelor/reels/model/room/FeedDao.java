package com.cybelor.reels.model.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.cybelor.reels.model.room.entity.ApiRecommendEntity;

import java.util.List;

/** The cached shelves of dramas, which depend on the app's language. */
@Dao
public interface FeedDao {
    @Query("DELETE FROM ApiRecommendEntity")
    void deleteAll();

    // A fresh download replaces the shelves: the caller clears them first.
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<ApiRecommendEntity> items);

    @Query("SELECT * FROM ApiRecommendEntity WHERE partitionName = :partitionName")
    List<ApiRecommendEntity> findByPartition(String partitionName);
}
