/*
 * Shows a short play's cover, found by the numeric shortPlayId argument in the manager's recommend
 * list, and forwards clicks to the parent ReelFragment. onCreateView stores three required child
 * views in binding, and onViewCreated then reads them, so that order must hold. A frame click
 * opens the play, and a pageLiveData value equal to the play's id as text shows its episode list.
 */
package app.explore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.media.CollectDaoHolder
import app.reels.ShortPlayManager
import app.tracker.ViewFinder
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Detail page for a short play, looked up by the "shortPlayId" argument.
 */
class ShortPlayDetailFragment : Fragment() {

    lateinit var binding: CollectDaoHolder

    /** Observed for the lifetime of the view. */
    val pageLiveData = MutableLiveData<String>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558633, container, false)
        // missingId always holds the id of the view being checked, so the exception names the
        // first required view that was not found.
        var missingId = 2131362361
        val frame = ViewFinder.findChildViewById(2131362361, view)
        if (frame != null) {
            missingId = 2131362555
            val frameLayout = ViewFinder.findChildViewById(2131362555, view) as FrameLayout?
            if (frameLayout != null) {
                missingId = 2131362659
                val cover = ViewFinder.findChildViewById(2131362659, view) as ImageView?
                if (cover != null) {
                    val root = view as ConstraintLayout
                    val holder = CollectDaoHolder(0)
                    holder.frame = frame
                    holder.container = frameLayout
                    holder.cover = cover
                    binding = holder
                    return root
                }
            }
        }
        // Reached when any of the three lookups returns null, because the page cannot work without
        // those views.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments the id is -1 and nothing is bound; a play missing from the recommend
        // list likewise leaves the cover and listeners unset.
        val shortPlayId = arguments?.getLong("shortPlayId") ?: -1L
        if (shortPlayId == -1L) return

        val drama = ShortPlayManager.recommendLiveData.value
            ?.find { it.id == shortPlayId } ?: return

        Glide.with(binding.cover as ImageView)
            .load(drama.coverImage)
            .aaaeeeoaoa()
            .oooa()
            .into(binding.cover as ImageView)
        (binding.frame as View).setOnClickListener {
            (parentFragment as? ReelFragment)?.open(shortPlayId)
        }

        // Tied to the view lifecycle, so the observer is removed with the view, and only values
        // matching this play's id act.
        pageLiveData.observe(viewLifecycleOwner) { id ->
            if (id != shortPlayId.toString()) return@observe
            (parentFragment as? ReelFragment)?.showEpisodeList(shortPlayId)
        }
        lifecycleScope.launch(Dispatchers.Main) {
        }
    }
}
