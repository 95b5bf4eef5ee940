// Stands in for AndroidX ConstraintLayout (not served by Maven Central): the layouts that use it
// stack match_parent children, which a FrameLayout lays out the same way.
package androidx.constraintlayout.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class ConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
