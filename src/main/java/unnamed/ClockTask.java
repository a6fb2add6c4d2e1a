package unnamed;

/**
 * One tick of a clock: DeferredRunnable kind 25 runs it.
 */
public final class ClockTask {
    /**
     * The ticker whose single tick task this is; the ticker builds it in a field initializer.
     */
    public final ClockTicker ticker;

    public ClockTask(ClockTicker ticker) {
        this.ticker = ticker;
    }
}
