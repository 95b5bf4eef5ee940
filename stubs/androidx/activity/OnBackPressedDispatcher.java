// Stand-in for androidx.activity.OnBackPressedDispatcher: no callbacks are registered in the tree,
// so a back press runs the activity's fallback.
package androidx.activity;

public final class OnBackPressedDispatcher {
    private final Runnable fallback;

    public OnBackPressedDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    public void onBackPressed() {
        fallback.run();
    }
}
