// Stand-in for the video engine's cache config (shrunk into "vodconfig"): where and how much it caches.
package vodconfig

class CacheConfig(val cacheDirPath: String, val maxCacheSize: Int)
