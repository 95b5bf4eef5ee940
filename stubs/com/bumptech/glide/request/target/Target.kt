// Stand-in for Glide's Target and SizeReadyCallback: what the Glide stand-in calls on a target.
package com.bumptech.glide.request.target

import android.graphics.drawable.Drawable

fun interface SizeReadyCallback {
    fun onSizeReady(width: Int, height: Int)
}

interface Target<R> {
    fun getSize(cb: SizeReadyCallback)

    fun removeCallback(cb: SizeReadyCallback)

    fun onResourceReady(resource: R, transition: Any?)

    fun onLoadFailed(errorDrawable: Drawable?)
}
