package unnamed;

import android.view.View;

import com.valraria.android.tv.Updater;

/**
 * 更新器点击监听器
 * <p>
 * 根据传入的action参数调用Updater对应的点击处理方法。
 */
public final class UpdaterClickListener implements View.OnClickListener {

    /** 点击动作类型标识（0或其他） */
    public final int action;

    /** Updater实例 */
    public final Updater updater;

    /**
     * 构造函数
     *
     * @param u Updater实例
     * @param action 点击动作类型
     */
    public UpdaterClickListener(final Updater u, final int action) {
        // Only 0 is special; every other value acts as cancel.
        this.action = action;
        this.updater = u;
    }

    /**
     * 点击事件处理方法
     * <p>
     * 根据action参数调用Updater对应的点击处理方法
     *
     * @param v 被点击的视图
     */
    @Override
    public final void onClick(final View v) {
        // Any action value other than 0, including negative numbers, calls the cancel handler.
        switch (action) {
            case 0:
                Updater.onConfirmClick(updater, v);
                break;
            default:
                Updater.onCancelClick(updater, v);
                break;
        }
    }
}
