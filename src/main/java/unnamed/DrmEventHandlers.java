/*
 * Holds static methods with empty bodies that match the DRM session callbacks of Media3's
 * DrmSessionEventListener. Each takes the listener, an int and a media period id that may be null.
 * Two of them also take a state int or an Exception. All arguments are ignored, so calling any of
 * these methods has no effect.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaSource;

public final class DrmEventHandlers {
    /**
     * This deprecated variant lacks the trailing int that onDrmSessionAcquired takes.
     */
    @Deprecated
    public static void onDrmSessionAcquiredLegacy(DrmSessionEventListener drmSessionEventListener, int n, @Nullable MediaSource.MediaPeriodId mediaPeriodId) {
    }

    public static void onDrmSessionAcquired(DrmSessionEventListener drmSessionEventListener, int n, @Nullable MediaSource.MediaPeriodId mediaPeriodId, int n2) {
    }

    public static void onDrmKeysLoaded(DrmSessionEventListener drmSessionEventListener, int n, @Nullable MediaSource.MediaPeriodId mediaPeriodId) {
    }

    public static void onDrmKeysRestored(DrmSessionEventListener drmSessionEventListener, int n, @Nullable MediaSource.MediaPeriodId mediaPeriodId) {
    }

    public static void onDrmKeysRemoved(DrmSessionEventListener drmSessionEventListener, int n, @Nullable MediaSource.MediaPeriodId mediaPeriodId) {
    }

    public static void onDrmSessionReleased(DrmSessionEventListener drmSessionEventListener, int n, @Nullable MediaSource.MediaPeriodId mediaPeriodId) {
    }

    /**
     * The exception argument is dropped, like every other argument here.
     */
    public static void onDrmSessionManagerError(DrmSessionEventListener drmSessionEventListener, int n, @Nullable MediaSource.MediaPeriodId mediaPeriodId, Exception exception) {
    }
}
