// Stand-in for ConstraintLayout's StateSet parts (shrunk names), as the state set role of
// app.util.TaggedHolder reads them: a State (aeoaaeeo_2) with its Variants (aeaeooeooe_2), and
// the styleable it reads the default state from.
package androidx.constraintlayout.widget

import android.content.Context
import org.xmlpull.v1.XmlPullParser

class aeoaaeeo_2(context: Context, parser: XmlPullParser) {
    /** the state's id */
    @JvmField val aaaeaoeo: Int = (parser as android.util.AttributeSet).getAttributeResourceValue("http://schemas.android.com/apk/res/android", "id", -1)
    /** its variants */
    @JvmField val aooaooee = ArrayList<aeaeooeooe_2>()
    /** its constraint set */
    @JvmField val eeeoooa: Int = (parser as android.util.AttributeSet).getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "constraints", -1)
}

class aeaeooeooe_2(context: Context, parser: XmlPullParser) {
    /** its constraint set */
    @JvmField val aeeaao: Int = (parser as android.util.AttributeSet).getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "constraints", -1)

    /** match(width, height): a variant without size bounds matches any size. */
    fun aaaeaoeo(width: Float, height: Float): Boolean = true
}

object R {
    object styleable {
        @JvmField val ooaaoo = intArrayOf(android.R.attr.id)
    }
}
