/*
 * Shows one recommended drama as a home banner. It looks the drama up by the shortPlayId argument
 * in ShortPlayManager's recommend list, fills in the cover and title, opens FlowActivity on a
 * click, and plays the drama inline in a child ShortPlayReelFragment. The player is built on the
 * IO dispatcher from the Room history's playingEp and posted to playerHolder, whose observer
 * places it and applies the mute state. The voice flag is kept in AppPreferences under one key
 * that every banner shares, and the player is muted whenever that flag is false.
 */
package app.explore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.cybelor.reels.AppPreferences
import com.cybelor.reels.R
import app.database.DatabaseProvider
import app.tracker.ViewFinder
import com.cybelor.reels.activity.FlowActivity
import databinding.HomeBannerBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.reels.ShortPlayManager
import app.reels.ShortPlayReelFragment

/**
 * 首页 Banner —— 推荐短剧展示
 */
class HomeBannerFragment : Fragment() {

    companion object {
        private const val KEY_HOME_BANNER_VOICE_OPEN = "isHomeBannerVoiceOpen"
    }

    /**
     * Holds the inline player once it is built. It is null until the IO job posts a player, and
     * until then the setMuted calls do nothing.
     */
    val playerHolder = MutableLiveData<ShortPlayReelFragment?>()
    lateinit var binding: HomeBannerBinding
    var pageIndex: Int = 0
    var isVoiceOn: Boolean = false

    /**
     * Applies the stored flag to both the player and the icon. It runs on every resume and
     * whenever a player arrives, so the icon follows changes made by another banner.
     */
    fun updateVoiceIcon() {
        val isOn = AppPreferences.store.getBoolean(KEY_HOME_BANNER_VOICE_OPEN)
        playerHolder.value?.setMuted(!isOn)
        val resId = if (AppPreferences.store.getBoolean(KEY_HOME_BANNER_VOICE_OPEN)) R.drawable.icon_voice_open else R.drawable.icon_voice_close
        binding.voiceIcon.setImageResource(resId)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_home_banner, container, false)
        // 逐个查找必需的子 View，缺失时报出对应的资源名
        var missingId = R.id.clickArea
        // missingId is set before each lookup, so the first null lookup leaves its own ID for the
        // error. For example, a layout without ivVoice fails with a message naming ivVoice.
        val clickArea = ViewFinder.findChildViewById(R.id.clickArea, view)
        if (clickArea != null) {
            missingId = R.id.bannerBackground
            val bannerImage = ViewFinder.findChildViewById(R.id.bannerBackground, view) as ImageView?
            if (bannerImage != null) {
                missingId = R.id.bannerLayout
                val bannerLayout = ViewFinder.findChildViewById(R.id.bannerLayout, view) as ConstraintLayout?
                if (bannerLayout != null) {
                    missingId = R.id.bannerVoiceLayout
                    val infoLayout = ViewFinder.findChildViewById(R.id.bannerVoiceLayout, view) as ConstraintLayout?
                    if (infoLayout != null) {
                        missingId = R.id.playerContainer
                        val playerContainer = ViewFinder.findChildViewById(R.id.playerContainer, view) as FrameLayout?
                        if (playerContainer != null) {
                            missingId = R.id.ivCover
                            val firstIcon = ViewFinder.findChildViewById(R.id.ivCover, view) as ImageView?
                            if (firstIcon != null) {
                                missingId = R.id.ivThumbnail
                                val secondIcon = ViewFinder.findChildViewById(R.id.ivThumbnail, view) as ImageView?
                                if (secondIcon != null) {
                                    missingId = R.id.ivVoice
                                    val thirdIcon = ViewFinder.findChildViewById(R.id.ivVoice, view) as ImageView?
                                    if (thirdIcon != null) {
                                        missingId = R.id.tvTitle
                                        val firstText = ViewFinder.findChildViewById(R.id.tvTitle, view) as TextView?
                                        if (firstText != null) {
                                            missingId = R.id.tvDescText
                                            val secondText = ViewFinder.findChildViewById(R.id.tvDescText, view) as TextView?
                                            if (secondText != null) {
                                                // The root is cast only after all ten children are
                                                // found, so a root that is not a ConstraintLayout
                                                // throws ClassCastException instead of the
                                                // missing-view error.
                                                val rootLayout = view as ConstraintLayout
                                                binding = HomeBannerBinding(
                                                    rootLayout, clickArea, bannerImage, bannerLayout, infoLayout,
                                                    playerContainer, firstIcon, secondIcon, thirdIcon,
                                                    firstText, secondText
                                                )
                                                return rootLayout
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into a readable package:type/name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onResume() {
        super.onResume()
        updateVoiceIcon()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bundle.getLong returns 0 when the key is absent, so -1 applies only when there are no
        // arguments. An id that is not in the recommend list gets past this check but then skips
        // the block below.
        val shortPlayId = arguments?.getLong("shortPlayId") ?: -1L
        // Returning here also skips the icon's GONE state and the click listener that are set at
        // the end.
        if (shortPlayId == -1L) return
        // The list value is read only once, so recommendations that load later are not picked up.
        val item = ShortPlayManager.recommendLiveData.value?.find { it.id == shortPlayId }
        if (item != null) {
            Glide.with(binding.coverImage).load(item.coverImage).into(binding.coverImage)
            binding.titleText.text = item.title
            binding.clickArea.setOnClickListener { v ->
                FlowActivity.start(requireContext(), item.id, "home_drama_banner", "find_page")
            }
            // Every emission makes the icon visible, whatever the value. LiveData delivers only
            // after the view lifecycle has started, so this runs after the GONE set below.
            FindPageFragment.readyFlag.observe(
                viewLifecycleOwner
            ) { show ->
                binding.voiceIcon.visibility = View.VISIBLE
            }
            playerHolder.observe(viewLifecycleOwner) { player ->
                // PlaybackStateHandler's case 1 (that class stays out: its case 0 pages a pager the banner has no view for).
                if (player != null) childFragmentManager.beginTransaction().replace(binding.container.id, player).commit()
                // Also runs for a null player, so the icon always matches the stored flag.
                updateVoiceIcon()
            }
            // Room answers off the main thread.
            lifecycleScope.launch(Dispatchers.IO) {
                val history = DatabaseProvider.getInstance().historyDao().findSync(item.uuid)
                // With no history row, playback starts at episode 1, the same default that
                // loadPlaybackHistory uses. Unlike that loader, this player gets no listener.
                val playIndex = history?.playingEp ?: 1
                val fragment = ShortPlayReelFragment().apply {
                    dramaData = item
                    playSingleItem = true
                    startIndex = playIndex
                    isProgressBarRaised = false
                    videoSpeed = 1.0f
                }
                // postValue is used because this runs on an IO thread, where setValue would throw.
                playerHolder.postValue(fragment)
            }
        }
        binding.voiceIcon.visibility = View.GONE
        binding.voiceIcon.setOnClickListener { v ->
            isVoiceOn = !AppPreferences.store.getBoolean(KEY_HOME_BANNER_VOICE_OPEN)
            // The toggle flips the stored flag, not the field, so it stays correct across resumes
            // and across banners.
            AppPreferences.store.putBoolean(KEY_HOME_BANNER_VOICE_OPEN, isVoiceOn)
            playerHolder.value?.setMuted(!isVoiceOn)
            binding.voiceIcon.setImageResource(
                if (isVoiceOn) R.drawable.icon_voice_open else R.drawable.icon_voice_close
            )
        }
    }
}
