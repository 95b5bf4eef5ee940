package ads.admob

/** The ad platform a cached ad comes from, stored as "lastPlatform". */
enum class AdPlatformEnum {
    ADMOB
}
