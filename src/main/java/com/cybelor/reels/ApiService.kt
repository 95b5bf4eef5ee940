package com.cybelor.reels

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/** Posts the app's events to the full URL it is given. */
interface ApiService {
    @POST
    fun post(@Url url: String, @Body body: RequestBody): Call<ResponseBody>
}
