/*
 * Static hooks for player notification post and cancel events. Neither one reads the listener, id,
 * notification or flag passed in.
 */
package unnamed;

import android.app.Notification;

import androidx.media3.ui.PlayerNotificationManager;

public final class NotificationHooks {
    public static void onNotificationCancelled(PlayerNotificationManager.NotificationListener notificationListener, int i, boolean z) {
    }

    public static void onNotificationPosted(PlayerNotificationManager.NotificationListener notificationListener, int i, Notification notification, boolean z) {
    }
}
