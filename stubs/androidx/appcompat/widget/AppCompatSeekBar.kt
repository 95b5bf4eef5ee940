// Stand-in for AppCompat's AppCompatSeekBar (AppCompat is not in the build): a platform SeekBar.
package androidx.appcompat.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar

open class AppCompatSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SeekBar(context, attrs)
