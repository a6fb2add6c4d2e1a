/*
 * Keeps a shared date, a format built from the pattern in the default locale, and the registered
 * views. It runs the tick right away and then once a second on the main looper. addView returns
 * the ticker so calls can be chained. stop removes every pending post, so the loop ends until
 * start is called again.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Writes the time into its views every second, through DeferredRunnable kind 25.
 */
public final class ClockTicker {
    public final Date date = new Date();
    public final SimpleDateFormat format;
    public final List<TextView> views = new ArrayList<>();
    public TimeListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new DeferredRunnable(new ClockTask(this), 25);

    public ClockTicker(String pattern) {
        this.format = new SimpleDateFormat(pattern, Locale.getDefault());
    }

    public ClockTicker addView(TextView view) {
        views.add(view);
        return this;
    }

    public void start() {
        // Clearing pending posts first means that a second call to start replaces the running loop
        // instead of adding another one.
        handler.removeCallbacksAndMessages(null);
        loop();
    }

    private void loop() {
        tick.run();
        // The next tick is scheduled only after this one has run, so the interval is at least a
        // second.
        handler.postDelayed(this::loop, 1000);
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }
}
