/*
 * Runs a prepared query against the reel database held by a HistoryDaoHolder and maps rows into
 * HistoryEntity objects with six columns: uuid, updateTime, platform, playId, playingEp and
 * allPlayedEps. The label set at construction selects between reading all rows into a list and
 * reading only the first row, returning null when there is none. In either branch the cursor is
 * closed and the query released in finally, covering normal return and exceptions alike.
 */
package app.media;

import aeeaeaeae.aoeaeoaae_2;
import aeeaeaeae.eaaooaoeo_2;

import android.database.Cursor;

import com.cybelor.reels.model.room.ReelDatabase_Impl;
import com.cybelor.reels.model.room.entity.HistoryEntity;

import eeaeaa.aeaeooeooe_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class HistoryQuery implements Callable<Object> {
    public final HistoryDaoHolder dao;
    public final aeaeooeooe_2 query;
    // 0 reads every row into a list; any other value reads only the first row
    public final int label;

    public HistoryQuery(HistoryDaoHolder historyDaoHolder, aeaeooeooe_2 query, int i) {
        this.label = i;
        this.dao = historyDaoHolder;
        this.query = query;
    }

    @Override
    public final Object call() {
        Cursor cursor;
        switch (this.label) {
            case 0:
                cursor = aoeaeoaae_2.eoaoeaae((ReelDatabase_Impl) this.dao.database, this.query);
                try {
                    // Column indexes come from name lookups made once per call and reused for each
                    // row read below.
                    int uuidIndex = eaaooaoeo_2.oeeae(cursor, "uuid");
                    int updateTimeIndex = eaaooaoeo_2.oeeae(cursor, "updateTime");
                    int platformIndex = eaaooaoeo_2.oeeae(cursor, "platform");
                    int playIdIndex = eaaooaoeo_2.oeeae(cursor, "playId");
                    int playingEpIndex = eaaooaoeo_2.oeeae(cursor, "playingEp");
                    int allPlayedEpsIndex = eaaooaoeo_2.oeeae(cursor, "allPlayedEps");
                    // The capacity comes from getCount; with zero rows the loop body never runs
                    // and an empty list is returned rather than null.
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String uuid = cursor.getString(uuidIndex);
                        // Each nullable column goes through isNull first, so SQL NULL maps to Java
                        // null; playingEp becomes an Integer and updateTime a Long, which keeps a
                        // stored 0 distinct from a missing value. uuid alone is read without this
                        // check.
                        Long updateTime = cursor.isNull(updateTimeIndex) ? null : Long.valueOf(cursor.getLong(updateTimeIndex));
                        HistoryEntity entity = new HistoryEntity(uuid, updateTime, cursor.isNull(platformIndex) ? null : cursor.getString(platformIndex), cursor.isNull(playIdIndex) ? null : cursor.getString(playIdIndex), cursor.isNull(playingEpIndex) ? null : Integer.valueOf(cursor.getInt(playingEpIndex)), cursor.isNull(allPlayedEpsIndex) ? null : cursor.getString(allPlayedEpsIndex));
                        list.add(entity);
                    }
                    return list;
                } finally {
                    cursor.close();
                    this.query.release();
                }
            default:
                cursor = aoeaeoaae_2.eoaoeaae((ReelDatabase_Impl) this.dao.database, this.query);
                try {
                    int uuidIndex = eaaooaoeo_2.oeeae(cursor, "uuid");
                    int updateTimeIndex = eaaooaoeo_2.oeeae(cursor, "updateTime");
                    int platformIndex = eaaooaoeo_2.oeeae(cursor, "platform");
                    int playIdIndex = eaaooaoeo_2.oeeae(cursor, "playId");
                    int playingEpIndex = eaaooaoeo_2.oeeae(cursor, "playingEp");
                    int allPlayedEpsIndex = eaaooaoeo_2.oeeae(cursor, "allPlayedEps");
                    // False on an empty result, which returns null; only the first row is mapped
                    // even if the query matched several.
                    if (cursor.moveToFirst()) {
                        String uuid = cursor.getString(uuidIndex);
                        Long updateTime = cursor.isNull(updateTimeIndex) ? null : Long.valueOf(cursor.getLong(updateTimeIndex));
                        String platform = cursor.isNull(platformIndex) ? null : cursor.getString(platformIndex);
                        String playId = cursor.isNull(playIdIndex) ? null : cursor.getString(playIdIndex);
                        Integer playingEp = cursor.isNull(playingEpIndex) ? null : Integer.valueOf(cursor.getInt(playingEpIndex));
                        String allPlayedEps = null;
                        if (!cursor.isNull(allPlayedEpsIndex)) {
                            allPlayedEps = cursor.getString(allPlayedEpsIndex);
                        }
                        // Arguments follow the same order as in the list branch: uuid, updateTime,
                        // platform, playId, playingEp, allPlayedEps.
                        return new HistoryEntity(uuid, updateTime, platform, playId, playingEp, allPlayedEps);
                    }
                    return null;
                } finally {
                    cursor.close();
                    this.query.release();
                }
        }
    }
}
