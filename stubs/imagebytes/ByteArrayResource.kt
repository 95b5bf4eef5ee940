// Stand-in for Glide's bytes resource (shrunk into "imagebytes"): encoded image bytes.
package imagebytes

class ByteArrayResource(val bytes: ByteArray)
