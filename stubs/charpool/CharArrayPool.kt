// Stand-in for kotlinx.serialization's shared char array pool (shrunk into "charpool").
package charpool

object CharArrayPool {
    var charsTotal: Int = 0
    const val maxCharsTotal: Int = 2 * 1024 * 1024
    val arrays = ArrayDeque<CharArray>()
}
