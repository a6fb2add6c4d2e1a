package unnamed;

/**
 * A delayed retry of WeatherApiManager.loadApiKey with the retry count raised by one (kind 9, the
 * only kind posted).
 */
public final class RetryTask implements Runnable {
    public final WeatherApiManager.WeatherCallback callback;
    public final int retryCount;
    /**
     * Stored only; run does not read it.
     */
    public final int kind;

    public RetryTask(WeatherApiManager.WeatherCallback callback, int retryCount, int kind) {
        this.callback = callback;
        this.retryCount = retryCount;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Each run passes the count up by one, so loadApiKey sees how many tries came before.
        WeatherApiManager.loadApiKey(callback, retryCount + 1);
    }
}
