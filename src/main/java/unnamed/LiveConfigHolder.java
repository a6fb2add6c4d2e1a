package unnamed;

import java.util.List;

/**
 * The config's live sources, handed to DeferredRunnable kind 9 when the live screen starts at boot.
 */
public final class LiveConfigHolder {
    /**
     * Stored as passed, not copied.
     */
    public final List<SourceEntry> lives;

    public LiveConfigHolder(List<SourceEntry> lives) {
        this.lives = lives;
    }
}
