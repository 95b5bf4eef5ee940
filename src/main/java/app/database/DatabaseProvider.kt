package app.database

import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.cybelor.reels.App
import com.cybelor.reels.model.room.ReelDatabase

/**
 * The app's one Room database. Version 1 held My List, history and unlocks; each later version
 * added one cache table, created here as Room creates it on a fresh install.
 */
object DatabaseProvider {
    @JvmField
    val FIRST_MIGRATION = object : Migration(1, 2) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `DramaOrderEntity` (`uuid` TEXT NOT NULL, `fromType` TEXT, `createTime` INTEGER, `order` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        }
    }

    @JvmField
    val SECOND_MIGRATION = object : Migration(2, 3) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `ApiRecommendEntity` (`id` TEXT NOT NULL, `partitionName` TEXT, `rhat` INTEGER, `pmod` TEXT, PRIMARY KEY(`id`))")
        }
    }

    @JvmField
    val THIRD_MIGRATION = object : Migration(3, 4) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `VaseEpDetailEntity` (`uuid` TEXT NOT NULL, `dramaId` TEXT, `ep` INTEGER, `vid` TEXT, `playUrl` TEXT, `expireTime` INTEGER, PRIMARY KEY(`uuid`))")
        }
    }

    private var database: ReelDatabase? = null
    private var owner: Any? = null

    /** One database per application object (each Robolectric test starts a fresh one). */
    @JvmStatic
    @Synchronized
    fun getInstance(): ReelDatabase {
        if (owner !== App.getContext()) {
            owner = App.getContext()
            database = Room.databaseBuilder(App.getContext(), ReelDatabase::class.java, "JaldaLioRoom")
                .addMigrations(FIRST_MIGRATION)
                .addMigrations(SECOND_MIGRATION)
                .addMigrations(THIRD_MIGRATION)
                .build()
        }
        return database!!
    }
}
