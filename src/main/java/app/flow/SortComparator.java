/*
 * Comparator whose type picks the element kind: 0 compares CollectEntity update times, 1 compares
 * the Integer second value of a Triple, and any other type compares HistoryEntity update times.
 * Elements of the wrong kind fail the cast.
 */
package app.flow;

import com.cybelor.reels.model.room.entity.CollectEntity;
import com.cybelor.reels.model.room.entity.HistoryEntity;
import java.util.Comparator;
import kotlin.Triple;
import static kotlin.comparisons.ComparisonsKt.compareValues;

/**
 * Sorts entries in descending order; the type selects which kind of entry is compared.
 */
public final class SortComparator implements Comparator {
    public final int type;

    public SortComparator(int i) {
        this.type = i;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (this.type) {
            case 0:
                // Arguments are swapped: with times 100 and 200, compareValues(200, 100) is
                // positive, so 200 sorts first. compareValues treats null as smallest, so null
                // values sort last.
                return compareValues(((CollectEntity) o2).getUpdateTime(),
                        ((CollectEntity) o1).getUpdateTime());
            case 1:
                return compareValues((Integer) ((Triple) o2).getSecond(),
                        (Integer) ((Triple) o1).getSecond());
            default:
                return compareValues(((HistoryEntity) o2).getUpdateTime(),
                        ((HistoryEntity) o1).getUpdateTime());
        }
    }
}
