package app.vase.api

import app.database.DatabaseProvider
import com.cybelor.reels.model.room.entity.VaseEpDetailEntity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import app.reels.ShortPlayListHandler

import java.util.ArrayList

internal class InsertRecommendsAction(
    private val recommends: ArrayList<VaseEpDetailEntity>,
    private val listener: ShortPlayListHandler,
    private val episodes: ArrayList<VaseDrama>,
) {
    // Stores the episode details, then hands the drama list to the listener on the main thread.
    suspend fun run() {
        // The insert finishes before the listener is called, so stored first episodes exist when
        // the list arrives.
        DatabaseProvider
            .getInstance()
            .vaseEpDetailDao()
            .insertAll(recommends)
        withContext(Dispatchers.Main) {
            listener.invoke(episodes)
        }
    }
}
