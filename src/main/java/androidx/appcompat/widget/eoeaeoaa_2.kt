package androidx.appcompat.widget

import android.view.View

/**
 * The views of layout/bdbo.xml (the episode pager), under the name the shrinker gave its binding:
 * root, retry text, cover, loading animation, pager and load error.
 */
class eoeaeoaa_2(
    @JvmField val aaaeaoeo: View,
    @JvmField val aooaooee: View,
    @JvmField val eeeoooa: View,
    @JvmField val eaaooaoeo: View,
    @JvmField val aeeaao: View,
    @JvmField val eaoaa: View,
)
