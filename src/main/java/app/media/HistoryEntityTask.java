/*
 * Writes one HistoryEntity through one of two adapters on a HistoryDaoHolder, chosen by the label,
 * and returns a fixed ooaaoo_2 value. Both branches wrap the write in the same three database
 * calls.
 */
package app.media;

import app.events.EntityWriteAdapter;
import app.events.ReelInsertionAdapter;

import com.cybelor.reels.model.room.ReelDatabase_Impl;
import com.cybelor.reels.model.room.entity.HistoryEntity;

import java.util.concurrent.Callable;

import oeooaae.ooaaoo_2;

public final class HistoryEntityTask implements Callable<Object> {
    public final HistoryDaoHolder dao;
    public final HistoryEntity entity;
    // 0 inserts the entity; any other value hands it to the write adapter
    public final int label;

    public HistoryEntityTask(HistoryDaoHolder historyDaoHolder, HistoryEntity entity, int i) {
        this.label = i;
        this.dao = historyDaoHolder;
        this.entity = entity;
    }

    @Override
    public final Object call() {
        ooaaoo_2 result;
        switch (this.label) {
            case 0:
                ((ReelDatabase_Impl) this.dao.database).eeeoooa();
                // eaaaeo runs only if the adapter call returns normally, while aoeeoeaoea sits in
                // finally and runs either way; an exception from the write skips eaaaeo and then
                // propagates from call.
                try {
                    ((ReelInsertionAdapter) this.dao.insertionAdapter).eoeao(this.entity);
                    ((ReelDatabase_Impl) this.dao.database).eaaaeo();
                    // The result is the same constant for both branches, so callers learn nothing
                    // from it beyond completion.
                    result = ooaaoo_2.aaaeaoeo;
                    return result;
                } finally {
                    ((ReelDatabase_Impl) this.dao.database).aoeeoeaoea();
                }
            default:
                ((ReelDatabase_Impl) this.dao.database).eeeoooa();
                try {
                    ((EntityWriteAdapter) this.dao.writeAdapter).aoeeoeaoea(this.entity);
                    ((ReelDatabase_Impl) this.dao.database).eaaaeo();
                    result = ooaaoo_2.aaaeaoeo;
                    return result;
                } finally {
                    ((ReelDatabase_Impl) this.dao.database).aoeeoeaoea();
                }
        }
    }
}
