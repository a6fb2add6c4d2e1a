package unnamed;

/**
 * A single shared instance, so removing this field from a handler cancels its posts.
 */
public final class WeatherTasks {
    /** The 2-second retry of the weather display sync after a server error. */
    public static final Runnable SYNC_WEATHER_DISPLAY = WeatherApiManager::syncWeatherDisplay;
}
