/*
 * Holds the reel database together with a ReelInsertionAdapter created over that same database
 * with the argument 9.
 */
package app.media;

import app.events.ReelInsertionAdapter;

import com.cybelor.reels.model.room.ReelDatabase_Impl;

public final class ReelDao {
    public final ReelDatabase_Impl database;
    public final ReelInsertionAdapter insertionAdapter;

    public ReelDao(ReelDatabase_Impl component) {
        this.database = component;
        this.insertionAdapter = new ReelInsertionAdapter(component, 9);
    }
}
