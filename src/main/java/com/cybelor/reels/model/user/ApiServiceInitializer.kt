package com.cybelor.reels.model.user

import com.cybelor.reels.ServerSettings
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/** The lazy initializers of the user backend; [kind] 0 builds its API client. */
class ApiServiceInitializer(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = Retrofit.Builder()
        .baseUrl("https://api.service.example/")
        .client(OkHttpClient.Builder().addInterceptor(ServerSettings.redirect).build())
        .build()
        .create(UserApiService::class.java)
}
