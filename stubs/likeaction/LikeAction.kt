// Stand-in for the Facebook SDK's like action (shrunk into "likeaction"), as the result role of
// app.util.TaggedHolder uses it; the app signs nobody in to Facebook here.
package likeaction

import android.content.Intent
import android.os.Bundle

interface ReelCallbacks {
    fun saveLikeState(controller: LikeController, error: com.facebook.FacebookException?)
}

class LikeController {
    var pendingBundle: Bundle? = null

    companion object {
        var pendingControllerKey: String? = null
        val errorLogger: Any? = null
    }
}

class LikeCallback(val controller: LikeController, val bundle: Bundle?)

object StatePayload {
    fun dispatchResult(requestCode: Int, data: Intent, callback: LikeCallback): Boolean = false
}
