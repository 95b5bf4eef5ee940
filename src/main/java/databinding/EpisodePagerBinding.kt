package databinding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView

/**
 * The views of layout/bdbo.xml (the episode pager): root, retry text, cover, loading animation,
 * pager and load error.
 */
class EpisodePagerBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val retryText: TextView,
    @JvmField val cover: ImageView,
    @JvmField val loading: LottieAnimationView,
    @JvmField val pager: ViewPager2,
    @JvmField val loadError: LinearLayout,
)
