package unnamed;

import android.view.View;

import com.valraria.android.tv.ui.activity.VideoActivity;

/**
 * One listener class for many views of a VideoActivity. actionId selects which static
 * VideoActivity handler gets the click, and the activity and the clicked view are passed along.
 */
public final class VideoActionClickListener implements View.OnClickListener {
    public final int actionId;
    public final VideoActivity activity;

    /**
     * The id must match the case table in onClick. An unlisted id does not fail; it routes to
     * onActionClick23.
     */
    public VideoActionClickListener(VideoActivity videoActivity, int i) {
        this.actionId = i;
        this.activity = videoActivity;
    }

    @Override
    public final void onClick(View view) {
        // Every case returns right after its call, so exactly one handler runs per click. Ids 0 to
        // 20 call the handler with the same number.
        switch (this.actionId) {
            case 0:
                VideoActivity.onActionClick0(this.activity, view);
                return;
            case 1:
                VideoActivity.onActionClick1(this.activity, view);
                return;
            case 2:
                VideoActivity.onActionClick2(this.activity, view);
                return;
            case 3:
                VideoActivity.onActionClick3(this.activity, view);
                return;
            case 4:
                VideoActivity.onActionClick4(this.activity, view);
                return;
            case 5:
                VideoActivity.onActionClick5(this.activity, view);
                return;
            case 6:
                VideoActivity.onActionClick6(this.activity, view);
                return;
            case 7:
                VideoActivity.onActionClick7(this.activity, view);
                return;
            case 8:
                VideoActivity.onActionClick8(this.activity, view);
                return;
            case 9:
                VideoActivity.onActionClick9(this.activity, view);
                return;
            case 10:
                VideoActivity.onActionClick10(this.activity, view);
                return;
            case 11:
                VideoActivity.onActionClick11(this.activity, view);
                return;
            case 12:
                VideoActivity.onActionClick12(this.activity, view);
                return;
            case 13:
                VideoActivity.onActionClick13(this.activity, view);
                return;
            case 14:
                VideoActivity.onActionClick14(this.activity, view);
                return;
            case 15:
                VideoActivity.onActionClick15(this.activity, view);
                return;
            case 16:
                VideoActivity.onActionClick16(this.activity, view);
                return;
            case 17:
                VideoActivity.onActionClick17(this.activity, view);
                return;
            case 18:
                VideoActivity.onActionClick18(this.activity, view);
                return;
            case 19:
                VideoActivity.onActionClick19(this.activity, view);
                return;
            case 20:
                VideoActivity.onActionClick20(this.activity, view);
                return;
            case 21:
                VideoActivity.onActionClick1(this.activity, view);
                return;
            case 22:
                VideoActivity.onActionClick1(this.activity, view);
                return;
            // Id 23 ends here, and so does every id not listed above, including negative ones.
            default:
                VideoActivity.onActionClick23(this.activity, view);
                return;
        }
    }
}
