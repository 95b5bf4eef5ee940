/*
 * Declares Retrofit GET endpoints under api/sguara and api/rpoe. Each endpoint returns an
 * unexecuted Call of the raw response body. create builds the implementation over an OkHttp client
 * that carries the ServerSettings.redirect interceptor. Callers execute or enqueue the Call and
 * parse the body themselves.
 */
package app.vase.api;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.HeaderMap;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import com.cybelor.reels.ServerSettings;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Every method takes a non-null map of extra headers alongside its named query parameters.
 */
public interface VaseApi {

    /**
     * The backend's address, unless the system property reels.server points elsewhere (the
     * stand-in server of stubs/server on this machine, e.g. http://127.0.0.1:8080/).
     */
    static VaseApi create() {
        // No converter factory is registered, so every endpoint must keep ResponseBody as its Call
        // type. Each request passes through the redirect interceptor before it leaves.
        return new Retrofit.Builder()
                .baseUrl("https://api.service.example/")
                .client(new OkHttpClient.Builder().addInterceptor(ServerSettings.redirect).build())
                .build()
                .create(VaseApi.class);
    }

    @GET("api/sguara/lspi")
    @NotNull
    Call<ResponseBody> fetchSguaraList(
            @HeaderMap @NotNull Map<String, String> params,
            @Query("ptem") int ptem,
            @Query("page") int page
    );

    /**
     * Retrofit sends boolean query values as their text form, true or false.
     */
    @GET("api/sguara/ptheo")
    @NotNull
    Call<ResponseBody> fetchPtheoDramas(
            @HeaderMap @NotNull Map<String, String> params,
            @Query("ptem") int ptem,
            @Query("page") int page,
            @Query("lbend") @NotNull String lbend,
            @Query("gblu") boolean gblu
    );

    @GET("api/sguara/gcou")
    @NotNull
    Call<ResponseBody> fetchGcouDramas(
            @HeaderMap @NotNull Map<String, String> params,
            @Query("dmain") @NotNull String dmain,
            @Query("gdesig") boolean gdesig
    );

    /**
     * Retrofit repeats the mfind parameter once for each list element, so an empty list sends no
     * mfind at all.
     */
    @GET("api/rpoe/chighw/ldire")
    @NotNull
    Call<ResponseBody> fetchLdireRecommend(
            @HeaderMap @NotNull Map<String, String> params,
            @Query("mfind") @NotNull List<String> mfind,
            @Query("lbend") @NotNull String lbend
    );
}
