package unnamed;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.upstream.BandwidthMeter;

import com.google.common.base.Supplier;

public final class PlayerBuilderSupplier implements com.google.common.base.Supplier {
    public final int kind;
    public final BandwidthMeter bandwidthMeter;

    public PlayerBuilderSupplier(BandwidthMeter bandwidthMeter, int i) {
        this.kind = i;
        this.bandwidthMeter = bandwidthMeter;
    }

    /**
     * Kind 0 calls g and any other kind calls q, each with the stored meter. Nothing is cached, so
     * every get() makes the call again.
     */
    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return ExoPlayer.Builder.g(this.bandwidthMeter);
            default:
                return ExoPlayer.Builder.q(this.bandwidthMeter);
        }
    }
}
