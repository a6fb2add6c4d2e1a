package unnamed;

import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.OfflineLicenseHelper;

import com.google.common.util.concurrent.SettableFuture;

/**
 * Runs one of three OfflineLicenseHelper static methods with the stored helper, session and
 * future. The kind field picks which one.
 */
public final class LicenseTask implements Runnable {
    public final int kind;
    public final OfflineLicenseHelper helper;
    public final DrmSession session;
    public final com.google.common.util.concurrent.SettableFuture future;

    /**
     * The argument order differs from the other constructor: here the future comes before the
     * session, and kind comes last.
     */
    public LicenseTask(OfflineLicenseHelper offlineLicenseHelper, com.google.common.util.concurrent.SettableFuture settableFuture, DrmSession drmSession, int i) {
        this.kind = i;
        this.helper = offlineLicenseHelper;
        this.future = settableFuture;
        this.session = drmSession;
    }

    @Override
    public final void run() {
        // Kind 0 passes the session before the future. Kind 1 and every other value pass the
        // future first, matching each callee.
        switch (this.kind) {
            case 0:
                OfflineLicenseHelper.d(this.helper, this.session, this.future);
                return;
            case 1:
                OfflineLicenseHelper.a(this.helper, this.future, this.session);
                return;
            default:
                OfflineLicenseHelper.b(this.helper, this.future, this.session);
                return;
        }
    }

    /**
     * Always builds a kind 0 task.
     */
    public LicenseTask(OfflineLicenseHelper offlineLicenseHelper, DrmSession drmSession, com.google.common.util.concurrent.SettableFuture settableFuture) {
        this.kind = 0;
        this.helper = offlineLicenseHelper;
        this.session = drmSession;
        this.future = settableFuture;
    }
}
