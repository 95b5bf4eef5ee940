// Stand-in for ConstraintLayout's StateSet parts, as the state set role of app.util.TaggedHolder
// reads them: a State with its Variants, and the styleable it reads the default state from.
package androidx.constraintlayout.widget

import android.content.Context
import org.xmlpull.v1.XmlPullParser

class StateSet {
    class State(context: Context, parser: XmlPullParser) {
        @JvmField val id: Int = (parser as android.util.AttributeSet).getAttributeResourceValue("http://schemas.android.com/apk/res/android", "id", -1)
        @JvmField val variants = ArrayList<Variant>()
        @JvmField val constraintId: Int = (parser as android.util.AttributeSet).getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "constraints", -1)
    }

    class Variant(context: Context, parser: XmlPullParser) {
        @JvmField val constraintId: Int = (parser as android.util.AttributeSet).getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "constraints", -1)

        /** A variant without size bounds matches any size. */
        fun match(width: Float, height: Float): Boolean = true
    }
}

object R {
    object styleable {
        @JvmField val StateSet = intArrayOf(android.R.attr.id)
    }
}
