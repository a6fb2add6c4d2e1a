package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import com.google.android.material.search.SearchView;

/**
 * Serves two roles, and the type of target depends on the role. As an insets listener it must hold
 * MarginLayoutParams; as a ListenerSet event it must hold an EventTime. Otherwise the cast throws
 * ClassCastException. Both int fields pass through unchanged, in the same order.
 */
public final class InsetsEventListener implements ListenerSet.Event, OnApplyWindowInsetsListener {
    public final Object target;

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompatj) {
        return SearchView.j((ViewGroup.MarginLayoutParams) this.target, this.paddingLeft, this.marginLeft, view, windowInsetsCompatj);
    }

    @Override
    public final void invoke(Object obj) {
        DefaultAnalyticsCollector.T((AnalyticsListener.EventTime) this.target, this.paddingLeft, this.marginLeft, (AnalyticsListener) obj);
    }

    public InsetsEventListener(Object obj, int paddingLeft, int marginLeft) {
        this.target = obj;
        this.paddingLeft = paddingLeft;
        this.marginLeft = marginLeft;
    }

    public final int marginLeft;

    public final int paddingLeft;
}
