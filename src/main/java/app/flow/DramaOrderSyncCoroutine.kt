package app.flow

import app.database.DatabaseProvider
import com.cybelor.reels.EventReporter
import com.cybelor.reels.model.room.entity.DramaOrderEntity

/**
 * Loads the drama order for [uuid]. When none is stored yet, a new one is inserted,
 * read back and reported as "new_drama_start".
 */
internal suspend fun DramaViewModel.syncDramaOrder(
    uuid: String,
    fromType: String,
    movieId: Long?,
    onLoaded: () -> Unit
) {
    val dao = DatabaseProvider.getInstance().reelDao()

    // An existing row is reused as is; only a newly inserted order is reported.
    var orderEntity = dao.getDramaOrder(uuid)
    if (orderEntity != null) {
        order = orderEntity
        onLoaded()
        return
    }

    dao.insertDramaOrder(DramaOrderEntity(uuid, fromType, System.currentTimeMillis()))
    // Read back after inserting; if still missing, the event logs -1 and order becomes null.
    orderEntity = dao.getDramaOrder(uuid)
    EventReporter.logParamEvent(
        "new_drama_start",
        "from_type" to fromType,
        "film_id" to movieId.toString(),
        "drama_order" to (orderEntity?.order ?: -1)
    )
    order = orderEntity
    onLoaded()
}
