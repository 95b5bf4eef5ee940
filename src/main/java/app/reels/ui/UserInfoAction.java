/*
 * A composer callback with two uses selected by switchIndex. The first constructor sets 0 and
 * routes to UserProfileScreen. The second sets 1 and routes to FindPageFragment.renderContent.
 * Each constructor fills the loosely typed fields with different kinds of values, and invoke casts
 * them back, so each constructor must stay paired with its branch.
 */
package app.reels.ui;

import androidx.lifecycle.MutableLiveData;
import com.cybelor.reels.data.api.UserInfoBean;
import core.Unit;
import app.explore.FindPageFragment;
import app.explore.HomeSection;
import functions.ComposeCallback;
import functions.ComposeValue;
import functions.ContextHolder;
import runtime.ComposeStates;
import runtime.Composer;
import tabs.TabList;

public final class UserInfoAction implements ContextHolder {
    public final int switchIndex;

    /**
     * Holds a UserInfoBean for index 0 or the FindPageFragment for index 1; onError and onStart
     * are reused the same way, holding a HomeSection and a content callback in the fragment case.
     */
    public final Object user;
    public final ComposeValue onSuccess;
    public final Object onError;
    public final ComposeCallback scope;
    public final Object onStart;
    public final int flags;

    public UserInfoAction(UserInfoBean user, ComposeValue onSuccess, ComposeValue onError, ComposeCallback scope, TabList onStart, int flags) {
        this.switchIndex = 0;

        this.user = user;
        this.onSuccess = onSuccess;
        this.onError = onError;
        this.scope = scope;
        this.onStart = onStart;
        this.flags = flags;
    }

    public UserInfoAction(FindPageFragment feed, HomeSection checksum, ComposeCallback scope, ComposeCallback content, ComposeValue dispatch, int flags) {
        this.switchIndex = 1;

        this.user = feed;
        this.onError = checksum;
        this.scope = scope;
        this.onStart = content;
        // The dispatch value lands in onSuccess, which case 1 passes as renderContent's fourth
        // argument.
        this.onSuccess = dispatch;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changedObj) {
        var unit = Unit.INSTANCE;
        switch (switchIndex) {
            case 1: {
                // The next line's unboxing throws if the argument is null or not an Integer; the
                // number itself is dropped.
                Composer c = (Composer) composer;
                ((Integer) changedObj).intValue();
                MutableLiveData ready = FindPageFragment.readyFlag;
                int changed = ComposeStates.updateChangedFlags(flags | 1);
                var fragment = (FindPageFragment) user;
                fragment.renderContent((HomeSection) onError, scope, (ComposeCallback) onStart, onSuccess, c, changed);
                break;
            }
            // Reached for switchIndex 0; the casts below only succeed when the fields were filled
            // by the first constructor.
            default: {
                Composer c = (Composer) composer;
                ((Integer) changedObj).getClass();
                int changed = ComposeStates.updateChangedFlags(flags | 1);
                var user = (UserInfoBean) this.user;
                var onSuccess = (ComposeValue) this.onSuccess;
                var onError = (ComposeValue) this.onError;
                var scope = (ComposeCallback) this.scope;
                var onStart = (TabList) this.onStart;
                MembershipScreensKt.UserProfileScreen(user, onSuccess, onError, scope, onStart, c, changed);
                break;
            }
        }
        return unit;
    }
}
