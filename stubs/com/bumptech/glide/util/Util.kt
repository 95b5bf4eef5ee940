// Stand-in for Glide's Util: the size check a target calls.
package com.bumptech.glide.util

object Util {
    /** Both sizes positive, or both Target.SIZE_ORIGINAL (Integer.MIN_VALUE). */
    @JvmStatic
    fun isValidDimensions(width: Int, height: Int): Boolean =
        (width > 0 || width == Int.MIN_VALUE) && (height > 0 || height == Int.MIN_VALUE)
}
