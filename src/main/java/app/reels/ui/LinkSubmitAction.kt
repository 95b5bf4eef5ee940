package app.reels.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import com.cybelor.reels.EventReporter
import com.cybelor.reels.R

/**
 * The rating sheet's link form submit: reports the drama link the user typed, thanks them and
 * closes the sheet (page 0 shows no panel). [kind] 0 is the only kind the sheet builds.
 */
class LinkSubmitAction(
    val link: String,
    val context: Context,
    val pageState: MutableIntState,
    val kind: Int,
) : () -> Unit {

    override fun invoke() {
        EventReporter.logParamEvent("evaluate_link", "link" to link)
        Toast.makeText(context, R.string.rating_thanks, Toast.LENGTH_SHORT).show()
        pageState.intValue = 0
    }
}
