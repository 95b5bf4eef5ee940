// Stand-in for Glide's Resource (shrunk into "imageresource"): a decoded image and its release.
package imageresource

interface Resource {
    fun get(): Any

    fun recycle()
}
