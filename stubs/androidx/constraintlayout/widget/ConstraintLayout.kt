// Stand-in for AndroidX ConstraintLayout (served only by Google's Maven): the player's layouts
// stack their children, as a FrameLayout does.
package androidx.constraintlayout.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class ConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
