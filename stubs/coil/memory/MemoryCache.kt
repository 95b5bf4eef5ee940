// Stand-in for Coil's MemoryCache (coil.memory): only its Key, which the weak bitmap cache role of
// app.util.TaggedHolder keys entries by.
package coil.memory

interface MemoryCache {
    data class Key(val key: String, val extras: Map<String, String> = emptyMap())
}
