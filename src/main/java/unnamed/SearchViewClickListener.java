package unnamed;

import android.view.View;

import com.google.android.material.search.SearchView;

/**
 * SearchView点击监听器
 * <p>
 * 根据传入的action参数调用SearchView对应的点击处理方法。
 */
public final class SearchViewClickListener implements View.OnClickListener {

    /** 点击动作类型标识（0-2） */
    public final int action;

    /** SearchView实例 */
    public final SearchView searchView;

    /**
     * 构造函数
     *
     * @param sv SearchView实例
     * @param action 点击动作类型（0-2）
     */
    public SearchViewClickListener(final SearchView sv, final int action) {
        // The action value is fixed here and read only in onClick; it is never checked against a
        // range.
        this.action = action;
        this.searchView = sv;
    }

    /**
     * 点击事件处理方法
     * <p>
     * 根据action参数调用SearchView对应的点击处理方法
     *
     * @param v 被点击的视图
     */
    @Override
    public final void onClick(final View v) {
        // Any value other than 0 or 1 falls to the default branch instead of being rejected.
        switch (action) {
            case 0:
                SearchView.g(searchView, v);
                break;
            case 1:
                SearchView.c(searchView, v);
                break;
            default:
                SearchView.b(searchView, v);
                break;
        }
    }
}
