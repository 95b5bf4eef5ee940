/*
 * Routes the result of a drama lookup or a splash wait to one of four screens. For the list-based
 * kinds it scans the received ReelDrama list for the entry whose id equals filmId. A match wires
 * up that screen's state, observers and coroutines. No match shows an alert on the explore and
 * flow screens and does nothing on the main screen. The splash kind takes a Boolean, reports
 * timing and ad state, then either closes the screen or starts MainActivity. Each branch casts
 * receiver without a check, so its type must match kind.
 */
package app.explore

import actions.DialogCallback
import ads.admob.AdCache
import android.content.Intent
import android.view.View
import async.CoroutineBuilders
import async.CoroutineDispatchers
import com.cybelor.reels.EventReporter
import com.cybelor.reels.PageTracker
import com.cybelor.reels.activity.FlowActivity
import com.cybelor.reels.activity.MainActivity
import com.cybelor.reels.activity.OpenActivity
import core.EventParam
import deeplink.DeepLinkHolder
import app.reels.ui.AlertDialogConfig
import app.flow.ClickListener
import app.flow.DramaOrderSyncCoroutine
import app.flow.FlowActionRunner
import app.flow.FlowActivityHandler
import app.flow.FlowLauncher
import app.flow.ResumeProgressLoader
import functions.ComposeCallback
import mainthread.MainDispatcherHolder
import app.reels.ReelDrama
import app.reels.ShortPlayManager
import text.TextTrimmer
import touch.ActivityTouchListener

/**
 * Shared result callback; [kind] selects the screen in [receiver]:
 * 0 explore page, 1 flow player, 2 main page, anything else the splash screen.
 * For the splash screen [filmId] holds the start time in milliseconds.
 */
