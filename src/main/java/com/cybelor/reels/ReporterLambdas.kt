package com.cybelor.reels

import android.os.Build
import java.util.UUID
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * The values EventReporter's holders compute once ([id] 0 and 4 to 10), and the bodies run after
 * an event post ([id] 2 and 3).
 */
class ReporterLambdas(private val id: Int) : () -> Any? {
    override fun invoke(): Any? = when (id) {
        // Events are posted to full URLs, so the base URL only has to be valid.
        0 -> Retrofit.Builder()
            .baseUrl("https://api.service.example/")
            .client(OkHttpClient.Builder().addInterceptor(ServerSettings.redirect).build())
            .build()
            .create(ApiService::class.java)
        4 -> AppPreferences.getDeviceId()
        5 -> App.getContext().let { it.packageManager.getPackageInfo(it.packageName, 0).versionName ?: "" }
        6 -> Build.VERSION.RELEASE ?: ""
        7 -> Build.BRAND ?: ""
        8 -> Build.MODEL ?: ""
        // One id for this run of the app.
        9 -> UUID.randomUUID().toString()
        // The store the app was installed from; empty when it was side-loaded.
        10 -> App.getContext().let { it.packageManager.getInstallerPackageName(it.packageName) ?: "" }
        // Nothing is left to do once an event is posted, whatever the answer.
        else -> Unit
    }
}
