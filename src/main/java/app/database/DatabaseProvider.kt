package app.database

import androidx.room.Room
import com.cybelor.reels.App
import com.cybelor.reels.model.room.ReelDatabase

/** The app's one Room database. */
object DatabaseProvider {
    private val database by lazy {
        Room.databaseBuilder(App.getContext(), ReelDatabase::class.java, "JaldaLioRoom").build()
    }

    @JvmStatic
    fun getInstance(): ReelDatabase = database
}
