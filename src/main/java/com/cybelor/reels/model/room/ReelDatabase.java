package com.cybelor.reels.model.room;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.cybelor.reels.model.room.entity.ApiRecommendEntity;

@Database(entities = {ApiRecommendEntity.class}, version = 1, exportSchema = false)
public abstract class ReelDatabase extends RoomDatabase {
    public abstract FeedDao feedDao();
}
