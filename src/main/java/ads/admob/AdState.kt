package ads.admob

/** Where one cached ad is: only INIT starts a load, and a FAILED or ON_SHOW ad leaves the cache. */
enum class AdState {
    INIT,
    LOADING,
    SUCCESS,
    FAILED,
    ON_SHOW
}
