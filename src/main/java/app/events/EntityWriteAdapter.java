/*
 * Supplies the SQL text and the parameter binding for seven prepared write statements, picked by
 * the kind fixed at construction. Kind 0 is a full update of a WorkSpec row; kinds 1 to 6 are a
 * delete by uuid followed by a full update for each of the collect, history and unlock tables.
 * createQuery and bind must agree on kind, because bind fills placeholders by the 1-based
 * positions the matching query declares. In each update the key is bound a second time, last, for
 * the WHERE clause. Nullable fields bind SQL NULL in place of a value.
 */
package app.events;

import androidx.work.Constraints;
import androidx.work.Data;
import checks.Checks;
import com.cybelor.reels.model.room.entity.CollectEntity;
import com.cybelor.reels.model.room.entity.HistoryEntity;
import com.cybelor.reels.model.room.entity.UnlockEntity;
import converters.WorkConverters;
import database.Database;
import database.EntityStatementAdapter;
import enums.EnumOrdinals;
import errors.UnmatchedBranchException;
import sql.SqlStatement;

public final class EntityWriteAdapter extends EntityStatementAdapter {
    /**
     * Set once and read by both createQuery and bind, so an instance serves one statement. Values
     * 0 to 5 pick specific statements; any other value, including negatives, falls to the unlock
     * update in the default branches.
     */
    public final int kind;

    public EntityWriteAdapter(Database database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        // UPDATE OR ABORT makes SQLite abort the statement and roll back its own changes when a
        // constraint conflict occurs.
        switch (kind) {
            case 0 -> {
                // The 27 SET columns plus the WHERE id give 28 placeholders, which match the
                // indices 1 to 28 bound in the kind 0 branch of bind.
                return "UPDATE OR ABORT `WorkSpec` SET `id` = ?,`state` = ?,`worker_class_name` = ?,`input_merger_class_name` = ?,`input` = ?,`output` = ?,`initial_delay` = ?,`interval_duration` = ?,`flex_duration` = ?,`run_attempt_count` = ?,`backoff_policy` = ?,`backoff_delay_duration` = ?,`last_enqueue_time` = ?,`minimum_retention_duration` = ?,`schedule_requested_at` = ?,`run_in_foreground` = ?,`out_of_quota_policy` = ?,`period_count` = ?,`generation` = ?,`required_network_type` = ?,`requires_charging` = ?,`requires_device_idle` = ?,`requires_battery_not_low` = ?,`requires_storage_not_low` = ?,`trigger_content_update_delay` = ?,`trigger_max_content_delay` = ?,`content_uri_triggers` = ? WHERE `id` = ?";
            }
            case 1 -> {
                return "DELETE FROM `CollectEntity` WHERE `uuid` = ?";
            }
            case 2 -> {
                return "UPDATE OR ABORT `CollectEntity` SET `uuid` = ?,`updateTime` = ?,`platform` = ?,`playId` = ? WHERE `uuid` = ?";
            }
            case 3 -> {
                return "DELETE FROM `HistoryEntity` WHERE `uuid` = ?";
            }
            case 4 -> {
                return "UPDATE OR ABORT `HistoryEntity` SET `uuid` = ?,`updateTime` = ?,`platform` = ?,`playId` = ?,`playingEp` = ?,`allPlayedEps` = ? WHERE `uuid` = ?";
            }
            case 5 -> {
                return "DELETE FROM `UnlockEntity` WHERE `uuid` = ?";
            }
            default -> {
                return "UPDATE OR ABORT `UnlockEntity` SET `uuid` = ?,`updateTime` = ?,`platform` = ?,`playId` = ?,`currentUnlockEp` = ?,`allUnlockEps` = ? WHERE `uuid` = ?";
            }
        }
    }

