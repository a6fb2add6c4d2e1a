/*
 * Forwards observer callbacks to one of three static VideoActivity handlers, chosen by the action
 * code fixed at construction. The changed value is cast to Flag and passed on together with the
 * activity.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.valraria.android.tv.ui.activity.VideoActivity;

/**
 * VideoActivity观察者
 * <p>
 * 观察Flag的变化，根据action参数调用VideoActivity对应的处理方法。
 */
public final class VideoActivityObserver implements Observer {

    /** 观察动作类型标识（0-2） */
    public final int action;

    /** VideoActivity实例 */
    public final VideoActivity activity;

    /**
     * 构造函数
     *
     * @param act VideoActivity实例
     * @param action 观察动作类型（0-2）
     */
    public VideoActivityObserver(final VideoActivity act, final int action) {
        this.action = action;
        this.activity = act;
    }

    /**
     * Flag变化回调方法
     * <p>
     * 根据action参数调用VideoActivity对应的处理方法
     *
     * @param obj 变化的Flag对象
     */
    @Override
    public final void onChanged(final Object obj) {
        // Action 0 goes to onFlagChanged and 1 to onFlagRefreshed. Any other value, for example 2
        // or -1, goes to onFlagLoaded.
        switch (action) {
            case 0:
                // The cast throws ClassCastException for a non-Flag value; null passes through to
                // the handler.
                VideoActivity.onFlagChanged(activity, (Flag) obj);
                break;
            case 1:
                VideoActivity.onFlagRefreshed(activity, (Flag) obj);
                break;
            default:
                VideoActivity.onFlagLoaded(activity, (Flag) obj);
                break;
        }
    }
}
