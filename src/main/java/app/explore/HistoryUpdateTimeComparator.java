/*
 * Orders objects in descending order: kinds 0 and 1 compare HistoryEntity update times, so the
 * newest comes first, and any other kind compares ReelDrama levels, so the highest comes first.
 */
package app.explore;

import com.cybelor.reels.model.room.entity.HistoryEntity;

import java.util.Comparator;

public final class HistoryUpdateTimeComparator implements Comparator {
    public final int kind;

    public HistoryUpdateTimeComparator(int kind) {
        this.kind = kind;
    }

    // Arguments are swapped so that the order is descending
    @Override
    public final int compare(Object a, Object b) {
        switch (kind) {
            case 0:
                // compareValues treats null as smaller than any value, so with the swapped
                // arguments entries with a null update time sort after all others.
                return kotlin.comparisons.ComparisonsKt.compareValues(((HistoryEntity) b).getUpdateTime(),
                        ((HistoryEntity) a).getUpdateTime());
            case 1:
                // Kind 1 behaves exactly like kind 0.
                return kotlin.comparisons.ComparisonsKt.compareValues(((HistoryEntity) b).getUpdateTime(),
                        ((HistoryEntity) a).getUpdateTime());
            default:
                return kotlin.comparisons.ComparisonsKt.compareValues(((app.reels.ReelDrama) b).getLevel(), ((app.reels.ReelDrama) a).getLevel());
        }
    }
}
