/*
 * Runs a prepared query against the reel database held by a CollectDaoHolder and turns the rows
 * into CollectEntity objects built from the uuid, updateTime, platform and playId columns. The
 * label fixed at construction picks one of two branches in call: a list of every row, or the first
 * row alone as a single entity or null. Both branches close the cursor and release the query in a
 * finally block, so this happens on success, on an empty result and on an exception.
 */
package app.media;

import aeeaeaeae.aoeaeoaae_2;
import aeeaeaeae.eaaooaoeo_2;

import android.database.Cursor;

import com.cybelor.reels.model.room.ReelDatabase_Impl;
import com.cybelor.reels.model.room.entity.CollectEntity;

import eeaeaa.aeaeooeooe_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class CollectQuery implements Callable<Object> {
    public final CollectDaoHolder dao;
    public final aeaeooeooe_2 query;
    // 0 reads every row into a list; any other value reads only the first row
    public final int label;

    /**
     * Only stores its arguments; nothing runs until call.
     */
    public CollectQuery(CollectDaoHolder collectDaoHolder, aeaeooeooe_2 query, int i) {
        this.label = i;
        this.dao = collectDaoHolder;
        this.query = query;
    }

    @Override
    public final Object call() {
        Cursor cursor;
        switch (this.label) {
            case 0:
                cursor = aoeaeoaae_2.eoaoeaae((ReelDatabase_Impl) this.dao.database, this.query);
                try {
                    // Each lookup gives the int index later passed to the cursor getters; the four
                    // are resolved once, before any row is read.
                    int uuidIndex = eaaooaoeo_2.oeeae(cursor, "uuid");
                    int updateTimeIndex = eaaooaoeo_2.oeeae(cursor, "updateTime");
                    int platformIndex = eaaooaoeo_2.oeeae(cursor, "platform");
                    int playIdIndex = eaaooaoeo_2.oeeae(cursor, "playId");
                    // Sized from getCount so the list holds every row without growing; an empty
                    // result skips the loop and returns an empty list.
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String uuid = cursor.getString(uuidIndex);
                        // Nullable columns are checked with isNull first so a SQL NULL becomes a
                        // Java null instead of a default such as 0; uuid is read without that
                        // check.
                        Long updateTime = cursor.isNull(updateTimeIndex) ? null : Long.valueOf(cursor.getLong(updateTimeIndex));
                        CollectEntity entity = new CollectEntity(uuid, updateTime, cursor.isNull(platformIndex) ? null : cursor.getString(platformIndex), cursor.isNull(playIdIndex) ? null : cursor.getString(playIdIndex));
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
                    // moveToFirst returns false on an empty result, giving null; rows after the
                    // first are never read.
                    if (cursor.moveToFirst()) {
                        String uuid = cursor.getString(uuidIndex);
                        Long updateTime = cursor.isNull(updateTimeIndex) ? null : Long.valueOf(cursor.getLong(updateTimeIndex));
                        String platform = cursor.isNull(platformIndex) ? null : cursor.getString(platformIndex);
                        String playId = null;
                        if (!cursor.isNull(playIdIndex)) {
                            playId = cursor.getString(playIdIndex);
                        }
                        return new CollectEntity(uuid, updateTime, platform, playId);
                    }
                    return null;
                } finally {
                    cursor.close();
                    this.query.release();
                }
        }
    }
}
