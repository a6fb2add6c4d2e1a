/*
 * Serves as the listener VideoActivity uses for its up/down controls and for presenter and adapter
 * clicks, and forwards each callback to a VideoActivity method along with the activity it was
 * built with. The kind code matters only for onAdd and onSud: kinds 0/1 adjust speed, 2/3 the
 * opening and 4/5 the ending. Any other kind falls through to the generic up/down handlers. The
 * item-click overloads ignore kind and dispatch by argument type.
 */
package unnamed;

import com.valraria.android.tv.ui.activity.VideoActivity;
import com.valraria.android.tv.ui.adapter.QualityAdapter;
import com.valraria.android.tv.ui.custom.CustomUpDownView;
import com.valraria.android.tv.ui.presenter.EpisodePresenter;
import com.valraria.android.tv.ui.presenter.FlagPresenter;
import com.valraria.android.tv.ui.presenter.ParsePresenter;
import com.valraria.android.tv.ui.presenter.PartPresenter;
import com.valraria.android.tv.ui.presenter.QuickPresenter;

public final class VideoActivityListener implements CustomUpDownView.AddListener, CustomUpDownView.SubListener, EpisodePresenter.OnClickListener, FlagPresenter.OnClickListener, QualityAdapter.OnClickListener, PartPresenter.OnClickListener, QuickPresenter.OnClickListener, ParsePresenter.OnClickListener {
    public VideoActivityListener(VideoActivity videoActivity, int n) {
        this.kind = n;
        this.activity = videoActivity;
    }

    @Override
    public void onAdd() {
        // Only even kinds have add cases, so an odd kind such as 1 given to onAdd reaches
        // onUpDownAdd, not a speed change.
        switch (this.kind) {
            case 0: {
                VideoActivity.onSpeedAdd(this.activity);
                return;
            }
            case 2: {
                VideoActivity.onOpeningAdd(this.activity);
                return;
            }
            case 4: {
                VideoActivity.onEndingAdd(this.activity);
                return;
            }
        }
        VideoActivity.onUpDownAdd(this.activity);
    }

    @Override
    public void onSud() {
        // This mirrors onAdd with the odd kinds, so kind 0 arriving here reaches onUpDownSub.
        switch (this.kind) {
            case 1: {
                VideoActivity.onSpeedSub(this.activity);
                return;
            }
            case 3: {
                VideoActivity.onOpeningSub(this.activity);
                return;
            }
            case 5: {
                VideoActivity.onEndingSub(this.activity);
                return;
            }
        }
        VideoActivity.onUpDownSub(this.activity);
    }

    @Override
    public void onItemClick(String string) {
        // Every String item click goes to onTextItemClick, whatever the kind.
        VideoActivity.onTextItemClick(this.activity, string);
    }

    @Override
    public void onItemClick(Quality quality) {
        VideoActivity.onQualityClick(this.activity, quality);
    }

    @Override
    public void onItemClick(final Part part) {
        VideoActivity.onPartClick(this.activity, part);
    }

    @Override
    public final void onItemClick(Episode episode) {
        // Unlike the other callbacks, this one calls an instance method on the activity instead of
        // a static helper.
        this.activity.setEpisodeActivated(episode);
    }

    @Override
    public void onItemClick(final Flag flag) {
        VideoActivity.onFlagClick(this.activity, flag);
    }

    @Override
    public final void onItemClick(VodInfo vodInfo) {
        VideoActivity.onVodClick(this.activity, vodInfo);
    }

    public final int kind;
    public final VideoActivity activity;
}
