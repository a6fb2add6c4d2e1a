package unnamed;

import android.widget.TextView;

import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.room.InvalidationTracker;

import com.android.cast.dlna.core.http.JettyHttpServer;
import com.github.catvod.utils.Prefers;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.motion.MaterialBackOrchestrator;
import com.valraria.android.tv.App;
import com.valraria.android.tv.Updater;
import com.valraria.android.tv.impl.ParseCallback;
import com.valraria.android.tv.ui.activity.LiveActivity;
import com.valraria.android.tv.ui.dialog.ButtonsDialog;
import com.valraria.android.tv.ui.dialog.DisplayDialog;
import com.valraria.android.tv.ui.dialog.DohDialog;
import com.valraria.android.tv.ui.dialog.EpisodeDialog;
import com.valraria.android.tv.ui.dialog.InfoDialog;
import com.valraria.android.tv.ui.dialog.LanguageDialog;
import com.valraria.android.tv.ui.dialog.LiveDialog;
import com.valraria.android.tv.ui.dialog.MallDialog;
import com.valraria.android.tv.ui.dialog.MenuDialog;
import com.valraria.android.tv.ui.dialog.MenuKeyDialog;
import com.valraria.android.tv.ui.dialog.SiteDialog;
import com.valraria.android.tv.ui.dialog.TrackDialog;
import com.valraria.quickjs.crawler.Spider;
import com.permissionx.guolindev.request.InvisibleFragment;
import com.tvbus.engine.TVCore;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function0;

/**
 * Wraps one deferred action chosen by kind, with its target captured, for posting to a handler or
 * executor.
 */
public final class DeferredRunnable implements Runnable {
    public DeferredRunnable(Object object, int n) {
        this.kind = n;
        this.target = object;
    }

    @Override
    public final void run() {
        // There is no case 5; kind 5 falls through to the default TVCore branch and needs a TVCore
        // target.
        switch (this.kind) {
            case 0: {
                DefaultAnalyticsCollector.o((DefaultAnalyticsCollector)this.target);
                return;
            }
            case 1: {
                SsMediaSource.a((SsMediaSource)this.target);
                return;
            }
            case 2: {
                InvalidationTracker.a((InvalidationTracker)this.target);
                return;
            }
            case 3: {
                JettyHttpServer.a((JettyHttpServer)this.target);
                return;
            }
            case 4: {
                CarouselLayoutManager.a((CarouselLayoutManager)this.target);
                return;
            }
            case 6: {
                ((MaterialBackOrchestrator)this.target).startListeningForBackCallbacksWithPriorityOverlay();
                return;
            }
            case 7: {
                Updater.runPending((Updater)this.target);
                return;
            }
            case 8: {
                Updater.handleResult((String)this.target);
                return;
            }
            // The null check fails fast if the holder is missing, before the boot flag is cleared
            // and the live screen is started.
            case 9: {
                Objects.requireNonNull((LiveConfigHolder)this.target);
                // Clearing boot_live before the start call keeps the live screen from launching
                // again on the next boot.
                Prefers.put("boot_live", false);
                LiveActivity.start(App.get());
                return;
            }
            case 10: {
                SourceLoader.process((List)this.target);
                return;
            }
            case 11: {
                ParseTask parseTask = (ParseTask)this.target;
                // The callback is told about the error before stop, so it still sees the task as
                // it was; a null callback is skipped.
                ParseCallback parseCallback = parseTask.callback;
                if (parseCallback != null) {
                    parseCallback.onParseError();
                }
                parseTask.stop();
                return;
            }
            case 12: {
                PlayerHolder playerHolder = (PlayerHolder)this.target;
                // Without a danmaku view nothing is done. It resyncs to the player position only
                // while playing and prepared, then shows or hides the view to match the setting.
                if (playerHolder.danmaku != null) {
                    if (playerHolder.isPlaying() && playerHolder.danmaku.isPrepared()) {
                        playerHolder.danmaku.start(playerHolder.getPosition());
                    }
                    if (PlayerSettings.isDanmakuEnabled()) {
                        playerHolder.danmaku.show();
                    } else {
                        playerHolder.danmaku.hide();
                    }
                }
                return;
            }
            case 13: {
                ButtonsDialog.runDeferred((ButtonsDialog)this.target);
                return;
            }
            case 14: {
                DisplayDialog.runDeferred((DisplayDialog)this.target);
                return;
            }
            case 15: {
                DohDialog.runDeferred((DohDialog)this.target);
                return;
            }
            case 16: {
                EpisodeDialog.runDeferred((EpisodeDialog)this.target);
                return;
            }
            case 17: {
                InfoDialog.runDeferred((InfoDialog)this.target);
                return;
            }
            case 18: {
                LanguageDialog.runDeferred((LanguageDialog)this.target);
                return;
            }
            case 19: {
                LiveDialog.runDeferred((LiveDialog)this.target);
                return;
            }
            case 20: {
                MallDialog.runDeferred((MallDialog)this.target);
                return;
            }
            case 21: {
                MenuDialog.runDeferred((MenuDialog)this.target);
                return;
            }
            case 22: {
                MenuKeyDialog.runDeferred((MenuKeyDialog)this.target);
                return;
            }
            case 23: {
                SiteDialog.runDeferred((SiteDialog)this.target);
                return;
            }
            case 24: {
                TrackDialog.runDeferred((TrackDialog)this.target);
                return;
            }
            case 25: {
                // The ticker's date is updated once, so every view shows the same formatted time;
                // null views are skipped.
                ClockTicker clockTicker = ((ClockTask)this.target).ticker;
                Objects.requireNonNull(clockTicker);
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
                        textView.setText(clockTicker.format.format(clockTicker.date));
                    }
                }
                catch (Exception exception) {
                    // empty catch block
                }
                return;
            }
            case 26: {
                Spider.runTask((Spider)this.target);
                return;
            }
            case 27: {
                InvisibleFragment.f((Function0)this.target);
                return;
            }
        }
        TVCore.a((TVCore)this.target);
    }

    public final int kind;
    public final Object target;
}
