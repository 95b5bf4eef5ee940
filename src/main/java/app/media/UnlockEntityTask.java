/*
 * Writes one UnlockEntity through either the insertion adapter or the write adapter on a
 * ShortPlayEntity, chosen by the label, and returns a fixed ooaaoo_2 value. Each branch brackets
 * the write with the same database calls.
 */
package app.media;

import app.events.EntityWriteAdapter;
import app.events.ReelInsertionAdapter;

import com.cybelor.reels.model.room.ReelDatabase_Impl;
import com.cybelor.reels.model.room.entity.UnlockEntity;

import java.util.concurrent.Callable;

import oeooaae.ooaaoo_2;

public final class UnlockEntityTask implements Callable<Object> {
    public final ShortPlayEntity dao;
    public final UnlockEntity entity;
    // 0 inserts the entity; any other value hands it to the write adapter
    public final int label;

    public UnlockEntityTask(ShortPlayEntity shortPlayEntity, UnlockEntity entity, int i) {
        this.label = i;
        this.dao = shortPlayEntity;
        this.entity = entity;
    }

    @Override
    public final Object call() {
        ooaaoo_2 result;
        switch (this.label) {
            case 0:
                ((ReelDatabase_Impl) this.dao.database).eeeoooa();
                // eaaaeo follows the adapter call inside try, so it is skipped when the write
                // throws; aoeeoeaoea is in finally and runs in both cases before the exception or
                // result leaves call.
                try {
                    ((ReelInsertionAdapter) this.dao.insertionAdapter).eoeao(this.entity);
                    ((ReelDatabase_Impl) this.dao.database).eaaaeo();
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
                    // Both branches return this one constant, so the result carries no data about
                    // the write.
                    result = ooaaoo_2.aaaeaoeo;
                    return result;
                } finally {
                    ((ReelDatabase_Impl) this.dao.database).aoeeoeaoea();
                }
        }
    }
}
