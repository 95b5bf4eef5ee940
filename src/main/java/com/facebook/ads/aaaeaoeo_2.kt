/*
 * Adapts one listener object to two screens: when kind is 1 the owner is cast to the home banner
 * fragment, and otherwise to the explore page fragment, so the owner must match the kind or the
 * casts throw. Playback callbacks pause the player once the screen is no longer resumed, bind the
 * cover image and title or launch a binding task, and log show and error events. On the explore
 * page, playback progress drives two one-shot flags: a ten-second watch report and, at twenty
 * seconds, an interstitial ad for non-VIP users. On the home banner, voice state is set by the
 * pause and toggle calls, and muting follows a stored preference.
 */
package com.facebook.ads

import ads.admob.AdCache
import analytics.EventParam
import android.content.res.Configuration
import android.view.View
import androidx.lifecycle.oeeae_2
import androidx.lifecycle.ooaaeaooa_2
import com.bumptech.glide.aooaooee_2
import com.cybelor.reels.AppConstants
import com.cybelor.reels.EventReporter
import com.cybelor.reels.model.user.UserSubscriptions
import com.facebook.ads.internal.api.AdViewParentApi
import coroutines.CoroutineBuilders
import coroutines.DispatcherProvider
import dispatching.MainDispatcherHolder
import explore.BindItemTask
import app.explore.ExplorePageFragment
import app.explore.HomeBannerFragment
import imaging.ImageRequestOptions
import app.reels.ReelDrama
import app.reels.ShortPlayPlaybackListener
import app.reels.ShortPlayReelFragment
import app.reels.SuccessCallback
import transformation.ImageTransformation

// kind 1 serves the home banner; any other kind serves the explore page.
class aaaeaoeo_2(@JvmField val owner: Any, @JvmField val kind: Int) : ShortPlayPlaybackListener, AdViewParentApi {

