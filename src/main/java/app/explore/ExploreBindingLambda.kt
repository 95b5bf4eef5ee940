/*
 * Routes one value into the owner fragment: mode 0 stores a possibly null user info in titleState,
 * and any other mode passes a Boolean to the parent's request to stop intercepting touch events.
 */
package app.explore

import androidx.compose.ui.platform.ComposeView

import com.cybelor.reels.data.api.UserInfoBean

class ExploreBindingLambda(
    val owner: ComposeHostFragment, val mode: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (mode) {
            0 -> {
                val userInfo = value as UserInfoBean?
                owner.titleState.value = userInfo
                return Unit
            }
            else -> {
                val disallow = value as Boolean
                owner.binding.parent.requestDisallowInterceptTouchEvent(disallow)
                return Unit
            }
        }

    }

}
