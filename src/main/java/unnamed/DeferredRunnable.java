/*
 * Runs one deferred action chosen by the kind code, reading target as whatever that action needs:
 * an Updater, a result string, a LiveConfigHolder, a ButtonsDialog or a ClockTask. Kinds without a
 * case do nothing.
 */
package unnamed;

import android.widget.TextView;

import com.github.catvod.utils.Prefers;
import com.valraria.android.tv.App;
import com.valraria.android.tv.Updater;
import com.valraria.android.tv.ui.activity.LiveActivity;
import com.valraria.android.tv.ui.dialog.ButtonsDialog;

import java.util.Iterator;
import java.util.Objects;

public final class DeferredRunnable implements Runnable {
    public DeferredRunnable(Object object, int n) {
        this.kind = n;
        this.target = object;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 7: {
                Updater.runPending((Updater)this.target);
                return;
            }
            case 8: {
                Updater.handleResult((String)this.target);
                return;
            }
            case 9: {
                // The holder is only checked for null. The action stores boot_live as false in
                // preferences and opens LiveActivity with the application context.
                Objects.requireNonNull((LiveConfigHolder)this.target);
                Prefers.put("boot_live", false);
                LiveActivity.start(App.get());
                return;
            }
            case 13: {
                ButtonsDialog.runDeferred((ButtonsDialog)this.target);
                return;
            }
            case 25: {
                // One clock tick: set the shared date to now, notify the listener, then write the
                // formatted time into each registered TextView.
                ClockTicker clockTicker = ((ClockTask)this.target).ticker;
                Objects.requireNonNull(clockTicker);
                // Any exception during the tick ends it silently, and views not yet reached keep
                // their previous text until the next run.
                try {
                    clockTicker.date.setTime(System.currentTimeMillis());
                    TimeListener timeListener = clockTicker.listener;
                    if (timeListener != null) {
                        timeListener.onTimeChanged();
                    }
                    Iterator<TextView> iterator = clockTicker.views.iterator();
                    while (iterator.hasNext()) {
                        TextView textView = iterator.next();
                        if (textView == null) continue;
                        // Every view gets the same date formatted by the ticker's shared format.
                        // Null entries in the list were skipped above.
                        textView.setText(clockTicker.format.format(clockTicker.date));
                    }
                }
                catch (Exception exception) {
                    // empty catch block
                }
                return;
            }
        }
    }

    public final int kind;
    public final Object target;
}
