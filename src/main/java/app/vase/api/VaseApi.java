package app.vase.api;

import http.Endpoint;
import http.Param;
import http.ParamMap;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import request.ApiRequest;
import response.RawResponse;

/**
 * Every method takes a non-null map of extra query parameters alongside its named ones.
 */
public interface VaseApi {

    /**
     * Returns the raw response rather than a parsed bean, so each caller decodes the body itself.
     */
    @Endpoint("api/sguara/lspi")
    @NotNull
    ApiRequest<RawResponse> fetchSguaraList(
            @ParamMap @NotNull Map<String, String> params,
            @Param("ptem") int ptem,
            @Param("page") int page
    );

    @Endpoint("api/sguara/ptheo")
    @NotNull
    ApiRequest<RawResponse> fetchPtheoDramas(
            @ParamMap @NotNull Map<String, String> params,
            @Param("ptem") int ptem,
            @Param("page") int page,
            @Param("lbend") @NotNull String lbend,
            @Param("gblu") boolean gblu
    );

    @Endpoint("api/sguara/gcou")
    @NotNull
    ApiRequest<RawResponse> fetchGcouDramas(
            @ParamMap @NotNull Map<String, String> params,
            @Param("dmain") @NotNull String dmain,
            @Param("gdesig") boolean gdesig
    );

    /**
     * mfind is a list parameter and must not be null.
     */
    @Endpoint("api/rpoe/chighw/ldire")
    @NotNull
    ApiRequest<RawResponse> fetchLdireRecommend(
            @ParamMap @NotNull Map<String, String> params,
            @Param("mfind") @NotNull List<String> mfind,
            @Param("lbend") @NotNull String lbend
    );
}