class ReelsCallback(
    val receiver: Any,
    val filmId: Long,
    val kind: Int
) : ComposeCallback {
    /**
     * Every path returns Unit. obj is cast per branch: a nullable list for kinds 0 to 2 and a
     * non-null Boolean otherwise, so a mismatched argument throws ClassCastException.
     */
    override fun invoke(obj: Any?): Any? {
        when (kind) {
            0 -> {
                // A null list takes the same failure path as a list with no matching id.
                val reels = obj as List<*>?;
                val fragment = receiver as ExplorePageFragment;
                fragment.setLoading(false);
                // The failure path below stores an alert config in playerState, so clearing it
                // first removes any alert left from an earlier failed lookup.
                fragment.playerState.value = null;
                if (reels != null) {
                    var drama: ReelDrama? = null;
                    // Linear scan where the first match wins, so duplicate ids resolve to the
                    // earliest entry; an element that is not a ReelDrama throws on the cast.
                    for (next in reels) {
                        val next = next as ReelDrama;
                        if (next.id == filmId) {
                            drama = next;
                            break;
                        }
                    }
                    if (drama != null) {
                        PageTracker.lastPageEnterTime = filmId;
                        fragment.dramaInfoState.value = drama;
                        // explore_show is reported with true on success and with false on the
                        // failure path below.
                        fragment.reportExploreEvent("explore_show", true);
                        // Binding to viewLifecycleOwner ties the observer to the fragment's view
                        // lifecycle rather than to the fragment itself.
                        fragment.playerLiveData.observe(
                            fragment.viewLifecycleOwner,
                            ObserverAdapter(
                                3,
                                FragmentClickHandler(fragment, 0)
                            )
                        )
                        CoroutineBuilders.launch(
                            androidx.lifecycle.ooaaeaooa_2.aoeoooaoo(fragment),
                            MainDispatcherHolder.dispatcher,
                            null,
                            ExploreDramaCoroutine(fragment, drama, null),
                            2
                        );
                        // Returning here skips the failure event and the alert.
                        return Unit;
                    }
                }
                fragment.reportExploreEvent("explore_show", false);
                // If the fragment has no context, the failure event is still reported but no alert
                // is built.
                val context = fragment.context;
                if (context != null) {
                    fragment.setLoading(false);
                    val string = context.getString(2131952352);
                    val string2 = context.getString(2131952296);
                    // The fragment shows the alert by reading playerState; the fourth argument is
                    // false here, while the flow screen passes true.
                    fragment.playerState.value =
                        AlertDialogConfig(
                            2131755055,
                            string,
                            string2,
                            false,
                            DialogCallback(3),
                            ExploreRetryHandler(fragment, 0)
                        );
                }
                return Unit;
            }
            1 -> {
                val obj = obj as List<*>?;
                var drama: ReelDrama? = null;
                val activity = receiver as FlowActivity;
                // The loading state and any dialog are cleared before the list is checked, so both
                // the success and failure paths start from a clean screen.
                activity.showLoading(false);
                activity.showDialog(null);
                if (obj != null) {
                    for (next in obj) {
                        var next: ReelDrama = next as ReelDrama;
                        if (next.id == filmId) {
                            drama = next;
                            break;
                        }
                    }
                    if (drama != null) {
                        PageTracker.lastPageEnterTime = filmId;
                        activity.dramaInfoState.value = drama;
                        val viewModel = activity.viewModel;
                        val id: Long = drama.id;
                        // A missing "from" extra becomes an empty string, so the sync coroutine
                        // always receives a non-null source.
                        val stringExtra = activity.intent.getStringExtra("from") ?: "";
                        val menuRefs: FlowActionRunner = FlowActionRunner(activity, 3);
                        val uuid = drama.uuid;
                        // The order sync runs on the background dispatcher in a scope derived from
                        // the view model, with the drama's uuid and id, the source and a
                        // FlowActionRunner.
                        CoroutineBuilders.launch(
                            androidx.lifecycle.ooaaeaooa_2.aoeeoeaoea(viewModel),
                            CoroutineDispatchers.background,
                            null,
                            DramaOrderSyncCoroutine(
                                viewModel,
                                uuid,
                                menuRefs,
                                stringExtra,
                                id,
                                null
                            ),
                            2
                        )
                        // Because the activity is the lifecycle owner, the observer is removed
                        // when the activity is destroyed.
                        activity.dramaLiveData.observe(
                            activity,
                            FunctionObserver(
                                3,
                                FlowActivityHandler(activity, 1)
                            )
                        )
                        CoroutineBuilders.launch(
                            androidx.lifecycle.ooaaeaooa_2.aoeoooaoo(activity),
                            MainDispatcherHolder.dispatcher,
                            null,
                            ResumeProgressLoader(activity, null, drama),
                            2
                        )
                        // The back callback is tied to the activity's lifecycle; touch and click
                        // listeners are attached to two binding views.
                        activity.onBackPressedDispatcher
                            .addCallback(activity, app.flow.PlayerBackCallback(activity))
                        (activity.binding.aoeoooaoo_2 as View).setOnTouchListener(ActivityTouchListener(activity, 3))
                        (activity.binding.eeeoooa as View).setOnClickListener(ClickListener(0))
                        // The toast shows only when the launching intent set isShowAutoJumpToast;
                        // the default is false.
                        if (activity.intent.getBooleanExtra("isShowAutoJumpToast", false)) {
                            activity.toastText.value = activity.getString(2131951849)
                        }
                        // The title and a description capped by TextTrimmer.limit(200, ...) are
                        // stored in AdCache before showEntryAds runs.
                        AdCache.contentTitle = drama.title
                        AdCache.contentDesc = TextTrimmer.limit(200, drama.desc)
                        activity.viewModel.showEntryAds(activity)
                        return Unit
                    }
                }
                activity.showLoading(false)
                val string3 = activity.getString(2131952352)
                val string4 = activity.getString(2131952296)
                // The failure dialog gets FlowActionRunner variants 1 and 2 as its two actions.
                activity.showDialog(
                    AlertDialogConfig(
                        2131755055,
                        string3,
                        string4,
                        true,
                        FlowActionRunner(activity, 1),
                        FlowActionRunner(activity, 2)
                    )
                )
                return Unit
            }
            2 -> {
                val reels = obj as List<*>?;
                val activity = receiver as MainActivity;
                // All of the activity's observers on recommendLiveData are removed before the
                // scan, so this callback acts once even when no drama matches.
                ShortPlayManager.recommendLiveData.removeObservers(activity)
                if (reels != null) {
                    for (next in reels) {
                        if ((next as ReelDrama).id == filmId) {
                            val dramaId = filmId;
                            // Starts the flow screen for the matched id with "no_deep_link" as its
                            // source.
                            FlowLauncher.startFlow(
                                FlowActivity.Companion,
                                activity,
                                dramaId,
                                "no_deep_link",
                                null,
                                null,
                                false,
                                56
                            )
                            return Unit;
                        }
                    }
                }
                // With a null list or no match, nothing is launched.
                return Unit;
            }
            else -> {
                // A false value skips all splash handling.
                val valueBool = obj as Boolean
                if (valueBool) {
                    val activity = receiver as OpenActivity
                    val viewModel = activity.viewModel
                    // splash_state is "notify" for notification launches, otherwise "hot" or
                    // "cold" depending on isHot().
                    var inWhichPage = if (viewModel.notifySource == "notify") activity.viewModel.notifySource else {
                        if (activity.isHot()) "hot" else "cold"
                    }
                    // Elapsed seconds since the start time; for example, a start 2500 ms ago gives
                    // 2.5f.
                    val inPageDuration = (System.currentTimeMillis() - filmId).toFloat() / 1000.0f
                    EventReporter.logParamEvent(
                        "app_splash",
                        EventParam("splash_state", inWhichPage),
                        EventParam("duration", inPageDuration),
                        EventParam("sdk_type", EventReporter.loggingEnabled.toString()),
                        EventParam("ads_open_show", activity.adsOpenShow)
                    )
                    // When no ad was shown, AdCache logs the ad scene with the reason
                    // "splash_overtime".
                    if (!activity.adsShown) {
                        AdCache.logNoAdShow(activity.adScene(), "splash_overtime")
                    }
                    // A hot start only finishes the splash screen; a cold start builds the
                    // MainActivity intent below.
                    if (activity.isHot()) {
                        activity.finish()
                    } else {

                        val intent = Intent(activity, MainActivity::class.java)
                        val deepLink = DeepLinkHolder.deepLink
                        // A deep link is used once: handled is set to true after its extras are
                        // copied, so later cold starts fall back to the notification target.
                        if (!DeepLinkHolder.handled && deepLink != null) {
                            intent.putExtra("targetId", deepLink.dramaId)
                            intent.putExtra("targetFrom", "deep_link")

                            EventReporter.logParamEvent("deeplink_home",
                                EventParam("action", deepLink.from),
                                EventParam("deeplink_url", deepLink.uri),
                                EventParam("film_id", deepLink.dramaId.toString()))

                            DeepLinkHolder.handled = true
                        } else {
                            // Without an unhandled deep link, the view model's notification id and
                            // source become the target.
                            intent.putExtra("targetId", activity.viewModel.notifyShortPlayId)
                            intent.putExtra("targetFrom", activity.viewModel.notifySource)
                        }
                        // With SINGLE_TOP and CLEAR_TOP, an existing MainActivity in the task is
                        // reused and the activities above it are cleared instead of a new instance
                        // being stacked.
                        intent.putExtra("isCold", true)
                        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP

                        activity.startActivity(intent)
                        // The splash screen finishes right after starting MainActivity, so it is
                        // not left in the back stack.
                        activity.finish()
                    }

                    return Unit;
                }
                return Unit;
            }
        }
    }
}
