package events;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * The app-wide bus for activity events, such as "TAG_FINISH_ACTIVITY" after a language change.
 */
public final class ActivityEvents {
    private static final ActivityEvents INSTANCE = new ActivityEvents();

    /** Who hears each posted tag; copy-on-write, so a listener may leave while a tag is posted. */
    public final List<Consumer<String>> listeners = new CopyOnWriteArrayList<>();

    public static ActivityEvents getInstance() {
        return INSTANCE;
    }

    public void post(String tag) {
        for (Consumer<String> listener : listeners) {
            listener.accept(tag);
        }
    }
}
