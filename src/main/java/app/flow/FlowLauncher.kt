package app.flow

import android.content.Context
import android.content.Intent
import com.cybelor.reels.activity.FlowActivity

/**
 * FlowActivity's companion: opens the player on a drama. [from] and [page] name where the tap
 * came from for the play events; [nextIndex] starts at that episode instead of the stored one.
 */
open class FlowLauncher {
    fun start(context: Context, id: Long, from: String, page: String) {
        startFlow(context, id, from, page)
    }

    fun startFlow(
        context: Context,
        id: Long,
        flow: String,
        logName: String? = null,
        nextIndex: Int? = null,
        isContinue: Boolean = false,
    ) {
        val intent = Intent(context, FlowActivity::class.java)
        intent.putExtra("id", id)
        intent.putExtra("from", flow)
        intent.putExtra("page", logName)
        intent.putExtra("isContinue", isContinue)
        // ResumeProgressLoader reads "acceptIndex" over the stored episode.
        if (nextIndex != null) intent.putExtra("acceptIndex", nextIndex)
        // Callers may hold only an application context.
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