    @Override
    public final void bind(SqlStatement binder, Object value) {
        switch (kind) {
            case 0 -> {
                // Positions follow the SET column order of the kind 0 query, with position 28
                // repeating the id for the WHERE clause.
                final WorkSpecRow workSpec = (WorkSpecRow) value;
                final String id = workSpec.id;
                if (id == null) {
                    binder.bindNull(1);
                } else {
                    binder.bindString(1, id);
                }
                binder.bindLong(2, WorkConverters.stateToInt(workSpec.state));
                final String workerClassName = workSpec.workerClassName;
                if (workerClassName == null) {
                    binder.bindNull(3);
                } else {
                    binder.bindString(3, workerClassName);
                }
                final String inputMergerClassName = workSpec.inputMergerClassName;
                if (inputMergerClassName == null) {
                    binder.bindNull(4);
                } else {
                    binder.bindString(4, inputMergerClassName);
                }
                // Input and output are turned into byte arrays by Data.eeeoooa. A null result
                // binds NULL instead of a blob.
                final byte[] input = Data.eeeoooa(workSpec.input);
                if (input == null) {
                    binder.bindNull(5);
                } else {
                    binder.bindBlob(5, input);
                }
                final byte[] output = Data.eeeoooa(workSpec.output);
                if (output == null) {
                    binder.bindNull(6);
                } else {
                    binder.bindBlob(6, output);
                }
                binder.bindLong(7, workSpec.initialDelay);
                binder.bindLong(8, workSpec.intervalDuration);
                binder.bindLong(9, workSpec.flexDuration);
                binder.bindLong(10, workSpec.runAttemptCount);
                final int backoffPolicy = workSpec.backoffPolicy;
                // A failure here or in the branch below stops binding part way, after positions 1
                // to 10 are already set.
                Checks.checkEnumNotNull(backoffPolicy, "backoffPolicy");
                // Only the first two policy ordinals have a stored value.
                final int backoffOrdinal = EnumOrdinals.ordinal(backoffPolicy);
                final int backoffValue;
                // Ordinal 0 stores 0 and ordinal 1 stores 1. Any other ordinal throws
                // UnmatchedBranchException, so a policy added later cannot be written until this
                // mapping handles it.
                if (backoffOrdinal != 0) {
                    if (backoffOrdinal != 1) {
                        throw new UnmatchedBranchException();
                    }
                    backoffValue = 1;
                } else {
                    backoffValue = 0;
                }
                binder.bindLong(11, backoffValue);
                binder.bindLong(12, workSpec.backoffDelayDuration);
                binder.bindLong(13, workSpec.lastEnqueueTime);
                binder.bindLong(14, workSpec.minimumRetentionDuration);
                binder.bindLong(15, workSpec.scheduleRequestedAt);
                binder.bindLong(16, workSpec.runInForeground ? 1 : 0);
                final int outOfQuotaPolicy = workSpec.outOfQuotaPolicy;
                Checks.checkEnumNotNull(outOfQuotaPolicy, "policy");
                final int policyOrdinal = EnumOrdinals.ordinal(outOfQuotaPolicy);
                // i starts at 1, so ordinal 1 needs no assignment and only ordinal 0 resets it.
                // For example, ordinal 1 binds 1, ordinal 0 binds 0, and ordinal 2 throws.
                int i = 1;
                if (policyOrdinal != 0) {
                    if (policyOrdinal != 1) {
                        throw new UnmatchedBranchException();
                    }
                } else {
                    i = 0;
                }
                binder.bindLong(17, i);
                binder.bindLong(18, workSpec.periodCount);
                binder.bindLong(19, workSpec.generation);
                final Constraints constraints = workSpec.constraints;
                // Booleans are stored as 1 or 0, and the content triggers become a blob through
                // WorkConverters.triggersToByteArray. A null constraints object binds NULL to all
                // eight constraint columns, 20 through 27.
                if (constraints != null) {
                    binder.bindLong(20, WorkConverters.networkTypeToInt(constraints.aaaeaoeo));
                    binder.bindLong(21, constraints.aooaooee ? 1 : 0);
                    binder.bindLong(22, constraints.eeeoooa ? 1 : 0);
                    binder.bindLong(23, constraints.eaaooaoeo ? 1 : 0);
                    binder.bindLong(24, constraints.aeeaao ? 1 : 0);
                    binder.bindLong(25, constraints.eaoaa);
                    binder.bindLong(26, constraints.oooa);
                    binder.bindBlob(27, WorkConverters.triggersToByteArray(constraints.aoeoooaoo));
                } else {
                    binder.bindNull(20);
                    binder.bindNull(21);
                    binder.bindNull(22);
                    binder.bindNull(23);
                    binder.bindNull(24);
                    binder.bindNull(25);
                    binder.bindNull(26);
                    binder.bindNull(27);
                }
                final String whereId = workSpec.id;
                // When id is null, the WHERE clause becomes `id` = NULL. That comparison is never
                // true in SQL, so the update touches no row.
                if (whereId == null) {
                    binder.bindNull(28);
                } else {
                    binder.bindString(28, whereId);
                }
            }
            case 1 -> {
                // A delete binds only the uuid, and it binds it with bindString without a null
                // branch.
                binder.bindString(1, ((CollectEntity) value).getUuid());
            }
            case 2 -> {
                final CollectEntity collect = (CollectEntity) value;
                // The uuid is bound without a null check, while the other columns check for null.
                // Positions 1 to 4 follow the SET list, and position 5 is the WHERE key.
                binder.bindString(1, collect.getUuid());
                if (collect.getUpdateTime() == null) {
                    binder.bindNull(2);
                } else {
                    // updateTime is a boxed value. It is checked for null and then unboxed by this
                    // second getter call.
                    binder.bindLong(2, collect.getUpdateTime());
                }
                if (collect.getPlatform() == null) {
                    binder.bindNull(3);
                } else {
                    binder.bindString(3, collect.getPlatform());
                }
                if (collect.getPlayId() == null) {
                    binder.bindNull(4);
                } else {
                    binder.bindString(4, collect.getPlayId());
                }
                binder.bindString(5, collect.getUuid());
            }
            case 3 -> {
                binder.bindString(1, ((HistoryEntity) value).getUuid());
            }
            case 4 -> {
                final HistoryEntity history = (HistoryEntity) value;
                // The history update has seven placeholders: the six SET columns and then the uuid
                // again for WHERE.
                binder.bindString(1, history.getUuid());
                if (history.getUpdateTime() == null) {
                    binder.bindNull(2);
                } else {
                    binder.bindLong(2, history.getUpdateTime());
                }
                if (history.getPlatform() == null) {
                    binder.bindNull(3);
                } else {
                    binder.bindString(3, history.getPlatform());
                }
                if (history.getPlayId() == null) {
                    binder.bindNull(4);
                } else {
                    binder.bindString(4, history.getPlayId());
                }
                if (history.getPlayingEp() == null) {
                    binder.bindNull(5);
                } else {
                    binder.bindLong(5, history.getPlayingEp());
                }
                if (history.getAllPlayedEps() == null) {
                    binder.bindNull(6);
                } else {
                    binder.bindString(6, history.getAllPlayedEps());
                }
                binder.bindString(7, history.getUuid());
            }
            case 5 -> {
                binder.bindString(1, ((UnlockEntity) value).getUuid());
            }
            default -> {
                // This branch serves kind 6 and every kind not matched above, using the same
                // seven-position layout as the history update.
                final UnlockEntity unlock = (UnlockEntity) value;
                binder.bindString(1, unlock.getUuid());
                if (unlock.getUpdateTime() == null) {
                    binder.bindNull(2);
                } else {
                    binder.bindLong(2, unlock.getUpdateTime());
                }
                if (unlock.getPlatform() == null) {
                    binder.bindNull(3);
                } else {
                    binder.bindString(3, unlock.getPlatform());
                }
                if (unlock.getPlayId() == null) {
                    binder.bindNull(4);
                } else {
                    binder.bindString(4, unlock.getPlayId());
                }
                if (unlock.getCurrentUnlockEp() == null) {
                    binder.bindNull(5);
                } else {
                    binder.bindLong(5, unlock.getCurrentUnlockEp());
                }
                if (unlock.getAllUnlockEps() == null) {
                    binder.bindNull(6);
                } else {
                    binder.bindString(6, unlock.getAllUnlockEps());
                }
                binder.bindString(7, unlock.getUuid());
            }
        }
    }
}