    /**
     * Progress is in milliseconds and may be null; the banner treats null as 0 seconds, while the
     * explore page skips its threshold checks.
     */
    override fun onPlayProgress(index: Int, progress: Long?) {
        when (kind) {
            1 -> {
                val homeBanner = owner as HomeBannerFragment
                // Integer division truncates, so 12345 ms gives 12.
                val seconds = ((progress ?: 0L) / 1000L).toInt()
                homeBanner.pageIndex = seconds
                
                // Progress can keep arriving while the screen is not RESUMED, so each tick pauses
                // the player held in playerHolder, if one is set.
                if (homeBanner.lifecycle.aooaooee() != oeeae_2.RESUMED) {
                    val player = homeBanner.playerHolder.value as ShortPlayReelFragment?
                    player?.pausePlay()
                }
            }
            else -> {
                val explore = owner as ExplorePageFragment
                if (explore.lifecycle.aooaooee() != oeeae_2.RESUMED) {
                    val player = explore.playerLiveData.value as ShortPlayReelFragment?
                    player?.pausePlay()
                }

                if (progress != null) {
                    // isLoaded makes the report fire once per item: onItemShown sets it back to
                    // false, so a later item that reaches 10000 ms reports again.
                    if (progress >= 10000L && !explore.isLoaded) {
                        explore.isLoaded = true
                        explore.reportExploreEvent("explore_10s_watch", true)
                    }

                    // isAdTriggered is set before the activity, VIP and config checks, so a tick
                    // at 20000 ms or more uses up the trigger even when no ad is shown; this class
                    // never clears it.
                    if (progress >= 20000L && !explore.isAdTriggered) {
                        explore.isAdTriggered = true
                        val activity = explore.activity
                        if (activity != null && !UserSubscriptions.isVip()) {
                            val config = com.cybelor.reels.EventReporter.fetchAdsConfig()
                            // A null config makes all three comparisons false, so no ad is shown.
                            val shouldShowAd = config?.int_back == true || config?.int_drama == true || config?.tap_drama == true
                            
                            if (shouldShowAd) {
                                val lastToponId = AdCache.lastToponId
                                AdCache.getAd(AppConstants.AD_UNIT_INTERSTITIAL).show(activity, "ads_play", true)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onBindItem(item: ReelDrama?, index: Int) {
        when (kind) {
            1 -> {
                // Both branches ignore a null item.
                if (item == null) return
                
                val homeBanner = owner as HomeBannerFragment
                // Skips the work when the fragment's state is saved or it has no context, since
                // the transaction and views below need a live host.
                if (homeBanner.isStateSaved || homeBanner.context == null) {
                    return
                }
                
                // When a player is held, a transaction on the child fragment manager is run with
                // it before the banner is shown.
                val player = homeBanner.playerHolder.value as ShortPlayReelFragment?
                if (player != null) {
                    val transaction = androidx.fragment.app.aaaeaoeo_2(homeBanner.childFragmentManager)
                    transaction.aoeeoeaoea(player)
                    transaction.eaoaa(false)
                }
                
                // Shows the banner layout and hides the cover image; toggleVoice can make the
                // cover image visible again.
                homeBanner.binding.bannerLayout.setVisibility(View.VISIBLE)
                homeBanner.binding.coverImage.setVisibility(View.GONE)
                
                val options = ImageRequestOptions().aaaeeeoaoa().oooa()
                    .transform(ImageTransformation(), true)
                
                // The thumbnail and the background both load item.coverImage; the thumbnail uses
                // the options built above, and the background uses its own chain.
                val requestBuilder = aooaooee_2.eeeoooa(homeBanner.binding.thumbnail).aoeeoeaoea(item.coverImage)
                requestBuilder.aaaeaoeo(options).ooaeoooae(homeBanner.binding.thumbnail)
                
                val backgroundBuilder = aooaooee_2.eeeoooa(homeBanner.binding.background).aoeeoeaoea(item.coverImage).aaaeeeoaoa()
                val settingsBuilder = backgroundBuilder.oooa()
                settingsBuilder.ooaeoooae(homeBanner.binding.background)
                
                homeBanner.binding.titleText.text = item.title
            }
            else -> {
                if (item == null) return
                
                val explore = owner as ExplorePageFragment
                val scope = ooaaeaooa_2.aoeoooaoo(explore)
                val defaultDispatcher = DispatcherProvider.defaultDispatcher
                
                // Explore binding runs in a coroutine tied to the fragment's scope on the main
                // dispatcher, so it can finish after this method returns.
                CoroutineBuilders.launch(scope, MainDispatcherHolder.dispatcher, null, BindItemTask(explore, item, index, item, null), 2)
            }
        }
    }

    override fun onItemShown(item: ReelDrama?, index: Int) {
        when (kind) {
            1 -> {
                // With a null item, the id and platform are logged as the string "null", because
                // toString on a null receiver returns it.
                val dramaId = item?.id
                EventReporter.logParamEvent("banner_show", 
                    EventParam("film_id", dramaId.toString()), 
                    EventParam("drama_mode", item?.platform.toString())
                )
            }
            else -> {
                val explore = owner as ExplorePageFragment
                // Clearing isLoaded re-arms the ten-second watch report for the newly shown item.
                explore.isLoaded = false
                explore.setLoading(false)
            }
        }
    }

    override fun onItemDetached(item: ReelDrama?) {
        when (kind) {
            1 -> {
                // No-op
            }
            else -> {
                // No-op
            }
        }
    }

    override fun onItemFailed(item: ReelDrama, index: Int, callback: SuccessCallback) {
        when (kind) {
            1 -> {
                // No-op
            }
            else -> {
                // No-op
            }
        }
    }

    override fun onStateChanged(state: Int) {
        when (kind) {
            1 -> {
                // No-op
            }
            else -> {
                // No-op
            }
        }
    }

    /**
     * Both kinds return false for every index.
     */
    override fun shouldIntercept(index: Int): Boolean {
        when (kind) {
            1 -> {
                return false
            }
            else -> {
                return false
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // The cast requires owner to be an AdView, whatever the kind.
        AdView.`access$001`(owner as AdView, newConfig)
    }

    override fun onError(message: String?) {
        // The banner kind logs nothing on error.
        if (kind == 1) {
            // No-op: no error reporting for HomeBanner
            return
        }
        
        val explore = owner as ExplorePageFragment
        // The film id and mode come from getDramaInfo; when it returns null, or message is null,
        // the parameters carry the string "null".
        com.cybelor.reels.EventReporter.logParamEvent(
            "drama_play", 
            EventParam("film_id", explore.getDramaInfo()?.id.toString()), 
            EventParam("drama_mode", explore.getDramaInfo()?.platform.toString()), 
            EventParam("error", message.toString())
        )
    }

    override fun onPause() {
        when (kind) {
            1 -> {
                val homeBanner = owner as HomeBannerFragment
                // onPause clears isVoiceOn, which toggleVoice sets back to true.
                homeBanner.isVoiceOn = false
            }
            else -> {
                // Explore doesn't handle pause
            }
        }
    }

    override fun toggleVoice(item: ReelDrama?, index: Int) {
        when (kind) {
            1 -> {
                val homeBanner = owner as HomeBannerFragment
                homeBanner.isVoiceOn = true
                // Switches the views only while the voice layout is still showing, so repeated
                // calls leave them as they are.
                if (homeBanner.binding.voiceLayout.visibility != View.GONE) {
                    homeBanner.binding.voiceLayout.setVisibility(View.GONE)
                    homeBanner.binding.coverImage.setVisibility(View.VISIBLE)
                }
                
                // The stored isHomeBannerVoiceOpen flag decides muting: true unmutes the player
                // and false mutes it; nothing happens when no player is held.
                val isVoiceOpen = com.cybelor.reels.AppPreferences.getInstance().getBoolean("isHomeBannerVoiceOpen")
                val player = homeBanner.playerHolder.value as ShortPlayReelFragment?
                if (isVoiceOpen) {
                    player?.setMuted(false)
                } else {
                    player?.setMuted(true)
                }
            }
            else -> {
                val explore = owner as ExplorePageFragment
                // On the explore page this only pauses the player, and only when the page is not
                // RESUMED.
                if (explore.lifecycle.aooaooee() != oeeae_2.RESUMED) {
                    val player = explore.playerLiveData.value as ShortPlayReelFragment?
                    player?.onPause()
                }
            }
        }
    }

    private fun setAutoPlay(index: Int) {
    }

    private fun bindThumbnail(item: ReelDrama) {
    }

    private fun hideBanner() {
    }

    private fun handleItem(item: ReelDrama, index: Int, callback: SuccessCallback) {
    }

    private fun scheduleRetry(index: Int) {
    }

    private fun dispatchItem(item: ReelDrama, index: Int, callback: SuccessCallback) {
    }

    private fun pauseItem(item: ReelDrama) {
    }

    private fun reportError(message: String) {
    }
}
