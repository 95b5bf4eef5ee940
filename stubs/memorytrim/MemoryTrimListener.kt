// Stand-in for the image cache's trim callback (shrunk into "memorytrim"), as app.util.TaggedHolder
// implements it.
package memorytrim

interface MemoryTrimListener {
    fun trimOnLevel(level: Int)
}
