package app.explore

import aaaoaoao.ComposeCallback

import androidx.compose.ui.platform.ComposeView

import com.cybelor.reels.data.api.UserInfoBean

class ExploreBindingLambda(
    val owner: ComposeHostFragment, val mode: Int
) : ComposeCallback {
    override fun invoke(value: Any?): Any? {
        when (mode) {
            0 -> {
                val userInfo = value as UserInfoBean?
                owner.titleState.value = userInfo
                return Unit
            }
            else -> {
                val disallow = value as Boolean
                (owner.binding.target as ComposeView).parent.requestDisallowInterceptTouchEvent(disallow)
                return Unit
            }
        }

    }

}
