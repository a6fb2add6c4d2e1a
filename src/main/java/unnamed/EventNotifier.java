/*
 * Posts a RefreshEvent on the default EventBus: a config refresh, a video refresh, or a home image
 * refresh that carries a text.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

public final class EventNotifier {
    public static void postConfig() {
        EventBus.getDefault().post(new RefreshEvent(RefreshEvent.CONFIG));
    }

    public static void postVideo() {
        EventBus.getDefault().post(new RefreshEvent(RefreshEvent.VIDEO));
    }

    public static void postHomeImage(String text) {
        EventBus.getDefault().post(new RefreshEvent(RefreshEvent.IMAGE, text));
    }
}
