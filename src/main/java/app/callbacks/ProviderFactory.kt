/*
 * Supplies values chosen by an integer kind, as a function object that Kotlin's lazy can use.
 * invoke builds a new value on each call, so caching comes from the lazy holding it, and the
 * caller casts the Any? result to the type its kind yields.
 */
package app.callbacks

import androidx.room.Room
import app.vase.api.VaseApi
import com.cybelor.reels.App as ContextHolder
import com.cybelor.reels.EventReporter
import com.cybelor.reels.activity.FlowActivity
import com.cybelor.reels.activity.MainActivity
import com.cybelor.reels.model.room.ReelDatabase
import app.database.DatabaseProvider
import com.cybelor.reels.ServerSettings
import events.ActivityEvents
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * 根据 kind 返回不同的懒加载值
 */
class ProviderFactory(val kind: Int) : () -> Any? {
    
    override fun invoke(): Any? {
        // Kinds 2, 5 and 7 only reference an object or companion, which initializes that class,
        // and return Unit; kind 8 returns null; any unlisted kind builds the Retrofit API.
        return when (kind) {
            0 -> NotificationHelper()
            1 -> OkHttpClient()
            2 -> {
                ActivityEvents.getInstance()
                Unit
            }
            3 -> Unit
            // Migrations are added first to third, and Room picks the path that matches the stored
            // schema version.
            4 -> Room.databaseBuilder(ContextHolder.getContext(), ReelDatabase::class.java, "JaldaLioRoom")
                .addMigrations(DatabaseProvider.FIRST_MIGRATION)
                .addMigrations(DatabaseProvider.SECOND_MIGRATION)
                .addMigrations(DatabaseProvider.THIRD_MIGRATION)
                .build()
            5 -> {
                FlowActivity.Companion
                Unit
            }
            // True only when is_show_video_speed is exactly true; a null config or field gives
            // false.
            6 -> EventReporter.fetchDramaConfig()?.let { config ->
                config.is_show_video_speed == true
            } ?: false
            7 -> {
                MainActivity.Companion
                Unit
            }
            8 -> null
            else -> Retrofit.Builder().apply {
                baseUrl("https://api.service.example/")
                client(OkHttpClient().newBuilder().addInterceptor(ServerSettings.redirect).build())
            }.build().create(VaseApi::class.java)
        }
    }
}
