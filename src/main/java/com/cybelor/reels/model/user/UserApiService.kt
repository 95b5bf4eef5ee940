package com.cybelor.reels.model.user

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/** The user backend: the device report answers with the user's subscription state. */
interface UserApiService {
    @POST("api/user/device")
    fun uploadDeviceInfo(@Body body: RequestBody): Call<ResponseBody>
}
