package com.cybelor.reels.model.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.RawQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.cybelor.reels.model.room.entity.VaseEpDetailEntity;

import java.util.List;

/** The episodes of the drama backend, kept until their play URLs expire. */
@Dao
public interface VaseEpDetailDao {
    // A later download of the same episode brings a new play URL and expiry.
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<VaseEpDetailEntity> episodes);

    // The caller builds the query: "SELECT * FROM VaseEpDetailEntity WHERE dramaId = ?".
    @RawQuery
    List<VaseEpDetailEntity> readEpisodes(SupportSQLiteQuery query);
}
