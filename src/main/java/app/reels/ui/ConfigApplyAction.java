/*
 * Holds the arguments of one EpisodePicker call so the Compose runtime can rerun it. When invoked
 * with a Composer and an Integer, it passes the same seven stored values to
 * PlayerComposables.EpisodePicker, together with refreshed changed flags.
 */
package app.reels.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.player.ui.PlayerComposables;
import app.reels.tabs.TabList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Recompose lambda for the episode picker. */
public final class ConfigApplyAction implements Function2 {
    public final int mode;
    public final int level;
    public final int count;
    public final TabList config;
    public final boolean enabled;
    public final Function0 callback;
    public final Function1 listener;
    public final int flags;

    public ConfigApplyAction(int i, int i2, int i3, TabList tabList, boolean z, Function0 function0, Function1 function1, int i4) {
        this.mode = i;
        this.level = i2;
        this.count = i3;
        this.config = tabList;
        this.enabled = z;
        this.callback = function0;
        this.listener = function1;
        this.flags = i4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The Integer is only dereferenced, so a null second argument throws here; its value is
        // never read.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Setting the lowest bit of the stored flags makes Compose treat the rerun as forced, so
        // EpisodePicker runs again even when its arguments are unchanged.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        Function0 function0 = this.callback;
        Function1 function1 = this.listener;
        PlayerComposables.EpisodePicker(this.mode, this.level, this.count, this.config, this.enabled, function0, function1, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
